// Stand-in for the host forum page's list, handed to the modules on 2003008: it takes the pages of
// items that the tab models load.
package com.baidu.tieba.frs;

public abstract class AbsDelegateAdapterList implements FrsPageCallback {
}
