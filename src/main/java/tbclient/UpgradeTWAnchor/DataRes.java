/*
 * Response body of the upgrade call: an int32 result and type, an unsigned anchor_level and a
 * content string. It reaches callers inside UpgradeTWAnchorResIdl at tag 2. Builder gathers the
 * values, and build(useDefaults) fixes them into this immutable message.
 */
package tbclient.UpgradeTWAnchor;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Upgrade result: result 0 means upgraded, anchor_level is the new level.
 */
public final class DataRes extends Message {
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_ANCHOR_LEVEL = 0;
    public static final String DEFAULT_CONTENT = "";
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer type;
    /**
     * UINT32 in a signed Integer, the same representation as TwZhiBoUser.anchor_level, so values
     * above 2147483647 show as negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer anchor_level;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String content;

    /**
     * With useDefaults true, a null result, type, anchor_level or content takes its DEFAULT_ value. With useDefaults
     * false, every field keeps what the builder holds, null included.
     */
    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // With defaults on, a missing result becomes 0, and it cannot then be told apart from
            // a result of 0 that was actually sent. Build with useDefaults false if that
            // difference matters, since absent fields then stay null.
            this.result = builder.result == null ? DEFAULT_RESULT : builder.result;
            this.type = builder.type == null ? DEFAULT_TYPE : builder.type;
            this.anchor_level = builder.anchor_level == null ? DEFAULT_ANCHOR_LEVEL : builder.anchor_level;
            this.content = builder.content == null ? DEFAULT_CONTENT : builder.content;
            return;
        }
        this.result = builder.result;
        this.type = builder.type;
        this.anchor_level = builder.anchor_level;
        this.content = builder.content;
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer result;
        public Integer type;
        public Integer anchor_level;
        public String content;

        public Builder() {
        }

        /**
         * Copies all four fields from the source. Passing null gives a builder with every field
         * null.
         */
        public Builder(DataRes dataRes) {
            super(dataRes);
            if (dataRes != null) {
                this.result = dataRes.result;
                this.type = dataRes.type;
                this.anchor_level = dataRes.anchor_level;
                this.content = dataRes.content;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
