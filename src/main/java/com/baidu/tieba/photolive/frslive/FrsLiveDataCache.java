/*
 * Stores and reads the raw protobuf reply of the first live-list page in the shared byte cache
 * named tb.forum_live, keyed per forum and per logged-in account. The response messages write to
 * it after a good first page, and the cache task reads from it when the tab first opens.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;

public class FrsLiveDataCache {
    private KeyValueCache<byte[]> cache;

    public FrsLiveDataCache() {
        initCache();
    }

    private void initCache() {
        if (this.cache == null) {
            this.cache = CacheManager.getInstance().getByteCache("tb.forum_live");
        }
    }

    public byte[] loadCache(String forumId) {
        KeyValueCache.Entry<byte[]> info;
        byte[] cacheData = null;
        if (!StringUtils.isNull(forumId)) {
            // As an example, forum 123 with account 456 gives the key 123/456, so each account
            // reads only its own copy.
            String key = forumId + "/" + TbadkCoreApplication.getCurrentAccount();
            if (this.cache != null) {
                info = this.cache.get(key);
            } else {
                info = null;
            }
            if (info != null) {
                cacheData = info.value;
            }
        }
        return cacheData;
    }

    public void saveCache(String forumId, byte[] data) {
        String userId = TbadkCoreApplication.getCurrentAccount();
        if (!StringUtils.isNull(forumId)) {
            // Running initCache again covers the case where the constructor's lookup gave null,
            // whereas loadCache in that case just returns null.
            initCache();
            String key = forumId + "/" + userId;
            // kept for one week
            this.cache.set(key, data, 604800000L);
        }
    }
}
