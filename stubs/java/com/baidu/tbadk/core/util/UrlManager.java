// Stand-in for the host's link router: a link opens in the browser page; it also reads a link's
// query parameters.
package com.baidu.tbadk.core.util;

import android.content.Intent;
import android.net.Uri;

import com.baidu.tbadk.TbPageContext;

import java.util.HashMap;
import java.util.Map;

public class UrlManager {
    private static final UrlManager instance = new UrlManager();

    public static UrlManager getInstance() {
        return instance;
    }

    public void openUrls(TbPageContext<?> pageContext, String[] urls) {
        pageContext.getPageActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[0])));
    }

    /** The query of the link, or null when it has none. */
    public static String parseUrl(String url) {
        int at = url.indexOf('?');
        return at < 0 ? null : url.substring(at + 1);
    }

    /** The parameters of a query, not decoded. */
    public static Map<String, String> getParams(String query) {
        if (query == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                params.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return params;
    }
}
