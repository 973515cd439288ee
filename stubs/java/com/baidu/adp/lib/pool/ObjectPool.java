// Stand-in for the host framework's ObjectPool: keeps the objects it is given or makes at the start.
package com.baidu.adp.lib.pool;

import java.util.ArrayDeque;
import java.util.List;

public class ObjectPool<T> {
    private final ArrayDeque<T> objects = new ArrayDeque<>();

    public ObjectPool(List<T> objects) {
        this.objects.addAll(objects);
    }

    public ObjectPool(PoolCallback<T> callback, int maxSize, int initSize) {
        for (int i = 0; i < initSize; i++) {
            this.objects.push(callback.createItem());
        }
    }
}
