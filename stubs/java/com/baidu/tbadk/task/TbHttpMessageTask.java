// Stand-in for the host's TbHttpMessageTask: an HTTP task with the host's request flags.
package com.baidu.tbadk.task;

import com.baidu.adp.framework.task.HttpMessageTask;

public class TbHttpMessageTask extends HttpMessageTask {
    /**
     * These flags are only stored; nothing in this stub reads them.
     */
    private boolean isNeedLogin;
    private boolean isNeedTbs;
    private boolean isNeedAddCommenParam;
    private boolean isUseCurrentBDUSS;

    public TbHttpMessageTask(int cmd, String url) {
        super(cmd, url);
    }

    public void setIsNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public void setIsNeedTbs(boolean isNeedTbs) {
        this.isNeedTbs = isNeedTbs;
    }

    public void setIsNeedAddCommenParam(boolean isNeedAddCommenParam) {
        this.isNeedAddCommenParam = isNeedAddCommenParam;
    }

    public void setIsUseCurrentBDUSS(boolean isUseCurrentBDUSS) {
        this.isUseCurrentBDUSS = isUseCurrentBDUSS;
    }
}
