/*
 * Builds a GetTWGuideDesc socket request on command 309115. encode sends only the user id, which
 * is 0 unless setUserId is called, and adds no common parameters.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import tbclient.GetTWGuideDesc.DataReq;
import tbclient.GetTWGuideDesc.GetTWGuideDescReqIdl;

public class LiveGuideRequestMessage extends TbSocketMessage {
    private long user_id;

    public LiveGuideRequestMessage(int cmd) {
        super(309115);
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.user_id = Long.valueOf(this.user_id);
        GetTWGuideDescReqIdl.Builder reqIdlBuilder = new GetTWGuideDescReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
