/*
 * Turns cached reply bytes back into a list of live entries for the 2003014 cache lookup. The
 * cache task calls decodeInBackGround directly, and the presenter's cache listener reads the list
 * afterwards.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import tbclient.GetFrsTWLiveList.GetFrsTWLiveListResIdl;
import tbclient.ZhiBoInfoTW;

public class FrsLiveCacheResponseMessage extends CustomResponsedMessage<byte[]> {
    private List<ZhiBoInfoTW> zhiBoInfoTWList;

    public FrsLiveCacheResponseMessage() {
        super(2003014);
    }

    public List<ZhiBoInfoTW> getZhiBoInfoTWList() {
        return this.zhiBoInfoTWList;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetFrsTWLiveListResIdl response = new Wire(new Class[0]).parseFrom(data, GetFrsTWLiveListResIdl.class);
        // If the stored reply has no data block, the list stays null, and the presenter's
        // conversion turns that into an empty list.
        if (response.data != null) {
            this.zhiBoInfoTWList = response.data.twzhibo_info;
        }
    }
}
