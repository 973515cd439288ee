// Stand-in for the host's mvc view-holder base: the same as ViewHolder.
package com.baidu.tbadk.mvc.view;

import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.mvc.core.ViewEventCenter;

public abstract class AbsViewHolder<D, E> extends ViewHolder<D, E> {
    public AbsViewHolder(TbPageContext<?> pageContext, View rootView, ViewEventCenter eventCenter) {
        super(pageContext, rootView, eventCenter);
    }
}
