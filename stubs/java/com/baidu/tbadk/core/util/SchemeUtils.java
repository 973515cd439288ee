// Stand-in for the host's SchemeUtils: opens links through the scheme dispatcher, else as web pages;
// reads their params.
package com.baidu.tbadk.core.util;

import android.net.Uri;

import com.baidu.tbadk.TbPageContext;

import java.util.Map;

public class SchemeUtils {
    private static final SchemeUtils INSTANCE = new SchemeUtils();

    public static SchemeUtils getInstance() {
        return INSTANCE;
    }

    /** A link that no handler takes (3) opens as a web page. */
    public void openScheme(TbPageContext<?> pageContext, String[] urls) {
        if (UrlSchemeDispatcher.getInstance().dispatch(pageContext, urls) == 3) {
            UrlManager.getInstance().openUrls(pageContext, urls);
        }
    }

    public static String decodeScheme(String url) {
        return Uri.decode(url);
    }

    /** "a?x=1&y=2" as {x: 1, y: 2}. */
    public static Map<String, String> parseParams(String url) {
        return UrlManager.getParams(url.substring(url.indexOf('?') + 1));
    }
}
