/*
 * Builds the menu shown to the host. fillMenu configures six MenuItem objects made in the
 * constructor and appends all of them to the inherited items list in the order expression(1),
 * fansItem(2), greatCallItem(3), share(4), liveGuideItem(5), shengmeguiItem(6). Three entries take
 * their highlight from a per-account shared-preference flag that defaults to true.
 * MorePanel.handleAction writes false for two of those keys when they are tapped.
 */
package com.baidu.tieba.photolive.view.more;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

public class HostMoreMenu extends MoreMenu {
    private MenuItem expressionItem;
    private MenuItem fansItem;
    private MenuItem greatCallItem;
    private MenuItem liveGuideItem;
    private MenuItem shareItem;
    private MenuItem shengmeguiItem;

    /**
     * MoreMenu's field initializer has already created an empty list, so these checks normally do
     * nothing; they make sure fillMenu always appends to an empty list.
     */
    public HostMoreMenu() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.expressionItem = new MenuItem();
        this.fansItem = new MenuItem();
        this.greatCallItem = new MenuItem();
        this.shareItem = new MenuItem();
        this.liveGuideItem = new MenuItem();
        this.shengmeguiItem = new MenuItem();
    }

    /**
     * Nothing clears items here, so a second call on the same instance appends all six entries
     * again. MorePanel avoids this by building a new HostMoreMenu each time.
     */
    public void fillMenu() {
        this.expressionItem.setIconRes(R.drawable.icon_more_tieziyingxiang);
        this.expressionItem.setTitleRes(R.string.thread_expression_title);
        this.expressionItem.setActionId(1);
        // Items stay highlighted until the current account has opened them once
        if (SharedPrefHelper.getInstance().getBoolean("moreview_thread_expression" + TbadkCoreApplication.getCurrentAccount(), true)) {
            this.expressionItem.setHighlighted(true);
        } else {
            this.expressionItem.setHighlighted(false);
        }
        this.items.add(this.expressionItem);
        this.fansItem.setIconRes(R.drawable.icon_more_fengsinichen);
        this.fansItem.setTitleRes(R.string.fans_nickname);
        this.fansItem.setActionId(2);
        this.fansItem.setHighlighted(false);
        this.items.add(this.fansItem);
        this.greatCallItem.setIconRes(R.drawable.icon_more_dazhaohuanshu);
        this.greatCallItem.setTitleRes(2131691910);
        this.greatCallItem.setActionId(3);
        // These key prefixes must match the ones MorePanel.handleAction writes, or tapping will
        // not clear the highlight. moreview_great_call is written there for action 3.
        if (SharedPrefHelper.getInstance().getBoolean("moreview_great_call" + TbadkCoreApplication.getCurrentAccount(), true)) {
            this.greatCallItem.setHighlighted(true);
        } else {
            this.greatCallItem.setHighlighted(false);
        }
        this.items.add(this.greatCallItem);
        // In the host menu share uses action 4, while the guest menu uses 12 for the same icon and
        // title resources. The listener therefore sees different ids depending on the menu.
        this.shareItem.setActionId(4);
        this.shareItem.setIconRes(R.drawable.icon_more_fengxiang);
        this.shareItem.setTitleRes(2131693629);
        this.shareItem.setHighlighted(false);
        this.items.add(this.shareItem);
        this.liveGuideItem.setIconRes(R.drawable.icon_more_strategy);
        this.liveGuideItem.setTitleRes(R.string.live_guide);
        this.liveGuideItem.setActionId(5);
        // Action 5 follows the same pattern as the other highlighted entries: the key is the
        // prefix joined with the current account, and it reads as true when never written.
        if (SharedPrefHelper.getInstance().getBoolean("moreview_live_guide" + TbadkCoreApplication.getCurrentAccount(), true)) {
            this.liveGuideItem.setHighlighted(true);
        } else {
            this.liveGuideItem.setHighlighted(false);
        }
        this.items.add(this.liveGuideItem);
        this.shengmeguiItem.setIconRes(R.drawable.icon_more_shengmegui);
        this.shengmeguiItem.setTitleRes(R.string.shengmegui);
        this.shengmeguiItem.setActionId(6);
        this.shengmeguiItem.setHighlighted(false);
        this.items.add(this.shengmeguiItem);
    }
}
