// Stand-in for the host's GiftData: a gift that was sent (custom message 2001369).
package com.baidu.tbadk.core.data;

public class GiftData {
    public int sendCount;
    public String name;
    public long id;
    public String postId;
    public String url;
}
