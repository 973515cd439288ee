/*
 * Decodes the Wire protobuf reply for command 107150. It moves the error number and user message
 * into the base message, and the rank and zan count into public fields read by
 * PhotoLiveHeadlineSupportModel.
 */
package com.baidu.tieba.photolive.headlines;

import com.baidu.tbadk.message.websockt.TbSocketReponsedMessage;
import com.squareup.wire.Wire;

import protobuf.IncrHotTWLive.IncrHotTWLiveResIdl;

public class PhotoLiveHeadlineSupportResponseMessage extends TbSocketReponsedMessage {
    public int rank;
    public int zanNum;

    public PhotoLiveHeadlineSupportResponseMessage() {
        super(107150);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytesData) throws Exception {
        Wire wire = new Wire(new Class[0]);
        IncrHotTWLiveResIdl dataRes = wire.parseFrom(bytesData, IncrHotTWLiveResIdl.class);
        // When there is no error block, the base error stays at its default, which the model
        // treats as success only when it is 0.
        if (dataRes.error != null) {
            setError(dataRes.error.errorno);
            setErrorString(dataRes.error.usermsg);
        }
        // Without a data block, rank and zanNum keep their default of 0.
        if (null != dataRes.data) {
            rank = dataRes.data.rank;
            zanNum = dataRes.data.zanNum;
        }
    }
}
