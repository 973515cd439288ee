/*
 * Outer response envelope for the anchor-task call, holding a tbclient.Error and the DataRes
 * payload. The Builder collects both, and build(useDefaults) forwards to the private constructor.
 * Both branches there copy each field exactly as set, so a reply missing either one keeps it null
 * regardless of the flag.
 */
package tbclient.GetTWAnchorTask;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWAnchorTaskResIdl extends Message {
    /**
     * The error sits at tag 1 here, while the anchor-info envelope puts it at tag 2, so the two
     * envelopes do not share a wire layout.
     */
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    private GetTWAnchorTaskResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.error = builder.error;
            this.data = builder.data;
        } else {
            this.error = builder.error;
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<GetTWAnchorTaskResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(GetTWAnchorTaskResIdl getTWAnchorTaskResIdl) {
            super(getTWAnchorTaskResIdl);
            if (getTWAnchorTaskResIdl != null) {
                this.error = getTWAnchorTaskResIdl.error;
                this.data = getTWAnchorTaskResIdl.data;
            }
        }

        @Override
        public GetTWAnchorTaskResIdl build(boolean useDefaults) {
            return new GetTWAnchorTaskResIdl(this, useDefaults);
        }
    }
}
