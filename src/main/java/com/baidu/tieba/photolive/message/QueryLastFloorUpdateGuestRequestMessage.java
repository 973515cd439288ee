/*
 * Socket request that encodes only a thread id into a QueryRemindCountForLivePost request, under a
 * command id supplied by the caller. QueryLastFloorUpdateGuestResponseMessage decodes replies
 * registered under 107169.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryRemindCountForLivePost.DataReq;
import protobuf.QueryRemindCountForLivePost.QueryRemindCountForLivePostReqIdl;

public class QueryLastFloorUpdateGuestRequestMessage extends TbSocketMessage {
    /**
     * Defaults to 0, which is what gets sent if the caller never sets it.
     */
    public long threadId = 0;

    public QueryLastFloorUpdateGuestRequestMessage(int cmd) {
        super(cmd);
    }

    protected Object encode() {
        DataReq.Builder dataBuilder = new DataReq.Builder();
        dataBuilder.threadId = Long.valueOf(this.threadId);
        QueryRemindCountForLivePostReqIdl.Builder builder = new QueryRemindCountForLivePostReqIdl.Builder();
        builder.data = dataBuilder.build(false);
        return builder.build(false);
    }
}
