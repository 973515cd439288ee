/*
 * Top-level response for the live post config query: a protobuf.Error at tag 1 beside the DataRes
 * payload at tag 2. The Builder gathers both, and build(useDefaults) hands them to the private
 * constructor unchanged.
 */
package protobuf.QueryLivePostConfig;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryLivePostConfigResIdl extends Message {
    @ProtoField(tag = 1)
    public final protobuf.Error error;
    /**
     * Whether the strings and integers inside data are null or defaulted was decided when that
     * DataRes was built. This wrapper does not rebuild it.
     */
    @ProtoField(tag = 2)
    public final DataRes data;

    private QueryLivePostConfigResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        // Even useDefaults applies no default here. Both fields are passed through as set.
        if (useDefaults) {
            this.error = builder.error;
            this.data = builder.data;
        } else {
            this.error = builder.error;
            this.data = builder.data;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryLivePostConfigResIdl> {
        public protobuf.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Copies both references from message. A null message leaves error and data null.
         */
        public Builder(QueryLivePostConfigResIdl message) {
            super(message);
            if (message != null) {
                this.error = message.error;
                this.data = message.data;
            }
        }

        public QueryLivePostConfigResIdl build(boolean useDefaults) {
            return new QueryLivePostConfigResIdl(this, useDefaults);
        }
    }
}
