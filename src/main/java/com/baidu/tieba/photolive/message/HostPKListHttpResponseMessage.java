/*
 * Decodes the HTTP reply for command 1004111 from GetPKResultListResIdl. The data block is stored
 * in datas whenever it is present, even when an error was reported, so callers should check
 * getError before using it. A reply without data leaves datas null.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetPKResultList.DataRes;
import tbclient.GetPKResultList.GetPKResultListResIdl;

public class HostPKListHttpResponseMessage extends HttpResponsedMessage {
    public DataRes datas;

    public HostPKListHttpResponseMessage() {
        super(1004111);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetPKResultListResIdl getPKResultListResIdl = new Wire(new Class[0]).parseFrom(data, GetPKResultListResIdl.class);
        if (getPKResultListResIdl.error != null) {
            setError(getPKResultListResIdl.error.errorno.intValue());
            setErrorString(getPKResultListResIdl.error.usermsg);
        }
        if (getPKResultListResIdl.data != null) {
            this.datas = getPKResultListResIdl.data;
        }
    }
}
