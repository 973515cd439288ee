/*
 * A static initializer runs once when the class is loaded: it maps MyLiveActivityConfig to
 * MyLiveActivity so that config opens this screen, then broadcasts two startup messages, 2001267
 * with no data and 2004509 with true.
 */
package com.baidu.tieba.photolive.mylive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MyLiveActivityConfig;

public class MyLiveActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(MyLiveActivityConfig.class, MyLiveActivity.class);
        dispatchStartupMessages();
    }

    private static void dispatchStartupMessages() {
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001267));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2004509, Boolean.valueOf(true)));
    }
}
