// Stand-in for the host's RichTextLinkHelper: a link that a rich text hands on (cmd 2001332) opens
// through the link router.
package com.baidu.tbadk.widget.richText;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.UrlManager;

public class RichTextLinkHelper {
    public static class LinkData {
        public int type;
        public String url;
        public String subType;
    }

    public static void handleLink(TbPageContext<?> pageContext, int type, String url, String subType) {
        UrlManager.getInstance().openUrls(pageContext, new String[]{url});
    }
}
