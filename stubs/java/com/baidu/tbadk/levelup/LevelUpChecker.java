// Stand-in for the host's LevelUpChecker: the listener a page gives for its host level results.
package com.baidu.tbadk.levelup;

import com.baidu.tbadk.core.data.ProfitData;

public class LevelUpChecker {
    public interface OnLevelUpListener {
        void onLevelUp(boolean success, int level, int from, ProfitData profitData);
    }
}
