// Stand-in for the host's TbConfig: the server address (the server stand-in is in-process) and paths.
package com.baidu.tbadk;

public class TbConfig {
    public static final String SERVER_ADDRESS = "http://localhost/";
    public static final String ADD_USER_ATTR_URL = "c/c/user/addUserAttr";
}
