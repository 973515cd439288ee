/*
 * Socket request for command 107162 that removes labels from a live post. Callers set the
 * label-ids string, the thread id and the user type, and encode wraps them in a DataReq inside a
 * DelLabelForLivePostReqIdl.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.DelLabelForLivePost.DataReq;
import protobuf.DelLabelForLivePost.DelLabelForLivePostReqIdl;

public class DelLabelForLivePostRequestMessage extends TbSocketMessage {
    private String labelIds;
    private long threadId;
    private int userType;

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public DelLabelForLivePostRequestMessage() {
        super(107162);
    }

    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        // labelIds is sent as one string exactly as the caller set it; this class does no
        // splitting or joining.
        builder.labelIds = this.labelIds;
        builder.threadId = Long.valueOf(this.threadId);
        builder.userType = Integer.valueOf(this.userType);
        DelLabelForLivePostReqIdl.Builder reqIdlBuilder = new DelLabelForLivePostReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
