/*
 * Shows the rule strings passed in the launching Intent under "datas" as a list beneath a
 * navigation bar. The bar's back button closes the screen. If the extra is missing the activity
 * finishes at once. Skin changes are reapplied to the inflated tree and to the navigation bar.
 */
package com.baidu.tieba.photolive.headlines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.headlines.view.RulesAdapter;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

public class PhotoLiveHeadlineRulesActivity extends BaseActivity<PhotoLiveHeadlineRulesActivity> implements View.OnClickListener {

    private RulesAdapter adapter;
    NavigationBar navigationBar;
    private View backButton;

    private BdListView listView;

    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRootView = LayoutInflater.from(getPageContext().getPageActivity()).inflate(R.layout.photo_live_headline_rules_activity, null);
        setContentView(mRootView);

        listView = (BdListView) mRootView.findViewById(R.id.rules_list);
        navigationBar = (NavigationBar) mRootView.findViewById(R.id.navigation_bar);
        // The returned view is kept so that onClick can tell the back button apart from other
        // clicks by identity.
        backButton = navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, this);
        navigationBar.setTitleText(R.string.photo_live_headline_rules_title);

        // The extra must be an ArrayList of strings. When it is null there is nothing to show, so
        // the activity finishes, although the rest of onCreate still runs.
        ArrayList<String> datas = getIntent().getStringArrayListExtra("datas");
        if (null != datas) {
            adapter = new RulesAdapter(getPageContext(), datas);
            listView.setAdapter(adapter);
        } else {
            finish();
        }

        adjustResizeForSoftInput();
    }

    @Override
    public void onClick(View view) {
        // The base handling runs for every click, and only the back button finishes the screen.
        super.onClick(view);
        if (view == backButton) {
            finish();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // Applies the skin to the whole inflated layout; the navigation bar is then updated
        // separately with the new skin type.
        SkinUtils.applySkin(getPageContext(), mRootView);
        navigationBar.onChangeSkinType(getPageContext(), skinType);
    }
}
