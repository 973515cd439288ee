/*
 * Decodes a SetFollowStatus reply received over HTTP under command 1004109, keeping only the error
 * code and the user-facing message. No data fields are read.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.SetFollowStatus.SetFollowStatusResIdl;

public class MissonDetailsOneKeyAttentionResponseMessage extends TbHttpResponsedMessage {
    public MissonDetailsOneKeyAttentionResponseMessage() {
        super(1004109);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        SetFollowStatusResIdl resIdl = new Wire(new Class[0]).parseFrom(data, SetFollowStatusResIdl.class);
        // The code and usermsg are copied whether or not the call succeeded.
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() != 0) {
        }
    }
}
