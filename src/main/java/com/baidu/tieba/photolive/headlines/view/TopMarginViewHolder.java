/*
 * Binds a TopMarginItem by showing the top margin line when showTopMargin is true and hiding it
 * otherwise. The builder passes false when the benefit section comes first (dataFrom 1) and true
 * otherwise.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.data.ViewHolderExtra;
import com.baidu.tbadk.mvc.view.AbsViewHolder;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * 顶部间距区域
 */
public class TopMarginViewHolder extends AbsViewHolder<HeadlineItem.TopMarginItem, ViewHolderExtra> {
	private View topMarginLine;

	public TopMarginViewHolder(TbPageContext<?> data, View rootView, ViewEventCenter eventCenter) {
		super(data, rootView, eventCenter);
		topMarginLine = rootView.findViewById(R.id.top_margin_line);
	}

	@Override
	public void bind(HeadlineItem.TopMarginItem data) {
		super.bind(data);
		// A null item leaves the line as the previous binding set it.
		if (data != null) {
			if (data.showTopMargin) {
				topMarginLine.setVisibility(View.VISIBLE);
			} else {
				topMarginLine.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onChangeSkinType(TbPageContext<?> data, int skinType) {
		// The skin is reapplied to the whole root, including the margin line.
		SkinUtils.applySkin(data, getRootView());
		return true;
	}
}
