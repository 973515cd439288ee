/*
 * Carries a forum id to the cache task registered under command 2003014, which looks up the stored
 * live-list bytes for that forum.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.adp.framework.message.CustomMessage;

public class FrsLiveCacheRequestMessage extends CustomMessage<Object> {
    private String forumId;

    public FrsLiveCacheRequestMessage() {
        super(2003014);
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }
}
