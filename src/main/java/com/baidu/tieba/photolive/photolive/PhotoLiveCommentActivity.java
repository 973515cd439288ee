/*
 * Shows the comments under one photo-live post and lets the user reply to them, moderate them and
 * follow links inside them. onCreate builds a PhotoLiveCommentView, then the callbacks, then a
 * PhotoLiveSubPbModel whose load results come back through subPbCallback and fill the view.
 * Deletions go through ForumManageModel and return via loadDataCallback; blacklisting returns
 * through blackMembersListener. Taps, long presses and menu choices share the fields selectedPost,
 * isHost and phoneNumber. The activity also serves as the RichTextViewHost that handles rich-text
 * clicks and supplies view pools, and on destroy it broadcasts the loaded post data if comments
 * were loaded.
 */
package com.baidu.tieba.photolive.photolive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.UrlUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.dialog.ListDialog;
import com.baidu.tbadk.core.dialog.ListDialog.DialogItemClickListener;
import com.baidu.tbadk.core.message.GameLaunchMessage;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.coreExtra.data.PostWriteExtraData;
import com.baidu.tbadk.editortools.pb.PbEditorTools;
import com.baidu.tbadk.gif.GifView;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tbadk.widget.richText.RichTextLinkHelper;
import com.baidu.tbadk.widget.richText.RichTextViewHost;
import com.baidu.tieba.pb.data.PbData;
import com.baidu.tieba.pb.PbResponseData;
import com.baidu.tieba.pb.pb.sub.SubPbModel;
import com.baidu.tieba.photolive.message.ResponsePhotoLiveAddBlackMembersHttpMessage;
import com.baidu.tieba.photolive.model.PhotoLiveSubPbModel;
import com.baidu.tieba.photolive.view.PbEditorInterceptTool;
import com.baidu.tieba.photolive.view.PhotoLiveCommentView;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.model.ForumManageModel;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

import java.util.Map;

public class PhotoLiveCommentActivity extends BaseActivity<PhotoLiveCommentActivity> implements BdListView.OnScrollToTopListener, RichTextViewHost {
    private com.baidu.adp.lib.pool.ObjectPool<TextView> textViewPool;
    private PbEditorTools editorTools;
    private ForumManageModel forumManageModel;
    /**
     * Restored from the saved bundle or the launch intent with a default of 1, and written back in
     * onSaveInstanceState.
     */
    private int floorNum;
    /**
     * Starts false and is set to true only by subPbCallback, when the loaded thread's author id
     * equals the current account; nothing resets it. It chooses the post menu, the host flag sent
     * with deletions and whether logStat records anything.
     */
    private boolean isHost;
    private LoadDataCallBack loadDataCallback;
    private ListDialog phoneDialog = null;
    /**
     * Holds the number from the last onPhoneClicked; the phone dialog trims it in place before
     * each use.
     */
    private String phoneNumber;
    private PhotoLiveCommentView commentView;
    private PhotoLiveSubPbModel photoLiveSubPbModel;
    /**
     * Set by showPostMenu before either post menu opens, and read again when a menu item or the
     * blacklist confirm button is pressed. Its value at that moment is what gets acted on.
     */
    private PostData selectedPost;
    private String postId;
    /**
     * Posted with a delay by showLoadingView and cancelled by hideLoadingView. It calls the
     * superclass directly because this class's showLoadingView only schedules this runnable.
     */
    private Runnable loadingViewRunnable = new Runnable() {
        @Override
        public void run() {
            PhotoLiveCommentActivity.super.showLoadingView(PhotoLiveCommentActivity.this.commentView.getRootView(), true);
        }
    };
    /**
     * Registered in onResume and unregistered in onPause, so link messages are handled only while
     * the page is in the foreground.
     */
    private CustomMessageListener linkMessageListener = new CustomMessageListener(2001332) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Any other payload type, or a null message, is ignored.
            if (customResponsedMessage != null && (customResponsedMessage.getData() instanceof RichTextLinkHelper.LinkData)) {
                RichTextLinkHelper.LinkData linkData = (RichTextLinkHelper.LinkData) customResponsedMessage.getData();
                RichTextLinkHelper.handleLink(PhotoLiveCommentActivity.this.getPageContext(), linkData.type, linkData.url, linkData.subType);
            }
        }
    };
    private SubPbModel.OnDataLoadListener subPbCallback;
    /**
     * Registered in initCallbacks for message 1004103. It receives the outcome of the blacklist
     * request started from the other-post menu.
     */
    private final HttpMessageListener blackMembersListener = new HttpMessageListener(1004103) {
        @Override
        public void onMessage(HttpResponsedMessage httpResponsedMessage) {
            // The progress bar shown by the blacklist confirm button is hidden first, whatever the
            // outcome.
            PhotoLiveCommentActivity.this.hideProgressBar();
            // A response of another type gets one toast. A typed response gets a failure toast if
            // either its hasError flag or a nonzero error code is set, and a success toast
            // otherwise.
            if (!(httpResponsedMessage instanceof ResponsePhotoLiveAddBlackMembersHttpMessage)) {
                PhotoLiveCommentActivity.this.showToast(2131692583);
                return;
            }
            ResponsePhotoLiveAddBlackMembersHttpMessage responsePhotoLiveAddBlackMembersHttpMessage = (ResponsePhotoLiveAddBlackMembersHttpMessage) httpResponsedMessage;
            if (responsePhotoLiveAddBlackMembersHttpMessage.hasError() || responsePhotoLiveAddBlackMembersHttpMessage.getError() != 0) {
                PhotoLiveCommentActivity.this.showToast(2131689511);
            } else {
                PhotoLiveCommentActivity.this.showToast(2131689541);
            }
        }
    };
    /**
     * Reacts only to the card view. It opens the live page for this model's live id and reply id
     * by sending the config as custom message 2002001, the same message id that deletePost uses to
     * send its login config.
     */
    public final View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == PhotoLiveCommentActivity.this.commentView.getCardView()) {
                PhotoLiveActivityConfig pl = new PhotoLiveActivityConfig.Builder(PhotoLiveCommentActivity.this.getPageContext().getPageActivity(), PhotoLiveCommentActivity.this.photoLiveSubPbModel.getLiveId()).setReplyId(PhotoLiveCommentActivity.this.photoLiveSubPbModel.getReplyId()).build();
                PhotoLiveCommentActivity.this.sendMessage(new CustomMessage(2002001, pl));
            }
        }
    };
    private com.baidu.tbadk.editortools.pb.EditorSendCallback editorCallback = new com.baidu.tbadk.editortools.pb.EditorSendCallback() {
        @Override
        public void onSendStart() {
            // The progress shown here is hidden again by writeCallback or by finishLoading.
            PhotoLiveCommentActivity.this.commentView.showProgress();
        }
    };
    private NewWriteModel.WriteCallback writeCallback = new NewWriteModel.WriteCallback() {
        @Override
        public void callback(boolean success, PostWriteCallBackData postWriteCallBackData, PostWriteExtraData extraData, WriteData writeData, AntiData antiData) {
            // Progress is hidden for every result, but only a successful send shows a toast; a
            // failure shows nothing here.
            PhotoLiveCommentActivity.this.commentView.hideProgress();
            if (success) {
                PhotoLiveCommentActivity.this.showToast(2131693605);
            }
        }
    };
    private PbEditorInterceptTool.SendBlockChecker emptyReplyBlockChecker = new PbEditorInterceptTool.SendBlockChecker() {
        // Each time the intercept tool asks this checker, it shows the empty-reply toast and
        // answers true, which blocks the send. When it is asked is decided inside
        // PbEditorInterceptTool.
        @Override
        public boolean shouldBlockSend() {
            PhotoLiveCommentActivity.this.showToast(R.string.pl_reply_cannot_empty);
            return true;
        }
    };
    /**
     * Used for the menu of the user's own posts: item 0 opens the author's profile, 1 copies the
     * text and 2 deletes the post with fromSelf set to true.
     */
    private DialogItemClickListener ownPostMenuListener = new DialogItemClickListener() {
        @Override
        public void onItemClick(ListDialog listDialog, int index, View view) {
            // The dialog is dismissed for every index; when there is no selected post or it has no
            // author, nothing else happens.
            listDialog.dismiss();
            if (PhotoLiveCommentActivity.this.selectedPost != null && PhotoLiveCommentActivity.this.selectedPost.getAuthor() != null) {
                switch (index) {
                    case 0:
                        PhotoLiveCommentActivity.this.openUserInfo(PhotoLiveCommentActivity.this.selectedPost);
                        return;
                    case 1:
                        PhotoLiveCommentActivity.this.copyPostContent(PhotoLiveCommentActivity.this.selectedPost);
                        return;
                    case 2:
                        PhotoLiveCommentActivity.this.deletePost(PhotoLiveCommentActivity.this.selectedPost, true);
                        return;
                    default:
                        return;
                }
            }
        }
    };
    private DialogItemClickListener otherPostMenuListener = new DialogItemClickListener() {
        @Override
        public void onItemClick(ListDialog listDialog, int index, View view) {
            listDialog.dismiss();
            if (PhotoLiveCommentActivity.this.selectedPost != null && PhotoLiveCommentActivity.this.selectedPost.getAuthor() != null) {
                switch (index) {
                    case 0:
                        PhotoLiveCommentActivity.this.openUserInfo(PhotoLiveCommentActivity.this.selectedPost);
                        return;
                    case 1:
                        PhotoLiveCommentActivity.this.commentView.insertAtName(PhotoLiveCommentActivity.this.selectedPost.getAuthor().getUserName());
                        PhotoLiveCommentActivity.this.logStat("c10234");
                        return;
                    case 2:
                        PhotoLiveCommentActivity.this.replyToPost(PhotoLiveCommentActivity.this.selectedPost);
                        PhotoLiveCommentActivity.this.logStat("c10235");
                        return;
                    case 3:
                        PhotoLiveCommentActivity.this.copyPostContent(PhotoLiveCommentActivity.this.selectedPost);
                        PhotoLiveCommentActivity.this.logStat("c10236");
                        return;
                    case 4:
                        PhotoLiveCommentActivity.this.deletePost(PhotoLiveCommentActivity.this.selectedPost, false);
                        PhotoLiveCommentActivity.this.logStat("c10237");
                        return;
                    case 5:
                        String title = PhotoLiveCommentActivity.this.getPageContext().getString(2131690883);
                        String confirmText = PhotoLiveCommentActivity.this.getPageContext().getString(2131689544);
                        String message = PhotoLiveCommentActivity.this.getPageContext().getString(R.string.add_black_memeber_tip);
                        // The blacklist runs only after the user confirms. It sends the selected
                        // post's author id and name together with this page's postId, and
                        // blackMembersListener later hides the progress bar and reports the
                        // result.
                        PhotoLiveCommentActivity.this.createConfirmDialog(title, confirmText, message, new com.baidu.tbadk.core.dialog.TbAlertDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(com.baidu.tbadk.core.dialog.TbAlertDialog dialog) {
                                dialog.dismiss();
                                PhotoLiveCommentActivity.this.showProgressBar(true, 0, 0);
                                PhotoLiveCommentActivity.this.photoLiveSubPbModel.sendAddBlackMembers(PhotoLiveCommentActivity.this.selectedPost.getAuthor().getUserId(), PhotoLiveCommentActivity.this.selectedPost.getAuthor().getUserName(), PhotoLiveCommentActivity.this.postId, 1);
                            }
                        });
                        return;
                    default:
                        return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // The order matters: initView creates commentView, initCallbacks creates subPbCallback and
        // loadDataCallback, and initData then hands both callbacks to the models. If initData ran
        // before initCallbacks, the models would receive null callbacks.
        super.onCreate(bundle);
        initView(bundle);
        initCallbacks();
        initData(bundle);
        adjustResizeForSoftInput();
    }

    // Delayed so that quick loads do not flash the loading view.
    @Override
    public void showLoadingView(View view, boolean flag) {
        // The view and flag arguments are not used; the delayed runnable always shows the loading
        // view on commentView's root view. A load that finishes within 350 ms calls
        // hideLoadingView first, so the loading view never appears.
        getSafeHandler().postDelayed(this.loadingViewRunnable, 350L);
    }

    @Override
    public void hideLoadingView(View view) {
        // removeCallbacks drops every pending post of the runnable, so even several earlier
        // showLoadingView calls leave nothing behind.
        getSafeHandler().removeCallbacks(this.loadingViewRunnable);
        super.hideLoadingView(view);
    }

    private void initView(Bundle bundle) {
        this.commentView = new PhotoLiveCommentView(this);
        this.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a view tagged with a PostData makes that post the reply target. The
                // stat is logged for every tap, with or without a post.
                if (view.getTag() instanceof PostData) {
                    PhotoLiveCommentActivity.this.replyToPost((PostData) view.getTag());
                }
                PhotoLiveCommentActivity.this.logStat("c10231");
            }
        });
        this.commentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The tag is cast directly. The menu opens only for a post with an author whose
                // user id is non-empty, which showPostMenu relies on when it compares the id.
                PostData postData = (PostData) view.getTag();
                if (postData != null && postData.getAuthor() != null && !StringUtils.isNull(postData.getAuthor().getUserId())) {
                    PhotoLiveCommentActivity.this.hideEditor();
                    PhotoLiveCommentActivity.this.showPostMenu(postData);
                }
                PhotoLiveCommentActivity.this.logStat("c10232");
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        this.commentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only touches that start on the comment list close the keyboard and editor tools.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && view == PhotoLiveCommentActivity.this.commentView.getCommentList()) {
                    PhotoLiveCommentActivity.this.hideEditor();
                }
                // Returning false leaves the touch to the list, so scrolling still works after the
                // editor is hidden.
                return false;
            }
        });
        this.commentView.setOnScrollToBottomListener(new BdListView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                PhotoLiveCommentActivity.this.commentView.hideCommentTip();
            }
        });
    }

    private void hideEditor() {
        // The soft keyboard is closed through the input field, and the editor's tool panel is
        // closed only if the editor and its bar already exist.
        ScreenUtils.hideSoftKeyPad(getPageContext().getPageActivity(), this.commentView.getInputEditText());
        if (this.editorTools != null && this.editorTools.getEditorBar() != null) {
            this.editorTools.getEditorBar().hideTools();
        }
    }

    private void initData(Bundle bundle) {
        // The models are created before the bundle or intent is read, so even the early return
        // below leaves photoLiveSubPbModel and forumManageModel non-null for the lifecycle
        // methods.
        this.photoLiveSubPbModel = new PhotoLiveSubPbModel(getPageContext());
        this.forumManageModel = new ForumManageModel(this);
        this.forumManageModel.setLoadDataCallBack(this.loadDataCallback);
        // A saved bundle takes priority over the launch intent; onSaveInstanceState writes the
        // same keys back.
        if (bundle != null) {
            this.floorNum = bundle.getInt("floor_num", 1);
            this.postId = bundle.getString("post_id");
            this.photoLiveSubPbModel.initWithBundle(bundle);
        } else {
            Intent intent = getIntent();
            if (intent == null) {
                // With neither a bundle nor an intent, the method stops here. No editor is built
                // and no load is started.
                return;
            }
            this.floorNum = intent.getIntExtra("floor_num", 1);
            this.postId = intent.getStringExtra("post_id");
            this.photoLiveSubPbModel.initWithIntent(intent);
        }
        initEditor();
        if (bundle != null) {
            this.photoLiveSubPbModel.initWithBundle(bundle);
        } else {
            Intent intent = getIntent();
            this.photoLiveSubPbModel.initWithIntent(intent);
        }
        // The loading view is scheduled before the load starts. If the load returns quickly,
        // finishLoading cancels it through hideLoadingView.
        showLoadingView(this.commentView.getRootView(), true);
        this.photoLiveSubPbModel.setDataLoadListener(this.subPbCallback);
        // The source decides the request. Photo-live pages call loadPhotoLiveData; the other two
        // cases call loadPbData and pass the reply id to the view, and only the last case also
        // allows the card to be shown.
        if (this.photoLiveSubPbModel.isFromPhotoLive()) {
            this.photoLiveSubPbModel.loadPhotoLiveData();
        } else if (this.photoLiveSubPbModel.isFromLiveFloor()) {
            this.photoLiveSubPbModel.loadPbData();
            this.commentView.setReplyId(this.photoLiveSubPbModel.getReplyId());
        } else {
            this.photoLiveSubPbModel.loadPbData();
            this.commentView.setReplyId(this.photoLiveSubPbModel.getReplyId());
            this.commentView.setCardCanShow(true);
        }
        this.commentView.setNeedFocus(this.photoLiveSubPbModel.getShowKeyboard());
    }

    private void initCallbacks() {
        this.subPbCallback = new SubPbModel.OnDataLoadListener() {
            @Override
            public void onDataLoaded(boolean success, int errorCode, String errorMsg, PbData pbData) {
                if (PhotoLiveCommentActivity.this.commentView != null) {
                    PhotoLiveCommentActivity.this.finishLoading();
                    if (success && pbData != null) {
                        // This shows the editor bar again after showNetError hid it.
                        PhotoLiveCommentActivity.this.editorTools.getEditorBar().setVisibility(View.VISIBLE);
                        PhotoLiveCommentActivity.this.commentView.onPostListLoaded(pbData, PhotoLiveCommentActivity.this.photoLiveSubPbModel.getLoadType());
                        // The current user counts as host only when the thread author's id is
                        // non-empty and equal to the current account.
                        if (pbData.getThreadData() != null && pbData.getThreadData().getAuthor() != null && !StringUtils.isNull(pbData.getThreadData().getAuthor().getUserId()) && pbData.getThreadData().getAuthor().getUserId().equals(TbadkCoreApplication.getCurrentAccount())) {
                            PhotoLiveCommentActivity.this.isHost = true;
                        }
                        // This flag makes notifyPostUpdated broadcast the data when the page is
                        // destroyed; every successful load sets it.
                        PhotoLiveCommentActivity.this.photoLiveSubPbModel.setHasNewComment(true);
                        return;
                    }
                    // On failure the error message is always shown as a toast. showNetError
                    // replaces the page with a refresh view only if no data has loaded yet.
                    PhotoLiveCommentActivity.this.showToast(errorMsg);
                    PhotoLiveCommentActivity.this.showNetError();
                }
            }
        };
        this.loadDataCallback = new LoadDataCallBack() {
            @Override
            public void callback(Object result) {
                // A null result shows a generic failure toast. A non-null result is handled only
                // in load mode 0; results from other modes are dropped without feedback.
                if (result != null) {
                    switch (PhotoLiveCommentActivity.this.forumManageModel.getLoadDataMode()) {
                        case 0:
                            PhotoLiveCommentActivity.this.handleManageResult((ForumManageModel.ManageResult) result);
                            return;
                        default:
                            return;
                    }
                }
                PhotoLiveCommentActivity.this.commentView.showResultToast(false, null);
            }
        };
        // The blacklist listener is registered once here, unlike linkMessageListener, which is
        // registered again on each resume.
        registerListener(this.blackMembersListener);
    }

    public void handleManageResult(ForumManageModel.ManageResult result) {
        if (result != null) {
            // The outcome is always shown. Only a successful result with command type 2 stores the
            // returned post id in the model and redraws the adapter from the model's current data.
            this.commentView.showResultToast(result.isSuccess, result.errorMsg);
            if (result.isSuccess && result.commandType == 2) {
                this.photoLiveSubPbModel.setSelectedPostId(result.mPostId);
                this.commentView.updateAdapter(this.photoLiveSubPbModel.getPbData());
            }
        }
    }

    private void initEditor() {
        // The editor gets the sub-post model and both callbacks, so sends start progress through
        // editorCallback and end it through writeCallback.
        this.editorTools = new com.baidu.tieba.photolive.util.EditorToolsBuilder().createEditor(getActivity());
        this.editorTools.setPageContext(getPageContext());
        this.editorTools.setModel(this.photoLiveSubPbModel);
        this.editorTools.init(getPageContext());
        this.editorTools.setWriteCallback(this.writeCallback);
        this.editorTools.setSendCallback(this.editorCallback);
        this.editorTools.getEditorBar().setToolsEnabled(true);
        // Only an intercepting editor gets the empty-reply checker; other editor types send
        // without it.
        if (this.editorTools instanceof PbEditorInterceptTool) {
            ((PbEditorInterceptTool) this.editorTools).setSendBlockChecker(this.emptyReplyBlockChecker);
        }
        // commentView already exists because onCreate calls initView before initData.
        if (this.commentView != null) {
            this.commentView.setEditorTools(this.editorTools);
        }
    }

    private void finishLoading() {
        // Clears the send progress, the delayed or visible loading view and the pull-to-refresh
        // state in one place, for both success and failure.
        this.commentView.hideProgress();
        hideLoadingView(this.commentView.getRootView());
        this.commentView.completePullRefresh();
    }

    private void copyPostContent(PostData postData) {
        if (postData != null && postData.getContent() != null) {
            // The post content's toString form is copied, and the toast appears only when there
            // was content to copy.
            com.baidu.adp.lib.util.ClipboardUtils.copyToClipboard(postData.getContent().toString());
            showToast(2131692725);
        }
    }

    private void deletePost(PostData postData, boolean fromSelf) {
        // The host flag starts at 1 and becomes 0 unless the current user was recognised as host
        // on load. For example, a host deleting another user's post sends hostFlag 1 with fromSelf
        // false.
        int hostFlag = 1;
        if (postData != null) {
            if (!TbadkCoreApplication.isLogin()) {
                // A user who is not logged in is sent to the login flow with request code 11017,
                // and nothing is deleted.
                TbadkCoreApplication.getInst().login(getPageContext(), new CustomMessage(2002001, new LoginActivityConfig(getPageContext().getPageActivity(), getPageContext().getString(2131692372), true, 11017)));
            } else if (!this.forumManageModel.isLoadingData() && this.photoLiveSubPbModel != null && this.photoLiveSubPbModel.getPbData() != null && this.photoLiveSubPbModel.getPbData().getForum() != null && this.photoLiveSubPbModel.getPbData().getThreadData() != null) {
                this.commentView.showProgress();
                PbData pbData = this.photoLiveSubPbModel.getPbData();
                String id = postData.getId();
                if (!this.isHost) {
                    hostFlag = 0;
                }
                this.forumManageModel.banAndDelete(pbData.getForum().getId(), pbData.getForum().getName(), pbData.getThreadData().getId(), id, 2, hostFlag, fromSelf);
            }
        }
    }

    private void showPostMenu(PostData postData) {
        this.selectedPost = postData;
        // The id comparison has no null check, so callers must pass a post whose author id is set;
        // the long-click listener ensures this. Own posts get the short menu, and other posts get
        // the operation menu, which is told whether the user is host.
        if (postData.getAuthor().getUserId().equals(TbadkCoreApplication.getCurrentAccount())) {
            this.commentView.showDefaultDialog(this.ownPostMenuListener);
        } else {
            this.commentView.showOperationDialog(this.otherPostMenuListener, this.isHost);
        }
    }

    private void replyToPost(PostData postData) {
        // This is the shared reply path for plain taps and the menu's reply item.
        this.commentView.setReplyTarget(postData, true);
    }

    private com.baidu.tbadk.core.dialog.TbAlertDialog createConfirmDialog(String title, String confirmText, String message, com.baidu.tbadk.core.dialog.TbAlertDialog.OnButtonClickListener confirmListener) {
        // The negative button only dismisses. The dialog is shown before it is returned, so
        // callers do not need to call show.
        com.baidu.tbadk.core.dialog.TbAlertDialog dialog = new com.baidu.tbadk.core.dialog.TbAlertDialog(getPageContext().getPageActivity()).setTitle(title).setMessage(message).setPositiveButton(confirmText, confirmListener).setNegativeButton(TbadkCoreApplication.getInst().getString(2131690697), new com.baidu.tbadk.core.dialog.TbAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(com.baidu.tbadk.core.dialog.TbAlertDialog cancelDialog) {
                cancelDialog.dismiss();
            }
        }).create(getPageContext());
        dialog.show();
        return dialog;
    }

    private void openUserInfo(PostData postData) {
        if (postData != null && postData.getAuthor() != null) {
            String userId = postData.getAuthor().getUserId();
            String userName = postData.getAuthor().getUserName();
            // Opens the author's profile through custom message 2002003, the same path
            // onUserClicked uses.
            sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(getPageContext().getPageActivity(), userId, userName)));
        }
        // The stat is logged even when the post or its author is missing.
        logStat("c10233");
    }

    private void showNetError() {
        // Once data has loaded, a failed later request leaves the list on screen and only the
        // toast from subPbCallback appears.
        if (!this.photoLiveSubPbModel.isDataLoaded()) {
            if (this.editorTools.getEditorBar() != null) {
                // The editor bar is hidden behind the refresh view; subPbCallback makes it visible
                // again after the next successful load.
                this.editorTools.getEditorBar().setVisibility(View.GONE);
            }
            // The message depends on whether the network is currently available, which separates a
            // connectivity problem from a server failure.
            String errorText = getPageContext().getResources().getString(ScreenUtils.isNetworkAvailable() ? 2131692613 : 2131693126);
            showNetRefreshView(this.commentView.getRootView(), errorText, true);
            setNetRefreshViewEmotionDefMarginTop();
        }
    }

    private void logStat(String key) {
        // Stats are recorded only for users who are not the host, so the host's own actions are
        // not counted.
        if (!this.isHost) {
            TiebaStatic.log(key);
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.commentView.onChangeSkinType(skinType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the editor tools first; the page itself then acts only on
        // successful results.
        if (this.editorTools != null) {
            this.editorTools.onActivityResult(requestCode, resultCode, intent);
        }
        // Only request 12006 triggers a refresh.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12006:
                    this.photoLiveSubPbModel.refreshAfterResult();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys are the ones initData reads back from the bundle when the activity is
        // recreated.
        if (bundle != null && this.photoLiveSubPbModel != null) {
            bundle.putInt("floor_num", this.floorNum);
            bundle.putString("post_id", this.postId);
            this.photoLiveSubPbModel.saveInstanceState(bundle);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The model is stopped on every stop, and resume restarts it in onResume.
        this.photoLiveSubPbModel.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.editorTools != null) {
            this.editorTools.onDestory();
        }
        // This runs before the model is destroyed, so the broadcast is built from the model's data
        // before teardown.
        notifyPostUpdated();
        this.photoLiveSubPbModel.destory();
        this.forumManageModel.cancelLoadData();
    }

    private void notifyPostUpdated() {
        // Nothing is dispatched unless data was loaded and at least one load succeeded, which is
        // when hasNewComment is set. The message 2004501 carries a PbResponseData of type 0
        // wrapping the model's data.
        if (this.photoLiveSubPbModel != null && this.photoLiveSubPbModel.getPbData() != null && this.photoLiveSubPbModel.getHasNewComment()) {
            PbResponseData pbResponseData = new PbResponseData();
            pbResponseData.setData(this.photoLiveSubPbModel.getPbData());
            pbResponseData.setType(0);
            CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2004501, pbResponseData);
            MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.photoLiveSubPbModel.resume();
        registerListener(this.linkMessageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MessageManager.getInstance().unRegisterListener(this.linkMessageListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When the editor tools are visible, BACK closes them and is consumed;
        // in every other case default handling applies.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.editorTools == null || this.editorTools.getEditorBar() == null || !this.editorTools.getEditorBar().isToolsVisible()) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        this.editorTools.getEditorBar().hideTools();
        return true;
    }

    @Override
    public ListView getListView() {
        // Before commentView exists these return null and 0 rather than fail.
        return this.commentView == null ? null : this.commentView.getListView();
    }

    @Override
    public int getCommentContentId() {
        return this.commentView == null ? 0 : this.commentView.getCommentContentId();
    }

    @Override
    public com.baidu.adp.lib.pool.ObjectPool<ImageView> getImageViewPool() {
        // Only text views are pooled; this and the other pool getters return null.
        return null;
    }

    @Override
    public com.baidu.adp.lib.pool.ObjectPool<TextView> getTextViewPool() {
        // The pool is created on first request with size 8 and then reused for the life of the
        // activity.
        if (this.textViewPool == null) {
            this.textViewPool = TbRichTextView.createTextViewPool(getPageContext().getPageActivity(), 8);
        }
        return this.textViewPool;
    }

    @Override
    public com.baidu.adp.lib.pool.ObjectPool<GifView> getGifViewPool() {
        return null;
    }

    @Override
    public com.baidu.adp.lib.pool.ObjectPool<View> getViewPool() {
        return null;
    }

    @Override
    public com.baidu.adp.lib.pool.ObjectPool<LinearLayout> getLinearLayoutPool() {
        return null;
    }

    @Override
    public com.baidu.adp.lib.pool.ObjectPool<RelativeLayout> getRelativeLayoutPool() {
        return null;
    }

    @Override
    public void onUserClicked(Context context, String userId) {
        // The profile is opened with the user id only; the name is left null.
        sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(getPageContext().getPageActivity(), userId, null)));
    }

    @Override
    public void onLinkClicked(Context context, String url) {
        // Empty links are ignored. Links that resolve to a native game go to GameLaunchMessage,
        // and all others open through UrlManager.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("is_native_app=1")) {
            }
            if (isNativeAppUrl(url)) {
                GameLaunchMessage gameLaunchMessage = new GameLaunchMessage(getApplicationContext(), null, url, null);
                MessageManager.getInstance().dispatchResponsedMessage(gameLaunchMessage);
                return;
            }
            UrlManager.getInstance().openUrls(getPageContext(), new String[]{url});
        }
    }

    /**
     * Clicks on link buttons, video, songs and voice do nothing on this page.
     */
    @Override
    public void onLinkButtonClicked(Context context, String url) {
    }

    @Override
    public void onVideoClicked(Context context, String url) {
    }

    @Override
    public void onSongClicked(Context context, String url) {
    }

    @Override
    public void onVoiceClicked(Context context, String url) {
    }

    @Override
    public void onPhoneClicked(Context context, String phone, String type) {
        // Both the number and the type must be non-empty, or no dialog appears.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(type)) {
            this.phoneNumber = phone;
            // The dialog is built once and reused; only the stored number and the visibility of
            // item 1 change per click.
            if (this.phoneDialog == null) {
                initPhoneDialog();
            }
            // Type "2" hides the second menu item.
            if (type.equals("2")) {
                // For type "2", this hides the smsPhone action at index 1, so only calling and the
                // third action are offered.
                this.phoneDialog.getItemView(1).setVisibility(View.GONE);
            } else {
                this.phoneDialog.getItemView(1).setVisibility(View.VISIBLE);
            }
            this.phoneDialog.show();
        }
    }

    private void initPhoneDialog() {
        if (this.phoneDialog == null) {
            this.phoneDialog = new ListDialog(getPageContext().getPageActivity());
            // The item order must match the indexes below: 0 calls, 1 sends a text message, 2
            // opens the third action.
            String[] items = {getPageContext().getString(2131690686), getPageContext().getString(2131693745), getPageContext().getString(2131693558)};
            this.phoneDialog.setItems(items, new DialogItemClickListener() {
                @Override
                public void onItemClick(ListDialog listDialog, int index, View view) {
                    if (index == 0) {
                        // The number is trimmed before each action. Calls and messages also start
                        // a PhoneStatThread with the live id and a type of "1" or "2".
                        PhotoLiveCommentActivity.this.phoneNumber = PhotoLiveCommentActivity.this.phoneNumber.trim();
                        UtilHelper.callPhone(PhotoLiveCommentActivity.this.getPageContext().getPageActivity(), PhotoLiveCommentActivity.this.phoneNumber);
                        new com.baidu.tieba.photolive.util.PhoneStatThread(PhotoLiveCommentActivity.this.photoLiveSubPbModel.getLiveId(), PhotoLiveCommentActivity.this.phoneNumber, "1").start();
                        listDialog.dismiss();
                    } else if (index == 1) {
                        // Only the message action also records an event stat before acting.
                        TiebaStatic.eventStat(PhotoLiveCommentActivity.this.getPageContext().getPageActivity(), "pb_phone_sms", "sms");
                        PhotoLiveCommentActivity.this.phoneNumber = PhotoLiveCommentActivity.this.phoneNumber.trim();
                        UtilHelper.smsPhone(PhotoLiveCommentActivity.this.getPageContext().getPageActivity(), PhotoLiveCommentActivity.this.phoneNumber);
                        new com.baidu.tieba.photolive.util.PhoneStatThread(PhotoLiveCommentActivity.this.photoLiveSubPbModel.getLiveId(), PhotoLiveCommentActivity.this.phoneNumber, "2").start();
                        listDialog.dismiss();
                    } else if (index == 2) {
                        PhotoLiveCommentActivity.this.phoneNumber = PhotoLiveCommentActivity.this.phoneNumber.trim();
                        UtilHelper.startBaiDuBar(PhotoLiveCommentActivity.this.getPageContext().getPageActivity(), PhotoLiveCommentActivity.this.phoneNumber);
                        listDialog.dismiss();
                    }
                }
            }).setStyle(ListDialog.ListStyle.DEFAULT_STYLE).setGravity(Gravity.CENTER).create(getPageContext());
        }
    }

    // Follows a nested "url" parameter until a link without one is reached.
    public boolean isNativeAppUrl(String url) {
        // Empty input and unparseable links return false. For example, a link whose url parameter
        // decodes to a link with GAME_TYPE_KEY set to "1" returns true, and the outer link's own
        // game type is never checked because the nested url takes precedence.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Map params = UrlManager.getParams(UrlManager.parseUrl(url));
        if (params == null) {
            return false;
        }
        String innerUrl = (String) params.get("url");
        if (!TextUtils.isEmpty(innerUrl)) {
            // Each nesting level recurses once after URL-decoding, so the depth of recursion
            // equals the number of wrapped links.
            return isNativeAppUrl(UrlUtils.decode(innerUrl));
        }
        String gameType = (String) params.get(PhotoLiveActivity.GAME_TYPE_KEY);
        // Only the exact value "1" counts as a native game; a missing or any other value gives
        // false.
        if (TextUtils.isEmpty(gameType) || !gameType.equals("1")) {
            return false;
        }
        return true;
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        // The retry repeats the load choice from initData: photo-live pages reload live data and
        // every other source reloads sub-post data.
        hideNetRefreshView(this.commentView.getRootView());
        showLoadingView(this.commentView.getRootView(), true);
        if (this.photoLiveSubPbModel.isFromPhotoLive()) {
            this.photoLiveSubPbModel.loadPhotoLiveData();
        } else {
            this.photoLiveSubPbModel.loadPbData();
        }
    }

    @Override
    public void onScrollToTop() {
        // Pulling to the top loads an earlier page only when the model reports more than one page;
        // otherwise nothing happens.
        if (this.photoLiveSubPbModel.hasMultiplePages()) {
            this.photoLiveSubPbModel.loadPreviousPage();
        }
    }

    @Override
    public String getCurrentPageKey() {
        return "a018";
    }
}
