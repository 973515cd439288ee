/*
 * Encodes a GetTWAnchorTask request with a user id and a user level. 1004108 and 309282 are the
 * command ids whose replies MissonDetailsHttpResponseMessage and
 * MissonDetailsSocketResponseMessage decode. Any field that is not set is sent as 0.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.GetTWAnchorTask.DataReq;
import tbclient.GetTWAnchorTask.GetTWAnchorTaskReqIdl;

public class MissonDetailsNetRequestMessage extends NetMessage {
    private int userLevel;
    private long user_id;

    public void setUserId(long userId) {
        this.user_id = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public MissonDetailsNetRequestMessage() {
        super(1004108, 309282);
    }

    protected Object encode(boolean isNeedCommonPrarams) {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        dataReqBuilder.user_id = Long.valueOf(this.user_id);
        dataReqBuilder.user_level = Integer.valueOf(this.userLevel);
        // Common parameters are added to the inner DataReq before it is built, and only when the
        // framework asks for them.
        if (isNeedCommonPrarams) {
            CommonParamHelper.bindCommonParamsToProtobufData(dataReqBuilder, true);
        }
        GetTWAnchorTaskReqIdl.Builder builder = new GetTWAnchorTaskReqIdl.Builder();
        builder.data = dataReqBuilder.build(false);
        return builder.build(false);
    }
}
