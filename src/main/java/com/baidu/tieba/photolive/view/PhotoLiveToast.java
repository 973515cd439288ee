/*
 * Wraps one long, centered Toast whose custom layout has a title and an icon, and shows it only
 * while its owner is resumed. create() builds an instance, onResume enables showing, and onPause
 * cancels any visible toast and disables showing again.
 */
package com.baidu.tieba.photolive.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.pluginPhotoLive.R;

public class PhotoLiveToast {
    private View toastView = null;
    private TextView titleView = null;
    private ImageView iconView = null;
    private Toast toast = new Toast(TbadkCoreApplication.getInst());
    private boolean isResumed;

    private PhotoLiveToast() {
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toastView = LayoutInflater.from(TbadkCoreApplication.getInst()).inflate(2130903739, null);
        titleView = (TextView) toastView.findViewById(R.id.title);
        iconView = (ImageView) toastView.findViewById(R.id.icon);
    }

    public static PhotoLiveToast create() {
        return new PhotoLiveToast();
    }

    public void showMessage(String message) {
        titleView.setText(message);
        iconView.setImageResource(2130841649);
        showView(toastView);
    }

    public void showView(View view) {
        // Requests made while not resumed are dropped silently. Each call swaps the view on the
        // same Toast, so showMessage and showView share it.
        if (isResumed) {
            toast.setView(view);
            toast.show();
        }
    }

    public void cancel() {
        toast.cancel();
    }

    public void onPause() {
        cancel();
        isResumed = false;
    }

    public void onResume() {
        isResumed = true;
    }
}
