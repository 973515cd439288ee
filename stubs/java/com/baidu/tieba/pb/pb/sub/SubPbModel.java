// Stand-in for the host's SubPbModel: loads a floor (its main post and the comments under it, page
// by page) from the server stand-in (HTTP cmd 9000101, JSON as PbData reads it) and hands each
// answer to its load listener.
package com.baidu.tieba.pb.pb.sub;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.pb.data.PbData;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;

public class SubPbModel extends BdBaseModel<Object> {
    public static final int CMD_SUB_PB = 9000101;
    /** Load types: 1 a first or full load, 2 newer comments, 3 an earlier page. */
    private static final int LOAD_FIRST = 1;
    private static final int LOAD_NEWER = 2;
    private static final int LOAD_EARLIER = 3;

    public interface OnDataLoadListener {
        void onDataLoaded(boolean success, int errorCode, String errorMsg, PbData pbData);
    }

    static {
        TaskRegisterHelper.registerJsonTask(CMD_SUB_PB, "c/f/pb/floor");
    }

    private String threadId;
    private String postId;
    private boolean photoLiveMode;
    private String selectedPostId;
    private OnDataLoadListener dataLoadListener;
    private PbData pbData;
    private int loadType;
    private int firstPage;
    private int lastPage;
    private final HttpMessageListener answerListener = new HttpMessageListener(CMD_SUB_PB) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            onAnswer((JsonHttpResponsedMessage) message, (Integer) message.getOrginalMessage().getExtra());
        }
    };

    public SubPbModel(TbPageContext<?> pageContext) {
        super(pageContext);
        this.answerListener.setSelfListener(true);
        registerListener(this.answerListener);
    }

    public void initWithIntent(Intent intent) {
        if (intent != null) {
            this.threadId = intent.getStringExtra("thread_id");
            this.postId = intent.getStringExtra("post_id");
        }
    }

    public void initWithBundle(Bundle bundle) {
        if (bundle != null) {
            this.threadId = bundle.getString("thread_id");
            this.postId = bundle.getString("post_id");
        }
    }

    public void saveInstanceState(Bundle bundle) {
        bundle.putString("thread_id", this.threadId);
        bundle.putString("post_id", this.postId);
    }

    public void setPhotoLiveMode(boolean photoLiveMode) {
        this.photoLiveMode = photoLiveMode;
    }

    public void setDataLoadListener(OnDataLoadListener listener) {
        this.dataLoadListener = listener;
    }

    public String getThreadId() {
        return this.threadId;
    }

    /** The live thread the floor belongs to. */
    public String getLiveId() {
        return this.threadId;
    }

    /** The post the page was opened on: the comment to show, or the floor itself. */
    public String getReplyId() {
        return this.postId;
    }

    /** Loads the floor whose post id the page was opened with. */
    public boolean loadPhotoLiveData() {
        return send(LOAD_FIRST, "post_id", 0);
    }

    /** Loads the floor that holds the comment the page was opened with. */
    public boolean loadPbData() {
        return send(LOAD_FIRST, "spid", 0);
    }

    public boolean loadSubPbData() {
        return send(LOAD_FIRST, "post_id", 0);
    }

    public boolean refreshSubPbData() {
        return send(LOAD_NEWER, "post_id", this.lastPage);
    }

    public boolean refreshAfterResult() {
        return send(LOAD_FIRST, "post_id", 0);
    }

    public boolean loadPreviousPage() {
        return this.firstPage > 1 && send(LOAD_EARLIER, "post_id", this.firstPage - 1);
    }

    private boolean send(int type, String postKey, int page) {
        HttpMessage message = new HttpMessage(CMD_SUB_PB);
        message.addParam("thread_id", this.threadId);
        message.addParam(postKey, this.postId);
        if (page > 0) {
            message.addParam("pn", page);
        }
        message.setExtra(type);
        sendMessage(message);
        return true;
    }

    private void onAnswer(JsonHttpResponsedMessage answer, int type) {
        if (answer.hasError() || answer.getJson() == null) {
            if (this.dataLoadListener != null) {
                this.dataLoadListener.onDataLoaded(false, answer.getError(), answer.getErrorString(), null);
            }
            return;
        }
        PbData data = new PbData(answer.getJson());
        if (this.pbData != null && type != LOAD_FIRST) {
            // Newer comments go after the ones held, an earlier page before them.
            ArrayList<String> heldIds = new ArrayList<>();
            for (PostData post : this.pbData.getPostList()) {
                heldIds.add(post.getId());
            }
            data.getPostList().removeIf(post -> heldIds.contains(post.getId()));
            data.getPostList().addAll(type == LOAD_NEWER ? 0 : data.getPostList().size(), this.pbData.getPostList());
        }
        this.firstPage = type == LOAD_NEWER ? this.firstPage : data.getCurrentPage();
        this.lastPage = type == LOAD_EARLIER ? this.lastPage : data.getCurrentPage();
        this.pbData = data;
        this.loadType = type;
        if (this.dataLoadListener != null) {
            this.dataLoadListener.onDataLoaded(true, 0, null, data);
        }
    }

    public PbData getPbData() {
        return this.pbData;
    }

    public boolean isDataLoaded() {
        return this.pbData != null;
    }

    public int getLoadType() {
        return this.loadType;
    }

    public void setSelectedPostId(String postId) {
        this.selectedPostId = postId;
    }

    public void destory() {
        MessageManager.getInstance().unRegisterListener(this.answerListener);
        cancelMessage();
    }

    @Override
    protected boolean LoadData() {
        return loadSubPbData();
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }
}
