// Stand-in for the host's page base: page context, toasts, a loading dialog, and the loading and
// net-refresh views that it lays over a given view; the refresh button calls onNetRefreshButtonClicked.
// A page hears its views' clicks in onClick.
package com.baidu.tbadk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.adp.base.BdBaseActivity;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.LayoutMode;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.pageStayDuration.PageStayDurationItem;

public class BaseActivity<T> extends BdBaseActivity<T> implements View.OnClickListener {
    private TbPageContext<T> pageContext;
    private final LayoutMode layoutMode = new LayoutMode();
    private ProgressDialog loadingDialog;
    private View loadingView;
    private View netRefreshView;
    private int skinType = -1;
    private ProgressBar progressBar;
    private android.os.Handler safeHandler;

    @Override
    public TbPageContext<T> getPageContext() {
        if (this.pageContext == null) {
            this.pageContext = new TbPageContext<>(this, getUniqueId());
        }
        return this.pageContext;
    }

    /** Pages hear of an account change through onUserChanged. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerListener(new CustomMessageListener(TbadkCoreApplication.CMD_ACCOUNT_CHANGED) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                onUserChanged(TbadkCoreApplication.isLogin());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSafeHandler().removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentSkinType = TbadkCoreApplication.getInst().getSkinType();
        if (currentSkinType != this.skinType) {
            this.skinType = currentSkinType;
            onChangeSkinType(currentSkinType);
        }
    }

    protected void onChangeSkinType(int skinType) {
    }

    public Activity getActivity() {
        return this;
    }

    public LayoutMode getLayoutMode() {
        return this.layoutMode;
    }

    @Override
    public void onClick(View v) {
    }

    /** No swipe-back gesture here, so there is nothing to turn off. */
    public void setSwipeBackEnabled(boolean enabled) {
    }

    public void setActivityBgTransparent() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void adjustResizeForSoftInput(int bgColorId, boolean isAdjust) {
        if (isAdjust) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void showLoadingDialog(String text, DialogInterface.OnCancelListener cancelListener) {
        closeLoadingDialog();
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage(text);
        this.loadingDialog.setOnCancelListener(cancelListener);
        this.loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public void destroyWaitingDialog() {
        closeLoadingDialog();
    }

    public String getCurrentPageKey() {
        return null;
    }

    public android.os.Handler getSafeHandler() {
        if (this.safeHandler == null) {
            this.safeHandler = new android.os.Handler(getMainLooper());
        }
        return this.safeHandler;
    }

    public void adjustResizeForSoftInput() {
    }

    public void showToast(int textId) {
        showToast(getString(textId));
    }

    /** A spinner over the page. */
    public void showProgressBar(boolean fullScreen, int offsetX, int offsetY) {
        hideProgressBar();
        this.progressBar = new ProgressBar(this);
        overlay(getWindow().getDecorView(), this.progressBar);
    }

    public void hideProgressBar() {
        remove(this.progressBar);
        this.progressBar = null;
    }

    public void setNetRefreshViewEmotionDefMarginTop() {
    }

    protected void onNetRefreshButtonClicked() {
    }

    /** An empty text shows nothing. */
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void HidenSoftKeyPad(InputMethodManager manager, View view) {
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isLoginRequired() {
        return false;
    }

    public void showLoadingView(View parent) {
        showLoadingView(parent, false);
    }

    public void showLoadingView(View parent, boolean fullScreen) {
        hideLoadingView(parent);
        this.loadingView = new ProgressBar(this);
        overlay(parent, this.loadingView);
    }

    public void hideLoadingView(View parent) {
        remove(this.loadingView);
        this.loadingView = null;
    }

    public void showNetRefreshView(View parent, String text) {
        showNetRefreshView(parent, text, false);
    }

    public void showNetRefreshView(View parent, String text, boolean fullScreen) {
        hideNetRefreshView(parent);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(this);
        textView.setText(text);
        box.addView(textView);
        Button refresh = new Button(this);
        refresh.setText("刷新");
        refresh.setOnClickListener(v -> onNetRefreshButtonClicked());
        box.addView(refresh);
        this.netRefreshView = box;
        overlay(parent, box);
    }

    public void hideNetRefreshView(View parent) {
        remove(this.netRefreshView);
        this.netRefreshView = null;
    }

    private static void overlay(View parent, View view) {
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A progress bar over the whole page. */
    public void showProgressBar() {
        if (this.progressBar == null) {
            this.progressBar = new ProgressBar(this);
            addContentView(this.progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /** True when logged in; otherwise opens the host's login page. */
    public boolean checkUpIsLogin() {
        if (TbadkCoreApplication.isLogin()) {
            return true;
        }
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new LoginActivityConfig(this, null, true, 11003)));
        return false;
    }

    public boolean isLogin() {
        return TbadkCoreApplication.isLogin();
    }

    public void showToast(String text, boolean isError) {
        showToast(text);
    }

    public boolean isProgressBarShown() {
        return this.progressBar != null;
    }

    protected void ShowSoftKeyPad(InputMethodManager manager, View view) {
        manager.showSoftInput(view, 0);
    }

    public void ShowSoftKeyPadDelay(View view) {
        view.postDelayed(() -> ShowSoftKeyPad((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE), view), 200);
    }

    public void hideSoftKeyPad(View view) {
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startAnimation(View view, Animation animation, Animation.AnimationListener listener) {
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** Called when the logged-in account changes (the host's account broadcast). */
    protected void onUserChanged(boolean isLogin) {
    }

    public PageStayDurationItem getPageStayDurationItem() {
        return new PageStayDurationItem();
    }
}
