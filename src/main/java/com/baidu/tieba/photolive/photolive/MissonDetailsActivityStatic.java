/*
 * Its static block links the config class to MissonDetailsActivity and registers the network tasks
 * that the activity's three listeners depend on. There are three commands (task details, one-key
 * attention, guide description), and each is registered for both socket and HTTP. Each socket task
 * uses the command id, and the matching HTTP task uses the listener's HTTP id. The HTTP URL is
 * built from the same command id. All of this runs only once, when the class is first loaded.
 */
package com.baidu.tieba.photolive.photolive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MissonDetailsActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.photolive.message.MissonDetailsHttpResponseMessage;
import com.baidu.tieba.photolive.message.MissonDetailsOneKeyAttentionSocketMessage;
import com.baidu.tieba.photolive.message.MissonDetailsOneKeyAttentionResponseMessage;
import com.baidu.tieba.photolive.message.MissonDetailsSocketResponseMessage;
import com.baidu.tieba.photolive.message.SetTWGuideDescResponseMessage;
import com.baidu.tieba.photolive.message.SetTWGuideDescSocketMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class MissonDetailsActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(MissonDetailsActivityConfig.class, MissonDetailsActivity.class);

        registerSocketDetailsTask();
        registerHttpDetailsTask();
        registerHttpAttentionTask();
        registerSocketAttentionTask();
        registerSocketGuideDescTask();
        registerHttpGuideDescTask();
    }

    private static void registerSocketDetailsTask() {
        // Socket replies for command 309282 are built as MissonDetailsSocketResponseMessage, which
        // detailsListener checks for. They are sent compressed, with no ack.
        SocketMessageTask cmd = new SocketMessageTask(309282);
        cmd.setResponsedClass(MissonDetailsSocketResponseMessage.class);
        cmd.setNeedCompress(true);
        cmd.setNeedAck(false);
        MessageManager.getInstance().registerTask(cmd);
    }

    private static void registerHttpDetailsTask() {
        // HTTP id 1004108 is the first id of detailsListener, so HTTP replies reach the same
        // listener as socket ones.
        String serverUrl = TaskRegisterHelper.buildHttpUrl("c/f/livegroup/getTWAnchorTask", 309282);
        TbHttpMessageTask cmd = new TbHttpMessageTask(1004108, serverUrl);
        cmd.setResponsedClass(MissonDetailsHttpResponseMessage.class);
        cmd.setIsNeedTbs(true);
        MessageManager.getInstance().registerTask(cmd);
    }

    private static void registerSocketAttentionTask() {
        SocketMessageTask cmd = new SocketMessageTask(309286);
        cmd.setResponsedClass(MissonDetailsOneKeyAttentionSocketMessage.class);
        cmd.setNeedCompress(true);
        cmd.setNeedAck(false);
        MessageManager.getInstance().registerTask(cmd);
    }

    public static void registerHttpAttentionTask() {
        // HTTP id 1004109 pairs with socket command 309286, which are the two ids
        // attentionListener listens on.
        String serverUrl = TaskRegisterHelper.buildHttpUrl("c/c/livegroup/setFollowStatus", 309286);
        TbHttpMessageTask cmd = new TbHttpMessageTask(1004109, serverUrl);
        cmd.setResponsedClass(MissonDetailsOneKeyAttentionResponseMessage.class);
        cmd.setIsNeedTbs(true);
        MessageManager.getInstance().registerTask(cmd);
    }

    public static void registerHttpGuideDescTask() {
        // HTTP id 1004110 pairs with socket command 309284, which are the two ids
        // guideDescListener listens on.
        String serverUrl = TaskRegisterHelper.buildHttpUrl("c/c/livegroup/setTWGuideDesc", 309284);
        TbHttpMessageTask cmd = new TbHttpMessageTask(1004110, serverUrl);
        cmd.setResponsedClass(SetTWGuideDescResponseMessage.class);
        cmd.setIsNeedTbs(true);
        MessageManager.getInstance().registerTask(cmd);
    }

    public static void registerSocketGuideDescTask() {
        SocketMessageTask cmd = new SocketMessageTask(309284);
        cmd.setResponsedClass(SetTWGuideDescSocketMessage.class);
        cmd.setNeedCompress(true);
        cmd.setNeedAck(false);
        MessageManager.getInstance().registerTask(cmd);
    }
}
