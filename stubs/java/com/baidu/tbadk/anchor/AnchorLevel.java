// Stand-in for the host's AnchorLevel: the level shown to users is the level's grade.
package com.baidu.tbadk.anchor;

import com.baidu.tbadk.live.LiveLevelHelper;

public class AnchorLevel {
    public static class Converter {
        public static int toShowLevel(Integer level) {
            return LiveLevelHelper.GradeMapper.toGrade(level == null ? 0 : level);
        }
    }
}
