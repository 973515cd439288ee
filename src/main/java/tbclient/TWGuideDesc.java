/*
 * An immutable protobuf message pairing a title string with a link string, created through its
 * nested Builder; the build flag chooses whether null values become the DEFAULT_ strings.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One entry of the go-live guide: a title and its link.
 */
public final class TWGuideDesc extends Message {
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_LINK = "";
    /**
     * Both fields are independent STRING fields. Nothing checks that link is well formed or that
     * title is present.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String link;

    /**
     * With useDefaults true, a null title or link takes its DEFAULT_ value. With useDefaults false, every field keeps
     * what the builder holds, null included.
     */
    private TWGuideDesc(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.title = builder.title == null ? DEFAULT_TITLE : builder.title;
            this.link = builder.link == null ? DEFAULT_LINK : builder.link;
            return;
        }
        this.title = builder.title;
        this.link = builder.link;
    }

    public static final class Builder extends Message.Builder<TWGuideDesc> {
        public String title;
        public String link;

        public Builder() {
        }

        /**
         * A null argument leaves title and link null.
         */
        public Builder(TWGuideDesc tWGuideDesc) {
            super(tWGuideDesc);
            if (tWGuideDesc != null) {
                this.title = tWGuideDesc.title;
                this.link = tWGuideDesc.link;
            }
        }

        /**
         * Building twice from one Builder gives two separate but equal messages.
         */
        @Override // com.squareup.wire.Message.Builder
        public TWGuideDesc build(boolean useDefaults) {
            return new TWGuideDesc(this, useDefaults);
        }
    }
}
