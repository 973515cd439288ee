// Stand-in for the host framework's key-value cache: entries kept in memory until they expire.
package com.baidu.adp.lib.cache;

import java.util.HashMap;
import java.util.Map;

public class KeyValueCache<T> {
    public static class Entry<T> {
        public T value;
        long expiresAt;
    }

    private final Map<String, Entry<T>> entries = new HashMap<>();

    /** The entry of the key, or null when there is none or it has expired. */
    public Entry<T> get(String key) {
        Entry<T> entry = this.entries.get(key);
        return entry == null || entry.expiresAt < System.currentTimeMillis() ? null : entry;
    }

    public void set(String key, T value, long maxAgeMillis) {
        Entry<T> entry = new Entry<>();
        entry.value = value;
        entry.expiresAt = System.currentTimeMillis() + maxAgeMillis;
        this.entries.put(key, entry);
    }
}
