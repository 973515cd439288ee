/*
 * Outer response envelope for the guide-description call, carrying the DataRes payload at tag 1
 * and a tbclient.Error at tag 2, the same layout as the anchor-info reply. The Builder collects
 * both, and build(useDefaults) forwards to the private constructor. Both branches there assign the
 * two fields unchanged, so absent values stay null.
 */
package tbclient.GetTWGuideDesc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWGuideDescResIdl extends Message {
    @ProtoField(tag = 1)
    public final DataRes data;
    @ProtoField(tag = 2)
    public final tbclient.Error error;

    private GetTWGuideDescResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
            this.error = builder.error;
        } else {
            this.data = builder.data;
            this.error = builder.error;
        }
    }

    public static final class Builder extends Message.Builder<GetTWGuideDescResIdl> {
        public DataRes data;
        public tbclient.Error error;

        public Builder() {
        }

        public Builder(GetTWGuideDescResIdl getTWGuideDescResIdl) {
            super(getTWGuideDescResIdl);
            if (getTWGuideDescResIdl != null) {
                this.data = getTWGuideDescResIdl.data;
                this.error = getTWGuideDescResIdl.error;
            }
        }

        @Override
        public GetTWGuideDescResIdl build(boolean useDefaults) {
            return new GetTWGuideDescResIdl(this, useDefaults);
        }
    }
}
