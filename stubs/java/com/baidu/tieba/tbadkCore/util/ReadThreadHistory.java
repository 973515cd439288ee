// Stand-in for the host's read-thread history: the ids of the threads read.
package com.baidu.tieba.tbadkCore.util;

import java.util.HashSet;
import java.util.Set;

public class ReadThreadHistory {
    private final Set<String> threadIds = new HashSet<>();

    public boolean hasThread(String threadId) {
        return this.threadIds.contains(threadId);
    }

    public void addThread(String threadId) {
        this.threadIds.add(threadId);
    }
}
