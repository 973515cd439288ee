// Stand-in for the host's ClickableSpanMovementMethod: taps on clickable spans of a text view.
package com.baidu.tieba.view;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

public class ClickableSpanMovementMethod {
    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
