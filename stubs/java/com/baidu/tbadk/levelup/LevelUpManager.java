// Stand-in for the host's LevelUpManager: the host's level checks for a page. It asks the plug-in for
// its go-live helper (2004506) and hands the helper's level and upgrade results to the page's listener.
package com.baidu.tbadk.levelup;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.gotolive.BaseGotoLiveHelper;

public class LevelUpManager {
    private static BaseGotoLiveHelper helper;
    private final BaseActivity<?> activity;

    private LevelUpManager(BaseActivity<?> activity) {
        this.activity = activity;
    }

    public static LevelUpManager with(BaseActivity<?> activity) {
        return new LevelUpManager(activity);
    }

    public void check(boolean checkNow, boolean showDialog, boolean reportResult, LevelUpChecker.OnLevelUpListener listener) {
        CustomMessageListener answer = new CustomMessageListener(2004506) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                if (message.getData() instanceof BaseGotoLiveHelper) {
                    helper = (BaseGotoLiveHelper) message.getData();
                }
            }
        };
        MessageManager.getInstance().registerListener(answer);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2004506, this.activity));
        MessageManager.getInstance().unRegisterListener(answer);
        if (helper == null) {
            return;
        }
        helper.setCallback(listener::onLevelUp);
        helper.registerCheckListener();
        helper.registerUpgradeListener();
        if (checkNow) {
            helper.requestHostLevel();
        }
    }

    public static void release() {
        if (helper != null) {
            helper.unregisterListeners();
            helper = null;
        }
    }
}
