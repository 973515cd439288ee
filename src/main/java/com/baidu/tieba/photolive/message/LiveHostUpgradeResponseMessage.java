/*
 * Decodes an UpgradeTWAnchorResIdl reply into public fields. The error code and user message are
 * always copied. The data fields are overwritten only when the error is 0, so on failure content
 * stays empty, type stays 0, isUpgradeSuccess stays false, and hostLevel keeps the value loaded
 * from shared preferences at construction.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.squareup.wire.Wire;

import tbclient.UpgradeTWAnchor.UpgradeTWAnchorResIdl;

public class LiveHostUpgradeResponseMessage extends SocketResponsedMessage {
    public String content = "";
    /**
     * The starting level is stored per account: the key is the current account string followed by
     * "photolive_hostLevel", and -1 is used when nothing is stored.
     */
    public int hostLevel = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1);
    public boolean isUpgradeSuccess = false;
    public int type = 0;

    public LiveHostUpgradeResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        UpgradeTWAnchorResIdl resIdl = new Wire(new Class[0]).parseFrom(data, UpgradeTWAnchorResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() == 0) {
            this.content = resIdl.data.content;
            this.type = resIdl.data.type.intValue();
            this.hostLevel = resIdl.data.anchor_level.intValue();
            // Only a result of exactly 0 counts as success; any other value, for example 1, leaves
            // the flag false.
            this.isUpgradeSuccess = resIdl.data.result.intValue() == 0;
        }
    }
}
