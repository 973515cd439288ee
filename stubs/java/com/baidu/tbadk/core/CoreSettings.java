// Stand-in for the host's settings: images are shown.
package com.baidu.tbadk.core;

public class CoreSettings {
    private static final CoreSettings instance = new CoreSettings();

    public static CoreSettings getInstance() {
        return instance;
    }

    public boolean isShowImages() {
        return true;
    }
}
