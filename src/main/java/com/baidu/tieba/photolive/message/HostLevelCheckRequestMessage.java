/*
 * Builds a GetTWAnchorInfo request for the socket channel. encode puts the user id into a DataReq
 * and wraps it in GetTWAnchorInfoReqIdl, with no common parameters added, unlike
 * HostLevelCheckRequestNetMessage.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import tbclient.GetTWAnchorInfo.DataReq;
import tbclient.GetTWAnchorInfo.GetTWAnchorInfoReqIdl;

/**
 * Socket request whose command comes from the caller. user_id is 0 unless setUserId is called.
 */
public class HostLevelCheckRequestMessage extends TbSocketMessage {
    private long user_id = 0;

    public HostLevelCheckRequestMessage(int cmd) {
        super(cmd);
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the wrapper rather than the DataReq, so the socket layer receives a
     * GetTWAnchorInfoReqIdl.
     */
    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.user_id = Long.valueOf(this.user_id);
        GetTWAnchorInfoReqIdl.Builder reqIdlBuilder = new GetTWAnchorInfoReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
