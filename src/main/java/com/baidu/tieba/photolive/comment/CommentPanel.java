/*
 * Declares a floating comment panel: binding to a Context and releasing it, queuing or replacing
 * comment items, reporting whether it shows, enabling it and setting a row click listener.
 */
package com.baidu.tieba.photolive.comment;

import android.content.Context;
import android.view.View;

import com.baidu.tieba.photolive.comment.model.CommentItem;

import java.util.List;

public interface CommentPanel {
    void init(Context context);

    void destroy();

    void dismiss();

    void attachContext(Context context);

    boolean isShowing();

    void addItem(CommentItem item);

    void replaceItems(List<CommentItem> items);

    void clearPending();

    void setEnabled(boolean enabled);

    void setClickListener(View.OnClickListener listener);
}
