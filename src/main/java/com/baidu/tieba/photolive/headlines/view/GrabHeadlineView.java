/*
 * Builds the grab-headline screen and keeps its visible state in step with the activity. The
 * constructor inflates the layout, installs it as the activity's content, adds a back button to
 * the navigation bar, attaches a HeadlineListAdapter to the list, and wires the activity's shared
 * clickListener to the bottom-bar controls. The bottom bar has a PB variant (hot item plus support
 * button) and an FRS variant (publish icon); setFrom, setIsHost and the stored host level decide
 * which one shows. Data reaches the adapter through setHeadlineData, while the countdown and
 * publish setters only forward to the adapter. Call setFrom before setHeadlineData, because the
 * hot item is filled from mFrom.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.photolive.headlines.PhotoLiveGrabHeadlineActivity;
import com.baidu.tieba.photolive.headlines.HeadlineItem.HotItem;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

public class GrabHeadlineView {
    private HeadlineListAdapter adapter;
    private PhotoLiveGrabHeadlineActivity activity;
    private View backButton;
    private View bottomBar;
    private View bottomFromFrs;
    private View bottomFromPb;
    /**
     * Guards the header so repeated setHeadlineData calls add it only once, which keeps the header
     * count at one for getItem.
     */
    private boolean headerAdded = false;
    private HotListItemView hotListItem;
    /**
     * Set once in initView and read again by setFrom to decide whether the FRS bar may appear.
     */
    private boolean hasHostLevel = false;
    private View listContentLayout;
    private BdListView listView;
    /**
     * A value of 1 selects the FRS bar and any other value selects the PB bar; only 2 feeds the
     * hot item into the PB bar.
     */
    private int mFrom;
    private boolean mIsHost;
    private AdapterView.OnItemClickListener onItemClickListener;
    private NavigationBar navigationBar;
    private View publishLiveIcon;
    private ViewGroup rootView;
    private View supportView;

    /**
     * The whole view tree is built here, so the activity's page context, clickListener and
     * eventCenter must already be usable.
     */
    public GrabHeadlineView(PhotoLiveGrabHeadlineActivity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.photo_live_grab_headline_activity, null);
        this.activity.setContentView(this.rootView);
        this.navigationBar = (NavigationBar) this.rootView.findViewById(R.id.photo_live_navi);
        this.backButton = this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, this.activity.clickListener);
        this.navigationBar.setTitleText(R.string.photo_live_headline_title);
        this.listContentLayout = this.rootView.findViewById(R.id.list_content_layout);
        this.listView = (BdListView) this.listContentLayout.findViewById(2131493697);
        // The adapter shares the activity's event center, so row events go to the same place as
        // the activity's other view events.
        this.adapter = new HeadlineListAdapter(this.activity.getPageContext(), this.activity.eventCenter);
        this.listView.setAdapter(this.adapter);
        this.bottomBar = this.rootView.findViewById(R.id.photo_live_bottom_support_layout);
        this.bottomFromPb = this.bottomBar.findViewById(R.id.bottom_from_pb);
        this.hotListItem = (HotListItemView) this.bottomFromPb.findViewById(R.id.hot_list_item);
        this.supportView = this.bottomFromPb.findViewById(R.id.headline_support);
        this.bottomFromFrs = this.rootView.findViewById(R.id.bottom_from_frs);
        // The key is the current account followed by a fixed suffix, with -1 as the default; a
        // stored 0 gives false, while a missing value (-1) or any other value gives true.
        if (SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1) != 0) {
            this.hasHostLevel = true;
        } else {
            this.hasHostLevel = false;
        }
        // With host level the FRS bar is hidden and publishLiveIcon stays null until
        // setPublishIconVisibility shows that bar, so getPublishLiveIcon can return null.
        if (this.hasHostLevel) {
            this.bottomFromFrs.setVisibility(View.GONE);
        } else {
            this.publishLiveIcon = this.bottomFromFrs.findViewById(R.id.publish_live_icon);
            this.publishLiveIcon.setOnClickListener(this.activity.clickListener);
        }
        this.hotListItem.setOnClickListener(this.activity.clickListener);
        this.supportView.setOnClickListener(this.activity.clickListener);
    }

    /**
     * Each time the FRS bar is shown, the icon is looked up again and the click listener is
     * rebound.
     */
    public void setPublishIconVisibility(int visibility) {
        // A visible PB bottom bar keeps the FRS bottom bar hidden.
        if (this.bottomFromPb != null && this.bottomFromPb.getVisibility() == View.VISIBLE) {
            visibility = View.GONE;
        }
        if (this.bottomFromFrs != null) {
            this.bottomFromFrs.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                this.publishLiveIcon = this.bottomFromFrs.findViewById(R.id.publish_live_icon);
                if (this.activity != null) {
                    this.publishLiveIcon.setOnClickListener(this.activity.clickListener);
                }
            }
        }
    }

    /**
     * A null or empty list changes nothing, so the previous rows, header and bar visibility stay
     * as they were.
     */
    public void setHeadlineData(List<HeadlineItem> list, HotItem hotItem) {
        if (list != null && list.size() != 0) {
            if (!this.headerAdded) {
                View headerView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.photo_live_grab_healine_header_item, null);
                SkinUtils.applySkin(this.activity.getPageContext(), headerView);
                this.listView.addHeaderView(headerView);
                this.headerAdded = true;
            }
            // This is the only place that makes the bottom bar visible again; setIsHost can only
            // hide it.
            if (this.mIsHost) {
                this.bottomBar.setVisibility(View.GONE);
            } else {
                this.bottomBar.setVisibility(View.VISIBLE);
            }
            this.adapter.setDataList(list);
            // The PB bar's hot item is marked with data-from 1, while rows in HotListAdapter use
            // 2.
            if (this.mFrom == 2) {
                this.hotListItem.setItem(hotItem);
                this.hotListItem.setDataFrom(1);
            }
        }
    }

    /**
     * Ignored unless mFrom is 2, the only case in which setHeadlineData has filled the hot item.
     */
    public void updateHotItem(HotItem hotItem, int zanCount) {
        if (this.mFrom == 2) {
            this.hotListItem.bind(hotItem, zanCount);
        }
    }

    public void setRemainingMinutes(long remainingMinutes) {
        this.adapter.setRemainingMinutes(remainingMinutes);
    }

    public void setLoading(boolean isLoading) {
        this.adapter.setLoading(isLoading);
    }

    public void setActionPublishVisibility(int displayMode) {
        this.adapter.setActionPublishVisibility(displayMode);
    }

    /**
     * Only the navigation bar and bottom bar are re-skinned here; the list header receives its
     * skin once, when it is added.
     */
    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        SkinUtils.applySkin(this.activity.getPageContext(), this.bottomBar);
    }

    /**
     * Example: from 1 without host level hides the PB bar and shows the FRS bar, while from 1 with
     * host level hides both bars; any other value shows the PB bar and hides the FRS bar.
     */
    public void setFrom(int from) {
        this.mFrom = from;
        if (from == 1) {
            this.bottomFromPb.setVisibility(View.GONE);
            if (!this.hasHostLevel) {
                this.bottomFromFrs.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.bottomFromPb.setVisibility(View.VISIBLE);
        this.bottomFromFrs.setVisibility(View.GONE);
    }

    public View getBottomFromFrs() {
        return this.bottomFromFrs;
    }

    /**
     * Passing false leaves the bar as it is until the next non-empty setHeadlineData.
     */
    public void setIsHost(boolean isHost) {
        this.mIsHost = isHost;
        if (this.mIsHost) {
            this.bottomBar.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.listView.setOnItemClickListener(this.onItemClickListener);
    }

    /**
     * position is a list position, which counts the header added by setHeadlineData.
     */
    public HeadlineItem getItem(int position) {
        // Example: with the header added, list position 1 maps to adapter index 0.
        return (HeadlineItem) this.adapter.getItem(position - this.listView.getHeaderViewsCount());
    }

    public View getBackButton() {
        return this.backButton;
    }

    public View getSupportView() {
        return this.supportView;
    }

    public View getPublishLiveIcon() {
        return this.publishLiveIcon;
    }

    public View getHotListItem() {
        return this.hotListItem;
    }

    public View getListContentLayout() {
        return this.listContentLayout;
    }

    /**
     * Also reports empty when no adapter exists.
     */
    public boolean isEmpty() {
        if (this.adapter == null || this.adapter.getCount() <= 0) {
            return true;
        }
        return false;
    }
}
