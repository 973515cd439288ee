// Stand-in for the host's fragment page base: a support FragmentActivity with a page context and a
// unique id; its listeners go away with it.
package com.baidu.tbadk.core;

import android.support.v4.app.FragmentActivity;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.tbadk.TbPageContext;

public class BaseFragmentActivity extends FragmentActivity {
    private final BdUniqueId uniqueId = BdUniqueId.gen();
    private final LayoutMode layoutMode = new LayoutMode();
    private TbPageContext<BaseFragmentActivity> pageContext;

    public TbPageContext<BaseFragmentActivity> getPageContext() {
        if (this.pageContext == null) {
            this.pageContext = new TbPageContext<>(this, this.uniqueId);
        }
        return this.pageContext;
    }

    public BdUniqueId getUniqueId() {
        return this.uniqueId;
    }

    public LayoutMode getLayoutMode() {
        return this.layoutMode;
    }

    public void registerListener(MessageListener<?> listener) {
        if (listener.getTag() == null) {
            listener.setTag(this.uniqueId);
        }
        MessageManager.getInstance().registerListener(listener);
    }

    /** One skin only: never called. */
    protected void onChangeSkinType(int skinType) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterListener(this.uniqueId);
        MessageManager.getInstance().removeMessage(this.uniqueId);
    }
}
