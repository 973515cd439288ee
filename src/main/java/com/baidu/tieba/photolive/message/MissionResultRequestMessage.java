/*
 * Socket request that encodes a thread id and a type into an AddVipForLivePost request. The caller
 * passes the command id and sets the two public fields, then encode wraps them in a DataReq inside
 * AddVipForLivePostReqIdl.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.AddVipForLivePost.AddVipForLivePostReqIdl;
import protobuf.AddVipForLivePost.DataReq;

public class MissionResultRequestMessage extends TbSocketMessage {
    /**
     * Both fields default to 0 and are sent unchanged if left unset.
     */
    public int type = 0;
    public long threadId = 0;

    public MissionResultRequestMessage(int cmd) {
        super(cmd);
    }

    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.threadId = Long.valueOf(this.threadId);
        builder.type = Integer.valueOf(this.type);
        AddVipForLivePostReqIdl.Builder reqIdlBuilder = new AddVipForLivePostReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
