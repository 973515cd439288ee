// Stand-in for the host's UrlSchemeDispatcher: offers a link to each registered handler until one
// takes it (a handler answers 3 for a link it does not handle).
package com.baidu.tbadk.core.util;

import com.baidu.tbadk.TbPageContext;

import java.util.ArrayList;
import java.util.List;

public class UrlSchemeDispatcher {
    private static final UrlSchemeDispatcher INSTANCE = new UrlSchemeDispatcher();
    private final List<SchemeHandler> handlers = new ArrayList<>();

    public static UrlSchemeDispatcher getInstance() {
        return INSTANCE;
    }

    public void registerHandler(SchemeHandler handler) {
        this.handlers.add(handler);
    }

    /** The first handler's answer other than 3, or 3 when none takes the link. */
    public int dispatch(TbPageContext<?> pageContext, String[] urls) {
        for (SchemeHandler handler : this.handlers) {
            int result = handler.handle(pageContext, urls);
            if (result != 3) {
                return result;
            }
        }
        return 3;
    }

    public interface SchemeHandler {
        int handle(TbPageContext<?> pageContext, String[] urls);
    }
}
