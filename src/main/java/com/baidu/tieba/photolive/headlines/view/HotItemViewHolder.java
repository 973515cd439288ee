/*
 * Passes each HotItem to the HotListItemView that serves as the row root. The view is marked as
 * showing data from source 1, which selects the statistic key logged on avatar clicks.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.data.ViewHolderExtra;
import com.baidu.tbadk.mvc.view.AbsViewHolder;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.headlines.HeadlineItem;

/**
 * 热榜条目
 */
public class HotItemViewHolder extends AbsViewHolder<HeadlineItem.HotItem, ViewHolderExtra> {
	private HotListItemView hotItemView;

	public HotItemViewHolder(TbPageContext<?> data, View rootView, ViewEventCenter eventCenter) {
		super(data, rootView, eventCenter);
		// The root view passed in must be a HotListItemView, or this cast throws.
		hotItemView = (HotListItemView) rootView;
	}

	@Override
	public void bind(HeadlineItem.HotItem data) {
		super.bind(data);
		// A null item or null liveInfo leaves the reused view showing its previous row.
		if (data != null && data.liveInfo != null) {
			hotItemView.setItem(data);
			// dataFrom is read only when the avatar is clicked, so setting it after setItem still
			// takes effect.
			hotItemView.setDataFrom(1);
		}
	}

	@Override
	public boolean onChangeSkinType(TbPageContext<?> data, int skinType) {
		SkinUtils.applySkin(data, getRootView());
		return true;
	}

}
