// Stand-in for the host's no-data view factory: puts a NoDataView in the given parent.
package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NoDataViewFactory {
    public enum ImgType {
        CREATE
    }

    public static class ImgConfig {
        public static ImgConfig create(ImgType type, int topMargin) {
            return new ImgConfig();
        }
    }

    public static class TextConfig {
        final int subtitleId;
        final int titleId;

        private TextConfig(int subtitleId, int titleId) {
            this.subtitleId = subtitleId;
            this.titleId = titleId;
        }

        public static TextConfig create(int subtitleId, int titleId) {
            return new TextConfig(subtitleId, titleId);
        }
    }

    public static NoDataView create(Activity activity, View parent, ImgConfig img, TextConfig text, Object buttons) {
        NoDataView view = new NoDataView(activity, text);
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(view);
        }
        return view;
    }
}
