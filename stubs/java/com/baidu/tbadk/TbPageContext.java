// Stand-in for the host's page context of a BaseActivity.
package com.baidu.tbadk;

import android.content.Context;
import android.content.res.Resources;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;

import android.app.Activity;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdPageContext;

public class TbPageContext<T> extends BdPageContext<T> {
    public TbPageContext(Activity activity, BdUniqueId uniqueId) {
        super(activity, uniqueId);
    }

    public String getString(int resId) {
        return getPageActivity().getString(resId);
    }

    public android.content.res.Resources getResources() {
        return getPageActivity().getResources();
    }

    public Context getContext() {
        return getPageActivity();
    }
    public T getOrignalPage() {
        return (T) getPageActivity();
    }
    public void sendMessage(CustomMessage<?> message) {
        MessageManager.getInstance().sendMessage(message);
    }
}
