/*
 * Builds and drives the photo-live thread page: the constructor inflates the layout, sets it as
 * the activity content and creates the header, navigation, paging footer and list adapter, after
 * which the activity installs its listeners through the setters. Each page load goes through
 * bindData, which updates login and host state, the header, the adapter, pull-to-refresh, the
 * next-page footer and the scroll position, and counts loads for the discussion guide. Scrolls are
 * posted to a Handler so they run after the current bind, and destory clears pending ones. Host
 * identity comes from userId compared with the current account and gates the editor entry, paging
 * footer, tips and dialogs. First-run tips are shown over a shared dimming overlay, with
 * per-account SharedPrefHelper flags recording when they were shown or tapped. Dialogs whose
 * positive button is the activity carry a SparseArray whose key 4 tells the activity which action
 * to run.
 */
package com.baidu.tieba.photolive.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.HeaderListAdapter;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.core.data.TwzhiboAnti;
import com.baidu.tbadk.core.dialog.ListDialog;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.ListPullView;
import com.baidu.tbadk.core.view.LoadingDialogView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.PbListView;
import com.baidu.tbadk.core.view.PullView;
import com.baidu.tbadk.coreExtra.view.ExpressionData;
import com.baidu.tbadk.editortools.EditorToolsEvent;
import com.baidu.tbadk.editortools.EditorToolsListener;
import com.baidu.tbadk.editortools.pb.PbEditorTools;
import com.baidu.tbadk.performance.PerfLog;
import com.baidu.tbadk.perf.PerfConfig;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.pb.data.PbHeaderItemData;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.pb.main.PbListStateCache;
import com.baidu.tieba.photolive.adapter.PhotoLiveListManager;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.photolive.util.PhotoLiveNumberUtils;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.text.MessageFormat;
import java.util.ArrayList;

import tbclient.LiveCoverStatus;

/**
 * Builds the photo-live page and sets it as the activity's content. It wires the tips, list,
 * footer, paging, pull-to-refresh and dialogs, and forwards most header work to photoLiveHeaderView
 * and navigationView.
 */
public class PhotoLiveView
{

    /**
     * Lets photoLiveHeaderView dim and restore the headline icon.
     */
    public static interface AlphaListener
    {

        /**
         * Called when the headline icon should fade; the constructor's implementation sets its
         * drawable alpha to 76 of 255, roughly 30 percent opacity.
         */
        void onDim();

        /**
         * Called to undo onDim; the constructor's implementation sets the alpha back to 255, fully
         * opaque.
         */
        void onRestore();

    }


    /**
     * Owning activity; it also serves as the positive-button listener of most dialogs built here
     * and reads their extra data.
     */
    private PhotoLiveActivity activity; // 主Activity
    /**
     * Android activity behind the page context, used for inflating views, building dialogs and
     * reaching the window decor view.
     */
    private Activity pageActivity; // 上下文
    private RelativeLayout rootLayout; // 最底层的容器
    /**
     * The post list. The header, footer, paging footer and pull view are all attached to it.
     */
    private BdTypeListView listView;

    private TbRichTextView.OnImageClickListener imageClickListener; // 帖子图片点击回调
    private View bottomBarView; // 底部栏
    private PbListView loadMoreView; // 分页加载工具
    /**
     * The clickable "more" row inside loadMoreView's layout; it is looked up once in the
     * constructor and takes the shared click listener.
     */
    private View footerMoreView;
    public final PhotoLiveNavigationView navigationView; // 顶部导航栏
    private PhotoLiveHeaderView photoLiveHeaderView;
    /**
     * Footer inflated once; its spacer height is reset on every bind to match host or guest
     * layout.
     */
    private View footerView;
    private PhotoLiveListManager photoAdapter; // 图片适配器
    private View.OnClickListener clickListener; // 按钮点击回调
    private PullView.OnRefreshListener pullViewListener; // 下拉刷新回调
    private NoNetworkView noNetworkView;
    private ListPullView mPullView; // 下拉刷新工具
    /**
     * Floating badge that shows the current floor. Its visibility also depends on liveShowing and
     * on whether it has text.
     */
    private TextView currentFloorView;

    private String mThreadId;
    /**
     * Kept in step with the adapter's CDN flag by setIsFromCDN.
     */
    private boolean mIsFromCDN = true;

    private TbAlertDialog directFloorDialog;
    private View directFloorView;
    private EditText floorInput;
    private TbAlertDialog deleteDialog;
    private TbAlertDialog reportDialog;
    private ListDialog moreDialog;
    private LoadingDialogView loadingDialog;
    /**
     * Set to true when the editor bar reports a change event (see initEditorListener). It is
     * cleared only through setEditorChanged.
     */
    private boolean editorChanged = false;
    /**
     * Guards addFooterView so footerView is attached to the list at most once.
     */
    private boolean footerAdded = false;
    /**
     * Set by setHeaderVisibleFlag; while false, setFloorNumberText updates the badge text but
     * never makes the badge visible.
     */
    private boolean liveShowing = false;
    /**
     * Count of qualifying page loads. showDiscussGuideDialog fires once this reaches 3.
     */
    private int discussCount = 0;
    /**
     * Makes sure the discussion guide dialog is shown at most once for this view instance.
     */
    private boolean discussGuideShown = false;
    /**
     * Thread type from the last bound page, compared with liveThreadType before the grade dialog
     * is shown.
     */
    private int threadType = 0;
    public static int liveThreadType = 1;

    private AlphaListener alphaListener;
    private PbEditorTools editorTools;
    /**
     * The editor's text field, taken from tool id 3 of the editor bar in setEditorTools; it stays
     * null until editor tools are set.
     */
    private EditText editorInput;
    /**
     * Account id of the thread host. isHost and updateUserState compare it with the current
     * account.
     */
    private String userId;

    private View changeNickTips;
    private View openMoreTips;
    private View addFloorLayout;
    private TextView addFloorText;
    private View updateThreadTips;
    private View editorToolComment;
    private TextView replyFloorView;

    /**
     * Full-screen dimming view placed behind the first-run tips. It is created lazily by
     * updateTipVisibility.
     */
    private View overlayView;
    /**
     * Headline icon added straight onto the window decor view. It is created at most once, when
     * the bound page allows it.
     */
    private ImageView headlineIcon;
    
    /**
     * Message code for a deferred scroll. arg1 is the list position, and obj set to Boolean true
     * also runs handleScrollState afterwards.
     */
    private final static int REFRESH_BY_ADAPTER = 1;
    
    // 列表滚动Handler回调
    private final Handler.Callback handlerCallback = new Handler.Callback() {
    	// Handles deferred scroll messages on the handler's looper thread, so any scroll requested
    	// during a bind runs after that bind returns.
    	@Override
    	public boolean handleMessage(Message msg) {
    		// Returns true only for REFRESH_BY_ADAPTER. Any other code is reported unhandled, so
    		// the Handler falls back to its own handleMessage.
    		boolean handled = false;
    		switch (msg.what) {
    		case REFRESH_BY_ADAPTER:
    			int position = msg.arg1;
    			smoothScrollToPosition(position);
            // Only the purpose 7 post in bindData attaches a Boolean. Messages from scrollToBottom
            // and scrollToPosition have a null obj and only scroll.
            if (msg.obj instanceof Boolean) {
                if ((Boolean)msg.obj) {
                    handleScrollState();
                }
            }
    			handled = true;
    			break;
    		default:break;
    	}
    	return handled;

    	}
    };
    
    /**
     * Handler(Callback) binds to the looper of the thread that constructs this view, so every
     * posted scroll runs on that thread.
     */
    private final Handler mHandler = new Handler(handlerCallback);
    
    private NoNetworkView.NetworkChangeListener noNetworkListener;
    /**
     * Marked state of the last bound page, exposed by isMarked and passed to updateUserState.
     */
    boolean marked = false;
    /**
     * Thread creation time formatted by StringHelper during bindData; it stays null until a page
     * with a thread is bound.
     */
    String formattedTime = null;
    /**
     * Guards the one-time discussCount bonus for landing on page 3 of a 3-page thread.
     */
    private boolean countedFloor = false;

    public PhotoLiveView(PhotoLiveActivity pbActivity)
    {
        // The drawable is mutated before its alpha changes, so the change applies only to this
        // icon and not to other users of the same drawable state.
        alphaListener = new AlphaListener() {
            @Override
            public void onDim() {
                if (headlineIcon != null && headlineIcon.getDrawable() != null) {
                    Drawable drawable = headlineIcon.getDrawable().mutate();
                    drawable.setAlpha(76);
                }
            }

            @Override
            public void onRestore() {
                if (headlineIcon != null && headlineIcon.getDrawable() != null) {
                    Drawable drawable = headlineIcon.getDrawable().mutate();
                    drawable.setAlpha(255);
                }
            }
        };
        // Restates the default value of every field below, before the real views are created later
        // in this constructor.
        noNetworkView = null;
        noNetworkListener = null;
        photoAdapter = null;
        clickListener = null;
        imageClickListener = null;
        rootLayout = null;
        loadMoreView = null;
        footerMoreView = null;
        mIsFromCDN = true;
        directFloorDialog = null;
        directFloorView = null;
        floorInput = null;
        deleteDialog = null;
        moreDialog = null;
        loadingDialog = null;
        editorChanged = false;
        footerAdded = false;
        liveShowing = false;

        activity = pbActivity;
        // Views and dialogs are built from this Activity rather than the wrapper so they get a
        // real Activity context.
        pageActivity = pbActivity.getPageContext().getPageActivity();

        LayoutInflater inflater = LayoutInflater.from(pageActivity);

        // 初始化布局部分
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.photo_live_activity, null);
        // The root must be the content view before activity.findViewById is used for bottomBarView
        // further down.
        activity.setContentView(rootLayout);

        openMoreTips = rootLayout.findViewById(R.id.open_more_btn_tips);
        // When the layout params take margins, the top margin grows by the light status bar
        // height; any other params type keeps its margin unchanged.
        if (openMoreTips.getLayoutParams() instanceof MarginLayoutParams) {
        	((MarginLayoutParams) openMoreTips.getLayoutParams()).topMargin += UtilHelper.getLightStatusBarHeight();
        }
        // Tapping the tip logs a statistic and hides it. Hiding also clears the tip's per-account
        // flag and removes it from the layout, and then the more menu opens.
        openMoreTips.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TiebaStatic.log("c10494");
				setMoreBtnTipsVisibility(View.GONE);
				activity.openMoreMenu();
			}
		});

        changeNickTips = rootLayout.findViewById(R.id.first_change_nick_name);
        if (changeNickTips.getLayoutParams() instanceof MarginLayoutParams) {
        	((MarginLayoutParams) changeNickTips.getLayoutParams()).topMargin += UtilHelper.getLightStatusBarHeight();
        }
        // Tapping records a per-account "clicked" flag, which setChangeNickTipVisibility checks so
        // the tip is not shown again, and then opens the guide address through UrlRouter.
        changeNickTips.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TiebaStatic.log("c10495");
				setChangeNickTipVisibility(View.GONE);
				SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstchangenicknameclicked", true);
	            UrlRouter.getInstance().openUrl(activity.getPageContext(), new String[] { "gotoliveguide:tid=4137990228" });
			}
		});

        listView = (BdTypeListView)rootLayout.findViewById(R.id.photo_live_list);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        editorToolComment = rootLayout.findViewById(R.id.photo_live_editor_tool_comment);
        replyFloorView = (TextView) rootLayout.findViewById(R.id.photo_live_editor_reply_floor);
        addFloorLayout = rootLayout.findViewById(R.id.photo_live_add_floor_layout);
        addFloorText = (TextView) rootLayout.findViewById(R.id.add_floor_text);
        updateThreadTips = rootLayout.findViewById(R.id.first_update_thread);
        // Works like the nickname tip but sets the update-thread "clicked" key, which
        // setUpdateThreadTipVisibility checks before showing.
        updateThreadTips.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TiebaStatic.log("c10496");
				setUpdateThreadTipVisibility(View.GONE);
	            SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstupdatethread_clicked", true);
	            UrlRouter.getInstance().openUrl(activity.getPageContext(), new String[] { "gotoliveguide:tid=4137970656" });
			}
		});

        // 顶部标题
        navigationView = new PhotoLiveNavigationView(pbActivity);
        // navigationView is built first because photoLiveHeaderView takes it as state provider and
        // borrows its navigation bar and privilege button.
        photoLiveHeaderView = new PhotoLiveHeaderView(pbActivity);
        // The header reads navigation state through navigationView and reports icon dim and
        // restore through alphaListener.
        photoLiveHeaderView.setStateProvider(navigationView);
        photoLiveHeaderView.setHeaderListener(alphaListener);
        photoLiveHeaderView.setNavigationBar(navigationView.getNavigationBar());
        photoLiveHeaderView.setHostIconView(navigationView.getPrivilegeButton());

        // 页脚
        footerView = inflater.inflate(R.layout.photo_live_footer_view, null);
        // Attached now so the footer exists before any data is bound; addFooterView ignores
        // repeated calls.
        addFooterView();
        
        currentFloorView = (TextView) rootLayout.findViewById(R.id.current_floor_number_btn);
        Drawable arrow = DrawableHelper.getDrawable(R.drawable.icons_pb_danmu_jiantou);
        Drawable comment = DrawableHelper.getDrawable(R.drawable.icon_pb_pinglun_e);
        // Comment icon on the left and arrow on the right, each at its intrinsic size.
        currentFloorView.setCompoundDrawablesWithIntrinsicBounds(comment, null, arrow, null);

		this.noNetworkView = (NoNetworkView) rootLayout.findViewById(R.id.new_no_network_view);
        // 初始化分页加载相关控件
        loadMoreView = new PbListView(pageActivity);
        footerMoreView = loadMoreView.getView()
                .findViewById(R.id.thread_more);
        loadMoreView.setHeight(ScreenUtils.getDimens(pageActivity, 2131165196));
		// The background is applied only when the layout has the thread_more row.
		// setClickListener, however, uses footerMoreView without a null check.
		if (footerMoreView!=null) {
			DrawableHelper.setBackgroundResource(footerMoreView, R.drawable.photo_live_foot_more_trans_selector);
		}
        loadMoreView.setContainerBackgroundResource(R.drawable.photo_live_foot_more_trans_selector);
        loadMoreView.setTextBackgroundResource(R.drawable.photo_live_foot_more_trans_selector);

        // 底部操作栏
        bottomBarView = activity.findViewById(R.id.photo_live_add_post_container);
        
        // The comment entry requires login and a selected floor, and each check returns early when
        // it fails. The editor is built on first use.
        editorToolComment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TiebaStatic.log("c10240");
                if(!activity.checkUpIsLogin())
                {
                	return;
                }
                if(!activity.selectFloorPost())
                {
                	return;
                }
                if (editorTools == null) {
                    activity.initEditor();
                }
                // Checked again because editorTools is assigned only through setEditorTools, so
                // initEditor may leave it null. A null reply target means a reply to the selected
                // floor itself.
                if(editorTools != null)
                {
                	editorTools.setReplyTarget(null);
                    int floor = activity.getCurrentFloor();
                    // The hint names the current floor as converted by
                    // PhotoLiveNumberUtils.getDisplayFloor and placed into the discuss_floor
                    // template.
                    String format = String.format(activity.getResources().getString(R.string.discuss_floor), PhotoLiveNumberUtils.getDisplayFloor(floor));
                    editorInput.setHint(format);
                }
                if(editorToolComment != null)
                {
                	editorToolComment.setVisibility(View.GONE);
                }
			}
		});
        
        // 列表适配器
        photoAdapter = new PhotoLiveListManager(pbActivity, listView);
    }
    
    /**
     * These getters hand out views owned by photoLiveHeaderView, so callers change the header
     * directly.
     */
    public HeadImageView getPosterHead()
    {
    	return photoLiveHeaderView.getHostHeadView();
    }
    
    public ImageView getCoverView()
    {
    	return photoLiveHeaderView.getCoverView();
    }
    
    public TextView getAttentionTextView()
    {
    	return photoLiveHeaderView.getAttentionTextView();
    }
    
    public View getHostIconBox()
    {
    	return photoLiveHeaderView.getHostIconBox();
    }
    
    public ImageView getLevelIcon()
    {
    	return photoLiveHeaderView.getLevelIcon();
    }

    /**
     * Places the icon bottom-right on the window's decor view, so it floats above rootLayout and
     * does not scroll with the list.
     */
    private void addHeadlineIcon(Context context) {
    	headlineIcon = new ImageView(context);
    	DrawableHelper.setImageResource(headlineIcon, R.drawable.icon_qiangtoutiao_pb);
    	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
    	Resources resources = context.getResources();
    	params.rightMargin = resources.getDimensionPixelSize(2131165275);
    	params.bottomMargin = resources.getDimensionPixelSize(2131165208);
    	((ViewGroup)pageActivity.getWindow().getDecorView()).addView(headlineIcon, params);
    	headlineIcon.setOnClickListener(activity.viewClickListener);
    	
        // The key has no account prefix, unlike the tip keys, so the attention animation plays
        // only once per app data, no matter which account is logged in.
        if (!SharedPrefHelper.getInstance().getBoolean("headline_icon_show", false)) {
            activity.startAnimation(headlineIcon, createHeadlineAnimation(context), null);
            SharedPrefHelper.getInstance().putBoolean("headline_icon_show", true);
        }
    }

    public void showHeadlineIcon() {
        if (headlineIcon != null) {
            headlineIcon.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeadlineIcon() {
        if (headlineIcon != null) {
            headlineIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Slides horizontally by a dimension-resource distance. CycleInterpolator(4) makes each 1000
     * ms run swing back and forth four times, the start is delayed 500 ms, and a repeat count of 1
     * gives two runs.
     */
    private Animation createHeadlineAnimation(Context context) {
        Animation anim = new TranslateAnimation(0, ScreenUtils.getDimens(context, 2131165195), 0, 0);
        anim.setDuration(1000);
        anim.setInterpolator(new CycleInterpolator(4));
        anim.setStartOffset(500);
        anim.setRepeatCount(1);
        return anim;
    }

    public ImageView getHeadlineIcon() {
        return headlineIcon;
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        listView.setOnTouchListener(onTouchListener);
    }
    
    public EditText getEditorInput() {
        return editorInput;
    }

    public View getAnnouncementLayout()
    {
        return photoLiveHeaderView.getAnnouncementLayout();
    }
    
    public View getCloseAnnouncementView()
    {
    	return photoLiveHeaderView.getCloseAnnouncementView();
    }

    public View getCurrentFloorView() {
        return currentFloorView;
    }

    /**
     * Empty or null text clears and hides the badge. Non-empty text is always set, but the badge
     * becomes visible only while liveShowing is true.
     */
    public void setFloorNumberText(String text) {
        if (TextUtils.isEmpty(text)) {
            currentFloorView.setText("");
            currentFloorView.setVisibility(View.GONE);
        } else {
            if (liveShowing && !currentFloorView.isShown()) {
                currentFloorView.setVisibility(View.VISIBLE);
            }
            currentFloorView.setText(text);
        }
    }

    /**
     * Never shows an empty badge. For example, visible=true with empty text still ends with GONE.
     */
    public void updateFloorNumberVisibility(boolean visible) {
        if (!visible || TextUtils.isEmpty(currentFloorView.getText())) {
            currentFloorView.setVisibility(View.GONE);
        } else {
            currentFloorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置按钮监听工具
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        photoAdapter.setCommonClickListener(clickListener);

        navigationView.getDanmuButton().setOnClickListener(clickListener);
        footerMoreView.setOnClickListener(clickListener);
        navigationView.getPrivilegeButton().setOnClickListener(clickListener);
        navigationView.getAttentButton().setOnClickListener(clickListener);

        addFloorLayout.setOnClickListener(clickListener);
        currentFloorView.setOnClickListener(clickListener);
        photoLiveHeaderView.setClickListener(clickListener);
    }

    /**
     * 设置帖子内图片的点击监听工具
     */
    public void setImageClickListener(TbRichTextView.OnImageClickListener iListener) {
        imageClickListener = iListener;
        photoAdapter.setOnImageClickListener(imageClickListener);
    }

    /**
     * 设置List滑动监听工具
     */
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        listView.setOnScrollListener(l);
    }

    /**
     * 设置展开更多监听工具
     */
    public void setScrollToBottomListener(BdListView.OnScrollToBottomListener scrollLoadlistener) {
        // The method name is spelled as BdListView declares it.
        listView.setOnSrollToBottomListener(scrollLoadlistener);
    }

    /**
     * 设置下拉刷新监听工具
     */
    public void setPullViewListener(PullView.OnRefreshListener pullViewListener) {
        // Stored so that a ListPullView created later in bindData receives this listener as well.
        this.pullViewListener = pullViewListener;
        if (mPullView != null) {
            mPullView.setOnRefreshListener(pullViewListener);
        }
    }


    /**
     * 设置无网络监听工具
     */
    public void setNoNetworkListener(NoNetworkView.NetworkChangeListener noNetworkListener) {
        this.noNetworkListener = noNetworkListener;
        if (this.noNetworkView != null) {
            // Added, not replaced, so each call registers one more listener on the view.
            this.noNetworkView.addNetworkChangeListener(this.noNetworkListener);
        }
    }

    /**
     * 加载成功后调用
     */
    public void finishLoading() {
        // Clears all three loading indicators: the page loading view, the loading dialog and the
        // paging spinner.
        activity.hideLoadingView(rootLayout);
        hideLoadingDialog();
        loadMoreView.endLoadData();
    }

    public View getView() {
        return rootLayout;
    }

    public ImageView getAttentButton()
    {
        return navigationView.getAttentButton();
    }

    public View getAddFloorLayout() {
        return addFloorLayout;
    }

    public void hideEditorToolComment() {
        if (editorToolComment != null) {
            editorToolComment.setVisibility(View.GONE);
        }
    }

    public void showEditorToolComment() {
        if (editorToolComment != null) {
        	// The host never gets the comment entry, since hosts add floors through the add-floor
        	// bar.
        	if (!isHost()) {
        		editorToolComment.setVisibility(View.VISIBLE);
        	}
        }
    }

    public void hideAddFloorLayout() {
    	// The update-thread tip is shown and hidden together with the add-floor bar, which it
    	// points at.
    	setUpdateThreadTipVisibility(View.GONE);
        if (addFloorLayout != null) {
            addFloorLayout.setVisibility(View.GONE);
        }
    }

    public void showAddFloorLayout() {
    	setUpdateThreadTipVisibility(View.VISIBLE);
        if (addFloorLayout != null) {
            addFloorLayout.setVisibility(View.VISIBLE);
        }
    }

	public void addFooterView() {
		// Without this guard a second call would attach footerView twice.
		if (!footerAdded) {
			listView.addFooterView(footerView);
			footerAdded = true;
		}
	}

    public void setAddFloorNum(int num) {
        // Puts num into the add_floor_num template; for example num = 3 fills the template's
        // integer slot with 3.
        String text = String.format(activity.getResources().getString(R.string.add_floor_num), num);
        addFloorText.setText(text);
    }

    public void hideLoadMore() {
        if (loadMoreView != null)
            loadMoreView.endLoadData();
    }

    public void setAdapterListener(PhotoLiveListManager.ItemActionListener listener) {
        photoAdapter.setActionListener(listener);
    }

    /**
     * Rebinds list data only. Header, pull-to-refresh, paging and scroll position stay as they
     * were, and the adapter's optional header is removed afterwards.
     */
    public void setPostData(PbPageData data) {
        photoAdapter.bindData(data);
        photoAdapter.notifyDataSetChanged();

        photoAdapter.removeOptionalHeader();
    }

    public void showListView() {
        listView.setVisibility(View.VISIBLE);
    }

    public void setIsFromCDN(boolean isFromCDN) {
        photoAdapter.setIsFromCDN(isFromCDN);
        this.mIsFromCDN = isFromCDN;
    }

    public boolean isMarked()
    {
        return marked;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void updateHeaderState(boolean loginState, boolean attentState) {
        navigationView.updateMoreButton(loginState, attentState);
    }

    /**
     * Main bind for each page load. purpose picks the scroll behaviour and paging counting,
     * indexId is the target row for purpose 2, and needLog = 1 allows a saved list state to be
     * restored. Null data does nothing.
     */
    public void bindData(PbPageData data, int purpose, int indexId, int needLog) {
        if (data != null) {
            if (data.getThread() != null) {
                mThreadId = data.getThread().getId();
                threadType = data.getThread().getThreadType();
            }
            marked = data.isMarked();
            if (data.getThread() != null) {
                // The thread create time is in seconds, so it is multiplied by 1000L to
                // milliseconds in long arithmetic. For example, 1500000000 becomes 1500000000000.
                formattedTime = StringHelper.formatTime(data.getThread().getCreateTime() * 1000L);
            }
            // Host detection here uses userId, so setUserId must come earlier for host-only
            // buttons to appear.
            updateUserState(marked, formattedTime);
            finishLoading();

            bindPostInfo(data);

            // The adapter gets the host's user id as its page origin.
            photoAdapter.setFromPage(userId);

            // Marking is enabled only while the adapter binds a purpose 7 load and is switched off
            // again right after, so later binds don't inherit it.
            if (purpose == 7) {
            	photoAdapter.setMarkEnabled(true);
            }
            photoAdapter.bindData(data);
            photoAdapter.setMarkEnabled(false);
            photoAdapter.notifyDataSetChanged();
            
            // 下拉刷新控制
            ArrayList<PostData> list = data.getPostList();
            // Pull-to-refresh is removed when there are no posts or when the first post has type
            // 1; otherwise one ListPullView is created on first need and reused.
            if (list == null || list.isEmpty() || list.get(0).getPostType() == 1) {
            	listView.setPullRefresh(null);
            } else {
            	if (mPullView == null) {
                    mPullView = new ListPullView(activity.getPageContext());
                    mPullView.initView();
                    mPullView.setOnRefreshListener(pullViewListener);
            	}
                listView.setPullRefresh(mPullView);
                // The current skin is applied on every bind, because the pull view may have been
                // created or reattached after the last skin change.
                mPullView.onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
            }
            
            // Purpose 7 loads don't count. For example, three loads that each report hasMore = 1
            // bring discussCount to 3; being on page 3 of a 3-page thread adds one more, but only
            // once.
            if (purpose != 7) {
            	if (data.getPageInfo().getHasMore() == 1) {
            		discussCount++;
            	}
            	if (data.getPageInfo().getCurrentPage() == 3 && 3 == data.getPageInfo().getTotalPage() && !countedFloor) {
            		countedFloor = true;
            		discussCount++;
            	}
            }
            // On the last page the host gets no paging footer at all, while guests keep it with
            // the end-of-list text.
            if (data.getPageInfo().getHasMore() == 0) {
            	if (isHost()) {
            		listView.setNextPage(null);
            	} else {
                    loadMoreView.setText(activity.getResources().getString(2131692317));
                    updateNextPage();
            	}
            } else {
                // With more pages left only the text changes, and whichever next-page footer is
                // already attached stays.
                loadMoreView.setText(activity.getResources().getString(2131692841));
            }
                //展现位置
            switch (purpose) {
                // Purpose 2 scrolls to indexId. Purposes 3 and 6 restore the saved list state when
                // needLog is 1 and one exists, else they go to the top. Purposes 4 and 5 go to the
                // top. Purpose 7 goes to the top and then calls handleScrollState. Posted scrolls
                // run only after the current message, this bind included, has finished.
                case 2:
                    Message.obtain(mHandler, REFRESH_BY_ADAPTER, indexId, 0).sendToTarget();
                    break;
                case 3:
                    if (needLog == 1) {
                        Parcelable posi = PbListStateCache.getInstance().getSavedListState();
                        if(posi != null) {
                        	listView.onRestoreInstanceState(posi);
                        	break;
                        }
                    }
                    listView.setSelection(0);
                    break;
                case 4:
                	listView.setSelection(0);
                    break;
                case 5:
                	listView.setSelection(0);
                    break;
                case 6:
                    if (needLog == 1) {
                        Parcelable posi = PbListStateCache.getInstance().getSavedListState();
                        if(posi != null) {
                        	listView.onRestoreInstanceState(posi);
                        	break;
                        }
                    }
                    listView.setSelection(0);
                    break;
                case 7:
                    // The Boolean obj tells the handler to call handleScrollState after scrolling.
                    Message.obtain(mHandler, REFRESH_BY_ADAPTER, 0, 0, true).sendToTarget();
                    break;
                default:
                    break;
            }

            // A missing anti block counts as not allowed. Once created, the icon is never removed
            // here; later binds only create it when it is still null.
            TwzhiboAnti anti = data.getAnti();
            boolean headlineShow = false;
            if (anti != null) {
                headlineShow = anti.getCanShowPBHeadline() == 1;
            }
            if (headlineShow && headlineIcon == null) {
                addHeadlineIcon(pageActivity);
            }
            
            // The host and guest layouts use different spacer heights, so the footer's blank space
            // is resized on every bind.
            int height = isHost() ? 2131165276 : 2131165226;
            int px = ScreenUtils.getDimens(pageActivity, height);
            View dummpy = footerView.findViewById(R.id.photo_live_foot_more_space);
            if(dummpy != null){
            	dummpy.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT , px));
            }
            
            // Pending nav messages are dropped before hideNavDelayed schedules a delayed hide, so
            // earlier ones don't act on the new state.
            photoLiveHeaderView.removeNavMessages();
            hideNavDelayed();
        }
    }

	/**
	 * Compares the current account with userId; if either one is null the user is treated as not
	 * the host.
	 */
	public void updateUserState(boolean marked, String formattedTime) {
		boolean isLogin = TbadkCoreApplication.isLogin();
		String uname = TbadkCoreApplication.getCurrentAccount();
		boolean isHost = uname != null && uname.equals(this.userId);
		navigationView.updateOptionButtons(isLogin, isHost, marked, formattedTime);
		photoLiveHeaderView.refreshHeader();
		
		updateMoreTips(isLogin);
	}

	public void updateAttentButton(boolean isAttention) {
		navigationView.updateAttentButton(isAttention);
	}

	/**
	 * Guests get the paging footer and the host gets none, the same rule bindData applies on the
	 * last page.
	 */
	public void updateNextPage() {
		if (!isHost()) {
			listView.setNextPage(loadMoreView);
		} else {
			listView.setNextPage(null);
		}
	}
    /**
     * 填充信息
     */
    private void bindPostInfo(PbPageData data) {
        photoLiveHeaderView.setPbData(data);
        // Called after the header has the new data, so the host icon state matches the new
        // content.
        hideHostIconIfScrolled();
    }
    public void updateCoverStatus(LiveCoverStatus status) {
    	photoLiveHeaderView.setCoverStatus(status);
    }
    public void refreshCover()
    {
    	photoLiveHeaderView.checkAnnouncement();
    }
    
    public void setLiveStatus(int level)
    {
    	photoLiveHeaderView.setAnchorLevel(level);
    }
    
    public ArrayList<ExpressionData> buildLabels(ArrayList<String> labels, ArrayList<Integer> hotNums)
    {
    	ArrayList<ExpressionData> result = new ArrayList<ExpressionData>();
    	// Labels and hot counts are paired by index, so hotNums needs an entry for each index of
    	// labels. Null or empty labels and null counts are skipped, and a null or empty list gives
    	// an empty result.
    	if (labels!=null && labels.size()>0 && hotNums!=null && hotNums.size()>0) {
    		int size = labels.size();
    		for (int index=0; index<size; index++) {
    			ExpressionData data = new ExpressionData();
    			if (labels.get(index) != null && !StringUtils.isNull(labels.get(index)) && hotNums.get(index)!=null) {
        			data.setLabelName(labels.get(index));
        			data.setLabelHot(hotNums.get(index));
        			result.add(data);
    			}
    		}
    	}
    	return result;
    }
    
    public void setLabels(ArrayList<ExpressionData> labels)
    {
    	photoLiveHeaderView.setExpressionData(labels);
    }

	/**
	 * Ends the pull-to-refresh animation after a 2000 ms delay instead of right away.
	 */
	public void completePullRefresh() {
		listView.completePullRefreshPostDelayed(2000);
	}

	public void startLoadMore() {
		loadMoreView.startLoadData();
	}

	public void hideSoftKeyboard() {
        // Before the editor exists, the keyboard is hidden from whichever view has focus; after
        // that, from the editor input.
        View pad = editorTools == null ? activity.getCurrentFocus() : editorInput;
        activity.hideSoftKeyPad(pad);
	}

	public void onChangeSkinType(int mCurrentSkinType) {
		// Skin type 1 turns night mode on; any other value turns it off.
		activity.getLayoutMode().setNightMode(mCurrentSkinType == 1);
		activity.getLayoutMode().onModeChanged(rootLayout);
		photoLiveHeaderView.onChangeSkinType(mCurrentSkinType);
		navigationView.onChangeSkinType(mCurrentSkinType);
		activity.getLayoutMode().onModeChanged(footerMoreView);
		// Rows are refreshed through the adapter, which rebinds them with the new skin.
		photoAdapter.notifyDataSetChanged();
		if (mPullView != null)
			mPullView.onChangeSkinType(mCurrentSkinType);
		
		if (loadMoreView != null) {
			loadMoreView.onChangeSkinType(mCurrentSkinType);
			DrawableHelper.setBackgroundResource(footerMoreView, R.drawable.photo_live_foot_more_trans_selector);
			// The footer row gets the transparent selector again and the container a colour
			// resource, since onChangeSkinType on loadMoreView may have replaced them.
			DrawableHelper.setBackgroundColor(loadMoreView.getView(), 2131427951);
		}
		if (editorTools!=null && editorTools.getEditorBar()!=null) {
			editorTools.getEditorBar().onChangeSkinType(mCurrentSkinType);
		}
		
		Drawable drawable = DrawableHelper.getDrawable(R.drawable.icon_pb_gengxin);
        addFloorText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        activity.getLayoutMode().onModeChanged(footerView);
	}

	public NoNetworkView getNoNetworkView() {
		return noNetworkView;
	}

	@Deprecated
	public void setHeaderScale(float scale) {
		photoLiveHeaderView.setScrollOffset(scale);
	}

	public BdListView getListView() {
		return listView;
	}

	public boolean isHeaderScrolledOff() {
		return photoLiveHeaderView.isHeaderScrolledOff();
	}


	public void smoothScrollToPosition(int position) {
        
        // Throws IllegalArgumentException when the list is missing or empty or the position is
        // negative. It jumps with setSelection instead of animating.
        if(listView == null || listView.getCount() <= 0 || position < 0) {
            throw new IllegalArgumentException("error position to scroll");
        }
        listView.setSelection(position);
	}

	public void scrollToBottom() {
		if (listView != null && listView.getCount() > 0) {
			// The last index is count minus one, so a list with 10 rows targets position 9. The
			// post makes the jump run after pending layout work.
			int position = listView.getCount()-1;
			Message.obtain(mHandler, REFRESH_BY_ADAPTER, position, 0).sendToTarget();
		}
	}

	public void scrollToPosition(int position) {
		// The position is not checked here; a negative one raises the exception only when the
		// handler runs smoothScrollToPosition.
		Message.obtain(mHandler, REFRESH_BY_ADAPTER, position, 0).sendToTarget();
	}

	public int getRichTextViewId() {
		return R.id.pic_live_user_comment;
	}

	public void setUserId(String userId) {
		// Every isHost check compares against this id, and the header also receives it.
		this.userId = userId;
		photoLiveHeaderView.setHostAccount(this.userId);
	}

	public View getDanmuButton() {
		return navigationView.getDanmuButton();
	}

	public View getFooterMoreView() {
		return footerMoreView;
	}

	public PhotoLiveListManager getPhotoAdapter() {
		return photoAdapter;
	}

	public TextView getReplyFloorView() {
		return replyFloorView;
	}

	public View getReceiveMissionView() {
		return photoLiveHeaderView.getReceiveMissionView();
	}
	
	/**
	 * Closes every popup, the keyboard opened for the floor input, the editor tools and the delete
	 * and report dialogs at once.
	 */
	public void dismissDialogs() {
        navigationView.dismissMorePopup();
        activity.hideSoftKeyPad(floorInput);
        if(editorTools != null)
        {
        	editorTools.getEditorBar().hideTools();
        }
        if(moreDialog != null) {
            moreDialog.dismiss();
        }
        dismissDeleteDialog();
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
	}

    public void dismissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Converts the first visible list row to a post index. For example, first row 3 holding a
     * PbHeaderItemData moves to 4, and with 2 headers the result is 2. A result at or below the
     * header count becomes 0.
     */
    public int getFirstVisibleFloorPosition() {
        int selection = listView.getFirstVisiblePosition();
        int position = selection;
        HeaderListAdapter listAdapter = (HeaderListAdapter)listView.getAdapter();
        if (listAdapter != null) {
            if (listAdapter.getItem(selection) instanceof PbHeaderItemData) {
                selection += 1;
            }
            int headerCount = 0;
            if(listView.getAdapter() != null && (listView.getAdapter() instanceof HeaderListAdapter)){
                headerCount = ((HeaderListAdapter)listView.getAdapter()).getHeadersCount();
            }
            if(selection > headerCount) {
                selection -= headerCount;
                position = selection;
            }else {
                position = 0;
            }
        }
        return position;
	}

    /**
     * The dialog and its view are built on the first call and reused later; the positive listener
     * is bound only at that first build.
     */
    public void showDirectFloorDialog(int curFloor, int maxFloor, TbAlertDialog.OnButtonClickListener listener) {
        if (directFloorDialog != null) {
            directFloorDialog.show();
        } else {
            directFloorDialog = new TbAlertDialog(pageActivity);
            directFloorView = LayoutInflater.from(pageActivity)
                    .inflate(R.layout.dialog_direct_floor, null);
            directFloorDialog.setContentView(directFloorView);
            directFloorDialog.setPositiveButton(2131690986, listener);
            directFloorDialog.setNegativeButton(2131690985, new TbAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(TbAlertDialog dialog) {
                    dismissDialogs();
                    dialog.dismiss();
                }
            });
            directFloorDialog.create(activity.getPageContext()).show();
        }
        // The input is fetched again and cleared on every show, so an earlier entry never carries
        // over.
        floorInput = (EditText) directFloorView.findViewById(R.id.input_floor_number);
        floorInput.setText("");
        floorInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					activity.hideSoftKeyPad(v);
				}
			}
		});
        
        TextView curNumber = (TextView) directFloorView.findViewById(R.id.current_floor_number);
        // Values of 0 or below are shown as 1. For example, curFloor 0 and maxFloor 0 show as 1
        // and 1.
        curFloor = curFloor <= 0 ? 1 : curFloor;
        maxFloor = maxFloor <= 0 ? 1 : maxFloor;
        curNumber.setText(MessageFormat.format(activity.getResources()
                .getString(R.string.current_floor), curFloor, maxFloor));
        activity.ShowSoftKeyPadDelay(floorInput);
    }

    /**
     * Reads the floor typed in the jump dialog. It returns -1 when the dialog is not showing or
     * the text is not a decimal integer: "12" gives 12, "" and "abc" give -1, and "-5" is returned
     * as -5.
     */
    public int getFloorNum() {
        int floorNum = -1;
        if (directFloorDialog != null && directFloorDialog.isShowing() && floorInput != null) {
            try {
                floorNum = Integer.parseInt(floorInput.getText().toString(), 10);
            } catch (Exception e) {
            }
        }
        return floorNum;
    }
    
    public void showDeleteDialog(int purpose, String postId, int isHost, boolean isFloorOwner, int floor, int isSubPost) 
    {
    	// For a top-level post, the user needs isHost > 0 or only a toast is shown. Sub-posts
    	// always get the dialog.
    	if(isSubPost == 0 && isHost <= 0)
    	{
            ScreenUtils.showToast(activity.getActivity(), R.string.twzhibo_delete_right);
    	}
    	else
    	{
    		// The activity reads the key slots: 0 post id, 1 purpose, 2 host flag, 3 floor-owner
    		// flag, and 4 action, where 0 means delete.
    		SparseArray<Object> param = new SparseArray<Object>();
    		param.put(0, postId);
    		param.put(1, purpose);
    		param.put(2, isHost);
    		param.put(3, isFloorOwner);
    		param.put(4, 0);
    		String msg;
    		// Purpose 0 uses the whole-thread text; any other purpose names the floor formatted by
    		// StringHelper.formatNumber.
    		if (purpose == 0) {
    			msg = activity.getPageContext().getResources().getString(R.string.del_thread);
    		} else {
    			msg = String.format(activity.getPageContext().getResources().getString(R.string.post_del_confirm), StringHelper.formatNumber(floor));
    		}
    		// A new dialog is built on every call and replaces the reference, so
    		// dismissDeleteDialog reaches only the latest one.
    		deleteDialog = new TbAlertDialog(activity.getActivity());
    		deleteDialog.setMessage(msg);
    		deleteDialog.setExtraData(param);
    		deleteDialog.setPositiveButton(2131690965, activity);
    		deleteDialog.setNegativeButton(2131690985, new TbAlertDialog.OnButtonClickListener() {
    			@Override
    			public void onClick(TbAlertDialog dialog) {
    				dialog.dismiss();
    			}

    		});
    		deleteDialog.setCancelable(true);
    		deleteDialog.create(activity.getPageContext());
    		deleteDialog.show();
    	}
    }
    
    public void showLoadingProgress() {
        activity.showProgressBar(true, 0, 0);
    }
    
    /**
     * The first matching case wins. Success with needToast shows the success text; otherwise a
     * non-null msg with needToast shows msg; otherwise any failure shows the generic failure text.
     * Success without needToast only hides the progress bar.
     */
    public void showDeleteResult(int purpose, boolean succeed, String msg, boolean needToast) {
        activity.hideProgressBar();
        if(succeed && needToast) {
            activity.showToast(activity.getPageContext().getString(2131690977));
        } else if(msg != null && needToast) {
        	activity.showToast(msg);
        } else if (!succeed) {
            activity.showToast(activity.getPageContext().getString(2131690970));
        }
    }

    public void hideEditorAndTools() {
        if (editorTools != null) {
        	editorTools.getEditorBar().hideTools();
        }
        showEditorToolComment();
    }

    public void setLongClickListener(OnLongClickListener listener) {
        photoAdapter.setOnLongClickListener(listener);
    }

    /**
     * Rebuilt on every call so its items match the host flag. Both variants share the first item,
     * and the second item differs for the host.
     */
    public void showMoreDialog(ListDialog.DialogItemClickListener listener, boolean isHost) {
     	 if (moreDialog != null) {
     		 moreDialog.dismiss();
     		 moreDialog = null;
         }
         moreDialog = new ListDialog(pageActivity);
         moreDialog.setTitle(2131692736);
         if (!isHost) {
             moreDialog.setItems(new String[] {
                     activity.getPageContext().getString(2131690906),
                     activity.getPageContext().getString(2131692424)},
                     listener);
         } else {
         	moreDialog.setItems(new String[] {
                     activity.getPageContext().getString(2131690906),
                     activity.getPageContext().getString(2131693162) }, listener);
         }
         moreDialog.create(activity.getPageContext());
         moreDialog.show();
    }
    
    public void showLoadingDialog() {
        // Created once and then only shown or hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogView(activity.getPageContext());
        }
        loadingDialog.setDialogVisible(true);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.setDialogVisible(false);
        }
    }
    
    private boolean isHost() {
		// False when userId is null or no account is current, because equals(null) returns false.
		return userId != null && userId.equals(TbadkCoreApplication.getCurrentAccount());
	}

    public void addHeaderView() {
        View v = photoLiveHeaderView.getHeaderView();
        // Compares only with the list's first child view. The header is added as not selectable.
        if (listView.getChildAt(0) != v) {
            listView.addHeaderView(v, null, false);
        }
        
    }
    
    public void removeHeaderView()
    {
        listView.removeHeaderView(photoLiveHeaderView.getHeaderView());
    }

	/**
	 * Runs only when performance logging is on. For each child index up to the last visible
	 * position, it forces a subtype 1004 log on every TbImageView inside the rich text comment
	 * view; null children are skipped.
	 */
	public void updatePerfLog() {
		if (!PerfConfig.getInstance().isEnabled()) {
    		return;
    	}
    	int last = listView.getLastVisiblePosition();
    	for (int i=0; i<=last; i++){
    		View view = listView.getChildAt(i);
    		if (view != null) {
    			TbRichTextView rawView = (TbRichTextView) view.findViewById(R.id.pic_live_user_comment);
    			if (rawView != null) {
    				for (int j=0; j<rawView.getChildCount(); j++) {
    					View tempView = rawView.getChildAt(j);
    					if (tempView instanceof TbImageView) {
    						TbImageView imageView = (TbImageView) tempView;
    						PerfLog invokeLog = imageView.getPerfLog();
    						invokeLog.setSubType(1004);
    						invokeLog.forceLog = true;
    						if (last == i) {
    							int[] locations = new int[2];
    							rawView.getLocationOnScreen(locations);
    							if (locations[1] > ScreenUtils.getScreenHeight(TbadkCoreApplication.getInst().getContext())) {
    							}
    						}
    						imageView.startLogPerf();
    					}
    				}
    			}
    		}
    	}
	}

	public void setEditorTools(PbEditorTools editorTools) {
        // Ignored when the tools or their bar are null. Otherwise the bar is pinned to the bottom
        // of rootLayout.
        if (editorTools != null && editorTools.getEditorBar() != null) {
            this.editorTools = editorTools;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(this.editorTools.getEditorBar(), params);
            // Tool id 3 holds the EditText, and its input is capped at 140 characters.
            editorInput = (EditText) this.editorTools.getEditorBar().findToolById(3).toolView;
            editorInput.setFilters(new InputFilter[] { new LengthFilter(140) });
            int skinType = TbadkCoreApplication.getInst().getSkinType();

            if (this.editorTools != null) {
                if (this.editorTools.getEditorBar() != null) {
                    this.editorTools.getEditorBar().onChangeSkinType(skinType);
                }
            }
            initEditorListener();
        }
    }

    public void initEditorListener() {
        // Listens for editor event code 31. Only an Integer payload of 5 sets editorChanged.
        // editorTools must already be set, since it is used without a null check.
        editorTools.getEditorBar().addListener(31, new EditorToolsListener() {
            public void onAction(EditorToolsEvent editorToolsEvent) {
                if (editorToolsEvent.data instanceof Integer
                        && ((Integer) editorToolsEvent.data).intValue() == 5) {
                    editorChanged = true;
                }
            }
        });
    }

    public boolean isEditorChanged() {
        return editorChanged;
    }

    public void setEditorChanged(boolean editorChanged) {
        this.editorChanged = editorChanged;
    }

    public void closeEditor() {
        if (editorTools != null && editorTools.getEditorBar() != null) {
            editorTools.getEditorBar().hideTools();
        }
    }

    public NavigationBar getNavigationBar() {
        // Reads the navigation view's field directly rather than through a getter.
        return navigationView.navigationBar;
    }

	public void setCoverUrl(String url) {
		photoLiveHeaderView.setCoverUrl(url);
	}

	public void showNavIfPullDone() {
        // The navigation bar is brought back only after a pull-to-refresh has finished.
        if (listView.isRefreshDone()) {
            photoLiveHeaderView.showNavDelayed();
        }
    }

	public void hideNavDelayed() {
		photoLiveHeaderView.hideNavDelayed();
	}

	public void hideNavImmediately() {
		photoLiveHeaderView.hideNavImmediately();
	}

	public void setAttentionCount(int count) {
		photoLiveHeaderView.setAttentionCount(count);
	}

    public void setHeaderVisibleFlag(boolean enabled) {
        // Also gates whether setFloorNumberText can make the floor badge visible.
        liveShowing = enabled;
        navigationView.updateDanmuIcon(enabled);
    }

	public boolean handleScrollState() {
		return photoLiveHeaderView.handleScrollState();
	}

	public RelativeLayout getExpressionView() {
		return photoLiveHeaderView.getExpressionView();
	}

	public void hideHostIconIfScrolled() {
		photoLiveHeaderView.hideHostIconIfScrolled();
	}

	public void refreshScrollOffset() {
		photoLiveHeaderView.refreshScrollOffset();
	}

	public void setFansNickname(String nickname) {
		photoLiveHeaderView.setFansNickname(nickname);
	}

	public void updateTipVisibility(int visibility) {
		try {
            // The overlay is created only when the request is not GONE, so hiding before anything
            // was shown does nothing. Tapping it marks the update-thread tip as clicked and closes
            // the active tip.
            if (overlayView == null && visibility != View.GONE) {
                overlayView = new View(activity.getActivity());
                overlayView.setBackgroundResource(2131427607);
                overlayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstupdatethread_clicked", true);
                        overlayView.setVisibility(View.GONE);
                        closeActiveTip(View.GONE);
                    }
                });
                rootLayout.addView(overlayView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (overlayView != null) {
                overlayView.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    // Brought to the front so it covers the list. Tip callers then bring their own
                    // tip to the front after this, so the tip stays above the overlay.
                    overlayView.bringToFront();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}

	public int getOverlayVisibility() {
		return overlayView != null ? overlayView.getVisibility() : View.GONE;
	}

	public void setMoreBtnTipsVisibility(int visibility) {
		// Hiding clears the per-account flag and removes the tip from rootLayout, so
		// updateMoreTips will not show it again for this account.
		if (visibility == View.GONE) {
			SharedPrefHelper.getInstance()
            .putBoolean(TbadkCoreApplication.getCurrentAccount() + "showMoreBtnTips", false);
	        if (openMoreTips != null) {
	        	if (openMoreTips.getVisibility() != View.GONE) {
	        		openMoreTips.setVisibility(View.GONE);
	            	rootLayout.removeView(openMoreTips);
				}
			}
		}
		// The overlay follows the requested visibility even when the tip itself was already gone.
		updateTipVisibility(visibility);
		
	}

	public void setChangeNickTipVisibility(int visibility) {
		// Acts on any show request, or on a hide request while the tip is not already gone. A tip
		// is shown only when its per-account "show" flag is set and its "clicked" flag is not.
		if (changeNickTips != null && (View.GONE != visibility || changeNickTips.getVisibility() != View.GONE)) {
			 boolean showNickTipsKey =
	                    SharedPrefHelper.getInstance().getBoolean(TbadkCoreApplication.getCurrentAccount() + "firstchangenickname", false);
	           
	            boolean clickedNickTipsKey =
	                    SharedPrefHelper.getInstance().getBoolean(TbadkCoreApplication.getCurrentAccount() + "firstchangenicknameclicked", false);
	            if (showNickTipsKey && visibility == View.VISIBLE && !clickedNickTipsKey) {
	            	updateTipVisibility(View.VISIBLE);
	            	changeNickTips.setVisibility(View.VISIBLE);
	            	changeNickTips.bringToFront();
				} else if (View.GONE == visibility) {
					updateTipVisibility(View.GONE);
					changeNickTips.setVisibility(View.GONE);
	            	// A hidden tip is removed from the layout and its show flag cleared, so it
	            	// does not return later.
	            	rootLayout.removeView(changeNickTips);
		            SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstchangenickname", false);
				}
		}
		
	}

	public void setUpdateThreadTipVisibility(int visibility) {
		// Same rules as the nickname tip, with the update-thread keys.
		if (updateThreadTips != null && (View.GONE != visibility || updateThreadTips.getVisibility() != View.GONE)) {
			boolean showKey = SharedPrefHelper.getInstance().getBoolean(TbadkCoreApplication.getCurrentAccount() + "firstupdatethread", false);
            boolean clickKey = SharedPrefHelper.getInstance().getBoolean(TbadkCoreApplication.getCurrentAccount() + "firstupdatethread_clicked", false);
            if (showKey && visibility == View.VISIBLE && !clickKey) {
            	updateTipVisibility(View.VISIBLE);
            	updateThreadTips.setVisibility(View.VISIBLE);
            	updateThreadTips.bringToFront();
			} else if (View.GONE == visibility) {
				updateTipVisibility(View.GONE);
				updateThreadTips.setVisibility(View.GONE);
            	rootLayout.removeView(updateThreadTips);
	            // Clearing the show key means the tip stays away even if the clicked key was never
	            // set.
	            SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstupdatethread", false);
			}
		}
	}

	/**
	 * Closes one tip, in priority order: update-thread first, then nickname, then more-button. The
	 * first two also record a per-account "clicked" flag; other values of visibility do nothing.
	 */
	public void closeActiveTip(int visibility) {
		if (visibility == View.GONE) {
			if (updateThreadTips != null && updateThreadTips.getVisibility() == View.VISIBLE) {
				setUpdateThreadTipVisibility(visibility);
				SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstupdatethread_clicked", true);
			} else if (changeNickTips != null && changeNickTips.getVisibility() == View.VISIBLE) {
				setChangeNickTipVisibility(visibility);
				SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstchangenicknameclicked", true);
			} else {
				setMoreBtnTipsVisibility(visibility);
			}
		}
	}

	public String getFansNickname() {
		return photoLiveHeaderView.getFansNickname();
	}

	public void updateLiveState(boolean isLiving) {
		// Live state drives both the header's attention area and the navigation attention button.
		photoLiveHeaderView.setAttentionVisible(isLiving);
		navigationView.updateAttentButton(isLiving);
	}

	public boolean isMorePopupShowing() {
		return navigationView.isMorePopupShowing();
	}

	public void updateMoreTips(boolean isLogin) {
		// The flag defaults to true, so a logged-in host sees the more-button tip until it is
		// dismissed. With the flag false the overlay is left alone; a logged-out user or guest
		// with the flag true gets the tip and overlay hidden.
		boolean showMoreTips = SharedPrefHelper.getInstance()
            .getBoolean(TbadkCoreApplication.getCurrentAccount() + "showMoreBtnTips", true);
		openMoreTips.setVisibility(isHost() && isLogin && showMoreTips ? View.VISIBLE : View.GONE);
		if (showMoreTips) {
			updateTipVisibility((!isHost() || !isLogin || !showMoreTips) ? View.GONE : View.VISIBLE);
		}
		// Raised above the overlay that the previous step may have brought to the front.
		if (openMoreTips.getVisibility() == View.VISIBLE) {
			openMoreTips.bringToFront();
		}
	}

	public void setProfitData(ProfitData data) {
		photoLiveHeaderView.setProfitData(data);
	}

	public void destory() {
		// Drops every pending scroll so none runs after teardown, then cancels the header's own
		// delayed messages.
		mHandler.removeCallbacksAndMessages(null);
		photoLiveHeaderView.cancelPendingMessages();
	}

	public void resetView() {
		photoLiveHeaderView.showNav();
	}

	public boolean showDiscussGuideDialog() {
		boolean result;
		// Shown the first time discussCount is at least 3, and at most once per view instance. It
		// returns true only when the dialog was shown.
		if (discussCount >= 3 && !discussGuideShown) {
			discussGuideShown = true;
			TbAlertDialog dialog = new TbAlertDialog(activity.getPageContext().getPageActivity());
			dialog.setMessage(activity.getResources().getString(R.string.show_discuss_guide_dialog_tips));
			dialog.setCanceledOnTouchOutside(false);
			SparseArray<Object> param = new SparseArray<Object>();
			// Action 1 tells the activity this is the discussion guide confirmation.
			param.put(4, 1);
			dialog.setNegativeButton(2131690697, new TbAlertDialog.OnButtonClickListener() {
				@Override
				public void onClick(TbAlertDialog dialog) {
					TiebaStatic.log("c10425");
					dialog.dismiss();
				}
			});
			dialog.setPositiveButton(R.string.go_to_discuss, activity);
			dialog.setExtraData(param);
			dialog.create(activity.getPageContext()).show();

			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public void showGradeSuccessDialog() {
		// Only for the host on a thread whose type equals liveThreadType (1). It uses action code
		// 3.
		if (isHost() && threadType == liveThreadType) {
			TiebaStatic.log("c10488");
			TbAlertDialog dialog = new TbAlertDialog(activity.getPageContext().getPageActivity());
			SparseArray<Object> param = new SparseArray<Object>();
			param.put(4, 3);
			View view = LayoutInflater.from(pageActivity).inflate(2130904259, null);
			((TextView)view.findViewById(R.id.grade_success_title)).setText(R.string.grade_success_title);
			dialog.setContentView(view);
			dialog.setPositiveButton(R.string.choose_image_dialog_tips, activity);
			dialog.setExtraData(param);
			dialog.create(activity.getPageContext()).show();
		}
	}

	public void showChangeToOldThreadDialog() {
		TbAlertDialog dialog = new TbAlertDialog(activity.getPageContext().getPageActivity());
		dialog.setMessage(activity.getResources().getString(R.string.change_to_old_thread_tips));
		SparseArray<Object> param = new SparseArray<Object>();
		// Action code 4 tells the activity to switch to the old thread form.
		param.put(4, 4);
		dialog.setNegativeButton(2131690697, new TbAlertDialog.OnButtonClickListener() {
			@Override
			public void onClick(TbAlertDialog dialog) {
				dialog.dismiss();
			}
		});
		dialog.setPositiveButton(R.string.change_button_text, activity);
		dialog.setExtraData(param);
		dialog.create(activity.getPageContext()).show();
	}

	public void showReportDialog(int purpose, String postId) {
		// The report dialog is built once. Its extra data is replaced on every call, with action 5
		// plus purpose and post id, so the positive action always sees the latest post.
		if (reportDialog == null) {
			reportDialog = new TbAlertDialog(activity.getPageContext().getPageActivity());
			reportDialog.setMessageId(R.string.report_from_del_post_failure);
			reportDialog.setNegativeButton(2131690697, new TbAlertDialog.OnButtonClickListener() {

				@Override
				public void onClick(TbAlertDialog dialog) {
					dialog.dismiss();
				}
			});
			reportDialog.setPositiveButton(2131693187, activity);
			reportDialog = reportDialog.create(activity.getPageContext());
		}
		SparseArray<Object> param = new SparseArray<Object>();
		param.put(4, 5);
		param.put(5, purpose);
		param.put(0, postId);
		reportDialog.setExtraData(param);
		// A dialog that is already showing is not shown again, but its extra data has still been
		// replaced.
		if (!reportDialog.isShowing()) {
			reportDialog.show();
		}
	}
}
