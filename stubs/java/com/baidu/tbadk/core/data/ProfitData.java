// Stand-in for the host's ProfitData: the anchor's info with its profit list.
package com.baidu.tbadk.core.data;

import java.util.List;

import tbclient.TwAnchorProfitItem;
import tbclient.TwZhiBoUser;

public class ProfitData {
    private TwZhiBoUser anchorInfo;
    private List<TwAnchorProfitItem> profitItems;

    public void setTwZhiBoUser(TwZhiBoUser anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public TwZhiBoUser getAnchorInfo() {
        return this.anchorInfo;
    }

    public void setProfitList(List<TwAnchorProfitItem> profitItems) {
        this.profitItems = profitItems;
    }

    public List<TwAnchorProfitItem> getProfitItems() {
        return this.profitItems;
    }
}
