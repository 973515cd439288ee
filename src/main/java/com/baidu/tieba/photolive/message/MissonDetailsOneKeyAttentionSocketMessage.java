/*
 * Socket response for command 309286. It parses the body as a SetFollowStatusResIdl with Wire,
 * then copies the error number and user message onto the message, where listeners read them
 * through getError and getErrorString.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.SetFollowStatus.SetFollowStatusResIdl;

/**
 * Socket reply to OneKeyAttentionNetMessage on cmd 309286. Only the error code and message are
 * decoded; no data fields are read.
 */
public class MissonDetailsOneKeyAttentionSocketMessage extends SocketResponsedMessage {
    public MissonDetailsOneKeyAttentionSocketMessage() {
        super(309286);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        // The Wire instance has no extension classes, and the whole byte array is read as a single
        // SetFollowStatusResIdl.
        SetFollowStatusResIdl resIdl = new Wire(new Class[0]).parseFrom(data, SetFollowStatusResIdl.class);
        // Both values are read directly from resIdl.error. If decoding fails, the exception leaves
        // decodeInBackGround to its caller.
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() != 0) {
        }
    }
}
