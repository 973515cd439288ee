/*
 * Socket request for command 107164 that updates the label on a live thread. Callers fill labelId,
 * threadId and userType through the setters before sending. encode reads the fields only at that
 * point, copies them into a DataReq and wraps it in an UpdateLabelForLivePostReqIdl. Unset numbers
 * go out as 0, and an unset labelId goes out as null.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.UpdateLabelForLivePost.DataReq;
import protobuf.UpdateLabelForLivePost.UpdateLabelForLivePostReqIdl;

public class UpdateLabelForLivePostRequestMessage extends TbSocketMessage {
    private String labelId;
    private long threadId;
    private int userType;

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public UpdateLabelForLivePostRequestMessage() {
        super(107164);
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.labelId = this.labelId;
        data.threadId = Long.valueOf(this.threadId);
        data.userType = Integer.valueOf(this.userType);
        UpdateLabelForLivePostReqIdl.Builder builder = new UpdateLabelForLivePostReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
