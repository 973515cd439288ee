// Stand-in for the host's ProfitData: a host's level profits handed on with a level result.
package com.baidu.tbadk.core.data;

import java.util.List;

import tbclient.TwAnchorProfitItem;
import tbclient.TwZhiBoUser;

public class ProfitData {
    private TwZhiBoUser anchorInfo;
    private List<TwAnchorProfitItem> profitItems;

    public void setTwZhiBoUser(TwZhiBoUser twZhiBoUser) {
        this.anchorInfo = twZhiBoUser;
    }

    public void setProfitList(List<TwAnchorProfitItem> profitList) {
        this.profitItems = profitList;
    }

    public TwZhiBoUser getAnchorInfo() {
        return this.anchorInfo;
    }

    public List<TwAnchorProfitItem> getProfitItems() {
        return this.profitItems;
    }
}
