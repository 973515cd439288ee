/*
 * Builds the host PK list screen for a HostPKListActivity and fills it from a GetPKResultList
 * response. The constructor inflates the layout and installs it as the activity's content. It then
 * finds the navigation bar and list and prepares a header holding two description lines. setPkData
 * attaches that header to the list, writes the description into it, and hands the PK entries and
 * the in-list flag to a PkListAdapter before setting it on the list. onChangeSkinType reapplies
 * the skin to the navigation bar and the header.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.adapter.PkListAdapter;
import com.baidu.tieba.photolive.photolive.HostPKListActivity;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

import tbclient.GetPKResultList.DataRes;

public class HostPkListView
{
  private HostPKListActivity activity;
  private PkListAdapter adapter;
  private TextView describeView1;
  private TextView describeView2;
  private View headerView;
  private BdListView listView;
  private Context mContext;
  private ViewGroup mRootView;
  private NavigationBar navBar;
  
  public HostPkListView(HostPKListActivity hostActivity)
  {
    this.activity = hostActivity;
    this.mContext = this.activity.getPageContext().getPageActivity();
    this.mRootView = ((ViewGroup)LayoutInflater.from(this.mContext).inflate(R.layout.host_pk_list_activity, null));
    this.activity.setContentView(this.mRootView);
    this.navBar = ((NavigationBar)this.mRootView.findViewById(R.id.navigation_bar));
    this.listView = ((BdListView)this.mRootView.findViewById(R.id.pk_listview));
    this.adapter = new PkListAdapter(this.activity, this.listView);
    // Inflated against the list with attachToRoot false, so the list's layout parameters are used;
    // the header is only added to the list in setPkData.
    this.headerView = LayoutInflater.from(this.mContext).inflate(R.layout.host_pk_list_header, this.listView, false);
    this.describeView1 = ((TextView)this.headerView.findViewById(R.id.pk_describe));
    this.describeView2 = ((TextView)this.headerView.findViewById(R.id.pk_describe2));
    initNavBar();
  }
  
  private void initNavBar()
  {
    this.navBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
    this.navBar.setTitleText(R.string.pk_title);
  }
  
  public void onChangeSkinType(int skinType)
  {
    this.navBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    SkinUtils.applySkin(this.activity.getPageContext(), this.headerView);
  }
  
  public View getView()
  {
    return this.mRootView;
  }
  
  /**
   * Changes only the navigation bar's background. mutate() gives this drawable its own state, so
   * the alpha does not spread to other views that share the same resource. Alpha uses the usual
   * range of 0 (transparent) to 255 (opaque).
   */
  public void setBackgroundAlpha(int alpha)
  {
    Drawable background = this.navBar.getBackground();
    if (background != null) {
      background.mutate().setAlpha(alpha);
    }
  }
  
  public void setPkData(DataRes dataRes)
  {
    boolean inList = true;
    // A null response or a null list leaves the screen as it was, with the header still detached
    // and no adapter set.
    if ((dataRes == null) || (dataRes.pk_list == null)) {
      return;
    }
    // The bar starts fully transparent whenever data is shown.
    setBackgroundAlpha(0);
    String[] parts;
    if (dataRes.describe != null)
    {
      // the description holds up to two lines separated by "_"
      parts = dataRes.describe.split("_");
      // For "a_b" both lines are set, and for "a" only the first. For "a_b_c" the length is 3, so
      // only the first line is set and the second keeps its earlier text.
      this.describeView1.setText(parts[0]);
      if (parts.length == 2) {
        this.describeView2.setText(parts[1]);
      }
    }
    this.listView.setVisibility(View.VISIBLE);
    // The header goes on before the adapter is set at the end of this method.
    this.listView.addHeaderView(this.headerView);
    List pkList = dataRes.pk_list;
    // Any value other than 1 counts as not in the list.
    if (dataRes.in_list.intValue() != 1) {
      inList = false;
    }
    this.adapter.setData(pkList, inList);
    this.listView.setAdapter(this.adapter);
  }
}
