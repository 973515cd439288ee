// Stand-in for the host's PbModel: loads the pages of a thread from the server stand-in (cmd
// 302001, params kz/pn/pid/floor, JSON answer read by PbPageData) and tells its LoadCallback.
// Update types: 3 first load, 1 next page, 2 pull (page before), 4 jump to a floor.
package com.baidu.tieba.pb.pb.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.baseEditMark.MarkData;
import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.tbadkCore.data.PostData;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import server.LocalServer;

public class PbModel extends BdBaseModel<BaseActivity> {
    public static final int CMD_PB_PAGE = 302001;
    protected final BaseActivity activity;
    protected PbPageData mPbData;
    protected int mThreadType;
    protected String mThreadId;
    private String postId;
    private boolean fromMark;
    private String from;
    private boolean marked;
    private String pendingReplyId;
    private boolean loading;
    private LoadCallback callback;
    private PbOperateModel operateModel;

    public PbModel(BaseActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
    }

    public void initWithIntent(Intent intent) {
        this.mThreadId = intent.getStringExtra("thread_id");
        this.postId = intent.getStringExtra("post_id");
        this.fromMark = intent.getBooleanExtra("from_mark", false);
        this.from = intent.getStringExtra("from");
    }

    public void initWithBundle(Bundle bundle) {
        this.mThreadId = bundle.getString("thread_id");
        this.postId = bundle.getString("post_id");
        this.fromMark = bundle.getBoolean("from_mark", false);
        this.from = bundle.getString("from");
    }

    public void saveState(Bundle bundle) {
        bundle.putString("thread_id", this.mThreadId);
        bundle.putString("post_id", this.postId);
        bundle.putBoolean("from_mark", this.fromMark);
        bundle.putString("from", this.from);
    }

    public void setPbCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void setIsShowImages(boolean show) {
    }

    public boolean loadPbData() {
        return loadPage(3);
    }

    /** A pull loads the page before the first one shown, or the first page again. */
    public boolean loadMorePosts(boolean pullDown) {
        return loadPage(pullDown ? 2 : 1);
    }

    public void jumpToFloor(int floor) {
        request(4, floor);
    }

    public boolean loadPage(int updateType) {
        return request(updateType, 0);
    }

    private boolean request(int updateType, int floor) {
        if (this.mThreadId == null || this.loading) {
            return false;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("kz", this.mThreadId);
        int page = 1;
        if (this.mPbData != null && updateType == 1) {
            page = this.mPbData.getPageInfo().getCurrentPage() + 1;
        } else if (this.mPbData != null && updateType == 2) {
            page = Math.max(1, this.mPbData.getPageInfo().getCurrentPage() - 1);
        }
        params.put("pn", page);
        if (updateType == 3 && this.postId != null) {
            params.put("pid", this.postId);
        }
        if (floor > 0) {
            params.put("floor", floor);
        }
        this.loading = true;
        byte[] answer = LocalServer.answer(CMD_PB_PAGE, params);
        new Handler(Looper.getMainLooper()).post(() -> onAnswer(updateType, answer));
        return true;
    }

    private void onAnswer(int updateType, byte[] answer) {
        this.loading = false;
        PbPageData page = null;
        String error = "网络不给力";
        int errorCode = -1;
        try {
            if (answer != null) {
                JSONObject json = new JSONObject(new String(answer, StandardCharsets.UTF_8));
                errorCode = json.optInt("error_code");
                error = json.optString("error_msg", null);
                page = errorCode == 0 ? PbPageData.parse(json) : null;
            }
        } catch (Exception e) {
            error = e.getMessage();
        }
        if (page == null) {
            if (this.callback != null) {
                this.callback.onPbLoaded(false, errorCode, updateType, 0, this.mPbData, error, 1);
            }
            return;
        }
        if (updateType == 1 && this.mPbData != null) {
            mergePostList(page, this.mPbData.getPostList());
            page.getPostList().clear();
            page.getPostList().addAll(this.mPbData.getPostList());
        }
        this.mPbData = page;
        this.marked = page.isMarked();
        onPbDataLoaded(page);
        if (this.callback != null) {
            this.callback.onPbDataReady(page);
            this.callback.onPbLoaded(true, 0, updateType, updateType == 1 ? -1 : 0, page, null, 0);
        }
    }

    /** Appends a next page to the shown floors. */
    protected void mergePostList(PbPageData pbPageData, ArrayList<PostData> shown) {
        shown.addAll(pbPageData.getPostList());
    }

    protected void onPbDataLoaded(PbPageData pbPageData) {
    }

    public PbPageData getPbData() {
        return this.mPbData;
    }

    public String getThreadId() {
        return this.mThreadId;
    }

    public String getPostId() {
        return this.postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public boolean getIsFromMark() {
        return this.fromMark;
    }

    public String getLiveRoomId() {
        return this.mThreadId;
    }

    public boolean hasPendingLoad() {
        return this.loading;
    }

    public boolean isLoadingData() {
        return this.loading;
    }

    public boolean isFirstPage() {
        return this.mPbData == null || this.mPbData.getPageInfo().getCurrentPage() <= 1;
    }

    public PbPageData.PageInfo getPageInfo() {
        return this.mPbData == null ? null : this.mPbData.getPageInfo();
    }

    public boolean isSequence() {
        return true;
    }

    public boolean getHostMode() {
        return false;
    }

    public ForumData getForumInfo() {
        return this.mPbData == null ? null : this.mPbData.getForum();
    }

    public int getImageSource() {
        return 0;
    }

    public String getAuthorName() {
        return this.mPbData == null ? null : this.mPbData.getThread().getAuthor().getName_show();
    }

    public String getAuthorPortrait() {
        return this.mPbData == null ? null : this.mPbData.getThread().getAuthor().getPortrait();
    }

    public int getReplyNumInfo() {
        return this.mPbData == null ? 0 : this.mPbData.getThread().getReplyCount();
    }

    /** The viewer's manager flag, from the post page. */
    public int getManageFlag() {
        return this.mPbData == null ? 0 : this.mPbData.getUserData().getIsManager();
    }

    public PbOperateModel getOperateModel() {
        if (this.operateModel == null) {
            this.operateModel = new PbOperateModel(this.activity, this);
        }
        return this.operateModel;
    }

    public boolean isMarked() {
        return this.marked;
    }

    public void setMarkState(boolean marked) {
        this.marked = marked;
    }

    public String getMarkedPostId() {
        return this.marked ? this.postId : null;
    }

    public MarkData getMarkData() {
        return this.marked ? createMarkData(null) : null;
    }

    public MarkData createMarkData(PostData post) {
        MarkData markData = new MarkData();
        markData.setPostId(post != null ? post.getId() : this.postId);
        return markData;
    }

    public String getPendingReplyId() {
        return this.pendingReplyId;
    }

    public void setPendingReplyId(String replyId) {
        this.pendingReplyId = replyId;
    }

    /** Ends a pending write; the pending reply id stays for the local copy of the reply. */
    public void clearPendingState() {
        this.loading = false;
    }

    /** A page opened from the forum's live list hands its result back to that list. */
    public boolean shouldReturnToCaller() {
        return "from_frs".equals(this.from);
    }

    public boolean isWritePending() {
        return false;
    }

    public boolean isLevelUpPending() {
        return false;
    }

    public boolean isNewLive() {
        return false;
    }

    public void resetRemindState() {
    }

    public void destory() {
        this.callback = null;
    }

    @Override
    protected boolean LoadData() {
        return loadPbData();
    }

    @Override
    public boolean cancelLoadData() {
        this.loading = false;
        return true;
    }

    protected String findAnchorPostId(PbPageData data) {
        return data.getThread().getAuthor().getUserId();
    }

    protected String findLastFloorId(PbPageData data) {
        ArrayList<PostData> posts = data.getPostList();
        return posts.isEmpty() ? null : posts.get(posts.size() - 1).getId();
    }

    protected String findLastFloorIdGuest(PbPageData data) {
        return findLastFloorId(data);
    }

    public interface LoadCallback {
        void onPbDataReady(PbPageData data);

        void onLoadStatistics(int cmd, boolean success, ResponsedMessage<?> responsedMessage, boolean isFromCache, long cost);

        void onPbLoaded(boolean success, int errorCode, int updateType, int scrollPosition, PbPageData pbData, String errorMsg, int source);
    }
}
