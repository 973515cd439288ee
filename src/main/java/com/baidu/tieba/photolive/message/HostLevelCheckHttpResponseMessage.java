/*
 * Decodes the HTTP reply for command 1004105 into the anchor's TwZhiBoUser and a ProfitData that
 * bundles that user with the profit list. Both null checks let a reply without an error block or
 * data decode without throwing. In that case mTwZhiBoUser and profitData stay null.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetTWAnchorInfo.GetTWAnchorInfoResIdl;
import tbclient.TwZhiBoUser;

public class HostLevelCheckHttpResponseMessage extends TbHttpResponsedMessage {
    public TwZhiBoUser mTwZhiBoUser;
    public ProfitData profitData;

    public HostLevelCheckHttpResponseMessage() {
        super(1004105);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetTWAnchorInfoResIdl getTWAnchorInfoResIdl = new Wire(new Class[0]).parseFrom(data, GetTWAnchorInfoResIdl.class);
        if (getTWAnchorInfoResIdl.error != null) {
            setError(getTWAnchorInfoResIdl.error.errorno.intValue());
            setErrorString(getTWAnchorInfoResIdl.error.usermsg);
        }
        if (getError() == 0 && getTWAnchorInfoResIdl.data != null) {
            this.mTwZhiBoUser = getTWAnchorInfoResIdl.data.tw_anchor_info;
            // A new ProfitData is created on each successful decode, so it shares no state with an
            // earlier response.
            this.profitData = new ProfitData();
            this.profitData.setTwZhiBoUser(this.mTwZhiBoUser);
            this.profitData.setProfitList(getTWAnchorInfoResIdl.data.profit_list);
        }
    }
}
