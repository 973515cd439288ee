/*
 * Builds the SetTWGuideDesc request, registered as HTTP command 1004110 and socket command 309284.
 * Its only payload is a user id. encode wraps a DataReq inside a SetTWGuideDescReqIdl. Call
 * setUserId before sending, otherwise the default user id 0 goes out.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.SetTWGuideDesc.DataReq;
import tbclient.SetTWGuideDesc.SetTWGuideDescReqIdl;

public class SetTWGuideDescNetMessage extends NetMessage {
    private long user_id;

    public void setUserId(long userId) {
        this.user_id = userId;
    }

    public SetTWGuideDescNetMessage() {
        super(1004110, 309284);
    }

    @Override
    protected Object encode(boolean withCommonParams) {
        DataReq.Builder data = new DataReq.Builder();
        // The primitive field is boxed because the protobuf builder field holds a Long.
        data.user_id = Long.valueOf(this.user_id);
        // Common params are added only if withCommonParams is true. Otherwise the body carries just
        // user_id.
        if (withCommonParams) {
            CommonParamHelper.bindCommonParamsToProtobufData(data, true);
        }
        SetTWGuideDescReqIdl.Builder builder = new SetTWGuideDescReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
