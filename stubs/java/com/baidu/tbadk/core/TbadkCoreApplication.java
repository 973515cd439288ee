// Stand-in for the host's application: the config-to-page map that the plug-in fills, the start of
// mapped pages by CustomMessage 2002001/2002003, the account a run sets, login, and the skin type.
package com.baidu.tbadk.core;

import java.util.Set;

import android.app.Application;
import android.content.Context;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;

import java.util.HashMap;
import java.util.Map;

public class TbadkCoreApplication extends Application {
    /** Custom message sent when the account changes (logged in, out or switched). */
    public static final int CMD_ACCOUNT_CHANGED = 2005016;
    private static final Map<Class<?>, Class<?>> pages = new HashMap<>();
    private static TbadkCoreApplication inst;
    private static AccountData account;
    /** Set by the my-live page when it shows other than two tabs. */
    public static boolean isMyLive;
    private final ReadThreadHistory readThreadHistory = new ReadThreadHistory();
    private final ReadThreadHistory photoLiveReadThreadHistory = new ReadThreadHistory();

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        CustomMessageTask.CustomRunnable<IntentConfig> startPage = message -> {
            IntentConfig config = message.getData();
            if (config != null) {
                config.startActivity(pages.get(config.getClass()));
            }
            return null;
        };
        for (int cmd : new int[]{2002001, 2002003}) {
            CustomMessageTask task = new CustomMessageTask(cmd, startPage);
            task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
            MessageManager.getInstance().registerTask(task);
        }
    }

    public static TbadkCoreApplication getInst() {
        return inst;
    }

    public void RegisterIntent(Class<?> config, Class<?> activity) {
        pages.put(config, activity);
    }

    public int getSkinType() {
        return 0;
    }

    /** Set by a run: the logged-in account, or null when logged out. */
    public static void setCurrentAccount(AccountData accountData) {
        account = accountData;
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CMD_ACCOUNT_CHANGED, accountData));
    }

    public static AccountData getCurrentAccountObj() {
        return account;
    }

    public static String getCurrentAccount() {
        return account == null ? null : account.getID();
    }

    public static boolean isLogin() {
        return account != null;
    }

    /** Opens the host's login page by its config message. */
    public void login(TbPageContext<?> pageContext, CustomMessage<?> loginMessage) {
        MessageManager.getInstance().sendMessage(loginMessage);
    }

    public TbadkCoreApplication getApp() {
        return this;
    }

    public ReadThreadHistory getReadThreadHistory() {
        return this.readThreadHistory;
    }

    /** The reply bubble of the account: none chosen. */
    public String getDefaultBubble() {
        return null;
    }

    public ReadThreadHistory getPhotoLiveReadThreadHistory() {
        return this.photoLiveReadThreadHistory;
    }

    public static String getCurrentAccountName() {
        return account == null ? null : account.getAccount();
    }

    public Context getContext() {
        return this;
    }

    /** Whether the host has a page for the config class. */
    public boolean appResponseToIntentClass(Class<?> configClass) {
        return pages.containsKey(configClass);
    }
}
