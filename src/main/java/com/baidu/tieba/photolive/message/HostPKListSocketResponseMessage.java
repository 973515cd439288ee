/*
 * Decodes the socket reply for command 309290, the default socket command of
 * HostPKListRequestMessage. It copies the error fields when they are present. It keeps the data
 * block whenever present, regardless of the error code, and a reply without data leaves datas
 * null.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetPKResultList.DataRes;
import tbclient.GetPKResultList.GetPKResultListResIdl;

public class HostPKListSocketResponseMessage extends SocketResponsedMessage {
    public DataRes datas;

    public HostPKListSocketResponseMessage() {
        super(309290);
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
