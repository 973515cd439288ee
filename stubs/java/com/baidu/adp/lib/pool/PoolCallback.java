// Stand-in for the host framework's PoolCallback: makes, readies and resets the items of a pool.
package com.baidu.adp.lib.pool;

public interface PoolCallback<T> {
    T createItem();

    void onRecycle(T item);

    T onAcquire(T item);

    T onRelease(T item);
}
