/*
 * Shows the current account's photo-live mute list as a paged list and lets the user remove
 * entries from it. onCreate runs initData, initUI and startLoading in that order: the model is
 * built from the intent or saved bundle, the views are wired, and page 1 is requested.
 * blackListListener appends each returned page to the adapter and advances the model's start and
 * pageNum, and scrolling to the bottom asks for the next page while the adapter reports more. A
 * row button sends a delete request, and deleteListener removes those ids from the adapter and
 * lowers the model's total, which finishActivity hands back to the caller.
 */
package com.baidu.tieba.photolive.blacklist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.List;

@SuppressLint({"ResourceAsColor"})
public class BlackMembersListActivity extends BaseActivity<BlackMembersListActivity> implements AbsListView.OnScrollListener, BdListView.OnScrollToBottomListener {
    // Shared paging state: pageNum stays 0 until a page has been accepted, which isFirstPage
    // relies on, and totalCount is what the caller finally receives.
    private LiveBlackMembersListModel model;
    private BlackMembersView pageView;
    private boolean shouldShowGuide;
    // The two command ids match the HTTP task and the socket task that BlackMembersListStatic
    // registers for the query, so one handler serves both transports.
    private final NetMessageListener blackListListener = new NetMessageListener(1004102, 303028) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            BlackMembersPageData liveBlackMembersListData;
            // Runs before any branch, undoing startLoading's loading view and hidden list whatever
            // the outcome.
            BlackMembersListActivity.this.hideLoadingView(BlackMembersListActivity.this.pageView.getContentLayout());
            if (BlackMembersListActivity.this.pageView.getBlackListParent() != null) {
                BlackMembersListActivity.this.pageView.getBlackListParent().setVisibility(View.VISIBLE);
            }
            // A null response only shows the generic toast; buttons and list are left as they
            // were.
            if (responsedMessage == null) {
                BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(2131692583));
            } else if (responsedMessage.hasError()) {
                // Errors change the screen only for the first page; a failed later page keeps the
                // rows already shown and the buttons enabled.
                if (BlackMembersListActivity.this.isFirstPage()) {
                    BlackMembersListActivity.this.setButtonsEnabled(false);
                    if (!StringUtils.isNull(responsedMessage.getErrorString())) {
                        // The error text is built from the server message and code only when a
                        // message exists; otherwise the plain empty view is shown.
                        String errorText = BlackMembersListActivity.this.getPageContext().getResources().getString(2131692582, responsedMessage.getErrorString(), Integer.valueOf(responsedMessage.getError()));
                        BlackMembersListActivity.this.pageView.showNoDataWithText(true, false, errorText);
                        return;
                    }
                    BlackMembersListActivity.this.showEmptyView(false);
                }
            } else {
                // Both response classes carry the same page data, so the rest of the handler does
                // not care which transport answered.
                if (responsedMessage instanceof ResponsePhotoLiveBlackMembersSocketMessage) {
                    liveBlackMembersListData = ((ResponsePhotoLiveBlackMembersSocketMessage) responsedMessage).getLiveBlackMembersListData();
                } else {
                    liveBlackMembersListData = responsedMessage instanceof ResponsePhotoLiveBlackMembersHttpMessage ? ((ResponsePhotoLiveBlackMembersHttpMessage) responsedMessage).getLiveBlackMembersListData() : null;
                }
                if (liveBlackMembersListData != null) {
                    List<UserData> userList = liveBlackMembersListData.getUserList();
                    // A null user list leaves hasMore, the total and the counters untouched.
                    if (userList != null) {
                        BlackMembersListActivity.this.pageView.getAdapter().setHasMore(liveBlackMembersListData.isHasMore());
                        BlackMembersListActivity.this.model.setTotalCount(liveBlackMembersListData.getTotalCount());
                        // A later page, or a first page with more to follow, is appended and
                        // advances the counters; e.g. a first page of 20 with has_more set moves
                        // start from 0 to 20 and pageNum from 0 to 1. A first page that is also
                        // the last shows the empty view if it has no users, otherwise it is
                        // appended and marked complete without advancing the counters.
                        if (!BlackMembersListActivity.this.isFirstPage() || liveBlackMembersListData.isHasMore()) {
                            BlackMembersListActivity.this.setButtonsEnabled(true);
                            BlackMembersListActivity.this.pageView.getAdapter().setLoadComplete(false);
                            // start counts rows received so far and pageNum is the last page
                            // accepted, so the next request asks for pageNum + 1.
                            BlackMembersListActivity.this.model.setStart(BlackMembersListActivity.this.model.getStart() + userList.size());
                            BlackMembersListActivity.this.model.setPageNum(BlackMembersListActivity.this.model.getPageNum() + 1);
                            BlackMembersListActivity.this.pageView.getAdapter().addUsers(userList);
                            BlackMembersListActivity.this.pageView.refreshList();
                        } else if (userList.size() == 0) {
                            BlackMembersListActivity.this.setButtonsEnabled(false);
                            BlackMembersListActivity.this.showEmptyView(true);
                        } else {
                            BlackMembersListActivity.this.setButtonsEnabled(true);
                            BlackMembersListActivity.this.pageView.getAdapter().setLoadComplete(true);
                            BlackMembersListActivity.this.pageView.getAdapter().addUsers(userList);
                            BlackMembersListActivity.this.pageView.refreshList();
                        }
                    }
                } else {
                    // Reached when no page data was decoded, for example when the response had no
                    // error block or no user list.
                    BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(2131692583));
                    if (BlackMembersListActivity.this.isFirstPage()) {
                        BlackMembersListActivity.this.showEmptyView(false);
                        BlackMembersListActivity.this.setButtonsEnabled(false);
                    }
                }
            }
        }
    };
    // Handles the result of a row's delete request on the delete command registered in
    // BlackMembersListStatic.
    private final HttpMessageListener deleteListener = new HttpMessageListener(1004104) {
        @Override
        public void onMessage(HttpResponsedMessage httpResponsedMessage) {
            // Closes the dialog opened by the row button click before any branch, so it is gone
            // whatever the result.
            BlackMembersListActivity.this.dismissLoadingDialog();
            if (httpResponsedMessage == null) {
                BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(2131692583));
            } else if (httpResponsedMessage.getCmd() == 1004104) {
                if (httpResponsedMessage instanceof ResponsePhotoLiveDelBlackMembersHttpMessage) {
                    ResponsePhotoLiveDelBlackMembersHttpMessage responsePhotoLiveDelBlackMembersHttpMessage = (ResponsePhotoLiveDelBlackMembersHttpMessage) httpResponsedMessage;
                    // A framework error or a positive server code counts as failure; the server's
                    // own message is shown only when the code is positive and the message is
                    // non-empty.
                    if (responsePhotoLiveDelBlackMembersHttpMessage.hasError() || responsePhotoLiveDelBlackMembersHttpMessage.getError() > 0) {
                        if (responsePhotoLiveDelBlackMembersHttpMessage.getError() > 0 && !TextUtils.isEmpty(responsePhotoLiveDelBlackMembersHttpMessage.getErrorString())) {
                            BlackMembersListActivity.this.showToast(responsePhotoLiveDelBlackMembersHttpMessage.getErrorString());
                        } else {
                            BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(2131692583));
                        }
                    } else {
                        // Which users to remove is read back from the original request, because
                        // the delete response decodes no body.
                        Message<?> orginalMessage = httpResponsedMessage.getOrginalMessage();
                        if (orginalMessage instanceof RequestPhotoLiveDelBlackMembersMessage) {
                            RequestPhotoLiveDelBlackMembersMessage requestPhotoLiveDelBlackMembersMessage = (RequestPhotoLiveDelBlackMembersMessage) orginalMessage;
                            // The id string may hold several comma-separated ids; the total drops
                            // only for ids the adapter actually removed, so ids not on screen
                            // leave the count alone.
                            String[] userIds = requestPhotoLiveDelBlackMembersMessage.getUserId().split(",");
                            if (userIds.length > 0) {
                                for (String userId : userIds) {
                                    if (BlackMembersListActivity.this.pageView.getAdapter().removeUser(userId)) {
                                        BlackMembersListActivity.this.model.setTotalCount(BlackMembersListActivity.this.model.getTotalCount() - 1);
                                    }
                                }
                                BlackMembersListActivity.this.pageView.getAdapter().notifyDataSetChanged();
                                // When the last row goes, the screen leaves edit mode: with a user
                                // count of 0, switchEditMode always takes its leave path and
                                // resets the header text, icon and selector.
                                if (BlackMembersListActivity.this.pageView.getAdapter() != null && BlackMembersListActivity.this.pageView.getAdapter().getUserCount() == 0) {
                                    BlackMembersListActivity.this.showEmptyView(true);
                                    BlackMembersListActivity.this.switchEditMode(BlackMembersListActivity.this.pageView.getRightText());
                                    BlackMembersListActivity.this.pageView.getAdapter().setEditMode(false);
                                    BlackMembersListActivity.this.setButtonsEnabled(false);
                                }
                            }
                            // The success toast is prefixed with the user name when the request
                            // carried one.
                            String userName = requestPhotoLiveDelBlackMembersMessage.getUserName();
                            if (!TextUtils.isEmpty(userName)) {
                                BlackMembersListActivity.this.showToast(userName + BlackMembersListActivity.this.getPageContext().getString(R.string.live_black_members_unset_success));
                            } else {
                                BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(R.string.live_black_members_unset_success));
                            }
                        }
                    }
                } else {
                    // Any other response class for this command gets the generic toast.
                    BlackMembersListActivity.this.showToast(BlackMembersListActivity.this.getPageContext().getString(2131692583));
                }
            }
        }
    };

    // A non-null bundle means the activity is being recreated, so state comes from the saved
    // bundle rather than the launch intent. Listeners are registered only in photo-live mode; in
    // any other mode no responses are handled and startLoading sends no request.
    public void initData(Bundle bundle) {
        this.model = new LiveBlackMembersListModel(this);
        if (bundle == null) {
            this.model.initWithIntent(getIntent());
        } else {
            this.model.initWithBundle(bundle);
        }
        if (this.model.isFromPhotoLive()) {
            registerListener(this.blackListListener);
            registerListener(this.deleteListener);
        }
        // Reads a per-account preference flag through the model.
        this.shouldShowGuide = this.model.isGuideShown();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.pageView.onChangeSkinType(skinType);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData(bundle);
        initUI();
        startLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the group id and the mode flag are saved, so after recreation the counters and
        // total start at zero and page 1 is fetched again.
        this.model.saveInstance(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public LiveBlackMembersListModel getModel() {
        return this.model;
    }

    private void initUI() {
        this.pageView = new BlackMembersView(this);
        BdListView listView = this.pageView.getListView();
        listView.setOnScrollListener(this);
        listView.setOnSrollToBottomListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping a row opens that user's profile through a CustomMessage carrying a
                // PersonInfoActivityConfig, but only outside edit mode.
                if (!BlackMembersListActivity.this.pageView.getAdapter().isEditMode()) {
                    Object item = BlackMembersListActivity.this.pageView.getAdapter().getItem(position);
                    if (item instanceof UserData) {
                        UserData userData = (UserData) item;
                        MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(BlackMembersListActivity.this.getPageContext().getPageActivity(), userData.getUserId(), userData.getUserName())));
                    }
                }
            }
        });
        this.pageView.getAdapter().setButtonClickListener(new BlackMembersAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(Button button) {
                // The button's tag carries the row's UserData; the loading dialog shown here is
                // closed by deleteListener when the response arrives.
                Object tag = button.getTag();
                if (tag instanceof UserData) {
                    UserData userData = (UserData) tag;
                    BlackMembersListActivity.this.showLoadingDialog(BlackMembersListActivity.this.getPageContext().getString(2131692347), null);
                    if (BlackMembersListActivity.this.model.isFromPhotoLive()) {
                        BlackMembersListActivity.this.model.requestDeleteMember(userData.getUserId(), userData.getUserName());
                    }
                }
            }
        });
        // Photo-live mode never shows the add-to-list layout.
        if (this.model.isFromPhotoLive()) {
            this.pageView.getAddBlackLayout().setVisibility(View.GONE);
        }
    }

    // Hides the list behind a loading view until blackListListener answers, then requests page
    // pageNum + 1 with 20 rows; with fresh counters that is page 1.
    private void startLoading() {
        showLoadingView(this.pageView.getContentLayout());
        if (this.pageView.getBlackListParent() != null) {
            this.pageView.getBlackListParent().setVisibility(View.GONE);
        }
        if (this.model.isFromPhotoLive()) {
            this.model.requestBlackMembers(TbadkCoreApplication.getCurrentAccount(), this.model.getPageNum() + 1, 20);
        }
    }

    private boolean isFirstPage() {
        return this.model.getPageNum() == 0;
    }

    // Gated by the adapter's hasMore flag, which blackListListener sets from the last page it
    // accepted.
    private void loadNextPage() {
        if (this.pageView.getAdapter().isHasMore()) {
            if (this.model.isFromPhotoLive()) {
                this.model.requestBlackMembers(TbadkCoreApplication.getCurrentAccount(), this.model.getPageNum() + 1, 20);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    // Each header control is toggled only if the view provides it.
    private void setButtonsEnabled(boolean enabled) {
        if (this.pageView.getRightView() != null) {
            this.pageView.getRightView().setEnabled(enabled);
        }
        if (this.pageView.getRightText() != null) {
            this.pageView.getRightText().setEnabled(enabled);
        }
    }

    private void dismissLoadingDialog() {
        closeLoadingDialog();
    }

    private void showEmptyView(boolean refreshing) {
        this.pageView.showNoData(true, refreshing);
    }

    @Override
    public void onScrollToBottom() {
        loadNextPage();
    }

    @Override
    public void onClick(View view) {
        if (view == this.pageView.getRightView()) {
            switchEditMode(this.pageView.getRightText());
        } else if (view == this.pageView.getBackButton()) {
            finishActivity();
        } else if (view == this.pageView.getRelationText()) {
            onEditClick();
        }
    }

    public void onEditClick() {
        switchEditMode(this.pageView.getRightText());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            // Back goes through finishActivity so the caller receives
            // the updated total.
            case KeyEvent.KEYCODE_BACK:
                finishActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }

    // Always returns RESULT_OK with the model's current total under "total", so deletions made
    // here reach the caller.
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("total", this.model.getTotalCount());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 23012 the list is reloaded from scratch: counters reset, adapter cleared,
        // empty view hidden, then page 1 is fetched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23012:
                    this.model.setStart(0);
                    this.model.setPageNum(0);
                    this.pageView.getAdapter().reset();
                    this.pageView.showNoData(false, false);
                    BlackMembersAdapter adapter = this.pageView.getAdapter();
                    if (adapter != null) {
                        // Setting edit mode first forces switchEditMode into its leave path
                        // whatever the user count, so the header text, icon and selector are
                        // restored.
                        adapter.setEditMode(true);
                        switchEditMode(this.pageView.getRightText());
                        adapter.setEditMode(false);
                    }
                    startLoading();
                    return;
                default:
                    return;
            }
        }
    }

    // Toggles the list between browsing and edit mode; edit mode is only entered when there are users.
    private void switchEditMode(TextView textView) {
        BlackMembersAdapter adapter = this.pageView.getAdapter();
        if (adapter != null && textView != null) {
            // The leave path also runs when the list is empty even if edit mode is off, which lets
            // callers use this method to reset the header.
            if (adapter.isEditMode() || adapter.getUserCount() <= 0) {
                adapter.setEditMode(false);
                textView.setText(2131692406);
                DrawableHelper.setViewDrawable(textView, 2131428580, 1);
                adapter.notifyDataSetChanged();
                // The add-to-list layout comes back only outside photo-live mode.
                if (this.pageView.getAddBlackLayout() != null && !this.model.isFromPhotoLive()) {
                    this.pageView.getAddBlackLayout().setVisibility(View.VISIBLE);
                }
                this.pageView.getListView().setSelector(R.drawable.live_list_item_bg);
                return;
            }
            // Entering edit mode hides the add-to-list layout and swaps the list selector;
            // notifyDataSetChanged rebinds the rows under the new mode.
            adapter.setEditMode(true);
            textView.setText(2131691069);
            DrawableHelper.setViewDrawable(textView, 2131428027, 1);
            adapter.notifyDataSetChanged();
            if (this.pageView.getAddBlackLayout() != null) {
                this.pageView.getAddBlackLayout().setVisibility(View.GONE);
            }
            this.pageView.getListView().setSelector(2131427524);
        }
    }
}
