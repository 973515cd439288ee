/*
 * An immutable protobuf message with the paging values has_more and total_count, both INT32,
 * created through its nested Builder.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Paging information of a list response.
 */
public final class Page extends Message {
    public static final Integer DEFAULT_HAS_MORE = 0;
    public static final Integer DEFAULT_TOTAL_COUNT = 0;
    /**
     * has_more is an Integer flag, not a boolean. A message built with defaults and no values
     * reads 0 for both fields, so an absent page looks the same as one that reports 0 and 0.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer has_more;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer total_count;

    /**
     * With useDefaults true, a null has_more or total_count takes its DEFAULT_ value. With useDefaults false, every
     * field keeps what the builder holds, null included.
     */
    private Page(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.has_more = builder.has_more == null ? DEFAULT_HAS_MORE : builder.has_more;
            this.total_count = builder.total_count == null ? DEFAULT_TOTAL_COUNT : builder.total_count;
            return;
        }
        this.has_more = builder.has_more;
        this.total_count = builder.total_count;
    }

    public static final class Builder extends Message.Builder<Page> {
        public Integer has_more;
        public Integer total_count;

        public Builder() {
        }

        /**
         * A null page leaves both fields null. Calling build(false) on that builder then gives a
         * Page whose has_more and total_count are both null.
         */
        public Builder(Page page) {
            super(page);
            if (page != null) {
                this.has_more = page.has_more;
                this.total_count = page.total_count;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public Page build(boolean useDefaults) {
            return new Page(this, useDefaults);
        }
    }
}
