// Stand-in for the host's MarkData: a bookmark on a floor of a thread.
package com.baidu.tbadk.baseEditMark;

import java.io.Serializable;

public class MarkData implements Serializable {
    private String postId;

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return this.postId;
    }
}
