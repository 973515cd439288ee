/*
 * Builds an UpgradeTWAnchor socket request: encode boxes the user id into a DataReq and wraps it
 * in an UpgradeTWAnchorReqIdl, adding no common parameters.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import tbclient.UpgradeTWAnchor.DataReq;
import tbclient.UpgradeTWAnchor.UpgradeTWAnchorReqIdl;

/**
 * Sends only user_id, which is 0 unless setUserId is called. The command comes from the caller.
 */
public class LiveHostUpgradeRequestMessage extends TbSocketMessage {
    private long user_id;

    public LiveHostUpgradeRequestMessage(int cmd) {
        super(cmd);
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads user_id at encode time, so the value set last before encoding is the one sent.
     */
    protected Object encode() {
        DataReq.Builder builder = new DataReq.Builder();
        builder.user_id = Long.valueOf(this.user_id);
        UpgradeTWAnchorReqIdl.Builder reqIdlBuilder = new UpgradeTWAnchorReqIdl.Builder();
        reqIdlBuilder.data = builder.build(false);
        return reqIdlBuilder.build(false);
    }
}
