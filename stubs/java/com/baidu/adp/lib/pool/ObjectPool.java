// Stand-in for the host framework's ObjectPool: keeps made objects for reuse, up to a maximum.
package com.baidu.adp.lib.pool;

import java.util.ArrayDeque;
import java.util.List;

public class ObjectPool<T> {
    private final ArrayDeque<T> objects = new ArrayDeque<>();
    private PoolCallback<T> callback;
    private int maxSize = Integer.MAX_VALUE;

    public ObjectPool(List<T> objects) {
        this.objects.addAll(objects);
    }

    public ObjectPool(PoolCallback<T> callback, int maxSize, int initSize) {
        this.callback = callback;
        this.maxSize = maxSize;
        for (int i = 0; i < initSize; i++) {
            this.objects.push(callback.createItem());
        }
    }

    public T borrowObject() {
        T item = this.objects.isEmpty() ? this.callback.createItem() : this.objects.pop();
        return this.callback.onAcquire(item);
    }

    public void returnObject(T item) {
        item = this.callback.onRelease(item);
        if (this.objects.size() < this.maxSize) {
            this.objects.push(item);
        } else {
            this.callback.onRecycle(item);
        }
    }
}
