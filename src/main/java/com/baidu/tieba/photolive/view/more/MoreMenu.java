/*
 * Holds the ordered list of entries that GuestMoreMenu and HostMoreMenu fill and MorePanel passes
 * to MoreItemAdapter. Each MenuItem is a plain holder of an icon resource id, a title resource id,
 * an action id and a highlight flag.
 */
package com.baidu.tieba.photolive.view.more;

import java.util.ArrayList;

public class MoreMenu {
    protected ArrayList<MenuItem> items = new ArrayList<>();

    public ArrayList<MenuItem> getItems() {
        return this.items;
    }

    public static class MenuItem {
        int actionId;
        boolean highlighted;
        int iconRes;
        int titleRes;

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return this.iconRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getTitleRes() {
            return this.titleRes;
        }

        public void setActionId(int actionId) {
            this.actionId = actionId;
        }

        /**
         * Returns the value stored by setActionId; MorePanel dispatches grid taps on this value.
         */
        public int getTag() {
            return this.actionId;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }

        public boolean isHighlighted() {
            return this.highlighted;
        }
    }
}
