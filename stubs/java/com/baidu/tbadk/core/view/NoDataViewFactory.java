// Stand-in for the host's NoDataViewFactory: builds a NoDataView (image margin, texts, a button)
// and lays it over the given parent.
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class NoDataViewFactory {
    public enum ImgType {
        EMOTION, NODATA
    }

    public static class ImgConfig {
        final int topMargin;

        private ImgConfig(int topMargin) {
            this.topMargin = topMargin;
        }

        public static ImgConfig createWithTopMargin(ImgType type, int topMargin) {
            return new ImgConfig(topMargin);
        }
    }

    public static class TextConfig {
        final String title;
        final String subTitle;

        private TextConfig(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        public static TextConfig createWithOffset(int offset, String title, String subTitle) {
            return new TextConfig(title, subTitle);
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

    public static class ButtonConfig {
        final ButtonItem item;

        private ButtonConfig(ButtonItem item) {
            this.item = item;
        }

        public static ButtonConfig create(ButtonItem item) {
            return new ButtonConfig(item);
        }
    }

    public static NoDataView createNoDataView(Context context, View parent, ImgConfig img, TextConfig text, ButtonConfig button) {
        NoDataView view = new NoDataView(context);
        view.setPadding(0, img.topMargin, 0, 0);
        view.title.setText(text.title);
        view.subTitle.setText(text.subTitle);
        Button add = new Button(context);
        add.setText(button.item.text);
        add.setOnClickListener(button.item.listener);
        view.addView(add);
        ((ViewGroup) parent).addView(view);
        return view;
    }
}
