// Stand-in for the host's EditMarkHelper: the bookmark of a thread (plain: a mark or unmark
// succeeds at once and is reported to the listener).
package com.baidu.tbadk.baseEditMark;

import com.baidu.tbadk.BaseActivity;

public class EditMarkHelper {
    private boolean marked;
    private MarkData markData;
    private EditMarkListener listener;

    public static EditMarkHelper create(BaseActivity activity) {
        return new EditMarkHelper();
    }

    public void setMarkListener(EditMarkListener listener) {
        this.listener = listener;
    }

    public boolean isMarked() {
        return this.marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public MarkData getMarkData() {
        return this.markData;
    }

    public String getMarkedPostId() {
        return this.markData == null ? null : this.markData.getPostId();
    }

    public void saveMark(MarkData markData) {
        this.markData = markData;
    }

    public void applyMark() {
        this.marked = true;
        if (this.listener != null) {
            this.listener.onMarkResult(true, true, null);
        }
    }

    public void removeMark() {
        this.marked = false;
        if (this.listener != null) {
            this.listener.onMarkResult(true, false, null);
        }
    }

    public interface EditMarkListener {
        void onMarkResult(boolean success, boolean isMark, String error);
    }
}
