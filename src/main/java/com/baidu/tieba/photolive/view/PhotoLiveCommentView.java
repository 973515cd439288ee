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

/**
 * Builds and drives the comment page's views. mInputEdit exists only after setEditorTools, so that
 * call must come before onPostListLoaded (when needFocus is set or a main post is present) and
 * before insertAtNames.
 */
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
    private boolean mFloorNumShown = false;
    private String replyId = null;
    private boolean needFocus = false;
    private boolean mReplyScrolled = false;
    private boolean mFocusRequested = false;
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // arg1 carries the list position of the post to scroll to
                    if (PhotoLiveCommentView.this.mCommentList != null && message.arg1 > 0) {
                        int i = message.arg1;
                        // Bottom-scroll mode is kept on when the target is above the first visible
                        // row or past half the last visible index, e.g. with last visible 20,
                        // position 12 turns it on and position 8 (first visible 3) turns it off.
                        boolean z = i < PhotoLiveCommentView.this.mCommentList.getFirstVisiblePosition() || i > PhotoLiveCommentView.this.mCommentList.getLastVisiblePosition() / 2;
                        PhotoLiveCommentView.this.mCommentList.setKybdsScrollBottom(z);
                        PhotoLiveCommentView.this.mCommentList.setSelection(i);
                    }
                    return true;
                default:
                    return false;
            }
        }
    };
    /**
     * Built without a Looper argument, so it binds to the constructing thread's looper, and
     * messages run only after the current call returns.
     */
    private Handler mHandler = new Handler(this.mHandlerCallback);

    public PhotoLiveCommentView(PhotoLiveCommentActivity photoLiveCommentActivity) {
        this.mActivity = photoLiveCommentActivity;
        // initView must run first; the navigation bar is looked up there.
        initView(photoLiveCommentActivity);
        initNavigationBar();
    }

    private void initView(PhotoLiveCommentActivity photoLiveCommentActivity) {
        // Set as content before any findViewById, so every lookup below searches this inflated
        // tree.
        this.mRootLayout = (RelativeLayout) LayoutInflater.from(photoLiveCommentActivity.getPageContext().getPageActivity()).inflate(R.layout.photo_live_comment_activity, (ViewGroup) null);
        photoLiveCommentActivity.setContentView(this.mRootLayout);
        this.mNavigationBar = (NavigationBar) this.mRootLayout.findViewById(2131493434);
        this.mNoNetworkView = (NoNetworkView) this.mRootLayout.findViewById(2131493435);
        this.mCommentList = (BdTypeListView) this.mRootLayout.findViewById(R.id.comment_list);
        this.mProgressView = (ProgressBar) this.mRootLayout.findViewById(2131493281);
        this.mCommentBodyLayout = (RelativeLayout) this.mRootLayout.findViewById(R.id.comment_body_layout);
        this.mCardHolder = new PhotoLiveCardHolder(photoLiveCommentActivity.getPageContext(), this.mRootLayout.findViewById(R.id.post_view), photoLiveCommentActivity.mCommonClickListener);
        initCommentTip();
        this.mAdapterSet = new CommentAdapterSet(photoLiveCommentActivity, this.mCommentList);
        this.mCommentList.setKybdsScrollBottom(true);
        this.mCommentList.setOnSrollToTopListener(photoLiveCommentActivity);
        this.mCommentList.setOnkbdStateListener(this);
    }

    private void initNavigationBar() {
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        LinearLayout linearLayout = (LinearLayout) this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.navigation_bar_double_textview, null);
        this.mFloorNumText = (TextView) linearLayout.findViewById(R.id.topTextView);
        this.mBottomText = (TextView) linearLayout.findViewById(R.id.bottomTextView);
    }

    private void initCommentTip() {
        this.mCommentTipView = this.mRootLayout.findViewById(R.id.comment_tip_layout);
        this.mCommentTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoLiveCommentView.this.scrollToBottom(true);
            }
        });
    }

    public void showCommentTip() {
        // The guard keeps repeated calls from restarting the slide-in while the tip is already
        // visible.
        if (this.mCommentTipView.getVisibility() != 0) {
            this.mCommentTipView.setVisibility(0);
            Animation animation = AnimationUtils.loadAnimation(this.mActivity.getPageContext().getPageActivity(), R.anim.comment_tip_slide_in);
            this.mCommentTipView.startAnimation(animation);
        }
    }

    public void hideCommentTip() {
        // Any state other than GONE, including INVISIBLE, is hidden with the slide-out.
        if (this.mCommentTipView.getVisibility() != 8) {
            this.mCommentTipView.setVisibility(8);
            Animation animation = AnimationUtils.loadAnimation(this.mActivity.getPageContext().getPageActivity(), R.anim.comment_tip_slide_out);
            this.mCommentTipView.startAnimation(animation);
        }
    }

    /**
     * i selects the restore rule: 2 keeps the current item and shows the new-comment tip when
     * posts were added; 3 keeps the same item in view after items are added ahead of it (old 20,
     * new 35, first visible 2 gives 17); anything else selects the index equal to the new post
     * count.
     */
    public void onPostListLoaded(PbData pbData, int i) {
        // A null post list makes the whole load a no-op, card and floor number included.
        if (pbData.getPostList() != null) {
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
            if (this.mCommentList.getVisibility() != 0) {
                this.mCommentList.setVisibility(0);
            }
            int size = pbData.getPostList().size();
            // size2 is the list's item count before the new data is applied; it is 0 when the list
            // has no data yet.
            int size2 = this.mCommentList.getData() != null ? this.mCommentList.getData().size() : 0;
            switch (i) {
                case 2:
                    // keep the current position unless the list was already scrolled to its end
                    if (this.mCommentList.getLastVisiblePosition() != size2 - 1) {
                        int selectedItemPosition = this.mCommentList.getSelectedItemPosition();
                        if (size > size2) {
                            showCommentTip();
                        }
                        size = selectedItemPosition;
                    }
                    break;
                case 3:
                    size = (size - size2) + this.mCommentList.getFirstVisiblePosition();
                    break;
                default:
                    break;
            }
            // Data must be swapped before setSelection, since the positions computed above refer
            // to the new contents.
            this.mAdapterSet.setData(pbData);
            this.mAdapterSet.notifyDataSetChanged();
            // The jump to replyId happens once per view: mReplyScrolled is set even when no post
            // matches, so later loads fall back to normal selection.
            if (!shouldScrollToReply()) {
                this.mCommentList.setSelection(size);
            } else {
                scrollToPost(this.mPostList, this.replyId);
                this.mReplyScrolled = true;
            }
        }
    }

    private void updateCardPadding(boolean z) {
        int top = z ? ScreenUtils.getDimens(this.mActivity.getPageContext().getPageActivity(), 2131165226) : 0;
        this.mCommentList.setPadding(0, top, 0, 0);
    }

    /**
     * Linear search by id; returns false for a null list or no match. The scroll itself is
     * deferred through mHandler.
     */
    private boolean scrollToPost(List<PostData> list, String str) {
        int i = 0;
        if (list != null) {
            int size = list.size();
            while (true) {
                if (i >= size) {
                    i = -1;
                    break;
                } else if (!list.get(i).getId().equals(str)) {
                    i++;
                } else {
                    break;
                }
            }
        } else {
            i = -1;
        }
        if (i < 0) {
            return false;
        }
        // arg1 is the post's index in the list passed in; the handler acts only on values above 0.
        this.mHandler.obtainMessage(0, i, -1).sendToTarget();
        return true;
    }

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

    private void showFloorNum(int i) {
        // Shown once; later loads with another floor number leave the title and hint unchanged.
        if (!this.mFloorNumShown) {
            this.mFloorNumShown = true;
            this.mFloorNumText.setText(this.mActivity.getPageContext().getResources().getString(R.string.floor_num, Integer.valueOf(i)));
            this.mFloorNumText.setVisibility(0);
            this.mBottomText.setVisibility(0);
            this.mInputEdit.setHint(this.mActivity.getPageContext().getResources().getString(R.string.discuss_floor, Integer.valueOf(PhotoLiveNumberUtils.getDisplayFloor(i))));
        }
    }

    public void onChangeSkinType(int i) {
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.mNoNetworkView.onChangeSkinType(this.mActivity.getPageContext(), i);
        if (this.mFloorNumText != null) {
            DrawableHelper.setViewTextColor(this.mFloorNumText, 2131427986, 2131427986);
        }
        if (this.mEditorTools != null && this.mEditorTools.getEditorToolsView() != null) {
            this.mEditorTools.getEditorToolsView().onChangeSkinType(i);
        }
        SkinUtils.applySkin(this.mActivity.getPageContext(), this.mCommentTipView);
    }

    public void showProgress() {
        this.mProgressView.setVisibility(0);
    }

    public void hideProgress() {
        this.mProgressView.setVisibility(8);
    }

    public void insertAtNames(ArrayList<String> arrayList) {
        if (arrayList != null && arrayList.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arrayList.size(); i++) {
                sb.append("@");
                sb.append(arrayList.get(i));
                sb.append(" ");
            }
            String sb2 = sb.toString();
            int selectionStart = this.mInputEdit.getSelectionStart();
            if (selectionStart < 0) {
                this.mInputEdit.setText(sb2);
            } else {
                this.mInputEdit.getText().insert(selectionStart, sb2);
            }
            this.mInputEdit.requestFocus();
            // The keypad is opened 200 ms after requestFocus rather than right away.
            this.mInputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenUtils.showSoftKeyPad(PhotoLiveCommentView.this.mActivity.getPageContext().getPageActivity(), PhotoLiveCommentView.this.mInputEdit);
                }
            }, 200L);
            scrollToLatest();
        }
    }

    public void insertAtName(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(str);
        insertAtNames(arrayList);
    }

    public void showOperationDialog(ListDialog.DialogItemClickListener dialogItemClickListener, boolean z) {
        Context pageActivity = this.mActivity.getPageContext().getPageActivity();
        String string = pageActivity.getString(2131692904);
        String string2 = pageActivity.getString(R.string.at_ta);
        String string3 = pageActivity.getString(R.string.reply_ta);
        String string4 = pageActivity.getString(2131690906);
        String string5 = pageActivity.getString(2131690965);
        String string6 = this.mActivity.getPageContext().getPageActivity().getString(2131689544);
        // The listener gets the clicked index, so the first four entries must keep this order in
        // both variants; z appends two more.
        showListDialog(z ? new String[]{string, string2, string3, string4, string5, string6} : new String[]{string, string2, string3, string4}, dialogItemClickListener);
    }

    public void showDefaultDialog(ListDialog.DialogItemClickListener dialogItemClickListener) {
        Context pageActivity = this.mActivity.getPageContext().getPageActivity();
        String string = pageActivity.getString(2131692904);
        String string2 = pageActivity.getString(2131690906);
        String string3 = pageActivity.getString(2131690965);
        String[] strArr = new String[3];
        strArr[0] = string;
        strArr[1] = string2;
        strArr[2] = string3;
        showListDialog(strArr, dialogItemClickListener);
    }

    public void showListDialog(String[] strArr, ListDialog.DialogItemClickListener dialogItemClickListener) {
        ListDialog listDialog = new ListDialog(this.mActivity.getPageContext().getPageActivity());
        listDialog.setTitle(2131692736);
        listDialog.setItems(strArr, dialogItemClickListener);
        listDialog.create(this.mActivity.getPageContext());
        listDialog.show();
    }

    public void showErrorToast(boolean z, String str) {
        // Progress is hidden first, so an error never leaves the spinner running.
        if (this.mProgressView != null) {
            this.mProgressView.setVisibility(8);
        }
        if (z) {
            this.mActivity.showToast(this.mActivity.getResources().getString(2131693794));
        } else {
            // A null or empty message falls back to a fixed string.
            if (StringUtils.isNull(str)) {
                str = this.mActivity.getResources().getString(2131691632);
            }
            this.mActivity.showToast(str);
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
        this.mCommentList.completePullRefreshPostDelayed(2000L);
    }

    public void scrollToLatest() {
        scrollToBottom(false);
    }

    public void scrollToBottom(boolean z) {
        if (this.mCommentList != null) {
            // remaining counts rows from the last visible one to the end, e.g. 50 items with last
            // visible 42 gives 8, which scrolls smoothly; larger gaps jump.
            int remaining = this.mCommentList.getCount() - this.mCommentList.getLastVisiblePosition();
            // scroll smoothly only when the end of the list is close
            if (z && remaining <= 10) {
                CompatibleUtile.scrollListViewTo(this.mCommentList, this.mCommentList.getCount() - 1);
            } else {
                this.mCommentList.setSelection(this.mCommentList.getCount() - 1);
            }
            // The tip is hidden whether or not the list actually moved.
            hideCommentTip();
        }
    }

    public void setEditorTools(PbEditorTools pbEditorTools) {
        // Without a tool view nothing is stored, and mInputEdit stays null.
        if (pbEditorTools != null && pbEditorTools.getEditorToolsView() != null) {
            this.mEditorTools = pbEditorTools;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            ((ViewGroup) this.mRootLayout.findViewById(R.id.editor_layout)).addView(pbEditorTools.getEditorToolsView(), layoutParams);
            // Attached hidden; something else must make the editor visible.
            pbEditorTools.getEditorToolsView().setVisibility(8);
            this.mInputEdit = (EditText) this.mEditorTools.getEditorToolsView().findToolById(3).toolView;
            // Replaces any filters the tool view had set on this field.
            this.mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
            this.mInputEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoLiveCommentView.this.scrollToLatest();
                }
            });
            EditorToolsView editorToolsView = this.mEditorTools.getEditorToolsView();
            if (editorToolsView != null) {
                editorToolsView.addListener(31, new EditorToolsListener() {
                    @Override
                    public void onAction(EditorToolsEvent editorToolsEvent) {
                        // Only this event's Integer payload 5 scrolls to the latest comment; other
                        // payloads are ignored.
                        if (editorToolsEvent.data instanceof Integer && ((Integer) editorToolsEvent.data).intValue() == 5) {
                            PhotoLiveCommentView.this.scrollToLatest();
                        }
                    }
                });
            }
        }
    }

    public void setNeedFocus(boolean z) {
        this.needFocus = z;
    }

    public void setReplyId(String str) {
        this.replyId = str;
        // A non-empty reply id turns off keyboard bottom-scroll so the list stays on the reply;
        // the handler may turn it back on when it scrolls.
        if (!StringUtils.isNull(str)) {
            this.mCommentList.setKybdsScrollBottom(false);
        }
    }

    public void setCardCanShow(boolean z) {
        if (this.mCardHolder != null) {
            this.mCardHolder.setCanShow(z);
        }
    }

    public void setReplyTarget(PostData postData, boolean z) {
        if (this.mEditorTools != null && postData != null && postData.getAuthor() != null) {
            String userId = postData.getAuthor().getUserId();
            // Replies to one's own post are skipped; a post whose author has no user id is still
            // accepted.
            if (StringUtils.isNull(userId) || !userId.equals(TbadkCoreApplication.getCurrentAccount())) {
                this.mEditorTools.setReplyName(postData.getAuthor().getName_show());
                if (z) {
                    scrollToLatest();
                }
            }
        }
    }

    public void onLoadStatusChanged(int i) {
        // Status changes are ignored unless the card may show. Only -3 and -2 act; visibility is
        // applied later by a post, while padding changes at once.
        if (this.mCardHolder.getCanShow()) {
            if (i == -3) {
                this.mCardHolder.setVisibility(8);
                updateCardPadding(false);
            } else if (i == -2) {
                this.mCardHolder.setVisibility(0);
                updateCardPadding(true);
            }
        }
    }

    private boolean shouldScrollToReply() {
        // True only while a non-empty replyId has not yet been jumped to.
        return !StringUtils.isNull(this.replyId) && !this.mReplyScrolled;
    }

    public View getCardView() {
        if (this.mCardHolder == null) {
            return null;
        }
        return this.mCardHolder.getCardView();
    }
}
