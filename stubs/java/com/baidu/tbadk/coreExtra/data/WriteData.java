// Stand-in for the host's WriteData: what a write sent.
package com.baidu.tbadk.coreExtra.data;

public class WriteData {
    private String forumName;
    private String forumId;
    private String floor;
    private int floorNum;
    private int type;
    private String threadId;
    private boolean giftPost;
    private String content;

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    /** The post the reply goes under. */
    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor() {
        return this.floor;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public void setIsGiftPost(boolean giftPost) {
        this.giftPost = giftPost;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }
}
