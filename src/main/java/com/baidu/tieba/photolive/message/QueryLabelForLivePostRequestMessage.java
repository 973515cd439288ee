/*
 * Socket request under command 107163 that sends a thread id and a user type.
 * QueryLabelForLivePostResponseMessage decodes the reply under the same command. Both values are 0
 * unless the setters run before encode.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryLabelForLivePost.DataReq;
import protobuf.QueryLabelForLivePost.QueryLabelForLivePostReqIdl;

public class QueryLabelForLivePostRequestMessage extends TbSocketMessage {
    private long threadId;
    private int userType;

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public QueryLabelForLivePostRequestMessage() {
        super(107163);
    }

    /**
     * The inner DataReq is built first because the wrapper stores the finished message in its data
     * field.
     */
    protected Object encode() {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        dataReqBuilder.threadId = Long.valueOf(this.threadId);
        dataReqBuilder.userType = Integer.valueOf(this.userType);
        QueryLabelForLivePostReqIdl.Builder builder = new QueryLabelForLivePostReqIdl.Builder();
        builder.data = dataReqBuilder.build(false);
        return builder.build(false);
    }
}
