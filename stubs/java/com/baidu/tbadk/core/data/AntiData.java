// Stand-in for the host's AntiData: the anti-spam state of a forum handed between pages.
package com.baidu.tbadk.core.data;

import java.io.Serializable;

public class AntiData implements Serializable {
    private int ifpost = 1;
    private boolean ifVoice = true;

    public void setIfpost(int ifpost) {
        this.ifpost = ifpost;
    }

    public void setIfVoice(boolean ifVoice) {
        this.ifVoice = ifVoice;
    }
}
