/*
 * Decodes the socket reply for command 309284 with Wire into a SetTWGuideDescResIdl. Only the
 * error number and the user-facing message are copied onto this message. No other payload is kept.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.SetTWGuideDesc.SetTWGuideDescResIdl;

public class SetTWGuideDescSocketMessage extends SocketResponsedMessage {
    public SetTWGuideDescSocketMessage() {
        super(309284);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        SetTWGuideDescResIdl resIdl = new Wire(new Class[0]).parseFrom(data, SetTWGuideDescResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() != 0) {
        }
    }
}
