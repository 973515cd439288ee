// Stand-in for the host's no-data view factory: a NoDataView with the given texts, laid into the
// given parent and hidden until shown.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NoDataViewFactory {
    public enum ImgType {
        EMOTION
    }

    /** The picture is not drawn by this stand-in. */
    public static class ImgConfig {
        public static ImgConfig create(ImgType type) {
            return new ImgConfig();
        }
    }

    public static class TextConfig {
        final String title;
        final String subTitle;

        private TextConfig(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        public static TextConfig create(String title, String subTitle) {
            return new TextConfig(title, subTitle);
        }
    }

    public static NoDataView createView(Context context, View parent, ImgConfig imgConfig, TextConfig textConfig, Object buttonConfig, boolean fullScreen) {
        NoDataView view = new NoDataView(context, textConfig.title, textConfig.subTitle);
        view.setVisibility(View.GONE);
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}
