// Stand-in for the host framework's BaseView: a view base of a page of type T.
package com.baidu.adp.base;

import com.baidu.tbadk.TbPageContext;

public class BaseView<T> extends BdBaseView<T> {
    public BaseView(TbPageContext<T> pageContext) {
        super(pageContext);
    }
}
