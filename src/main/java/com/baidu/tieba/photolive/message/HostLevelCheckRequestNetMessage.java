/*
 * Builds a GetTWAnchorInfo request registered with HTTP command 1004105 and socket command 309108.
 * These are the commands HostLevelCheckHttpResponseMessage and HostLevelCheckResponseMessage
 * decode. encode sends the user id, which is 0 unless setUserId is called.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.GetTWAnchorInfo.DataReq;
import tbclient.GetTWAnchorInfo.GetTWAnchorInfoReqIdl;

public class HostLevelCheckRequestNetMessage extends NetMessage {
    private long user_id = 0;

    public HostLevelCheckRequestNetMessage(int httpCmd, int socketCmd) {
        super(1004105, 309108);
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    protected Object encode(boolean withCommonParams) {
        DataReq.Builder builder = new DataReq.Builder();
        builder.user_id = Long.valueOf(this.user_id);
        // Common parameters are bound onto the DataReq builder before build, so they sit in the
        // same data block as user_id.
        if (withCommonParams) {
            CommonParamHelper.bindCommonParamsToProtobufData(builder, true);
        }
        GetTWAnchorInfoReqIdl.Builder reqIdlBuilder = new GetTWAnchorInfoReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
