/*
 * Top-level request wrapper for the label query, carrying one DataReq at tag 1. Callers build the
 * DataReq first, set it on the Builder's data field and call build. Both constructor branches
 * assign data unchanged, so the flag has no effect here and an unset data stays null.
 */
package protobuf.QueryLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryLabelForLivePostReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private QueryLabelForLivePostReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryLabelForLivePostReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(QueryLabelForLivePostReqIdl message) {
            super(message);
            if (message != null) {
                this.data = message.data;
            }
        }

        public QueryLabelForLivePostReqIdl build(boolean useDefaults) {
            return new QueryLabelForLivePostReqIdl(this, useDefaults);
        }
    }
}
