/*
 * Socket request under command 107136 that sends one user id in a QueryLivePostConfig request.
 * QueryLivePostConfigResponseMessage decodes the reply under the same command.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryLivePostConfig.DataReq;
import protobuf.QueryLivePostConfig.QueryLivePostConfigReqIdl;

public class QueryLivePostConfigRequestMessage extends TbSocketMessage {
    /**
     * Sent as 0 unless the caller sets it before encoding.
     */
    public long userId;

    public QueryLivePostConfigRequestMessage() {
        super(107136);
    }

    protected Object encode() {
        DataReq.Builder dataBuilder = new DataReq.Builder();
        dataBuilder.userId = Long.valueOf(this.userId);
        QueryLivePostConfigReqIdl.Builder builder = new QueryLivePostConfigReqIdl.Builder();
        builder.data = dataBuilder.build(false);
        return builder.build(false);
    }
}
