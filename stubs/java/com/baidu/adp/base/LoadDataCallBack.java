// Stand-in for the host framework's LoadDataCallBack: a model hands its result back through it.
package com.baidu.adp.base;

public interface LoadDataCallBack {
    void callback(Object result);
}
