// Stand-in for the host's NewWriteModel: posts a reply to the server stand-in (HTTP cmd 9000102:
// thread_id, quote_id, content; the answer {"error_code", "error_msg"}) and tells the
// write callback.
package com.baidu.tieba.tbadkCore.writeModel;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.coreExtra.data.PostWriteExtraData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class NewWriteModel {
    public static final int CMD_REPLY = 9000102;

    public interface WriteCallback {
        void callback(boolean success, PostWriteCallBackData callBackData, PostWriteExtraData extraData, WriteData writeData, AntiData antiData);
    }

    static {
        TaskRegisterHelper.registerJsonTask(CMD_REPLY, "c/c/post/add");
    }

    private WriteData writeData;

    public NewWriteModel() {
    }

    public NewWriteModel(BaseActivity<?> activity) {
    }

    public void setWriteData(WriteData writeData) {
        this.writeData = writeData;
    }

    /** Sends the set write data as a reply; its answer goes nowhere. */
    public void startPostWrite() {
        reply(this.writeData.getThreadId(), this.writeData.getFloor(), this.writeData.getContent(), (success, callBackData, extraData, writeData, antiData) -> {
        });
    }

    public void reply(String threadId, String quoteId, String content, WriteCallback callback) {
        HttpMessage message = new HttpMessage(CMD_REPLY);
        message.addParam("thread_id", threadId);
        message.addParam("quote_id", quoteId);
        message.addParam("content", content);
        MessageManager.getInstance().registerListener(new HttpMessageListener(CMD_REPLY) {
            @Override
            public void onMessage(HttpResponsedMessage answer) {
                if (answer.getOrginalMessage() == message) {
                    MessageManager.getInstance().unRegisterListener(this);
                    callback.callback(!answer.hasError(), new PostWriteCallBackData(), null, new WriteData(), null);
                }
            }
        });
        MessageManager.getInstance().sendMessage(message);
    }
}
