// Stand-in for the host's skin-aware resource helper: sets the given resources (one skin only).
package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.TbadkCoreApplication;

import android.graphics.BitmapFactory;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawableHelper {
    public static void setImageResource(ImageView view, int drawableId) {
        view.setImageResource(drawableId);
    }

    public static void setBackgroundResource(View view, int drawableId) {
        view.setBackgroundResource(drawableId);
    }

    public static void setBackgroundColor(View view, int colorId) {
        view.setBackgroundColor(view.getContext().getColor(colorId));
    }

    public static int getColor(int colorId) {
        return com.baidu.tbadk.core.TbadkCoreApplication.getInst().getColor(colorId);
    }

    public static void setViewTextColor(TextView view, int colorId, int skinType) {
        view.setTextColor(view.getContext().getColor(colorId));
    }

    public static void setSkinResource(TextView view, int colorId) {
        view.setTextColor(getColor(colorId));
    }

    public static Bitmap getBitmap(int drawableId) {
        return BitmapFactory.decodeResource(TbadkCoreApplication.getInst().getResources(), drawableId);
    }

    public static Drawable getDrawable(int drawableId) {
        return TbadkCoreApplication.getInst().getDrawable(drawableId);
    }

    /** The day image (one skin only). */
    public static void setSkinImageResource(ImageView view, int dayId, int nightId, int otherId, int skinType) {
        view.setImageResource(dayId);
    }

    public static void setDrawableResource(View view, int drawableId) {
        view.setBackgroundResource(drawableId);
    }
}
