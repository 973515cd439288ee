// Stand-in for the host framework's network task: the response class that decodes the server's answer.
package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.ResponsedMessage;

public abstract class NetMessageTask extends MessageTask {
    private Class<? extends ResponsedMessage<?>> responsedClass;

    public NetMessageTask(int cmd) {
        super(cmd);
    }

    public void setResponsedClass(Class<? extends ResponsedMessage<?>> responsedClass) {
        this.responsedClass = responsedClass;
    }

    /** A new response: through the class's no-arg constructor, or else its (int cmd) one. */
    public ResponsedMessage<?> newResponse() throws ReflectiveOperationException {
        try {
            return this.responsedClass.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            return this.responsedClass.getConstructor(int.class).newInstance(getCmd());
        }
    }
}
