/*
 * Decodes a QueryRemindCountForLivePost socket reply under command 107169 into three public ints:
 * a remind count, a can-remind value, and a remind level. They are written only when the error
 * code is 0; on failure all three stay 0.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.QueryRemindCountForLivePost.QueryRemindCountForLivePostResIdl;

public class QueryLastFloorUpdateGuestResponseMessage extends SocketResponsedMessage {
    public int canRemind = 0;
    public int remindCount = 0;
    public int remindLevel = 0;

    public QueryLastFloorUpdateGuestResponseMessage() {
        super(107169);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        QueryRemindCountForLivePostResIdl resIdl = new Wire(new Class[0]).parseFrom(data, QueryRemindCountForLivePostResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() == 0) {
            this.remindCount = resIdl.data.remindCount.intValue();
            // Copied as a raw int, not converted to a boolean, so callers see whatever value the
            // server sent.
            this.canRemind = resIdl.data.canRemind.intValue();
            this.remindLevel = resIdl.data.remindLevel.intValue();
        }
    }
}
