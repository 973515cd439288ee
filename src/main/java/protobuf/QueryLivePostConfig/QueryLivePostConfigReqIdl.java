/*
 * Top-level request wrapper for the live post config query, carrying one DataReq at tag 1. The
 * constructor assigns data the same way in both branches, so build(true) and build(false) give
 * equal messages. Any default for userId must be applied when the inner DataReq is built.
 */
package protobuf.QueryLivePostConfig;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryLivePostConfigReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private QueryLivePostConfigReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryLivePostConfigReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryLivePostConfigReqIdl message) {
            super(message);
            if (message != null) {
                this.data = message.data;
            }
        }

        public QueryLivePostConfigReqIdl build(boolean useDefaults) {
            return new QueryLivePostConfigReqIdl(this, useDefaults);
        }
    }
}
