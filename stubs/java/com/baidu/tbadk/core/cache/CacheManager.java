// Stand-in for the host's cache manager: one named byte cache per name, kept as long as the
// application runs.
package com.baidu.tbadk.core.cache;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static CacheManager instance;
    private final TbadkCoreApplication application = TbadkCoreApplication.getInst();
    private final Map<String, KeyValueCache<byte[]>> byteCaches = new HashMap<>();

    public static CacheManager getInstance() {
        if (instance == null || instance.application != TbadkCoreApplication.getInst()) {
            instance = new CacheManager();
        }
        return instance;
    }

    public KeyValueCache<byte[]> getByteCache(String name) {
        return this.byteCaches.computeIfAbsent(name, key -> new KeyValueCache<>());
    }
}
