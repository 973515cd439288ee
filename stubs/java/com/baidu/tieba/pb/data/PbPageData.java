// Stand-in for the host's PbPageData: one loaded page of a thread (thread, forum, floors, page
// info), read from the JSON that the server stand-in answers for the post page.
package com.baidu.tieba.pb.data;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.data.TwzhiboAnti;
import com.baidu.tieba.tbadkCore.data.PostData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PbPageData {
    private ThreadData thread;
    private ForumData forum;
    private final ArrayList<PostData> postList = new ArrayList<>();
    private final PageInfo pageInfo = new PageInfo();
    private final RemindInfo remindInfo = new RemindInfo();
    private MetaData userData;
    private final AntiData antiData = new AntiData();
    private final TwzhiboAnti anti = new TwzhiboAnti();
    private boolean marked;
    private String markedPostId;
    private int floorFlag;
    private int fromCdn;

    /**
     * From {"thread": {...}, "forum": {...}, "post_list": [posts], "page": {"current_page",
     * "total_page", "has_more"}, "remind_status", "can_show_pb_headline", "is_marked",
     * "floor_flag", "from_cdn", "user": {the viewer: "is_mem", "is_manager"}}.
     */
    public static PbPageData parse(JSONObject json) {
        PbPageData data = new PbPageData();
        // A missing thread, forum or user is built from an empty object rather than left null.
        data.thread = new ThreadData(json.has("thread") ? json.optJSONObject("thread") : new JSONObject());
        data.forum = new ForumData(json.has("forum") ? json.optJSONObject("forum") : new JSONObject());
        data.userData = new MetaData(json.has("user") ? json.optJSONObject("user") : new JSONObject());
        JSONArray posts = json.optJSONArray("post_list");
        for (int i = 0; posts != null && i < posts.length(); i++) {
            data.postList.add(new PostData(posts.optJSONObject(i)));
        }
        // Without a "page" object the page info keeps current and total page 1 and has_more 0.
        JSONObject page = json.optJSONObject("page");
        if (page != null) {
            data.pageInfo.currentPage = page.optInt("current_page", 1);
            data.pageInfo.totalPage = page.optInt("total_page", 1);
            data.pageInfo.hasMore = page.optInt("has_more");
        }
        data.remindInfo.remindStatus = json.optInt("remind_status");
        data.anti.canShowPBHeadline = json.optInt("can_show_pb_headline");
        data.marked = json.optBoolean("is_marked");
        data.floorFlag = json.optInt("floor_flag");
        data.fromCdn = json.optInt("from_cdn");
        return data;
    }

    public ThreadData getThread() {
        return this.thread;
    }

    public ForumData getForum() {
        return this.forum;
    }

    public ArrayList<PostData> getPostList() {
        return this.postList;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public RemindInfo getRemindInfo() {
        return this.remindInfo;
    }

    public MetaData getUserData() {
        return this.userData;
    }

    public AntiData getAntiData() {
        return this.antiData;
    }

    public TwzhiboAnti getAnti() {
        return this.anti;
    }

    public boolean isMarked() {
        return this.marked;
    }

    /**
     * A post id marks the page; null unmarks it.
     */
    public void setMarkedPostId(String postId) {
        this.markedPostId = postId;
        this.marked = postId != null;
    }

    /**
     * Gives the same floor_flag value as getFloorFlag.
     */
    public int getFloorInfo() {
        return this.floorFlag;
    }

    public int getFloorFlag() {
        return this.floorFlag;
    }

    public int getFromCdn() {
        return this.fromCdn;
    }

    /**
     * Takes the thread's post number, not the size of the loaded post list.
     */
    public int getPostTotal() {
        return this.thread.getPost_num();
    }

    public static class PageInfo {
        int currentPage = 1;
        int totalPage = 1;
        int hasMore;

        public int getCurrentPage() {
            return this.currentPage;
        }

        public int getTotalPage() {
            return this.totalPage;
        }

        public int getHasMore() {
            return this.hasMore;
        }
    }

    public static class RemindInfo {
        int remindStatus;

        public int getRemindStatus() {
            return this.remindStatus;
        }
    }
}
