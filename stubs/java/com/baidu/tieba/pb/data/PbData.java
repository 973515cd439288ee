// Stand-in for the host's PbData: a page of a thread as the server answers it: forum, thread, the
// main post and the posts under it, and the page numbers.
package com.baidu.tieba.pb.data;

import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.tbadkCore.data.PostData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PbData {
    private final ForumData forum;
    private final ThreadData threadData;
    private final PostData mainPost;
    private final ArrayList<PostData> postList = new ArrayList<>();
    private final int totalPage;
    private final int totalCount;
    private final int currentPage;

    /** From {"forum", "thread", "main_post", "post_list": [...], "total_page", "current_page"}. */
    public PbData(JSONObject json) {
        this.forum = json.has("forum") ? new ForumData(json.optJSONObject("forum")) : null;
        this.threadData = json.has("thread") ? new ThreadData(json.optJSONObject("thread")) : null;
        this.mainPost = json.has("main_post") ? new PostData(json.optJSONObject("main_post")) : null;
        JSONArray posts = json.optJSONArray("post_list");
        for (int i = 0; posts != null && i < posts.length(); i++) {
            this.postList.add(new PostData(posts.optJSONObject(i)));
        }
        this.totalPage = json.optInt("total_page", 1);
        this.totalCount = json.optInt("total_count", this.postList.size());
        this.currentPage = json.optInt("current_page", this.totalPage);
    }

    public ForumData getForum() {
        return this.forum;
    }

    public ThreadData getThreadData() {
        return this.threadData;
    }

    public PostData getMainPost() {
        return this.mainPost;
    }

    public ArrayList<PostData> getPostList() {
        return this.postList;
    }

    /** The number of comments, from "total_count" (else those loaded). */
    public int getTotalCount() {
        return this.totalCount;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }
}
