package com.baidu.tieba.photolive.blacklist;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.util.CommonParamHelper;

import tbclient.UserMuteQuery.DataReq;
import tbclient.UserMuteQuery.UserMuteQueryReqIdl;

/**
 * Requests one page of the account's muted users.
 */
public class RequestPhotoLiveBlackMembersMessage extends NetMessage {
    private int length;
    private int muteType;
    private int requestPageNum;
    private String userId;

    public RequestPhotoLiveBlackMembersMessage(String str, int i, int i2, int i3) {
        super(1004102, 303028);
        this.userId = str;
        this.muteType = i;
        this.requestPageNum = i2;
        this.length = i3;
    }

    @Override
    protected Object encode(boolean z) {
        DataReq.Builder builder = new DataReq.Builder();
        // A user id that does not parse becomes 0 instead of failing the encode.
        builder.user_id = Long.valueOf(NumberParser.toLong(this.userId, 0L));
        builder.mute_type = Integer.valueOf(this.muteType);
        // pn is the page number, starting at 1 from the activity. rn is rows per page.
        builder.pn = Integer.valueOf(this.requestPageNum);
        builder.rn = Integer.valueOf(this.length);
        // Common parameters are added only when the flag passed to encode is true.
        if (z) {
            CommonParamHelper.bindCommonParamsToProtobufData(builder, true);
        }
        UserMuteQueryReqIdl.Builder builder2 = new UserMuteQueryReqIdl.Builder();
        builder2.data = builder.build(false);
        return builder2.build(false);
    }
}
