// Stand-in for the host's HistoryMessage: records a read thread in the host's history.
package com.baidu.tbadk.core.message;

import android.app.Activity;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class HistoryMessage extends CustomResponsedMessage<Object> {
    public Activity Activity;
    public String threadId;
    public String forumName;
    public String threadName;
    public int threadType;
    public String postID;
    public boolean isHostOnly;
    public boolean isSquence;

    public HistoryMessage() {
        super(2001150);
    }
}
