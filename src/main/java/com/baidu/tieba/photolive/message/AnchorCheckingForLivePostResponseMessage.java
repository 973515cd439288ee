/*
 * Decodes an anchor-check reply for the caller's command, taking a numeric result and a text
 * content from its data block. Error fields are copied only when the error block is present. The
 * result is read only when getError returns 0 and data exists; otherwise resultNum stays 0 and
 * resultString stays empty. The constants name result codes 0 to 4, grouped as failed or
 * succeeded.
 */
package com.baidu.tieba.photolive.message;

import android.text.TextUtils;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.AnchorCheckingForLivePost.AnchorCheckingForLivePostResIdl;

public class AnchorCheckingForLivePostResponseMessage extends SocketResponsedMessage {
    public static final int ANCHORCHECK_FAILED0 = 0;
    public static final int ANCHORCHECK_FAILED1 = 4;
    public static final int ANCHORCHECK_SUCC0 = 1;
    public static final int ANCHORCHECK_SUCC1 = 2;
    public static final int ANCHORCHECK_SUCC2 = 3;
    public int resultNum;
    public String resultString;

    public AnchorCheckingForLivePostResponseMessage(int cmd) {
        super(cmd);
        this.resultNum = 0;
        this.resultString = "";
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        AnchorCheckingForLivePostResIdl anchorCheckingForLivePostResIdl = new Wire(new Class[0]).parseFrom(data, AnchorCheckingForLivePostResIdl.class);
        if (anchorCheckingForLivePostResIdl.error != null) {
            setError(anchorCheckingForLivePostResIdl.error.errorno.intValue());
            setErrorString(anchorCheckingForLivePostResIdl.error.usermsg);
        }
        if (getError() == 0 && anchorCheckingForLivePostResIdl.data != null) {
            this.resultNum = anchorCheckingForLivePostResIdl.data.result.intValue();
            this.resultString = anchorCheckingForLivePostResIdl.data.content;
            // Trimming is skipped for null or empty content. A null content from the server
            // therefore leaves resultString null rather than empty.
            if (!TextUtils.isEmpty(this.resultString)) {
                this.resultString = this.resultString.trim();
            }
        }
    }
}
