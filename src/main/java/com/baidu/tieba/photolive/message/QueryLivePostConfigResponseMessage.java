/*
 * Decodes a QueryLivePostConfig socket reply into configuration values. All six fields are
 * assigned together, and only when the error code is 0. On failure, notice stays null,
 * pullCommentPerSec and shareSwitch stay 0, and the three public strings stay empty.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.QueryLivePostConfig.QueryLivePostConfigResIdl;

public class QueryLivePostConfigResponseMessage extends SocketResponsedMessage {
    private String notice;
    /**
     * Filled from the protobuf's pullCommentFrequence, with the value copied without conversion.
     */
    private int pullCommentPerSec;
    public int shareSwitch;
    public String url = "";
    public String gotoLive_title = "";
    public String noCallRightMsg = "";

    public QueryLivePostConfigResponseMessage() {
        super(107136);
    }

    public void setShareSwitch(int shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public int getShareSwitch() {
        return this.shareSwitch;
    }

    public String getNotice() {
        return this.notice;
    }

    public int getPullCommentPerSec() {
        return this.pullCommentPerSec;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        QueryLivePostConfigResIdl resIdl = new Wire(new Class[0]).parseFrom(data, QueryLivePostConfigResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() == 0) {
            this.notice = resIdl.data.notice;
            this.pullCommentPerSec = resIdl.data.pullCommentFrequence.intValue();
            // These field names differ from the protobuf names: url holds anchorCheckMsg,
            // gotoLive_title holds headlineAd, and noCallRightMsg holds callerErrMsg.
            this.url = resIdl.data.anchorCheckMsg;
            this.gotoLive_title = resIdl.data.headlineAd;
            this.shareSwitch = resIdl.data.shareSwitch.intValue();
            this.noCallRightMsg = resIdl.data.callerErrMsg;
        }
    }
}
