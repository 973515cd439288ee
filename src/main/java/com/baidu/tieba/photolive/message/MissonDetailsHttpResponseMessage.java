/*
 * Decodes a GetTWAnchorTask reply received over HTTP under command 1004108 into an
 * AnchorProfitData. On an error, only the code and message are set, and getMissonDetailsData
 * returns null. On success, a new data object receives the description, the optional profit and
 * task lists, and the user level, and then its profit items are sorted.
 * MissonDetailsSocketResponseMessage applies the same mapping to socket replies.
 */
package com.baidu.tieba.photolive.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.photolive.anchor.AnchorProfitData;
import com.squareup.wire.Wire;

import tbclient.GetTWAnchorTask.GetTWAnchorTaskResIdl;

public class MissonDetailsHttpResponseMessage extends TbHttpResponsedMessage {
    private AnchorProfitData missonDetailsData;

    public AnchorProfitData getMissonDetailsData() {
        return this.missonDetailsData;
    }

    public MissonDetailsHttpResponseMessage() {
        super(1004108);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetTWAnchorTaskResIdl resIdl = new Wire(new Class[0]).parseFrom(data, GetTWAnchorTaskResIdl.class);
        setError(resIdl.error.errorno.intValue());
        setErrorString(resIdl.error.usermsg);
        if (getError() == 0) {
            this.missonDetailsData = new AnchorProfitData();
            this.missonDetailsData.setTipText(resIdl.data.describe);
            // profit and main_line are each optional. When one is absent, its setters are skipped
            // and AnchorProfitData keeps its own defaults for those items.
            if (resIdl.data.profit != null) {
                this.missonDetailsData.setProfitItems(resIdl.data.profit.profit_list);
            }
            if (resIdl.data.main_line != null) {
                this.missonDetailsData.setTaskItems(resIdl.data.main_line.task_list);
                this.missonDetailsData.setTipSubText(resIdl.data.main_line.task_name);
            }
            this.missonDetailsData.setCurrentLevel(resIdl.data.user_level.intValue());
            // Sorting runs after the profit items have been set, so it works on whatever list the
            // reply supplied.
            this.missonDetailsData.sortProfitItems();
        }
    }
}
