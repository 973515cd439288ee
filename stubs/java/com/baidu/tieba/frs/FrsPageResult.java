// Stand-in for the host forum page's load result of a tab.
package com.baidu.tieba.frs;

public class FrsPageResult {
    public int errCode;
    public String errMsg;
    public String forumId;
    public boolean hasMore;
    public boolean needRefresh;
    public boolean isLocal;
    public int pn;
}
