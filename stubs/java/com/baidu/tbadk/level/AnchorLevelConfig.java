// Stand-in for the host's AnchorLevelConfig: levels fall into sections by their grade.
package com.baidu.tbadk.level;

import com.baidu.tbadk.live.LiveLevelHelper;

public class AnchorLevelConfig {
    public static class LevelSection {
        public static int getSection(int level) {
            return LiveLevelHelper.GradeMapper.toGrade(level);
        }
    }
}
