// Stand-in for the host's page context of a BaseActivity.
package com.baidu.tbadk;

import android.content.Context;
import android.content.res.Resources;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdPageContext;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.Message;

public class TbPageContext<T> extends BdPageContext<T> {
    public TbPageContext(Activity activity, BdUniqueId uniqueId) {
        super(activity, uniqueId);
    }

    public Context getContext() {
        return getPageActivity();
    }

    public Resources getResources() {
        return getPageActivity().getResources();
    }

    public String getString(int resId) {
        return getPageActivity().getString(resId);
    }

    /** Sends the message under the page's unique id. */
    public void sendMessage(Message<?> message) {
        if (message.getTag() == null) {
            message.setTag(getUniqueId());
        }
        MessageManager.getInstance().sendMessage(message);
    }

    public T getOrignalPage() {
        return (T) getPageActivity();
    }
    public void sendMessage(CustomMessage<?> message) {
        MessageManager.getInstance().sendMessage(message);
    }
}
