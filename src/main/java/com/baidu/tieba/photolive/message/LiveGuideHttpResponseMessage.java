/*
 * Decodes the HTTP reply for command 1004107 into a list of TWGuideDesc entries plus copies of the
 * error fields. Each block is null-checked, so a partial reply decodes without throwing and leaves
 * the defaults: empty strings, errno 0 and a null list.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import tbclient.GetTWGuideDesc.GetTWGuideDescResIdl;
import tbclient.TWGuideDesc;

public class LiveGuideHttpResponseMessage extends TbHttpResponsedMessage {
    public String errmsg = "";
    public int errno = 0;
    public String usermsg = "";
    public List<TWGuideDesc> resultList = null;

    public LiveGuideHttpResponseMessage() {
        super(1004107);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetTWGuideDescResIdl getTWGuideDescResIdl = new Wire(new Class[0]).parseFrom(data, GetTWGuideDescResIdl.class);
        if (getTWGuideDescResIdl.error != null) {
            setError(getTWGuideDescResIdl.error.errorno.intValue());
            setErrorString(getTWGuideDescResIdl.error.usermsg);
        }
        // The error fields are copied into the public fields only inside this success branch. On
        // failure they keep their defaults, and the error is seen through getError instead.
        if (getError() == 0) {
            if (getTWGuideDescResIdl.error != null) {
                this.errmsg = getTWGuideDescResIdl.error.errmsg;
                this.errno = getTWGuideDescResIdl.error.errorno.intValue();
                this.usermsg = getTWGuideDescResIdl.error.usermsg;
            }
            if (getTWGuideDescResIdl.data != null) {
                this.resultList = getTWGuideDescResIdl.data.tw_guide_desc;
            }
        }
    }
}
