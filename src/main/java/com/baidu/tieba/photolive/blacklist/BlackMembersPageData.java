/*
 * Holds one page of blacklist results: the users, a total count and an integer flag for whether
 * more pages exist.
 */
package com.baidu.tieba.photolive.blacklist;

import com.baidu.tbadk.core.data.UserData;

import java.util.ArrayList;
import java.util.List;

public class BlackMembersPageData {
    private int hasMore;
    private int totalCount;
    private List<UserData> userList = new ArrayList<>();

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<UserData> getUserList() {
        return this.userList;
    }

    public void setUserList(List<UserData> userList) {
        this.userList = userList;
    }

    /**
     * Only the value 1 counts as having more pages; 0 or any other value means no more.
     */
    public boolean isHasMore() {
        return this.hasMore == 1;
    }
}
