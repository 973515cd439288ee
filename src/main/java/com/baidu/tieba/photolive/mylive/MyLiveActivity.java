/*
 * Hosts a two-tab pager for the user's live content and keeps its radio buttons, its pages and an
 * edit mode in step. On create it builds MyLivePresenter, which inflates the layout, then
 * registers three message listeners and dispatches a 2016220 message whose reply, caught by
 * liveListListener, carries the tab list the presenter turns into fragments. Radio taps and page
 * swipes each call back into the presenter, with guard flags so one update does not echo into the
 * other. The edit button and the 2016221 message both broadcast the edit state on 2016222, which
 * editStateListener stores and shows.
 */
package com.baidu.tieba.photolive.mylive;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.tabs.TabListData;
import com.baidu.tieba.photolive.util.PhotoLiveDialogUtil;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

public class MyLiveActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private MyLivePresenter presenter;
    // Guard flags that keep radio selection and page selection from re-triggering each other.
    private boolean radioUpdating = false;
    private boolean pageUpdating = false;
    /**
     * Last edit state heard on 2016222; onClick sends its negation, so the value only flips once
     * that broadcast comes back through editStateListener.
     */
    private boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: the presenter constructor sets the content view and finds every view
        // that the listeners and callbacks below touch.
        initPresenter(savedInstanceState);
        // Priority 100 and self-listener mode apply to the 2016220 reply, which dispatchLiveList
        // pairs with this page through its original message.
        this.liveListListener.setPriority(100);
        this.liveListListener.setSelfListener(true);
        registerListener(this.liveListListener);
        registerListener(this.emptyListListener);
        registerListener(this.editStateListener);
        // Dispatched only after registration, so liveListListener is already listening when the
        // tab list comes back.
        dispatchLiveList();
    }

    private void initPresenter(Bundle bundle) {
        this.presenter = new MyLivePresenter(this);
        this.presenter.bindRadioListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.presenter.onChangeSkinType(skinType);
    }

    /** The edit button switches the tabs between editing and not. */
    @Override
    public void onClick(View v) {
        sendEditState(!this.editing);
    }

    /** The tabs hear the edit state on 2016222, and so does editStateListener. */
    private void sendEditState(boolean editing) {
        Bundle data = new Bundle();
        data.putBoolean("myliveeditstatevalue", editing);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016222, data));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While onPageSelected is inside selectTab, its setChecked calls land here; pageUpdating
        // makes them skip, so a swipe never moves the pager a second time.
        if (!this.pageUpdating) {
            // radioUpdating makes onPageSelected ignore the page change that setCurrentPage
            // causes, so a tap does not reselect the tab.
            this.radioUpdating = true;
            if (checkedId == R.id.mylive_activity_myphoto) {
                this.presenter.selectTab(0);
                this.presenter.setCurrentPage(0);
            } else if (checkedId == R.id.mylive_activity_live) {
                this.presenter.selectTab(1);
                this.presenter.setCurrentPage(1);
            }
            this.radioUpdating = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoLiveDialogUtil.release();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // Swipes arrive with radioUpdating false and move the radios to match; only pages 0 and 1
        // change anything in selectTab.
        if (!this.radioUpdating) {
            this.pageUpdating = true;
            this.presenter.selectTab(page);
            this.pageUpdating = false;
        }
    }

    final CustomMessageListener liveListListener = new CustomMessageListener(2016220) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            // Only a non-null payload reaches the TabListData cast.
            if (message != null && message.getCmd() == 2016220 && message.getData() != null) {
                ArrayList tabs = ((TabListData) message.getData()).getTabList();
                // An empty or missing tab list leaves the pager without a new adapter.
                if (tabs != null && tabs.size() != 0 && MyLiveActivity.this.presenter != null) {
                    MyLiveActivity.this.presenter.setFragments(tabs);
                }
            }
        }
    };
    final CustomMessageListener emptyListListener = new CustomMessageListener(2016221) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message.getCmd() != 2016221 || MyLiveActivity.this.presenter == null) {
                return;
            }
            // A tab with nothing to edit ends the edit state.
            MyLiveActivity.this.sendEditState(false);
        }
    };
    final CustomMessageListener editStateListener = new CustomMessageListener(2016222) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message.getCmd() == 2016222 && MyLiveActivity.this.presenter != null) {
                Bundle data = (Bundle) message.getData();
                // The key matches the one sendEditState writes; a Bundle lacking it reads as
                // false, which ends edit mode.
                MyLiveActivity.this.editing = data.getBoolean("myliveeditstatevalue");
                MyLiveActivity.this.presenter.setEditState(MyLiveActivity.this.editing);
            }
        }
    };

    private void dispatchLiveList() {
        TabListData listData = new TabListData(getPageContext().getPageActivity());
        CustomResponsedMessage<TabListData> msg = new CustomResponsedMessage<>(2016220, listData);
        // The original message carries getUniqueId(), tying this request to this page for the self
        // listener set up in onCreate.
        msg.setOrginalMessage(new CustomMessage(2016220, getUniqueId()));
        MessageManager.getInstance().dispatchResponsedMessageToUI(msg);
    }
}
