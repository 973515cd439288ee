// Stand-in for the host's ThreadData: a thread's id, title, cover and author.
package com.baidu.tbadk.core.data;

import android.text.SpannableStringBuilder;

import com.baidu.tbadk.coreExtra.view.ExpressionData;

import org.json.JSONArray;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tbclient.LiveCoverStatus;
import tbclient.TwAnchorProfitItem;

public class ThreadData {
    private final String id;
    private final String title;
    private String photoLiveCover;
    private final MetaData author;
    private final String notice;
    private final int anchorLevel;
    private int replyNum;
    private int postNum;
    private final int maxFloorNum;
    private final int readCount;
    private final long createTime;
    private final boolean hasOldThread;
    private final boolean hasOldThreadTarget;
    private ArrayList<ExpressionData> labels = new ArrayList<>();
    private LiveCoverStatus coverStatus;
    private final HashMap<String, MetaData> userMap = new HashMap<>();
    private final List<TwAnchorProfitItem> profitItems = new ArrayList<>();

    /**
     * From {"id", "title", "cover", "author": {user}}; a live thread also has "notice",
     * "anchor_level", "reply_num", "post_num", "max_floor_num", "read_count", "create_time",
     * "has_old_thread", "has_old_thread_target", "labels": [names], "cover_status": {"status",
     * "status_num"}, "profit_list": [{"name", "icon_unlock_url", "available_anchor_level"}].
     */
    public ThreadData(JSONObject json) {
        this.id = json.optString("id", null);
        this.title = json.optString("title", null);
        this.photoLiveCover = json.optString("cover", null);
        this.author = new MetaData(json.optJSONObject("author") == null ? new JSONObject() : json.optJSONObject("author"));
        this.notice = json.optString("notice", null);
        this.anchorLevel = json.optInt("anchor_level");
        this.replyNum = json.optInt("reply_num");
        this.postNum = json.optInt("post_num");
        this.maxFloorNum = json.optInt("max_floor_num", this.postNum);
        this.readCount = json.optInt("read_count");
        this.createTime = json.optLong("create_time");
        this.hasOldThread = json.optBoolean("has_old_thread");
        this.hasOldThreadTarget = json.optBoolean("has_old_thread_target");
        this.userMap.put(this.author.getUserId(), this.author);
        JSONArray labelList = json.optJSONArray("labels");
        for (int i = 0; labelList != null && i < labelList.length(); i++) {
            ExpressionData label = new ExpressionData();
            label.setLabelName(labelList.optString(i));
            this.labels.add(label);
        }
        JSONObject status = json.optJSONObject("cover_status");
        if (status != null) {
            LiveCoverStatus.Builder builder = new LiveCoverStatus.Builder();
            builder.status = status.optString("status");
            builder.status_num = status.optInt("status_num");
            this.coverStatus = builder.build(true);
        }
        JSONArray profitList = json.optJSONArray("profit_list");
        for (int i = 0; profitList != null && i < profitList.length(); i++) {
            JSONObject item = profitList.optJSONObject(i);
            TwAnchorProfitItem.Builder profit = new TwAnchorProfitItem.Builder();
            profit.name = item.optString("name");
            profit.icon_unlock_url = item.optString("icon_unlock_url");
            profit.available_anchor_level = item.optInt("available_anchor_level");
            this.profitItems.add(profit.build(true));
        }
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPhotoLiveCover() {
        return this.photoLiveCover;
    }

    public MetaData getAuthor() {
        return this.author;
    }

    public SpannableStringBuilder getSpannableTitle() {
        return new SpannableStringBuilder(this.title == null ? "" : this.title);
    }

    public void setPhotoLiveCover(String cover) {
        this.photoLiveCover = cover;
    }

    public int getAnchorLevel() {
        return this.anchorLevel;
    }

    public LiveCoverStatus getCoverStatus() {
        return this.coverStatus;
    }

    public String getNotice() {
        return this.notice;
    }

    public int getReplyCount() {
        return this.replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getPost_num() {
        return this.postNum;
    }

    public void setPost_num(int postNum) {
        this.postNum = postNum;
    }

    public int getMaxFloorNum() {
        return this.maxFloorNum;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    /** 33: a live thread. */
    public int getThreadType() {
        return 33;
    }

    public boolean getHasOldThread() {
        return this.hasOldThread;
    }

    public boolean getHasOldThreadTarget() {
        return this.hasOldThreadTarget;
    }

    public ArrayList<ExpressionData> getLabels() {
        return this.labels;
    }

    public void setExpressionDatas(ArrayList<ExpressionData> labels) {
        this.labels = labels;
    }

    public List<TwAnchorProfitItem> getProfitItems() {
        return this.profitItems;
    }

    public HashMap<String, MetaData> getUserMap() {
        return this.userMap;
    }

    public void refreshLiveData() {
    }
}
