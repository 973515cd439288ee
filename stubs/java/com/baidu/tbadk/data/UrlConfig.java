// Stand-in for the host's UrlConfig: the web page server address.
package com.baidu.tbadk.data;

public class UrlConfig {
    public static final String SERVER_ADDRESS_WEB_VIEW = "http://tieba.example/";
}
