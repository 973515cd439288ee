/*
 * Builds a GetTWGuideDesc request registered with HTTP command 1004107, the command
 * LiveGuideHttpResponseMessage decodes, and with socket command 309115. encode sends the user id,
 * which is 0 unless set, and binds common parameters only when asked.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.GetTWGuideDesc.DataReq;
import tbclient.GetTWGuideDesc.GetTWGuideDescReqIdl;

public class LiveGuideRequestNetMessage extends NetMessage {
    private long user_id = 0;

    public LiveGuideRequestNetMessage() {
        super(1004107, 309115);
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    protected Object encode(boolean withCommonParams) {
        DataReq.Builder builder = new DataReq.Builder();
        builder.user_id = Long.valueOf(this.user_id);
        if (withCommonParams) {
            CommonParamHelper.bindCommonParamsToProtobufData(builder, true);
        }
        GetTWGuideDescReqIdl.Builder reqIdlBuilder = new GetTWGuideDescReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
