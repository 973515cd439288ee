/*
 * Builds the IncrHotTWLive protobuf request for a support action. The string thread and forum ids
 * are parsed into numbers, placed in a DataReq, and wrapped in the request envelope that encode
 * returns.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.IncrHotTWLive.DataReq;
import protobuf.IncrHotTWLive.IncrHotTWLiveReqIdl;

public class PhotoLiveHeadlineSupportRequestMessage extends TbSocketMessage {
    public String threadId;
    public String forumId;

    public PhotoLiveHeadlineSupportRequestMessage() {
        super(107150);
    }

    /**
     * This constructor and the next pass the command and the payload or sequence id straight to
     * the base class, without setting the id fields.
     */
    public PhotoLiveHeadlineSupportRequestMessage(int cmd, Object data) {
        super(cmd, data);
    }

    public PhotoLiveHeadlineSupportRequestMessage(int cmd, int seqId) {
        super(cmd, seqId);
    }

    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        // The second argument is the fallback, so a thread id that does not parse is sent as 0.
        data.threadId = NumberParser.toLong(this.threadId, 0L);
        // The forum id is parsed as an int, while the thread id is parsed as a long; an unparsable
        // value becomes 0.
        data.forumId = NumberParser.toInt(this.forumId, 0);

        IncrHotTWLiveReqIdl.Builder builder = new IncrHotTWLiveReqIdl.Builder();
        builder.data = data.build(false);

        return builder.build(false);
    }
}
