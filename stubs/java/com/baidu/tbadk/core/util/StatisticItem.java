// Stand-in for the host's statistics item: a key and its params, logged nowhere.
package com.baidu.tbadk.core.util;

public class StatisticItem {
    public StatisticItem(String key) {
    }

    public StatisticItem param(String name, String value) {
        return this;
    }

    public StatisticItem addParam(String name, int value) {
        return this;
    }
}
