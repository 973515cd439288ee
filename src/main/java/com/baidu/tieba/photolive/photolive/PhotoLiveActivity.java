/*
 * Hosts a photo-live thread page. initData builds a PhotoLivePbModel from the saved bundle or the
 * launching intent and starts the first load, and pbCallback.onPbLoaded binds each load result
 * into the PhotoLiveView that initUI creates. Listener fields registered in onCreate and onResume
 * feed server responses, broadcasts and view events back into the same model and view. These cover
 * post config, remind counts, gifts, write results, network changes, clicks, scrolling and
 * touches. The private Handler drives the comment barrage through message 1. isHost compares the
 * anchor user id with the current account, and that result picks host or guest controls
 * throughout. Leaving goes through finish and shouldFinishDirectly, which may move or save a
 * bookmark, or show a prompt instead of closing.
 */
package com.baidu.tieba.photolive.photolive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.common.IntentUtils;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.adp.lib.pool.PoolCallback;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.NetWorkChangedMessage;
import com.baidu.adp.lib.util.NetworkState;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.UrlUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.baseEditMark.EditMarkHelper;
import com.baidu.tbadk.baseEditMark.MarkData;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.SkinManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.BlackMembersListActivityConfig;
import com.baidu.tbadk.core.atomData.EditHeadActivityConfig;
import com.baidu.tbadk.core.atomData.GiftTabActivityConfig;
import com.baidu.tbadk.core.atomData.GotoLiveGuideActivityConfig;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.atomData.MissonDetailsActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveCommentActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveHeadlineActivityConfig;
import com.baidu.tbadk.core.atomData.TbWebViewActivityConfig;
import com.baidu.tbadk.core.atomData.ThreadExpressionActivityConfig;
import com.baidu.tbadk.core.atomData.WriteActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tbadk.core.data.GiftData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ProfitData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.dialog.ListDialog;
import com.baidu.tbadk.core.message.GameLaunchMessage;
import com.baidu.tbadk.core.message.SendGiftSuccessMessage;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.DownloadUtils;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.SchemeUtils;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.PullView;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tbadk.coreExtra.data.PostWriteExtraData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.coreExtra.view.ImageUrlData;
import com.baidu.tbadk.data.UrlConfig;
import com.baidu.tbadk.editortools.pb.PbEditorTools;
import com.baidu.tbadk.editortools.pb.EditorSendCallback;
import com.baidu.tbadk.gif.GifView;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.pageStayDuration.PageStayDurationItem;
import com.baidu.tbadk.perf.PerfConfig;
import com.baidu.tbadk.perf.PerfLogData;
import com.baidu.tbadk.perf.PerfTracker;
import com.baidu.tbadk.tools.MemoryHelper;
import com.baidu.tbadk.tools.ResultCallback;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.RichTextCallback;
import com.baidu.tbadk.widget.richText.RichTextLinkHelper;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.im.chat.ChatUtils;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.pb.main.PbModel;
import com.baidu.tieba.pb.pb.main.PbOperateModel;
import com.baidu.tieba.pb.pb.main.PbSessionManager;
import com.baidu.tieba.photolive.adapter.PhotoLiveListManager;
import com.baidu.tieba.photolive.comment.CommentPanel;
import com.baidu.tieba.photolive.comment.CommentPanelImpl;
import com.baidu.tieba.photolive.comment.model.CommentItem;
import com.baidu.tieba.photolive.hosttrick.LiveHostTrickActivityConfig;
import com.baidu.tieba.photolive.message.QueryLastFloorUpdateGuestResponseMessage;
import com.baidu.tieba.photolive.message.QueryLivePostConfigResponseMessage;
import com.baidu.tieba.photolive.message.RemindLastFloorUpdateResponseMessage;
import com.baidu.tieba.photolive.model.PhotoLivePbModel;
import com.baidu.tieba.photolive.model.PhotoLiveSetCoverModel;
import com.baidu.tieba.photolive.util.FileDownloader;
import com.baidu.tieba.photolive.util.HostFollowHelper;
import com.baidu.tieba.photolive.util.LiveUtil;
import com.baidu.tieba.photolive.util.PhotoLiveCallback;
import com.baidu.tieba.photolive.util.PhotoLiveDialogUtil;
import com.baidu.tieba.photolive.util.EditorToolsBuilder;
import com.baidu.tieba.photolive.util.PhotoLiveScrollTracker;
import com.baidu.tieba.photolive.util.PhoneStatThread;
import com.baidu.tieba.photolive.view.PhotoLiveGestureHelper;
import com.baidu.tieba.photolive.view.PhotoLiveView;
import com.baidu.tieba.photolive.view.more.MorePanel;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.model.ForumManageModel;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tbclient.LiveCoverStatus;

/**
 * Acts both as the activity and as the listener for every interface it implements, so dialogs,
 * rich text, the list adapter and the more panel all call back into this one object. They share
 * its pbModel, photoLiveView, currentFloor and mark state, so a change made through one callback
 * is seen by all the others.
 */
public class PhotoLiveActivity extends BaseActivity<PhotoLiveActivity> implements ResultCallback.Listener, TbAlertDialog.OnButtonClickListener, RichTextCallback, PhotoLiveCallback, MorePanel.OnMoreActionListener {
    /**
     * Parameter name that isGameUrl looks up in a parsed scheme when the scheme carries no nested
     * url parameter; only the exact value "1" makes the link count as a game link.
     */
    public static String GAME_TYPE_KEY = "tbgametype";
    public static volatile boolean globalFlag = false;
    /**
     * Modes for markCurrentFloor. MARK_MODE_NORMAL toggles the bookmark on the current floor's
     * post, while MARK_MODE_FLOOR applies or removes it according to markFloorState as stored by
     * applyMarkState.
     */
    public static int MARK_MODE_NORMAL = 1;
    public static int MARK_MODE_FLOOR = 2;
    /**
     * Codes passed to doLiveAction to record which control started it; only ACTION_ATTENT_BUTTON
     * makes applyMarkState log its statistics.
     */
    private static int ACTION_ATTENT_BUTTON = 1;
    private static int ACTION_ATTENTION_TEXT = 2;
    /**
     * Static, so the last recorded action is shared by every instance of this activity instead of
     * being kept per page; it starts at ACTION_ATTENT_BUTTON before any doLiveAction call.
     */
    private static int currentAction = 1;
    /**
     * View pools used by rich-text rendering. The image, text and gif pools are built on the first
     * request and then handed back to later callers, so views are reused across rows.
     */
    private ObjectPool<ImageView> imageViewPool;
    private ObjectPool<TextView> textViewPool;
    private ObjectPool<RelativeLayout> relativeLayoutPool;
    private ObjectPool<GifView> gifViewPool;
    private PbEditorTools editorTools;
    /**
     * Number from the last onPhoneClick; each phone dialog item trims it before use and writes the
     * trimmed value back into this field.
     */
    private String phoneNumber;
    /**
     * Comment polling rate taken from the post-config response and passed to every comment page
     * this activity opens; it stays 0 until a successful response arrives.
     */
    private int pullCommentPerSec;
    private PhotoLiveView photoLiveView;
    private PhotoLivePbModel pbModel;
    private PhotoLiveSetCoverModel setCoverModel;
    /**
     * Cover image info from the last head-edit result or upload broadcast; a non-null value with
     * page data loaded triggers setCoverModel.sendSetCover, whose result arrives in
     * setCoverCallback.
     */
    private PhotoUrlData photoUrlData;
    private String discussFloorText;
    private PhotoLiveGestureHelper gestureHelper;
    /**
     * Registered in onCreate through registerUploadReceiver and unregistered in onDestroy, so it
     * receives upload broadcasts for the whole activity lifetime, paused or not.
     */
    private UploadSuccessReceiver uploadReceiver;
    /**
     * Set on every successful load from pbData.getFromCdn() == 1. The image viewer uses it to
     * choose url type 17 or 18 for non-image rich-text data and passes it to collectImageUrls for
     * images.
     */
    private boolean mIsFromCDN;
    /**
     * Latest state reported by onScrollStateChanged; the barrage tick only attaches the panel
     * while this is SCROLL_STATE_IDLE and otherwise keeps rescheduling itself.
     */
    private int mScrollState;
    private PhotoLiveScrollTracker scrollTracker = null;
    /**
     * Created by EditMarkHelper.create in initData; every use checks for null, so marking features
     * quietly do nothing when no helper is available.
     */
    private EditMarkHelper markHelper = null;
    /**
     * Gates the toasts in markCallback. markPost sets it true, markCurrentFloor copies its
     * toastFlag argument, and applyMarkSelection clears it right after calling markPost.
     */
    private boolean showMarkToast = true;
    /**
     * Becomes true once a load with source 0 returns data; after that, load errors surface as
     * toasts instead of the full-page refresh view.
     */
    private boolean isDataLoaded = false;
    /**
     * True between onPause and onResume; noNetworkListener checks it so a reconnect while the page
     * is in the background does not start a reload.
     */
    private boolean isPaused = false;
    private TbAlertDialog downloadDialog = null;
    /**
     * Values parsed by parseSchemeParams from a tapped link. launchThirdPartyApp needs qiyiUri,
     * qiyiAction and mPackageName all non-empty, webPlayUrl is the browser fallback whenever
     * launching is not possible, and downloadUrl feeds the download dialog.
     */
    private String webPlayUrl = null;
    private String downloadUrl = null;
    private String qiyiUri = null;
    private String qiyiAction = null;
    private String mPackageName = null;
    /**
     * Floor the reader is on; -1 until setFloorInfo receives a positive floor, and reset to -1 in
     * onDestroy. Comments, marks, gifts and the floor picker all resolve their target post through
     * pbModel.getPostByFloor with this value, so while it is -1 those lookups find no post.
     */
    private int currentFloor = -1;
    /**
     * Runs delete and ban requests started from the alert-dialog onClick; its results arrive in
     * manageDataCallback and are applied by handleManageResult.
     */
    private ForumManageModel forumManageModel = null;
    /**
     * Album selection state. openAlbum sends its JSON to the album page, and handleAlbumResult
     * parses the returned JSON into it and clears it after opening the head editor.
     */
    public WriteImagesInfo writeImagesInfo = new WriteImagesInfo();
    private PhotoLiveActivityHelper activityHelper = null;
    private HostFollowHelper hostFollowHelper = null;
    private LiveUtil liveUtil = null;
    private boolean needRefreshOnResume = false;
    /**
     * Scheme opened by the go-to-live button after login; filled only by a successful post-config
     * response, so it is empty until then.
     */
    private String liveUrl = "";
    /**
     * Reset to a fixed string on every onResume and then replaced by the title in the post-config
     * response, which also becomes the adapter's optional header text.
     */
    private String liveTitle = "";
    /**
     * Read from the launching intent's from_mark extra in onCreate and exposed through
     * getFromMark.
     */
    private boolean isFromMark = false;
    private boolean fromWrite = false;
    /**
     * Mark state seen on the last successful load; shouldFinishDirectly treats marked then and
     * unmarked now as a mark removed during this visit.
     */
    private boolean wasMarked = false;
    /**
     * Cleared when a post-config response reports share switch 0 and never set back to true in
     * this class; openMoreMenu passes it to the more popup.
     */
    private boolean shareSwitchOn = true;
    /**
     * HTML snippet with the remind count in a fixed colour, formatted into the header text by both
     * remind listeners; counts above 100000 are shown as a fixed capped label instead of the
     * number.
     */
    private String remindCountText = "";
    /**
     * Remind count from the last successful guest-remind response that reached the store step;
     * drives isHostWithNoRemind and the first host check in remindListener.
     */
    private int remindCount = 0;
    /**
     * Snapshot of whether the more popup was showing at the end of each load callback; while true,
     * shouldFinishDirectly skips all leave prompts.
     */
    private boolean morePopupWasShowing = false;
    /**
     * Tracks setBottomBarVisible: false for any visibility other than View.VISIBLE, true
     * otherwise.
     */
    private boolean bottomBarShown = true;
    /**
     * refreshCount counts update-type-1 loads that returned more posts than lastPostCount, the
     * list size recorded at the last scroll to bottom; any other update type resets both to 0.
     * Example: 20 posts at the bottom, then a type-1 load with 23 posts makes refreshCount 1, and
     * shouldFinishDirectly gives exactly 1 its own set of prompts.
     */
    private int refreshCount = 0;
    private int lastPostCount = 0;
    /**
     * Last press and release coordinates recorded by dispatchTouchEvent; only the y values feed
     * isScrollingUp.
     */
    private float downX = 0.0f;
    private float downY = 0.0f;
    private float upX = 0.0f;
    private float upY = 0.0f;
    /**
     * Read by scrollBottomListener to choose between starting a load more and only updating the
     * next-page footer.
     */
    private boolean isScrollingUp = false;
    /**
     * Requested mark state stored by applyMarkState; markCurrentFloor in MARK_MODE_FLOOR applies
     * the mark only when this is true.
     */
    private boolean markFloorState = false;
    /**
     * Set when UploadSuccessReceiver starts a cover change, so a successful result logs its
     * statistic once and clears the flag; the onActivityResult cover path leaves it false.
     */
    private boolean coverChanged = false;
    /**
     * Comment panel fed with CommentItem entries. addLocalReply and showGiftSuccess add single
     * items, updateBarrageList replaces the whole list, message 1 on mHandler attaches the panel,
     * onStop and finish dismiss it, and onDestroy destroys it.
     */
    private CommentPanel barrageView = new CommentPanelImpl();
    /**
     * Message 1 is the barrage tick. If the list is idle it tries once to attach the panel, which
     * needs a hidden overlay, a panel not already showing and a connected network, and then stops.
     * If the list is moving it posts itself again after 600 ms, so attachment waits until
     * scrolling settles. Any other message code returns false, leaving the message to
     * Handler.handleMessage.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = true;
            switch (msg.what) {
                case 1:
                    if (PhotoLiveActivity.this.mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        try {
                            boolean canShow = NetworkState.isNetworkConnected();
                            if (PhotoLiveActivity.this.photoLiveView.getOverlayVisibility() != View.VISIBLE && !PhotoLiveActivity.this.barrageView.isShowing() && canShow) {
                                PhotoLiveActivity.this.barrageView.attachContext(PhotoLiveActivity.this.getPageContext().getPageActivity());
                            }
                            // Leaving here ends the tick: an idle list never schedules another
                            // one, even when the checks above kept the panel detached.
                            break;
                        } catch (Throwable e) {
                            // A failure while attaching is printed and also ends the tick without
                            // a retry.
                            e.printStackTrace();
                            break;
                        }
                    }
                    // Reached only while the list is scrolling or flinging; the check repeats
                    // every 600 ms until the list is idle.
                    PhotoLiveActivity.this.mHandler.sendEmptyMessageDelayed(1, 600L);
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    };
    /**
     * Runs handlerCallback on the looper of the thread that builds the activity. addLocalReply and
     * showGiftSuccess post message 1 at once, updateBarrageList posts it after 600 ms when none is
     * queued, the scroll listener restarts that delay on a fling, and onDestroy removes everything
     * queued.
     */
    private final Handler mHandler = new Handler(this.handlerCallback);
    /**
     * Shows the progress bar when the editor starts sending; writeCallback hides it when the send
     * finishes, whether or not it succeeded.
     */
    private EditorSendCallback editorListener = new EditorSendCallback() {
        @Override
        public void onSendStart() {
            PhotoLiveActivity.this.showProgressBar(true, 0, 0);
        }
    };
    /**
     * On success it shows a toast, closes dialogs and the editor, clears the model's pending state
     * and, when a reply target is pending, mirrors the sent text into the page as a local sub-post
     * and barrage item so it appears without a reload. A failed send only hides the progress bar.
     */
    private NewWriteModel.WriteCallback writeCallback = new NewWriteModel.WriteCallback() {
        @Override
        public void callback(boolean isSuccess, PostWriteCallBackData callBackData, PostWriteExtraData extraData, WriteData writeData, AntiData antiData) {
            PhotoLiveActivity.this.hideProgressBar();
            if (isSuccess) {
                PhotoLiveActivity.this.showToast(2131693605);
                PhotoLiveActivity.this.photoLiveView.dismissDialogs();
                PhotoLiveActivity.this.photoLiveView.hideEditorAndTools();
                PhotoLiveActivity.this.pbModel.clearPendingState();
                String content = String.valueOf(PhotoLiveActivity.this.photoLiveView.getEditorInput().getText());
                // The pending reply id is set by selectFloorPost; an empty id means the send was
                // not a floor reply, so nothing is mirrored locally.
                String parentId = PhotoLiveActivity.this.pbModel.getPendingReplyId();
                if (!TextUtils.isEmpty(parentId) && PhotoLiveActivity.this.photoLiveView.getEditorInput() != null) {
                    PhotoLiveActivity.this.addLocalReply(parentId, content, true);
                    // Clearing the id after mirroring keeps a later send from being attached to
                    // the same floor.
                    PhotoLiveActivity.this.pbModel.setPendingReplyId(null);
                }
            }
        }
    };
    /**
     * Click listener for barrage items, set in onCreate. The clicked view's tag must be a Bundle.
     * With no "id" in it, the comment page opens for the current floor's post in discuss mode.
     * Otherwise the comment editor opens for that post id at the current floor. Tags of any other
     * type are ignored and nothing is logged.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof Bundle) {
                String postId = ((Bundle) view.getTag()).getString("id");
                if (TextUtils.isEmpty(postId)) {
                    PostData post = PhotoLiveActivity.this.pbModel.getPostByFloor(PhotoLiveActivity.this.currentFloor);
                    PhotoLiveActivity.this.openPostComment(post, true);
                } else {
                    PhotoLiveActivity.this.openCommentEditor(PhotoLiveActivity.this.pbModel.getThreadId(), postId, PhotoLiveActivity.this.currentFloor);
                }
                TiebaStatic.log("c10429");
            }
        }
    };
    /**
     * Start of the page load in epoch milliseconds, taken from the launching intent's
     * TibaStatic.StartTime extra or the onCreate time; network loads measure their cost from here
     * in onLoadStatistics.
     */
    private long startTime = -1;
    /**
     * loadStartOffset is the delay between startTime and onCreate, createTime is the time onCreate
     * took, and renderCost is the time the last load callback spent binding. The first two are
     * reset to 0 after one report, so only the first PerfLogData carries them. Example: start
     * 1000, onCreate entered at 1250 and lasting 40 ms gives offset 250 and createTime 40.
     */
    private long loadStartOffset = 0;
    private long createTime = 0;
    private long renderCost = 0;
    /**
     * Created on the first scroll-state change with stat type 1004 and started again on every
     * later change; onDestroy notifies it.
     */
    private PerfTracker perfTracker = null;
    /**
     * Ensures photoLiveView.updatePerfLog runs once, either on the first scroll-state change or,
     * if the list never scrolled, in onDestroy.
     */
    private boolean statsSent = false;
    /**
     * On a network-change broadcast that leaves the device offline, stops the load-more footer and
     * any pull refresh so neither keeps spinning while waiting for a response.
     */
    private final CustomMessageListener mNetworkChangedMessageListener = new CustomMessageListener(2000994) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage.getCmd() == 2000994 && (customResponsedMessage instanceof NetWorkChangedMessage) && !NetworkState.isNetworkConnected()) {
                PhotoLiveActivity.this.photoLiveView.hideLoadMore();
                PhotoLiveActivity.this.photoLiveView.completePullRefresh();
            }
        }
    };
    /**
     * Routes rich-text link taps carried in a LinkData payload to RichTextLinkHelper.handleLink.
     * Registered in onResume and unregistered in onPause, so links are handled only while the page
     * is in the foreground.
     */
    private CustomMessageListener webBrowserListener = new CustomMessageListener(2001332) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null && (customResponsedMessage.getData() instanceof RichTextLinkHelper.LinkData)) {
                RichTextLinkHelper.LinkData linkData = (RichTextLinkHelper.LinkData) customResponsedMessage.getData();
                RichTextLinkHelper.handleLink(PhotoLiveActivity.this.getPageContext(), linkData.type, linkData.url, linkData.subType);
            }
        }
    };
    /**
     * Long press on a post row. The tag must be a PostData, which becomes selectedPost for
     * postDialogCallback. The more dialog is told whether this post is the marked one, and the
     * keyboard and editor are closed so they do not cover the dialog. Always returns true,
     * consuming the long press even when nothing was shown.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Object data = null;
            try {
                data = v.getTag();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            if (data != null && (data instanceof PostData)) {
                PhotoLiveActivity.this.selectedPost = (PostData) data;
                if (PhotoLiveActivity.this.markHelper != null) {
                    // Counts as marked only when the helper reports a mark and the post id equals
                    // the model's marked post id; a post with a null id never counts as marked.
                    boolean isMarked = PhotoLiveActivity.this.markHelper.isMarked() && PhotoLiveActivity.this.selectedPost.getId() != null && PhotoLiveActivity.this.selectedPost.getId().equals(PhotoLiveActivity.this.pbModel.getMarkedPostId());
                    PhotoLiveActivity.this.photoLiveView.showMoreDialog(PhotoLiveActivity.this.postDialogCallback, isMarked);
                    PhotoLiveActivity.this.hideSoftKeyPad(PhotoLiveActivity.this.photoLiveView.getEditorInput());
                    PhotoLiveActivity.this.photoLiveView.closeEditor();
                }
            }
            return true;
        }
    };
    /**
     * Post chosen by the last long press; postDialogCallback reads it and clears it after a copy.
     */
    PostData selectedPost = null;
    /**
     * Item 0 copies the selected post's content and clears the selection; item 1 toggles the mark
     * on it through markPost, but only after checkUpIsLogin passes. Nothing happens when no post
     * is selected.
     */
    private final ListDialog.DialogItemClickListener postDialogCallback = new ListDialog.DialogItemClickListener() {
        @Override
        public void onItemClick(ListDialog dialog, int pos, View v) {
            dialog.dismiss();
            if (PhotoLiveActivity.this.selectedPost != null) {
                if (pos == 0) {
                    PhotoLiveActivity.this.selectedPost.copyContent(PhotoLiveActivity.this.getPageContext().getPageActivity());
                    PhotoLiveActivity.this.selectedPost = null;
                } else if (pos == 1 && PhotoLiveActivity.this.checkUpIsLogin()) {
                    PhotoLiveActivity.this.markPost(PhotoLiveActivity.this.selectedPost);
                }
            }
        }
    };
    /**
     * Response to the live post config request that onResume sends each time. On success it stores
     * the live url, comment polling rate and title, pushes the title into the adapter's optional
     * header, hands the no-call-right message to activityHelper and may turn sharing off. An error
     * response shows its own message, and a null or differently typed response shows a fixed
     * toast.
     */
    private final SocketMessageListener postConfigListener = new SocketMessageListener(107136) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            if (socketResponsedMessage != null && (socketResponsedMessage instanceof QueryLivePostConfigResponseMessage)) {
                QueryLivePostConfigResponseMessage message = (QueryLivePostConfigResponseMessage) socketResponsedMessage;
                if (message.hasError()) {
                    PhotoLiveActivity.this.showToast(message.getErrorString(), message.hasError());
                } else {
                    PhotoLiveActivity.this.liveUrl = message.url;
                    PhotoLiveActivity.this.pullCommentPerSec = message.getPullCommentPerSec();
                    PhotoLiveActivity.this.liveTitle = message.gotoLive_title;
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setOptionalHeaderText(PhotoLiveActivity.this.liveTitle);
                    PhotoLiveActivity.this.activityHelper.noCallRightMsg = message.noCallRightMsg;
                    // Only an explicit 0 turns sharing off; any other value leaves the current
                    // setting, so a later non-zero response does not turn it back on.
                    if (message.getShareSwitch() == 0) {
                        PhotoLiveActivity.this.shareSwitchOn = false;
                    }
                }
            } else {
                PhotoLiveActivity.this.showToast(PhotoLiveActivity.this.getActivity().getString(2131692583));
            }
        }
    };
    /**
     * Response to remindHostUpdate. While online it rebuilds the remind header: hidden for a host
     * whose stored remindCount is 0, otherwise text, button text and button colour come from the
     * response. A non-empty barrageContent in a successful response is then added as a local reply
     * on the last loaded post. Offline, the response is ignored; a null or differently typed
     * response shows a fixed toast.
     */
    private final SocketMessageListener remindListener = new SocketMessageListener(107168) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            boolean isRemindResponse = socketResponsedMessage instanceof RemindLastFloorUpdateResponseMessage;
            if (socketResponsedMessage != null && isRemindResponse) {
                RemindLastFloorUpdateResponseMessage message = (RemindLastFloorUpdateResponseMessage) socketResponsedMessage;
                if (message.hasError()) {
                    PhotoLiveActivity.this.showToast(message.getErrorString(), message.hasError());
                }
                if (NetworkState.isNetworkConnected()) {
                    // This check uses remindCount stored by the last guest-remind response, not
                    // this response's count, which is checked again below.
                    if (PhotoLiveActivity.this.remindCount == 0 && PhotoLiveActivity.this.isHost()) {
                        PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.GONE);
                    } else {
                        if (!message.hasError()) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderGuest(true);
                            // Counts above 100000 are capped to a fixed label; otherwise the
                            // number itself is wrapped, so 250 becomes a font tag around 250 that
                            // is then formatted into lastFloorUpdateCount.
                            if (message.remindCount > 100000) {
                                PhotoLiveActivity.this.remindCountText = "<font color=" + DrawableHelper.getColor(2131428040) + ">10w</font>";
                            } else {
                                if (message.remindCount == 0 && PhotoLiveActivity.this.isHost()) {
                                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.GONE);
                                    return;
                                }
                                PhotoLiveActivity.this.remindCountText = "<font color=" + DrawableHelper.getColor(2131428040) + ">" + message.remindCount + "</font>";
                            }
                        }
                        // On an error response remindCountText keeps its previous value, so the
                        // header is redrawn with the old count.
                        String lastFloorUpdateCount = String.format(PhotoLiveActivity.this.getResources().getString(R.string.lastFloorUpdateCount), PhotoLiveActivity.this.remindCountText);
                        PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderText(Html.fromHtml(lastFloorUpdateCount));
                        PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonText(PhotoLiveActivity.this.getResources().getString(R.string.lastFloorUpdateGuestBtnLast));
                        // canRemind 0 greys the button; otherwise remindLevel 0, 1 and 2 pick
                        // blue, orange and red, and any other level leaves the background as it
                        // was.
                        if (message.canRemind == 0) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_gray);
                        } else {
                            int level = message.remindLevel;
                            if (level == 0) {
                                PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_blue);
                            } else if (level == 1) {
                                PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_orange);
                            } else if (level == 2) {
                                PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_red);
                            }
                        }
                        if (!message.hasError()) {
                            String barrageContent = message.barrageContent;
                            if (!TextUtils.isEmpty(barrageContent)) {
                                // The reply goes on the last post in the loaded list, found by
                                // index size - 1; missing page data or an empty or missing list
                                // skips it.
                                PbPageData pbData = PhotoLiveActivity.this.pbModel.getPbData();
                                if (pbData != null) {
                                    ArrayList postList = pbData.getPostList();
                                    if (postList != null) {
                                        int size = postList.size();
                                        if (size > 0) {
                                            PostData post = PhotoLiveActivity.this.pbModel.getPostByIndex(size - 1);
                                            if (post != null && !TextUtils.isEmpty(barrageContent)) {
                                                PhotoLiveActivity.this.addLocalReply(post.getId(), barrageContent, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                PhotoLiveActivity.this.showToast(PhotoLiveActivity.this.getActivity().getString(2131692583));
            }
        }
    };
    /**
     * Response to the guest remind query that updateAfterLoad sends. For a logged-in user it
     * stores remindCount and builds the header text. A host then gets an icon by remindLevel. A
     * guest gets button text, colour and an animated icon, with the header shown only while the
     * page's remind status is 0. A logged-out user sees a login prompt header, and a null or
     * differently typed response shows a toast and hides the header.
     */
    private final SocketMessageListener guestRemindListener = new SocketMessageListener(107169) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            boolean isGuestResponse = socketResponsedMessage instanceof QueryLastFloorUpdateGuestResponseMessage;
            if (socketResponsedMessage != null && isGuestResponse) {
                QueryLastFloorUpdateGuestResponseMessage remindResponse = (QueryLastFloorUpdateGuestResponseMessage) socketResponsedMessage;
                // Errors are reported only to logged-in users; a logged-out user with an error
                // response falls through to the login prompt below.
                if (remindResponse.hasError() && TbadkCoreApplication.isLogin()) {
                    PhotoLiveActivity.this.showToast(remindResponse.getErrorString(), remindResponse.hasError());
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.GONE);
                } else if (TbadkCoreApplication.isLogin()) {
                    if (remindResponse.remindCount > 100000) {
                        PhotoLiveActivity.this.remindCountText = "<font color=" + DrawableHelper.getColor(2131428040) + ">10w</font>";
                    } else {
                        // A host with no reminders hides the header and returns before remindCount
                        // is stored, so the field keeps its earlier value.
                        if (remindResponse.remindCount == 0 && PhotoLiveActivity.this.isHost()) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.GONE);
                            return;
                        }
                        PhotoLiveActivity.this.remindCountText = "<font color=" + DrawableHelper.getColor(2131428040) + ">" + remindResponse.remindCount + "</font>";
                    }
                    PhotoLiveActivity.this.remindCount = remindResponse.remindCount;
                    String lastFloorUpdateCount = String.format(PhotoLiveActivity.this.getResources().getString(R.string.lastFloorUpdateCount), PhotoLiveActivity.this.remindCountText);
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderText(Html.fromHtml(lastFloorUpdateCount));
                    // Hosts only swap the icon by level 0, 1 or 2; header visibility is left as it
                    // was, and other levels change nothing.
                    if (PhotoLiveActivity.this.isHost()) {
                        int level = remindResponse.remindLevel;
                        if (level == 0) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderIcon(R.drawable.pic_cuigeng_zhubo_a);
                        } else if (level == 1) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderIcon(R.drawable.pic_cuigeng_zhubo_c);
                        } else if (level == 2) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderIcon(R.drawable.pic_cuigeng_zhubo_b);
                        }
                    } else {
                        // canRemind 0 shows the text for an already used remind; any other value
                        // shows the remind button text.
                        PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonText(PhotoLiveActivity.this.getResources().getString(remindResponse.canRemind == 0 ? R.string.lastFloorUpdateGuestBtnLast : R.string.lastFloorUpdateGuestBtn));
                        PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderIcon(R.drawable.last_floor_update_animation);
                        PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setMainHeaderVisible(false);
                        if (remindResponse.canRemind == 0) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_gray);
                        } else {
                            int level = remindResponse.remindLevel;
                            if (level == 0) {
                                PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_blue);
                            } else if (level == 1) {
                                PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_orange);
                            } else if (level == 2) {
                                PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_red);
                            }
                        }
                        PbPageData data = PhotoLiveActivity.this.pbModel.getPbData();
                        // Shown only when the page's remind info reports status 0; missing page
                        // data or remind info hides the header.
                        if (data != null && data.getRemindInfo() != null && data.getRemindInfo().getRemindStatus() == 0) {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.VISIBLE);
                        } else {
                            PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.GONE);
                        }
                    }
                } else {
                    String tips = StringHelper.format(PhotoLiveActivity.this.getResources().getText(R.string.lastFloorUpdateNotLogin), "");
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderText(Html.fromHtml(tips));
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonBackground(R.drawable.btn_blue);
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderIcon(R.drawable.last_floor_update_animation);
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setMainHeaderVisible(false);
                    PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().setHeaderButtonText(PhotoLiveActivity.this.getResources().getString(R.string.lastFloorUpdateGuestBtn));
                }
            } else {
                PhotoLiveActivity.this.showToast(PhotoLiveActivity.this.getActivity().getString(2131692583));
                PhotoLiveActivity.this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.GONE);
            }
        }
    };
    /**
     * Called when the list reaches its end. If the last gesture's release was not below its press
     * and the model reports data ready, it starts a load more. Otherwise, with page data present,
     * it only updates the next-page footer. Either way the current post count is stored in
     * lastPostCount for the refreshCount check in onPbLoaded.
     */
    private final BdListView.OnScrollToBottomListener scrollBottomListener = new BdListView.OnScrollToBottomListener() {
        @Override
        public void onScrollToBottom() {
            PhotoLiveActivity.this.photoLiveView.dismissDialogs();
            if (PhotoLiveActivity.this.isScrollingUp && PhotoLiveActivity.this.pbModel.isDataReady(false)) {
                PhotoLiveActivity.this.photoLiveView.startLoadMore();
            } else if (PhotoLiveActivity.this.pbModel.getPbData() != null) {
                PhotoLiveActivity.this.photoLiveView.updateNextPage();
            }
            if (PhotoLiveActivity.this.pbModel.getPbData() != null && PhotoLiveActivity.this.pbModel.getPbData().getPostList() != null) {
                PhotoLiveActivity.this.lastPostCount = PhotoLiveActivity.this.pbModel.getPbData().getPostList().size();
            }
        }
    };
    /**
     * Any scroll-state change closes dialogs, and leaving idle also hides the editor. A fling
     * while a barrage tick is queued restarts the 600 ms delay, so the tick fires only after the
     * fling. The first change sends the perf log once, and every change starts perfTracker. Back
     * at idle, the navigation bar reappears if the header has scrolled off.
     */
    private final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            PhotoLiveActivity.this.photoLiveView.dismissDialogs();
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                PhotoLiveActivity.this.photoLiveView.hideEditorAndTools();
            }
            PhotoLiveActivity.this.mScrollState = scrollState;
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && PhotoLiveActivity.this.mHandler.hasMessages(1)) {
                PhotoLiveActivity.this.mHandler.removeMessages(1);
                PhotoLiveActivity.this.mHandler.sendEmptyMessageDelayed(1, 600L);
            }
            if (!PhotoLiveActivity.this.statsSent) {
                PhotoLiveActivity.this.statsSent = true;
                PhotoLiveActivity.this.photoLiveView.updatePerfLog();
            }
            if (PhotoLiveActivity.this.perfTracker == null) {
                PhotoLiveActivity.this.perfTracker = new PerfTracker();
                PhotoLiveActivity.this.perfTracker.setStatType(1004);
            }
            PhotoLiveActivity.this.perfTracker.start();
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (PhotoLiveActivity.this.photoLiveView.isHeaderScrolledOff()) {
                    PhotoLiveActivity.this.photoLiveView.getNavigationBar().setVisibility(View.VISIBLE);
                }
                PhotoLiveActivity.this.photoLiveView.hideHostIconIfScrolled();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Calls with no visible items, such as a layout pass on an empty list, are ignored, so
            // scrollTracker only sees real positions.
            if (visibleItemCount != 0) {
                PhotoLiveActivity.this.photoLiveView.hideHostIconIfScrolled();
                PhotoLiveActivity.this.scrollTracker.onScroll(view, firstVisibleItem, visibleItemCount);
            }
        }
    };
    /**
     * Floor number of the first loaded post when a pull refresh starts; the next update-type-2
     * load scrolls to that floor's new index and resets this to -1.
     */
    private int pendingFloor = -1;
    /**
     * Pull refresh. Offline it stops the refresh at once and shows a fixed toast. Online it
     * remembers the first post's floor, asks the model for more posts with true, and shows a
     * loading dialog only if the model started a request; otherwise the pull completes
     * immediately.
     */
    private final PullView.OnRefreshListener refreshListener = new PullView.OnRefreshListener() {
        @Override
        public void onListPullRefresh(boolean isEnd) {
            PhotoLiveActivity.this.photoLiveView.resetView();
            PhotoLiveActivity.this.photoLiveView.hideNavImmediately();
            if (!NetworkState.isNetworkConnected()) {
                PhotoLiveActivity.this.photoLiveView.hideLoadMore();
                PhotoLiveActivity.this.photoLiveView.completePullRefresh();
                PhotoLiveActivity.this.showToast(2131692583);
            } else {
                PostData post = PhotoLiveActivity.this.pbModel.getPostByIndex(0);
                if (post != null) {
                    PhotoLiveActivity.this.pendingFloor = post.getFloorNum();
                }
                if (PhotoLiveActivity.this.pbModel.loadMorePosts(true)) {
                    PhotoLiveActivity.this.photoLiveView.showLoadingDialog();
                } else {
                    PhotoLiveActivity.this.photoLiveView.completePullRefresh();
                }
            }
        }
    };
    /**
     * Reloads when the no-network view reports the connection is back, but not while paused or
     * while the model already has a load pending, so two requests are not started at once.
     */
    private final NoNetworkView.NetworkChangeListener noNetworkListener = new NoNetworkView.NetworkChangeListener() {
        @Override
        public void onNetworkChange(boolean hasNetwork) {
            if (!PhotoLiveActivity.this.isPaused && hasNetwork && !PhotoLiveActivity.this.pbModel.hasPendingLoad()) {
                PhotoLiveActivity.this.reloadData();
            }
        }
    };
    /**
     * Floor picker confirm. Choosing the current floor just closes the dialogs. Otherwise the
     * floor must be between 1 and the model's max floor with thread data loaded, or an error toast
     * shows and the dialog stays open; being offline also keeps it open. Example: with max floor
     * 50, 0 and 51 are rejected, while 12 shows a loading dialog and calls jumpToFloor(12).
     */
    public TbAlertDialog.OnButtonClickListener floorPickerListener = new TbAlertDialog.OnButtonClickListener() {
        @Override
        public void onClick(TbAlertDialog dialog) {
            int targetFloor = PhotoLiveActivity.this.photoLiveView.getFloorNum();
            if (targetFloor == PhotoLiveActivity.this.currentFloor) {
                PhotoLiveActivity.this.photoLiveView.dismissDialogs();
                dialog.dismiss();
                return;
            }
            boolean hasError = true;
            if (targetFloor > 0 && PhotoLiveActivity.this.pbModel.getThreadData() != null && targetFloor <= PhotoLiveActivity.this.pbModel.getMaxFloor()) {
                hasError = false;
            }
            if (hasError) {
                PhotoLiveActivity.this.showToast(R.string.photo_live_floor_error);
                return;
            }
            if (!NetworkState.isNetworkConnected()) {
                PhotoLiveActivity.this.showToast(2131692583);
                return;
            }
            PhotoLiveActivity.this.photoLiveView.dismissDialogs();
            PhotoLiveActivity.this.photoLiveView.hideSoftKeyboard();
            PhotoLiveActivity.this.photoLiveView.showLoadingDialog();
            PhotoLiveActivity.this.pbModel.jumpToFloor(targetFloor);
            dialog.dismiss();
        }
    };
    /**
     * Shared click listener for the page. The clicked view is matched by identity against
     * photoLiveView's views, so each branch runs only for its own view, and views without a branch
     * fall to the final checks.
     */
    public final View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == PhotoLiveActivity.this.photoLiveView.getDanmuButton()) {
                if (PhotoLiveActivity.this.checkUpIsLogin()) {
                    // Per-account preference, default true, flipped on each tap. Example: stored
                    // true is written as false, and false is then applied to the header flag,
                    // floor number visibility and barrage before the matching statistic is logged.
                    String key = TbadkCoreApplication.getCurrentAccount() + "is_barrage_open";
                    boolean isOpen = SharedPrefHelper.getInstance().getBoolean(key, true);
                    SharedPrefHelper.getInstance().putBoolean(key, !isOpen);
                    PhotoLiveActivity.this.photoLiveView.setHeaderVisibleFlag(!isOpen);
                    PhotoLiveActivity.this.photoLiveView.updateFloorNumberVisibility(!isOpen);
                    PhotoLiveActivity.this.barrageView.setEnabled(!isOpen);
                    if (isOpen) {
                        TiebaStatic.log("c10300");
                    } else {
                        TiebaStatic.log("c10222");
                    }
                }
            } else if (v == PhotoLiveActivity.this.photoLiveView.getFooterMoreView()) {
                // The footer loads more only when the model reports data ready with true;
                // otherwise the tap is ignored.
                if (PhotoLiveActivity.this.pbModel.isDataReady(true)) {
                    PhotoLiveActivity.this.photoLiveView.startLoadMore();
                }
            } else if (v == PhotoLiveActivity.this.photoLiveView.navigationView.backButton) {
                PhotoLiveActivity.this.activityHelper.handleExit();
            } else if (v == PhotoLiveActivity.this.photoLiveView.navigationView.moreButton) {
                // The more menu opens when posts are loaded or no load is running; during a load
                // with no posts yet, or with no page data at all, a toast shows instead.
                if (PhotoLiveActivity.this.pbModel != null && PhotoLiveActivity.this.pbModel.getPbData() != null) {
                    ArrayList postList = PhotoLiveActivity.this.pbModel.getPbData().getPostList();
                    if ((postList != null && postList.size() > 0) || !PhotoLiveActivity.this.pbModel.isLoadingData()) {
                        PhotoLiveActivity.this.openMoreMenu();
                    } else {
                        PhotoLiveActivity.this.showToast(2131692849);
                    }
                } else {
                    PhotoLiveActivity.this.showToast(2131692849);
                }
            } else if (v == PhotoLiveActivity.this.photoLiveView.navigationView.backButton) {
                if (PhotoLiveActivity.this.editorTools != null && PhotoLiveActivity.this.editorTools.getEditorBar().isToolsVisible()) {
                    PhotoLiveActivity.this.editorTools.getEditorBar().hideTools();
                } else {
                    PhotoLiveActivity.this.finish();
                }
            } else if (v == PhotoLiveActivity.this.photoLiveView.getPosterHead()) {
                TiebaStatic.log("c10213");
                // Opens the anchor's profile through a 2002003 message carrying the anchor user
                // id.
                PhotoLiveActivity.this.sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(PhotoLiveActivity.this.getPageContext().getPageActivity(), PhotoLiveActivity.this.pbModel.getAnchorUserId(), null)));
            } else if (!(v instanceof TbRichTextView) && v.getId() != R.id.photo_live_list_item) {
                if (v == PhotoLiveActivity.this.photoLiveView.getCoverView()) {
                    // Only the host can change the cover; the album opens with type 1 and its
                    // result returns through request code 12002.
                    if (PhotoLiveActivity.this.isHost()) {
                        PhotoLiveActivity.this.openAlbum(1);
                        TiebaStatic.log("c10170");
                    }
                } else if (v == PhotoLiveActivity.this.photoLiveView.getHostIconBox()) {
                    String userId = PhotoLiveActivity.this.pbModel.getAnchorUserId();
                    // The icon panel web page needs the anchor user id; without it the tap does
                    // nothing.
                    if (userId != null) {
                        String url = UrlConfig.SERVER_ADDRESS_WEB_VIEW + "mo/q/icon/panelIcon?user_id=" + userId;
                        String title = PhotoLiveActivity.this.getPageContext().getResources().getString(2131694073);
                        BrowserHelper.openWebPage(PhotoLiveActivity.this.getApplicationContext(), title, url, true, true, true);
                    }
                } else if (v == PhotoLiveActivity.this.photoLiveView.getHeadlineIcon()) {
                    TiebaStatic.log("c10239");
                    PhotoLiveActivity.this.openHeadlineEditor();
                } else if (v == PhotoLiveActivity.this.photoLiveView.getAttentionTextView()) {
                    PhotoLiveActivity.this.doLiveAction(PhotoLiveActivity.ACTION_ATTENTION_TEXT);
                } else if (v == PhotoLiveActivity.this.photoLiveView.getExpressionView()) {
                    TiebaStatic.log("c10198");
                    PhotoLiveActivity.this.openExpressionEditor();
                } else if (v == PhotoLiveActivity.this.photoLiveView.getCloseAnnouncementView()) {
                    TiebaStatic.log("c10218");
                    PhotoLiveActivity.this.photoLiveView.getAnnouncementLayout().setVisibility(View.GONE);
                } else if (v == PhotoLiveActivity.this.photoLiveView.getAddFloorLayout()) {
                    TiebaStatic.log("c10153");
                    PhotoLiveActivity.this.pbModel.getPbData().getFloorInfo();
                    // Adding a floor needs a stored host level above 0 under the per-account
                    // photolive_hostLevel key; a missing value reads as -1 and shows a toast
                    // instead of the writer.
                    if (SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1) <= 0) {
                        ScreenUtils.showToast(PhotoLiveActivity.this.getActivity(), R.string.twzhibo_update_right);
                    } else {
                        PhotoLiveActivity.this.openWriteActivity();
                    }
                } else if (v == PhotoLiveActivity.this.photoLiveView.getCurrentFloorView()) {
                    TiebaStatic.log("c10393");
                    PostData post = PhotoLiveActivity.this.pbModel.getPostByFloor(PhotoLiveActivity.this.currentFloor);
                    PhotoLiveActivity.this.openPostComment(post, true);
                } else if (v == PhotoLiveActivity.this.photoLiveView.getAttentButton()) {
                    PhotoLiveActivity.this.doLiveAction(PhotoLiveActivity.ACTION_ATTENT_BUTTON);
                } else if (v == PhotoLiveActivity.this.photoLiveView.getLevelIcon()) {
                    TiebaStatic.log("c10677");
                    PhotoLiveActivity.this.activityHelper.showLevelDialog(PhotoLiveActivity.this.isHost());
                } else if (v != PhotoLiveActivity.this.photoLiveView.navigationView.getPrivilegeButton() && v != PhotoLiveActivity.this.photoLiveView.getReceiveMissionView()) {
                    if (v.getId() == R.id.go_to_live_btn && PhotoLiveActivity.this.checkUpIsLogin()) {
                        SchemeUtils.getInstance().openScheme(PhotoLiveActivity.this.getPageContext(), new String[]{PhotoLiveActivity.this.liveUrl});
                    }
                } else {
                    // Logs a different statistic for the privilege button and the mission view,
                    // then opens mission details with request code 24004, whose result
                    // onActivityResult handles. Thread author, page data and forum must all be
                    // loaded, otherwise nothing opens.
                    TiebaStatic.log(v == PhotoLiveActivity.this.photoLiveView.navigationView.getPrivilegeButton() ? "c10771" : "c10774");
                    ThreadData thread = PhotoLiveActivity.this.pbModel.getThreadData();
                    if (thread != null && thread.getAuthor() != null && PhotoLiveActivity.this.pbModel.getPbData() != null && PhotoLiveActivity.this.pbModel.getPbData().getForum() != null) {
                        ForumData forum = PhotoLiveActivity.this.pbModel.getPbData().getForum();
                        MetaData metaData = thread.getAuthor();
                        MissonDetailsActivityConfig config = new MissonDetailsActivityConfig(PhotoLiveActivity.this.getPageContext().getPageActivity(), 24004, thread.getAnchorLevel(), metaData.getPortrait(), metaData.getName_show(), "from_photo_live", PhotoLiveActivity.this.pbModel.getThreadId(), thread.getTitle(), forum.getName(), NumberParser.toLong(forum.getId(), 0L), PhotoLiveActivity.this.pbModel.getPostNum(), PhotoLiveActivity.this.pbModel.getPbData().getUserData().getIsMem(), PhotoLiveActivity.this.pbModel.getPbData().getAntiData(), PhotoLiveActivity.this.photoLiveView.getFansNickname());
                        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
                    }
                }
            } else {
                // keyboardVisible is a Boolean that may be null, so it is null-checked before
                // unboxing. A visible keyboard is hidden; otherwise a changed editor is closed and
                // its changed flag reset.
                if (PhotoLiveDialogUtil.keyboardVisible != null && PhotoLiveDialogUtil.keyboardVisible) {
                    ScreenUtils.hideSoftInput(PhotoLiveActivity.this.getBaseContext(), PhotoLiveActivity.this.photoLiveView.getEditorInput());
                } else if (PhotoLiveActivity.this.photoLiveView.isEditorChanged()) {
                    PhotoLiveActivity.this.photoLiveView.closeEditor();
                    PhotoLiveActivity.this.photoLiveView.setEditorChanged(false);
                }
                // Only rows tagged with a PostData open that post's comment page, in non-discuss
                // mode.
                if (v.getTag() instanceof PostData) {
                    PhotoLiveActivity.this.openPostComment((PostData) v.getTag(), false);
                }
            }
        }
    };
    /**
     * Opens the image viewer for a tapped rich-text image. Non-image data gives a one-entry list
     * from the helper's url, opened at index 0. Image data walks every loaded post and collects
     * all image urls, so the viewer can page through the whole thread starting at the tapped
     * image. Any exception, such as missing page data, is logged and the tap does nothing.
     */
    private final TbRichTextView.OnImageClickListener richTextListener = new TbRichTextView.OnImageClickListener() {
        @Override
        public void onImageClick(View view, String uri, int position) {
            try {
                TiebaStatic.eventStat(PhotoLiveActivity.this.getPageContext().getPageActivity(), "pic_pb", "");
                PbPageData pbData = PhotoLiveActivity.this.pbModel.getPbData();
                // activityHelper.findImageText finds the tapped rich text, and getImageIndex then
                // gives the tapped entry's index within its data list.
                TbRichText text = PhotoLiveActivity.this.activityHelper.findImageText(PhotoLiveActivity.this.pbModel.getPbData(), uri, position);
                TbRichTextData richTextData = text.getDataList().get(PhotoLiveActivity.this.activityHelper.getImageIndex());
                if (richTextData != null) {
                    ArrayList<String> threadImageUrls = new ArrayList<>();
                    ConcurrentHashMap<String, ImageUrlData> originalUrls = new ConcurrentHashMap<>();
                    if (richTextData.getType() != TbRichTextData.TYPE_IMAGE) {
                        String originUrl = PhotoLiveActivity.this.activityHelper.getImageUrl(richTextData);
                        threadImageUrls.add(originUrl);
                        ImageUrlData imageUrlData = new ImageUrlData();
                        imageUrlData.imageUrl = uri;
                        // Type 17 or 18 follows mIsFromCDN; thread type 33 matches the value set
                        // on the model in initData.
                        imageUrlData.urlType = PhotoLiveActivity.this.mIsFromCDN ? 17 : 18;
                        imageUrlData.mThreadType = 33;
                        originalUrls.put(originUrl, imageUrlData);
                        String forumName = null;
                        String forumId = null;
                        String threadId = null;
                        boolean isCDN = false;
                        if (pbData != null) {
                            if (pbData.getForum() != null) {
                                forumName = pbData.getForum().getName();
                                forumId = pbData.getForum().getId();
                            }
                            if (pbData.getThread() != null) {
                                threadId = pbData.getThread().getId();
                            }
                            isCDN = pbData.getFromCdn() == 1;
                        }
                        PhotoLiveActivity.this.sendMessage(new CustomMessage(2010000, new ImageViewerConfig(PhotoLiveActivity.this.getPageContext().getPageActivity()).createConfig(threadImageUrls, 0, forumName, forumId, threadId, isCDN, threadImageUrls.get(0), PhotoLiveActivity.this.pbModel.getImageSource(), originalUrls, false, false, false, 33)));
                    } else {
                        int postCount = pbData.getPostList().size();
                        // Resets the helper's target flag before collecting, so collectImageUrls
                        // can find the tapped image again during this walk.
                        PhotoLiveActivity.this.activityHelper.setReachedTarget(false);
                        String lastImageUrl = "";
                        int index = position;
                        for (int i = 0; i < postCount; i++) {
                            TbRichText richText = pbData.getPostList().get(i).getRichText();
                            int prevSize = threadImageUrls.size();
                            // Each call appends one post's image urls and returns the running
                            // index; after the loop, index points at the tapped image within the
                            // combined list.
                            index = PhotoLiveActivity.this.activityHelper.collectImageUrls(richText, text, index, position, threadImageUrls, originalUrls, PhotoLiveActivity.this.mIsFromCDN);
                            int curSize = threadImageUrls.size();
                            // lastImageUrl changes only when the post added urls. Example: posts
                            // adding 2, 0 and 1 urls leave it at the url added by the third post.
                            lastImageUrl = prevSize != curSize ? threadImageUrls.get(curSize - 1) : lastImageUrl;
                        }
                        String forumName = null;
                        String forumId = null;
                        String threadId = null;
                        boolean isCDN = false;
                        if (pbData != null) {
                            if (pbData.getForum() != null) {
                                forumName = pbData.getForum().getName();
                                forumId = pbData.getForum().getId();
                            }
                            if (pbData.getThread() != null) {
                                threadId = pbData.getThread().getId();
                            }
                            isCDN = pbData.getFromCdn() == 1;
                        }
                        PhotoLiveActivity.this.sendMessage(new CustomMessage(2010000, new ImageViewerConfig(PhotoLiveActivity.this.getPageContext().getPageActivity()).createConfig(threadImageUrls, index, forumName, forumId, threadId, isCDN, lastImageUrl, PhotoLiveActivity.this.pbModel.getImageSource(), originalUrls, false, false, false, 33)));
                        if (PhotoLiveDialogUtil.keyboardVisible) {
                            ScreenUtils.hideSoftInput(PhotoLiveActivity.this.getBaseContext(), PhotoLiveActivity.this.photoLiveView.getEditorInput());
                        } else if (PhotoLiveActivity.this.photoLiveView.isEditorChanged()) {
                            PhotoLiveActivity.this.photoLiveView.closeEditor();
                            PhotoLiveActivity.this.photoLiveView.setEditorChanged(false);
                        }
                    }
                }
            } catch (Exception ex) {
                BdLog.e(ex.getMessage());
            }
        }
    };
    /**
     * Errors from the model's operate requests. An empty message gives one toast for error code 0
     * and a fixed toast for any other code; a non-empty message is shown as it is.
     */
    private final PbOperateModel.OperateListener operateListener = new PbOperateModel.OperateListener() {
        @Override
        public void onError(int errorCode, String errorMsg, String operateCmd) {
            if (StringUtils.isNull(errorMsg)) {
                if (errorCode == 0) {
                    PhotoLiveActivity.this.showToast(R.string.change_toast_tips);
                } else {
                    PhotoLiveActivity.this.showToast(2131692583);
                }
            } else {
                PhotoLiveActivity.this.showToast(errorMsg);
            }
        }
    };
    /**
     * Whether photoLiveView currently has the header view added; onPbLoaded adds it once while the
     * first floor is loaded and clears this when removing it.
     */
    boolean isHeaderAdded = false;
    /**
     * Forum id parsed on each successful load, 0 when it does not parse; passed to the expression
     * page.
     */
    private long forumId = 0L;
    /**
     * Load callbacks from pbModel. onPbDataReady rebinds data, onLoadStatistics reports load
     * timing, and onPbLoaded applies each result: host or guest layout, header, scroll position,
     * refresh counters, level tasks and remind queries.
     */
    private final PbModel.LoadCallback pbCallback = new PbModel.LoadCallback() {
        @Override
        public void onPbDataReady(PbPageData data) {
            PhotoLiveActivity.this.photoLiveView.setPostData(data);
        }

        @Override
        public void onLoadStatistics(int cmd, boolean success, ResponsedMessage<?> responsedMessage, boolean isFromCache, long cost) {
            if (PerfConfig.getInstance().isEnabled()) {
                // Cache hits report the cost the model measured; network loads report the time
                // since startTime.
                long costTime = !isFromCache ? System.currentTimeMillis() - PhotoLiveActivity.this.startTime : cost;
                PerfLogData logData = new PerfLogData(cmd, success, responsedMessage, PhotoLiveActivity.this.loadStartOffset, PhotoLiveActivity.this.createTime, PhotoLiveActivity.this.renderCost, isFromCache, costTime);
                PhotoLiveActivity.this.createTime = 0L;
                PhotoLiveActivity.this.loadStartOffset = 0L;
                if (logData != null) {
                    logData.report();
                }
            }
        }

        @Override
        public void onPbLoaded(boolean success, int errorCode, int updateType, int scrollPosition, PbPageData pbData, String errorMsg, int source) {
            // The stored barrage switch is applied on every result, success or failure.
            PhotoLiveActivity.this.restoreBarrageSwitch();
            PhotoLiveActivity.this.photoLiveView.finishLoading();
            long requestTime = System.currentTimeMillis();
            PhotoLiveActivity.this.hideLoadingView(PhotoLiveActivity.this.photoLiveView.getView());
            // Source 0 with data marks the page as loaded; from then on failures are reported as
            // toasts.
            if (source == 0 && pbData != null) {
                PhotoLiveActivity.this.isDataLoaded = true;
            }
            if (success && pbData != null) {
                if (pbData.getThread() != null) {
                    PhotoLiveActivity.this.hasOldThread = pbData.getThread().getHasOldThread();
                    PhotoLiveActivity.this.hasOldThreadTarget = pbData.getThread().getHasOldThreadTarget();
                    PhotoLiveActivity.this.activityHelper.setHostLevel(pbData.getThread().getAnchorLevel());
                }
                PhotoLiveActivity.this.forumId = NumberParser.toLong(pbData.getForum().getId(), 0L);
                // The anchor id must be set before isHost is consulted below, since isHost
                // compares it with the current account.
                PhotoLiveActivity.this.pbModel.initAnchorUserId(pbData);
                PhotoLiveActivity.this.photoLiveView.setUserId(PhotoLiveActivity.this.pbModel.getAnchorUserId());
                PhotoLiveActivity.this.photoLiveView.showListView();
                // Host: editor and comment bar hidden, add-floor bar shown with the next floor
                // number, so 30 posts label it 31. Guest: add-floor bar hidden, comment bar shown,
                // and floor 1 selected when no floor has been chosen yet.
                if (PhotoLiveActivity.this.isHost()) {
                    PhotoLiveActivity.this.photoLiveView.hideEditorAndTools();
                    PhotoLiveActivity.this.photoLiveView.hideEditorToolComment();
                    PhotoLiveActivity.this.photoLiveView.showAddFloorLayout();
                    PhotoLiveActivity.this.photoLiveView.setAddFloorNum(PhotoLiveActivity.this.pbModel.getPostNum() + 1);
                } else {
                    PhotoLiveActivity.this.photoLiveView.hideAddFloorLayout();
                    PhotoLiveActivity.this.photoLiveView.showEditorToolComment();
                    if (PhotoLiveActivity.this.currentFloor <= 0) {
                        PhotoLiveActivity.this.setFloorInfo(1, 0);
                    }
                }
                // wasMarked records the loaded state so shouldFinishDirectly can tell whether the
                // mark was removed during this visit.
                if (PhotoLiveActivity.this.markHelper != null) {
                    PhotoLiveActivity.this.markHelper.setMarked(pbData.isMarked());
                    PhotoLiveActivity.this.wasMarked = pbData.isMarked();
                }
                PhotoLiveActivity.this.mIsFromCDN = pbData != null && pbData.getFromCdn() == 1;
                PhotoLiveActivity.this.photoLiveView.setIsFromCDN(PhotoLiveActivity.this.mIsFromCDN);
                // The header is removed whenever the first floor is not in the loaded range, and
                // added only once while it is, tracked by isHeaderAdded.
                if (!PhotoLiveActivity.this.pbModel.isFirstFloorLoaded(pbData)) {
                    PhotoLiveActivity.this.photoLiveView.removeHeaderView();
                    PhotoLiveActivity.this.isHeaderAdded = false;
                } else if (!PhotoLiveActivity.this.isHeaderAdded) {
                    PhotoLiveActivity.this.photoLiveView.addHeaderView();
                    PhotoLiveActivity.this.isHeaderAdded = true;
                }
                // When an update-type-2 load follows a pull refresh that stored pendingFloor, the
                // list scrolls to where that floor now sits instead of the model's position.
                // Example: pendingFloor 40 now at index 12 scrolls to 12.
                if (updateType == 2 && PhotoLiveActivity.this.pendingFloor > 0) {
                    scrollPosition = PhotoLiveActivity.this.pbModel.getIndexByFloor(PhotoLiveActivity.this.pendingFloor);
                    PhotoLiveActivity.this.pendingFloor = -1;
                }
                PhotoLiveActivity.this.photoLiveView.bindData(pbData, updateType, scrollPosition, source);
                if (pbData != null && pbData.getThread() != null && pbData.getThread().getAuthor() != null) {
                    PhotoLiveActivity.this.photoLiveView.updateAttentButton(pbData.getThread().getAuthor().hadConcerned());
                }
                PhotoLiveActivity.this.activityHelper.setIsHost(PhotoLiveActivity.this.isHost());
                // Any update type other than 1 resets the scroll tracker and also zeroes
                // refreshCount and lastPostCount below; type 1 keeps them and counts growth.
                if (updateType != 1) {
                    PhotoLiveActivity.this.scrollTracker.reset();
                }
                if (updateType == 1) {
                    int postCount = pbData.getPostList() != null ? pbData.getPostList().size() : 0;
                    if (postCount > PhotoLiveActivity.this.lastPostCount) {
                        PhotoLiveActivity.this.refreshCount++;
                    }
                } else {
                    PhotoLiveActivity.this.refreshCount = 0;
                    PhotoLiveActivity.this.lastPostCount = 0;
                }
                int remindStatus = 0;
                if (pbData.getRemindInfo() != null) {
                    remindStatus = pbData.getRemindInfo().getRemindStatus();
                }
                // The level task starts only on the first load of a host's page, when a level-up
                // is pending or the live is new with anchor level 0; startLevelTask then picks the
                // task number.
                if ((PhotoLiveActivity.this.pbModel.isLevelUpPending() || (PhotoLiveActivity.this.pbModel.isNewLive() && pbData.getThread() != null && pbData.getThread().getAnchorLevel() == 0)) && PhotoLiveActivity.this.isHost() && PhotoLiveActivity.this.isFirstLoad) {
                    PhotoLiveActivity.this.startLevelTask();
                }
                if (PhotoLiveActivity.this.isHost() && PhotoLiveActivity.this.isFirstLoad && pbData.getThread() != null) {
                    TiebaStatic.log(new StatisticItem("c10697").addParam("hostlevel", pbData.getThread().getAnchorLevel()));
                }
                // Runs before isFirstLoad is cleared, so its first-load branch runs once per
                // activity.
                PhotoLiveActivity.this.updateAfterLoad(updateType, pbData.getThread() != null ? pbData.getThread().getId() : null, remindStatus);
                PhotoLiveActivity.this.isFirstLoad = false;
                PhotoLiveActivity.this.hideNetRefreshView(PhotoLiveActivity.this.photoLiveView.getView());
            } else if (errorMsg != null) {
                PhotoLiveActivity.this.photoLiveView.setHeaderScale(1.0f);
                if (!PhotoLiveActivity.this.isDataLoaded && source == 1) {
                    if (updateType == 3 || updateType == 4 || updateType == 6) {
                        PhotoLiveActivity.this.showNetRefreshView(PhotoLiveActivity.this.photoLiveView.getView(), PhotoLiveActivity.this.getPageContext().getResources().getString(2131692582, errorMsg, Integer.valueOf(errorCode)), true);
                        PhotoLiveActivity.this.setNetRefreshViewEmotionDefMarginTop();
                        PhotoLiveActivity.this.photoLiveView.hideEditorToolComment();
                        boolean isLogin = TbadkCoreApplication.isLogin();
                        PhotoLiveActivity.this.photoLiveView.updateHeaderState(false, isLogin);
                    }
                } else {
                    PhotoLiveActivity.this.showToast(errorMsg);
                }
                PhotoLiveActivity.this.photoLiveView.hideLoadMore();
            }
            // Binding time for this result, from just after finishLoading to here; it is reported
            // with the next PerfLogData.
            PhotoLiveActivity.this.renderCost = System.currentTimeMillis() - requestTime;
            PhotoLiveActivity.this.refreshRemindBar();
            // Stored for shouldFinishDirectly, which skips leave prompts while the more popup was
            // showing.
            PhotoLiveActivity.this.morePopupWasShowing = PhotoLiveActivity.this.photoLiveView.isMorePopupShowing();
            PhotoLiveActivity.this.photoLiveView.showDiscussGuideDialog();
        }
    };
    /**
     * Mark request result. On success the helper and model record the new state; if the model now
     * reports a mark, refreshPbWithMark stores the marked post id, otherwise the page is rebound.
     * Toasts depend on showMarkToast: apply with and without mark data, removal, and failure each
     * show their own.
     */
    private final EditMarkHelper.EditMarkListener markCallback = new EditMarkHelper.EditMarkListener() {
        @Override
        public void onMarkResult(boolean success, boolean isMark, String error) {
            PhotoLiveActivity.this.photoLiveView.finishLoading();
            if (success) {
                if (PhotoLiveActivity.this.markHelper != null) {
                    PhotoLiveActivity.this.markHelper.setMarked(isMark);
                }
                PhotoLiveActivity.this.pbModel.setMarkState(isMark);
                if (PhotoLiveActivity.this.pbModel.isMarked()) {
                    PhotoLiveActivity.this.refreshPbWithMark();
                } else {
                    PhotoLiveActivity.this.photoLiveView.setPostData(PhotoLiveActivity.this.pbModel.getPbData());
                }
                if (isMark) {
                    if (PhotoLiveActivity.this.markHelper != null) {
                        MarkData markData = PhotoLiveActivity.this.markHelper.getMarkData();
                        if (PhotoLiveActivity.this.showMarkToast) {
                            if (markData != null) {
                                PhotoLiveActivity.this.showToast(2131689537);
                            } else {
                                PhotoLiveActivity.this.showToast(PhotoLiveActivity.this.getPageContext().getString(2131689536));
                            }
                        }
                    }
                } else if (PhotoLiveActivity.this.showMarkToast) {
                    PhotoLiveActivity.this.showToast(PhotoLiveActivity.this.getPageContext().getString(2131693162));
                }
            } else if (PhotoLiveActivity.this.showMarkToast) {
                PhotoLiveActivity.this.showToast(PhotoLiveActivity.this.getPageContext().getString(2131694036));
            }
        }
    };
    /**
     * Cover request. The progress bar shows while sending; on success with thread data the thread,
     * cover view and cover status take the new cover. A failure only hides the progress bar.
     */
    private final PhotoLiveSetCoverModel.CoverListener setCoverCallback = new PhotoLiveSetCoverModel.CoverListener() {
        @Override
        public void onSetCoverStart() {
            PhotoLiveActivity.this.showProgressBar(true, 0, 0);
        }

        @Override
        public void onSetCoverResult(boolean success, int code, String msg, String cover, LiveCoverStatus status) {
            PhotoLiveActivity.this.hideProgressBar();
            ThreadData thread = PhotoLiveActivity.this.pbModel.getPbData().getThread();
            if (success && thread != null) {
                // coverChanged is set only by UploadSuccessReceiver, so only that path logs this
                // statistic.
                if (PhotoLiveActivity.this.coverChanged) {
                    TiebaStatic.log("c10866");
                    PhotoLiveActivity.this.coverChanged = false;
                }
                thread.setPhotoLiveCover(cover);
                PhotoLiveActivity.this.photoLiveView.setCoverUrl(cover);
                PhotoLiveActivity.this.photoLiveView.updateCoverStatus(status);
            }
        }
    };
    private ListDialog phoneDialog = null;
    private final PhotoLiveListManager.ItemActionListener floorActionListener = new PhotoLiveListManager.ItemActionListener() {
        @Override
        public void onAction(int action, int position, TextView view, View rowView, PostData postData) {
            PhotoLiveActivity.this.handleFloorAction(action, view, postData);
        }
    };
    /**
     * Result of forumManageModel requests. Mode 0 clears the model's pending state and hands the
     * result to handleManageResult; other modes are ignored. A null result shows a failure through
     * showDeleteResult.
     */
    private final LoadDataCallBack manageDataCallback = new LoadDataCallBack() {
        @Override
        public void callback(Object result) {
            if (result != null) {
                switch (PhotoLiveActivity.this.forumManageModel.getLoadDataMode()) {
                    case 0:
                        PhotoLiveActivity.this.pbModel.clearPendingState();
                        ForumManageModel.ManageResult manageResult = (ForumManageModel.ManageResult) result;
                        PhotoLiveActivity.this.handleManageResult(manageResult);
                        break;
                    default:
                        break;
                }
            } else {
                PhotoLiveActivity.this.photoLiveView.showDeleteResult(PhotoLiveActivity.this.forumManageModel.getLoadDataMode(), false, null, false);
            }
        }
    };
    /**
     * Turns a GiftData broadcast into a GiftInfo under the current account name and shows it like
     * a finished gift send; giftResultListener handles broadcasts that already carry a GiftInfo.
     */
    private CustomMessageListener giftMessageListener = new CustomMessageListener(2001369) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage.getData() instanceof GiftData) {
                GiftData gift = (GiftData) customResponsedMessage.getData();
                SendGiftSuccessMessage.GiftInfo giftInfo = new SendGiftSuccessMessage.GiftInfo();
                giftInfo.setCount(gift.sendCount);
                giftInfo.setName(gift.name);
                giftInfo.setAccountName(TbadkCoreApplication.getCurrentAccountName());
                giftInfo.setId(gift.id);
                // The post id is stored as the info's thread id; showGiftSuccess attaches the gift
                // to the current floor's post and does not read it.
                giftInfo.setThreadId(String.valueOf(gift.postId));
                giftInfo.setUrl(gift.url);
                PhotoLiveActivity.this.showGiftSuccess(giftInfo);
            }
        }
    };
    private final CustomMessageListener giftResultListener = new CustomMessageListener(2001232) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage instanceof SendGiftSuccessMessage) {
                SendGiftSuccessMessage.GiftInfo giftInfo = ((SendGiftSuccessMessage) customResponsedMessage).getGiftInfo();
                PhotoLiveActivity.this.showGiftSuccess(giftInfo);
            }
        }
    };
    private ListDialog.DialogItemClickListener moreDialogCallback = new ListDialog.DialogItemClickListener() {
        @Override
        public void onItemClick(ListDialog dialog, int position, View v) {
            dialog.dismiss();
            // Positions follow the item order built in showMoreDialog. Position 4 branches on the
            // same host check and old-thread flags that decide whether the extra item is there.
            switch (position) {
                case 0:
                    if (PhotoLiveActivity.this.isHost()) {
                        TiebaStatic.log("c10168");
                    }
                    // Toggles the bookmark on the current floor with toasts; the host additionally
                    // logs a statistic.
                    PhotoLiveActivity.this.markCurrentFloor(true, PhotoLiveActivity.MARK_MODE_NORMAL);
                    break;
                case 1:
                    TiebaStatic.log("c10169");
                    // The floor picker needs forum info; without it the item does nothing.
                    if (PhotoLiveActivity.this.pbModel.getForumInfo() != null) {
                        PhotoLiveActivity.this.photoLiveView.showDirectFloorDialog(PhotoLiveActivity.this.currentFloor, PhotoLiveActivity.this.pbModel.getMaxFloor(), PhotoLiveActivity.this.floorPickerListener);
                    }
                    break;
                case 2:
                    TiebaStatic.log("c10163");
                    // Opens the page built by BlackMembersListActivityConfig through a 2002001
                    // message.
                    BlackMembersListActivityConfig blackListConfig = new BlackMembersListActivityConfig(PhotoLiveActivity.this.getPageContext().getPageActivity(), true);
                    PhotoLiveActivity.this.sendMessage(new CustomMessage(2002001, blackListConfig));
                    break;
                case 3:
                    TiebaStatic.log("c10164");
                    // openWriteForPost requires login before opening the writer.
                    PhotoLiveActivity.this.openWriteForPost();
                    break;
                case 4:
                    if ((!PhotoLiveActivity.this.hasOldThread && !PhotoLiveActivity.this.hasOldThreadTarget) || !PhotoLiveActivity.this.isHost()) {
                        PhotoLiveActivity.this.showDeleteThreadDialog();
                        break;
                    }
                    TiebaStatic.log("c10412");
                    PhotoLiveActivity.this.photoLiveView.showChangeToOldThreadDialog();
                    break;
                case 5:
                    // Only the six-item host list has a position 5, its last item.
                    PhotoLiveActivity.this.showDeleteThreadDialog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Taken from the thread on each successful load. They decide whether the more dialog has its
     * extra item and which changeToOldThread target the alert-dialog onClick uses, with
     * hasOldThreadTarget taking priority.
     */
    private boolean hasOldThread = false;
    private boolean hasOldThreadTarget = false;
    /**
     * Vertical drags beyond 10 px show the navigation bar on a pull down and hide it with a delay
     * on a pull up. Example: deltaY 12 counts and 8 does not; the horizontal delta is ignored.
     */
    private final PhotoLiveGestureHelper.GestureListener gestureListener = new PhotoLiveGestureHelper.GestureListener() {
        @Override
        public void onPullDown(int deltaX, int deltaY) {
            if (isOverThreshold(deltaY)) {
                PhotoLiveActivity.this.photoLiveView.showNavIfPullDone();
            }
        }

        @Override
        public void onPullUp(int deltaX, int deltaY) {
            if (isOverThreshold(deltaY)) {
                PhotoLiveActivity.this.photoLiveView.hideNavDelayed();
            }
        }

        private boolean isOverThreshold(float dy) {
            return Math.abs(dy) > 10.0f;
        }
    };
    /**
     * Built once by showMarkHintDialog and reused on later calls.
     */
    private TbAlertDialog markHintDialog = null;
    /**
     * True until the first successful onPbLoaded finishes; gates the first-load remind query, the
     * host level task and the host level statistic.
     */
    private boolean isFirstLoad = true;
    /**
     * Write-result broadcast. A successful write with thread data raises the reply count to max
     * floor + 1 and the post count by 1, and labels the add-floor bar with the next number.
     * Example: max floor 40 and 30 posts give 41 replies, 31 posts and label 32. The list then
     * scrolls to the bottom, and every non-null broadcast marks the thread updated.
     */
    private final CustomMessageListener postWriteListener = new CustomMessageListener(2004510) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null) {
                if (PhotoLiveActivity.this.pbModel.isWritePending()) {
                    PhotoLiveActivity.this.photoLiveView.hideSoftKeyboard();
                }
                PostWriteCallBackData callbackData = (PostWriteCallBackData) customResponsedMessage.getData();
                if (callbackData != null) {
                    if (callbackData != null && callbackData.getErrorCode() == 0 && PhotoLiveActivity.this.pbModel.getThreadData() != null) {
                        int floorCount = PhotoLiveActivity.this.pbModel.getMaxFloor() + 1;
                        PhotoLiveActivity.this.pbModel.getThreadData().setReplyNum(floorCount);
                        int postNum = PhotoLiveActivity.this.pbModel.getPostNum() + 1;
                        PhotoLiveActivity.this.pbModel.getThreadData().setPost_num(postNum);
                        PhotoLiveActivity.this.photoLiveView.setAddFloorNum(postNum + 1);
                    }
                    PhotoLiveActivity.this.photoLiveView.scrollToBottom();
                }
                PhotoLiveActivity.this.markThreadUpdated();
            }
        }
    };

    /**
     * Shows a reply locally without reloading. It finds the parent among loaded posts, parses the
     * text into rich text and appends it as a sub-post. It then adds a barrage item of type 0 with
     * the current user's portrait and member highlight, and posts the barrage tick at once. An
     * unknown parent or empty text does nothing; page data must already be loaded.
     */
    public void addLocalReply(String parentId, String content, boolean addSubPost) {
        Activity context = getPageContext().getPageActivity();
        PbPageData pageData = this.pbModel.getPbData();
        PostData parentPost = this.activityHelper.findPostById(parentId, pageData.getPostList());
        if (parentPost != null && !TextUtils.isEmpty(content)) {
            ArrayList processedContent = ChatUtils.parseText(context, content, 1);
            TbRichText richText = new TbRichText(context, processedContent);
            appendLocalPost(parentPost, richText, false);
            this.photoLiveView.setPostData(pageData);
            CommentItem commentItem = new CommentItem(0, richText);
            commentItem.setPortrait(this.activityHelper.getCurrentPortrait());
            commentItem.setHighlighted(this.activityHelper.isCurrentMember());
            this.barrageView.addItem(commentItem);
            this.mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Order matters here: startTime must be known before loadStartOffset, the barrage must exist
     * before initData starts the first load, and initData creates pbModel and activityHelper,
     * which the listener and level-task calls below use. createTime covers everything from
     * onCreateStart until it is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the start is now, so loadStartOffset comes out near 0.
            this.startTime = intent.getLongExtra("TibaStatic.StartTime", System.currentTimeMillis());
            this.isFromMark = intent.getBooleanExtra("from_mark", false);
            this.fromWrite = intent.getBooleanExtra("from_write", false);
        } else {
            this.startTime = System.currentTimeMillis();
        }
        long onCreateStart = System.currentTimeMillis();
        this.loadStartOffset = onCreateStart - this.startTime;
        // The barrage is initialised and given its click listener before initData starts the first
        // load.
        this.barrageView.init(getPageContext().getPageActivity());
        this.barrageView.setClickListener(this.replyClickListener);
        initData(savedInstanceState);
        initUI();
        showLoadingView(this.photoLiveView.getView(), true);
        // Response and broadcast listeners are registered for the activity's lifetime;
        // webBrowserListener is handled separately in onResume and onPause.
        registerListener(this.postConfigListener);
        registerListener(this.giftResultListener);
        registerListener(this.mNetworkChangedMessageListener);
        registerListener(this.guestRemindListener);
        registerListener(this.remindListener);
        registerListener(this.giftMessageListener);
        this.activityHelper.registerListeners();
        registerListener(this.giftMessageListener);
        registerListener(this.postWriteListener);
        this.createTime = System.currentTimeMillis() - onCreateStart;
        // Clears the helper's host-level check before its automatic level task runs.
        this.activityHelper.setHostLevelChecked(false);
        this.activityHelper.autoStartLevelTask();
        adjustResizeForSoftInput();
        registerUploadReceiver();
    }

    /**
     * Uses the flag-taking registerReceiver from API level 33 on, passing RECEIVER_NOT_EXPORTED so
     * broadcasts from other apps do not reach the receiver; older levels use the plain call.
     */
    private void registerUploadReceiver() {
        this.uploadReceiver = new UploadSuccessReceiver();
        IntentFilter filterInternal = new IntentFilter();
        filterInternal.addAction(EditHeadActivityConfig.ACTION_UPLOAD_SUCCESS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.uploadReceiver, filterInternal, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.uploadReceiver, filterInternal);
        }
    }

    public boolean getFromMark() {
        return this.isFromMark;
    }

    /**
     * Chooses task 3 when a level-up is pending, 2 for a new live and 1 otherwise; nothing starts
     * unless checkUpIsLogin passes.
     */
    public void startLevelTask() {
        if (checkUpIsLogin()) {
            if (this.pbModel.isLevelUpPending()) {
                this.activityHelper.startLiveTask(3);
            } else if (this.pbModel.isNewLive()) {
                this.activityHelper.startLiveTask(2);
            } else {
                this.activityHelper.startLiveTask(1);
            }
        }
    }

    /**
     * Checks login with TbadkCoreApplication.isLogin instead of checkUpIsLogin, and starts the
     * helper's automatic level task only for a logged-in user.
     */
    public void autoStartLevelTaskIfLoggedIn() {
        if (TbadkCoreApplication.isLogin()) {
            this.activityHelper.autoStartLevelTask();
        }
    }

    /**
     * isPaused is set before the base call so network callbacks during the pause do not reload.
     * The link listener is removed until the next onResume.
     */
    @Override
    protected void onPause() {
        this.isPaused = true;
        super.onPause();
        MessageManager.getInstance().unRegisterListener(this.webBrowserListener);
        // Dialogs are closed when leaving for a page opened with needRefreshOnResume set.
        if (this.needRefreshOnResume) {
            this.photoLiveView.dismissDialogs();
        }
        if (this.hostFollowHelper != null) {
            this.hostFollowHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        this.isPaused = false;
        super.onResume();
        // A no-network view still visible while the network has come back is refreshed on return.
        NoNetworkView noNetworkView = this.photoLiveView.getNoNetworkView();
        if (noNetworkView != null && noNetworkView.getVisibility() == View.VISIBLE && NetworkState.isNetworkConnected()) {
            noNetworkView.refreshNetworkState(false);
        }
        registerListener(this.webBrowserListener);
        // Keyboard tracking is attached on every resume; onDestroy calls
        // PhotoLiveDialogUtil.release.
        PhotoLiveDialogUtil.attachKeyboardListener(this, this.photoLiveView.getView());
        // needRefreshOnResume is set when a host page was opened from onAction or openHostTrick.
        // It pairs dismissDialogs in onPause with hideHostIconIfScrolled here once and is then cleared.
        if (this.needRefreshOnResume) {
            this.photoLiveView.hideHostIconIfScrolled();
        }
        this.needRefreshOnResume = false;
        // The adapter's collapsed state follows night mode on each resume.
        if (this.photoLiveView.getPhotoAdapter() != null) {
            boolean isNight = SkinManager.getInstance().isNightMode();
            this.photoLiveView.getPhotoAdapter().setCollapsed(isNight);
        }
        // initListeners runs on every resume, so view listeners are rebound and a new gesture
        // helper is built each time.
        initListeners();
        if (this.hostFollowHelper != null) {
            this.hostFollowHelper.onResume();
        }
        // The title is reset before the config request, so a failed request leaves the default
        // text.
        this.liveTitle = getActivity().getString(R.string.go_to_live_text);
        this.pbModel.sendLivePostConfigRequest();
        autoStartLevelTaskIfLoggedIn();
        // Red tips on the navigation view are refreshed for the host or guest state.
        this.photoLiveView.navigationView.updateRedTips(isHost());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Cover refresh runs after the whole resume sequence has finished.
        this.photoLiveView.refreshCover();
    }

    public ObjectPool<LinearLayout> getLinearLayoutPool() {
        return null;
    }

    private void initUI() {
        this.photoLiveView = new PhotoLiveView(this);
    }

    /**
     * Reads the per-account barrage switch, default true, and applies it to the header flag and
     * barrage; the danmu button writes the same key.
     */
    private void restoreBarrageSwitch() {
        String key = TbadkCoreApplication.getCurrentAccount() + "is_barrage_open";
        boolean isOpen = SharedPrefHelper.getInstance().getBoolean(key, true);
        this.photoLiveView.setHeaderVisibleFlag(isOpen);
        this.barrageView.setEnabled(isOpen);
    }

    /**
     * Binds every view listener to photoLiveView. The touch listener feeds the gesture helper
     * first, closes the keyboard and editor tools on each press, and returns false so the list
     * still handles the touch.
     */
    public void initListeners() {
        this.photoLiveView.setClickListener(this.viewClickListener);
        this.photoLiveView.setImageClickListener(this.richTextListener);
        this.photoLiveView.setOnScrollListener(this.mOnScrollListener);
        this.photoLiveView.setScrollToBottomListener(this.scrollBottomListener);
        this.photoLiveView.setPullViewListener(this.refreshListener);
        this.photoLiveView.setNoNetworkListener(this.noNetworkListener);
        this.photoLiveView.setAdapterListener(this.floorActionListener);
        this.photoLiveView.setLongClickListener(this.longClickListener);
        this.gestureHelper = new PhotoLiveGestureHelper();
        this.gestureHelper.setGestureListener(this.gestureListener);
        this.photoLiveView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PhotoLiveActivity.this.gestureHelper.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    PhotoLiveActivity.this.hideSoftKeyPad(PhotoLiveActivity.this.photoLiveView.getEditorInput());
                    if (PhotoLiveActivity.this.editorTools != null && PhotoLiveActivity.this.editorTools.getEditorBar() != null) {
                        PhotoLiveActivity.this.editorTools.getEditorBar().hideTools();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Makes the current floor's post the pending reply target for writeCallback; returns false and
     * leaves the pending id unchanged when no loaded post has that floor.
     */
    public boolean selectFloorPost() {
        PostData selectPost = this.pbModel.getPostByFloor(this.currentFloor);
        if (selectPost != null) {
            this.pbModel.setPendingReplyId(selectPost.getId());
            return true;
        }
        return false;
    }

    /**
     * Builds the editor and wires it to pbModel, the page context and the send and write
     * callbacks; photoLiveView receives it only if it already exists.
     */
    public void initEditor() {
        this.editorTools = new EditorToolsBuilder().createEditor(getActivity());
        this.editorTools.setPageContext(getPageContext());
        this.editorTools.setDataModel(this.pbModel);
        this.editorTools.init(getPageContext());
        this.editorTools.setWriteCallback(this.writeCallback);
        this.editorTools.setSendCallback(this.editorListener);
        this.editorTools.getEditorBar().setToolsEnabled(true);
        if (this.photoLiveView != null) {
            this.photoLiveView.setEditorTools(this.editorTools);
        }
    }

    /**
     * Creates the models and wires their callbacks before any data is requested, then restores
     * from the saved bundle when there is one, else from the launching intent. Without a target
     * post id it resumes at the last read post recorded for this thread, when that id is above 0.
     * The first load starts last.
     */
    private void initData(Bundle bundle) {
        this.scrollTracker = new PhotoLiveScrollTracker(this);
        this.activityHelper = new PhotoLiveActivityHelper(this);
        this.pbModel = new PhotoLivePbModel(this);
        this.pbModel.setThreadType(33);
        this.pbModel.setPbCallback(this.pbCallback);
        if (this.pbModel.getOperateModel() != null) {
            this.pbModel.getOperateModel().setOperateListener(this.operateListener);
        }
        this.forumManageModel = new ForumManageModel(this);
        this.forumManageModel.setLoadDataCallBack(this.manageDataCallback);
        this.markHelper = EditMarkHelper.create(this);
        if (this.markHelper != null) {
            this.markHelper.setMarkListener(this.markCallback);
        }
        this.setCoverModel = new PhotoLiveSetCoverModel(this);
        this.setCoverModel.setCallback(this.setCoverCallback);
        if (bundle != null) {
            this.pbModel.initWithBundle(bundle);
        } else {
            Intent intent = getIntent();
            this.pbModel.initWithIntent(intent);
        }
        // The session is keyed by the live room id and from-mark flag restored just above.
        PbSessionManager.getInstance().setSession(this.pbModel.getLiveRoomId(), this.pbModel.getIsFromMark());
        if (StringUtils.isNull(this.pbModel.getPostId())) {
            ReadThreadHistory threadHistoryCache = TbadkCoreApplication.getInst().getPhotoLiveReadThreadHistory();
            if (threadHistoryCache != null && threadHistoryCache.getLastReadPost(String.valueOf(this.pbModel.getThreadId())) > 0L) {
                long lastReadPostId = threadHistoryCache.getLastReadPost(String.valueOf(this.pbModel.getThreadId()));
                this.pbModel.setPostId(String.valueOf(lastReadPostId));
            }
        }
        this.pbModel.loadPbData();
    }

    public String getLiveTitle() {
        return this.liveTitle;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // upY keeps its value until the next release, so
        // between a press and its release the direction compares the new press point with the
        // previous release point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.upX = event.getX();
            this.upY = event.getY();
        }
        if (this.upY - this.downY > 0.0f) {
            this.isScrollingUp = false;
        } else {
            this.isScrollingUp = true;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getCurrentFloor() {
        return this.currentFloor;
    }

    /**
     * Records which control was used, then: offline shows a toast, a logged-in host starts live
     * task 6, and a guest gets a HostFollowHelper, built and registered once from the thread
     * author, whose handleGuestAction runs. A thread with no author stops the guest path.
     */
    public void doLiveAction(int action) {
        currentAction = action;
        if (!NetworkState.isNetworkConnected()) {
            showToast(2131692583);
        } else if (checkUpIsLogin()) {
            if (isHost()) {
                TiebaStatic.log("c10416");
                this.activityHelper.startLiveTask(6);
                return;
            }
            if (this.hostFollowHelper == null) {
                MetaData metaData = this.pbModel.getPbData().getThread().getAuthor();
                if (metaData == null) {
                    return;
                }
                this.hostFollowHelper = new HostFollowHelper(this, metaData);
                this.hostFollowHelper.registerListener();
            }
            this.hostFollowHelper.handleGuestAction();
        }
    }

    /**
     * Opens the headline page in mode 2 for the loaded thread with the author's id and portrait;
     * forum id, user id and portrait stay null when not loaded, and nothing opens without page
     * data.
     */
    public void openHeadlineEditor() {
        if (checkUpIsLogin()) {
            PbPageData pbData = this.pbModel.getPbData();
            if (pbData != null) {
                String forumId = pbData.getForum() != null ? pbData.getForum().getId() : null;
                String userId = null;
                String portrait = null;
                if (pbData.getThread() != null && pbData.getThread().getAuthor() != null) {
                    MetaData metaData = pbData.getThread().getAuthor();
                    userId = metaData.getUserId();
                    portrait = metaData.getPortrait();
                }
                PhotoLiveHeadlineActivityConfig createConfig = new PhotoLiveHeadlineActivityConfig(getPageContext().getPageActivity()).createConfig(forumId, this.pbModel.getThreadId(), 2, userId, portrait);
                sendMessage(new CustomMessage(2002001, createConfig));
            }
        }
    }

    /**
     * Opens the expression page with request code 23015, telling it whether the user follows the
     * author and whether the user is the author; its result updates the labels in
     * onActivityResult.
     */
    private void openExpressionEditor() {
        if (checkUpIsLogin()) {
            MetaData metaData = this.pbModel.getPbData().getThread().getAuthor();
            if (metaData != null) {
                boolean followed = metaData.hadConcerned();
                boolean isFromSelf = TbadkCoreApplication.getCurrentAccount() != null && TbadkCoreApplication.getCurrentAccount().equals(metaData.getUserId());
                ThreadExpressionActivityConfig config = new ThreadExpressionActivityConfig(getPageContext().getPageActivity(), this.pbModel.getThreadId(), isFromSelf, 23015, followed, metaData.getUserId(), metaData.getPortrait(), this.forumId);
                sendMessage(new CustomMessage(2002001, config));
            }
        }
    }

    /**
     * Opens the writer for the next floor with request code 13009; onActivityResult marks the
     * thread updated on its result. Forum, thread and user data must be loaded.
     */
    private void openWriteActivity() {
        if (this.pbModel.getPbData() != null) {
            ForumData forum = this.pbModel.getPbData().getForum();
            ThreadData thread = this.pbModel.getPbData().getThread();
            AntiData anti = this.pbModel.getPbData().getAntiData();
            this.pbModel.getPbData().getPostList();
            int postNum = this.pbModel.getPostNum();
            WriteActivityConfig writeConfig = new WriteActivityConfig(getPageContext().getPageActivity(), 5, forum.getId(), forum.getName(), thread.getId(), null, postNum, anti, 13009, false, false, null, false, false, null, null, null, this.pbModel.getPbData().getUserData().getIsMem());
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, writeConfig));
        }
    }

    /**
     * Forwards a live status to the view; calls made before initUI are dropped.
     */
    public void setTipState(int state) {
        if (this.photoLiveView != null) {
            this.photoLiveView.setLiveStatus(state);
        }
    }

    /**
     * Sends a remind request for the thread, with an id that does not parse sent as 0;
     * remindListener handles the answer.
     */
    public void remindHostUpdate() {
        TiebaStatic.log("c10389");
        if (checkUpIsLogin()) {
            this.pbModel.sendRemindLastFloorUpdate(NumberParser.toLong(this.pbModel.getThreadData().getId(), 0L));
        }
    }

    public boolean isBottomBarShown() {
        return this.bottomBarShown;
    }

    /**
     * Floor anti result. Flag 5 mutes the live, flag 7 runs handleLiveState, and a non-zero action
     * hides the bottom bar and restarts the level task. A member result either restarts the level
     * task for any flag but 100, or sets profit data for flag 100.
     */
    @Override
    public void onFloorAnti(boolean wasMember, int action, int flag, ProfitData profitData) {
        if (flag == 5) {
            this.activityHelper.setLiveMuted(true);
        }
        handleLiveState(wasMember, flag, 7);
        if (action != 0) {
            this.activityHelper.autoStartLevelTask();
            setBottomBarVisible(View.GONE);
        } else {
            setBottomBarVisible(View.VISIBLE);
        }
        if (wasMember && flag != 100) {
            autoStartLevelTaskIfLoggedIn();
        }
        if (wasMember && flag == 100) {
            this.photoLiveView.setProfitData(profitData);
        }
    }

    /**
     * Acts only when flag equals targetFlag. The mute state is read before any change, so a page
     * paused by live and not muted gets muted; members are always muted and bound to the live
     * page, and the paused-by-live flag is cleared.
     */
    private void handleLiveState(boolean wasMember, int flag, int targetFlag) {
        if (flag == targetFlag) {
            boolean isMute = this.activityHelper.isLiveMuted();
            if (wasMember) {
                this.activityHelper.setLiveMuted(true);
                this.activityHelper.bindLivePage(getPageContext());
            }
            if (!isMute && this.activityHelper.isPausedByLive()) {
                this.activityHelper.setLiveMuted(true);
            }
            this.activityHelper.setPausedByLive(false);
        }
    }

    /**
     * Any visibility other than View.VISIBLE counts as hidden and removes the adapter's optional
     * header; showing again does not restore it.
     */
    public void setBottomBarVisible(int visibility) {
        if (visibility != View.VISIBLE) {
            this.bottomBarShown = false;
            this.photoLiveView.getPhotoAdapter().removeOptionalHeader();
        } else {
            this.bottomBarShown = true;
        }
    }

    /**
     * Hosts lose the optional header; guests keep it as it is.
     */
    public void updateRemindBar(boolean isHost) {
        if (isHost) {
            this.photoLiveView.getPhotoAdapter().removeOptionalHeader();
        }
    }

    public void refreshRemindBar() {
        updateRemindBar(isHost());
    }

    /**
     * An empty or null list dismisses the barrage when the tracker is at position 0 and otherwise
     * only clears pending items. A non-empty list replaces the items and queues a delayed tick
     * unless one is already queued, so ticks never pile up.
     */
    private void updateBarrageList(ArrayList<CommentItem> list) {
        if (list == null || list.isEmpty()) {
            if (this.scrollTracker.getLastPosition() == 0) {
                this.barrageView.dismiss();
            } else {
                this.barrageView.clearPending();
            }
        } else {
            this.barrageView.replaceItems(list);
            if (!this.mHandler.hasMessages(1)) {
                this.mHandler.sendEmptyMessageDelayed(1, 600L);
            }
        }
    }

    /**
     * Offline this does nothing. Online it swaps the refresh view for the loading view and starts
     * a full load, hiding the keyboard only when the model started one.
     */
    private void reloadData() {
        if (NetworkState.isNetworkConnected()) {
            hideNetRefreshView(this.photoLiveView.getView());
            showLoadingView(this.photoLiveView.getView(), true);
            if (this.pbModel.loadPbData()) {
                this.photoLiveView.hideSoftKeyboard();
            }
        }
    }

    protected void onNetRefreshButtonClicked() {
        reloadData();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.photoLiveView.onChangeSkinType(skinType);
        if (this.photoLiveView.getNoNetworkView() != null) {
            this.photoLiveView.getNoNetworkView().onChangeSkinType(getPageContext(), skinType);
        }
    }

    public ListView getListView() {
        if (this.photoLiveView == null) {
            return null;
        }
        return this.photoLiveView.getListView();
    }

    public int getRichTextViewId() {
        return this.photoLiveView == null ? 0 : this.photoLiveView.getRichTextViewId();
    }

    /**
     * Built on the first call and reused. New and acquired views follow night mode: bounds
     * adjustment and click interception are off at night and on by day. Recycled and released
     * views lose background, image, tag and click listener and stop loading, so a reused view
     * carries nothing from its previous post.
     */
    public ObjectPool<ImageView> getImageViewPool() {
        if (this.imageViewPool == null) {
            this.imageViewPool = new ObjectPool<>(new PoolCallback<ImageView>() {
                @Override
                public ImageView createItem() {
                    return createImageView();
                }

                @Override
                public void onRecycle(ImageView imageView) {
                    resetView(imageView);
                }

                @Override
                public ImageView onAcquire(ImageView imageView) {
                    return prepareView(imageView);
                }

                @Override
                public ImageView onRelease(ImageView imageView) {
                    return restoreView(imageView);
                }

                public ImageView createImageView() {
                    TbImageView view = new TbImageView(PhotoLiveActivity.this.getPageContext().getPageActivity());
                    boolean isNight = SkinManager.getInstance().isNightMode();
                    view.setDefaultBg(DrawableHelper.getDrawable(2131427783));
                    if (isNight) {
                        view.setAdjustViewBounds(false);
                        view.setInterceptOnClick(false);
                    } else {
                        view.setAdjustViewBounds(true);
                        view.setInterceptOnClick(true);
                    }
                    return view;
                }

                public void resetView(ImageView view) {
                    view.setBackgroundDrawable(null);
                    view.setImageDrawable(null);
                    view.setTag(null);
                    view.setOnClickListener(null);
                    if (view instanceof TbImageView) {
                        ((TbImageView) view).stopLoading();
                    }
                }

                public ImageView prepareView(ImageView imageView) {
                    if (imageView instanceof TbImageView) {
                        TbImageView view = (TbImageView) imageView;
                        view.setTag(null);
                        if (SkinManager.getInstance().isNightMode()) {
                            view.setAdjustViewBounds(false);
                            view.setInterceptOnClick(false);
                        } else {
                            view.setAdjustViewBounds(true);
                            view.setInterceptOnClick(true);
                        }
                    }
                    return imageView;
                }

                public ImageView restoreView(ImageView imageView) {
                    imageView.setBackgroundDrawable(null);
                    imageView.setImageDrawable(null);
                    imageView.setTag(null);
                    imageView.setOnClickListener(null);
                    if (imageView instanceof TbImageView) {
                        ((TbImageView) imageView).stopLoading();
                    }
                    return imageView;
                }
            }, 8, 0);
        }
        return this.imageViewPool;
    }

    /**
     * Built once by TbRichTextView.createTextViewPool and reused afterwards.
     */
    public ObjectPool<TextView> getTextViewPool() {
        if (this.textViewPool == null) {
            this.textViewPool = TbRichTextView.createTextViewPool(getPageContext().getPageActivity(), 8);
        }
        return this.textViewPool;
    }

    /**
     * Built on the first call; recycling destroys the GifView, while acquire and release hand the
     * view back unchanged.
     */
    public ObjectPool<GifView> getGifViewPool() {
        if (this.gifViewPool == null) {
            this.gifViewPool = new ObjectPool<>(new PoolCallback<GifView>() {
                @Override
                public GifView createItem() {
                    return createGifView();
                }

                @Override
                public void onRecycle(GifView gifView) {
                    clearGifView(gifView);
                }

                @Override
                public GifView onAcquire(GifView view) {
                    return prepareGifView(view);
                }

                @Override
                public GifView onRelease(GifView view) {
                    return restoreGifView(view);
                }

                public GifView createGifView() {
                    return new GifView(PhotoLiveActivity.this.getPageContext().getPageActivity());
                }

                public void clearGifView(GifView view) {
                    view.onDestroy();
                }

                public GifView prepareGifView(GifView view) {
                    return view;
                }

                public GifView restoreGifView(GifView view) {
                    return view;
                }
            }, 20, 0);
        }
        return this.gifViewPool;
    }

    public ObjectPool<View> getViewPool() {
        return null;
    }

    public ObjectPool<RelativeLayout> getRelativeLayoutPool() {
        this.relativeLayoutPool = new ObjectPool<>(new PoolCallback<RelativeLayout>() {
            @Override
            public RelativeLayout createItem() {
                return createLayout();
            }

            @Override
            public void onRecycle(RelativeLayout view) {
                clearLayout(view);
            }

            @Override
            public RelativeLayout onAcquire(RelativeLayout layout) {
                return prepareLayout(layout);
            }

            @Override
            public RelativeLayout onRelease(RelativeLayout layout) {
                return restoreLayout(layout);
            }

            public RelativeLayout createLayout() {
                return new RelativeLayout(PhotoLiveActivity.this.getPageContext().getPageActivity());
            }

            public void clearLayout(RelativeLayout layout) {
            }

            public RelativeLayout prepareLayout(RelativeLayout layout) {
                return layout;
            }

            public RelativeLayout restoreLayout(RelativeLayout layout) {
                return layout;
            }
        }, 10, 0);
        return this.relativeLayoutPool;
    }

    public void handleUrlClick(Context context, String url) {
        MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(getPageContext().getPageActivity(), url, null)));
    }

    /**
     * Routes a tapped link. Links naming the package isQiyiUrl checks, or carrying
     * is_native_app=1, are parsed for intent parts. They open in that app if it is installed,
     * otherwise through showDownloadDialog. Game links are dispatched as a GameLaunchMessage, and
     * anything else opens as a scheme. Empty links are ignored.
     */
    public void openPersonInfo(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            boolean isNativeCall = url.contains("is_native_app=1");
            if (isQiyiUrl(url) || isNativeCall) {
                boolean isQiyiInstalled = ScreenUtils.isPackageInstalled(context, "com.qiyi.video");
                parseSchemeParams(url);
                if (isQiyiInstalled) {
                    launchThirdPartyApp();
                } else {
                    showDownloadDialog();
                }
            } else if (isGameUrl(url)) {
                GameLaunchMessage gameMessage = new GameLaunchMessage(getApplicationContext(), null, url, null);
                MessageManager.getInstance().dispatchResponsedMessage(gameMessage);
            } else {
                SchemeUtils.getInstance().openScheme(getPageContext(), new String[]{url});
            }
        }
    }

    public void onWebOpen(Context context, String url) {
    }

    /**
     * Off Wi-Fi no dialog shows; the web play url, if any, opens in the browser. On Wi-Fi a
     * non-cancelable dialog, built once, offers either a download, which checks storage and Wi-Fi
     * again, or the browser fallback.
     */
    private void showDownloadDialog() {
        if (!NetworkState.isWifi()) {
            if (!TextUtils.isEmpty(this.webPlayUrl)) {
                BrowserHelper.openInBrowser(getPageContext().getPageActivity(), false, this.webPlayUrl);
            }
            return;
        }
        if (this.downloadDialog == null) {
            this.downloadDialog = new TbAlertDialog(getPageContext().getPageActivity());
            this.downloadDialog.setMessageId(2131691094);
            this.downloadDialog.setPositiveButton(2131692191, new TbAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(TbAlertDialog dialog) {
                    PhotoLiveActivity.this.downloadDialog.dismiss();
                    if (!DownloadUtils.isStorageReady()) {
                        PhotoLiveActivity.this.showToast(DownloadUtils.getStorageErrorMessage());
                    } else if (!TextUtils.isEmpty(PhotoLiveActivity.this.downloadUrl) && NetworkState.isWifi()) {
                        FileDownloader.download(PhotoLiveActivity.this.getPageContext().getPageActivity(), PhotoLiveActivity.this.downloadUrl, null, PhotoLiveActivity.this.getPageContext().getString(2131691093));
                    }
                }
            });
            this.downloadDialog.setNegativeButton(2131694703, new TbAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(TbAlertDialog dialog) {
                    PhotoLiveActivity.this.downloadDialog.dismiss();
                    if (!TextUtils.isEmpty(PhotoLiveActivity.this.webPlayUrl)) {
                        BrowserHelper.openInBrowser(PhotoLiveActivity.this.getPageContext().getPageActivity(), false, PhotoLiveActivity.this.webPlayUrl);
                    }
                }
            });
            this.downloadDialog.setCancelable(false);
        }
        this.downloadDialog.create(getPageContext()).show();
    }

    /**
     * Builds an explicit intent from the parsed uri, action and package. If any part is missing,
     * no activity resolves, or starting fails, the web play url opens in the browser when present.
     */
    private void launchThirdPartyApp() {
        if (TextUtils.isEmpty(this.qiyiUri) || TextUtils.isEmpty(this.qiyiAction) || TextUtils.isEmpty(this.mPackageName)) {
            if (!TextUtils.isEmpty(this.webPlayUrl)) {
                BrowserHelper.openInBrowser(getPageContext().getPageActivity(), false, this.webPlayUrl);
            }
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(this.qiyiUri));
        intent.setAction(this.qiyiAction);
        intent.setPackage(this.mPackageName);
        if (intent.resolveActivity(getPageContext().getPageActivity().getPackageManager()) != null) {
            if (!IntentUtils.tryStartActivity(getPageContext().getPageActivity(), intent) && !TextUtils.isEmpty(this.webPlayUrl)) {
                BrowserHelper.openInBrowser(getPageContext().getPageActivity(), false, this.webPlayUrl);
            }
        } else if (!TextUtils.isEmpty(this.webPlayUrl)) {
            BrowserHelper.openInBrowser(getPageContext().getPageActivity(), false, this.webPlayUrl);
        }
    }

    private boolean isQiyiUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("com.qiyi.video");
    }

    /**
     * Splits on ";" and tests each non-empty piece against the markers in order, so a piece
     * matching an earlier marker is not tested against later ones. Fields are written only when a
     * matching piece is found, so a link lacking a piece keeps the value parsed from an earlier
     * link.
     */
    private void parseSchemeParams(String params) {
        if (!TextUtils.isEmpty(params)) {
            String[] paramslist = params.split(";");
            if (paramslist != null && paramslist.length != 0) {
                for (int i = 0; i < paramslist.length; i++) {
                    if (!TextUtils.isEmpty(paramslist[i])) {
                        if (paramslist[i].contains("qiyimobile:")) {
                            int index = paramslist[i].lastIndexOf("&");
                            if (index >= 0 && index < paramslist[i].length()) {
                                // Keeps the text before the last "&", so a piece "m:a&b&c" yields
                                // "m:a&b".
                                this.qiyiUri = paramslist[i].substring(0, index);
                            }
                        } else if (paramslist[i].contains("action=")) {
                            int index = paramslist[i].indexOf("=");
                            if (index >= 0 && index < paramslist[i].length()) {
                                // Keeps what follows the first "=", so "action=open" yields
                                // "open".
                                this.qiyiAction = paramslist[i].substring(index + 1, paramslist[i].length());
                            }
                        } else if (paramslist[i].contains("package=")) {
                            int index = paramslist[i].indexOf("=");
                            if (index >= 0 && index < paramslist[i].length()) {
                                this.mPackageName = paramslist[i].substring(index + 1, paramslist[i].length());
                            }
                        } else if (paramslist[i].contains("download_url:")) {
                            int index = paramslist[i].indexOf("http:");
                            if (index >= 0 && index < paramslist[i].length()) {
                                // Keeps everything from the first "http:" on; a piece without it
                                // leaves the field unchanged.
                                this.downloadUrl = paramslist[i].substring(index, paramslist[i].length());
                            }
                        } else if (paramslist[i].contains("web_play_url:")) {
                            int index = paramslist[i].indexOf("http:");
                            if (index >= 0 && index < paramslist[i].length()) {
                                this.webPlayUrl = paramslist[i].substring(index, paramslist[i].length());
                            }
                        }
                    }
                }
            }
        }
    }

    public void onPageStart(Context context, String name) {
    }

    public void onForumOpen(Context context, String url) {
    }

    public void onThreadOpen(Context context, String url) {
    }

    /**
     * Shows the phone dialog for a non-empty number and type. Type "2" hides item 1 and any other
     * type shows it again; the dialog is built once and reused.
     */
    public void onPhoneClick(Context context, String phone, String type) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(type)) {
            this.phoneNumber = phone;
            if (this.phoneDialog == null) {
                initPhoneDialog();
            }
            if (type.equals("2")) {
                this.phoneDialog.getItemView(1).setVisibility(View.GONE);
            } else {
                this.phoneDialog.getItemView(1).setVisibility(View.VISIBLE);
            }
            this.phoneDialog.show();
        }
    }

    /**
     * Items 0 and 1 call and text the trimmed number and report it on a PhoneStatThread with type
     * "1" or "2"; item 2 passes it to a third UtilHelper call without a report. Each item
     * dismisses the dialog.
     */
    private void initPhoneDialog() {
        if (this.phoneDialog == null) {
            this.phoneDialog = new ListDialog(getPageContext().getPageActivity());
            String[] items = {getPageContext().getString(2131690686), getPageContext().getString(2131693745), getPageContext().getString(2131693558)};
            this.phoneDialog.setItems(items, new ListDialog.DialogItemClickListener() {
                @Override
                public void onItemClick(ListDialog dialog, int pos, View v) {
                    if (pos == 0) {
                        PhotoLiveActivity.this.phoneNumber = PhotoLiveActivity.this.phoneNumber.trim();
                        UtilHelper.callPhone(PhotoLiveActivity.this.getPageContext().getPageActivity(), PhotoLiveActivity.this.phoneNumber);
                        new PhoneStatThread(PhotoLiveActivity.this.pbModel.getThreadId(), PhotoLiveActivity.this.phoneNumber, "1").start();
                        dialog.dismiss();
                    } else if (pos == 1) {
                        TiebaStatic.eventStat(PhotoLiveActivity.this.getPageContext().getPageActivity(), "pb_phone_sms", "sms");
                        PhotoLiveActivity.this.phoneNumber = PhotoLiveActivity.this.phoneNumber.trim();
                        UtilHelper.smsPhone(PhotoLiveActivity.this.getPageContext().getPageActivity(), PhotoLiveActivity.this.phoneNumber);
                        new PhoneStatThread(PhotoLiveActivity.this.pbModel.getThreadId(), PhotoLiveActivity.this.phoneNumber, "2").start();
                        dialog.dismiss();
                    } else if (pos == 2) {
                        PhotoLiveActivity.this.phoneNumber = PhotoLiveActivity.this.phoneNumber.trim();
                        UtilHelper.startBaiDuBar(PhotoLiveActivity.this.getPageContext().getPageActivity(), PhotoLiveActivity.this.phoneNumber);
                        dialog.dismiss();
                    }
                }
            }).setStyle(ListDialog.ListStyle.DEFAULT_STYLE).setGravity(Gravity.CENTER).create(getPageContext());
        }
    }

    /**
     * Decodes the scheme and reads its parameters. A nested url parameter is decoded and checked
     * recursively, so a link wrapping a game link also counts. Without one, the game type
     * parameter must equal "1". Empty input or unparsed parameters give false.
     */
    public boolean isGameUrl(String url) {
        boolean isGame = false;
        if (!TextUtils.isEmpty(url)) {
            Map paramsMap = SchemeUtils.parseParams(SchemeUtils.decodeScheme(url));
            if (paramsMap != null) {
                String innerUrl = (String) paramsMap.get("url");
                if (!TextUtils.isEmpty(innerUrl)) {
                    isGame = isGameUrl(UrlUtils.decode(innerUrl));
                } else {
                    String type = (String) paramsMap.get(GAME_TYPE_KEY);
                    isGame = !TextUtils.isEmpty(type) && type.equals("1");
                }
            }
        }
        return isGame;
    }

    /**
     * Every result reaches editorTools first. Only RESULT_OK is handled. Most cases act and
     * return, while 11001 and the cover cases 12009 and 12010 leave the switch and refresh the
     * user state. That refresh takes the mark state from markHelper, or from the view when there
     * is no helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.editorTools != null) {
            this.editorTools.onActivityResult(requestCode, resultCode, intent);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11001:
                    break;
                case 12002:
                    // The album result either asks for the camera path, which opens the avatar
                    // editor, or carries chosen images for handleAlbumResult.
                    if (intent != null) {
                        if (intent.getBooleanExtra("camera_result", false)) {
                            openAvatarEditor();
                            return;
                        }
                        handleAlbumResult(intent);
                    }
                    return;
                case 12006:
                    this.photoLiveView.hideEditorAndTools();
                    return;
                case 12009:
                case 12010:
                    // 12009 and 12010 are the result codes that handleAlbumResult and
                    // openAvatarEditor give the head editor; the returned picture becomes the
                    // thread cover.
                    this.photoUrlData = (PhotoUrlData) intent.getSerializableExtra(EditHeadActivityConfig.PIC_INFO);
                    PbPageData pageData = this.pbModel.getPbData();
                    if (this.photoUrlData != null && pageData != null) {
                        String fid = pageData.getForum() != null ? pageData.getForum().getId() : "";
                        this.setCoverModel.sendSetCover(pageData.getThread(), this.photoUrlData, fid);
                    }
                    break;
                case 13009:
                    markThreadUpdated();
                    return;
                case 23003:
                    // Group info returned for request 23003 is stored on the page data by
                    // LiveUtil.
                    if (intent != null && this.pbModel != null) {
                        int groupId = intent.getIntExtra("group_id", 0);
                        String groupName = intent.getStringExtra("group_name");
                        long groupAuthorId = intent.getLongExtra("group_author_id", 0L);
                        getLiveUtil().setGroupInfo(this.pbModel.getPbData(), groupId, groupName, groupAuthorId);
                    }
                    return;
                case 23007:
                    getLiveUtil().handleLiveResult(intent, this.pbModel.getPbData());
                    return;
                case 23015:
                    // Labels are rebuilt from the returned names and hot counts and stored on the
                    // view and, when loaded, on the thread data.
                    if (intent != null) {
                        ArrayList<String> names = intent.getStringArrayListExtra("name_show");
                        ArrayList<Integer> hotnums = intent.getIntegerArrayListExtra("hot_num");
                        intent.getBooleanExtra("is_first_add_expression", false);
                        this.photoLiveView.setLabels(this.photoLiveView.buildLabels(names, hotnums));
                        if (this.pbModel.getThreadData() != null) {
                            this.pbModel.getThreadData().setExpressionDatas(this.photoLiveView.buildLabels(names, hotnums));
                            return;
                        }
                    }
                    return;
                case 23016:
                    // Marks the nickname change as done for this account and shows the
                    // change-nickname tip, using the returned nickname when present.
                    SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstchangenickname", true);
                    if (intent != null) {
                        String nickname = intent.getStringExtra("fans_nickname");
                        this.photoLiveView.setFansNickname(nickname);
                    }
                    this.photoLiveView.setChangeNickTipVisibility(View.VISIBLE);
                    return;
                case 23019:
                    openHeadlineEditor();
                    return;
                case 24004:
                    // A successful upgrade restarts the level task; a returned fans name that
                    // differs from the shown one replaces it.
                    if (intent != null) {
                        boolean isUpgradeSuccess = intent.getBooleanExtra("is_upgrade_success", false);
                        String name = intent.getStringExtra("fans_name");
                        if (isUpgradeSuccess) {
                            autoStartLevelTaskIfLoggedIn();
                        }
                        if (!StringUtils.isNull(name) && !name.equals(this.photoLiveView.getFansNickname())) {
                            this.photoLiveView.setFansNickname(name);
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
            boolean isMarked = this.markHelper != null ? this.markHelper.isMarked() : this.photoLiveView.isMarked();
            this.photoLiveView.updateUserState(isMarked, this.photoLiveView.getFormattedTime());
        }
    }

    /**
     * Records the requested state before markCurrentFloor reads it. The floor mark is touched only
     * when no mark exists yet. Events are logged only when the last doLiveAction was ACTION_ATTENT_BUTTON.
     */
    public void applyMarkState(boolean setMark, int attentionCount) {
        if (this.photoLiveView != null) {
            this.photoLiveView.updateLiveState(setMark);
            // A count of 0 or less leaves the shown count unchanged.
            if (attentionCount > 0) {
                this.photoLiveView.setAttentionCount(attentionCount);
            }
            this.markFloorState = setMark;
            if (currentAction == ACTION_ATTENT_BUTTON) {
                if (setMark) {
                    TiebaStatic.log("c10862");
                } else {
                    TiebaStatic.log("c10863");
                }
            }
            if (this.markHelper != null && !this.markHelper.isMarked()) {
                markCurrentFloor(false, MARK_MODE_FLOOR);
            }
        }
    }

    /**
     * Camera path: opens the head editor with request code 12001 and result code 12010 for the
     * current account; nothing opens without an account.
     */
    private void openAvatarEditor() {
        if (TbadkCoreApplication.getCurrentAccountObj() != null) {
            sendMessage(new CustomMessage(2002001, new EditHeadActivityConfig(getPageContext().getPageActivity(), 12001, 12010, null, TbadkCoreApplication.getCurrentAccountObj(), 1, 0.67f, "from_photo_live")));
        }
    }

    /**
     * Parses the album JSON and opens the head editor on the first chosen file with request code
     * 12002 and result code 12009; the selection is cleared afterwards, so the next openAlbum
     * starts empty.
     */
    private void handleAlbumResult(Intent intent) {
        if (intent != null) {
            String json = intent.getStringExtra("album_result");
            if (json != null) {
                this.writeImagesInfo.parseJson(json);
                this.writeImagesInfo.updateQuality();
                if (this.writeImagesInfo.getChosedFiles() != null && this.writeImagesInfo.getChosedFiles().size() > 0) {
                    String path = this.writeImagesInfo.getChosedFiles().get(0).getFilePath();
                    sendMessage(new CustomMessage(2002001, new EditHeadActivityConfig(getPageContext().getPageActivity(), 12002, 12009, null, TbadkCoreApplication.getCurrentAccountObj(), 1, path, 0.67f, "from_photo_live")));
                }
                this.writeImagesInfo.clear();
            }
        }
    }

    /**
     * True only for the host while the stored remind count is 0; updateAfterLoad hides the header
     * in that case.
     */
    public boolean isHostWithNoRemind() {
        return isHost() && this.remindCount == 0;
    }

    public PbPageData getPbData() {
        return this.pbModel.getPbData();
    }

    /**
     * Rebinds the model's current data without loading anything.
     */
    public void refreshPbView() {
        this.photoLiveView.setPostData(this.pbModel.getPbData());
    }

    /**
     * The barrage is dismissed whenever the page stops; editor tools get their stop call first.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.editorTools != null) {
            this.editorTools.onStop();
        }
        this.barrageView.dismiss();
    }

    private LiveUtil getLiveUtil() {
        if (this.liveUtil == null) {
            this.liveUtil = new LiveUtil(this);
        }
        return this.liveUtil;
    }

    /**
     * Floor row actions. Delete on floor 1 opens the thread delete dialog, type 0 with the model's
     * post id; any other floor opens the post delete dialog, type 1 with that post's id.
     * Statistics differ by whether the last page is loaded. Discuss opens the post's comments, and
     * a null view ignores the action.
     */
    private void handleFloorAction(int action, TextView view, PostData post) {
        if (view != null) {
            if (action == R.id.host_delete_text) {
                if (!this.pbModel.isLastPageLoaded()) {
                    TiebaStatic.log("c10166");
                }
                int floor = post.getFloorNum();
                int hostLevel = getHostLevelFlag();
                if (floor == 1) {
                    this.photoLiveView.showDeleteDialog(0, this.pbModel.getPostId(), this.pbModel.getManageFlag(), true, floor, hostLevel);
                    if (this.pbModel.isLastPageLoaded()) {
                        TiebaStatic.log("c10689");
                    }
                } else {
                    this.photoLiveView.showDeleteDialog(1, post.getId(), this.pbModel.getManageFlag(), true, floor, hostLevel);
                    if (this.pbModel.isLastPageLoaded()) {
                        TiebaStatic.log("c10687");
                    }
                }
            } else if (action == R.id.discuss_text) {
                openPostComment(post, false);
            }
        }
    }

    /**
     * Opens the comment page in mode 101 for a given post id after login; non-hosts log a
     * statistic. Empty ids do nothing.
     */
    private void openCommentEditor(String threadId, String postId, int floor) {
        if (checkUpIsLogin() && !TextUtils.isEmpty(threadId) && !TextUtils.isEmpty(postId)) {
            PhotoLiveCommentActivityConfig config = new PhotoLiveCommentActivityConfig(getPageContext().getPageActivity()).createPhotoLiveCommentActivityConfig(threadId, postId, 101, floor, this.pullCommentPerSec, true);
            sendMessage(new CustomMessage(2002001, config));
            if (!isHost()) {
                TiebaStatic.log("c10229");
            }
        }
    }

    /**
     * Mode 100 variant for a loaded post, carrying its floor number and the discuss flag; a null
     * post does nothing.
     */
    private void openPostComment(PostData data, boolean isDiscuss) {
        if (checkUpIsLogin() && data != null) {
            PhotoLiveCommentActivityConfig config = new PhotoLiveCommentActivityConfig(getPageContext().getPageActivity()).createPhotoLiveCommentActivityConfig(this.pbModel.getThreadId(), data.getId(), 100, data.getFloorNum(), this.pullCommentPerSec, isDiscuss);
            sendMessage(new CustomMessage(2002001, config));
            if (!isHost()) {
                TiebaStatic.log("c10229");
            }
        }
    }

    /**
     * The model saves its state so initData can restore it through initWithBundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.pbModel.saveState(bundle);
    }

    /**
     * Sends the perf log if scrolling never did and cancels both models' loads before destroying
     * pbModel. Queued barrage ticks are removed before the view is destroyed, so no tick runs
     * against it. The upload receiver registered in onCreate is removed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!this.statsSent) {
            this.statsSent = true;
            this.photoLiveView.updatePerfLog();
        }
        if (this.perfTracker != null) {
            this.perfTracker.onDestroy();
        }
        this.barrageView.destroy();
        this.forumManageModel.cancelLoadData();
        this.pbModel.cancelLoadData();
        this.pbModel.destory();
        if (this.editorTools != null) {
            this.editorTools.onDestory();
        }
        this.currentFloor = -1;
        this.mHandler.removeCallbacksAndMessages(null);
        this.photoLiveView.destory();
        PhotoLiveDialogUtil.release();
        try {
            MemoryHelper.trimMemory();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        unregisterReceiver(this.uploadReceiver);
    }

    /**
     * Needs the thread author. Shows the popup with host, mark and share state, and clears the
     * per-account showMoreBtnTips flag.
     */
    public void openMoreMenu() {
        if (this.pbModel != null && this.pbModel.getPbData() != null && this.pbModel.getPbData().getThread() != null && this.pbModel.getPbData().getThread().getAuthor() != null) {
            this.photoLiveView.setHeaderScale(1.0f);
            this.photoLiveView.navigationView.showMorePopup(isHost(), this.markHelper != null && this.markHelper.isMarked(), this.shareSwitchOn);
            if (isHost()) {
                TiebaStatic.log("c10158");
            } else {
                TiebaStatic.log("c10223");
            }
            SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "showMoreBtnTips", false);
        }
    }

    public void refreshListView() {
        this.photoLiveView.refreshScrollOffset();
    }

    /**
     * Marks the model and copies the helper's marked post id onto the page data before rebinding.
     */
    private void refreshPbWithMark() {
        PbPageData data = this.pbModel.getPbData();
        this.pbModel.setMarkState(true);
        data.setMarkedPostId(this.markHelper.getMarkedPostId());
        this.photoLiveView.setPostData(data);
    }

    /**
     * Host means the anchor user id equals the current account id; a null anchor id means not
     * host.
     */
    public boolean isHost() {
        String userId = this.pbModel.getAnchorUserId();
        return userId != null && userId.equals(TbadkCoreApplication.getCurrentAccount());
    }

    /**
     * Alert-dialog button handler for dialogs that attach a SparseArray, with the type under key
     * 4. Type 1 opens discuss comments for the current floor. Type 0 deletes through
     * forumManageModel using keys 0 to 3 (post id, delete type, store flag, host-post flag),
     * unless a request is already running. Type 3 opens the album with type 3. Type 4 switches to
     * the old thread, preferring the target form. Type 5 opens the report page for key 0, logging
     * by key 5. Login is required.
     */
    public void onClick(TbAlertDialog dialog) {
        dialog.dismiss();
        if (checkUpIsLogin() && (dialog.getExtraData() instanceof SparseArray)) {
            SparseArray params = (SparseArray) dialog.getExtraData();
            int type = (Integer) params.get(4);
            if (type == 1) {
                TiebaStatic.log("c10424");
                openPostComment(this.pbModel.getPostByFloor(this.currentFloor), true);
            } else if (type == 0) {
                if (!this.forumManageModel.isLoadingData()) {
                    this.photoLiveView.showLoadingProgress();
                    String postId = (String) params.get(0);
                    int storeThread = (Integer) params.get(2);
                    boolean isHostPost = (Boolean) params.get(3);
                    int deleteType = (Integer) params.get(1);
                    this.forumManageModel.banAndDelete(this.pbModel.getPbData().getForum().getId(), this.pbModel.getPbData().getForum().getName(), this.pbModel.getPbData().getThread().getId(), postId, deleteType, storeThread, isHostPost);
                }
            } else if (type == 3) {
                TiebaStatic.log("c10497");
                openAlbum(3);
            } else if (type == 4) {
                TiebaStatic.log("c10486");
                if (this.hasOldThreadTarget) {
                    if (this.pbModel.getOperateModel() != null) {
                        this.pbModel.getOperateModel().changeToOldThread(PhotoLivePbModel.CHANGE_TO_OLD_THREAD_TARGET);
                    }
                } else if (this.hasOldThread && this.pbModel.getOperateModel() != null) {
                    this.pbModel.getOperateModel().changeToOldThread(PhotoLivePbModel.CHANGE_TO_OLD_THREAD);
                }
            } else if (type == 5) {
                int reportType = (Integer) params.get(5, Integer.valueOf(-1));
                if (reportType == 0) {
                    TiebaStatic.log("c10686");
                } else if (reportType == 1) {
                    TiebaStatic.log("c10691");
                }
                openReport((String) params.get(0));
            }
        }
    }

    /**
     * A failed request with error 224014 while the last page is loaded opens the report dialog,
     * typed 0 or 1 by command type and -1 otherwise. In every other case the result is shown. A
     * successful command type 1 removes the post from the list, and a successful command type 0
     * treats the thread as deleted.
     */
    private void handleManageResult(ForumManageModel.ManageResult result) {
        int index = -1;
        boolean isLast = true;
        if (result != null) {
            if (!result.isSuccess && this.pbModel.isLastPageLoaded() && result.mErrCode == 224014) {
                hideProgressBar();
                int type;
                if (result.commandType == 0) {
                    TiebaStatic.log("c10692");
                    type = 0;
                } else if (result.commandType == 1) {
                    TiebaStatic.log("c10688");
                    type = 1;
                } else {
                    type = -1;
                }
                this.photoLiveView.showReportDialog(type, result.mPostId);
            } else {
                this.photoLiveView.showDeleteResult(0, result.isSuccess, result.errorMsg, true);
                if (result.isSuccess) {
                    if (result.commandType == 1) {
                        ArrayList floors = this.pbModel.getPbData().getPostList();
                        int size = floors.size();
                        // With a single post left the list would be empty after removal, so more
                        // posts are requested first.
                        if (size == 1) {
                            this.photoLiveView.showLoadingDialog();
                            this.pbModel.loadMorePosts(true);
                        }
                        // isLast ends true only when the removed post was the last entry. Example:
                        // with 5 posts, removing index 4 gives isLast true and index 4, removing
                        // index 2 gives false and 2, and an id not found gives false and -1.
                        int i = 0;
                        while (true) {
                            if (i >= size) {
                                isLast = false;
                                break;
                            }
                            if (!result.mPostId.equals(((PostData) floors.get(i)).getId())) {
                                i++;
                                continue;
                            }
                            floors.remove(i);
                            if (size != i + 1) {
                                isLast = false;
                            }
                            index = i;
                            break;
                        }
                        this.photoLiveView.setPostData(this.pbModel.getPbData());
                        // Removing the last entry on the first page updates the reply count,
                        // falling back to floor count - 1 when the reply number is 0 or less;
                        // floor count 10 gives 9.
                        if (isLast && this.pbModel.isFirstPage()) {
                            ThreadData thread = this.pbModel.getThreadData();
                            if (thread != null) {
                                int replyNum = this.pbModel.getReplyNumInfo();
                                thread.setReplyNum(replyNum <= 0 ? this.pbModel.getThreadFloorNum() - 1 : replyNum);
                            }
                        }
                        // A removal from the middle, not at index 0, shows the update-thread tip.
                        if (!isLast && index > 0) {
                            this.photoLiveView.setUpdateThreadTipVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    if (result.commandType == 0) {
                        onThreadDeleted();
                    }
                }
            }
        }
    }

    /**
     * Hands the thread id back with type 0 when the caller wants a result, then leaves through
     * super.finish only if shouldFinishDirectly allows it, skipping the history recording in
     * finish.
     */
    private void onThreadDeleted() {
        if (this.pbModel.shouldReturnToCaller()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("tid", this.pbModel.getThreadId());
            setResult(Activity.RESULT_OK, intent);
        }
        if (shouldFinishDirectly()) {
            super.finish();
        }
    }

    /**
     * Leaves after a mark prompt. It saves the list position, optionally moves the mark to the
     * current floor's post, and returns the mark data with RESULT_OK. It then calls super.finish,
     * so shouldFinishDirectly does not run a second time.
     */
    public void finishWithMark(boolean withFloor) {
        if (this.pbModel != null) {
            this.pbModel.saveListPosition(this.photoLiveView.getListView());
            MarkData markData = this.pbModel.getMarkData();
            if (withFloor) {
                PostData post = this.pbModel.getPostByFloor(this.currentFloor);
                if (post != null) {
                    markData.setPostId(post.getId());
                }
            }
            Intent data = new Intent();
            data.putExtra("mark", markData);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Records reading history with the first visible floor and the current floor, then closes only
     * when shouldFinishDirectly allows; otherwise a prompt is showing, and its buttons lead to
     * finishWithMark or the follow tip instead.
     */
    @Override
    public void finish() {
        this.barrageView.dismiss();
        this.photoLiveView.dismissDialogs();
        this.pbModel.recordThreadHistory(this, this.photoLiveView.getFirstVisibleFloorPosition(), this.currentFloor);
        if (this.pbModel != null && this.pbModel.shouldReturnToCaller()) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        if (shouldFinishDirectly()) {
            this.pbModel.saveListPosition(this.photoLiveView.getListView());
            super.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean ret = true;
        // Back first hides the editor tools, then a visible overlay. Only then does the exit
        // handler run before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.editorTools != null && this.editorTools.getEditorBar().isToolsVisible()) {
                this.editorTools.getEditorBar().hideTools();
                return ret;
            }
            if (this.photoLiveView.getOverlayVisibility() == View.VISIBLE) {
                this.photoLiveView.updateTipVisibility(View.GONE);
                return ret;
            }
            this.activityHelper.handleExit();
        }
        ret = super.onKeyDown(keyCode, keyEvent);
        return ret;
    }

    /**
     * Needs a url, a count above 0 and a loaded post at the current floor. The gift is appended as
     * a gift sub-post and a barrage item of type 1, and the tick is posted at once. A reply with
     * the url and gift text separated by a tab is then sent for that post.
     */
    private void showGiftSuccess(SendGiftSuccessMessage.GiftInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getUrl()) && info.getCount() > 0) {
            List processedContent = this.activityHelper.buildGiftContents(info);
            TbRichText richText = new TbRichText(getPageContext().getPageActivity(), processedContent, false);
            PostData data = this.pbModel.getPostByFloor(this.currentFloor);
            if (data != null) {
                String id = data.getId();
                appendLocalPost(data, richText, true);
                CommentItem commentItem = new CommentItem(1, richText);
                commentItem.setPortrait(this.activityHelper.getCurrentPortrait());
                commentItem.setHighlighted(this.activityHelper.isCurrentMember());
                this.barrageView.addItem(commentItem);
                this.mHandler.sendEmptyMessage(1);
                String content = info.getUrl() + "\t" + this.activityHelper.getGiftText(info);
                this.activityHelper.sendReply(this.pbModel.getPbData(), id, content, true);
            }
        }
    }

    /**
     * The local sub-post takes the current account as author, using the account for both names;
     * with no account it has no author. The parent's sub-post count is refreshed before rebinding.
     */
    private void appendLocalPost(PostData data, TbRichText subPost, boolean isGift) {
        if (data != null) {
            PostData sub = new PostData();
            sub.setIsGiftPost(isGift);
            sub.setRichTextContent(subPost);
            AccountData account = TbadkCoreApplication.getCurrentAccountObj();
            if (account != null) {
                MetaData metaData = new MetaData();
                metaData.setUserName(account.getAccount());
                metaData.setName_show(account.getAccount());
                metaData.setUserId(account.getID());
                sub.setAuthor(metaData);
            }
            data.getSubPosts().add(sub);
            data.refreshSubPostCount();
            this.photoLiveView.setPostData(this.pbModel.getPbData());
        }
    }

    @Override
    protected void ShowSoftKeyPad(InputMethodManager imm, View view) {
        super.ShowSoftKeyPad(imm, view);
    }

    /**
     * Falls back to the focused view when the given one is null or not focused, so the keyboard
     * closes whichever view holds input.
     */
    public void hideSoftKeyPad(View view) {
        if (view == null || !view.isFocused()) {
            view = getCurrentFocus();
        }
        ScreenUtils.hideSoftInput(getPageContext().getPageActivity(), view);
    }

    /**
     * Floor 0 or below hides the floor number and keeps currentFloor. Otherwise currentFloor is
     * set and the reply view gets the discuss text, and floor 1 then hides the number. Example:
     * floor 7 sets currentFloor to 7 and shows the text built for 7.
     */
    @Override
    public void setFloorInfo(int floor, int count) {
        if (floor <= 0) {
            this.photoLiveView.updateFloorNumberVisibility(false);
            this.photoLiveView.setFloorNumberText(null);
            return;
        }
        this.currentFloor = floor;
        if (this.photoLiveView.getReplyFloorView() != null) {
            this.discussFloorText = getResources().getString(R.string.discuss_floor, Integer.valueOf(floor));
            this.photoLiveView.getReplyFloorView().setText(this.discussFloorText);
        }
        if (floor == 1) {
            this.photoLiveView.updateFloorNumberVisibility(false);
            this.photoLiveView.setFloorNumberText(null);
            return;
        }
        this.photoLiveView.setFloorNumberText(this.discussFloorText);
    }

    /**
     * Network loads feed the barrage with items built from that floor's sub-posts, ignoring
     * negative floors and floors without sub-posts; a non-network call clears the barrage through
     * updateBarrageList(null).
     */
    @Override
    public void onSubPostsLoaded(int floor, int resId, boolean isNetwork) {
        if (isNetwork) {
            if (floor >= 0) {
                ArrayList<PostData> subPosts = this.pbModel.getSubPostsByFloor(floor);
                if (subPosts != null) {
                    updateBarrageList(this.activityHelper.buildPhotoItems(subPosts));
                }
            }
        } else {
            updateBarrageList(null);
        }
    }

    /**
     * A newly selected floor becomes the current floor, and its loaded comments feed the barrage.
     */
    @Override
    public void onItemSelected(int floor, int position) {
        setFloorInfo(floor, 0);
        onSubPostsLoaded(floor, 0, true);
    }

    @Override
    public void onItemScrolled(int floor, int position, boolean isNext) {
    }

    /**
     * More-panel actions, closing dialogs first. Types 2 and 3 open host pages and set
     * needRefreshOnResume, and 4 and 12 both show live info with different logging. Type 7 toggles
     * the mark with toasts and 8 opens the floor picker. Type 9 opens the gift page for the
     * anchor, with id 0 when it does not parse. Types 10 and 11 open the writer and the report
     * page, and unknown types do nothing.
     */
    @Override
    public void onAction(int type) {
        this.photoLiveView.dismissDialogs();
        switch (type) {
            case 1:
                TiebaStatic.log("c10162");
                this.photoLiveView.navigationView.updateRedTips(true);
                openExpressionEditor();
                break;
            case 2:
                TiebaStatic.log("c10160");
                // Request code 23016 brings back the new fans nickname in onActivityResult.
                LiveHostTrickActivityConfig hostLiveConfig = new LiveHostTrickActivityConfig(getPageContext().getPageActivity(), true, this.photoLiveView.getFansNickname(), 23016);
                sendMessage(new CustomMessage(2002001, hostLiveConfig));
                this.needRefreshOnResume = true;
                break;
            case 3:
                TiebaStatic.log("c10161");
                if (isHost()) {
                    openHostTrick(this.activityHelper.isTopLevelHost());
                }
                break;
            case 4:
                getLiveUtil().showLiveInfo(this.pbModel.getPbData(), this.pbModel.getThreadId());
                break;
            case 5:
                TiebaStatic.log("c10418");
                // Turns off the per-account live guide tip before the red tips are refreshed.
                SharedPrefHelper.getInstance().putBoolean("moreview_live_guide" + TbadkCoreApplication.getCurrentAccount(), false);
                this.photoLiveView.navigationView.updateRedTips(isHost());
                GotoLiveGuideActivityConfig guideconfig = new GotoLiveGuideActivityConfig(getActivity());
                sendMessage(new CustomMessage(2002001, guideconfig));
                break;
            case 6:
                TiebaStatic.log("c10165");
                showMoreDialog();
                break;
            case 7:
                if (!isHost()) {
                    TiebaStatic.log("c10224");
                }
                markCurrentFloor(true, MARK_MODE_NORMAL);
                break;
            case 8:
                TiebaStatic.log("c10225");
                if (this.pbModel.getPbData() != null) {
                    this.photoLiveView.showDirectFloorDialog(this.currentFloor, this.pbModel.getMaxFloor(), this.floorPickerListener);
                }
                break;
            case 9:
                TiebaStatic.log("c10226");
                String userId = this.pbModel.getAnchorUserId();
                String authorName = this.pbModel.getAuthorName();
                String authorPortrait = this.pbModel.getAuthorPortrait();
                GiftTabActivityConfig config = new GiftTabActivityConfig(getPageContext().getPageActivity(), NumberParser.toLong(userId, 0L), authorName, authorPortrait, "android_photo_live");
                sendMessage(new CustomMessage(2002001, config));
                break;
            case 10:
                TiebaStatic.log("c10227");
                openWriteForPost();
                break;
            case 11:
                TiebaStatic.log("c10228");
                openReport(null);
                break;
            case 12:
                TiebaStatic.log("c10426");
                getLiveUtil().showLiveInfo(this.pbModel.getPbData(), this.pbModel.getThreadId());
                break;
            default:
                break;
        }
    }

    /**
     * Thread delete dialog: type 0 with the model's post id at floor 1, plus the host level flag.
     */
    private void showDeleteThreadDialog() {
        int hostLevel = getHostLevelFlag();
        this.photoLiveView.showDeleteDialog(0, this.pbModel.getPostId(), this.pbModel.getManageFlag(), true, 1, hostLevel);
    }

    /**
     * 1 when the stored host level is above 0, else 0; a missing value reads as -1 and gives 0.
     */
    private int getHostLevelFlag() {
        return SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1) <= 0 ? 0 : 1;
    }

    /**
     * Passes the current selection JSON and the type; request code 12002 routes the result to the
     * album branch of onActivityResult.
     */
    private void openAlbum(int type) {
        AlbumActivityConfig config = new AlbumActivityConfig(getPageContext().getPageActivity(), this.writeImagesInfo.toJsonString(), type);
        config.setRequestCode(12002);
        sendMessage(new CustomMessage(2002001, config));
    }

    /**
     * Builds five items, or six for a host with an old-thread flag, where the extra item sits at
     * index 4. The first item's text depends on whether a mark exists.
     */
    private void showMoreDialog() {
        ListDialog moreDialog = new ListDialog(getPageContext().getPageActivity());
        moreDialog.setTitle(2131692736);
        String markedString = getPageContext().getPageActivity().getString(2131692424);
        if (this.markHelper != null && this.markHelper.isMarked()) {
            markedString = getPageContext().getPageActivity().getString(2131692432);
        }
        String forwardString = getPageContext().getPageActivity().getString(2131693743);
        String refreshString = getPageContext().getPageActivity().getString(2131690975);
        String blackString = getPageContext().getPageActivity().getString(R.string.live_black_members_title);
        String replyString = getPageContext().getPageActivity().getString(2131691645);
        String toOldThread = getPageContext().getPageActivity().getString(R.string.change_old_thread);
        if ((!this.hasOldThread && !this.hasOldThreadTarget) || !isHost()) {
            moreDialog.setItems(new CharSequence[]{markedString, forwardString, blackString, replyString, refreshString}, this.moreDialogCallback);
        } else {
            moreDialog.setItems(new CharSequence[]{markedString, forwardString, blackString, replyString, toOldThread, refreshString}, this.moreDialogCallback);
        }
        moreDialog.create(getPageContext());
        moreDialog.show();
    }

    /**
     * Needs loaded posts; a null or empty id reports the first loaded post. The report page opens
     * in a web view with forum, thread and post ids as query parameters.
     */
    private void openReport(String postId) {
        if (this.pbModel.getPbData().getPostList() != null && this.pbModel.getPbData().getPostList().size() > 0) {
            String id = TextUtils.isEmpty(postId) ? this.pbModel.getPbData().getPostList().get(0).getId() : postId;
            String threadId = this.pbModel.getThreadId();
            String forumid = this.pbModel.getPbData().getForum().getId();
            String title = getResources().getString(2131692865);
            String url = "http://forum.example/mo/q/postreport?fid=" + forumid + "&tid=" + threadId + "&pid=" + id;
            TbWebViewActivityConfig webCfg = new TbWebViewActivityConfig(getPageContext().getPageActivity(), title, url, true);
            sendMessage(new CustomMessage(2002001, webCfg));
        }
    }

    /**
     * After login, opens a new-post writer with a fresh AntiData that allows posting without
     * voice, using request code 13003; onActivityResult has no case for 13003, so only editorTools
     * sees its result.
     */
    private void openWriteForPost() {
        if (checkUpIsLogin()) {
            AntiData anti = new AntiData();
            anti.setIfpost(1);
            anti.setIfVoice(false);
            WriteActivityConfig writeCfg = new WriteActivityConfig(getPageContext().getPageActivity(), 0, TbConfig.getPositionPagerId(), TbConfig.getPositionPagerName(), null, null, 0, anti, 13003, true, false, null, false, false, null, null, null, 0);
            sendMessage(new CustomMessage(2002001, writeCfg));
        }
    }

    /**
     * Opens the host tricks page with request code 23017. It passes the author's portrait and
     * name, the thread id (0 when it does not parse), the title, the forum name (empty when
     * missing) and activityHelper's no-call-right message. Thread author data is required.
     */
    private void openHostTrick(boolean isTopLevelHost) {
        if (this.pbModel.getPbData() != null) {
            ThreadData threadData = this.pbModel.getPbData().getThread();
            if (threadData != null) {
                MetaData metaData = threadData.getAuthor();
                if (metaData != null) {
                    this.photoLiveView.navigationView.updateRedTips(true);
                    String userPortrait = metaData.getPortrait();
                    String userName = metaData.getName_show();
                    long threadId = NumberParser.toLong(threadData.getId(), 0L);
                    String threadTitle = threadData.getTitle();
                    String forumName = this.pbModel.getPbData().getForum() != null ? this.pbModel.getPbData().getForum().getName() : "";
                    LiveHostTrickActivityConfig config = new LiveHostTrickActivityConfig(getPageContext().getPageActivity(), userPortrait, userName, threadId, threadTitle, forumName, isTopLevelHost, this.activityHelper.noCallRightMsg, 23017);
                    sendMessage(new CustomMessage(2002001, config));
                    this.needRefreshOnResume = true;
                }
            }
        }
    }

    /**
     * Host and guest bars are hidden before the reload, so the next successful load chooses them
     * again for the new user.
     */
    @Override
    protected void onUserChanged(boolean isLogin) {
        this.photoLiveView.hideAddFloorLayout();
        this.photoLiveView.hideEditorToolComment();
        super.onUserChanged(isLogin);
        this.pbModel.loadPbData();
    }

    /**
     * Toggles the mark on a post: the already marked post is unmarked, and any other post is
     * marked. Toasts are turned on. Nothing happens without mark data or a helper.
     */
    protected void markPost(PostData post) {
        if (post != null && this.pbModel != null) {
            boolean isMarkPost = post.getId() != null && post.getId().equals(this.pbModel.getMarkedPostId());
            MarkData mark = this.pbModel.createMarkData(post);
            if (mark != null) {
                this.photoLiveView.hideSoftKeyboard();
                if (this.markHelper != null) {
                    this.showMarkToast = true;
                    this.markHelper.saveMark(mark);
                    if (!isMarkPost) {
                        this.markHelper.applyMark();
                    } else {
                        this.markHelper.removeMark();
                    }
                }
            }
        }
    }

    /**
     * A post with a null id never matches the marked post id.
     */
    private boolean isMarkedPost(PostData data) {
        return data != null && this.pbModel != null && data.getId() != null && data.getId().equals(this.pbModel.getMarkedPostId());
    }

    /**
     * Marks or unmarks the current floor's post. MARK_MODE_FLOOR applies only when markFloorState
     * is true and nothing is marked, and removes otherwise; any other mode toggles. With no post
     * at the current floor, or no helper, nothing happens.
     */
    private void markCurrentFloor(boolean toastFlag, int actionType) {
        TiebaStatic.log("c10428");
        if (this.markHelper != null) {
            this.showMarkToast = toastFlag;
            PostData post = this.pbModel.getPostByFloor(this.currentFloor);
            if (post != null) {
                MarkData markData = this.pbModel.createMarkData(post);
                if (markData != null) {
                    this.photoLiveView.hideSoftKeyboard();
                    this.markHelper.saveMark(markData);
                    if (actionType == MARK_MODE_FLOOR) {
                        if (this.markFloorState && !this.markHelper.isMarked()) {
                            this.markHelper.applyMark();
                        } else {
                            this.markHelper.removeMark();
                        }
                    } else if (!this.markHelper.isMarked()) {
                        this.markHelper.applyMark();
                    } else {
                        this.markHelper.removeMark();
                    }
                }
            }
        }
    }

    private boolean shouldFinishDirectly() {
        // Decides whether leaving can happen right now. Prompts are considered only for a
        // logged-in, connected viewer who is not the host, with page data loaded and morePopupWasShowing
        // false. Three outcomes follow. A mark removed during this visit, on a page opened from
        // the mark list with posts loaded, sets result code 1. When refreshCount is anything but
        // exactly 1, an existing mark is moved to the current floor. When exactly one refresh
        // brought new posts, the choice depends on mark state and whether the author is followed:
        // marked and followed moves the mark, unmarked and followed shows the mark hint, and not
        // followed shows the level tips. The last two return false, so the caller must not finish.
        boolean finishNow = true;
        if (this.pbModel != null && this.pbModel.getPbData() != null && TbadkCoreApplication.isLogin() && NetworkState.isNetworkConnected() && !isHost() && !this.morePopupWasShowing) {
            boolean isMarkedNow = this.pbModel.isMarked();
            if (!isMarkedNow && this.wasMarked) {
                if (this.pbModel.getPbData().getPostList() != null && this.pbModel.getPbData().getPostList().size() > 0 && this.pbModel.getIsFromMark()) {
                    setResult(1);
                }
            } else if (this.refreshCount != 1) {
                if (isMarkedNow) {
                    applyMarkSelection();
                }
            } else {
                MetaData metaData = null;
                boolean followed;
                if (this.pbModel.getPbData().getThread() != null && (metaData = this.pbModel.getPbData().getThread().getAuthor()) != null && metaData.hadConcerned()) {
                    followed = true;
                } else {
                    followed = false;
                }
                if (isMarkedNow && followed) {
                    applyMarkSelection();
                } else if (!isMarkedNow && followed) {
                    showMarkHintDialog();
                    finishNow = false;
                } else {
                    if (this.hostFollowHelper == null) {
                        this.hostFollowHelper = new HostFollowHelper(this, metaData);
                        this.hostFollowHelper.registerListener();
                    }
                    this.hostFollowHelper.showFollowTip();
                    finishNow = false;
                }
            }
        }
        return finishNow;
    }

    /**
     * Built once; a later call hides it before showing it again. Confirm marks the current floor
     * without a toast and leaves with the floor; decline and cancel leave without moving the mark.
     */
    private void showMarkHintDialog() {
        if (this.markHintDialog == null) {
            this.markHintDialog = new TbAlertDialog(getPageContext().getPageActivity());
            String hint = String.format(getPageContext().getString(R.string.pl_mark_hint));
            this.markHintDialog.setMessage(hint);
            this.markHintDialog.setPositiveButton(R.string.pl_mark_post, new TbAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(TbAlertDialog dialog) {
                    TiebaStatic.log("c10422");
                    PhotoLiveActivity.this.markCurrentFloor(false, PhotoLiveActivity.MARK_MODE_NORMAL);
                    PhotoLiveActivity.this.finishWithMark(true);
                }
            });
            this.markHintDialog.setNegativeButton(2131692598, new TbAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(TbAlertDialog dialog) {
                    TiebaStatic.log("c10423");
                    PhotoLiveActivity.this.finishWithMark(false);
                }
            });
            this.markHintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    TiebaStatic.log("c10423");
                    PhotoLiveActivity.this.finishWithMark(false);
                }
            });
            this.markHintDialog.create(getPageContext());
        } else {
            this.markHintDialog.hide();
        }
        this.markHintDialog.show();
    }

    /**
     * Moves the mark to the current floor's post unless it is already the marked one. It turns off
     * the toast that markPost enabled and returns the mark data with that post id as RESULT_OK.
     */
    private void applyMarkSelection() {
        PostData post = this.pbModel.getPostByFloor(this.currentFloor);
        if (post != null && !isMarkedPost(post)) {
            markPost(post);
            this.showMarkToast = false;
            MarkData mark = this.pbModel.getMarkData();
            mark.setPostId(post.getId());
            Intent newIntent = new Intent();
            newIntent.putExtra("mark", mark);
            setResult(Activity.RESULT_OK, newIntent);
        }
    }

    /**
     * The first load resets remind state and sends a query. Later type-1 loads query again while
     * remind status is 0. Otherwise a host with no reminders hides the header. Thread ids that do
     * not parse are sent as 0.
     */
    private void updateAfterLoad(int updateType, String threadId, int remindStatus) {
        if (this.isFirstLoad) {
            this.pbModel.resetRemindState();
            this.pbModel.sendQueryLastFloorUpdate(NumberParser.toLong(threadId, 0L));
        } else if (updateType == 1 && remindStatus == 0) {
            this.pbModel.sendQueryLastFloorUpdate(NumberParser.toLong(threadId, 0L));
        } else if (isHostWithNoRemind()) {
            this.photoLiveView.getPhotoAdapter().onHeaderStateChanged(View.GONE);
        }
    }

    /**
     * The floor number is shown only for floors above 0.
     */
    public void setFloorTip(int floor) {
        this.photoLiveView.updateFloorNumberVisibility(floor > 0);
    }

    /**
     * Records a per-account flag that the thread was updated and shows the update tip; reached
     * after a write result or a write broadcast.
     */
    private void markThreadUpdated() {
        SharedPrefHelper.getInstance().putBoolean(TbadkCoreApplication.getCurrentAccount() + "firstupdatethread", true);
        this.photoLiveView.setUpdateThreadTipVisibility(View.VISIBLE);
    }

    public String getCurrentPageKey() {
        return "a017";
    }

    /**
     * Adds the thread id, 0 when it does not parse, to the base item when the model has one.
     */
    @Override
    public PageStayDurationItem getPageStayDurationItem() {
        PageStayDurationItem pageStayDurationItem = super.getPageStayDurationItem();
        if (pageStayDurationItem != null && this.pbModel != null && this.pbModel.getThreadId() != null) {
            pageStayDurationItem.setTid(NumberParser.toLong(this.pbModel.getThreadId(), 0L));
        }
        return pageStayDurationItem;
    }

    /**
     * Upload broadcast. It applies the picture as the thread cover the same way the 12009 result
     * path does, and also sets coverChanged so the success logs its statistic.
     */
    private class UploadSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (EditHeadActivityConfig.ACTION_UPLOAD_SUCCESS.equals(action)) {
                PhotoLiveActivity.this.photoUrlData = (PhotoUrlData) intent.getSerializableExtra(EditHeadActivityConfig.PIC_INFO);
                PbPageData pageData = PhotoLiveActivity.this.pbModel.getPbData();
                if (PhotoLiveActivity.this.photoUrlData != null && pageData != null) {
                    String fid = pageData.getForum() != null ? pageData.getForum().getId() : "";
                    PhotoLiveActivity.this.setCoverModel.sendSetCover(pageData.getThread(), PhotoLiveActivity.this.photoUrlData, fid);
                    PhotoLiveActivity.this.coverChanged = true;
                }
            }
        }
    }
}
