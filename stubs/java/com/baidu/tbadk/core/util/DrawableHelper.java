// Stand-in for the host's skin-aware resource helper: sets the given resources (one skin only).
package com.baidu.tbadk.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import com.baidu.tbadk.core.TbadkCoreApplication;



import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;

public class DrawableHelper {
    public static Drawable getDrawable(int drawableId) {
        return TbadkCoreApplication.getInst().getDrawable(drawableId);
    }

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
        return TbadkCoreApplication.getInst().getColor(colorId);
    }

    public static void setViewTextColor(TextView view, int colorId, int skinType) {
        view.setTextColor(view.getContext().getColor(colorId));
    }

    public static void setViewTextColor(TextView view, int colorId) {
        view.setTextColor(view.getContext().getColor(colorId));
    }

    /** The first colour for the day skin, the second for the night skin; one skin here. */
    public static void setTextColors(TextView view, int dayColorId, int nightColorId) {
        view.setTextColor(view.getContext().getColor(dayColorId));
    }

    public static void setSkinResource(View view, int drawableId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableId);
        } else {
            view.setBackgroundResource(drawableId);
        }
    }

    public static void setSkinBackground(View view, int drawableId, int skinType) {
        view.setBackgroundResource(drawableId);
    }

    public static void setSkinResource(TextView view, int colorId) {
        view.setTextColor(getColor(colorId));
    }

    public static Bitmap getBitmap(int drawableId) {
        return BitmapFactory.decodeResource(TbadkCoreApplication.getInst().getResources(), drawableId);
    }

    /** Puts the resource (a drawable or a colour) as the view's background drawable. */
    public static void setViewDrawable(TextView view, int resId, int skinType) {
        view.setBackgroundResource(resId);
    }

    /** The day image (one skin only). */
    public static void setSkinImageResource(ImageView view, int dayId, int nightId, int otherId, int skinType) {
        view.setImageResource(dayId);
    }

    public static void setDrawableResource(View view, int drawableId) {
        view.setBackgroundResource(drawableId);
    }
}
