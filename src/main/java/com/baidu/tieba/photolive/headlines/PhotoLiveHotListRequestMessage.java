/*
 * Builds the GetTWHotLiveList protobuf request. The string thread and forum ids are parsed into
 * numbers, offset and rn are copied into a DataReq, and the result is wrapped in the request
 * envelope.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.GetTWHotLiveList.DataReq;
import protobuf.GetTWHotLiveList.GetTWHotLiveListReqIdl;

public class PhotoLiveHotListRequestMessage extends TbSocketMessage {
    public String threadId;
    public String forumId;
    public int offset;
    public int rn;

    public PhotoLiveHotListRequestMessage() {
        super(107152);
    }

    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        // A thread id that does not parse is sent as 0.
        data.threadId = NumberParser.toLong(this.threadId, 0L);
        // offset is the index of the first row wanted, and rn is the number of rows.
        data.offset = this.offset;
        data.rn = this.rn;
        // The forum id is parsed as an int; an unparsable value becomes 0.
        data.forumId = NumberParser.toInt(this.forumId, 0);

        GetTWHotLiveListReqIdl.Builder builder = new GetTWHotLiveListReqIdl.Builder();
        builder.data = data.build(false);

        return builder.build(false);
    }
}
