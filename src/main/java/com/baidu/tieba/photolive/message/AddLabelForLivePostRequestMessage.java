/*
 * Socket request for command 107161 that attaches a label to a live post. Callers set the forum,
 * thread, user type and label text through the setters, then encode packs them into a DataReq
 * inside an AddLabelForLivePostReqIdl. Fields that were never set are sent as 0 or null.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.AddLabelForLivePost.AddLabelForLivePostReqIdl;
import protobuf.AddLabelForLivePost.DataReq;

public class AddLabelForLivePostRequestMessage extends TbSocketMessage {
    private long forumId;
    private String labelContent;
    private long threadId;
    private int userType;

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public AddLabelForLivePostRequestMessage() {
        super(107161);
    }

    /**
     * Numeric fields are boxed because the builder holds object types. Each call reads the fields'
     * current values, so a setter called before encoding is reflected.
     */
    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.labelContent = this.labelContent;
        builder.threadId = Long.valueOf(this.threadId);
        builder.userType = Integer.valueOf(this.userType);
        builder.forumId = Long.valueOf(this.forumId);
        AddLabelForLivePostReqIdl.Builder reqIdlBuilder = new AddLabelForLivePostReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
