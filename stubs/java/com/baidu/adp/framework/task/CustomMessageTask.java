// Stand-in for the host framework's CustomMessageTask: in-process code run for a custom command.
package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;

public class CustomMessageTask extends MessageTask {
    public enum TASK_TYPE {
        SYNCHRONIZED, ASYNCHRONIZED
    }

    public interface CustomRunnable<T> {
        CustomResponsedMessage<?> run(CustomMessage<T> message);
    }

    private final CustomRunnable<?> runnable;
    private TASK_TYPE type = TASK_TYPE.ASYNCHRONIZED;

    public CustomMessageTask(int cmd, CustomRunnable<?> runnable) {
        super(cmd);
        this.runnable = runnable;
    }

    public CustomRunnable<?> getRunnable() {
        return this.runnable;
    }

    public TASK_TYPE getType() {
        return this.type;
    }

    public void setType(TASK_TYPE type) {
        this.type = type;
    }
}
