// Stand-in for the host's TbRichTextData: one part of a rich text: text, an image, a link, a user
// name or a phone number.
package com.baidu.tbadk.widget.richText;

import android.text.SpannableStringBuilder;

import org.json.JSONObject;

public class TbRichTextData {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_USER = 4;
    public static final int TYPE_IMAGE = 8;
    public static final int TYPE_PHONE = 16;
    public static final int TYPE_LINK = 18;

    private final int type;
    private SpannableStringBuilder spannableString;
    /** The link's URL, the user's id, the phone number or the image's URL. */
    private final String link;
    private final String phoneType;
    private final int width;
    private final int height;

    public TbRichTextData(JSONObject json) {
        this.type = json.optInt("type", TYPE_TEXT);
        this.spannableString = new SpannableStringBuilder(json.optString("text", ""));
        this.link = json.optString("link", null);
        this.phoneType = json.optString("phone_type", "1");
        this.width = json.optInt("width");
        this.height = json.optInt("height");
    }

    public int getType() {
        return this.type;
    }

    public SpannableStringBuilder getSpannableString() {
        return this.spannableString;
    }

    public void setSpannableString(SpannableStringBuilder spannableString) {
        this.spannableString = spannableString;
    }

    public String getLink() {
        return this.link;
    }

    public String getPhoneType() {
        return this.phoneType;
    }

    /** An image part's picture, or null for other parts. */
    public ImageInfo getImageInfo() {
        // Builds a new ImageInfo on each call; a missing width or height reads as 0.
        return this.type == TYPE_IMAGE ? new ImageInfo(this.link, this.width, this.height) : null;
    }

    @Override
    public String toString() {
        return this.spannableString.toString();
    }

    public static class ImageInfo {
        private final String imageUrl;
        private final int width;
        private final int height;

        ImageInfo(String imageUrl, int width, int height) {
            this.imageUrl = imageUrl;
            this.width = width;
            this.height = height;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        /**
         * In this stub the big-image and source URLs both give the one stored URL.
         */
        public String getBigImageUrl() {
            return this.imageUrl;
        }

        public String getSourceUrl() {
            return this.imageUrl;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }

        public boolean isDisplayable() {
            return this.imageUrl != null;
        }
    }
}
