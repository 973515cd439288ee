// Stand-in for the host's cache manager: one named byte cache per name.
package com.baidu.tbadk.core.cache;

import com.baidu.adp.lib.cache.KeyValueCache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final Map<String, KeyValueCache<byte[]>> byteCaches = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public KeyValueCache<byte[]> getByteCache(String name) {
        return this.byteCaches.computeIfAbsent(name, key -> new KeyValueCache<>());
    }
}
