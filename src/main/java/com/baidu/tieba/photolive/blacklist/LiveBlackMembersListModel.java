/*
 * Holds the blacklist screen's state and sends its network requests through
 * BdBaseModel.sendMessage. The mode flag and group id come from the launch intent or a saved
 * bundle under the same keys. The paging counters and total count are plain fields that
 * BlackMembersListActivity reads and updates as responses arrive. Query and delete requests both
 * use mute type 1.
 */
package com.baidu.tieba.photolive.blacklist;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;

public class LiveBlackMembersListModel extends BdBaseModel<BlackMembersListActivity> {
    public static final String GROUP_ID = "group_id";
    /**
     * Equals the page size of 20 that the activity passes to requestBlackMembers.
     */
    public static final int PAGE_LEN = 20;
    public static final String SHARE_BLACK_LIST_MANAGE_BLACK_GUIDE = "share_black_list_manage_black_guide";
    private String groupId;
    /**
     * Defaults to false when the extra is missing, and then the activity registers no listeners
     * and sends no queries.
     */
    private boolean fromPhotoLive;
    /**
     * Number of the last page accepted; 0 before any, so the next request is always pageNum + 1.
     */
    private int pageNum;
    /**
     * Count of rows received so far, advanced by each page's size.
     */
    private int start;
    /**
     * The server's total, lowered by one for each user the delete handler actually removes.
     */
    private int totalCount;

    public LiveBlackMembersListModel(BlackMembersListActivity blackMembersListActivity) {
        super(blackMembersListActivity.getPageContext());
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isFromPhotoLive() {
        return this.fromPhotoLive;
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    public boolean cancelLoadData() {
        return false;
    }

    public void saveInstance(Bundle bundle) {
        // Uses the same keys initWithIntent reads, so initWithBundle restores exactly what was
        // saved; the counters are not saved.
        bundle.putString("group_id", this.groupId);
        bundle.putBoolean("is_from_photo_live", this.fromPhotoLive);
    }

    public void requestBlackMembers(String userId, int requestPageNum, int length) {
        // requestPageNum is 1-based as the activity sends it: pageNum + 1 gives 1 for the first
        // page.
        sendMessage(new RequestPhotoLiveBlackMembersMessage(userId, 1, requestPageNum, length));
    }

    public void requestDeleteMember(String userId, String userName) {
        sendMessage(new RequestPhotoLiveDelBlackMembersMessage(userId, userName, 1));
    }

    public void initWithIntent(Intent intent) {
        this.groupId = intent.getStringExtra("group_id");
        this.fromPhotoLive = intent.getBooleanExtra("is_from_photo_live", false);
    }

    public void initWithBundle(Bundle bundle) {
        this.groupId = bundle.getString("group_id");
        this.fromPhotoLive = bundle.getBoolean("is_from_photo_live", false);
    }

    public boolean isGuideShown() {
        // The key ends with the current account, so the flag is kept separately for each account.
        return SharedPrefHelper.getInstance().getBoolean("share_black_list_manage_black_guide" + TbadkCoreApplication.getCurrentAccount(), false);
    }
}
