/*
 * Socket request that sends a thread id in a RemindUpdateForLivePost request, under the command id
 * passed by the caller.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.RemindUpdateForLivePost.DataReq;
import protobuf.RemindUpdateForLivePost.RemindUpdateForLivePostReqIdl;

public class RemindLastFloorUpdateRequestMessage extends TbSocketMessage {
    public long threadId = 0;

    public RemindLastFloorUpdateRequestMessage(int cmd) {
        super(cmd);
    }

    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        RemindUpdateForLivePostReqIdl.Builder reqIdlBuilder = new RemindUpdateForLivePostReqIdl.Builder();
        // The wrapper builder is created before threadId is set, but only the built DataReq is
        // attached to it, so this order has no effect on the encoded message.
        builder.threadId = Long.valueOf(this.threadId);
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
