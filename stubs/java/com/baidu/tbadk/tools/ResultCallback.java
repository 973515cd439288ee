// Stand-in for the host's ResultCallback.
package com.baidu.tbadk.tools;

public interface ResultCallback {
    interface Listener {
    }
}
