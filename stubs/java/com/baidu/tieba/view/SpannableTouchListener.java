// Stand-in for the host's SpannableTouchListener: lets the links of a spanned text take taps.
package com.baidu.tieba.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SpannableTouchListener implements View.OnTouchListener {
    private final Spannable text;

    public SpannableTouchListener(Spannable text) {
        this.text = text;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return view instanceof TextView && LinkMovementMethod.getInstance().onTouchEvent((TextView) view, this.text, event);
    }
}
