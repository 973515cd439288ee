/*
 * Binds the action row with three icons: rules, publish live and live list. Clicks dispatch
 * MvcEvents 1, 4 and 2 through the shared ViewEventCenter. The holder registers itself as an event
 * delegate so event 8 can change the publish icon's visibility later. That visibility combines the
 * item's iconType, a display mode and a per-account host level read from shared preferences; any
 * nonzero host level keeps the publish icon gone.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.data.ViewHolderExtra;
import com.baidu.tbadk.mvc.event.IMvcEventWatchable;
import com.baidu.tbadk.mvc.event.MvcEvent;
import com.baidu.tbadk.mvc.view.AbsViewHolder;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.pluginPhotoLive.R;

public class ActionViewHolder extends AbsViewHolder<HeadlineItem.ActionItem, ViewHolderExtra> implements View.OnClickListener, IMvcEventWatchable {
	private ViewEventCenter eventCenter;
	private View rulesIcon;
	private View publishLiveIcon;
	private View liveListIcon;

	public ActionViewHolder(TbPageContext<?> data, View rootView, ViewEventCenter eventCenter) {
		super(data, rootView, eventCenter);
		this.eventCenter = eventCenter;
		// Without this registration onEvent never receives event 8.
		this.eventCenter.addEventDelegate(this);
		rulesIcon = rootView.findViewById(R.id.rules_icon);
		publishLiveIcon = rootView.findViewById(R.id.publish_live_icon);
		liveListIcon = rootView.findViewById(R.id.live_list_icon);
		rulesIcon.setOnClickListener(this);
		// The key is the current account plus "photolive_hostLevel"; a missing value defaults to
		// 0, meaning not a host.
		boolean isHost = SharedPrefHelper.getInstance()
				.getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", 0) == 0 ?
						false : true;
		if (isHost) {
			// 已经是主播
			publishLiveIcon.setVisibility(View.GONE);
		}
		publishLiveIcon.setOnClickListener(this);
		liveListIcon.setOnClickListener(this);
	}

	@Override
	public void bind(HeadlineItem.ActionItem data) {
		super.bind(data);
		if (data == null) {
			return;
		}
		// The live-list icon must be hidden before updatePublishVisibility runs, because that
		// method forces the publish icon to GONE while the live-list icon is visible.
		if (data.iconType == 1) {
			liveListIcon.setVisibility(View.GONE);
			updatePublishVisibility(data.displayMode);
		} else {
			// In the live-list layout only the live-list icon shows; displayMode is ignored.
			publishLiveIcon.setVisibility(View.GONE);
			liveListIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onChangeSkinType(TbPageContext<?> data, int skinType) {
		SkinUtils.applySkin(data, getRootView());
		return false;
	}
	
	@Override
	public boolean isExclusive() {
		return false;
	}

	@Override
	public boolean onEvent(MvcEvent customData) {
		// 8: 更新发布入口的显示状态
		if (customData.getEventType() == 8) {
			// The extra must be an Integer visibility value; a null or non-Integer extra throws on
			// the cast or the unboxing.
			int displayMode = (Integer) customData.getExtra();
			updatePublishVisibility(displayMode);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		MvcEvent data = null;
		if (v == rulesIcon) {
			data = new MvcEvent(1, null, null, null);
		} else if (v == publishLiveIcon) {
			data = new MvcEvent(4, null, null, null);
		} else if (v == liveListIcon) {
			data = new MvcEvent(2, null, null, null);
		}
		// Clicks on any other view dispatch nothing.
		if (data != null) {
			eventCenter.dispatchMvcEvent(data);
		}
	}

	public void updatePublishVisibility(int displayMode) {
		if (publishLiveIcon != null) {
			// The host level is read again on every call, so a changed preference takes effect on
			// the next update without rebuilding the holder.
			boolean isHost = SharedPrefHelper.getInstance()
					.getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", 0) == 0 ?
							false : true;
			int mode = displayMode;
			// Example: if the live-list icon is visible the result is GONE whatever displayMode
			// is; otherwise a host gets GONE and a non-host gets displayMode, such as View.VISIBLE
			// (0).
			if (liveListIcon != null && liveListIcon.getVisibility() == View.VISIBLE) {
				mode = View.GONE;
			}
			publishLiveIcon.setVisibility(isHost ? View.GONE : mode);
		}
	}
}
