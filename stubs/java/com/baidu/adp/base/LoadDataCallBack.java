// Stand-in for the host framework's LoadDataCallBack: what a model calls with its result.
package com.baidu.adp.base;

public interface LoadDataCallBack {
    void onLoaded(Object result);
}
