/*
 * Top-level response for the label query, pairing a protobuf.Error at tag 1 with the DataRes
 * payload at tag 2. The Builder collects both, and build(useDefaults) hands them straight to the
 * private constructor.
 */
package protobuf.QueryLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryLabelForLivePostResIdl extends Message {
    @ProtoField(tag = 1)
    public final protobuf.Error error;
    /**
     * Whether the nested DataRes has null or defaulted fields was fixed when it was built. This
     * wrapper's flag does not rebuild it.
     */
    @ProtoField(tag = 2)
    public final DataRes data;

    private QueryLabelForLivePostResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        // No default is applied even with useDefaults. Both fields are passed through unchanged.
        if (useDefaults) {
            this.error = builder.error;
            this.data = builder.data;
        } else {
            this.error = builder.error;
            this.data = builder.data;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryLabelForLivePostResIdl> {
        public protobuf.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Copies both references from message. A null message leaves error and data null.
         */
        public Builder(QueryLabelForLivePostResIdl message) {
            super(message);
            if (message != null) {
                this.error = message.error;
                this.data = message.data;
            }
        }

        public QueryLabelForLivePostResIdl build(boolean useDefaults) {
            return new QueryLabelForLivePostResIdl(this, useDefaults);
        }
    }
}
