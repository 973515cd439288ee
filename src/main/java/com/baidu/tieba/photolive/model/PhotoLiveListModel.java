/*
 * Keeps the state of a paged list of live threads for one forum. That state covers the forum id
 * and delete-button flag, read from an Intent or Bundle, the collected ZhiBoInfoTW items, and the
 * offset, page number and has-more flag. Fetching and storing are separate steps: loadList only
 * sends an FrsLiveRequestMessage through MessageManager, and whoever receives the reply must hand
 * its items to setData. The offset, page number and hasMore are plain fields that the caller must
 * keep in step with each page.
 */
package com.baidu.tieba.photolive.model;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tieba.photolive.frslive.FrsLiveRequestMessage;
import com.baidu.tieba.photolive.photolive.PhotoLiveListActivity;

import java.util.ArrayList;
import java.util.List;

import tbclient.ZhiBoInfoTW;

/**
 * Paged list of live threads for one forum. setData only appends, so earlier pages stay in the
 * list.
 */
public class PhotoLiveListModel extends BdBaseModel<PhotoLiveListActivity> {
    /**
     * loadList does not read this size; callers pass their own rn.
     */
    public static final int PAGE_LEN = 20;
    private boolean canShowDeleteButton;
    private boolean hasMore;
    private String forumId = null;
    private int offset = 0;
    /**
     * Never reassigned, so getList always returns this same list object. It grows as pages are
     * appended, and callers that hold it see later pages.
     */
    private List<ZhiBoInfoTW> mData = new ArrayList<>();
    private int pageNum;

    /**
     * Appends one page. A null page is ignored, and items repeated across pages are kept.
     */
    public void setData(List<ZhiBoInfoTW> data) {
        if (data != null) {
            this.mData.addAll(data);
        }
    }

    public List<ZhiBoInfoTW> getList() {
        return this.mData;
    }

    /**
     * Returns false and sends nothing; requests go out through loadList.
     */
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void initWithIntent(Intent intent) {
        if (intent != null) {
            // getStringExtra gives null when the key is absent, and loadList turns that into forum
            // 0.
            this.forumId = intent.getStringExtra("forum_id");
            this.canShowDeleteButton = intent.getBooleanExtra("can_show_delete_button", false);
        }
    }

    /**
     * A missing can_show_delete_button key gives false, and a missing forum_id gives null.
     */
    public void initWithBundle(Bundle bundle) {
        if (bundle != null) {
            this.forumId = bundle.getString("forum_id");
            this.canShowDeleteButton = bundle.getBoolean("can_show_delete_button");
        }
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * A null or non-numeric forum_id is sent as forum 0. offset and rn are passed on as given.
     */
    public void loadList(String forum_id, int offset, int rn) {
        FrsLiveRequestMessage msg = new FrsLiveRequestMessage();
        // Example: "123" becomes 123L.
        msg.forum_id = NumberParser.toLong(forum_id, 0L);
        msg.offset = offset;
        msg.rn = rn;
        // The reply is not handled here, and nothing in this class stores it.
        MessageManager.getInstance().sendMessage(msg);
    }
}
