// Stand-in for the host's SkinManager: day skin only.
package com.baidu.tbadk.core;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        return false;
    }
}
