/*
 * Socket request under command 107140 for GetTWLiveList entries of one forum id, with an offset
 * and an rn value. The caller fills the three public fields, and PhotoLiveListResponseMessage
 * decodes the reply under the same command.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.GetTWLiveList.DataReq;
import protobuf.GetTWLiveList.GetTWLiveListReqIdl;

public class PhotoLiveListRequestMessage extends TbSocketMessage {
    public long forumId;
    /**
     * offset and rn are copied unchanged into the request. All three fields are 0 unless set.
     */
    public int offset;
    public int rn;

    public PhotoLiveListRequestMessage() {
        super(107140);
    }

    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.forumId = Long.valueOf(this.forumId);
        builder.offset = Integer.valueOf(this.offset);
        builder.rn = Integer.valueOf(this.rn);
        GetTWLiveListReqIdl.Builder reqIdlBuilder = new GetTWLiveListReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
