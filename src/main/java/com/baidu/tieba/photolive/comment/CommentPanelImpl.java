/*
 * Feeds queued CommentItems into a CommentDialog one at a time, paced by a Handler. Message 1
 * retries show while the dialog is animating, and message 0 moves the next item in every 1.5
 * seconds. The panel needs a Context from init or attachContext before anything shows; a null
 * Context or a finishing Activity stops the cycle. When the queue runs dry, the dialog fades out
 * its remaining rows, while dismiss, replaceItems and disabling clear the queue and the rows at
 * once.
 */
package com.baidu.tieba.photolive.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tieba.photolive.comment.model.CommentItem;
import com.baidu.tieba.photolive.comment.view.CommentDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommentPanelImpl implements CommentPanel {
    private CommentDialog dialog;
    private Context mContext;
    /**
     * Items waiting for display; addItem puts them at the head, replaceItems at the tail, and
     * processNext and pollBatch both take from the head.
     */
    private LinkedList pending = new LinkedList();
    /**
     * When false, show does nothing, so items added in the meantime wait in pending.
     */
    private volatile boolean enabled = true;
    private final Handler.Callback callback = new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message msg) {
            // Message 0 advances to the next queued item; message 1 is a delayed retry of show.
            switch (msg.what) {
                case 0:
                    CommentPanelImpl.this.processNext();
                    return true;
                case 1:
                    CommentPanelImpl.this.show();
                    return true;
                default:
                    return false;
            }
        }
    };
    /**
     * Built with the constructing thread's Looper, so every message runs on that thread.
     */
    private final Handler mHandler = new Handler(this.callback);

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void destroy() {
        // dismiss runs while dialog is still set, so its rows are removed and its window closed
        // before the references are dropped.
        dismiss();
        this.dialog = null;
        this.mContext = null;
    }

    private boolean isContextInvalid() {
        boolean invalid;
        // A finishing Activity counts as invalid, any other non-null Context as valid, and null as
        // invalid, which is also logged.
        if (this.mContext instanceof Activity) {
            invalid = ((Activity) this.mContext).isFinishing();
        } else {
            if (this.mContext == null) {
                invalid = true;
            } else {
                invalid = false;
            }
            if (invalid) {
                BdLog.e("the context is null , so the live comment can't work ,please init in activity onCreate method");
            }
        }
        return invalid;
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void addItem(CommentItem item) {
        // Inserted at the head, so the item added last is shown next: adding A and then B shows B
        // first.
        this.pending.add(0, item);
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void replaceItems(List<CommentItem> items) {
        // dismiss empties the queue and the dialog first, so the list replaces what was queued
        // rather than joining it; a null or empty list leaves the panel empty.
        dismiss();
        if (items != null && !items.isEmpty()) {
            this.pending.addAll(items);
        }
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void init(Context context) {
        // Queued items and messages are dropped before the new Context and its dialog are set up.
        clear();
        setContext(context);
    }

    private void setContext(Context context) {
        // A different Context is forgotten and the old dialog dismissed; a null argument leaves
        // mContext null and keeps the old, dismissed dialog.
        if (this.mContext != null && this.mContext != context) {
            this.mContext = null;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (context != null) {
            this.mContext = context;
            this.dialog = new CommentDialog(this.mContext);
        }
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void attachContext(Context context) {
        // Rebinding happens only when no Context is held; otherwise the current one stays and show
        // just resumes the queue.
        if (this.mContext == null) {
            clear();
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            setContext(context);
        }
        show();
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public boolean isShowing() {
        return (isContextInvalid() || this.dialog == null || !this.dialog.isShowing()) ? false : true;
    }

    private void processNext() {
        // A finishing or missing Context ends the cycle and releases both dialog and Context.
        if (isContextInvalid()) {
            destroy();
            return;
        }
        // An empty queue makes poll return null, and clearPending then lets the dialog fade out
        // the rows still shown.
        Object item = this.pending.poll();
        if (item != null) {
            showItem(item);
        } else {
            clearPending();
        }
    }

    private void show() {
        // Runs only when the Context is usable, the panel is enabled, a dialog exists and at least
        // one item waits.
        if (!isContextInvalid() && this.enabled && this.dialog != null && !this.pending.isEmpty()) {
            // While a row or the container still animates, one retry is posted 500 ms later; a
            // retry already queued is not doubled.
            if (this.dialog.hasRunningAnimation()) {
                if (!this.mHandler.hasMessages(1)) {
                    this.mHandler.sendEmptyMessageDelayed(1, 500L);
                    return;
                }
                return;
            }
            // The first item goes in before show, because CommentDialog.show does nothing while it
            // has no rows.
            pollBatch();
            this.dialog.show();
            scheduleNext();
        }
    }

    private void pollBatch() {
        List<Object> list = new ArrayList<>();
        // With a loop bound of 1, the list passed to the dialog holds at most one item.
        for (int i = 0; i < 1; i++) {
            Object item = this.pending.poll();
            if (item == null) {
                break;
            }
            list.add(item);
        }
        this.dialog.addItems(list);
    }

    private void showItem(Object item) {
        if (this.dialog != null) {
            // addComment may hold the item in the dialog's own queue while rows animate, and show
            // does nothing if the window is already open.
            this.dialog.addComment(item);
            this.dialog.show();
            scheduleNext();
        }
    }

    private void scheduleNext() {
        // At most one advance message waits, so repeated calls cannot speed up the 1500 ms pace.
        if (!this.mHandler.hasMessages(0)) {
            this.mHandler.sendEmptyMessageDelayed(0, 1500L);
        }
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void clearPending() {
        // Unlike dismiss, the rows already shown are kept and left to fade out through
        // scheduleDismiss.
        this.mHandler.removeCallbacksAndMessages(null);
        this.pending.clear();
        if (this.dialog != null) {
            this.dialog.scheduleDismiss();
        }
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void dismiss() {
        // clear removes the dialog's rows first, so scheduleDismiss finds no children and closes
        // the window at once.
        clear();
        if (this.dialog != null) {
            this.dialog.scheduleDismiss();
        }
    }

    public void clear() {
        // Removes messages of both kinds, stopping both the advance tick and any pending show
        // retry.
        this.mHandler.removeCallbacksAndMessages(null);
        this.pending.clear();
        if (this.dialog != null) {
            this.dialog.clear();
        }
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void setEnabled(boolean enable) {
        // Stored even when the Context is unusable, so it applies on the next show.
        this.enabled = enable;
        if (!isContextInvalid()) {
            if (this.enabled) {
                show();
            } else {
                // Disabling drops every queued item as well as the rows.
                dismiss();
            }
        }
    }

    @Override // com.baidu.tieba.photolive.comment.CommentPanel
    public void setClickListener(View.OnClickListener listener) {
        // Only the current dialog gets the listener; a dialog built later by init or attachContext
        // does not.
        if (this.dialog != null) {
            this.dialog.setClickListener(listener);
        }
    }
}
