/*
 * Shows the empty-state row used when the hot list has no entries. The constructor builds a
 * NoDataView on the root with the CREATE image, sized by tbds208, plus title and subtitle strings,
 * and makes it visible. There is no bind override, so the row is the same for every EmptyItem;
 * skin changes set the root background and pass the skin type on to the NoDataView.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.app.Activity;
import android.view.View;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.data.ViewHolderExtra;
import com.baidu.tbadk.mvc.view.AbsViewHolder;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.pluginPhotoLive.R;

public class EmptyViewHolder extends AbsViewHolder<HeadlineItem.EmptyItem, ViewHolderExtra> {
	private NoDataView noDataView;

	public EmptyViewHolder(TbPageContext<?> data, View rootView, ViewEventCenter eventCenter) {
		super(data, rootView, eventCenter);
		// The page activity is used both to create the view and to resolve the image dimension.
		Activity activity = data.getPageActivity();
		noDataView = NoDataViewFactory.create(activity, rootView,
				NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.CREATE,
						ScreenUtils.getDimens(activity, R.dimen.tbds208)),
						NoDataViewFactory.TextOption.create(R.string.photo_live_headline_hot_list_nodata_subtitle, R.string.photo_live_headline_hot_list_nodata_title),
				null);
		noDataView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean onChangeSkinType(TbPageContext<?> data, int skinType) {
		// The root background is set explicitly, and then the NoDataView updates its own parts.
		DrawableHelper.setBackgroundResource(getRootView(), R.color.cp_bg_line_d_1);
		noDataView.onChangeSkinType(data, skinType);
		return true;
	}
}
