/*
 * Registers, when the class loads, PhotoLiveListActivity for its config class and socket command
 * 107140 with PhotoLiveListResponseMessage, compressed and not encrypted. It then has
 * FrsLivePresenter register its own tasks.
 */
package com.baidu.tieba.photolive.photolive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveListActivityConfig;
import com.baidu.tieba.photolive.frslive.FrsLivePresenter;
import com.baidu.tieba.photolive.message.PhotoLiveListResponseMessage;

public class PhotoLiveListActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(PhotoLiveListActivityConfig.class, PhotoLiveListActivity.class);
        SocketMessageTask socketMessageTask = new SocketMessageTask(107140);
        socketMessageTask.setResponsedClass(PhotoLiveListResponseMessage.class);
        socketMessageTask.setNeedCompress(true);
        socketMessageTask.setNeedEncrypt(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
        // The list loads by 310001/1001708, whose tasks the forum live tab registers too.
        FrsLivePresenter.registerTasks();
    }
}
