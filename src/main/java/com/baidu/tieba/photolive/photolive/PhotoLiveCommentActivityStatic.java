/*
 * Registers, when the class loads, PhotoLiveCommentActivity for its config class and one HTTP
 * task, command 1004103. The task sends to the userMuteAdd path under TbConfig.SERVER_ADDRESS, has
 * the common-parameter flag on, and reads replies as ResponsePhotoLiveAddBlackMembersHttpMessage.
 */
package com.baidu.tieba.photolive.photolive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveCommentActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.photolive.message.ResponsePhotoLiveAddBlackMembersHttpMessage;

public class PhotoLiveCommentActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(PhotoLiveCommentActivityConfig.class, PhotoLiveCommentActivity.class);
        registerAddBlackMembersTask();
    }

    public static void registerAddBlackMembersTask() {
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1004103, TbConfig.SERVER_ADDRESS + "c/c/user/userMuteAdd");
        tbHttpMessageTask.setResponsedClass(ResponsePhotoLiveAddBlackMembersHttpMessage.class);
        tbHttpMessageTask.setIsNeedAddCommenParam(true);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }
}
