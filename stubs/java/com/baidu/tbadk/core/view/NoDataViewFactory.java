// Stand-in for the host's NoDataViewFactory: makes a NoDataView from its options in a parent, hidden
// until the page shows it.
package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tbadk.core.TbadkCoreApplication;

public class NoDataViewFactory {
    public enum ImgType {
        EMOTION, NODATA, CREATE
    }

    public static NoDataView create(Activity activity, View parent, ImgOption imgOption, TextOption textOption, ButtonOption buttonOption) {
        NoDataView view = new NoDataView(activity);
        view.setTextOption(textOption);
        view.setButtonOption(buttonOption);
        view.setVisibility(View.GONE);
        ((ViewGroup) parent).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static class ImgOption {
        public static ImgOption create(ImgType type) {
            return new ImgOption();
        }

        public static ImgOption create(ImgType type, int marginTop) {
            return new ImgOption();
        }
    }

    public static class TextOption {
        final String title;
        final String text;

        private TextOption(String title, String text) {
            this.title = title;
            this.text = text;
        }

        public static TextOption create(String title, String text) {
            return new TextOption(title, text);
        }

        /** The ids in the order the callers give them: the sub-title's first. */
        public static TextOption create(int subTitleId, int titleId) {
            return new TextOption(TbadkCoreApplication.getInst().getString(titleId), TbadkCoreApplication.getInst().getString(subTitleId));
        }
    }

    public static class ButtonOption {
        final ButtonItem item;

        private ButtonOption(ButtonItem item) {
            this.item = item;
        }

        public static ButtonOption create(ButtonItem item) {
            return new ButtonOption(item);
        }
    }

    public static class ButtonItem {
        final String text;
        final View.OnClickListener listener;

        public ButtonItem(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
