/*
 * Outer response envelope for the anchor-info call, carrying the DataRes payload at tag 1 and a
 * tbclient.Error at tag 2. The Builder collects both, and build(useDefaults) forwards to the
 * private constructor. Either branch there assigns the two fields unchanged, so an absent payload
 * or error stays null whatever the flag.
 */
package tbclient.GetTWAnchorInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWAnchorInfoResIdl extends Message {
    @ProtoField(tag = 1)
    public final DataRes data;
    @ProtoField(tag = 2)
    public final tbclient.Error error;

    private GetTWAnchorInfoResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
            this.error = builder.error;
        } else {
            this.data = builder.data;
            this.error = builder.error;
        }
    }

    public static final class Builder extends Message.Builder<GetTWAnchorInfoResIdl> {
        public DataRes data;
        public tbclient.Error error;

        public Builder() {
        }

        public Builder(GetTWAnchorInfoResIdl getTWAnchorInfoResIdl) {
            super(getTWAnchorInfoResIdl);
            if (getTWAnchorInfoResIdl != null) {
                this.data = getTWAnchorInfoResIdl.data;
                this.error = getTWAnchorInfoResIdl.error;
            }
        }

        @Override
        public GetTWAnchorInfoResIdl build(boolean useDefaults) {
            return new GetTWAnchorInfoResIdl(this, useDefaults);
        }
    }
}
