/*
 * Decodes a GetTWAnchorTask reply arriving over the socket under command 309282 into an
 * AnchorProfitData. It uses the same mapping as the HTTP variant: the error code and message are
 * always copied, and the data is filled only when the code is 0. The object stays null until a
 * successful decode, so readers must check for null.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.photolive.anchor.AnchorProfitData;
import com.squareup.wire.Wire;

import tbclient.GetTWAnchorTask.GetTWAnchorTaskResIdl;

public class MissonDetailsSocketResponseMessage extends SocketResponsedMessage {
    private AnchorProfitData missonDetailsData;

    public AnchorProfitData getMissonDetailsData() {
        return this.missonDetailsData;
    }

    public MissonDetailsSocketResponseMessage() {
        super(309282);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetTWAnchorTaskResIdl resIdl = new Wire(new Class[0]).parseFrom(data, GetTWAnchorTaskResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        // When the code is non-zero, missonDetailsData is never created and the getter keeps
        // returning null.
        if (getError() == 0) {
            this.missonDetailsData = new AnchorProfitData();
            this.missonDetailsData.setTipText(resIdl.data.describe);
            if (resIdl.data.profit != null) {
                this.missonDetailsData.setProfitItems(resIdl.data.profit.profit_list);
            }
            // When main_line is absent, both the task items and the sub text are left unset. The
            // description and level are still applied.
            if (resIdl.data.main_line != null) {
                this.missonDetailsData.setTaskItems(resIdl.data.main_line.task_list);
                this.missonDetailsData.setTipSubText(resIdl.data.main_line.task_name);
            }
            this.missonDetailsData.setCurrentLevel(resIdl.data.user_level.intValue());
            this.missonDetailsData.sortProfitItems();
        }
    }
}
