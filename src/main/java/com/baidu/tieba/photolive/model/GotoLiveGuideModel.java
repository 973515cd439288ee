/*
 * Model behind GotoLiveGuideActivity that sends two requests for the signed-in account: one
 * fetches the live guide and the other sets the guide description. initWithIntent keeps the "from"
 * extra so the page can read it back later. LoadData and cancelLoadData do nothing and return
 * false.
 */
package com.baidu.tieba.photolive.model;

import android.content.Intent;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.photolive.item.ItemInfo;
import com.baidu.tieba.photolive.message.LiveGuideRequestNetMessage;
import com.baidu.tieba.photolive.message.SetTWGuideDescNetMessage;
import com.baidu.tieba.photolive.photolive.GotoLiveGuideActivity;

import java.util.ArrayList;
import java.util.List;

public class GotoLiveGuideModel extends BdBaseModel<GotoLiveGuideActivity> {
    private String from;
    private List<ItemInfo> mData = new ArrayList<>();

    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public void initWithIntent(Intent intent) {
        // The intent must not be null. A missing "from" extra leaves from as null.
        this.from = intent.getStringExtra("from");
    }

    public String getFrom() {
        return this.from;
    }

    public void requestLiveGuide() {
        LiveGuideRequestNetMessage msg = new LiveGuideRequestNetMessage();
        // The current account string is parsed to a long, with 0 as the fallback value passed to
        // NumberParser.
        msg.setUserId(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
        sendMessage(msg);
    }

    public void requestSetGuideDesc() {
        // Uses the same account parsing and 0 fallback as requestLiveGuide, so both requests
        // identify the same user.
        long userId = NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        SetTWGuideDescNetMessage netMessage = new SetTWGuideDescNetMessage();
        netMessage.setUserId(userId);
        sendMessage(netMessage);
    }
}
