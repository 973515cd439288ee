// Stand-in for the host's mvc view holder: a row's root view, bound to one item.
package com.baidu.tbadk.mvc.view;

import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.mvc.core.ViewEventCenter;

public abstract class ViewHolder<D, E> {
    private final View rootView;
    public ViewHolder(TbPageContext<?> pageContext, View rootView, ViewEventCenter eventCenter) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return this.rootView;
    }

    public void bind(D data) {
    }

    public abstract boolean onChangeSkinType(TbPageContext<?> pageContext, int skinType);
}
