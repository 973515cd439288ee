/*
 * A static initializer runs on class load: it maps GotoLiveGuideActivityConfig to
 * GotoLiveGuideActivity and registers the socket and HTTP tasks whose replies guideListener
 * receives on 309115 and 1004107.
 */
package com.baidu.tieba.photolive.photolive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.GotoLiveGuideActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.photolive.message.LiveGuideHttpResponseMessage;
import com.baidu.tieba.photolive.message.LiveGuideResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class GotoLiveGuideActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(GotoLiveGuideActivityConfig.class, GotoLiveGuideActivity.class);
        registerSocketTask();
        registerHttpTask();
    }

    private static void registerSocketTask() {
        SocketMessageTask guide = new SocketMessageTask(309115);
        guide.setResponsedClass(LiveGuideResponseMessage.class);
        // Socket replies on 309115 are compressed, need no ack and decode as
        // LiveGuideResponseMessage.
        guide.setNeedCompress(true);
        guide.setNeedAck(false);
        MessageManager.getInstance().registerTask(guide);
    }

    public static void registerHttpTask() {
        // The URL is built from this path and the socket cmd 309115; HTTP replies on 1004107
        // decode as LiveGuideHttpResponseMessage.
        String requestUrl = TaskRegisterHelper.buildHttpUrl("c/f/livegroup/getTWGuideDesc", 309115);
        TbHttpMessageTask task = new TbHttpMessageTask(1004107, requestUrl);
        task.setResponsedClass(LiveGuideHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(task);
    }
}
