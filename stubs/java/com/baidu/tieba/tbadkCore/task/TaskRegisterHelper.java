// Stand-in for the host's task-registration helper: registers socket and HTTP tasks with their
// response classes, and builds a command's HTTP URL.
package com.baidu.tieba.tbadkCore.task;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.task.TbSocketMessageTask;

public class TaskRegisterHelper {
    public static TbSocketMessageTask registerSocketTask(int cmd, Class<? extends ResponsedMessage<?>> responsedClass, boolean needCompress, boolean needAck) {
        TbSocketMessageTask task = new TbSocketMessageTask(cmd);
        task.setResponsedClass(responsedClass);
        task.setNeedCompress(needCompress);
        task.setNeedAck(needAck);
        MessageManager.getInstance().registerTask(task);
        return task;
    }

    /** The HTTP task of a net command pair; its URL is built from the path and the socket command. */
    public static TbHttpMessageTask registerNetTask(int socketCmd, int httpCmd, String path, Class<? extends ResponsedMessage<?>> responsedClass, boolean isNeedLogin, boolean isNeedTbs, boolean isNeedAddCommenParam, boolean isUseCurrentBDUSS) {
        TbHttpMessageTask task = new TbHttpMessageTask(httpCmd, buildHttpUrl(path, socketCmd));
        task.setResponsedClass(responsedClass);
        task.setIsNeedLogin(isNeedLogin);
        task.setIsNeedTbs(isNeedTbs);
        task.setIsNeedAddCommenParam(isNeedAddCommenParam);
        task.setIsUseCurrentBDUSS(isUseCurrentBDUSS);
        MessageManager.getInstance().registerTask(task);
        return task;
    }

    /** An HTTP task whose answer is JSON, kept whole (the host models' tasks). */
    public static void registerJsonTask(int httpCmd, String path) {
        TbHttpMessageTask task = new TbHttpMessageTask(httpCmd, TbConfig.SERVER_ADDRESS + path);
        task.setResponsedClass(com.baidu.tbadk.message.http.JsonHttpResponsedMessage.class);
        MessageManager.getInstance().registerTask(task);
    }

    public static String buildHttpUrl(String path, int socketCmd) {
        return TbConfig.SERVER_ADDRESS + path + "?cmd=" + socketCmd;
    }
}
