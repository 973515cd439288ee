/*
 * Loads the signed-in host's PK result list and passes it to a LoadCallback. The static block
 * registers a socket task (309290) and an HTTP task (1004111) once per class load. The single
 * listener registered in the constructor receives replies from either transport. The host level
 * comes from the intent or a restored bundle, is written back by saveInstanceState, and is sent
 * with each loadPkList. destory cancels pending messages and unregisters the listener.
 */
package com.baidu.tieba.photolive.model;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseActivity;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.photolive.message.HostPKListHttpResponseMessage;
import com.baidu.tieba.photolive.message.HostPKListRequestMessage;
import com.baidu.tieba.photolive.message.HostPKListSocketResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import tbclient.GetPKResultList.DataRes;

/**
 * Fetches the PK result list over socket or HTTP and reports the outcome through LoadCallback.
 */
public class HostPKListModel extends BdBaseModel<BdBaseActivity> {
    private LoadCallback callback;
    private int hostLevel;
    /**
     * Listens on both the HTTP and socket commands. Both reply types expose the same DataRes in
     * datas, so the callback gets one shape whatever the transport.
     */
    private NetMessageListener messageListener = new NetMessageListener(1004111, 309290) {
        @Override
        public void onMessage(ResponsedMessage<?> msg) {
            DataRes data = null;
            // On an error, only the error string reaches the callback, with null data. If no
            // callback is set, the reply is dropped.
            if (msg.getError() != 0) {
                if (HostPKListModel.this.callback != null) {
                    HostPKListModel.this.callback.onResult(false, msg.getErrorString(), null);
                    return;
                }
                return;
            }
            // A reply of neither known type leaves data null but is still reported as a success.
            if (msg instanceof HostPKListHttpResponseMessage) {
                data = ((HostPKListHttpResponseMessage) msg).datas;
            } else if (msg instanceof HostPKListSocketResponseMessage) {
                data = ((HostPKListSocketResponseMessage) msg).datas;
            }
            if (HostPKListModel.this.callback != null) {
                HostPKListModel.this.callback.onResult(true, null, data);
            }
        }
    };

    public interface LoadCallback {
        void onResult(boolean success, String errorString, DataRes data);
    }

    static {
        // The tasks are registered in a static block so they exist before any instance sends a
        // request. The socket command 309290 and HTTP command 1004111 match the pair the listener
        // watches.
        TaskRegisterHelper.registerSocketTask(309290, HostPKListSocketResponseMessage.class, false, false).setEnabled(true);
        TaskRegisterHelper.registerNetTask(309290, 1004111, "c/f/livegroup/getPKResultList", HostPKListHttpResponseMessage.class, false, true, true, true);
    }

    public HostPKListModel(BdBaseActivity activity) {
        super(activity.getPageContext());
        registerListener(this.messageListener);
        // Each side's listener is marked as a self listener. The null checks cover a side that the
        // NetMessageListener did not create.
        if (this.messageListener.getHttpMessageListener() != null) {
            this.messageListener.getHttpMessageListener().setSelfListener(true);
        }
        if (this.messageListener.getSocketMessageListener() != null) {
            this.messageListener.getSocketMessageListener().setSelfListener(true);
        }
    }

    public void initWithIntent(Intent intent) {
        // A null intent leaves hostLevel unchanged. A missing "host_level" extra sets it to 0.
        if (intent != null) {
            this.hostLevel = intent.getIntExtra("host_level", 0);
        }
    }

    public void initWithBundle(Bundle bundle) {
        // A null bundle, as on a first launch, leaves hostLevel untouched. A bundle without the
        // key sets it to 0.
        if (bundle != null) {
            this.hostLevel = bundle.getInt("host_level", 0);
        }
    }

    public void saveInstanceState(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt("host_level", this.hostLevel);
        }
    }

    public void setLoadCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void loadPkList() {
        // The account string is parsed with 0 as the fallback. The request carries the user id and
        // the host level from the intent or bundle.
        long userId = NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
        HostPKListRequestMessage requestMessage = new HostPKListRequestMessage();
        requestMessage.setUserId(userId);
        requestMessage.setUserLevel(this.hostLevel);
        sendMessage(requestMessage);
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        // Cancels the messages this model has sent, but still returns false.
        cancelMessage();
        return false;
    }

    /**
     * Call this when the page goes away. The listener is removed from MessageManager so it stops
     * receiving PK list replies.
     */
    public void destory() {
        cancelLoadData();
        MessageManager.getInstance().unRegisterListener(this.messageListener);
    }
}
