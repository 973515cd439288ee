/*
 * An immutable protobuf message for one PK list row, holding a UINT64 user_id, a user name, a head
 * image URL and two string fields, fans_num and order. It is created through the nested Builder,
 * either empty or seeded from another row. The build flag chooses whether each null field takes
 * its DEFAULT_ value.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One row of the anchor PK list. order and fans_num are display strings.
 */
public final class TwAnchorPKItem extends Message {
    public static final Long DEFAULT_USER_ID = 0L;
    public static final String DEFAULT_USER_NAME = "";
    public static final String DEFAULT_HEAD_URL = "";
    /**
     * fans_num and order default to strings rather than numbers, so a row has no numeric value to
     * compare on. Comparing order as text puts "10" before "9".
     */
    public static final String DEFAULT_FANS_NUM = "";
    public static final String DEFAULT_ORDER = "";
    /**
     * user_id is a UINT64 value held in a signed Long, so ids of 2^63 and above come back
     * negative; for example, 18446744073709551615 reads as -1.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long user_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String user_name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String head_url;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String fans_num;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String order;

    /**
     * With useDefaults true, a null user_id, user_name, head_url, fans_num or order takes its DEFAULT_
     * value. With useDefaults false, every field keeps what the builder holds, null included.
     */
    private TwAnchorPKItem(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.user_id = builder.user_id == null ? DEFAULT_USER_ID : builder.user_id;
            this.user_name = builder.user_name == null ? DEFAULT_USER_NAME : builder.user_name;
            this.head_url = builder.head_url == null ? DEFAULT_HEAD_URL : builder.head_url;
            this.fans_num = builder.fans_num == null ? DEFAULT_FANS_NUM : builder.fans_num;
            this.order = builder.order == null ? DEFAULT_ORDER : builder.order;
            return;
        }
        this.user_id = builder.user_id;
        this.user_name = builder.user_name;
        this.head_url = builder.head_url;
        this.fans_num = builder.fans_num;
        this.order = builder.order;
    }

    public static final class Builder extends Message.Builder<TwAnchorPKItem> {
        public Long user_id;
        public String user_name;
        public String head_url;
        public String fans_num;
        public String order;

        public Builder() {
        }

        /**
         * Copies the five values one to one. A null row leaves all five null, and build(true) then
         * fills every field with its default.
         */
        public Builder(TwAnchorPKItem twAnchorPKItem) {
            super(twAnchorPKItem);
            if (twAnchorPKItem != null) {
                this.user_id = twAnchorPKItem.user_id;
                this.user_name = twAnchorPKItem.user_name;
                this.head_url = twAnchorPKItem.head_url;
                this.fans_num = twAnchorPKItem.fans_num;
                this.order = twAnchorPKItem.order;
            }
        }

        /**
         * The flag is passed through unchanged, so the same Builder can be built with and without
         * defaults to get two different rows.
         */
        @Override // com.squareup.wire.Message.Builder
        public TwAnchorPKItem build(boolean useDefaults) {
            return new TwAnchorPKItem(this, useDefaults);
        }
    }
}
