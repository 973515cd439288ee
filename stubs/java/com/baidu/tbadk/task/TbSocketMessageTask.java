// Stand-in for the host's TbSocketMessageTask: a socket task.
package com.baidu.tbadk.task;

import com.baidu.adp.framework.task.SocketMessageTask;

public class TbSocketMessageTask extends SocketMessageTask {
    public TbSocketMessageTask(int cmd) {
        super(cmd);
    }

    public void setParallel(boolean parallel) {
    }
}
