/*
 * Makes GotoLiveHelper available through the message bus. Once the class is initialized, a custom
 * message with code 2004505 carrying a BaseFragmentActivity, or 2004506 carrying a BaseActivity,
 * yields a response with the same code holding a new helper.
 */
package com.baidu.tieba.photolive.gotoLiveListeners;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.BaseFragmentActivity;

public class GotoLiveStatic {
    // Registers synchronous tasks that hand out a helper bound to the given activity.
    static {
        CustomMessageTask.CustomRunnable<BaseFragmentActivity> fragmentActivityFactory = new CustomMessageTask.CustomRunnable<BaseFragmentActivity>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<BaseFragmentActivity> customMessage) {
                // A null message or null data gives a response carrying a null helper. This
                // constructor builds the helper's listeners immediately.
                GotoLiveHelper gotoLiveHelper = (customMessage == null || customMessage.getData() == null) ? null : new GotoLiveHelper(customMessage.getData());
                return new CustomResponsedMessage<>(2004505, gotoLiveHelper);
            }
        };
        CustomMessageTask fragmentActivityTask = new CustomMessageTask(2004505, fragmentActivityFactory);
        fragmentActivityTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(fragmentActivityTask);
        CustomMessageTask.CustomRunnable<BaseActivity> activityFactory = new CustomMessageTask.CustomRunnable<BaseActivity>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<BaseActivity> customMessage) {
                // The BaseActivity constructor, unlike the fragment one, leaves listener setup to
                // the helper's first request or register call.
                GotoLiveHelper gotoLiveHelper = (customMessage == null || customMessage.getData() == null) ? null : new GotoLiveHelper(customMessage.getData());
                return new CustomResponsedMessage<>(2004506, gotoLiveHelper);
            }
        };
        CustomMessageTask activityTask = new CustomMessageTask(2004506, activityFactory);
        activityTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(activityTask);
    }
}
