/*
 * Turns the headline data list into seven row kinds. Each item's getType value indexes two
 * parallel arrays, one of holder classes and one of layouts, and the base ViewHolderAdapter's
 * obtainView creates or reuses the row from that pair. The countdown and publish setters search
 * the data list for the first matching item and change a field on it in place; nothing here asks
 * the list to redraw. Every row is passed through applyItemStyle afterwards, which restyles only
 * hot-list items according to whether their headline is available.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.data.HolderExtra;
import com.baidu.tbadk.mvc.view.ViewHolder;
import com.baidu.tbadk.mvc.view.ViewHolderAdapter;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.photolive.headlines.HeadlineItem.ActionItem;
import com.baidu.tieba.photolive.headlines.HeadlineItem.CountdownItem;
import com.baidu.tieba.photolive.headlines.HeadlineItem.HotItem;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

public class HeadlineListAdapter extends ViewHolderAdapter<HeadlineItem, HolderExtra, ViewHolder<HeadlineItem, HolderExtra>> {
    // Holder classes and layouts are indexed by the item's view type.
    private static final Class<?>[] itemViewClasses = {TopMarginViewHolder.class, BenefitViewHolder.class, ActionViewHolder.class, CountdownViewHolder.class, HotItemViewHolder.class, MoreViewHolder.class, EmptyViewHolder.class};
    private static final int[] itemLayoutIds = {R.layout.photo_live_headline_benefit_title, R.layout.photo_live_headline_benefit_item, R.layout.photo_live_headline_rules_and_live_icon_item, R.layout.photo_live_headline_hot_list_title, R.layout.photo_live_hot_list_item, R.layout.photo_live_hot_list_see_more_item, R.layout.photo_live_headline_hot_list_nodata_item};

    public HeadlineListAdapter(TbPageContext<?> tbPageContext, ViewEventCenter viewEventCenter) {
        super((TbPageContext) tbPageContext, viewEventCenter);
    }

    /**
     * A position without an item falls back to type 0, the top-margin holder.
     */
    public int getItemViewType(int position) {
        HeadlineItem headlineItem = (HeadlineItem) getItem(position);
        if (headlineItem != null) {
            return headlineItem.getType();
        }
        return 0;
    }

    /**
     * Equals the array length, 7, so the list keeps one recycling pool per row kind.
     */
    public int getViewTypeCount() {
        return itemViewClasses.length;
    }

    /**
     * Does nothing when the list holds no countdown item, for example before any data has been
     * set.
     */
    public void setRemainingMinutes(long remainingMinutes) {
        CountdownItem countdownItem = findCountdownItem();
        if (countdownItem != null) {
            countdownItem.remainingMinutes = remainingMinutes;
        }
    }

    public void setLoading(boolean isLoading) {
        CountdownItem countdownItem = findCountdownItem();
        if (countdownItem != null) {
            countdownItem.isLoading = isLoading;
        }
    }

    /**
     * Returns only the first CountdownItem, so setRemainingMinutes and setLoading never reach any
     * later one. Returns null when there is no data list.
     */
    private CountdownItem findCountdownItem() {
        List<HeadlineItem> dataList = getDataList();
        if (dataList == null) {
            return null;
        }
        for (HeadlineItem headlineItem : dataList) {
            if (headlineItem instanceof CountdownItem) {
                return (CountdownItem) headlineItem;
            }
        }
        return null;
    }

    public void setActionPublishVisibility(int displayMode) {
        ActionItem actionItem = findActionItem();
        if (actionItem != null) {
            actionItem.displayMode = displayMode;
        }
    }

    /**
     * Returns only the first ActionItem, so setActionPublishVisibility reaches only that one.
     * Returns null when there is no data list.
     */
    private ActionItem findActionItem() {
        List<HeadlineItem> dataList = getDataList();
        if (dataList == null) {
            return null;
        }
        for (HeadlineItem headlineItem : dataList) {
            if (headlineItem instanceof ActionItem) {
                return (ActionItem) headlineItem;
            }
        }
        return null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // Example: an item of type 4 gets HotItemViewHolder with the hot-list item layout.
        View itemView = obtainView(convertView, position, itemViewClasses[itemViewType], itemLayoutIds[itemViewType]);
        applyItemStyle(itemView, getDataList().get(position));
        return itemView;
    }

    public void applyItemStyle(View view, Object item) {
        if (item instanceof HotItem) {
            // liveInfo and its isHeadlineAvailable must be non-null because the value is unboxed;
            // 0 means unavailable.
            boolean headlineUnavailable = ((HotItem) item).liveInfo.isHeadlineAvailable.intValue() == 0;
            if (headlineUnavailable) {
                // The unavailable branch sets one background and the cp_cont_r title color; the
                // available branch sets another background and cp_cont_c, so a reused row never
                // keeps the other style.
                DrawableHelper.setBackgroundResource(view, 2131427947);
                if (view instanceof HotListItemView) {
                    DrawableHelper.setViewTextColor(((HotListItemView) view).getThreadTitleTextView(), R.color.cp_cont_r, 1);
                    return;
                }
                return;
            }
            DrawableHelper.setBackgroundResource(view, 2130837523);
            if (view instanceof HotListItemView) {
                DrawableHelper.setViewTextColor(((HotListItemView) view).getThreadTitleTextView(), R.color.cp_cont_c, 1);
            }
        }
    }
}
