/*
 * Builds the live guide screen for GotoLiveGuideActivity. The constructor inflates the layout,
 * sets it as the activity's content, adds a back button and title to the navigation bar, and
 * attaches a GuideAdapter to the list. Later calls only feed the adapter, repaint for a skin
 * change or switch the list's visibility. Every method uses views found in the constructor, so it
 * must run first.
 */
package com.baidu.tieba.photolive.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.photolive.adapter.GuideAdapter;
import com.baidu.tieba.photolive.photolive.GotoLiveGuideActivity;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

import tbclient.TWGuideDesc;

/**
 * Live guide screen: a navigation bar over the list of guide entries. The constructor installs the
 * layout as the activity's content view. The unread count is the adapter's count of new links.
 */
public class LiveGuideView
{
  private GotoLiveGuideActivity activity;
  private GuideAdapter adapter;
  private BdListView listView;
  private NavigationBar navBar;
  private ViewGroup mRootView;
  
  public LiveGuideView(GotoLiveGuideActivity guideActivity)
  {
    this.activity = guideActivity;
    // With a null parent, the root's layout_ attributes in the XML are not applied.
    this.mRootView = ((ViewGroup)LayoutInflater.from(this.activity).inflate(R.layout.gotolive_guide_activity, null));
    this.activity.setContentView(this.mRootView);
    this.navBar = ((NavigationBar)this.mRootView.findViewById(R.id.navigation_bar));
    this.navBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
    this.navBar.setTitleText(R.string.live_guide);
    this.listView = ((BdListView)this.mRootView.findViewById(R.id.guide_listview));
    this.adapter = new GuideAdapter(this.activity);
    this.listView.setAdapter(this.adapter);
  }
  
  /**
   * A null list keeps the entries shown.
   */
  public void setData(List<TWGuideDesc> list)
  {
    this.adapter.setData(list);
    // The list redraws with whatever the adapter now holds.
    this.adapter.notifyDataSetChanged();
  }
  
  public int getUnreadCount()
  {
    // Read from the adapter on each call, so it reflects the last setData.
    return this.adapter.getNewCount();
  }
  
  public void onChangeSkinType(int skinType)
  {
    this.navBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    // The adapter is notified so the rows rebind with the new skin.
    this.adapter.notifyDataSetChanged();
  }
  
  public View getRootView()
  {
    return this.mRootView;
  }
  
  public View getContentView()
  {
    // Returns the list, not the root. setContentVisibility acts on it alone and leaves the
    // navigation bar shown.
    return this.listView;
  }
  
  public void setContentVisibility(int visibility)
  {
    this.listView.setVisibility(visibility);
  }
}
