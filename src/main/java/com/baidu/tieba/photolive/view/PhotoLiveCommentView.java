/*
 * Builds and runs the comment screen of a photo-live thread. It inflates the layout into the
 * activity and wires a header card, a typed list fed by an adapter set, a navigation bar with a
 * floor label, and an editor bar whose text field comes from the editor tools. onPostListLoaded is
 * the main path: it binds the card once, optionally focuses the input, updates the floor label,
 * and then either picks a list selection by load type or scrolls to a reply post through a Handler
 * message. setEditorTools must run before the first load and before any insert, because mInputEdit
 * is only assigned there. Once-only flags keep focus, floor label and reply scroll from repeating
 * on later loads.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.ListDialog;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.editortools.EditorToolsEvent;
import com.baidu.tbadk.editortools.EditorToolsListener;
import com.baidu.tbadk.editortools.EditorToolsView;
import com.baidu.tbadk.editortools.pb.PbEditorTools;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.compatible.CompatibleUtile;
import com.baidu.tieba.photolive.adapter.CommentAdapterSet;
import com.baidu.tieba.photolive.photolive.PhotoLiveCommentActivity;
import com.baidu.tieba.photolive.util.PhotoLiveNumberUtils;
import com.baidu.tieba.pb.data.PbData;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;
import java.util.List;

public class PhotoLiveCommentView implements BdListView.KeyboardStateListener {
    private TextView mFloorNumText;
    private PhotoLiveCommentActivity mActivity;
    private BdTypeListView mCommentList;
    private NavigationBar mNavigationBar;
    private NoNetworkView mNoNetworkView;
    private RelativeLayout mRootLayout;
    private RelativeLayout mCommentBodyLayout;
    private View mCommentTipView;
    private ProgressBar mProgressView;
    private TextView mBottomText;
    private PhotoLiveCardHolder mCardHolder;
    private EditText mInputEdit;
    private ArrayList<PostData> mPostList;
    private CommentAdapterSet mAdapterSet;
    private boolean mReservedFlag = false;
    private PbEditorTools mEditorTools = null;
    /**
     * Set on the first load with a main post, so the floor label and input hint are written only
     * once.
     */
    private boolean mFloorNumShown = false;
    /**
     * When non-empty, the first load scrolls to the post with this id instead of using the
     * computed selection.
     */
    private String replyId = null;
    private boolean needFocus = false;
    private boolean mReplyScrolled = false;
    /**
     * Makes the automatic focus and keyboard happen on the first load only, even if needFocus
     * stays true.
     */
    private boolean mFocusRequested = false;
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // arg1 carries the list position of the post to scroll to
                    if (PhotoLiveCommentView.this.mCommentList != null && message.arg1 > 0) {
                        int position = message.arg1;
                        // Integer division applies: with first visible 5 and last visible 14 the
                        // limit is 7. Position 3 gives true because it is above the view, 6 gives
                        // false, and 10 gives true because 10 > 7.
                        boolean scrollBottom = position < PhotoLiveCommentView.this.mCommentList.getFirstVisiblePosition() || position > PhotoLiveCommentView.this.mCommentList.getLastVisiblePosition() / 2;
                        PhotoLiveCommentView.this.mCommentList.setKybdsScrollBottom(scrollBottom);
                        PhotoLiveCommentView.this.mCommentList.setSelection(position);
                    }
                    return true;
                default:
                    return false;
            }
        }
    };
    /**
     * Built without a Looper, so it uses the thread that constructs this view. A queued scroll
     * therefore runs after the current adapter refresh has been handled.
     */
    private Handler mHandler = new Handler(this.mHandlerCallback);

    /**
     * initView must run first, because the navigation bar is looked up there.
     */
    public PhotoLiveCommentView(PhotoLiveCommentActivity photoLiveCommentActivity) {
        this.mActivity = photoLiveCommentActivity;
        initView(photoLiveCommentActivity);
        initNavigationBar();
    }

    private void initView(PhotoLiveCommentActivity photoLiveCommentActivity) {
        this.mRootLayout = (RelativeLayout) LayoutInflater.from(photoLiveCommentActivity.getPageContext().getPageActivity()).inflate(R.layout.photo_live_comment_activity, (ViewGroup) null);
        photoLiveCommentActivity.setContentView(this.mRootLayout);
        this.mNavigationBar = (NavigationBar) this.mRootLayout.findViewById(2131493434);
        this.mNoNetworkView = (NoNetworkView) this.mRootLayout.findViewById(2131493435);
        this.mCommentList = (BdTypeListView) this.mRootLayout.findViewById(R.id.comment_list);
        this.mProgressView = (ProgressBar) this.mRootLayout.findViewById(2131493281);
        this.mCommentBodyLayout = (RelativeLayout) this.mRootLayout.findViewById(R.id.comment_body_layout);
        // The card lives inside the root layout, and taps on it go to the activity's
        // cardClickListener.
        this.mCardHolder = new PhotoLiveCardHolder(photoLiveCommentActivity.getPageContext(), this.mRootLayout.findViewById(R.id.post_view), photoLiveCommentActivity.cardClickListener);
        initCommentTip();
        this.mAdapterSet = new CommentAdapterSet(photoLiveCommentActivity, this.mCommentList);
        // By default the list follows the keyboard to the bottom; setReplyId turns this off so a
        // reply target stays in view.
        this.mCommentList.setKybdsScrollBottom(true);
        this.mCommentList.setOnSrollToTopListener(photoLiveCommentActivity);
        this.mCommentList.setOnkbdStateListener(this);
    }

    private void initNavigationBar() {
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        LinearLayout titleLayout = (LinearLayout) this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.navigation_bar_double_textview, null);
        this.mFloorNumText = (TextView) titleLayout.findViewById(R.id.topTextView);
        this.mBottomText = (TextView) titleLayout.findViewById(R.id.bottomTextView);
    }

    private void initCommentTip() {
        this.mCommentTipView = this.mRootLayout.findViewById(R.id.comment_tip_layout);
        // A tap jumps to the end of the list, and scrollToBottom also hides the tip.
        this.mCommentTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoLiveCommentView.this.scrollToBottom(true);
            }
        });
    }

    public void showCommentTip() {
        // The visibility check makes repeated calls no-ops, so the slide animation only plays when
        // the state really changes; hideCommentTip follows the same rule.
        if (this.mCommentTipView.getVisibility() != View.VISIBLE) {
            this.mCommentTipView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this.mActivity.getPageContext().getPageActivity(), R.anim.comment_tip_slide_in);
            this.mCommentTipView.startAnimation(animation);
        }
    }

    public void hideCommentTip() {
        if (this.mCommentTipView.getVisibility() != View.GONE) {
            this.mCommentTipView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this.mActivity.getPageContext().getPageActivity(), R.anim.comment_tip_slide_out);
            this.mCommentTipView.startAnimation(animation);
        }
    }

    /**
     * loadType selects the restore rule: 2 keeps the current item and shows the new-comment tip when
     * posts were added; 3 keeps the same item in view after items are added ahead of it (old 20,
     * new 35, first visible 2 gives 17); anything else selects the index equal to the new post
     * count.
     */
    public void onPostListLoaded(PbData pbData, int loadType) {
        if (pbData.getPostList() != null) {
            // bindData succeeds only once, so the card padding is added on the first load at most.
            if (this.mCardHolder.bindData(pbData.getThreadData(), pbData.getMainPost())) {
                updateCardPadding(true);
            }
            this.mPostList = pbData.getPostList();
            if (this.needFocus && !this.mFocusRequested) {
                this.mFocusRequested = true;
                this.mInputEdit.requestFocus();
                ScreenUtils.showSoftKeyPad(this.mActivity.getPageContext().getPageActivity(), this.mInputEdit);
            }
            if (pbData.getMainPost() != null) {
                showFloorNum(pbData.getMainPost().getFloorNum());
            }
            if (this.mCommentList.getVisibility() != View.VISIBLE) {
                this.mCommentList.setVisibility(View.VISIBLE);
            }
            int selection = pbData.getPostList().size();
            // oldCount is the list's item count before the new data is applied; it is 0 when the list
            // has no data yet.
            int oldCount = this.mCommentList.getData() != null ? this.mCommentList.getData().size() : 0;
            switch (loadType) {
                case 2:
                    // keep the current position unless the list was already scrolled to its end
                    if (this.mCommentList.getLastVisiblePosition() != oldCount - 1) {
                        int selectedItemPosition = this.mCommentList.getSelectedItemPosition();
                        if (selection > oldCount) {
                            showCommentTip();
                        }
                        selection = selectedItemPosition;
                    }
                    break;
                case 3:
                    selection = (selection - oldCount) + this.mCommentList.getFirstVisiblePosition();
                    break;
                default:
                    break;
            }
            // Data is applied only after every old position has been read.
            this.mAdapterSet.setData(pbData);
            this.mAdapterSet.notifyDataSetChanged();
            // The reply scroll happens at most once; later loads fall back to the computed
            // selection.
            if (!shouldScrollToReply()) {
                this.mCommentList.setSelection(selection);
            } else {
                scrollToPost(this.mPostList, this.replyId);
                // Set even when the id is not found, so a missing post is not searched for again
                // on later loads.
                this.mReplyScrolled = true;
            }
        }
    }

    private void updateCardPadding(boolean cardShown) {
        // The top padding makes room for the card over the list; zero removes it when the card is
        // hidden.
        int top = cardShown ? ScreenUtils.getDimens(this.mActivity.getPageContext().getPageActivity(), 2131165226) : 0;
        this.mCommentList.setPadding(0, top, 0, 0);
    }

    /**
     * Linear search by post id. It returns false for a null list or a missing id; otherwise it
     * queues message 0 with the index as arg1. The index in the post list is used directly as the
     * list position.
     */
    private boolean scrollToPost(List<PostData> list, String postId) {
        int index = 0;
        if (list != null) {
            int size = list.size();
            while (true) {
                if (index >= size) {
                    index = -1;
                    break;
                } else if (!list.get(index).getId().equals(postId)) {
                    index++;
                } else {
                    break;
                }
            }
        } else {
            index = -1;
        }
        if (index < 0) {
            return false;
        }
        // The message runs later on the handler's thread, after notifyDataSetChanged has been
        // handled; arg2 is not read.
        this.mHandler.obtainMessage(0, index, -1).sendToTarget();
        return true;
    }

    /**
     * Refreshes the rows only, leaving the selection, card, focus and reply state untouched.
     */
    public void updateAdapter(PbData pbData) {
        this.mAdapterSet.setData(pbData);
        this.mAdapterSet.notifyDataSetChanged();
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.mAdapterSet.setOnLongClickListener(onLongClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mAdapterSet.setOnClickListener(onClickListener);
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.mCommentList.setOnTouchListener(onTouchListener);
    }

    public void setOnScrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        this.mCommentList.setOnSrollToBottomListener(listener);
    }

    public BdTypeListView getCommentList() {
        return this.mCommentList;
    }

    public EditText getInputEditText() {
        return this.mInputEdit;
    }

    private void showFloorNum(int floorNum) {
        if (!this.mFloorNumShown) {
            this.mFloorNumShown = true;
            // The label formats the raw floor number, while the input hint uses the value returned
            // by PhotoLiveNumberUtils.getDisplayFloor.
            this.mFloorNumText.setText(this.mActivity.getPageContext().getResources().getString(R.string.floor_num, Integer.valueOf(floorNum)));
            this.mFloorNumText.setVisibility(View.VISIBLE);
            this.mBottomText.setVisibility(View.VISIBLE);
            this.mInputEdit.setHint(this.mActivity.getPageContext().getResources().getString(R.string.discuss_floor, Integer.valueOf(PhotoLiveNumberUtils.getDisplayFloor(floorNum))));
        }
    }

    public void onChangeSkinType(int skinType) {
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), skinType);
        this.mNoNetworkView.onChangeSkinType(this.mActivity.getPageContext(), skinType);
        if (this.mFloorNumText != null) {
            DrawableHelper.setViewTextColor(this.mFloorNumText, 2131427986, 2131427986);
        }
        if (this.mEditorTools != null && this.mEditorTools.getEditorToolsView() != null) {
            this.mEditorTools.getEditorToolsView().onChangeSkinType(skinType);
        }
        SkinUtils.applySkin(this.mActivity.getPageContext(), this.mCommentTipView);
    }

    public void showProgress() {
        this.mProgressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        this.mProgressView.setVisibility(View.GONE);
    }

    public void insertAtNames(ArrayList<String> names) {
        if (names != null && names.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                sb.append("@");
                sb.append(names.get(i));
                sb.append(" ");
            }
            String atText = sb.toString();
            int selectionStart = this.mInputEdit.getSelectionStart();
            // With no cursor position the mention text replaces the whole input; otherwise it is
            // inserted at the cursor.
            if (selectionStart < 0) {
                this.mInputEdit.setText(atText);
            } else {
                this.mInputEdit.getText().insert(selectionStart, atText);
            }
            this.mInputEdit.requestFocus();
            // The keyboard is shown 200 ms later, after the focus request has been handled, and
            // the list then jumps to its end.
            this.mInputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenUtils.showSoftKeyPad(PhotoLiveCommentView.this.mActivity.getPageContext().getPageActivity(), PhotoLiveCommentView.this.mInputEdit);
                }
            }, 200L);
            scrollToLatest();
        }
    }

    public void insertAtName(String name) {
        ArrayList<String> names = new ArrayList<>();
        names.add(name);
        insertAtNames(names);
    }

    public void showOperationDialog(ListDialog.DialogItemClickListener dialogItemClickListener, boolean isHost) {
        Context pageActivity = this.mActivity.getPageContext().getPageActivity();
        String profileText = pageActivity.getString(2131692904);
        String atText = pageActivity.getString(R.string.at_ta);
        String replyText = pageActivity.getString(R.string.reply_ta);
        String copyText = pageActivity.getString(2131690906);
        String deleteText = pageActivity.getString(2131690965);
        String blacklistText = this.mActivity.getPageContext().getPageActivity().getString(2131689544);
        // The listener gets the clicked index, so the first four entries must keep this order in
        // both variants; isHost appends two more.
        showListDialog(isHost ? new String[]{profileText, atText, replyText, copyText, deleteText, blacklistText} : new String[]{profileText, atText, replyText, copyText}, dialogItemClickListener);
    }

    /**
     * The item order differs from showOperationDialog, so the listener must match the dialog it
     * was passed to.
     */
    public void showDefaultDialog(ListDialog.DialogItemClickListener dialogItemClickListener) {
        Context pageActivity = this.mActivity.getPageContext().getPageActivity();
        String profileText = pageActivity.getString(2131692904);
        String copyText = pageActivity.getString(2131690906);
        String deleteText = pageActivity.getString(2131690965);
        String[] items = new String[3];
        items[0] = profileText;
        items[1] = copyText;
        items[2] = deleteText;
        showListDialog(items, dialogItemClickListener);
    }

    public void showListDialog(String[] items, ListDialog.DialogItemClickListener dialogItemClickListener) {
        ListDialog listDialog = new ListDialog(this.mActivity.getPageContext().getPageActivity());
        listDialog.setTitle(2131692736);
        listDialog.setItems(items, dialogItemClickListener);
        listDialog.create(this.mActivity.getPageContext());
        listDialog.show();
    }

    /**
     * Hides the progress bar, then shows either the success string or errorMsg. When
     * StringUtils.isNull reports errorMsg as null, a default error string is used instead.
     */
    public void showResultToast(boolean success, String errorMsg) {
        if (this.mProgressView != null) {
            this.mProgressView.setVisibility(View.GONE);
        }
        if (success) {
            this.mActivity.showToast(this.mActivity.getResources().getString(2131693794));
        } else {
            if (StringUtils.isNull(errorMsg)) {
                errorMsg = this.mActivity.getResources().getString(2131691632);
            }
            this.mActivity.showToast(errorMsg);
        }
    }

    public BdListView getListView() {
        return this.mCommentList;
    }

    public int getCommentContentId() {
        return R.id.comment_content;
    }

    public View getRootView() {
        return this.mRootLayout;
    }

    public void completePullRefresh() {
        // Ends the pull-to-refresh state after a 2000 ms delay.
        this.mCommentList.completePullRefreshPostDelayed(2000L);
    }

    public void scrollToLatest() {
        scrollToBottom(false);
    }

    public void scrollToBottom(boolean smooth) {
        if (this.mCommentList != null) {
            // The distance from the last visible row to the end decides between a smooth scroll
            // and a jump. Example: count 50 with last visible 45 gives 5 and scrolls smoothly,
            // while last visible 30 gives 20 and jumps.
            int remaining = this.mCommentList.getCount() - this.mCommentList.getLastVisiblePosition();
            // scroll smoothly only when the end of the list is close
            if (smooth && remaining <= 10) {
                CompatibleUtile.scrollListViewTo(this.mCommentList, this.mCommentList.getCount() - 1);
            } else {
                this.mCommentList.setSelection(this.mCommentList.getCount() - 1);
            }
            // Any scroll to the bottom also hides the new-comment tip.
            hideCommentTip();
        }
    }

    public void setEditorTools(PbEditorTools pbEditorTools) {
        // Null tools, or tools without a view, are ignored and leave mInputEdit unset.
        if (pbEditorTools != null && pbEditorTools.getEditorToolsView() != null) {
            this.mEditorTools = pbEditorTools;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup) this.mRootLayout.findViewById(R.id.editor_layout)).addView(pbEditorTools.getEditorToolsView(), layoutParams);
            // The editor view is added hidden; this class never shows it.
            pbEditorTools.getEditorToolsView().setVisibility(View.GONE);
            // The input field is the view of tool id 3; this is the only place mInputEdit is set.
            this.mInputEdit = (EditText) this.mEditorTools.getEditorToolsView().findToolById(3).toolView;
            this.mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
            this.mInputEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoLiveCommentView.this.scrollToLatest();
                }
            });
            EditorToolsView editorToolsView = this.mEditorTools.getEditorToolsView();
            if (editorToolsView != null) {
                // On event 31 whose data is the Integer 5, the list jumps to the latest comment;
                // any other data is ignored.
                editorToolsView.addListener(31, new EditorToolsListener() {
                    @Override
                    public void onAction(EditorToolsEvent editorToolsEvent) {
                        if (editorToolsEvent.data instanceof Integer && ((Integer) editorToolsEvent.data).intValue() == 5) {
                            PhotoLiveCommentView.this.scrollToLatest();
                        }
                    }
                });
            }
        }
    }

    public void setNeedFocus(boolean needFocus) {
        this.needFocus = needFocus;
    }

    /**
     * A non-empty id stops the keyboard from pulling the list to the bottom; a null id leaves that
     * setting as it was.
     */
    public void setReplyId(String replyId) {
        this.replyId = replyId;
        if (!StringUtils.isNull(replyId)) {
            this.mCommentList.setKybdsScrollBottom(false);
        }
    }

    public void setCardCanShow(boolean canShow) {
        if (this.mCardHolder != null) {
            this.mCardHolder.setCanShow(canShow);
        }
    }

    public void setReplyTarget(PostData postData, boolean scrollToEnd) {
        if (this.mEditorTools != null && postData != null && postData.getAuthor() != null) {
            String userId = postData.getAuthor().getUserId();
            // Replies to one's own post do not set a reply name. An author with a null id does get
            // one.
            if (StringUtils.isNull(userId) || !userId.equals(TbadkCoreApplication.getCurrentAccount())) {
                this.mEditorTools.setReplyName(postData.getAuthor().getName_show());
                if (scrollToEnd) {
                    scrollToLatest();
                }
            }
        }
    }

    /**
     * Only acts while the card is allowed. State -3 hides the card and removes the padding, -2
     * shows it and restores the padding, and other states are ignored. The visibility change is
     * posted, while the padding changes at once.
     */
    public void onLoadStatusChanged(int state) {
        if (this.mCardHolder.getCanShow()) {
            if (state == -3) {
                this.mCardHolder.setVisibility(View.GONE);
                updateCardPadding(false);
            } else if (state == -2) {
                this.mCardHolder.setVisibility(View.VISIBLE);
                updateCardPadding(true);
            }
        }
    }

    /**
     * True only while a reply id is set and the one-time reply scroll has not yet happened.
     */
    private boolean shouldScrollToReply() {
        return !StringUtils.isNull(this.replyId) && !this.mReplyScrolled;
    }

    public View getCardView() {
        if (this.mCardHolder == null) {
            return null;
        }
        return this.mCardHolder.getCardView();
    }
}
