// Stand-in for the host's TwzhiboAnti: the live page's switches from the post page.
package com.baidu.tbadk.core.data;

public class TwzhiboAnti {
    public int canShowPBHeadline;

    public int getCanShowPBHeadline() {
        return this.canShowPBHeadline;
    }
}
