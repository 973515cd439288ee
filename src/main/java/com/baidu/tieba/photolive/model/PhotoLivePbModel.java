/*
 * Extends the post-page model for a photo-live thread. Each time a page of data loads, it stores
 * the anchor id and the two last-floor ids. It maps floor numbers to posts, ids and list indexes
 * within the loaded post list. mergePostList splices a newly loaded page onto the posts already
 * shown, trimming the overlap by floor number. It also sends live-config, last-floor query and
 * remind requests through the inherited sendMessage. It saves list scroll state and records
 * reading history both as a dispatched HistoryMessage and in the application's photo-live read
 * history. Several getters return 0, null or -1 when no data is loaded.
 */
package com.baidu.tieba.photolive.model;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.convert.ConvertUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.message.HistoryMessage;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.pb.main.PbListStateCache;
import com.baidu.tieba.pb.pb.main.PbModel;
import com.baidu.tieba.photolive.message.QueryLastFloorUpdateGuestRequestMessage;
import com.baidu.tieba.photolive.message.QueryLivePostConfigRequestMessage;
import com.baidu.tieba.photolive.message.RemindLastFloorUpdateRequestMessage;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoLivePbModel extends PbModel {
    public static final String KEY_IS_FIRST_IN = "is_first_in";
    public static int CHANGE_TO_OLD_THREAD = 2;
    public static int CHANGE_TO_OLD_THREAD_TARGET = 3;
    public static final int THREAD_TYPE = 33;
    private boolean mFromWriteTarget = false;
    private boolean mFromWrite = false;
    private String mAnchorUserId;
    private String mLastFloorId;
    private String mLastFloorIdGuest;
    private boolean mIsFirstIn;

    public PhotoLivePbModel(PhotoLiveActivity photoLiveActivity) {
        super(photoLiveActivity);
        setIsShowImages(true);
    }

    @Override
    public void initWithIntent(Intent intent) {
        super.initWithIntent(intent);
        this.mFromWriteTarget = intent.getBooleanExtra("from_write_target", false);
        this.mFromWrite = intent.getBooleanExtra("from_write", false);
        this.mIsFirstIn = intent.getBooleanExtra("is_first_in", false);
    }

    @Override
    public void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        // A restored page always reports false from isNewLive, whatever the original launch intent
        // carried in is_first_in.
        this.mIsFirstIn = false;
    }

    @Override
    public boolean isNewLive() {
        return this.mIsFirstIn;
    }

    public boolean getFromWrite() {
        return this.mFromWrite;
    }

    public boolean getFromWriteTarget() {
        return this.mFromWriteTarget;
    }

    @Override
    protected void onPbDataLoaded(PbPageData pbPageData) {
        // Null data is dropped entirely: the stored ids keep their previous values and the parent
        // handler is not called. The ids are stored before calling the parent, so they are already
        // current when the parent handles the page.
        if (pbPageData != null) {
            this.mAnchorUserId = findAnchorPostId(pbPageData);
            this.mLastFloorId = findLastFloorId(pbPageData);
            this.mLastFloorIdGuest = findLastFloorIdGuest(pbPageData);
            super.onPbDataLoaded(pbPageData);
        }
    }

    protected void handlePbData(PbPageData pbPageData) {
    }

    public void initAnchorUserId(PbPageData pbPageData) {
        // Only fills the anchor id when none is stored yet, so a value already set by
        // onPbDataLoaded is never overwritten here.
        if (this.mAnchorUserId == null) {
            this.mAnchorUserId = findAnchorPostId(pbPageData);
        }
    }

    public String getAnchorUserId() {
        return this.mAnchorUserId;
    }

    public void sendLivePostConfigRequest() {
        QueryLivePostConfigRequestMessage queryLivePostConfigRequestMessage = new QueryLivePostConfigRequestMessage();
        // The account string is parsed with 0 as fallback, so a missing or non-numeric account
        // sends no request at all.
        long userId = ConvertUtils.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        if (userId != 0) {
            queryLivePostConfigRequestMessage.userId = userId;
            sendMessage(queryLivePostConfigRequestMessage);
        }
    }

    public void sendQueryLastFloorUpdate(long threadId) {
        QueryLastFloorUpdateGuestRequestMessage queryLastFloorUpdateGuestRequestMessage = new QueryLastFloorUpdateGuestRequestMessage(107169);
        queryLastFloorUpdateGuestRequestMessage.threadId = threadId;
        sendMessage(queryLastFloorUpdateGuestRequestMessage);
    }

    public void sendRemindLastFloorUpdate(long threadId) {
        RemindLastFloorUpdateRequestMessage remindLastFloorUpdateRequestMessage = new RemindLastFloorUpdateRequestMessage(107168);
        remindLastFloorUpdateRequestMessage.threadId = threadId;
        sendMessage(remindLastFloorUpdateRequestMessage);
    }

    public PostData getPostByIndex(int index) {
        // Indexes the loaded list by position, unlike the floor lookups below, which match on each
        // post's floor number. Index 0 is the first loaded post, which need not be floor 1 when
        // the list starts mid-thread.
        if (index < 0 || index >= this.mPbData.getPostList().size()) {
            return null;
        }
        return this.mPbData.getPostList().get(index);
    }

    public PostData getPostByFloor(int floorNum) {
        // Negative floors give null at once; otherwise the first post with that floor number is
        // returned, or null if none matches.
        if (floorNum >= 0) {
            Iterator<PostData> it = this.mPbData.getPostList().iterator();
            while (it.hasNext()) {
                PostData next = it.next();
                if (next.getFloorNum() == floorNum) {
                    return next;
                }
            }
            return null;
        }
        return null;
    }

    public ArrayList<PostData> getSubPostsByFloor(int floorNum) {
        ArrayList<PostData> subPosts = null;
        // Unlike getPostByFloor, the scan does not stop at a match. With duplicate floor numbers,
        // the sub-posts of the last matching post are returned. No match, a negative floor or
        // missing data gives null.
        if (floorNum >= 0 && this.mPbData != null && this.mPbData.getPostList() != null) {
            ArrayList<PostData> matchedSubPosts = null;
            Iterator<PostData> it = this.mPbData.getPostList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PostData next = it.next();
                matchedSubPosts = next.getFloorNum() == floorNum ? next.getSubPosts() : matchedSubPosts;
            }
            subPosts = matchedSubPosts;
        }
        return subPosts;
    }

    public String getPostIdByFloor(int floorNum) {
        // Returns the id of the first post at that floor. recordThreadHistory uses it as the
        // starting post when it records a thread for the first time.
        if (floorNum >= 0 && this.mPbData != null && this.mPbData.getPostList() != null) {
            Iterator<PostData> it = this.mPbData.getPostList().iterator();
            while (it.hasNext()) {
                PostData next = it.next();
                if (next.getFloorNum() == floorNum) {
                    return next.getId();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public void setThreadType(int threadType) {
        this.mThreadType = threadType;
    }

    protected int getPageType() {
        return 1004;
    }

    public boolean isSupportFloor() {
        return true;
    }

    public String getForumId() {
        if (this.mPbData == null || this.mPbData.getForum() == null) {
            return null;
        }
        return this.mPbData.getForum().getId();
    }

    public ThreadData getThreadData() {
        if (this.mPbData != null) {
            return this.mPbData.getThread();
        }
        return null;
    }

    public int getIndexByFloor(int floorNum) {
        // Returns the list index of the first post with floor floorNum, or -1.
        if (this.mPbData == null || this.mPbData.getPostList() == null || this.mPbData.getPostList().isEmpty()) {
            return -1;
        }
        int index = 0;
        while (true) {
            if (index >= this.mPbData.getPostList().size()) {
                return -1;
            }
            if (this.mPbData.getPostList().get(index).getFloorNum() != floorNum) {
                index++;
            } else {
                return index;
            }
        }
    }

    public boolean isDataReady(boolean z) {
        // Ready only when a thread id and data are both present and loadPage(1) returns true.
        // Short-circuiting means loadPage is not called when either is missing.
        return (this.mThreadId == null || this.mPbData == null || !loadPage(1)) ? false : true;
    }

    public String getLastFloorId() {
        return this.mLastFloorId;
    }

    public String getLastFloorIdGuest() {
        return this.mLastFloorIdGuest;
    }

    protected void mergePostList(PbPageData pbPageData, ArrayList<PostData> shownPosts) {
        // Changes the caller's shownPosts list in place; a null or empty page leaves it unchanged.
        if (pbPageData != null && shownPosts != null) {
            ArrayList<PostData> postList = pbPageData.getPostList();
            if (postList != null && !postList.isEmpty()) {
                // Nothing is shown yet, so the page becomes the whole list.
                if (shownPosts.isEmpty()) {
                    shownPosts.addAll(postList);
                    return;
                }
                PostData postData = postList.get(0);
                // The page starts with the same post id as the shown list, so it restarts from the
                // top. The list is replaced rather than appended to.
                if (postData.getId().equals(shownPosts.get(0).getId())) {
                    shownPosts.clear();
                    shownPosts.addAll(postList);
                    return;
                }
                // Drop the tail that overlaps with the newly loaded floors before appending
                int floorNum = postData.getFloorNum();
                // Walking back from the end, every shown post whose floor is at or above the
                // page's first floor is removed, stopping at the first lower floor. Example: shown
                // floors 1 to 20 and a page starting at floor 18 removes 20, 19 and 18, then
                // appends the page, so floors 18 onward come from the new data.
                for (int index = shownPosts.size() - 1; index >= 0 && floorNum <= shownPosts.get(index).getFloorNum(); index--) {
                    shownPosts.remove(index);
                }
                shownPosts.addAll(postList);
            }
        }
    }

    public void saveListPosition(BdListView bdListView) {
        // A null list view clears the cached state instead of saving it.
        if (bdListView == null) {
            PbListStateCache.getInstance().reset();
            return;
        }
        PbPageData pbData = getPbData();
        if (pbData != null && pbData.getUserData() != null) {
            // Before caching, the user data's bubble image URL is replaced with the application's
            // default bubble.
            pbData.getUserData().setBimg_url(TbadkCoreApplication.getInst().getDefaultBubble());
        }
        // The cache gets the data, the list view's scroll state and the current sequence and
        // host-only modes; the last argument is passed as false.
        PbListStateCache.getInstance().save(pbData, bdListView.onSaveInstanceState(), isSequence(), getHostMode(), false);
    }

    public void recordThreadHistory(BaseActivity baseActivity, int postIndex, int floorNum) {
        // Nothing is recorded without loaded data. With data, two records are kept: a
        // HistoryMessage dispatched through MessageManager and the application's photo-live read
        // history, keyed by thread id.
        if (getPbData() != null) {
            HistoryMessage historyMessage = new HistoryMessage();
            historyMessage.Activity = baseActivity;
            historyMessage.threadId = getPbData().getThread().getId();
            historyMessage.forumName = getPbData().getForum().getName();
            historyMessage.threadName = getPbData().getThread().getTitle();
            historyMessage.threadType = THREAD_TYPE;
            List<PostData> postList = getPbData().getPostList();
            String postId = null;
            // postID is set only when postIndex falls within the post list; otherwise the message
            // is dispatched without it.
            if (postList != null && postIndex >= 0 && postIndex < postList.size()) {
                historyMessage.postID = postList.get(postIndex).getId();
                postId = postList.get(postIndex).getId();
            }
            historyMessage.isHostOnly = getHostMode();
            historyMessage.isSquence = isSequence();
            MessageManager.getInstance().dispatchResponsedMessage(historyMessage);
            String id = getPbData().getThread().getId();
            ReadThreadHistory photoLiveReadThreadHistory = TbadkCoreApplication.getInst().getPhotoLiveReadThreadHistory();
            // postIndex indexes the post list, while floorNum is a floor number; they are resolved
            // differently.
            String postIdByFloor = getPostIdByFloor(floorNum);
            if (photoLiveReadThreadHistory != null) {
                // On the first visit the thread is recorded with the post at floor floorNum as its
                // start, and the last-read post is not touched.
                if (!photoLiveReadThreadHistory.containsThread(id)) {
                    photoLiveReadThreadHistory.addThread(id);
                    photoLiveReadThreadHistory.setInitialPostId(id, postIdByFloor);
                    return;
                }
                // The stored last-read value is converted to a string, so the comparison with the
                // post id is by text.
                String lastReadPostId = String.valueOf(photoLiveReadThreadHistory.getLastReadPost(id));
                // When postIndex is out of range, postId stays null and the last-read post is kept.
                if (postId != null && !lastReadPostId.equals(postId)) {
                    photoLiveReadThreadHistory.updatePostId(id, postId);
                }
            }
        }
    }

    public boolean hasPostCount() {
        return getPostCount() > 0;
    }

    public int getPostCount() {
        // Uses the post total from the page data, not the size of the loaded post list.
        if (this.mPbData == null) {
            return 0;
        }
        return this.mPbData.getPostTotal();
    }

    public boolean isLastPageLoaded() {
        // Missing page info counts as fully loaded, as does a has-more flag of 0.
        return getPageInfo() == null || getPageInfo().getHasMore() == 0;
    }

    public boolean isFirstFloorLoaded(PbPageData pbPageData) {
        if (pbPageData == null) {
            return false;
        }
        ArrayList<PostData> postList = pbPageData.getPostList();
        if (postList == null || postList.isEmpty()) {
            return false;
        }
        // True only when the page's first post is floor 1, so the page begins at the start of the
        // thread.
        return postList.get(0).getFloorNum() == 1;
    }

    public int getLastFloorNum() {
        if (getPbData() != null) {
            ArrayList<PostData> postList = getPbData().getPostList();
            // The last loaded floor counts only once no more pages remain. Before that this
            // returns 0, so a partial page's end is not taken as the thread's end.
            if (postList != null && !postList.isEmpty() && isLastPageLoaded()) {
                return postList.get(postList.size() - 1).getFloorNum();
            }
            return 0;
        }
        return 0;
    }

    public int getPostNum() {
        if (getPbData() == null || getPbData().getThread() == null) {
            return 0;
        }
        return getPbData().getThread().getPost_num();
    }

    public int getThreadFloorNum() {
        if (getPbData() == null || getPbData().getThread() == null) {
            return 0;
        }
        return getPbData().getThread().getMaxFloorNum();
    }

    public int getMaxFloor() {
        int lastFloorNum = getLastFloorNum();
        // Example: if the last page is loaded and ends at floor 57, the result is 57. While more
        // pages remain, getLastFloorNum is 0, so the thread's own max floor number is used.
        if (lastFloorNum <= 0) {
            return getThreadFloorNum();
        }
        return lastFloorNum;
    }
}
