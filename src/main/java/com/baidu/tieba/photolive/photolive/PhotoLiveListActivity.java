/*
 * Shows a paged list of photo live threads for a forum and lets the user open an author's profile
 * or delete a thread. Loads go through PhotoLiveListModel.loadList with the model's offset and a
 * page size of 20. Replies arrive at one net listener on commands 1001708 and 310001, which fills
 * the model and PhotoLiveListView and moves the offset on by 20 and the page number on by 1. Page
 * number 0 marks a first page, which enables the error and no-data views and replaces rows instead
 * of appending. Deleting runs from a card's delete click to a confirm dialog, then
 * ForumManageModel.banAndDelete, whose callback removes the row.
 */
package com.baidu.tieba.photolive.photolive;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.adp.lib.util.NetWorkChangedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.PhotoLiveCardData;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tbadk.coreExtra.view.PhotoLiveCardView;
import com.baidu.tieba.photolive.frslive.FrsLiveHttpResponseMessage;
import com.baidu.tieba.photolive.frslive.FrsLiveSocketResponseMessage;
import com.baidu.tieba.photolive.model.PhotoLiveListModel;
import com.baidu.tieba.photolive.view.PhotoLiveListView;
import com.baidu.tieba.tbadkCore.model.ForumManageModel;

import java.util.List;

import tbclient.ZhiBoInfoTW;

public class PhotoLiveListActivity extends BaseActivity<PhotoLiveListActivity> implements ConfirmDialog.OnButtonClickListener, PullRefreshView.OnPullRefreshListener, PhotoLiveCardView.OnPortraitClickListener, PhotoLiveCardView.OnDeleteClickListener {
    /**
     * Holds the forum id, offset, page number, has-more flag and loaded rows across requests;
     * created in initData, before any listener fires.
     */
    private PhotoLiveListModel dataModel;
    private PhotoLiveListView contentView = null;
    private ForumManageModel forumManageModel = null;
    /**
     * Set by a manual pull and cleared by the next list reply, so only that reply skips the
     * first-page error and no-data views.
     */
    private boolean isPullRefreshing = false;
    /**
     * True while a scroll-started load is running, which stops the scroll listener from starting
     * another; it is cleared only when a non-empty page arrives.
     */
    private boolean isLoadingMore = false;
    /**
     * Set each time the list reaches the bottom while more data exists, and cleared with
     * isLoadingMore; while it is set, a network-changed message with the network up calls loadMore
     * again.
     */
    private boolean isLoadMorePending = false;
    /**
     * A non-null result is handled only in load mode 0, through handleManageResult; other modes
     * ignore it. A null result reports failure to the view for the current mode.
     */
    private final LoadDataCallBack forumManageCallback = new LoadDataCallBack() {
        public void callback(Object result) {
            if (result != null) {
                switch (PhotoLiveListActivity.this.forumManageModel.getLoadDataMode()) {
                    case 0:
                        PhotoLiveListActivity.this.handleManageResult((ForumManageModel.ManageResult) result);
                        return;
                    default:
                        return;
                }
            }
            PhotoLiveListActivity.this.contentView.onLoadComplete(PhotoLiveListActivity.this.forumManageModel.getLoadDataMode(), false, null, false);
        }
    };
    /**
     * One listener for both list commands, 1001708 and 310001; the socket and HTTP reply types
     * carry the same hasMore and datas fields.
     */
    private final NetMessageListener photoLiveListener = new NetMessageListener(1001708, 310001) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            List<ZhiBoInfoTW> list;
            boolean hasMore;
            PhotoLiveListActivity.this.hideLoadingView(PhotoLiveListActivity.this.contentView.getRootView());
            // Asks the list to end its pull refresh after 2000 ms, for every reply, with or
            // without data.
            PhotoLiveListActivity.this.contentView.getListView().completePullRefreshPostDelayed(2000L);
            // The flag belongs to this response alone, so later loads show their errors again.
            boolean pullRefreshing = PhotoLiveListActivity.this.isPullRefreshing;
            PhotoLiveListActivity.this.isPullRefreshing = false;
            // The full-screen error shows only for a first page not started by a pull; other
            // errors fall through to the reply parsing below.
            if (responsedMessage.hasError() && PhotoLiveListActivity.this.isFirstPage() && !pullRefreshing) {
                PhotoLiveListActivity.this.contentView.getListView().setVisibility(View.GONE);
                PhotoLiveListActivity.this.showNetRefreshView(PhotoLiveListActivity.this.contentView.getRootView(), PhotoLiveListActivity.this.getPageContext().getResources().getString(2131692582, responsedMessage.getErrorString(), Integer.valueOf(responsedMessage.getError())), true);
                return;
            }
            if (responsedMessage instanceof FrsLiveSocketResponseMessage) {
                FrsLiveSocketResponseMessage frsLiveSocketResponseMessage = (FrsLiveSocketResponseMessage) responsedMessage;
                hasMore = frsLiveSocketResponseMessage.hasMore;
                list = frsLiveSocketResponseMessage.datas;
            } else {
                // Any reply that is not the socket type is cast to the HTTP type, so only these
                // two types may reach this listener.
                FrsLiveHttpResponseMessage frsLiveHttpResponseMessage = (FrsLiveHttpResponseMessage) responsedMessage;
                hasMore = frsLiveHttpResponseMessage.hasMore;
                list = frsLiveHttpResponseMessage.datas;
            }
            // An empty first page from a normal load shows the no-data view; after a pull nothing
            // is cleared, so the old rows stay on screen.
            if (PhotoLiveListActivity.this.isFirstPage() && !pullRefreshing && (list == null || list.size() == 0)) {
                PhotoLiveListActivity.this.contentView.showNoDataView();
            }
            if (list != null && list.size() != 0) {
                // On the first page the adapter and the model are cleared, so a refresh replaces
                // rows instead of appending them.
                if (PhotoLiveListActivity.this.isFirstPage()) {
                    PhotoLiveListActivity.this.contentView.getAdapter().reset();
                    PhotoLiveListActivity.this.dataModel.getList().clear();
                }
                PhotoLiveListActivity.this.dataModel.setHasMore(hasMore);
                PhotoLiveListActivity.this.dataModel.setData(list);
                // The offset grows by the page size 20 whatever the number of rows returned; after
                // the first page, offset goes from 0 to 20 and page number from 0 to 1, so later
                // replies are not first pages.
                PhotoLiveListActivity.this.dataModel.setOffset(PhotoLiveListActivity.this.dataModel.getOffset() + 20);
                PhotoLiveListActivity.this.dataModel.setPageNum(PhotoLiveListActivity.this.dataModel.getPageNum() + 1);
                PhotoLiveListActivity.this.contentView.setData(list);
                PhotoLiveListActivity.this.contentView.refreshAdapter();
                PhotoLiveListActivity.this.isLoadingMore = false;
                PhotoLiveListActivity.this.isLoadMorePending = false;
                return;
            }
            // An empty reply switches the footer to the same text the scroll listener shows when
            // the model has no more data.
            PhotoLiveListActivity.this.contentView.getProgressBar().setVisibility(View.GONE);
            PhotoLiveListActivity.this.contentView.getFooterText().setText(2131692317);
        }
    };
    /**
     * At the bottom with more data, it marks a load as pending and starts one only if none is
     * running; with no more data it shows the end footer.
     */
    private BdListView.OnScrollToBottomListener scrollListener = new BdListView.OnScrollToBottomListener() {
        @Override
        public void onScrollToBottom() {
            if (PhotoLiveListActivity.this.dataModel.hasMore()) {
                PhotoLiveListActivity.this.isLoadMorePending = true;
                PhotoLiveListActivity.this.contentView.getFooterView().setVisibility(View.VISIBLE);
                if (!PhotoLiveListActivity.this.isLoadingMore) {
                    PhotoLiveListActivity.this.contentView.getFooterText().setText(2131692344);
                    PhotoLiveListActivity.this.loadMore();
                    PhotoLiveListActivity.this.isLoadingMore = true;
                    return;
                }
                return;
            }
            PhotoLiveListActivity.this.contentView.getProgressBar().setVisibility(View.GONE);
            PhotoLiveListActivity.this.contentView.getFooterText().setText(2131692317);
            PhotoLiveListActivity.this.contentView.getFooterView().setVisibility(View.VISIBLE);
        }
    };
    private final CustomMessageListener mNetworkChangedMessageListener = new CustomMessageListener(2000994) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Retry a pending load-more once the network is back.
            if ((customResponsedMessage instanceof NetWorkChangedMessage) && customResponsedMessage.getCmd() == 2000994 && NetworkUtil.isNetAvailable() && PhotoLiveListActivity.this.isLoadMorePending) {
                PhotoLiveListActivity.this.contentView.getFooterText().setText(2131692344);
                PhotoLiveListActivity.this.contentView.getProgressBar().setVisibility(View.VISIBLE);
                PhotoLiveListActivity.this.loadMore();
            }
        }
    };

    /**
     * initUI runs before initData because initData calls startLoading, which needs the content
     * view's root view; the listeners are registered after that first request goes out.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initUI();
        initData(bundle);
        registerListener(this.photoLiveListener);
        registerListener(this.mNetworkChangedMessageListener);
    }

    private void initUI() {
        this.contentView = new PhotoLiveListView(this);
        this.contentView.setPullRefreshListener((PullRefreshView.OnPullRefreshListener) this);
        this.contentView.setOnScrollToBottomListener(this.scrollListener);
        this.contentView.setCardClickListener((PhotoLiveCardView.OnPortraitClickListener) this);
        this.contentView.setCardActionListener((PhotoLiveCardView.OnDeleteClickListener) this);
    }

    /**
     * Sets up the model from the saved bundle when there is one, otherwise from the launching
     * intent, and wires the manage callback before the first page is requested.
     */
    private void initData(Bundle bundle) {
        this.dataModel = new PhotoLiveListModel();
        this.forumManageModel = new ForumManageModel(this);
        this.forumManageModel.setLoadDataCallBack(this.forumManageCallback);
        if (bundle == null) {
            Intent intent = getIntent();
            this.dataModel.initWithIntent(intent);
        } else {
            this.dataModel.initWithBundle(bundle);
        }
        startLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 23018 redraws the list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 23018:
                    this.contentView.getAdapter().notifyDataSetChanged();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reports every non-null result to the view as mode 0; only a successful command type 0 then
     * removes the row whose thread_id equals the parsed post id.
     */
    private void handleManageResult(ForumManageModel.ManageResult result) {
        if (result != null) {
            this.contentView.onLoadComplete(0, result.isSuccess, result.errorMsg, true);
            if (result.isSuccess && result.commandType == 0) {
                // Drop the deleted thread from the list.
                List<ZhiBoInfoTW> list = this.dataModel.getList();
                int size = list.size();
                boolean found = false;
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    } else if (NumberParser.toLong(result.mPostId, -1L) != list.get(i).thread_id.longValue()) {
                        i++;
                    } else {
                        found = true;
                        break;
                    }
                }
                // Removes at most the first match; with no match the view is still refreshed with
                // the unchanged list.
                if (found) {
                    list.remove(i);
                }
                this.contentView.replaceData(this.dataModel.getList());
                this.contentView.refreshAdapter();
            }
        }
    }

    /**
     * Shows the loading view and requests a page at the current offset, so a retry after a failed
     * first page asks for the same offset again.
     */
    private void startLoading() {
        showLoadingView(this.contentView.getRootView());
        this.dataModel.loadList(this.dataModel.getForumId(), this.dataModel.getOffset(), 20);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.contentView.onChangeSkinType(skinType);
    }

    /**
     * Ignores automatic refreshes; only a pull by the user sets isPullRefreshing and restarts from
     * the top.
     */
    @Override
    public void onListPullRefresh(boolean isAuto) {
        if (!isAuto) {
            this.isPullRefreshing = true;
            reset();
        }
    }

    /**
     * Setting page number to 0 makes the reply count as a first page, so old rows are cleared when
     * new rows arrive.
     */
    private void reset() {
        this.dataModel.setOffset(0);
        this.dataModel.setPageNum(0);
        this.contentView.getListView().startPullRefresh();
        this.dataModel.loadList(this.dataModel.getForumId(), this.dataModel.getOffset(), 20);
    }

    /**
     * Does nothing when the model reports no more data; otherwise it uses the offset the last
     * non-empty reply advanced.
     */
    private void loadMore() {
        if (this.dataModel.hasMore()) {
            this.dataModel.loadList(this.dataModel.getForumId(), this.dataModel.getOffset(), 20);
        }
    }

    private boolean isFirstPage() {
        return this.dataModel.getPageNum() == 0;
    }

    /**
     * Only a card tagged with PhotoLiveCardData opens the delete dialog; other tags are ignored.
     */
    @Override
    public void onDeleteClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof PhotoLiveCardData) {
            PhotoLiveCardData photoLiveCardData = (PhotoLiveCardData) tag;
            this.contentView.showDeletePostDialog(0, photoLiveCardData, 0, true, 1);
        }
    }

    /**
     * With no account, or an empty one, it dismisses the dialog and asks for login with request
     * code 11017. While the manage model is still loading, the click is dropped.
     */
    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        if (currentAccount != null && currentAccount.length() > 0) {
            if (!this.forumManageModel.isLoadingData()) {
                this.contentView.showLoading();
                if (dialog.getTag() instanceof SparseArray) {
                    // The tag keys 0 to 5 must match the tag stored with the delete dialog. Key 0
                    // fills two banAndDelete arguments, and key 4 becomes the first one.
                    SparseArray sparseArray = (SparseArray) dialog.getTag();
                    Long threadId = (Long) sparseArray.get(0);
                    int position = ((Integer) sparseArray.get(2)).intValue();
                    boolean selfDelete = ((Boolean) sparseArray.get(3)).booleanValue();
                    int deleteType = ((Integer) sparseArray.get(1)).intValue();
                    String forumName = (String) sparseArray.get(5);
                    long forumId = ((Long) sparseArray.get(4)).longValue();
                    String threadIdText = String.valueOf(threadId);
                    this.forumManageModel.banAndDelete(String.valueOf(forumId), forumName, threadIdText, threadIdText, deleteType, position, selfDelete);
                    return;
                }
                return;
            }
            return;
        }
        TbadkCoreApplication.getInst().login(getPageContext(), new CustomMessage(2002001, new LoginActivityConfig(getPageContext().getPageActivity(), getPageContext().getString(2131692372), true, 11017)));
    }

    /**
     * Opens the author's profile through command 2002003, but only for a card tagged with
     * PhotoLiveCardData that has a non-empty author id.
     */
    @Override
    public void onPortraitClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof PhotoLiveCardData) {
            PhotoLiveCardData photoLiveCardData = (PhotoLiveCardData) tag;
            if (!StringUtils.isNull(photoLiveCardData.getAuthorId())) {
                sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(getPageContext().getPageActivity(), photoLiveCardData.getAuthorId(), null)));
            }
        }
    }

    /**
     * Undoes the error state the list listener sets: it hides the retry view, shows the list again
     * and reloads from the current offset.
     */
    protected void onNetRefreshButtonClicked() {
        hideNetRefreshView(this.contentView.getRootView());
        this.contentView.getListView().setVisibility(View.VISIBLE);
        showLoadingView(this.contentView.getRootView(), true);
        startLoading();
    }
}
