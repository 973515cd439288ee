/*
 * Binds the countdown row, which has a top margin line, a minutes text and a loading bar, and
 * forwards clicks on its action button as event 6. The holder registers as an event delegate, so
 * event 5 (new minutes, Long) and event 7 (loading bar visibility, Boolean) update the views
 * directly, without a rebind.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.data.ViewHolderExtra;
import com.baidu.tbadk.mvc.event.IMvcEventWatchable;
import com.baidu.tbadk.mvc.event.MvcEvent;
import com.baidu.tbadk.mvc.view.AbsViewHolder;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * 倒计时
 */
public class CountdownViewHolder extends AbsViewHolder<HeadlineItem.CountdownItem, ViewHolderExtra> implements View.OnClickListener, IMvcEventWatchable {
	private View topMarginLine;
	private TextView actionButton;
	private TextView countdownText;
	private ProgressBar loadingBar;
	private ViewEventCenter eventCenter;

	public CountdownViewHolder(TbPageContext<?> data, View rootView, ViewEventCenter eventCenter) {
		super(data, rootView, eventCenter);
		this.eventCenter = eventCenter;
		// Registration is what lets onEvent receive events 5 and 7.
		this.eventCenter.addEventDelegate(this);
		topMarginLine = rootView.findViewById(R.id.top_margin_line);
		actionButton = (TextView) rootView.findViewById(R.id.rules_action);
		countdownText = (TextView) rootView.findViewById(R.id.countdown_time);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_progress_bar);
		actionButton.setOnClickListener(this);
	}

	@Override
	public void bind(HeadlineItem.CountdownItem data) {
		super.bind(data);
		if (data != null) {
			if (data.showTopMargin) {
				topMarginLine.setVisibility(View.VISIBLE);
			} else {
				topMarginLine.setVisibility(View.GONE);
			}
			// The value is printed as given; 61 seconds rounded by ceilMinutes shows as "2".
			countdownText.setText(String.valueOf(data.remainingMinutes));
			loadingBar.setVisibility(data.isLoading ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean onChangeSkinType(TbPageContext<?> data, int skinType) {
		SkinUtils.applySkin(data, getRootView());
		// After the skin is applied, the indeterminate drawable is loaded again so the spinner
		// matches the current skin.
		Drawable drawable = DrawableHelper.getDrawable(R.drawable.pl_headline_hot_list_progress);
		loadingBar.setIndeterminateDrawable(drawable);
		return true;
	}
	
	@Override
	public boolean isExclusive() {
		return false;
	}
	
	@Override
	public boolean onEvent(MvcEvent customData) {
		// 5: 更新倒计时分钟数；7: 切换加载状态
		if (customData.getEventType() == 5) {
			// The extra must be a Long; an Integer or null extra throws on the cast or the
			// unboxing.
			long minutes = (Long) customData.getExtra();
			// The CountdownItem itself is not changed here, so a later bind shows the item's
			// remainingMinutes again.
			countdownText.setText(String.valueOf(minutes));
			return true;
		} else if (customData.getEventType() == 7) {
			// Event 7 updates the bar but falls through and returns false, unlike event 5.
			boolean isVisible = (Boolean) customData.getExtra();
			loadingBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only the action button dispatches event 6.
		if (v == actionButton) {
			MvcEvent data = new MvcEvent(6, null, null, null);
			eventCenter.dispatchMvcEvent(data);
		}
	}
}
