// Stand-in for the host's PbOperateModel: the host's thread operations. Converting to an old
// thread is sent to the server stand-in (HTTP cmd 9000104: thread_id, type; the answer
// {"error_code", "error_msg"}); the outcome, 0 for done, goes to OperateListener.onError.
package com.baidu.tieba.pb.pb.main;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class PbOperateModel extends BdBaseModel<Object> {
    public static final int CMD_CHANGE_TO_OLD_THREAD = 9000104;

    static {
        TaskRegisterHelper.registerJsonTask(CMD_CHANGE_TO_OLD_THREAD, "c/c/thread/changeToOldThread");
    }

    private final PbModel pbModel;
    private OperateListener listener;

    public PbOperateModel(BaseActivity activity, PbModel pbModel) {
        super(activity.getPageContext());
        this.pbModel = pbModel;
        HttpMessageListener answerListener = new HttpMessageListener(CMD_CHANGE_TO_OLD_THREAD) {
            @Override
            public void onMessage(HttpResponsedMessage answer) {
                if (PbOperateModel.this.listener != null) {
                    PbOperateModel.this.listener.onError(answer.getError(), answer.getErrorString(), "changeToOldThread");
                }
            }
        };
        answerListener.setSelfListener(true);
        registerListener(answerListener);
    }

    /** Nothing is loaded; a conversion on its way is dropped. */
    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    public void changeToOldThread(int type) {
        HttpMessage message = new HttpMessage(CMD_CHANGE_TO_OLD_THREAD);
        message.addParam("thread_id", this.pbModel.getThreadId());
        message.addParam("type", type);
        sendMessage(message);
    }

    public interface OperateListener {
        void onError(int errorCode, String errorMsg, String operateCmd);
    }
}
