// Stand-in for the host's LiveLevelHelper: a host level's grade, 1 to 7 for the levels 2, 4, 8, 12,
// 16, 20 and 24 reached, 0 below level 2.
package com.baidu.tbadk.live;

public class LiveLevelHelper {
    public static class GradeMapper {
        private static final int[] GRADE_LEVELS = {2, 4, 8, 12, 16, 20, 24};

        public static int toGrade(int level) {
            int grade = 0;
            while (grade < GRADE_LEVELS.length && level >= GRADE_LEVELS[grade]) {
                grade++;
            }
            return grade;
        }
    }
}
