/*
 * Builds the more-options panel: a three-column grid of menu entries plus an overlay view.
 * getMenuItems rebuilds the menu from scratch on every call. It picks the host or guest menu from
 * flags fixed at construction and from the current favorited state. A grid tap maps its position
 * to the entry's action id and passes it to handleAction, which may clear a highlight preference
 * and then forwards the id to the listener. A tap on the overlay forwards 100. setFavorited
 * rebuilds the list so the favourite entry's icon and title follow the new state.
 */
package com.baidu.tieba.photolive.view.more;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.adp.base.BaseView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

public class MorePanel extends BaseView<PhotoLiveActivity> implements View.OnClickListener {
    private PhotoLiveActivity activity;
    private boolean canShare;
    private boolean isHost;
    private View rootView = null;
    private GridView gridView = null;
    private View emptyView = null;
    private MoreItemAdapter adapter = null;
    /**
     * Only the guest menu reads this; the host menu ignores it.
     */
    private boolean favorited = false;
    /**
     * handleAction calls this without a check, so setListener must run before the first grid tap.
     * onClick skips the call when it is null.
     */
    private OnMoreActionListener listener = null;

    public interface OnMoreActionListener {
        void onAction(int actionId);
    }

    /**
     * isHost sets the host menu and canShare allows sharing in the guest menu. initUI must run first because
     * initAdapter attaches to the grid it creates.
     */
    public MorePanel(PhotoLiveActivity photoLiveActivity, boolean isHost, boolean canShare) {
        super(photoLiveActivity.getPageContext());
        this.activity = photoLiveActivity;
        this.isHost = isHost;
        this.canShare = canShare;
        initUI();
        initAdapter();
    }

    private void initUI() {
        this.rootView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.pl_nb_more_view, null);
        this.gridView = (GridView) this.rootView.findViewById(R.id.pl_more_gridview);
        this.gridView.setNumColumns(3);
        this.gridView.setVerticalScrollBarEnabled(false);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MoreMenu.MenuItem menuItem;
                if (view != null) {
                    // The list is rebuilt here rather than read from the adapter. It lines up with
                    // the grid because the same flags always give the same order.
                    ArrayList<MoreMenu.MenuItem> itemList = MorePanel.this.getMenuItems();
                    int actionId = -1;
                    // If the position has no matching entry, actionId stays -1 and is still
                    // forwarded to handleAction.
                    if (itemList != null && position < itemList.size() && (menuItem = itemList.get(position)) != null) {
                        actionId = menuItem.getTag();
                    }
                    MorePanel.this.handleAction(actionId);
                }
            }
        });
        this.emptyView = this.rootView.findViewById(R.id.more_empty);
        this.emptyView.setOnClickListener(this);
        // The overlay starts hidden.
        setEmptyVisible(false);
    }

    private void initAdapter() {
        this.adapter = new MoreItemAdapter(this.activity.getPageContext().getPageActivity());
        // The first menu is built with favorited still false, until setFavorited is called.
        this.adapter.setData(getMenuItems());
        this.gridView.setAdapter(this.adapter);
    }

    public View getView() {
        return this.rootView;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        // A new list replaces the old one. Without notifyDataSetChanged the grid would keep
        // drawing the previous cells.
        this.adapter.setData(getMenuItems());
        this.adapter.notifyDataSetChanged();
    }

    public void setListener(OnMoreActionListener listener) {
        this.listener = listener;
    }

    private void handleAction(int actionId) {
        // Opening a highlighted item clears its highlight for the current account
        switch (actionId) {
            // Ids 1 and 3 come only from the host menu, since guest ids run from 7 to 12. The keys
            // here must match those HostMoreMenu reads.
            case 1:
                SharedPrefHelper.getInstance().putBoolean("moreview_thread_expression" + TbadkCoreApplication.getCurrentAccount(), false);
                break;
            case 3:
                SharedPrefHelper.getInstance().putBoolean("moreview_great_call" + TbadkCoreApplication.getCurrentAccount(), false);
                break;
        }
        // Every id, including -1 and ids with no case above, is forwarded unchanged.
        this.listener.onAction(actionId);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.listener != null && view == this.emptyView) {
            // 100 lies outside both menus' id range of 1 to 12, so the listener can tell an
            // overlay tap from a menu entry.
            this.listener.onAction(100);
        }
    }

    @SuppressLint({"ResourceAsColor"})
    public void setEmptyVisible(boolean visible) {
        if (this.emptyView != null) {
            // Showing fades the view in over 300 ms, and setFillAfter keeps it fully opaque
            // afterwards. Hiding is immediate, with no animation.
            if (visible) {
                this.emptyView.setVisibility(View.VISIBLE);
                DrawableHelper.setBackgroundColor(this.emptyView, 2131427607);
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(300L);
                alphaAnimation.setFillAfter(true);
                this.emptyView.startAnimation(alphaAnimation);
                return;
            }
            this.emptyView.setVisibility(View.GONE);
            DrawableHelper.setBackgroundColor(this.emptyView, 2131427524);
        }
    }

    /**
     * Each call builds a new menu object and a new list, so repeated calls never append to an
     * earlier list. The guest gift check also runs again on every call.
     */
    public ArrayList<MoreMenu.MenuItem> getMenuItems() {
        if (this.isHost) {
            HostMoreMenu hostMoreMenu = new HostMoreMenu();
            hostMoreMenu.fillMenu();
            return hostMoreMenu.getItems();
        }
        GuestMoreMenu guestMoreMenu = new GuestMoreMenu();
        guestMoreMenu.fillMenu(this.favorited, this.canShare);
        return guestMoreMenu.getItems();
    }
}
