// Stand-in for the host's statistics item: a key and its parameters.
package com.baidu.tbadk.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisticItem {
    private final String key;
    private final Map<String, String> params = new LinkedHashMap<>();

    public StatisticItem(String key) {
        this.key = key;
    }

    public StatisticItem param(String name, String value) {
        this.params.put(name, value);
        return this;
    }
}
