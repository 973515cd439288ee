/*
 * Decodes the socket reply for command 309108 into the same TwZhiBoUser and ProfitData pair as the
 * HTTP version. Unlike that version, it reads the error and data blocks without null checks, so it
 * relies on both being present.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.data.ProfitData;
import com.squareup.wire.Wire;

import tbclient.GetTWAnchorInfo.GetTWAnchorInfoResIdl;
import tbclient.TwZhiBoUser;

public class HostLevelCheckResponseMessage extends SocketResponsedMessage {
    public TwZhiBoUser mTwZhiBoUser;
    public ProfitData profitData;

    public HostLevelCheckResponseMessage() {
        super(309108);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetTWAnchorInfoResIdl getTWAnchorInfoResIdl = new Wire(new Class[0]).parseFrom(data, GetTWAnchorInfoResIdl.class);
        setError(getTWAnchorInfoResIdl.error.errorno.intValue());
        setErrorString(getTWAnchorInfoResIdl.error.usermsg);
        if (getError() == 0) {
            this.mTwZhiBoUser = getTWAnchorInfoResIdl.data.tw_anchor_info;
            // ProfitData is built only when the error is 0; on failure both fields stay null.
            this.profitData = new ProfitData();
            this.profitData.setTwZhiBoUser(this.mTwZhiBoUser);
            this.profitData.setProfitList(getTWAnchorInfoResIdl.data.profit_list);
        }
    }
}
