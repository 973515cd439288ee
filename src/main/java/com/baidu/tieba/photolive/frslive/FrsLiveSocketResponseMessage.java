/*
 * Decodes the socket reply of the live-list request (command 310001) into the entries and a
 * has-more flag, copying any server error onto the message. After dispatch it writes the raw reply
 * bytes to the per-forum cache, but only when it answered a first-page request without error.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.tbadk.message.websockt.TbSocketReponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import tbclient.GetFrsTWLiveList.GetFrsTWLiveListResIdl;
import tbclient.ZhiBoInfoTW;

public class FrsLiveSocketResponseMessage extends TbSocketReponsedMessage {
    public List<ZhiBoInfoTW> datas;
    public boolean hasMore;

    public FrsLiveSocketResponseMessage() {
        super(310001);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetFrsTWLiveListResIdl response = new Wire(new Class[0]).parseFrom(data, GetFrsTWLiveListResIdl.class);
        if (response.error != null) {
            setError(response.error.errorno.intValue());
            setErrorString(response.error.usermsg);
        }
        if (response.data != null) {
            this.datas = response.data.twzhibo_info;
            // The server sends has_more as a number, and only 1 means more pages.
            this.hasMore = response.data.has_more.intValue() == 1;
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] data) {
        if (getOrginalMessage() != null && getOrginalMessage().getExtra() != null) {
            // The original request travels as the extra of the original message, and its offset
            // and forum id decide whether the reply is cached and under which key.
            FrsLiveRequestMessage req = (FrsLiveRequestMessage) getOrginalMessage().getExtra();
            // only a good first page is cached
            if (req.offset == 0 && getError() == 0) {
                new FrsLiveDataCache().saveCache(String.valueOf(req.forum_id), data);
            }
        }
    }
}
