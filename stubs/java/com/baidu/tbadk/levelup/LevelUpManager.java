// Stand-in for the host's LevelUpManager: the host's level checks for a page; a run reports their
// results to the page's listener itself, as the host would.
package com.baidu.tbadk.levelup;

import com.baidu.tbadk.BaseActivity;

public class LevelUpManager {
    public static LevelUpManager with(BaseActivity<?> activity) {
        return new LevelUpManager();
    }

    public void check(boolean checkNow, boolean showDialog, boolean reportResult, LevelUpChecker.OnLevelUpListener listener) {
    }

    public static void release() {
    }
}
