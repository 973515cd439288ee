/*
 * Decodes a RemindUpdateForLivePost socket reply, for the command given at construction, into
 * barrage text, a remind count, a remind level, and a can-remind value. All four are set only when
 * the error code is 0; otherwise the text stays empty and the ints stay 0.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.RemindUpdateForLivePost.RemindUpdateForLivePostResIdl;

public class RemindLastFloorUpdateResponseMessage extends SocketResponsedMessage {
    public String barrageContent = "";
    public int canRemind = 0;
    public int remindCount = 0;
    public int remindLevel = 0;

    public RemindLastFloorUpdateResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        RemindUpdateForLivePostResIdl resIdl = new Wire(new Class[0]).parseFrom(data, RemindUpdateForLivePostResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() == 0) {
            this.barrageContent = resIdl.data.barrageContent;
            this.remindCount = resIdl.data.remindCount.intValue();
            this.remindLevel = resIdl.data.remindLevel.intValue();
            this.canRemind = resIdl.data.canRemind.intValue();
        }
    }
}
