/*
 * Decodes the reply to command 107166, the command SendGreatCallRequestMessage sends. It parses
 * SendCallerMsgResIdl with Wire and keeps only its error number and user message, reading the
 * error block without a null check.
 */
package com.baidu.tieba.photolive.hosttrick;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.SendCallerMsg.SendCallerMsgResIdl;

public class SendGreatCallResponseMessage extends SocketResponsedMessage {
    public SendGreatCallResponseMessage() {
        super(107166);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        SendCallerMsgResIdl sendCallerMsgResIdl = new Wire(new Class[0]).parseFrom(data, SendCallerMsgResIdl.class);
        setError(sendCallerMsgResIdl.error.errorno.intValue());
        setErrorString(sendCallerMsgResIdl.error.usermsg);
    }
}
