/*
 * Query for one page of muted users, sent either as HTTP command 1004102 or socket command 303028.
 * encode packs the user id, mute type, page number and page size into a DataReq and wraps it in a
 * UserMuteQueryReqIdl protobuf.
 */
package com.baidu.tieba.photolive.blacklist;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.UserMuteQuery.DataReq;
import tbclient.UserMuteQuery.UserMuteQueryReqIdl;

public class RequestPhotoLiveBlackMembersMessage extends NetMessage {
    private int length;
    private int muteType;
    private int requestPageNum;
    private String userId;

    public RequestPhotoLiveBlackMembersMessage(String userId, int muteType, int requestPageNum, int length) {
        super(1004102, 303028);
        this.userId = userId;
        this.muteType = muteType;
        this.requestPageNum = requestPageNum;
        this.length = length;
    }

    @Override
    protected Object encode(boolean withCommonParams) {
        DataReq.Builder builder = new DataReq.Builder();
        // A user id that is not numeric is sent as 0.
        builder.user_id = Long.valueOf(NumberParser.toLong(this.userId, 0L));
        builder.mute_type = Integer.valueOf(this.muteType);
        builder.pn = Integer.valueOf(this.requestPageNum);
        builder.rn = Integer.valueOf(this.length);
        // Common parameters are bound into the protobuf only when the framework asks for them.
        if (withCommonParams) {
            CommonParamHelper.bindCommonParamsToProtobufData(builder, true);
        }
        UserMuteQueryReqIdl.Builder idlBuilder = new UserMuteQueryReqIdl.Builder();
        idlBuilder.data = builder.build(false);
        return idlBuilder.build(false);
    }
}
