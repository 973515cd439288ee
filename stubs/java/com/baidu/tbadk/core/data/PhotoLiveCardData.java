// Stand-in for the host's PhotoLiveCardData: the data a live-thread card shows.
package com.baidu.tbadk.core.data;

import com.baidu.tbadk.coreExtra.view.ExpressionData;

import java.util.ArrayList;
import java.util.Random;

public class PhotoLiveCardData {
    private static final Random random = new Random();
    private String authorId;
    private String authorName;
    private String authorPortrait;
    private String nickName;
    private Integer fansNum;
    private String content;
    private Long forumId;
    private String forumName;
    private ArrayList<ExpressionData> expressionDatas;
    private ArrayList<ExpressionData> showExpressionViewIndexList;
    private Integer discussNum;
    private String cover;
    private Long lastModifiedTime;
    private Integer postNum;
    private String title;
    private Long threadId;
    private boolean headlive;
    private int showStyle = -1;

    /** A style in [0, count) other than the last one chosen, when there is another. */
    public static int getRandom(int count, int last) {
        int style = random.nextInt(count);
        return style == last && count > 1 ? (style + 1) % count : style;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorPortrait(String authorPortrait) {
        this.authorPortrait = authorPortrait;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getForumId() {
        return this.forumId;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setExpressionDatas(ArrayList<ExpressionData> expressionDatas) {
        this.expressionDatas = expressionDatas;
    }

    public void setShowExpressionViewIndexList(ArrayList<ExpressionData> list) {
        this.showExpressionViewIndexList = list;
    }

    public void setDiscussNum(Integer discussNum) {
        this.discussNum = discussNum;
    }

    public String getPhotoLiveCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLastModifiedTime(Long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setPostNum(Integer postNum) {
        this.postNum = postNum;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getThreadId() {
        return this.threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public void setHeadlive(boolean headlive) {
        this.headlive = headlive;
    }

    public int getShowStyle() {
        return this.showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }
}
