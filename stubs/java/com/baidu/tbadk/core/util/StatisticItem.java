// Stand-in for the host's StatisticItem: a statistics event key with its params.
package com.baidu.tbadk.core.util;

public class StatisticItem {
    private final String key;

    public StatisticItem(String key) {
        this.key = key;
    }

    public StatisticItem addParam(String name, int value) {
        return this;
    }
}
