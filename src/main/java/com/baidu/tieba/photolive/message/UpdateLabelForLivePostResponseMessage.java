/*
 * Decodes the socket reply for command 107164, the same command
 * UpdateLabelForLivePostRequestMessage uses, with Wire. Only the error number and the user-facing
 * message are recorded. The reply brings no other data into this object.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.UpdateLabelForLivePost.UpdateLabelForLivePostResIdl;

public class UpdateLabelForLivePostResponseMessage extends SocketResponsedMessage {
    public UpdateLabelForLivePostResponseMessage() {
        super(107164);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        UpdateLabelForLivePostResIdl resIdl = new Wire(new Class[0]).parseFrom(data, UpdateLabelForLivePostResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() != 0) {
        }
    }
}
