/*
 * Builds the menu shown to a viewer who is not the host. fillMenu configures the six MenuItem
 * objects made in the constructor and appends them in a fixed order to the inherited items list,
 * which MorePanel reads through getItems. The share and gift entries are conditional, so the list
 * ends up with four to six entries, tagged with action ids 7 to 12.
 */
package com.baidu.tieba.photolive.view.more;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BuyGiftActivityConfig;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

public class GuestMoreMenu extends MoreMenu {
    private MenuItem feedbackItem;
    private MenuItem favoriteItem;
    private MenuItem floorItem;
    private MenuItem giftItem;
    private MenuItem reportItem;
    private MenuItem shareItem;

    /**
     * MoreMenu's field initializer has already run here, so items is normally a fresh empty list;
     * the checks still make sure fillMenu starts from an empty list.
     */
    public GuestMoreMenu() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        // Each entry object is created once per menu. fillMenu only sets its fields, so every call
        // on the same instance mutates and re-adds these same objects.
        this.shareItem = new MenuItem();
        this.favoriteItem = new MenuItem();
        this.floorItem = new MenuItem();
        this.giftItem = new MenuItem();
        this.feedbackItem = new MenuItem();
        this.reportItem = new MenuItem();
    }

    /**
     * favorited picks the favourite icon and title (on or off), and canShare puts share first. Items are
     * appended without clearing, so calling this twice on one instance repeats every entry.
     */
    public void fillMenu(boolean favorited, boolean canShare) {
        // With everything enabled the order is share(12), favourite(7), floorItem(8), gift(9),
        // feedback(10), report(11). With canShare false and no gift handler it is favourite,
        // floorItem, feedback, report. shareItem never gets setHighlighted, so it keeps the field
        // default of false.
        if (canShare) {
            this.shareItem.setActionId(12);
            this.shareItem.setIconRes(R.drawable.icon_more_fengxiang);
            this.shareItem.setTitleRes(2131693629);
            this.items.add(this.shareItem);
        }
        // Only the icon and title depend on favorited. The action id stays 7 in both states, so
        // the click alone does not tell which state was shown.
        if (favorited) {
            this.favoriteItem.setIconRes(R.drawable.icon_more_shoucang_on);
            this.favoriteItem.setTitleRes(2131692432);
        } else {
            this.favoriteItem.setIconRes(R.drawable.icon_more_shoucang_off);
            this.favoriteItem.setTitleRes(2131692424);
        }
        this.favoriteItem.setActionId(7);
        this.favoriteItem.setHighlighted(false);
        this.items.add(this.favoriteItem);
        this.floorItem.setIconRes(R.drawable.icon_more_tiaolou);
        this.floorItem.setTitleRes(2131693743);
        this.floorItem.setActionId(8);
        this.floorItem.setHighlighted(false);
        this.items.add(this.floorItem);
        // The gift entry is added only when the application reports a handler for
        // BuyGiftActivityConfig; otherwise every later entry moves up one cell.
        if (TbadkCoreApplication.getInst().appResponseToIntentClass(BuyGiftActivityConfig.class)) {
            this.giftItem.setIconRes(R.drawable.icon_more_liwu);
            this.giftItem.setTitleRes(2131691470);
            this.giftItem.setActionId(9);
            this.giftItem.setHighlighted(false);
            this.items.add(this.giftItem);
        }
        this.feedbackItem.setIconRes(R.drawable.icon_more_fankui);
        this.feedbackItem.setTitleRes(2131691645);
        this.feedbackItem.setActionId(10);
        this.feedbackItem.setHighlighted(false);
        this.items.add(this.feedbackItem);
        this.reportItem.setIconRes(R.drawable.icon_more_junbao);
        this.reportItem.setTitleRes(R.string.jubao);
        this.reportItem.setActionId(11);
        this.reportItem.setHighlighted(false);
        this.items.add(this.reportItem);
    }
}
