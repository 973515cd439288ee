// Stand-in for the host's BaseGotoLiveHelper: the base of the helper that the host asks the plug-in
// for (2004505/2004506): the page it works for, whether it may show dialogs, its result callback, and
// the level check and upgrade that the host's level manager drives.
package com.baidu.tbadk.gotolive;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.ProfitData;

import java.lang.ref.WeakReference;

public abstract class BaseGotoLiveHelper {
    public interface Callback {
        void onResult(boolean success, int hostLevel, int from, ProfitData profitData);
    }

    protected WeakReference<TbPageContext<?>> pageContextRef;
    protected boolean canShowDialog = true;
    protected boolean isReleased = false;

    /** The helper's flow (request, toast or dialog) is over; the host has nothing more to end. */
    protected void finishFlow() {
    }

    protected abstract void release();

    public abstract void setCallback(Callback callback);

    public abstract void registerCheckListener();

    public abstract void registerUpgradeListener();

    public abstract void requestHostLevel();

    public abstract void unregisterListeners();
}
