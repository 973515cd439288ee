/*
 * Owns the views of the my-live screen for MyLiveActivity: its constructor sets the layout, adds a
 * back button, title and edit button to the navigation bar, and finds the radio tabs and pager.
 * The activity is wired as listener for the pager, the radio group and the edit button, so user
 * input flows to the activity, which calls back into selectTab, setCurrentPage and setEditState.
 * setFragments turns the tab list into BaseFragment pages behind a FragmentPagerAdapter, and
 * onChangeSkinType pushes day or night mode to the views and every fragment.
 */
package com.baidu.tieba.photolive.mylive;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.mainTab.TabDelegate;
import com.baidu.tbadk.mainTab.TabStructure;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint({"ResourceAsColor"})
public class MyLivePresenter extends BaseView {
    private MyLiveActivity activity;
    private View mRootView;
    private RadioButton myPhotoRadio;
    private RadioButton liveRadio;
    private ViewGroup myPhotoLine;
    private ViewGroup liveLine;
    private RadioGroup radioGroup;
    private View radioGroupRoot;
    private ViewPager viewPager;
    // Null until setFragments finds at least one usable fragment; onChangeSkinType skips the
    // fragments while it is null.
    private BaseFragment[] fragments;
    private boolean initialized = false;
    private NoNetworkView noNetworkView;
    private NavigationBar mNavigationBar;
    private TextView editButton;

    public MyLivePresenter(MyLiveActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        // Must come before initViews: every findViewById below searches this layout.
        this.activity.getPageContext().getPageActivity().setContentView(R.layout.mylive_activity);
        initViews();
        initRadioViews();
    }

    private void initViews() {
        this.mRootView = this.activity.findViewById(R.id.rootView);
        this.mNavigationBar = (NavigationBar) this.activity.findViewById(R.id.photolive_title);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setCenterTextTitle(this.activity.getPageContext().getString(2131690992));
        // The activity is the click listener, so a tap reaches MyLiveActivity.onClick, which flips
        // edit mode.
        this.editButton = (TextView) this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, 2130903934, this.activity);
        this.noNetworkView = (NoNetworkView) this.activity.findViewById(R.id.no_network_view);
    }

    private void initRadioViews() {
        this.radioGroupRoot = this.activity.findViewById(R.id.mylive_ll_radiogroup_root);
        this.radioGroup = (RadioGroup) this.activity.findViewById(R.id.rg_mylive);
        this.myPhotoRadio = (RadioButton) this.activity.findViewById(R.id.mylive_activity_myphoto);
        this.liveRadio = (RadioButton) this.activity.findViewById(R.id.mylive_activity_live);
        this.myPhotoLine = (ViewGroup) this.activity.findViewById(R.id.mylive_activity_radio_myphoto_line);
        this.liveLine = (ViewGroup) this.activity.findViewById(R.id.mylive_activity_radio_live_line);
        this.viewPager = (ViewPager) this.activity.findViewById(R.id.mylive_pager);
        // Page changes go to the activity, which moves the radios to match.
        this.viewPager.setOnPageChangeListener(this.activity);
    }

    public void setFragments(ArrayList<TabDelegate> tabs) {
        // Visibility is decided on the raw list size, before unavailable tabs are filtered out, so
        // two delegates show the radio bar even if fewer fragments result.
        updateTabVisibility(tabs);
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        Iterator<TabDelegate> it = tabs.iterator();
        while (it.hasNext()) {
            TabDelegate tab = it.next();
            // Skips null delegates, unavailable ones, and ones whose fragment is missing or not a
            // BaseFragment; list order becomes page order.
            if (tab != null && tab.isAvailable()) {
                TabStructure tabItem = tab.getTabStructure();
                if (tabItem.fragment != null && ((Object) tabItem.fragment instanceof BaseFragment)) {
                    fragmentList.add((BaseFragment) (Object) tabItem.fragment);
                }
            }
        }
        // With no usable fragment the pager keeps whatever adapter it already had.
        if (fragmentList.size() != 0) {
            this.fragments = new BaseFragment[fragmentList.size()];
            for (int i = 0; i < fragmentList.size(); i++) {
                this.fragments[i] = fragmentList.get(i);
            }
            // A new adapter is built on every call, with page i backed by fragments[i].
            TabPagerAdapter adapter = new TabPagerAdapter(this.activity.getSupportFragmentManager(), (Fragment[]) this.fragments);
            this.viewPager.setAdapter(adapter);
        }
    }

    private void updateTabVisibility(ArrayList<TabDelegate> tabs) {
        // Any count but two hides the radio bar; for example, one tab leaves the bar gone and sets
        // isMyLive to true.
        if (tabs == null || tabs.size() != 2) {
            this.radioGroupRoot.setVisibility(View.GONE);
            TbadkCoreApplication.isMyLive = true;
            return;
        }
        // The first tab is preselected each time a two-tab list arrives.
        this.radioGroupRoot.setVisibility(View.VISIBLE);
        selectTab(0);
    }

    // Ids 0 and 1 each check one radio, uncheck the other and show only its own underline;
    // INVISIBLE keeps the hidden line's space. Other ids do nothing.
    public void selectTab(int tabId) {
        if (tabId == 0) {
            this.myPhotoRadio.setChecked(true);
            this.myPhotoLine.setVisibility(View.VISIBLE);
            this.liveRadio.setChecked(false);
            this.liveLine.setVisibility(View.INVISIBLE);
        } else if (tabId == 1) {
            this.myPhotoRadio.setChecked(false);
            this.myPhotoLine.setVisibility(View.INVISIBLE);
            this.liveRadio.setChecked(true);
            this.liveLine.setVisibility(View.VISIBLE);
        }
    }

    /** The edit button reads 完成 while the tabs are being edited, else 编辑. */
    public void setEditState(boolean editing) {
        this.editButton.setText(editing ? R.string.done : R.string.mylive_edit);
    }

    public void setCurrentPage(int page) {
        // Pages outside 0..1 are ignored even if the adapter holds more; setCurrentPage(2) does
        // nothing.
        if (page >= 0 && page <= 1) {
            this.viewPager.setCurrentItem(page);
        }
    }

    // Separate from the constructor, so the activity decides when radio changes start reaching
    // onCheckedChanged.
    public void bindRadioListener() {
        this.radioGroup.setOnCheckedChangeListener(this.activity);
    }

    public void onChangeSkinType(int skinType) {
        // Skin type 1 turns night mode on; any other value turns it off.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        if (this.noNetworkView != null) {
            this.noNetworkView.onChangeSkinType(this.activity.getPageContext(), skinType);
        }
        // Each non-null fragment receives the same skin type.
        if (this.fragments != null) {
            for (BaseFragment fragment : this.fragments) {
                if (fragment != null) {
                    fragment.onChangeSkinType(skinType);
                }
            }
        }
    }

    // Pages over a fixed fragment array and tells each BaseFragment when it becomes or stops being
    // the primary page.
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragmentArray;
        /**
         * -1 means no page has been primary yet.
         */
        private int mPrimaryPosition = -1;

        public TabPagerAdapter(FragmentManager fm, Fragment[] fragmentArray) {
            super(fm);
            this.fragmentArray = fragmentArray;
        }

        @Override
        public int getCount() {
            return this.fragmentArray.length;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragmentArray[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the base result, which treats every page as unchanged, so a new page set
            // needs a new adapter.
            return super.getItemPosition(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // setPrimaryItem repeats for the same page; this check acts only on a change, e.g.
            // moving from 0 to 1 calls setPrimary(false) on page 0 and setPrimary(true) on page 1.
            if (this.mPrimaryPosition != position) {
                // Skipped on the first change, when no earlier page exists.
                if (this.mPrimaryPosition != -1) {
                    ((BaseFragment) getItem(this.mPrimaryPosition)).setPrimary(false);
                }
                this.mPrimaryPosition = position;
                ((BaseFragment) object).setPrimary(true);
            }
            super.setPrimaryItem(container, position, object);
        }
    }
}
