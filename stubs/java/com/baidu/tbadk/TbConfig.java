// Stand-in for the host's TbConfig: the server address (the server stand-in is in-process) and paths.
package com.baidu.tbadk;


public class TbConfig {
    public static final String SERVER_ADDRESS = "http://localhost/";
    public static final String ADD_USER_ATTR_URL = "c/c/user/addUserAttr";
    /** The feedback forum. */
    public static String getPositionPagerId() {
        return "1";
    }
    public static String getPositionPagerName() {
        return "feedback";
    }
    public static int getThreadImageMaxWidth() {
        return 640;
    }
    public static int getContentSizeOfLzl() {
        return 14;
    }
    public static int getContentSize() {
        return 16;
    }
}
