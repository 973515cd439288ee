/*
 * Encodes a SetFollowStatus request. The caller sets the user id, and encode places it in a
 * DataReq wrapped in SetFollowStatusReqIdl, binding common parameters into the DataReq first when
 * the framework asks for them.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.SetFollowStatus.DataReq;
import tbclient.SetFollowStatus.SetFollowStatusReqIdl;

/**
 * Follow request carrying only user_id. Replies arrive as
 * MissonDetailsOneKeyAttentionResponseMessage (1004109) or
 * MissonDetailsOneKeyAttentionSocketMessage (309286).
 */
public class OneKeyAttentionNetMessage extends NetMessage {
    /**
     * Defaults to 0, and 0 is what gets sent if setUserId never runs.
     */
    private long user_id;

    public void setUserId(long userId) {
        this.user_id = userId;
    }

    public OneKeyAttentionNetMessage() {
        super(1004109, 309286);
    }

    protected Object encode(boolean isNeedCommonPrarams) {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        dataReqBuilder.user_id = Long.valueOf(this.user_id);
        // Binding has to happen before dataReqBuilder.build so that the parameters become part of
        // the inner payload.
        if (isNeedCommonPrarams) {
            CommonParamHelper.bindCommonParamsToProtobufData(dataReqBuilder, true);
        }
        SetFollowStatusReqIdl.Builder builder = new SetFollowStatusReqIdl.Builder();
        builder.data = dataReqBuilder.build(false);
        return builder.build(false);
    }
}
