/*
 * Loads a paged list of hot live threads over socket command 107152. Each request carries the
 * thread id, forum id, offset and item count. A refresh starts at offset 0 and replaces the held
 * list; a more-load starts at the current offset and appends to it. mLoadType records the kind of
 * the pending request so that the shared listener knows how to merge the reply. Only one request
 * runs at a time. After each success the callback receives the model's own list.
 */
package com.baidu.tieba.photolive.headlines;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseActivity;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.ArrayList;
import java.util.List;

import protobuf.ZhiBoInfoTW;

public class PhotoLiveHotListModel extends BdBaseModel<BdBaseActivity> {
    public static final int HEADLINE_PAGE_SIZE = 10;
    public static final int PAGE_SIZE = 20;

    public static final int UPDATE_TYPE_REFRESH = 1;
    public static final int UPDATE_TYPE_MORE = 2;

    private boolean mIsLoading;
    private HotListCallback callback;
    private String threadId;
    private String forumId;

    /**
     * After each successful load this equals the size of the held list, and it is where the next
     * loadMore starts. For example, a refresh returning 20 rows gives 20, and a more-load adding
     * 20 gives 40.
     */
    private int offset = 0;
    /**
     * This field and updateInterval are replaced only by successful refresh replies.
     */
    private int nextUpdateTime;
    private int updateInterval;

    private ZhiBoInfoTW curLive;
    private List<ZhiBoInfoTW> hotLiveList = new ArrayList<>();

    /**
     * Set by sendRequest before the message goes out, and read by the listener when the reply
     * arrives.
     */
    private int mLoadType = UPDATE_TYPE_REFRESH;

    static {
        TaskRegisterHelper.registerSocketTask(107152, PhotoLiveHotListResponseMessage.class, false, false);
    }

    private SocketMessageListener messageListener = new SocketMessageListener(107152) {
        @Override
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            if (socketResponsedMessage instanceof PhotoLiveHotListResponseMessage) {
                mIsLoading = false;
                PhotoLiveHotListResponseMessage response = (PhotoLiveHotListResponseMessage) socketResponsedMessage;
                // On error the held list, offset, curLive and timing values are left unchanged.
                if (response.getError() != 0) { //failed
                    if (callback != null) {
                        callback.onResult(false, response.getErrorString(), null);
                    }
                } else { //success
                    List<ZhiBoInfoTW> hotLiveList = response.hotLiveList;
                    // A refresh clears the list and refills it. A null list leaves it empty with
                    // offset 0; 20 returned rows give offset 20.
                    if (mLoadType == UPDATE_TYPE_REFRESH) {
                        PhotoLiveHotListModel.this.hotLiveList.clear();
                        if (hotLiveList != null) {
                            PhotoLiveHotListModel.this.hotLiveList.addAll(hotLiveList);
                        }
                        curLive = response.curLive;
                        nextUpdateTime = response.nextUpdateTime;
                        updateInterval = response.updateInterval;
                        offset = PhotoLiveHotListModel.this.hotLiveList.size();
                    } else if (mLoadType == UPDATE_TYPE_MORE) {
                        if (hotLiveList != null) {
                            PhotoLiveHotListModel.this.hotLiveList.addAll(hotLiveList);
                            offset = PhotoLiveHotListModel.this.hotLiveList.size();
                        }
                    }
                    if (callback != null) {
                        // The model's own list is passed, and later loads change it.
                        callback.onResult(true, null, PhotoLiveHotListModel.this.hotLiveList);
                    }
                }
            }
        }
    };

    public PhotoLiveHotListModel(BdBaseActivity baseActivity) {
        super(baseActivity.getPageContext());
        messageListener.setSelfListener(true);
        registerListener(messageListener);
    }

    public void initWithIntent(Intent intent) {
        if (intent != null) {
            threadId = intent.getStringExtra("thread_id");
            forumId = intent.getStringExtra("forum_id");
        }
    }

    public void initWithBundle(Bundle bundle) {
        if (bundle != null) {
            threadId = bundle.getString("thread_id");
            forumId = bundle.getString("forum_id");
        }
    }

    public void saveToBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("thread_id", threadId);
            bundle.putString("forum_id", forumId);
        }
    }

    protected boolean LoadData() {
        return false;
    }

    public boolean cancelLoadData() {
        cancelMessage();
        mIsLoading = false;
        return true;
    }

    /**
     * 初次加载
     */
    public boolean loadFirstPage() {
        return refreshPage(PAGE_SIZE);
    }

    /**
     * Requests count rows starting from offset 0; loadFirstPage uses a count of 20.
     */
    public boolean refreshPage(int count) {
        return sendRequest(UPDATE_TYPE_REFRESH, count, 0);
    }

    public boolean loadMore() {
        // Asks for 20 rows starting at the current offset. With 40 rows held, the request carries
        // offset 40.
        return sendRequest(UPDATE_TYPE_MORE, PAGE_SIZE, offset);
    }

    /**
     * The offset parameter hides the field. While a load is pending this returns false and leaves
     * mLoadType alone, so the pending reply is still merged according to its own type.
     */
    private boolean sendRequest(int type, int rn, int offset) {
        if (mIsLoading) {
            return false;
        }
        // Must be set before sending, because the listener reads it to choose between replace and
        // append.
        mLoadType = type;
        sendMessage(buildRequest(rn, offset));
        mIsLoading = true;
        return true;
    }

    private PhotoLiveHotListRequestMessage buildRequest(int rn, int offset) {
        PhotoLiveHotListRequestMessage message = new PhotoLiveHotListRequestMessage();
        message.offset = offset;
        message.rn = rn;
        message.threadId = threadId;
        message.forumId = forumId;
        return message;
    }

    /**
     * Returns the value from the last successful refresh; it is null before the first one.
     */
    public ZhiBoInfoTW getCurLive() {
        return curLive;
    }

    /**
     * This and getUpdateInterval return values from the last successful refresh, or 0 before one.
     */
    public int getNextUpdateTime() {
        return nextUpdateTime;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public void setCallback(HotListCallback callback) {
        this.callback = callback;
    }

    public interface HotListCallback {
        void onResult(boolean isSuccess, String errorMsg, List<ZhiBoInfoTW> hotLiveList);
    }
}
