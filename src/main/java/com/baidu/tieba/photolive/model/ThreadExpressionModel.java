/*
 * Holds a thread's labels for live posts and the user's local edits to them, and sends query, add,
 * update and delete label requests. initWithIntent supplies the thread id, the host flag (which
 * switches the user type from guest to host), the liked flag, the user id, the portrait and the
 * forum id. setData rebuilds mLabelList from server results. It keeps each label's selected flag
 * by matching label ids against the previous list. Local edits keep the list in step without a
 * reload: choosing or adding a label raises its hot count, and selected ids are joined into a
 * comma string and removed from the list.
 */
package com.baidu.tieba.photolive.model;

import android.content.Intent;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.BdPageContext;
import com.baidu.adp.lib.convert.ConvertUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.coreExtra.view.ExpressionData;
import com.baidu.tieba.photolive.message.AddLabelForLivePostRequestMessage;
import com.baidu.tieba.photolive.message.DelLabelForLivePostRequestMessage;
import com.baidu.tieba.photolive.message.QueryLabelForLivePostRequestMessage;
import com.baidu.tieba.photolive.message.UpdateLabelForLivePostRequestMessage;

import java.util.ArrayList;
import java.util.List;

import protobuf.LabelInfoForLivePost;

public class ThreadExpressionModel extends BdBaseModel<BdPageContext<?>> {
    public static final int USER_TYPE_GUEST = 2;
    public static final int USER_TYPE_HOST = 1;
    private String mLabelContent;
    private String mLabelId;
    private String mPortrait;
    private String mThreadId;
    /**
     * Labels shown to the user; getDataList returns this same list object, so callers see later
     * changes.
     */
    private ArrayList<ExpressionData> mLabelList = new ArrayList<>();
    private boolean isHost = false;
    private int mUserType = USER_TYPE_GUEST;
    /**
     * Both counts stay -1 until a caller sets them.
     */
    private int mAvailableNum = -1;
    private int mLeftNum = -1;
    private boolean isLiked = false;
    private String mUserId = null;
    /**
     * Label ids collected through updateSelectedLabel, in the order added; adding does not filter
     * out duplicates.
     */
    private List<String> mSelectedLabels = new ArrayList<>();
    private boolean mEditState = false;
    /**
     * Snapshot of mLabelList taken on each non-empty setData call, used only to look up earlier
     * selected flags.
     */
    private final ArrayList<ExpressionData> mOriginalLabels = new ArrayList<>();
    private long mForumId = 0;

    public void setData(List<LabelInfoForLivePost> list) {
        // A null or empty result leaves both the current list and the snapshot untouched.
        if (list != null && list.size() > 0) {
            // The order matters. The snapshot is cleared and refilled from the current list before
            // that list is cleared, so isLabelChecked compares against the labels as they were
            // just before this update. Example: if label a was selected and the server returns it
            // again, the new entry comes back selected; a label seen for the first time starts
            // unselected.
            this.mOriginalLabels.clear();
            backupLabels();
            this.mLabelList.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i) != null) {
                    ExpressionData expressionData = new ExpressionData();
                    expressionData.setLabelHot(list.get(i).labelHot);
                    expressionData.setLabelId(list.get(i).labelId);
                    expressionData.setLabelName(list.get(i).labelContent);
                    isLabelChecked(list.get(i).labelId);
                    expressionData.setSelected(isLabelChecked(list.get(i).labelId));
                    this.mLabelList.add(expressionData);
                }
            }
        }
    }

    private void backupLabels() {
        // Copies field by field into new objects, so later changes to mLabelList entries do not
        // alter the snapshot; null entries are skipped.
        int size = this.mLabelList.size();
        for (int i = 0; i < size; i++) {
            if (this.mLabelList.get(i) != null) {
                ExpressionData expressionData = new ExpressionData();
                expressionData.setLabelHot(this.mLabelList.get(i).getLabelHot());
                expressionData.setLabelId(this.mLabelList.get(i).getLabelId());
                expressionData.setLabelName(this.mLabelList.get(i).getLabelName());
                expressionData.setSelected(this.mLabelList.get(i).isSelected());
                this.mOriginalLabels.add(expressionData);
            }
        }
    }

    /**
     * Returns the selected flag of the first snapshot entry with the same id, or false when none
     * matches.
     */
    private boolean isLabelChecked(String labelId) {
        int i = 0;
        boolean selected = false;
        while (true) {
            if (i < this.mOriginalLabels.size()) {
                if (this.mOriginalLabels.get(i) != null && this.mOriginalLabels.get(i).getLabelId() != null && this.mOriginalLabels.get(i).getLabelId().equals(labelId)) {
                    selected = this.mOriginalLabels.get(i).isSelected();
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        return selected;
    }

    public ArrayList<ExpressionData> getDataList() {
        return this.mLabelList;
    }

    public void setAvailableNum(int availableNum) {
        this.mAvailableNum = availableNum;
    }

    public int getAvailableNum() {
        return this.mAvailableNum;
    }

    protected boolean LoadData() {
        return false;
    }

    public boolean cancelLoadData() {
        return false;
    }

    public void setLabelId(String labelId) {
        this.mLabelId = labelId;
    }

    public String getLabelId() {
        return this.mLabelId;
    }

    public void setLabelContent(String labelContent) {
        this.mLabelContent = labelContent;
    }

    public void initWithIntent(Intent intent) {
        if (intent != null) {
            this.mThreadId = intent.getStringExtra("thread_id");
            this.isHost = intent.getBooleanExtra("is_host", false);
            if (this.isHost) {
                this.mUserType = USER_TYPE_HOST;
            }
            this.isLiked = intent.getBooleanExtra("is_liked", false);
            this.mUserId = intent.getStringExtra("user_id");
            this.mPortrait = intent.getStringExtra("portrait");
            this.mForumId = intent.getLongExtra("forum_id", 0L);
        }
    }

    public void queryLabels() {
        // Skipped when no thread id is set. Here and in the other requests, the id is parsed with
        // 0 as the fallback.
        if (this.mThreadId != null && !StringUtils.isNull(this.mThreadId)) {
            QueryLabelForLivePostRequestMessage queryLabelForLivePostRequestMessage = new QueryLabelForLivePostRequestMessage();
            queryLabelForLivePostRequestMessage.setThreadId(ConvertUtils.toLong(this.mThreadId, 0L));
            queryLabelForLivePostRequestMessage.setUserType(this.mUserType);
            sendMessage(queryLabelForLivePostRequestMessage);
        }
    }

    public void deleteLabel(String labelIds) {
        // Takes the ids as one string, in the comma-joined form that getSelectedLabelsString
        // produces.
        DelLabelForLivePostRequestMessage delLabelForLivePostRequestMessage = new DelLabelForLivePostRequestMessage();
        delLabelForLivePostRequestMessage.setLabelIds(labelIds);
        delLabelForLivePostRequestMessage.setThreadId(ConvertUtils.toLong(this.mThreadId, 0L));
        delLabelForLivePostRequestMessage.setUserType(this.mUserType);
        sendMessage(delLabelForLivePostRequestMessage);
    }

    public void addLabel() {
        // Sends mLabelContent, so setLabelContent must be called first. Of the four requests, only
        // this one carries the forum id.
        AddLabelForLivePostRequestMessage addLabelForLivePostRequestMessage = new AddLabelForLivePostRequestMessage();
        addLabelForLivePostRequestMessage.setLabelContent(this.mLabelContent);
        addLabelForLivePostRequestMessage.setThreadId(ConvertUtils.toLong(this.mThreadId, 0L));
        addLabelForLivePostRequestMessage.setUserType(this.mUserType);
        addLabelForLivePostRequestMessage.setForumId(this.mForumId);
        sendMessage(addLabelForLivePostRequestMessage);
    }

    public void updateLabel() {
        // Sends mLabelId, so setLabelId or selectLabelByName must set it first.
        UpdateLabelForLivePostRequestMessage updateLabelForLivePostRequestMessage = new UpdateLabelForLivePostRequestMessage();
        updateLabelForLivePostRequestMessage.setLabelId(this.mLabelId);
        updateLabelForLivePostRequestMessage.setThreadId(ConvertUtils.toLong(this.mThreadId, 0L));
        updateLabelForLivePostRequestMessage.setUserType(this.mUserType);
        sendMessage(updateLabelForLivePostRequestMessage);
    }

    public boolean isHost() {
        return this.isHost;
    }

    public void markCurrentLabelSelected() {
        int size = this.mLabelList.size();
        for (int i = 0; i < size; i++) {
            // Only the first entry with mLabelId is changed; nothing happens when none matches.
            if (this.mLabelList.get(i) != null && this.mLabelList.get(i).getLabelId() != null && this.mLabelList.get(i).getLabelId().equals(this.mLabelId)) {
                this.mLabelList.get(i).setLabelHot(this.mLabelList.get(i).getLabelHot() + 1);
                this.mLabelList.get(i).setSelected(true);
                return;
            }
        }
    }

    public void addNewLabel() {
        // Appends a locally built entry with hot count 1, marked selected, using mLabelId and
        // mLabelContent as they currently stand.
        ExpressionData expressionData = new ExpressionData();
        expressionData.setLabelHot(1);
        expressionData.setLabelId(this.mLabelId);
        expressionData.setLabelName(this.mLabelContent);
        expressionData.setSelected(true);
        this.mLabelList.add(expressionData);
    }

    public void setLeftNum(int leftNum) {
        this.mLeftNum = leftNum;
    }

    public int getLeftNum() {
        return this.mLeftNum;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isLiked() {
        return this.isLiked;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public String getPortrait() {
        return this.mPortrait;
    }

    public int getSelectedCount() {
        return this.mSelectedLabels == null ? 0 : this.mSelectedLabels.size();
    }

    public void setEditState(boolean editState) {
        this.mEditState = editState;
    }

    public boolean isEditState() {
        return this.mEditState;
    }

    public void updateSelectedLabel(boolean selected, String labelId) {
        // Selecting appends the id; deselecting removes only its first occurrence; a null id is
        // ignored.
        if (labelId != null) {
            if (selected) {
                this.mSelectedLabels.add(labelId);
                return;
            }
            int size = this.mSelectedLabels.size();
            int i = 0;
            while (true) {
                if (i < size) {
                    if (this.mSelectedLabels.get(i) == null || !this.mSelectedLabels.get(i).equals(labelId)) {
                        i++;
                    } else {
                        this.mSelectedLabels.remove(i);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    public String getSelectedLabelsString() {
        // Example: ids a, b and c give "a,b,c"; a single id gives just that id; an empty list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        int size = this.mSelectedLabels.size();
        for (int i = 0; i < size - 1; i++) {
            sb.append(this.mSelectedLabels.get(i)).append(",");
        }
        if (size - 1 >= 0) {
            sb.append(this.mSelectedLabels.get(size - 1));
        }
        return sb.toString();
    }

    public void setLabelChecked(boolean checked, String labelId) {
        // Sets the checked flag, which is separate from selected, on the first label with that id.
        if (this.mLabelList != null && this.mLabelList.size() > 0) {
            int size = this.mLabelList.size();
            for (int i = 0; i < size; i++) {
                if (this.mLabelList.get(i) != null && this.mLabelList.get(i).getLabelId() != null && this.mLabelList.get(i).getLabelId().equals(labelId)) {
                    this.mLabelList.get(i).setChecked(checked);
                    return;
                }
            }
        }
    }

    public void removeSelectedLabels() {
        // Each selected id removes at most one matching label. The selected ids themselves remain
        // until clearSelectedLabels is called.
        for (int i = 0; i < this.mSelectedLabels.size(); i++) {
            removeLabelFromList(this.mSelectedLabels.get(i));
        }
    }

    public void clearSelectedLabels() {
        this.mSelectedLabels.clear();
    }

    private void removeLabelFromList(String labelId) {
        // The loop stops at the first match, so removing by index inside it never skips an entry
        // or runs past the end.
        if (labelId != null && this.mLabelList.size() != 0) {
            int size = this.mLabelList.size();
            for (int i = 0; i < size; i++) {
                if (labelId.equals(this.mLabelList.get(i).getLabelId())) {
                    this.mLabelList.remove(i);
                    return;
                }
            }
        }
    }

    public void resetLabelChecks() {
        // Clears checked flags only; selected flags and hot counts stay as they are.
        int size = this.mLabelList.size();
        for (int i = 0; i < size; i++) {
            if (this.mLabelList.get(i).isChecked()) {
                this.mLabelList.get(i).setChecked(false);
            }
        }
    }

    public void selectLabelByName() {
        // Matches by label text instead of id, and copies the found label's id into mLabelId for a
        // following updateLabel. Nothing changes when no label matches.
        int size = this.mLabelList.size();
        for (int i = 0; i < size; i++) {
            if (this.mLabelList.get(i) != null && this.mLabelList.get(i).getLabelName() != null && this.mLabelList.get(i).getLabelName().equals(this.mLabelContent)) {
                this.mLabelList.get(i).setLabelHot(this.mLabelList.get(i).getLabelHot() + 1);
                this.mLabelList.get(i).setSelected(true);
                this.mLabelId = this.mLabelList.get(i).getLabelId();
                return;
            }
        }
    }
}
