// Stand-in for the host framework's ObjectPool: the plug-in makes its pools and borrows nothing.
package com.baidu.adp.lib.pool;

import java.util.List;

public class ObjectPool<T> {
    public ObjectPool(List<T> objects) {
    }

    public ObjectPool(PoolCallback<T> callback, int maxSize, int initSize) {
    }
}
