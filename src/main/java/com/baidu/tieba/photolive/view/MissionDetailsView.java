/*
 * Builds and drives the mission-details screen of MissonDetailsActivity: an anchor header with
 * portrait, name and level icon, a profit section with two five-column grids, and a task list. A
 * second navigation bar takes over when there is no network. The constructor inflates everything,
 * sends clicks to the activity as the shared OnClickListener, and puts the head and profit views
 * above the list and a footer below it. bindData feeds an AnchorProfitData into the three adapters
 * and the header fields. Scrolling fades in the main bar's background through updateAlphaOnScroll
 * and setHeaderAlpha.
 */
package com.baidu.tieba.photolive.view;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.live.LiveLevelHelper;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.adapter.MissionDetailsAdapter;
import com.baidu.tieba.photolive.adapter.ProfitAdapter;
import com.baidu.tieba.photolive.anchor.AnchorProfitData;
import com.baidu.tieba.photolive.photolive.MissonDetailsActivity;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.GoodGridView;

import java.util.List;

public class MissionDetailsView
  extends BaseView<MissonDetailsActivity>
{
  private MissonDetailsActivity activity;
  private TextView actionButton;
  private MissionDetailsAdapter adapter;
  private ImageView arrowIcon;
  private LinearLayout arrowInfoLayout;
  private TextView arrowInfoText;
  private FrameLayout contentLayout;
  private TextView describeText;
  /**
   * Guards against adding the two header views twice; only the constructor sets it.
   */
  private boolean headerAdded = false;
  private View headView;
  private View footerView;
  private ImageView levelIcon;
  private GoodGridView levelProfitGrid;
  private ProfitAdapter levelProfitAdapter;
  private BdListView listView;
  private NavigationBar navBar;
  private View navBackButton;
  private TextView nameText;
  private NavigationBar noNetworkBar;
  private View noNetworkBackButton;
  private GoodGridView otherLevelProfitGrid;
  private ProfitAdapter otherLevelProfitAdapter;
  private RelativeLayout portraitLayout;
  private HeadImageView portraitView;
  private View profitView;
  private LinearLayout rootLayout;
  
  public MissionDetailsView(MissonDetailsActivity detailsActivity)
  {
    super(detailsActivity.getPageContext());
    this.activity = detailsActivity;
    // The layout must be installed first, because the activity's findViewById calls below search
    // this tree.
    this.activity.setContentView(R.layout.misson_details_view);
    this.rootLayout = ((LinearLayout)this.activity.findViewById(R.id.root_layout));
    this.noNetworkBar = ((NavigationBar)this.activity.findViewById(R.id.nonetwork_navigation_bar));
    this.noNetworkBar.showBottomLine(false);
    // The no-network bar has its own back button, which the activity reaches through
    // getNoNetworkBackButton.
    this.noNetworkBackButton = this.noNetworkBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, this.activity);
    this.noNetworkBar.setTitleText(R.string.misson_details_title);
    // A plain TextView placed at the right of the main bar as a text button; its clicks go to the
    // activity.
    this.actionButton = new TextView(this.activity.getPageContext().getPageActivity());
    this.actionButton.setGravity(Gravity.CENTER_VERTICAL);
    // getDimension returns a float in pixels, and the cast truncates it to whole pixels for the
    // right padding.
    this.actionButton.setPadding(0, 0, (int)this.activity.getResources().getDimension(R.dimen.ds16), 0);
    // The size is in pixels, because getDimension already returns pixels.
    this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.ds42));
    this.actionButton.setText(R.string.anchor_live_button_text);
    this.actionButton.setOnClickListener(this.activity);
    DrawableHelper.setTextColors(this.actionButton, R.color.s_back_black, R.color.s_back_onText);
    this.contentLayout = ((FrameLayout)this.activity.findViewById(R.id.activity_misson_details_content));
    this.navBar = ((NavigationBar)this.activity.findViewById(R.id.navigation_bar));
    this.navBar.showBottomLine(false);
    this.navBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.actionButton, this.activity);
    this.navBar.setTitleText(R.string.misson_details_title);
    this.navBackButton = this.navBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, this.activity);
    this.listView = ((BdListView)this.activity.findViewById(R.id.misson_details_list));
    this.footerView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.misson_details_footer, null);
    this.adapter = new MissionDetailsAdapter(this.activity);
    this.listView.setAdapter(this.adapter);
    this.headView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.misson_details_head_view, null, false);
    this.portraitLayout = ((RelativeLayout)this.headView.findViewById(R.id.portrait_info));
    this.portraitView = ((HeadImageView)this.headView.findViewById(R.id.portrait));
    this.portraitView.setAutoChangeStyle(true);
    this.portraitView.setIsRound(true);
    this.portraitView.setGifIconSupport(false);
    this.levelIcon = ((ImageView)this.headView.findViewById(R.id.level_item));
    this.nameText = ((TextView)this.headView.findViewById(R.id.userName));
    this.profitView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.misson_details_profit_view, null);
    this.describeText = ((TextView)this.profitView.findViewById(R.id.profit_describe));
    this.levelProfitGrid = ((GoodGridView)this.profitView.findViewById(R.id.level_profit));
    this.otherLevelProfitGrid = ((GoodGridView)this.profitView.findViewById(R.id.other_level_profit));
    // Both grids place five items per row with the vertical scrollbar hidden.
    this.levelProfitGrid.setNumColumns(5);
    this.levelProfitGrid.setVerticalScrollBarEnabled(false);
    this.otherLevelProfitGrid.setNumColumns(5);
    this.otherLevelProfitGrid.setVerticalScrollBarEnabled(false);
    this.levelProfitAdapter = new ProfitAdapter(this.activity);
    this.otherLevelProfitAdapter = new ProfitAdapter(this.activity);
    this.levelProfitGrid.setAdapter(this.levelProfitAdapter);
    this.otherLevelProfitGrid.setAdapter(this.otherLevelProfitAdapter);
    this.arrowIcon = ((ImageView)this.profitView.findViewById(R.id.open_arrow_icon));
    this.arrowInfoLayout = ((LinearLayout)this.profitView.findViewById(R.id.open_arrow_icon_info));
    this.arrowInfoText = ((TextView)this.profitView.findViewById(R.id.open_arrow_icon_text));
    this.arrowInfoLayout.setOnClickListener(this.activity);
    // Every scroll callback recomputes the bar's alpha from the header's current position.
    this.listView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
      {
        MissionDetailsView.this.updateAlphaOnScroll();
      }
      
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {}
    });
    if (!this.headerAdded)
    {
      this.listView.addHeaderView(this.headView);
      this.listView.addHeaderView(this.profitView);
      this.headerAdded = true;
    }
    // Tapping any cell in either grid logs a stat event and opens photo live; the position is not
    // used.
    this.levelProfitGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        TiebaStatic.log("c10780");
        MissionDetailsView.this.activity.openPhotoLive();
      }
    });
    this.otherLevelProfitGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        TiebaStatic.log("c10776");
        MissionDetailsView.this.activity.openPhotoLive();
      }
    });
    // The footer goes below all list rows.
    this.listView.addFooterView(this.footerView);
  }
  
  /**
   * Logs a stat event only for levels 2, 4, 8, 12 and 16; any other level logs nothing.
   */
  private void logLevelStat(int level)
  {
    switch (level)
    {
    case 2: 
      TiebaStatic.log("c10773");
      break;
    case 4: 
      TiebaStatic.log("c10785");
      break;
    case 8: 
      TiebaStatic.log("c10777");
      break;
    case 12: 
      TiebaStatic.log("c10783");
      break;
    case 16: 
      TiebaStatic.log("c10782");
      break;
    default: 
      break;
    }
  }
  
  /**
   * Grades 1 to 7 each get their icon; any other grade leaves the current icon in place.
   */
  private void setLevelIcon(int grade)
  {
    switch (grade)
    {
    case 1: 
      DrawableHelper.setSkinResource(this.levelIcon, R.drawable.icon_live_grade1);
      break;
    case 2: 
      DrawableHelper.setSkinResource(this.levelIcon, R.drawable.icon_live_grade2);
      break;
    case 3: 
      DrawableHelper.setSkinResource(this.levelIcon, R.drawable.icon_live_grade3);
      break;
    case 4: 
      DrawableHelper.setSkinResource(this.levelIcon, R.drawable.icon_live_grade4);
      break;
    case 5: 
      DrawableHelper.setSkinResource(this.levelIcon, R.drawable.icon_live_grade5);
      break;
    case 6: 
      DrawableHelper.setSkinResource(this.levelIcon, R.drawable.icon_live_grade6);
      break;
    case 7: 
      DrawableHelper.setSkinResource(this.levelIcon, R.drawable.icon_live_grade7);
      break;
    default: 
      break;
    }
  }
  
  /**
   * A null profitData changes nothing, not even the name. The raw current level feeds the stat log
   * and all three adapters, while the icon uses the grade that LiveLevelHelper maps it to. All
   * three adapters are notified at the end so they redraw with the new data.
   */
  public void bindData(AnchorProfitData profitData, String userName)
  {
    if (profitData != null)
    {
      this.nameText.setText(userName);
      this.adapter.setData(profitData.getTaskItems());
      this.levelProfitAdapter.setData(profitData.getNextLevelItems());
      this.otherLevelProfitAdapter.setData(profitData.getLaterLevelItems());
      int grade = LiveLevelHelper.GradeMapper.toGrade(profitData.getCurrentLevel());
      logLevelStat(profitData.getCurrentLevel());
      setLevelIcon(grade);
      this.adapter.setLevel(profitData.getCurrentLevel());
      this.levelProfitAdapter.setAnchorLevel(profitData.getCurrentLevel());
      this.otherLevelProfitAdapter.setAnchorLevel(profitData.getCurrentLevel());
      this.describeText.setText(profitData.getTipText());
      this.arrowInfoText.setText(profitData.getTipSubText());
      this.levelProfitAdapter.notifyDataSetChanged();
      this.adapter.notifyDataSetChanged();
      this.otherLevelProfitAdapter.notifyDataSetChanged();
    }
  }
  
  public TextView getActionButton()
  {
    return this.actionButton;
  }
  
  public View getArrowInfoLayout()
  {
    return this.arrowInfoLayout;
  }
  
  public View getNavBackButton()
  {
    return this.navBackButton;
  }
  
  public View getNoNetworkBackButton()
  {
    return this.noNetworkBackButton;
  }
  
  public View getRootView()
  {
    return this.rootLayout;
  }
  
  public void loadPortrait(String portrait)
  {
    // When StringUtils.isNull reports the portrait as null, no load starts and the current image
    // stays.
    if (!StringUtils.isNull(portrait)) {
      this.portraitView.startLoad(portrait, 12, false);
    }
  }
  
  public void notifyAdapterChanged()
  {
    this.adapter.notifyDataSetChanged();
  }
  
  public void onChangeSkinType(int skinType)
  {
    // Applies the skin to the whole tree, then to both bars, then sets the header background and
    // the portrait frame for the new skin type.
    SkinUtils.applySkin(this.activity.getPageContext(), this.rootLayout);
    this.navBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    this.noNetworkBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    DrawableHelper.setSkinBackground(this.headView, R.drawable.pic_anchor_bg, skinType);
    this.activity.getLayoutMode().onModeChanged(this.profitView);
    this.activity.getLayoutMode().onModeChanged(this.headView);
    DrawableHelper.setSkinResource(this.portraitLayout, R.drawable.bg_mycenter_avatar);
  }
  
  public void setAdapterLevel(int count)
  {
    // Forwards count to the task adapter as its completed count.
    this.adapter.setCompletedCount(count);
  }
  
  public void setHeaderAlpha(float ratio)
  {
    // Ratio 0 gives alpha 0 (transparent) and 1 gives 255 (opaque). A ratio of 0.5 gives 127,
    // because the cast truncates 127.5.
    int alpha = (int)(255.0F * ratio);
    Drawable background = this.navBar.getBackground();
    if (background != null) {
      background.mutate().setAlpha(alpha);
    }
  }
  
  public void setItemClickListener(MissionDetailsAdapter.ItemClickListener listener)
  {
    this.adapter.setOnItemClickListener(listener);
  }
  
  public void setLevelIds(List<Integer> ids)
  {
    // A null or empty list is ignored, so completed ids given earlier stay in the adapter.
    if ((ids != null) && (ids.size() > 0)) {
      this.adapter.setCompletedIds(ids);
    }
  }
  
  public void setOtherLevelExpanded(boolean expanded)
  {
    // Shows or hides the second grid and turns the arrow to match; GONE also removes the grid's
    // space.
    if (expanded)
    {
      this.otherLevelProfitGrid.setVisibility(View.VISIBLE);
      DrawableHelper.setSkinResource(this.arrowIcon, R.drawable.icon_mine_arrow_up);
      return;
    }
    this.otherLevelProfitGrid.setVisibility(View.GONE);
    DrawableHelper.setSkinResource(this.arrowIcon, R.drawable.icon_mine_arrow_down);
  }
  
  public void showNoNetwork(boolean noNetwork)
  {
    // No-network mode shows only the plain bar. Leaving it restores the main bar at alpha 0,
    // matching an unscrolled header.
    if (noNetwork)
    {
      this.noNetworkBar.setVisibility(View.VISIBLE);
      this.navBar.setVisibility(View.GONE);
      this.listView.setVisibility(View.GONE);
      this.contentLayout.setVisibility(View.GONE);
      return;
    }
    this.noNetworkBar.setVisibility(View.GONE);
    this.navBar.setVisibility(View.VISIBLE);
    setHeaderAlpha(0.0F);
    this.listView.setVisibility(View.VISIBLE);
    this.contentLayout.setVisibility(View.VISIBLE);
  }
  
  // Fades the navigation bar background in as the header scrolls out of view.
  public boolean updateAlphaOnScroll()
  {
    // scrollRange is how far the header can move before it is covered down to the bar's height.
    // Example: a 400 px header and a 100 px bar give a range of 300. A header top of -150 means
    // 150 scrolled, so the ratio is 0.5 and alpha is 127. A top of -450 gives 1.5, which is capped
    // at 1.
    int scrollRange = this.headView.getMeasuredHeight() - this.navBar.getMeasuredHeight();
    int scrolled = -this.headView.getTop();
    // A positive top, with the header pushed down, returns false and leaves the alpha unchanged.
    if (scrolled < 0) {
      return false;
    }
    float ratio;
    if ((scrolled > 0) && (scrollRange > 0)) {
      ratio = scrolled * 1.0F / scrollRange;
    } else {
      // A range of zero or less with some scroll gives full opacity; no scroll at all is forced to
      // 0 just below.
      ratio = 1.0F;
    }
    if (scrolled == 0) {
      ratio = 0.0F;
    }
    setHeaderAlpha(ratio > 1.0F ? 1.0F : ratio);
    return true;
  }
}
