/*
 * Sets up and updates the photo-live navigation bar. It holds a back button and title, and on the
 * right a privilege button, an attent button, a danmu toggle and a more button with a red-tip
 * badge. Most clicks go to the activity's viewClickListener. The more button opens a lazily built
 * MorePopupWindow holding a MorePanel. Showing and dismissing it go through a Handler, so the
 * panel's empty area appears 100 ms after show and the window closes on a later message.
 * updateOptionButtons and updateMoreButton keep button visibility and the danmu margin in step.
 */
package com.baidu.tieba.photolive.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.adp.lib.popup.PopupWindowHelper;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.MorePopupWindow;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.PopupListeners;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.photolive.view.more.MorePanel;
import com.baidu.tieba.pluginPhotoLive.R;

public class PhotoLiveNavigationView {
    public final View backButton;
    private ImageView danmuButton;
    public ImageView moreButton;
    public final NavigationBar navigationBar;
    private ImageView privilegeButton;
    private ImageView redTipsView;
    private ImageView spaceView;
    private PhotoLiveActivity activity;
    private MorePopupWindow morePopupWindow = null;
    private ImageView attentButton;
    private final TextView titleView;
    private MorePanel moreView = null;
    /**
     * Message 0 reveals the more panel's empty area and message 1 dismisses the popup. Each does
     * nothing while its target is null, and any other what is reported as unhandled.
     */
    private final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            boolean handled = true;
            switch (message.what) {
                case 0:
                    if (PhotoLiveNavigationView.this.moreView != null) {
                        PhotoLiveNavigationView.this.moreView.setEmptyVisible(true);
                        break;
                    }
                    break;
                case 1:
                    if (PhotoLiveNavigationView.this.morePopupWindow != null) {
                        PopupWindowHelper.dismissPopupWindow(PhotoLiveNavigationView.this.morePopupWindow, PhotoLiveNavigationView.this.activity.getPageContext().getPageActivity());
                        break;
                    }
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    };
    /**
     * Created with the constructing thread's Looper, so this view must be built on a Looper thread
     * such as the main thread.
     */
    private final Handler mHandler = new Handler(this.handlerCallback);

    public PhotoLiveNavigationView(PhotoLiveActivity photoLiveActivity) {
        this.activity = photoLiveActivity;
        this.navigationBar = (NavigationBar) this.activity.findViewById(R.id.navigation_bar);
        this.navigationBar.setOnClickListener(photoLiveActivity.viewClickListener);
        // addSystemImageButton returns the view kept as backButton. onChangeSkinType later clears
        // the background of the back button inside it.
        this.backButton = this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, photoLiveActivity.viewClickListener);
        this.titleView = this.navigationBar.setTitleText(this.activity.getResources().getString(2131692952), ScreenUtils.getDimens(this.activity.getApplicationContext(), 2131165436));
        this.privilegeButton = new ImageView(this.activity.getActivity());
        // Right-side custom views are added in this order: privilege, attent, danmu, then more.
        this.navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.privilegeButton, photoLiveActivity.viewClickListener);
        // The margin is set only when the bar gave the button MarginLayoutParams.
        if (this.privilegeButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) this.privilegeButton.getLayoutParams()).leftMargin = ScreenUtils.getDimens(this.activity.getActivity(), 2131165195);
        }
        // INVISIBLE keeps the button's space while hidden.
        this.privilegeButton.setVisibility(View.INVISIBLE);
        this.attentButton = new ImageView(this.activity.getActivity());
        // The attent button gets no click listener here; getAttentButton exposes it for callers to
        // wire.
        this.navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.attentButton, null);
        initDanmuButton();
        initMoreButton(photoLiveActivity);
    }

    /**
     * Starts invisible with a left margin. updateOptionButtons is what makes it visible, and its
     * icon comes only from updateDanmuIcon.
     */
    public void initDanmuButton() {
        this.danmuButton = new ImageView(this.activity.getActivity());
        this.navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.danmuButton, null);
        this.danmuButton.setVisibility(View.INVISIBLE);
        ((ViewGroup.MarginLayoutParams) this.danmuButton.getLayoutParams()).leftMargin = ScreenUtils.getDimens(this.activity.getActivity(), 2131165255);
    }

    // The danmu button keeps a right margin only while the more button is hidden
    private void setDanmuMargin(boolean moreShown) {
        if (this.danmuButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) this.danmuButton.getLayoutParams()).rightMargin = moreShown ? 0 : ScreenUtils.getDimens(this.activity.getActivity(), 2131165255);
        }
    }

    /**
     * Inflates the more-button layout into the bar, then finds more_iocn, red_tips and space_view
     * through the activity. This works because the bar lives in the activity's view tree.
     */
    public void initMoreButton(PhotoLiveActivity photoLiveActivity) {
        this.navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.photo_live_nav_more_view, null);
        this.moreButton = (ImageView) this.activity.findViewById(R.id.more_iocn);
        this.redTipsView = (ImageView) this.activity.findViewById(R.id.red_tips);
        DrawableHelper.setSkinImageResource(this.moreButton, 2130840899, 2130840901, 2130840899, TbadkCoreApplication.getInst().getSkinType());
        this.moreButton.setOnClickListener(photoLiveActivity.viewClickListener);
        this.spaceView = (ImageView) this.activity.findViewById(R.id.space_view);
    }

    public ImageView getAttentButton() {
        return this.attentButton;
    }

    public ImageView getPrivilegeButton() {
        return this.privilegeButton;
    }

    public NavigationBar getNavigationBar() {
        return this.navigationBar;
    }

    /**
     * Order matters here. The more button's visibility is set before setDanmuMargin reads it.
     */
    public void updateOptionButtons(boolean showMore, boolean isHost, boolean isAttented, String message) {
        this.moreButton.setVisibility(showMore ? View.VISIBLE : View.GONE);
        this.spaceView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        setDanmuMargin(this.moreButton.getVisibility() == View.VISIBLE);
        this.danmuButton.setVisibility(View.VISIBLE);
        // Attent shows only when showMore is set and isHost is not. For example, showMore true
        // with isHost false shows more, spacer, danmu and attent, and refreshes the red tip.
        // showMore false hides more, spacer and attent, gives danmu its right margin and leaves
        // the red tip as it was. The attent icon is refreshed in every case.
        this.attentButton.setVisibility(!showMore || isHost ? View.GONE : View.VISIBLE);
        if (showMore) {
            updateRedTips(isHost);
        }
        updateAttentButton(isAttented);
    }

    /**
     * Shows the more button only when both flags are true and re-derives the danmu margin. The
     * spacer view is left as it was.
     */
    public void updateMoreButton(boolean enabled, boolean visible) {
        this.moreButton.setVisibility((enabled && visible) ? View.VISIBLE : View.GONE);
        setDanmuMargin(this.moreButton.getVisibility() == View.VISIBLE);
    }

    /**
     * Only the icon changes; visibility is left to updateOptionButtons.
     */
    public void updateDanmuIcon(boolean isOn) {
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        if (isOn) {
            DrawableHelper.setSkinImageResource(this.danmuButton, R.drawable.bar_icons_danmu_on_selector, 2130837696, R.drawable.bar_icons_danmu_on_selector, skinType);
        } else {
            DrawableHelper.setSkinImageResource(this.danmuButton, R.drawable.bar_icons_danmu_off_selector, 2130837690, R.drawable.bar_icons_danmu_off_selector, skinType);
        }
    }

    /**
     * Re-skins the bar, clears the backgrounds of the inner back button and the more button, and
     * sets the privilege icon for the new skin. The attent and danmu icons are refreshed only by
     * their own update methods.
     */
    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        View backButtonView = this.backButton.findViewById(R.id.widget_navi_back_button);
        if (backButtonView != null) {
            backButtonView.setBackgroundDrawable(null);
        }
        this.moreButton.setBackgroundDrawable(null);
        DrawableHelper.setSkinImageResource(this.privilegeButton, R.drawable.btn_titlebar_privilege, R.drawable.btn_titlebar_privilege_w, R.drawable.btn_titlebar_privilege, skinType);
    }

    /**
     * Does nothing while the activity's progress bar is shown. The popup and panel are built only
     * on the first call, so panelOption and panelExtraOption take effect only then. Later calls
     * reuse them and only refresh the favorited state.
     */
    public void showMorePopup(boolean panelOption, boolean isFavorited, boolean panelExtraOption) {
        if (!this.activity.isProgressBarShown()) {
            if (this.morePopupWindow == null) {
                this.moreView = new MorePanel(this.activity.getPageContext().getOrignalPage(), panelOption, panelExtraOption);
                this.moreView.setListener(this.activity);
                // The show callback tells the activity the menu opened. Hiding is reported through
                // the dismiss listener below instead, which refreshes the activity's list.
                this.morePopupWindow = new MorePopupWindow(this.activity.getPageContext().getPageActivity(), this.moreView.getView(), this.navigationBar, DrawableHelper.getDrawable(2131427524), new PopupListeners.OnPopupListener() {
                    @Override
                    public void onShow() {
                        PhotoLiveNavigationView.this.activity.openMoreMenu();
                    }

                    @Override
                    public void onHide() {
                    }
                });
                this.morePopupWindow.setWidthAsWidthOfDeviceScreen(this.activity.getPageContext().getPageActivity());
                this.morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (PhotoLiveNavigationView.this.activity != null) {
                            PhotoLiveNavigationView.this.activity.refreshListView();
                        }
                    }
                });
                int screenHeight = ScreenUtils.getScreenHeight(this.activity.getPageContext().getPageActivity());
                // Full screen height, with the width already set to the device screen width above.
                this.morePopupWindow.setHeight(screenHeight);
                int skinType = TbadkCoreApplication.getInst().getSkinType();
                this.morePopupWindow.onChangeSkinType(this.activity, skinType, DrawableHelper.getDrawable(2131427524));
            }
            updateMoreViewState(isFavorited);
            // The empty area stays hidden while the window appears, and message 0 reveals it about
            // 100 ms later.
            this.moreView.setEmptyVisible(false);
            this.morePopupWindow.showWindowInRightBottomOfHost();
            this.mHandler.sendEmptyMessageDelayed(0, 100L);
        }
    }

    private void updateMoreViewState(boolean isFavorited) {
        if (this.moreView != null) {
            this.moreView.setFavorited(isFavorited);
        }
    }

    /**
     * Hides the empty area at once but closes the window only when message 1 is handled, after the
     * current message finishes.
     */
    public void dismissMorePopup() {
        if (this.moreView != null) {
            this.moreView.setEmptyVisible(false);
        }
        this.mHandler.sendEmptyMessage(1);
    }

    public boolean isMorePopupShowing() {
        return this.morePopupWindow != null && this.morePopupWindow.isShowing();
    }

    public ImageView getDanmuButton() {
        return this.danmuButton;
    }

    public void updateRedTips(boolean isHost) {
        // Three per-account flags, each true when unset, are joined with non-short-circuit | so
        // all three are read. Any true value counts as a new feature.
        boolean hasNewFeature = SharedPrefHelper.getInstance().getBoolean("moreview_thread_expression" + TbadkCoreApplication.getCurrentAccount(), true)
                | SharedPrefHelper.getInstance().getBoolean("moreview_great_call" + TbadkCoreApplication.getCurrentAccount(), true)
                | SharedPrefHelper.getInstance().getBoolean("moreview_live_guide" + TbadkCoreApplication.getCurrentAccount(), true);
        // Only hosts see the tip. For example, a host with all three flags stored false gets GONE,
        // while a host with any flag unset gets the tip image.
        if (isHost && hasNewFeature) {
            DrawableHelper.setImageResource(this.redTipsView, 2130840977);
            this.redTipsView.setVisibility(View.VISIBLE);
            return;
        }
        this.redTipsView.setVisibility(View.GONE);
    }

    /**
     * Swaps between the attented and attent selectors for the current skin. Visibility is decided
     * by updateOptionButtons.
     */
    public void updateAttentButton(boolean isAttented) {
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        if (isAttented) {
            DrawableHelper.setSkinImageResource(this.attentButton, R.drawable.icon_attented_selector, R.drawable.icon_attented_selector_w, R.drawable.icon_attented_selector, skinType);
        } else {
            DrawableHelper.setSkinImageResource(this.attentButton, R.drawable.icon_attent_selector, R.drawable.icon_attent_selector_w, R.drawable.icon_attent_selector, skinType);
        }
    }
}
