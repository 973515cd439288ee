/*
 * Decodes a GetTWLiveList socket reply under command 107140 into a list of ZhiBoInfoTW entries and
 * a has-more flag. Both are set only when the error code is 0; otherwise the list stays null and
 * hasMore stays false.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import protobuf.GetTWLiveList.GetTWLiveListResIdl;
import protobuf.ZhiBoInfoTW;

public class PhotoLiveListResponseMessage extends SocketResponsedMessage {
    private boolean hasMore;
    private List<ZhiBoInfoTW> zhiBoInfoTWList;

    public List<ZhiBoInfoTW> getPhotoLiveInfo() {
        return this.zhiBoInfoTWList;
    }

    public void setPhotoLiveInfo(List<ZhiBoInfoTW> zhiBoInfoTWList) {
        this.zhiBoInfoTWList = zhiBoInfoTWList;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public PhotoLiveListResponseMessage() {
        super(107140);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetTWLiveListResIdl resIdl = new Wire(new Class[0]).parseFrom(data, GetTWLiveListResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() == 0) {
            // The protobuf list is stored by reference through the same setter that callers can
            // use to replace it.
            setPhotoLiveInfo(resIdl.data.twzhiboInfo);
            // True only when the server sends exactly 1; values such as 0 or 2 both give false.
            this.hasMore = resIdl.data.hasMore.intValue() == 1;
        }
    }
}
