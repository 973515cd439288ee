// Stand-in for the host framework's base activity: a page with a unique id whose listeners and
// pending answers go away with it.
package com.baidu.adp.base;

import android.app.Activity;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.Message;

public abstract class BdBaseActivity<T> extends Activity {
    private final BdUniqueId uniqueId = BdUniqueId.gen();

    public abstract BdPageContext<T> getPageContext();

    public BdUniqueId getUniqueId() {
        return this.uniqueId;
    }

    public void registerListener(MessageListener<?> listener) {
        if (listener.getTag() == null) {
            listener.setTag(this.uniqueId);
        }
        MessageManager.getInstance().registerListener(listener);
    }

    public void registerListener(NetMessageListener listener) {
        if (listener.getTag() == null) {
            listener.setTag(this.uniqueId);
        }
        MessageManager.getInstance().registerListener(listener);
    }

    public void sendMessage(Message<?> message) {
        if (message.getTag() == null) {
            message.setTag(this.uniqueId);
        }
        MessageManager.getInstance().sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterListener(this.uniqueId);
        MessageManager.getInstance().removeMessage(this.uniqueId);
    }
}
