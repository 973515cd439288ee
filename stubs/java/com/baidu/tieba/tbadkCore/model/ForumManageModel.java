// Stand-in for the host's ForumManageModel: a manager's or author's delete, sent to the server
// stand-in (HTTP cmd 9000103); the result goes to the load callback as a ManageResult.
package com.baidu.tieba.tbadkCore.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class ForumManageModel extends BdBaseModel<Object> {
    public static final int CMD_DELETE = 9000103;

    public static class ManageResult {
        public boolean isSuccess;
        public String errorMsg;
        public int commandType;
        public String mPostId;
        public int mErrCode;
    }

    static {
        TaskRegisterHelper.registerJsonTask(CMD_DELETE, "c/c/bawu/delpost");
    }

    private LoadDataCallBack loadDataCallBack;
    private boolean loading;
    private final HttpMessageListener answerListener = new HttpMessageListener(CMD_DELETE) {
        @Override
        public void onMessage(HttpResponsedMessage answer) {
            ForumManageModel.this.loading = false;
            HttpMessage request = (HttpMessage) answer.getOrginalMessage();
            ManageResult result = new ManageResult();
            result.isSuccess = !answer.hasError();
            result.errorMsg = answer.getErrorString();
            result.mErrCode = answer.getError();
            result.commandType = Integer.parseInt((String) request.getParams().get("type"));
            result.mPostId = (String) request.getParams().get("post_id");
            if (ForumManageModel.this.loadDataCallBack != null) {
                ForumManageModel.this.loadDataCallBack.callback(result);
            }
        }
    };

    public ForumManageModel(BaseActivity<?> activity) {
        super(activity.getPageContext());
        this.answerListener.setSelfListener(true);
        registerListener(this.answerListener);
    }

    public void setLoadDataCallBack(LoadDataCallBack callBack) {
        this.loadDataCallBack = callBack;
    }

    /** 0: delete. */
    public int getLoadDataMode() {
        return 0;
    }

    public boolean isLoadingData() {
        return this.loading;
    }

    public void banAndDelete(String forumId, String forumName, String threadId, String postId, int type, int isHost, boolean fromSelf) {
        HttpMessage message = new HttpMessage(CMD_DELETE);
        message.addParam("forum_id", forumId);
        message.addParam("forum_name", forumName);
        message.addParam("thread_id", threadId);
        message.addParam("post_id", postId);
        message.addParam("type", type);
        message.addParam("is_host", isHost);
        message.addParam("from_self", fromSelf ? 1 : 0);
        this.loading = true;
        sendMessage(message);
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        this.loading = false;
        cancelMessage();
        return true;
    }
}
