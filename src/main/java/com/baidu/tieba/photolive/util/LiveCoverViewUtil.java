/*
 * Small static helpers that style views on a live cover. They set a status icon chosen by a
 * numeric status, the attend button's text and background from the hadAttended flag, an endlessly
 * repeating marquee for a text view, and a colored status label with a prompt icon. Each method
 * acts only on the view it is given and keeps no state.
 */
package com.baidu.tieba.photolive.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tieba.pluginPhotoLive.R;

import tbclient.LiveCoverStatus;

public class LiveCoverViewUtil {
    /**
     * Statuses 1 and 2 show different icons. Any other value hides the view (View.GONE).
     */
    public static void setLiveStatusIcon(ImageView liveStatus, int status) {
        if (liveStatus != null) {
            switch (status) {
                case 1:
                    liveStatus.setVisibility(View.VISIBLE);
                    DrawableHelper.setImageResource(liveStatus, 2130841131);
                    return;
                case 2:
                    liveStatus.setVisibility(View.VISIBLE);
                    DrawableHelper.setImageResource(liveStatus, 2130841133);
                    return;
                default:
                    liveStatus.setVisibility(View.GONE);
                    return;
            }
        }
    }

    /**
     * Unlike the other helpers, this one has no null check, so attendButton must be non-null.
     */
    public static void setAttendButtonState(TextView attendButton, boolean hadAttended) {
        if (hadAttended) {
            attendButton.setText(2131693148);
            DrawableHelper.setBackgroundResource(attendButton, R.drawable.btn_had_attend_selector);
            return;
        }
        attendButton.setText(2131690124);
        DrawableHelper.setBackgroundResource(attendButton, R.drawable.btn_attend_selector);
    }

    public static void enableMarquee(TextView textView) {
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            // Clearing and then setting the selected state restarts the marquee, which TextView
            // runs only while the view is selected.
            textView.setSelected(false);
            textView.setSelected(true);
        }
    }

    /**
     * Leaves the view untouched when coverStatus is null or its status text is empty. A status_num
     * of 0 gives the blue prompt icon and 1 the red one. Any other value shows the text with no
     * left icon and an unchanged color. status_num must be non-null, since intValue is called on
     * it.
     */
    public static void setCoverStatus(TextView statusView, LiveCoverStatus coverStatus) {
        if (coverStatus != null) {
            String status = coverStatus.status;
            if (!TextUtils.isEmpty(status)) {
                statusView.setText(status);
                Drawable drawable = null;
                int statusNum = coverStatus.status_num.intValue();
                if (statusNum == 0) {
                    DrawableHelper.setViewTextColor(statusView, 2131428038, 1);
                    drawable = DrawableHelper.getDrawable(R.drawable.icons_blue_prompt);
                } else if (statusNum == 1) {
                    DrawableHelper.setViewTextColor(statusView, 2131428003, 1);
                    drawable = DrawableHelper.getDrawable(R.drawable.icons_red_prompt);
                }
                // Passing a null drawable here clears any icon left over from an earlier call.
                statusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }
}
