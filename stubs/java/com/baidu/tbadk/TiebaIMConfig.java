// Stand-in for the host's IM settings: socket tasks run in parallel.
package com.baidu.tbadk;

public class TiebaIMConfig {
    public static boolean getParallel() {
        return true;
    }
}
