/*
 * Holds the state of the anchor mission-details page and sends its requests. initWithIntent copies
 * the launch extras into fields, which the getters then hand back to MissonDetailsActivity. The
 * four request methods each send the signed-in account as a long, with 0 as the fallback.
 * requestMissonDetails also sends currentLevel. Task completion lives in taskCompleteMap, which
 * setTaskItems fills and markTaskComplete updates. getTaskProgress reads the progress text of task
 * id 7 from missonDetailsData.
 */
package com.baidu.tieba.photolive.model;

import android.content.Intent;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.BdPageContext;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.helper.PageHelper;
import com.baidu.tieba.photolive.anchor.AnchorProfitData;
import com.baidu.tieba.photolive.message.LiveHostUpgradeRequestNetMessage;
import com.baidu.tieba.photolive.message.MissonDetailsNetRequestMessage;
import com.baidu.tieba.photolive.message.OneKeyAttentionNetMessage;
import com.baidu.tieba.photolive.message.SetTWGuideDescNetMessage;
import com.baidu.tieba.photolive.photolive.MissonDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tbclient.TwAnchorTaskItem;

public class MissonDetailsModel extends BdBaseModel<BdPageContext<?>> {
    private AntiData antiData;
    private MissonDetailsActivity activity;
    private int currentLevel;
    private String fansName;
    private String from;
    private int isMember;
    private int mFloorNum;
    private long mForumId;
    private String mForumName;
    private String mNameShow;
    private String mThreadId;
    private String threadTitle;
    /**
     * Starts as an empty AnchorProfitData, but setMissonDetailsData can replace it with null.
     * getTaskProgress handles that case by returning 0.
     */
    private AnchorProfitData missonDetailsData = new AnchorProfitData();
    /**
     * Ids are appended by addTaskId in call order and duplicates are kept. getTaskIds returns this
     * same list, so callers see and change it directly.
     */
    private List<Integer> taskIds = new ArrayList<>();
    /**
     * Maps a task id to its complete flag. isAllTasksComplete treats 0 or null as not complete and
     * any other value as complete.
     */
    private HashMap<Integer, Integer> taskCompleteMap = new HashMap<>();
    private String portrait;

    /**
     * Only the activity is stored. showLoginTip later casts it to BaseActivity.
     */
    public MissonDetailsModel(MissonDetailsActivity act) {
        this.activity = act;
    }

    public void requestMissonDetails() {
        long userId = NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        MissonDetailsNetRequestMessage netMessage = new MissonDetailsNetRequestMessage();
        netMessage.setUserId(userId);
        // Sends the level held at the moment of the call: the intent value, or whatever
        // setCurrentLevel last set.
        netMessage.setUserLevel(this.currentLevel);
        sendMessage(netMessage);
    }

    public void requestOneKeyAttention() {
        long userId = NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        OneKeyAttentionNetMessage netMessage = new OneKeyAttentionNetMessage();
        netMessage.setUserId(userId);
        sendMessage(netMessage);
    }

    public void requestSetGuideDesc() {
        long userId = NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        SetTWGuideDescNetMessage netMessage = new SetTWGuideDescNetMessage();
        netMessage.setUserId(userId);
        sendMessage(netMessage);
    }

    public void requestUpgrade() {
        LiveHostUpgradeRequestNetMessage netMessage = new LiveHostUpgradeRequestNetMessage();
        netMessage.setUserId(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
        sendMessage(netMessage);
    }

    /**
     * The intent must not be null. Missing extras give null for the strings and antiData, 0 for
     * forum_id, floor_num and is_member, and -1 for current_level.
     */
    public void initWithIntent(Intent intent) {
        this.portrait = intent.getStringExtra("portrait");
        this.currentLevel = intent.getIntExtra("current_level", -1);
        this.mNameShow = intent.getStringExtra("user_name");
        this.from = intent.getStringExtra("from");
        this.threadTitle = intent.getStringExtra("thread_title");
        this.mForumId = intent.getLongExtra("forum_id", 0L);
        this.mFloorNum = intent.getIntExtra("floor_num", 0);
        this.isMember = intent.getIntExtra("is_member", 0);
        this.antiData = (AntiData) intent.getSerializableExtra("anti_data");
        this.mThreadId = intent.getStringExtra("thread_id");
        this.mForumName = intent.getStringExtra("forum_name");
        this.fansName = intent.getStringExtra("fans_name");
    }

    public String getPortrait() {
        return this.portrait;
    }

    public String getThreadId() {
        return this.mThreadId;
    }

    public String getForumName() {
        return this.mForumName;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getCurrentLevel() {
        return this.currentLevel;
    }

    public AnchorProfitData getMissonDetailsData() {
        return this.missonDetailsData;
    }

    public void setMissonDetailsData(AnchorProfitData missonDetailsData) {
        this.missonDetailsData = missonDetailsData;
    }

    /**
     * Adds entries or overwrites them by id. A null or empty list and null items are skipped, and
     * ids absent from data keep their old entry. Example: a map of {3:0} with items {id 3,
     * complete 1} and {id 5, complete 0} becomes {3:1, 5:0}.
     */
    public void setTaskItems(List<TwAnchorTaskItem> data) {
        if (data != null && data.size() != 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (data.get(i) != null) {
                    this.taskCompleteMap.put(data.get(i).id, data.get(i).complete);
                }
            }
        }
    }

    /**
     * Only an id already in the map is set to 1; an unknown id is ignored, so the task must first
     * arrive through setTaskItems. The method returns right after the put, and replacing an
     * existing key does not change the map's structure while it is being iterated.
     */
    public void markTaskComplete(int taskId) {
        for (Map.Entry<Integer, Integer> entry : this.taskCompleteMap.entrySet()) {
            Object key = entry.getKey();
            if ((key instanceof Integer) && taskId == ((Integer) key).intValue()) {
                this.taskCompleteMap.put(Integer.valueOf(taskId), 1);
                return;
            }
        }
    }

    /**
     * Returns false at the first null or 0 flag, and an empty map gives true. Example: {3:1, 5:0}
     * gives false; after markTaskComplete(5) it gives true.
     */
    public boolean isAllTasksComplete() {
        for (Map.Entry<Integer, Integer> entry : this.taskCompleteMap.entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof Integer) || ((Integer) value).intValue() == 0) {
                return false;
            }
        }
        return true;
    }

    public void showLoginTip() {
        // Depends on MissonDetailsActivity being a BaseActivity, since the activity is cast before
        // PageHelper is called.
        PageHelper.from((BaseActivity) this.activity).show(11, this.activity);
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public void addTaskId(int id) {
        this.taskIds.add(Integer.valueOf(id));
    }

    public List<Integer> getTaskIds() {
        return this.taskIds;
    }

    public String getUserName() {
        return this.mNameShow;
    }

    public String getFrom() {
        return this.from;
    }

    public String getThreadTitle() {
        return this.threadTitle;
    }

    public long getForumId() {
        return this.mForumId;
    }

    public int getFloorNum() {
        return this.mFloorNum;
    }

    public int getIsMember() {
        return this.isMember;
    }

    public AntiData getAntiData() {
        return this.antiData;
    }

    public String getFansName() {
        return this.fansName;
    }

    /**
     * Scans the task items for one with id 7 whose progress text is not empty. From that text it
     * takes the first run of digits and dots and parses it as an int, with 0 as the fallback.
     * Example: progress "12/30" matches "12" and returns 12. An id-7 item with no digits is passed
     * over. With no items or no match, the result is 0.
     */
    public int getTaskProgress() {
        Pattern pattern = Pattern.compile("[0-9\\.]+");
        if (this.missonDetailsData != null && this.missonDetailsData.getTaskItems() != null && this.missonDetailsData.getTaskItems().size() != 0) {
            int size = this.missonDetailsData.getTaskItems().size();
            for (int i = 0; i < size; i++) {
                TwAnchorTaskItem item = this.missonDetailsData.getTaskItems().get(i);
                if (item != null && item.id.intValue() == 7 && !StringUtils.isNull(item.progress)) {
                    Matcher matcher = pattern.matcher(item.progress);
                    if (matcher.find()) {
                        return NumberParser.toInt(matcher.group(), 0);
                    }
                }
            }
            return 0;
        }
        return 0;
    }
}
