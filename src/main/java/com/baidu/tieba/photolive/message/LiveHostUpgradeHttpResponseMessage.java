/*
 * Decodes the HTTP reply for command 1004106 to an anchor-upgrade attempt. When the error is 0, it
 * takes the content, the type, the new anchor level and whether the result code was 0. Before
 * decoding, hostLevel holds the level stored in shared preferences under the current account's
 * key, or -1 if none, so a failed reply leaves that stored value.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.UpgradeTWAnchor.UpgradeTWAnchorResIdl;

public class LiveHostUpgradeHttpResponseMessage extends TbHttpResponsedMessage {
    public boolean isUpgradeSuccess;
    public int hostLevel = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1);
    public String content = "";
    public int type = 0;

    public LiveHostUpgradeHttpResponseMessage() {
        super(1004106);
        this.isUpgradeSuccess = false;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        UpgradeTWAnchorResIdl upgradeTWAnchorResIdl = new Wire(new Class[0]).parseFrom(data, UpgradeTWAnchorResIdl.class);
        setError(upgradeTWAnchorResIdl.error.errorno.intValue());
        setErrorString(upgradeTWAnchorResIdl.error.usermsg);
        if (getError() == 0) {
            this.content = upgradeTWAnchorResIdl.data.content;
            this.type = upgradeTWAnchorResIdl.data.type.intValue();
            this.hostLevel = upgradeTWAnchorResIdl.data.anchor_level.intValue();
            // Success means the result equals 0. Any other result marks the upgrade as failed even
            // when the request itself returned no error.
            this.isUpgradeSuccess = upgradeTWAnchorResIdl.data.result.intValue() == 0;
        }
    }
}
