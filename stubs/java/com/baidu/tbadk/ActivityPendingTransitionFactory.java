// Stand-in for the host's page transition helper: the page opens and closes without an animation.
package com.baidu.tbadk;

public class ActivityPendingTransitionFactory {
    public static void enterExitAnimation(TbPageContext<?> pageContext, int type) {
        pageContext.getPageActivity().overridePendingTransition(0, 0);
    }

    public static void closeAnimation(TbPageContext<?> pageContext, int type) {
        pageContext.getPageActivity().overridePendingTransition(0, 0);
    }
}
