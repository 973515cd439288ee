// Stand-in for the host's LiveCallback.
package com.baidu.tbadk.live.callback;

public interface LiveCallback {
}
