// Stand-in for the host framework's ObjectPool: keeps made objects for reuse.
package com.baidu.adp.lib.pool;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T> {
    private final List<T> objects = new ArrayList<>();

    public ObjectPool(List<T> objects) {
        this.objects.addAll(objects);
    }
}
