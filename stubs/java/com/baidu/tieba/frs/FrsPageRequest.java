// Stand-in for the host forum page's load request of a tab: the forum and the page (-1 refreshes).
package com.baidu.tieba.frs;

public class FrsPageRequest {
    public String forumId;
    public int pn;
}
