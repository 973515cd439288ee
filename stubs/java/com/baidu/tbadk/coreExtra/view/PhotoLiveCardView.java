// Stand-in for the host's PhotoLiveCardView: the live card's title text.
package com.baidu.tbadk.coreExtra.view;

public class PhotoLiveCardView {
    public static String formatTitle(String title) {
        return title == null ? "" : title;
    }
}
