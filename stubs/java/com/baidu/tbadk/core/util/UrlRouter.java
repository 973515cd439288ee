// Stand-in for the host's UrlRouter: hands a link to the registered scheme handlers.
package com.baidu.tbadk.core.util;

import com.baidu.tbadk.TbPageContext;

public class UrlRouter {
    private static final UrlRouter INSTANCE = new UrlRouter();

    public static UrlRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(TbPageContext<?> pageContext, String[] urls) {
        UrlSchemeDispatcher.getInstance().dispatch(pageContext, urls);
    }
}
