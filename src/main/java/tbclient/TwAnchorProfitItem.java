/*
 * An immutable protobuf message for one profit entry, holding a name, an icon URL and a UINT32
 * available_anchor_level, created through its nested Builder. The build flag decides whether null
 * values become DEFAULT_ values; with defaults, a missing level reads as 0.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One anchor profit, unlocked from available_anchor_level on.
 */
public final class TwAnchorProfitItem extends Message {
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_ICON_UNLOCK_URL = "";
    public static final Integer DEFAULT_AVAILABLE_ANCHOR_LEVEL = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String icon_unlock_url;
    /**
     * available_anchor_level is a UINT32 value held in a signed Integer, so a level of 2^31 or
     * more comes back negative; 2147483648 reads as -2147483648.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer available_anchor_level;

    /**
     * With useDefaults true, a null name, icon_unlock_url or available_anchor_level takes its DEFAULT_
     * value. With useDefaults false, every field keeps what the builder holds, null included.
     */
    private TwAnchorProfitItem(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.name = builder.name == null ? DEFAULT_NAME : builder.name;
            this.icon_unlock_url = builder.icon_unlock_url == null ? DEFAULT_ICON_UNLOCK_URL : builder.icon_unlock_url;
            this.available_anchor_level = builder.available_anchor_level == null ? DEFAULT_AVAILABLE_ANCHOR_LEVEL : builder.available_anchor_level;
            return;
        }
        this.name = builder.name;
        this.icon_unlock_url = builder.icon_unlock_url;
        this.available_anchor_level = builder.available_anchor_level;
    }

    public static final class Builder extends Message.Builder<TwAnchorProfitItem> {
        public String name;
        public String icon_unlock_url;
        public Integer available_anchor_level;

        public Builder() {
        }

        /**
         * Copies name, icon_unlock_url and available_anchor_level from an existing entry; a null
         * entry leaves all three null.
         */
        public Builder(TwAnchorProfitItem twAnchorProfitItem) {
            super(twAnchorProfitItem);
            if (twAnchorProfitItem != null) {
                this.name = twAnchorProfitItem.name;
                this.icon_unlock_url = twAnchorProfitItem.icon_unlock_url;
                this.available_anchor_level = twAnchorProfitItem.available_anchor_level;
            }
        }

        /**
         * Each call creates a fresh entry, so editing the Builder after build does not change
         * entries already built.
         */
        @Override // com.squareup.wire.Message.Builder
        public TwAnchorProfitItem build(boolean useDefaults) {
            return new TwAnchorProfitItem(this, useDefaults);
        }
    }
}
