/*
 * Decodes the Wire protobuf reply for command 107152. It copies the error into the base message,
 * and the hot list, the current live entry, the next update time and the update interval into
 * public fields. PhotoLiveHotListModel reads these fields.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.tbadk.message.websockt.TbSocketReponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import protobuf.GetTWHotLiveList.GetTWHotLiveListResIdl;
import protobuf.ZhiBoInfoTW;

public class PhotoLiveHotListResponseMessage extends TbSocketReponsedMessage {
    public List<ZhiBoInfoTW> hotLiveList;
    public ZhiBoInfoTW curLive;
    public int nextUpdateTime;
    public int updateInterval;

    public PhotoLiveHotListResponseMessage() {
        super(107152);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytesData) throws Exception {
        Wire wire = new Wire(new Class[0]);
        GetTWHotLiveListResIdl dataRes = wire.parseFrom(bytesData, GetTWHotLiveListResIdl.class);
        if (dataRes.error != null) {
            setError(dataRes.error.errorno);
            setErrorString(dataRes.error.usermsg);
        }
        // Without a data block the list and curLive stay null and the numbers stay 0. A refresh
        // then leaves the model's list empty.
        if (null != dataRes.data) {
            hotLiveList = dataRes.data.hotLiveList;
            // The current live entry is read from the data block's curLiveList field.
            curLive = dataRes.data.curLiveList;
            nextUpdateTime = dataRes.data.nextUpdateTime;
            updateInterval = dataRes.data.updateInterval;
        }
    }
}
