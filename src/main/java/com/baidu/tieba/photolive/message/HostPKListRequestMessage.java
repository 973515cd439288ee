/*
 * Requests a GetPKResultList for a user id and user level. By default it uses HTTP command 1004111
 * or socket command 309290; the second constructor takes commands and a tag from the caller.
 * encode copies both values, adds common parameters only when asked, and wraps the DataReq in a
 * GetPKResultListReqIdl.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.GetPKResultList.DataReq;
import tbclient.GetPKResultList.GetPKResultListReqIdl;

public class HostPKListRequestMessage extends NetMessage {
    private long userId;
    private int userLevel;

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public HostPKListRequestMessage() {
        super(1004111, 309290);
    }

    public HostPKListRequestMessage(int httpCmd, int socketCmd, BdUniqueId tag) {
        super(httpCmd, socketCmd, tag);
    }

    protected Object encode(boolean withCommonParams) {
        DataReq.Builder builder = new DataReq.Builder();
        builder.user_id = Long.valueOf(this.userId);
        builder.user_level = Integer.valueOf(this.userLevel);
        // Common parameters are bound onto the DataReq builder itself, so they travel in the same
        // data block as user_id and user_level.
        if (withCommonParams) {
            CommonParamHelper.bindCommonParamsToProtobufData(builder, true);
        }
        GetPKResultListReqIdl.Builder reqIdlBuilder = new GetPKResultListReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
