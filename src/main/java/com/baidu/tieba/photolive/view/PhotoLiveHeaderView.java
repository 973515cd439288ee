/*
 * Builds and drives the header at the top of a photo-live thread list: the host's avatar, name,
 * cover, fan and comment counts, labels, announcement, god info, level icon and unlocked profit
 * cards. setPbData and setProfitData fill these views from thread and profit data. A Handler with
 * four message codes shows or hides a separately supplied navigation bar and starts the
 * announcement marquee. Whether the header is still the list's first child, and how far it sits
 * under the bar, decides whether the bar and the host icon are shown. Many branches depend on
 * isHost, so setHostAccount should run before data is applied, and setNavigationBar,
 * setHostIconView and setStateProvider must run before any navigation or scroll method, since
 * those fields are used without null checks.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.coreExtra.view.ExpressionData;
import com.baidu.tbadk.util.BdListViewHelper;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.photolive.util.LiveCoverViewUtil;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.view.SpannableTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tbclient.GodInfo;
import tbclient.LiveCoverStatus;
import tbclient.TwAnchorProfitItem;

public class PhotoLiveHeaderView {
    private NavigationBar mNavigationBar;
    private TextView attentionCountView;
    private LinearLayout missionProfitLayout;
    private TextView godInfoContent;
    private View godInfoLayout;
    private HeadImageView hostHeadView;
    private ImageView hostIconView;
    private LabelViewContainer expressionContainer;
    private PhotoLiveActivity activity;
    /**
     * Maps anchor levels to grade drawables; only the keys put in the static block below (2, 4, 8
     * up to 24) have an icon.
     */
    private static SparseIntArray gradeIcons = new SparseIntArray();
    private ImageView closeAnnouncementIcon;
    private TextView coverVerifyPrompt;
    private TextView readCountPrompt;
    private TextView commentCountView;
    private View goIcon;
    private TextView attentionTextView;
    private TextView fansNicknameView;
    private RelativeLayout expressionView;
    private View headerTopView;
    private PhotoLiveView.AlphaListener headerListener;
    private Context mContext;
    private ImageView levelIcon;
    private TextView hostIntroView;
    List<TwAnchorProfitItem> profitItems;
    private View defCoverLayout;
    private TextView announcementContent;
    private TextView hostName;
    private TbImageView hostSexView;
    private TbImageView coverView;
    private UserIconBox hostIconBox;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private View announcementLayout;

    /**
     * Set when hideNavInternal gets past its early return, and cleared by showNav.
     */
    private boolean isNavHidden = false;
    @Deprecated private float scrollOffset = 0.0f;
    private String hostAccount;
    /**
     * Holds the level from whichever of setProfitData, setPbData or setAnchorLevel ran last;
     * isHostLevelVisible accepts only 2 to 16.
     */
    private int anchorLevel = 0;
    private View receiveMissionView;
    private ViewGroup hostMissionLayout;

    /**
     * Message codes: 1 shows the bar, 2 hides it unless handleScrollState already settled the
     * state, 3 checks whether the header is still on screen, and 4 starts the announcement
     * marquee. Returning false for other codes lets the Handler fall back to its own
     * handleMessage.
     */
    private final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            boolean result = true;
            // A show or hide request that arrives while the bar is still sliding is re-posted
            // every 100 ms until the animation ends, so a new slide never cuts into a running one.
            if ((msg.what == 1 || msg.what == 2) && isNavAnimating()) {
                // Wait animation to finish.
                mHandler.sendEmptyMessageDelayed(msg.what, 100);
            } else {
                switch (msg.what) {
                case 1:
                    showNav();
                    // For a host whose header is still in view, a hidden host icon is restored
                    // once the bar is back; updateHostIconVisibility still keeps it invisible
                    // outside levels 2 to 16.
                    if (isHost() && !isHeaderScrolledOff() && !hostIconView.isShown()) {
                        updateHostIconVisibility();
                    }
                    break;
                case 2:
                    if (!handleScrollState()) {
                        hideNav();
                    }
                    break;

                case 3:
                    // If the header has gone fully under the bar, the bar is dropped without
                    // animation; otherwise the header is made visible again.
                    if (!isHeaderOnScreen()) {
                        hideNavImmediately();
                    } else {
                        showHeader();
                    }
                    break;
                case 4:
                    LiveCoverViewUtil.enableMarquee(announcementContent);
                    break;
                default:
                    result = false;
                }
            }
            return result;
        }
    };

    /**
     * Uses the Looper of the thread that builds this object, so every message runs on that thread.
     */
    private final Handler mHandler = new Handler(handlerCallback);
    private boolean hasPendingUpdate = false;
    private View headerView;

    static {
        gradeIcons.put(2, R.drawable.icon_live_grade1);
        gradeIcons.put(4, R.drawable.icon_live_grade2);
        gradeIcons.put(8, R.drawable.icon_live_grade3);
        gradeIcons.put(12, R.drawable.icon_live_grade4);
        gradeIcons.put(16, R.drawable.icon_live_grade5);
        gradeIcons.put(20, R.drawable.icon_live_grade6);
        gradeIcons.put(24, R.drawable.icon_live_grade7);

    }

    public PhotoLiveHeaderView(PhotoLiveActivity activity) {
        this.activity = activity;
        mContext = activity.getPageContext().getPageActivity();
        // Inflated with no parent, so the caller attaches the view to the list itself.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.photo_live_header_view, null);
        headerTopView = headerView.findViewById(R.id.header_top_view);
        // The top spacer takes the default list header height, so the header's content starts at
        // the same offset as other default headers.
        headerTopView.getLayoutParams().height = BdListViewHelper.getHeaderHeight(BdListViewHelper.HeadType.DEFAULT);
        hostHeadView = (HeadImageView) headerView.findViewById(R.id.host_head_view);
        hostHeadView.setAutoChangeStyle(true);
        hostHeadView.setIsRound(true);
        hostHeadView.setGifIconSupport(false);
        hostHeadView.setEvent(new TbImageView.ImageLoadListener() {
            @Override
            public void onComplete(String url, boolean isCircle) {
                // The border is drawn only when the avatar loaded as a circle; its color and width
                // come from resources.
                if (isCircle) {
                    hostHeadView.setDrawBorder(true);
                    hostHeadView.setBorderColor(mContext.getResources().getColor(2131427556));
                    hostHeadView.setBorderWidth(ScreenUtils.getDimens(mContext, 2131165254));
                }
            }

            @Override
            public void onCancel() {
            }
        });

        DrawableHelper.setDrawableResource(headerView.findViewById(R.id.top_background_with_shadow),
                R.drawable.photo_live_header_view_top_background_with_shadow);

        DrawableHelper.setDrawableResource(headerView.findViewById(R.id.bottom_background_with_shadow),
                R.drawable.photo_live_header_view_bottom_background_with_shadow);

        hostName = (TextView) headerView.findViewById(R.id.host_name);

        hostSexView = (TbImageView) headerView.findViewById(R.id.host_sex);

        coverView = (TbImageView) headerView.findViewById(R.id.photo_live_cover);
        coverView.setDefaultScaleType(ImageView.ScaleType.FIT_XY);
        coverView.setDefaultResource(R.drawable.fengmian_morentu);
        coverView.setDefaultErrorResource(R.drawable.fengmian_morentu);
        coverView.setGifIconSupport(false);

        attentionCountView = (TextView) headerView.findViewById(R.id.attention_count);
        levelIcon = (ImageView) headerView.findViewById(R.id.level_icon);

        hostIntroView = (TextView) headerView.findViewById(R.id.host_intro);

        fansNicknameView = (TextView) headerView.findViewById(R.id.fans_nickname);
        fansNicknameView.setCompoundDrawablesWithIntrinsicBounds(
                (DrawableHelper.getDrawable(R.drawable.icon_pb_fengsi_c)), null, null, null);

        commentCountView = (TextView) headerView.findViewById(R.id.comment_count);

        attentionTextView = (TextView) headerView.findViewById(R.id.attention_text_view);

        expressionContainer = (LabelViewContainer) headerView.findViewById(R.id.expression_container);
        expressionContainer.setCellHeight((int) this.activity.getResources().getDimension(2131165367));
        goIcon = headerView.findViewById(R.id.go_icon);
        expressionView = (RelativeLayout) headerView.findViewById(R.id.expression_view);
        commentCountView.setCompoundDrawablesWithIntrinsicBounds(
                (DrawableHelper.getDrawable(R.drawable.icon_pb_pinglun_a)), null, null, null);

        hostIconBox = (UserIconBox) headerView.findViewById(R.id.host_icon_box);
        coverVerifyPrompt = (TextView) headerView.findViewById(R.id.cover_verify_prompt);
        defCoverLayout = headerView.findViewById(R.id.def_cover_layout);

        readCountPrompt = (TextView) headerView.findViewById(R.id.read_count_prompt);
        readCountPrompt.setCompoundDrawablesWithIntrinsicBounds(
                (DrawableHelper.getDrawable(R.drawable.icons_pb_yanjing)), null, null, null);

        announcementLayout = headerView.findViewById(R.id.announcement_layout);
        announcementContent = (TextView) headerView.findViewById(R.id.announcement_content);
        closeAnnouncementIcon = (ImageView) headerView.findViewById(R.id.close_announcement);
        
        godInfoLayout = headerView.findViewById(R.id.god_info_layout);
        godInfoContent = (TextView) headerView.findViewById(R.id.god_info_content);

        hostMissionLayout = (ViewGroup) headerView.findViewById(R.id.header_host_mission);
        missionProfitLayout = (LinearLayout) hostMissionLayout.findViewById(R.id.mission_profit_layout);
        receiveMissionView = hostMissionLayout.findViewById(R.id.receive_mission);

        View headerBottomView = headerView.findViewById(R.id.header_bottom_view);
        // The empty listener makes the bottom area clickable, so taps on it are consumed here and
        // do not reach the list row underneath.
        headerBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击事件
            }
        });

    }

    private void updateHostIconVisibility() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        hostIconView.setVisibility(isHostLevelVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    // 显示Header
    public void showHeader() {
        headerView.setVisibility(View.VISIBLE);
        hideHostIconIfScrolled();
    }

    // 得到头部View
    public View getHeaderView() {
        return headerView;
    }

    public HeadImageView getHostHeadView() {
        return hostHeadView;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public TextView getAttentionTextView() {
        return attentionTextView;
    }

    public View getAnnouncementLayout() {
        return announcementLayout;
    }

    public View getCloseAnnouncementView() {
        return closeAnnouncementIcon;
    }

    public RelativeLayout getExpressionView() {
        return expressionView;
    }

    public View getHostIconBox() {
        return hostIconBox;
    }

    public ImageView getLevelIcon() {
        return levelIcon;
    }

    public View getReceiveMissionView() {
        return receiveMissionView;
    }

    public void setNavigationBar(NavigationBar nb) {
        mNavigationBar = nb;
    }

    public void setHostIconView(ImageView hostIconView) {
        this.hostIconView = hostIconView;
    }

    /**
     * Must be set before hideHostIconIfScrolled runs, because that method asks this provider
     * whether its more popup is open.
     */
    public void setStateProvider(PhotoLiveNavigationView viewStateProvider) {
        this.stateProvider = viewStateProvider;
    }

    public void setHeaderListener(PhotoLiveView.AlphaListener listener) {
        headerListener = listener;
    }

    // 延迟显示导航栏
    public void showNavDelayed() {
        // A pending hide is cancelled first, so the latest request wins. An already queued show is
        // kept, so repeated calls within 60 ms do not push it back.
        mHandler.removeMessages(2);
        if (!mHandler.hasMessages(1)) {
            mHandler.sendEmptyMessageDelayed(1, 60);
        }
    }

    // 延迟隐藏导航
    public void hideNavDelayed() {
        // Mirrors showNavDelayed but waits 110 ms, and it drops any pending show.
        mHandler.removeMessages(1);
        if (!mHandler.hasMessages(2)) {
            mHandler.sendEmptyMessageDelayed(2, 110);
        }
    }

    // 移除所有待执行消息
    public void cancelPendingMessages() {
        // A null token removes every queued message and callback, including header checks and
        // marquee starts, so no delayed work touches the views afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Unlike cancelPendingMessages, this leaves queued header checks (3) and marquee starts (4) in
     * place.
     */
    public void removeNavMessages() {
        mHandler.removeMessages(2);
        mHandler.removeMessages(1);
    }

    public void scheduleNavCheck() {
        // Calls are not merged: each one queues its own check 100 ms later.
        mHandler.sendEmptyMessageDelayed(3, 100);
    }

    public void setHostAccount(String account) {
        hostAccount = account;
        // The host's bar is pinned visible and any slide is dropped; hideNavInternal also returns
        // early for the host, so it stays up.
        if (isHost()) {
            mNavigationBar.clearAnimation();
            mNavigationBar.setVisibility(View.VISIBLE);
        }
    }

    private void createHideAnimation() {
        // Created on the first animated hide and reused after that.
        this.slideOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_slide_out);
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The bar stays VISIBLE while it slides out and turns GONE only when the animation
                // ends. Clearing the animation then lets isNavAnimating report false again.
                mNavigationBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNavigationBar.setVisibility(View.GONE);
                mNavigationBar.clearAnimation();
            }
        });
    }

    private void createShowAnimation() {
        this.slideInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_slide_in);
        this.slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation here lets isNavAnimating report false, so
                // requests re-posted by messages 1 and 2 can proceed.
                mNavigationBar.setVisibility(View.VISIBLE);
                mNavigationBar.clearAnimation();
            }
        });
    }

    public void onChangeSkinType(int skinType) {
        // Rebuilds the label cells and reapplies the skin mode to the whole header tree.
        expressionContainer.initView();
        activity.getLayoutMode().onModeChanged(headerView);

    }

    // 设置表情标签
    public void setExpressionData(ArrayList<ExpressionData> mExpressionDataList) {
        // A null list leaves the current labels untouched, while an empty list clears them.
        if (mExpressionDataList != null) {
            expressionContainer.clear();
            expressionContainer.setEditable(false);
            expressionContainer.setIsAddViewEditState(true);

            expressionContainer.setShowColumns(1);
            expressionContainer.setMarginRight((int) activity.getResources().getDimension(2131165231));

            // Width left for the labels is the screen width minus three times one dimension and
            // the right margin. Example: a 1080 px screen with 60 px and 30 px gives 1080 − 180 −
            // 30 = 870.
            int width = (int) (ScreenUtils.getScreenWidth(activity.getPageContext().getContext())
                    - 3.0f * activity.getResources().getDimension(2131165307)
                    - activity.getResources().getDimension(2131165231));

            int paddingTop = (int) activity.getResources().getDimension(2131165409);
            expressionContainer.setParentWidth(width);
            expressionContainer.setPaddingTop(paddingTop);
            expressionContainer.setPaddingBottom(paddingTop);
            expressionContainer.setData(mExpressionDataList);
            if (mExpressionDataList.size() == 0) {
                // INVISIBLE keeps the arrow's space when there are no labels.
                goIcon.setVisibility(View.INVISIBLE);
            } else {
                goIcon.setVisibility(View.VISIBLE);
            }
            expressionContainer.initView();
        }
    }

    public void refreshHeader() {
        refreshProfit();
        // Visitors see the follow button; the host does not.
        attentionTextView.setVisibility(isHost() ? View.GONE : View.VISIBLE);
    }

    public void refreshProfit() {
        // Cards appear only for a host at level 2 to 16 with at least one profit item; in every
        // other case the whole mission area is GONE.
        if (isHostLevelVisible() && profitItems != null && profitItems.size() != 0) {
            hostMissionLayout.setVisibility(View.VISIBLE);

            // Clearing first makes each refresh rebuild the cards instead of appending duplicates.
            missionProfitLayout.removeAllViews();
            int itemMargin = ScreenUtils.getDimens(mContext, 2131165335);
            int itemSize = ScreenUtils.getDimens(mContext, 2131165380);

            for (TwAnchorProfitItem item : profitItems) {
                PhotoLiveLockedCardView itemView = new PhotoLiveLockedCardView(mContext);
                HeadImageView iconView = itemView.getIcon();
                iconView.setAutoChangeStyle(true);
                iconView.startLoad(item.icon_unlock_url, 10, false);

                missionProfitLayout.addView(itemView);
                // Read after addView so the margin is set on the params the LinearLayout holds for
                // this card.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.rightMargin = itemMargin;

                itemView.setLayoutSize(itemSize, itemSize);
                itemView.setIconSize(itemSize, itemSize);
                // The lock overlay is half the card size; for example, an 80 px card gets a 40 ×
                // 40 lock.
                itemView.setLockSize(itemSize / 2, itemSize / 2);
            }
        } else {
            hostMissionLayout.setVisibility(View.GONE);
        }
    }

    public void setProfitData(ProfitData data) {
        // Null data changes nothing. Missing anchor info keeps the previous level, but the items
        // are still replaced and redrawn.
        if (data != null) {
            if (data.getAnchorInfo() != null) {
                anchorLevel = data.getAnchorInfo().anchor_level;
            }
            profitItems = data.getProfitItems();
            refreshProfit();
        }
    }

    public boolean isNavAnimating() {
        return isViewAnimating(mNavigationBar);
    }

    private boolean isViewAnimating(View view) {
        if (view != null) {
            Animation a = view.getAnimation();
            if (a != null) {
                // An attached animation that has not started yet, or has already ended, counts as
                // not running.
                return a.hasStarted() && !a.hasEnded();
            }
        }
        return false;
    }

    /**
     * One listener serves all eight views, so it has to tell them apart by the clicked view, which
     * the getters above expose.
     */
    public void setClickListener(View.OnClickListener listener) {
        hostHeadView.setOnClickListener(listener);
        coverView.setOnClickListener(listener);
        attentionTextView.setOnClickListener(listener);
        expressionView.setOnClickListener(listener);
        closeAnnouncementIcon.setOnClickListener(listener);
        hostIconBox.setOnClickListener(listener);
        receiveMissionView.setOnClickListener(listener);
        levelIcon.setOnClickListener(listener);
    }

    // 头部View是否在屏幕上
    public boolean isHeaderOnScreen() {
        // Only a header that is the ListView's first attached child can count as on screen; any
        // other parent or position returns false.
        if (!isHeaderFirstInList()) {
            return false;
        }
        if (headerView.getTop() > 0) {
            return true;
        } else {
            // Example: the bar is shown at 120 px and the header sits at screen y −300 and is 400
            // px tall. Since −300 + 400 = 100 is not above 120, the header counts as off screen.
            int navBarHeight = mNavigationBar.isShown() ? mNavigationBar.getMeasuredHeight() : 0;
            int[] headerViewPos = {-1, -1};
            headerView.getLocationOnScreen(headerViewPos);
            return headerViewPos[1] + headerView.getMeasuredHeight() > navBarHeight;
        }
    }

    private boolean isHeaderFirstInList() {
        boolean result = false;
        ViewParent parent = headerView.getParent();
        if (parent instanceof ListView) {
            ListView listView = (ListView) parent;
            // Identity check against the first child view the list currently holds.
            result = (headerView == listView.getChildAt(0));
        }
        return result;
    }

    // 当前Header是否已经被移除屏幕
    public boolean isHeaderScrolledOff() {
        if (!isHeaderFirstInList()) {
            return false;
        }
        if (headerView.getTop() > 0) {
            return true;
        } else {
            int navBarHeight = mNavigationBar.isShown() ? mNavigationBar.getMeasuredHeight() : 0;
            // With the top at or above the list edge, this is true when the header has moved up
            // more than its own height or its bottom is lower than the bar's height. Example: top
            // −500 with height 400 gives 500 > 400, so true.
            return -headerView.getTop() > headerView.getMeasuredHeight() || headerView.getBottom() > navBarHeight;
        }
    }

    public void hideNav() {
        hideNavInternal(false, false);
    }

    public void hideNavImmediately() {
        hideNavInternal(false, true);
    }

    // 隐藏导航
    public void hideNavInternal(boolean forceDim, boolean immediately) {
        // The listener is dimmed first, even when the bar itself ends up staying.
        if (headerListener != null) {
            headerListener.onDim();
        }

        // The host's bar never hides. A visitor's bar also stays while the header counts as
        // scrolled off unless forceDim is set, and hideNav and hideNavImmediately both pass false.
        if (isHost() || (!forceDim && isHeaderScrolledOff())) {
            return;
        }

        isNavHidden = true;
        // A bar that is already hidden or still sliding is left alone rather than restarted.
        if (mNavigationBar.isShown() && !isNavAnimating()) {
            // 添加动画
            if (immediately) {
                // Used by message 3: the bar vanishes without the slide.
                mNavigationBar.setVisibility(View.GONE);
            } else {
                if (slideOutAnimation == null) {
                    createHideAnimation();
                }

                mNavigationBar.startAnimation(slideOutAnimation);
            }
        }
    }

    public void showNav() {
        isNavHidden = false;
        // Only a bar that was not showing slides in; a bar that is already visible is not animated
        // again.
        boolean wasShown = mNavigationBar.isShown();
        mNavigationBar.setVisibility(View.VISIBLE);

        if (!wasShown) {
            if (slideInAnimation == null) {
                createShowAnimation();
            }
            mNavigationBar.startAnimation(slideInAnimation);
        }

        hideHostIconIfScrolled();
        if (headerListener != null) {
            // Pairs with the onDim call in hideNavInternal.
            headerListener.onRestore();
        }
    }

    private boolean isHost() {
        // A null host account never matches, so before setHostAccount every viewer is treated as a
        // visitor.
        return hostAccount != null && hostAccount.equals(TbadkCoreApplication.getCurrentAccount());
    }

    /**
     * Returns true when it has set the bar and icon state itself, and message 2 then skips
     * hideNav. A scrolled-off header keeps the bar visible and hides the host icon. A host with
     * the bar shown and the icon hidden gets the icon slid in if the level allows. Any other host
     * keeps the bar visible. A visitor whose header is not scrolled off gets false.
     */
    public boolean handleScrollState() {
        if (isHeaderScrolledOff()) {
            mNavigationBar.setVisibility(View.VISIBLE);
            hideHostIconIfScrolled();
            hostIconView.setVisibility(View.INVISIBLE);
            return true;
        } else if (isHost() && !hostIconView.isShown() && mNavigationBar.isShown()) {
            if (isHostLevelVisible()) {
                hostIconView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.host_icon_in));
                updateHostIconVisibility();
            }
            return true;
        } else if (isHost()) {
            if (mNavigationBar.getAnimation() != null) {
                mNavigationBar.clearAnimation();
            }
            mNavigationBar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    private boolean isHostLevelVisible() {
        // Example: level 16 qualifies, while levels 1 and 20 do not.
        return isHost() && anchorLevel >= 2
                && anchorLevel <= 16;
    }

    private PhotoLiveNavigationView stateProvider;

    public void hideHostIconIfScrolled() {
        // All three conditions must hold; while the more popup is open, the icon is left as it is.
        if (mNavigationBar.isShown() && !stateProvider.isMorePopupShowing() && isHeaderScrolledOff()) {
            hostIconView.setVisibility(View.INVISIBLE);
        }
    }

    @Deprecated
    public void setScrollOffset(float offset) {
    }

    public void refreshScrollOffset() {
        setScrollOffset(scrollOffset);
    }

    public void setPbData(PbPageData data) {
        // getPostData may return a post built from the thread; null skips every update below.
        PostData postData = getPostData(data);
        if (postData != null) {
            ThreadData threadData = data.getThread();

            if (threadData != null) {
                // The thread's level replaces any level set earlier by setProfitData.
                anchorLevel = threadData.getAnchorLevel();
                threadData.refreshLiveData();

                setCoverUrl(threadData.getPhotoLiveCover());

                SpannableStringBuilder builder = threadData.getSpannableTitle();
                hostIntroView.setOnTouchListener(new SpannableTouchListener(builder));
                hostIntroView.setText(builder);
                String commentCount = StringHelper.formatCount(threadData.getReplyCount());
                commentCountView.setText(commentCount);

                setExpressionData(threadData.getLabels());

                // The thread's profit items replace those from setProfitData, and the cards are
                // rebuilt.
                profitItems = threadData.getProfitItems();
                refreshProfit();

                String announcementText = threadData.getNotice();
                // The text is set even when the layout is then hidden.
                announcementContent.setText(mContext.getResources().getString(R.string.announce, announcementText));

                // 公告
                if (!isHost() || TextUtils.isEmpty(announcementText)) {
                    // Non-hosts and empty notices hide the announcement; nothing here shows it
                    // again, so otherwise the layout keeps the visibility it already had.
                    announcementLayout.setVisibility(View.GONE);
                }
                // The marquee is queued only if the layout is still visible after the step above.
                checkAnnouncement();

                // 访客有"关注"，房主没有"关注"
                MetaData threadAuthor = threadData.getAuthor();
                // Without an author the follow button is hidden and the fan count keeps its old
                // text.
                if (threadAuthor != null) {
                    if (!isHost()) {
                    	LiveCoverViewUtil.setAttendButtonState(attentionTextView, threadAuthor.hadConcerned());
                        attentionTextView.setVisibility(View.VISIBLE);
                    } else {
                        attentionTextView.setVisibility(View.GONE);
                    }
                    String formateFansNum = StringHelper.formatCount(threadAuthor.getFansNum());
                    attentionCountView.setText(formateFansNum);
                } else {
                    attentionTextView.setVisibility(View.GONE);
                }

                setCoverStatus(threadData.getCoverStatus());

                String readCount = StringHelper.formatReadCount(threadData.getReadCount());
                String countText = mContext.getResources().getString(R.string.read_count_prompt, readCount);
                readCountPrompt.setText(countText);
                // The read count text is filled in, but the prompt stays GONE.
                readCountPrompt.setVisibility(View.GONE);

                updateLevelIcon(anchorLevel);
            }
            // 第一个条目不是帖子时，使用楼主信息
            MetaData leaderInfo = postData.getAuthor();
            // Name, avatar, nickname, icons, gender and god info come from this post's author,
            // which for a built post is the user-map entry or the thread author.
            if (leaderInfo != null) {
                String hostNameStr = leaderInfo.getName_show();
                hostName.setText(hostNameStr);

                String portrait = leaderInfo.getPortrait();
                hostHeadView.startLoad(portrait, 25, false);

                String fansNickname = leaderInfo.getFansNickName();
                if (!StringHelper.isEmpty(fansNickname)) {
                    fansNicknameView.setText(fansNickname);
                } else {
                    // Without a nickname the view shows a placeholder string resource, and
                    // hasFansNickname compares against the same resource to tell it from a real
                    // nickname.
                    fansNicknameView.setText(2131691640);
                }

                ArrayList iconList = leaderInfo.getTShowInfo();
                int iconSize = ScreenUtils.getDimens(mContext, 2131165307);
                int iconSpacing = ScreenUtils.getDimens(mContext, 2131165409);
                hostIconBox.showIcons(iconList, 2, iconSize, iconSize, iconSpacing);

                LiveCoverViewUtil.setLiveStatusIcon(hostSexView, leaderInfo.getGender());
                
                GodInfo godInfo = leaderInfo.getGodInfo();
                if (godInfo == null) {
                	godInfoLayout.setVisibility(View.GONE);
                } else {
                	godInfoLayout.setVisibility(View.VISIBLE);
                	String content = godInfo.intro;
                	if (TextUtils.isEmpty(content)) {
                		// An empty god intro falls back to a string resource, but the layout still
                		// shows.
                		content = activity.getResources().getString(2131691877);
                	}
                	godInfoContent.setText(content);
                }
            }

            hideHostIconIfScrolled();
        }
    }

    /**
     * Hides the mission area and host icon when the level leaves the visible range, but never
     * shows them; refreshProfit and updateHostIconVisibility do that.
     */
    public void setAnchorLevel(int level) {
        anchorLevel = level;
        updateLevelIcon(level);
        if (!isHostLevelVisible()) {
            hostMissionLayout.setVisibility(View.GONE);
            hostIconView.setVisibility(View.INVISIBLE);
        }
    }

    private void updateLevelIcon(int level) {
        // A zero or negative level leaves the previous icon in place.
        if (level > 0) {
            DrawableHelper.setDrawableResource(levelIcon, gradeIcons.get(level));
        }
    }

    public PostData getPostData(PbPageData data) {
        PostData postData = null;
        // Null data or an empty post list returns null. The first post is used as is only when its
        // thread type is 1; otherwise a post is built from the thread.
        if (data != null && data.getPostList() != null && data.getPostList().size() > 0) {
            postData = data.getPostList().get(0);
            if (postData.getThreadType() != 1) {
                postData = buildPostData(data);
            }
        }
        return postData;
    }

    private PostData buildPostData(PbPageData data) {
        PostData postData = null;
        if (data != null && data.getThread() != null && data.getThread().getAuthor() != null) {
            postData = new PostData();
            MetaData leaderInfo = data.getThread().getAuthor();
            String leaderInfoUserId = leaderInfo.getUserId();
            HashMap<String, MetaData> userMap = data.getThread().getUserMap();
            MetaData realLeaderInfo = null;
            if (userMap != null) {
                // The map entry for the author's user id takes precedence over the thread's author
                // object.
                realLeaderInfo = userMap.get(leaderInfoUserId);
            }
            // Falls back to the thread author when the entry is missing or has no user id.
            if (realLeaderInfo == null || realLeaderInfo.getUserId() == null) {
                realLeaderInfo = leaderInfo;
            }

            // Type 1 is the same value getPostData checks on a real first post.
            postData.setType(1);
            postData.setId(data.getThread().getId());
            postData.setTitle(data.getThread().getTitle());
            postData.setTime(data.getThread().getCreateTime());
            postData.setAuthor(realLeaderInfo);
        }
        return postData;
    }

    public void checkAnnouncement() {
        if (announcementLayout.getVisibility() == View.VISIBLE) {
            // The marquee is posted through the handler rather than started directly, so it runs
            // after the current message finishes.
            mHandler.sendEmptyMessage(4);
        }
    }

    public void setCoverStatus(LiveCoverStatus status) {
        // Visitors never see the cover verification state, and a null status is ignored.
        if (isHost() && status != null) {
            LiveCoverViewUtil.setCoverStatus(coverVerifyPrompt, status);
        }
    }

    public void setCoverUrl(String url) {
        if (!StringHelper.isEmpty(url)) {
            coverView.startLoad(url, 10, false);
        }
        // Example: a host with an empty URL sees the default cover layout; a visitor, or anyone
        // with a non-empty URL, gets it GONE while the image loads.
        boolean isVisible = StringHelper.isEmpty(url) && isHost();

        defCoverLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    public void setAttentionCount(int count) {
        // Negative counts are ignored, so the previous text stays.
        if (count >= 0 && attentionCountView != null) {
            attentionCountView.setText(StringHelper.formatCount(count));
        }
    }

    public void setFansNickname(String fansNickname) {
        // An empty nickname is ignored, so the current text stays, placeholder included.
        if (!StringHelper.isEmpty(fansNickname)) {
            fansNicknameView.setText(fansNickname);
        }
    }

    /**
     * @return 返回真正的粉丝昵称或者空串
     */
    public String getFansNickname() {
        return hasFansNickname() ? fansNicknameView.getText().toString() : "";
    }

    /**
     * @return 是否有真正的粉丝昵称
     */
    public boolean hasFansNickname() {
        String nickName = fansNicknameView.getText().toString();
        // Both blank text and the placeholder resource mean there is no real nickname.
        return !(StringUtils.isNull(nickName) || nickName.equals(activity.getResources().getString(
                2131691640)));
    }

    public void setAttentionVisible(boolean isAttention) {
    	LiveCoverViewUtil.setAttendButtonState(attentionTextView, isAttention);
    }
}
