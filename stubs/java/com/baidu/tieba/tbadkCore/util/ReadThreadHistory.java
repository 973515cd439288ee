// Stand-in for the host's read-thread history: the ids of the threads read.
package com.baidu.tieba.tbadkCore.util;

import java.util.HashSet;
import java.util.Set;
import java.util.HashMap;

public class ReadThreadHistory {
    private final Set<String> threadIds = new HashSet<>();

    public boolean hasThread(String threadId) {
        return this.threadIds.contains(threadId);
    }

    public void addThread(String threadId) {
        this.threadIds.add(threadId);
    }

    private final HashMap<String, Long> lastPosts = new HashMap<>();

    public boolean containsThread(String threadId) {
        return this.lastPosts.containsKey(threadId);
    }

    public void setInitialPostId(String threadId, String postId) {
        updatePostId(threadId, postId);
    }

    public void updatePostId(String threadId, String postId) {
        try {
            this.lastPosts.put(threadId, Long.parseLong(postId));
        } catch (NumberFormatException e) {
            this.lastPosts.put(threadId, 0L);
        }
    }

    public long getLastReadPost(String threadId) {
        Long postId = this.lastPosts.get(threadId);
        return postId == null ? 0L : postId;
    }
}
