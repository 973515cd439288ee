/*
 * Builds the socket request for command 107166. Callers fill the public fields directly, then
 * encode copies all eight of them into a DataReq and wraps it in a SendCallerMsgReqIdl, which is
 * the object returned to the socket layer.
 */
package com.baidu.tieba.photolive.hosttrick;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.SendCallerMsg.DataReq;
import protobuf.SendCallerMsg.SendCallerMsgReqIdl;

public class SendGreatCallRequestMessage extends TbSocketMessage {
    public String callerContent;
    public long callerTime;
    public String forumName;
    public String headUrl;
    public int msgType;
    public String nickName;
    public long threadId;
    public String threadTitle;

    public SendGreatCallRequestMessage() {
        super(107166);
    }

    /**
     * Primitive fields are boxed with valueOf because the builder fields are object types. String
     * fields that were never assigned are passed as null, and numeric fields that were never
     * assigned are passed as 0.
     */
    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.msgType = Integer.valueOf(this.msgType);
        builder.headUrl = this.headUrl;
        builder.nickName = this.nickName;
        builder.callerTime = Long.valueOf(this.callerTime);
        builder.callerContent = this.callerContent;
        builder.threadId = Long.valueOf(this.threadId);
        builder.threadTitle = this.threadTitle;
        builder.forumName = this.forumName;
        SendCallerMsgReqIdl.Builder reqIdlBuilder = new SendCallerMsgReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
