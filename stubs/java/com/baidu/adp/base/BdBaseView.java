// Stand-in for the host framework's view base: a part of a page that keeps the page's context.
package com.baidu.adp.base;

import com.baidu.tbadk.TbPageContext;

public class BdBaseView<T> {
    protected final TbPageContext<T> mContext;

    public BdBaseView(TbPageContext<T> pageContext) {
        this.mContext = pageContext;
    }

    public TbPageContext<T> getPageContext() {
        return this.mContext;
    }
}
