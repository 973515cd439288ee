/*
 * Its static block runs once when the class is loaded. It maps LiveHostTrickActivityConfig to
 * LiveHostTrickActivity and registers the two commands the activity sends. HTTP command 1003040
 * goes to the server's user-attribute URL, and socket command 107166 is sent with acknowledgement
 * and without compression. Each is paired with the response class its listener expects.
 */
package com.baidu.tieba.photolive.hosttrick;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.task.TbHttpMessageTask;

public class LiveHostTrickActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(LiveHostTrickActivityConfig.class, LiveHostTrickActivity.class);
        // The nickname request URL is the server address followed by the user-attribute path.
        String setNickNameUrl = TbConfig.SERVER_ADDRESS + TbConfig.ADD_USER_ATTR_URL;
        TbHttpMessageTask setNickNameTask = new TbHttpMessageTask(1003040, setNickNameUrl);
        // The response class must match the instanceof check in the activity's nickname listener,
        // or replies are ignored there.
        setNickNameTask.setResponsedClass(SetFansNickNameResponsedMessage.class);
        MessageManager.getInstance().registerTask(setNickNameTask);
        registerSocketTask();
    }

    private static void registerSocketTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(107166);
        socketMessageTask.setResponsedClass(SendGreatCallResponseMessage.class);
        socketMessageTask.setNeedAck(true);
        socketMessageTask.setNeedCompress(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }
}
