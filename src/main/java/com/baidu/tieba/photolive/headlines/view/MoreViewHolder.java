/*
 * Holds the more row, which the builder adds when the hot list has 10 or more entries. It has no
 * data to bind and attaches no click listener; on a skin change it reapplies the skin to its root.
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
 * 加载更多
 */
public class MoreViewHolder extends AbsViewHolder<HeadlineItem.MoreItem, ViewHolderExtra> {
	public MoreViewHolder(TbPageContext<?> data, View rootView, ViewEventCenter eventCenter) {
		super(data, rootView, eventCenter);
	}

	@Override
	public boolean onChangeSkinType(TbPageContext<?> data, int skinType) {
		SkinUtils.applySkin(data, getRootView());
		return true;
	}
}
