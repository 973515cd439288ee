/*
 * Response payload for the anchor-task call: a TwAnchorProfit record, a TwAnchorTask main-line
 * record, the user level and a describe text. The Builder gathers them, and build(useDefaults)
 * hands off to the private constructor. With the flag set, a null user_level becomes zero and a
 * null describe becomes an empty string, while the two nested messages are assigned as is. Without
 * the flag, every field is copied unchanged, nulls included.
 */
package tbclient.GetTWAnchorTask;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.TwAnchorProfit;
import tbclient.TwAnchorTask;

public final class DataRes extends Message {
    public static final String DEFAULT_DESCRIBE = "";
    public static final Integer DEFAULT_USER_LEVEL = 0;

    /**
     * The field numbers here are 2, 3, 7 and 8, not a run from 1. They are the wire tags used for
     * encoding and decoding, so renumbering one breaks reading of data encoded with the current
     * numbers.
     */
    @ProtoField(tag = 2)
    public final TwAnchorProfit profit;
    @ProtoField(tag = 3)
    public final TwAnchorTask main_line;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer user_level;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String describe;

    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.profit = builder.profit;
            this.main_line = builder.main_line;
            if (builder.user_level == null) {
                this.user_level = DEFAULT_USER_LEVEL;
            } else {
                this.user_level = builder.user_level;
            }
            if (builder.describe == null) {
                this.describe = "";
            } else {
                this.describe = builder.describe;
            }
        } else {
            this.profit = builder.profit;
            this.main_line = builder.main_line;
            this.user_level = builder.user_level;
            this.describe = builder.describe;
        }
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public TwAnchorProfit profit;
        public TwAnchorTask main_line;
        public Integer user_level;
        public String describe;

        public Builder() {
        }

        public Builder(DataRes dataRes) {
            super(dataRes);
            if (dataRes != null) {
                this.profit = dataRes.profit;
                this.main_line = dataRes.main_line;
                this.user_level = dataRes.user_level;
                this.describe = dataRes.describe;
            }
        }

        @Override
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
