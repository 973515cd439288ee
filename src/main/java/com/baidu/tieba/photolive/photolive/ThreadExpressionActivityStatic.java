/*
 * Registers, once when the class is loaded, the activity for ThreadExpressionActivityConfig and
 * four socket message tasks, 107161 to 107164, each tied to its add, delete, query or update label
 * response class, so those commands can be sent and parsed through MessageManager.
 */
package com.baidu.tieba.photolive.photolive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TiebaIMConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ThreadExpressionActivityConfig;
import com.baidu.tbadk.task.TbSocketMessageTask;
import com.baidu.tieba.photolive.message.AddLabelForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.DelLabelForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.QueryLabelForLivePostResponseMessage;
import com.baidu.tieba.photolive.message.UpdateLabelForLivePostResponseMessage;

public class ThreadExpressionActivityStatic
{
  /**
   * Runs on first use of the class; each task is registered on the shared MessageManager, so the
   * responses decode only after this has run.
   */
  static
  {
    TbadkCoreApplication.getInst().RegisterIntent(ThreadExpressionActivityConfig.class, ThreadExpressionActivity.class);
    registerQueryLabelTask();
    registerAddLabelTask();
    registerUpdateLabelTask();
    registerDelLabelTask();
  }
  
  private static void registerQueryLabelTask()
  {
    // Every task here is set the same way: no ack needed and parallelism taken from TiebaIMConfig.
    TbSocketMessageTask task = new TbSocketMessageTask(107163);
    task.setResponsedClass(QueryLabelForLivePostResponseMessage.class);
    task.setNeedAck(false);
    task.setParallel(TiebaIMConfig.getParallel());
    MessageManager.getInstance().registerTask(task);
  }
  
  private static void registerAddLabelTask()
  {
    TbSocketMessageTask task = new TbSocketMessageTask(107161);
    task.setResponsedClass(AddLabelForLivePostResponseMessage.class);
    task.setNeedAck(false);
    task.setParallel(TiebaIMConfig.getParallel());
    MessageManager.getInstance().registerTask(task);
  }
  
  private static void registerDelLabelTask()
  {
    TbSocketMessageTask task = new TbSocketMessageTask(107162);
    task.setResponsedClass(DelLabelForLivePostResponseMessage.class);
    task.setNeedAck(false);
    task.setParallel(TiebaIMConfig.getParallel());
    MessageManager.getInstance().registerTask(task);
  }
  
  private static void registerUpdateLabelTask()
  {
    TbSocketMessageTask task = new TbSocketMessageTask(107164);
    task.setResponsedClass(UpdateLabelForLivePostResponseMessage.class);
    task.setNeedAck(false);
    task.setParallel(TiebaIMConfig.getParallel());
    MessageManager.getInstance().registerTask(task);
  }
}
