// Stand-in for the host's TbRichTextView: shows a rich text as one text whose links, user names and
// phone numbers can be tapped; a tap goes to the RichTextViewHost page that shows the view.
package com.baidu.tbadk.widget.richText;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.lib.pool.ObjectPool;

import java.util.ArrayList;
import java.util.List;

public class TbRichTextView extends TextView {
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
        for (TbRichTextData data : richText == null ? new ArrayList<TbRichTextData>() : richText.getDataList()) {
            if (data.getType() == TbRichTextData.TYPE_IMAGE) {
                continue;
            }
            int start = text.length();
            text.append(data.getSpannableString());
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
}
