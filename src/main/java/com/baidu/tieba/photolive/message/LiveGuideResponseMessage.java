/*
 * Decodes a GetTWGuideDesc socket reply for the caller's command, filling the same public fields
 * as LiveGuideHttpResponseMessage. Unlike that class, it reads the error and data blocks without
 * null checks, so it relies on both being present. On a non-zero error the list stays null and the
 * strings stay empty.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import tbclient.GetTWGuideDesc.GetTWGuideDescResIdl;
import tbclient.TWGuideDesc;

public class LiveGuideResponseMessage extends SocketResponsedMessage {
    public String errmsg = "";
    public int errno = 0;
    public String usermsg = "";
    public List<TWGuideDesc> resultList = null;

    public LiveGuideResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetTWGuideDescResIdl getTWGuideDescResIdl = new Wire(new Class[0]).parseFrom(data, GetTWGuideDescResIdl.class);
        setError(getTWGuideDescResIdl.error.errorno.intValue());
        setErrorString(getTWGuideDescResIdl.error.usermsg);
        if (getError() == 0) {
            this.resultList = getTWGuideDescResIdl.data.tw_guide_desc;
            this.errmsg = getTWGuideDescResIdl.error.errmsg;
            this.errno = getTWGuideDescResIdl.error.errorno.intValue();
            this.usermsg = getTWGuideDescResIdl.error.usermsg;
        }
    }
}
