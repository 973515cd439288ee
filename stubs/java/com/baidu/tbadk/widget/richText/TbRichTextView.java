// Stand-in for the host's TbRichTextView: shows a rich text as one text whose links, user names and
// phone numbers can be tapped; a tap goes to the RichTextViewHost page that shows the view.
package com.baidu.tbadk.widget.richText;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.lib.pool.ObjectPool;

import java.util.ArrayList;
import java.util.List;

public class TbRichTextView extends TextView {
    private OnImageClickListener imageClickListener;
    private final LayoutStrategy layoutStrategy = new LayoutStrategy();

    public TbRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static ObjectPool<TextView> createTextViewPool(Context context, int size) {
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            views.add(new TextView(context));
        }
        return new ObjectPool<>(views);
    }

    public void setHasMovementMethod(boolean hasMovementMethod) {
        setMovementMethod(hasMovementMethod ? LinkMovementMethod.getInstance() : null);
    }

    public void setText(TbRichText richText) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int imageIndex = 0;
        for (TbRichTextData data : richText == null ? new ArrayList<TbRichTextData>() : richText.getDataList()) {
            int start = text.length();
            if (data.getType() == TbRichTextData.TYPE_IMAGE) {
                // Each image shows as a fixed tappable label instead of a picture, and imageIndex
                // counts images in order, so the second image gets index 1.
                text.append("[图片]");
                text.setSpan(new ImageSpan(this, data.getImageInfo().getImageUrl(), imageIndex++), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            text.append(data.getSpannableString());
            // Plain text parts get no span, so only other parts can be tapped; a type other than
            // link, user or phone still gets a span, but tapping it does nothing.
            if (data.getType() != TbRichTextData.TYPE_TEXT) {
                text.setSpan(new PartSpan(data), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    /** A tappable part: a link, a user name or a phone number. */
    private static class PartSpan extends ClickableSpan {
        private final TbRichTextData data;

        PartSpan(TbRichTextData data) {
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            // A context that is a RichTextCallback takes the tap, and the RichTextViewHost branch
            // is then skipped even if the context implements both.
            if (view.getContext() instanceof RichTextCallback) {
                RichTextCallback page = (RichTextCallback) view.getContext();
                if (this.data.getType() == TbRichTextData.TYPE_LINK) {
                    page.openPersonInfo(view.getContext(), this.data.getLink());
                } else if (this.data.getType() == TbRichTextData.TYPE_USER) {
                    page.handleUrlClick(view.getContext(), this.data.getLink());
                } else if (this.data.getType() == TbRichTextData.TYPE_PHONE) {
                    page.onPhoneClick(view.getContext(), this.data.getLink(), this.data.getPhoneType());
                }
                return;
            }
            if (!(view.getContext() instanceof RichTextViewHost)) {
                return;
            }
            RichTextViewHost host = (RichTextViewHost) view.getContext();
            if (this.data.getType() == TbRichTextData.TYPE_LINK) {
                host.onLinkClicked(view.getContext(), this.data.getLink());
            } else if (this.data.getType() == TbRichTextData.TYPE_USER) {
                host.onUserClicked(view.getContext(), this.data.getLink());
            } else if (this.data.getType() == TbRichTextData.TYPE_PHONE) {
                host.onPhoneClicked(view.getContext(), this.data.getLink(), this.data.getPhoneType());
            }
        }
    }

    /** A tapped image: the listener gets the view, the image URL and its index among the images. */
    private static class ImageSpan extends ClickableSpan {
        private final TbRichTextView view;
        private final String url;
        private final int index;

        ImageSpan(TbRichTextView view, String url, int index) {
            this.view = view;
            this.url = url;
            this.index = index;
        }

        @Override
        public void onClick(View widget) {
            if (this.view.imageClickListener != null) {
                this.view.imageClickListener.onImageClick(this.view, this.url, this.index);
            }
        }
    }

    /** The rich text shown; the flag (hardware rendering off on old systems) changes nothing here. */
    public void setRichText(TbRichText richText, boolean closeGpu) {
        setText(richText);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Ignored in this stub.
     */
    public void setIsFromCDN(boolean fromCdn) {
    }

    /** A text view holds no child views. */
    public int getChildCount() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }

    public boolean needCloseGpu() {
        return false;
    }

    public void setTextEllipsize(TextUtils.TruncateAt where) {
        setEllipsize(where);
    }

    public LayoutStrategy getLayoutStrategy() {
        return this.layoutStrategy;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, String url, int index);
    }

    /** How the rich text lays out its images (plain: sizes are kept, nothing is drawn). */
    public static class LayoutStrategy {
        public void resetLayout() {
        }

        public void setAdaptive(boolean adaptive) {
        }

        public void setMaxWidth(int maxWidth) {
        }

        public void setMaxHeight(int maxHeight) {
        }

        public void setLineSpacingMultiplier(float multiplier) {
        }

        public void setDefaultBgResource(int resId) {
        }
    }
}
