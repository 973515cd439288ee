/*
 * Decodes the HTTP reply for command 1004110 with Wire into a SetTWGuideDescResIdl. Only the error
 * number and the user-facing message are copied onto this message. No other payload is kept.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.SetTWGuideDesc.SetTWGuideDescResIdl;

public class SetTWGuideDescResponseMessage extends TbHttpResponsedMessage {
    public SetTWGuideDescResponseMessage() {
        super(1004110);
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
