/*
 * Registers, on class load, the activity for BlackMembersListActivityConfig and the network tasks
 * the blacklist screen uses. The query runs as socket command 303028 with HTTP command 1004102,
 * and both decode into the UserMuteQuery response classes. The delete is HTTP only and decodes as
 * JSON.
 */
package com.baidu.tieba.photolive.blacklist;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BlackMembersListActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class BlackMembersListStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(BlackMembersListActivityConfig.class, BlackMembersListActivity.class);
        registerQueryTask();
        registerDeleteTask();
    }

    public static void registerQueryTask() {
        TaskRegisterHelper.registerSocketTask(303028, ResponsePhotoLiveBlackMembersSocketMessage.class, false, false);
        // The HTTP URL is built from the path and the socket command id, pairing the two
        // transports.
        String url = TaskRegisterHelper.buildHttpUrl("c/u/user/userMuteQuery", 303028);
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1004102, url);
        // The query task changes these TbHttpMessageTask settings, while the delete task keeps the
        // defaults.
        tbHttpMessageTask.setIsNeedLogin(false);
        tbHttpMessageTask.setIsNeedTbs(false);
        tbHttpMessageTask.setIsNeedAddCommenParam(true);
        tbHttpMessageTask.setIsUseCurrentBDUSS(false);
        tbHttpMessageTask.setResponsedClass(ResponsePhotoLiveBlackMembersHttpMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }

    public static void registerDeleteTask() {
        // The delete task only sets its response class, so the framework hands deleteListener a
        // ResponsePhotoLiveDelBlackMembersHttpMessage.
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1004104, TbConfig.SERVER_ADDRESS + "c/c/user/userMuteDel");
        tbHttpMessageTask.setResponsedClass(ResponsePhotoLiveDelBlackMembersHttpMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }
}
