// Stand-in for the host framework's model base: sends and listens under its page's unique id.
package com.baidu.adp.base;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.Message;

public abstract class BdBaseModel<T> {
    private BdUniqueId uniqueId = BdUniqueId.gen();

    public BdBaseModel() {
    }

    public BdBaseModel(BdPageContext<?> pageContext) {
        if (pageContext != null) {
            this.uniqueId = pageContext.getUniqueId();
        }
    }

    public BdUniqueId getUniqueId() {
        return this.uniqueId;
    }

    public void registerListener(MessageListener<?> listener) {
        listener.setTag(this.uniqueId);
        MessageManager.getInstance().registerListener(listener);
    }

    public void registerListener(NetMessageListener listener) {
        listener.setTag(this.uniqueId);
        MessageManager.getInstance().registerListener(listener);
    }

    public void sendMessage(Message<?> message) {
        message.setTag(this.uniqueId);
        MessageManager.getInstance().sendMessage(message);
    }

    public void cancelMessage() {
        MessageManager.getInstance().removeMessage(this.uniqueId);
    }

    protected abstract boolean LoadData();

    public abstract boolean cancelLoadData();
}
