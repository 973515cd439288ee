/*
 * Decodes the reply to command 107162 and keeps only the error number and user message from
 * DelLabelForLivePostResIdl. No reply data is stored, so success is judged from getError alone.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.DelLabelForLivePost.DelLabelForLivePostResIdl;

public class DelLabelForLivePostResponseMessage extends SocketResponsedMessage {
    public DelLabelForLivePostResponseMessage() {
        super(107162);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        DelLabelForLivePostResIdl delLabelForLivePostResIdl = new Wire(new Class[0]).parseFrom(data, DelLabelForLivePostResIdl.class);
        setError(delLabelForLivePostResIdl.error.errorno.intValue());
        setErrorString(delLabelForLivePostResIdl.error.usermsg);
        if (getError() != 0) {
        }
    }
}
