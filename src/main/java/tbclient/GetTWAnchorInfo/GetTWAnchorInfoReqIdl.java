/*
 * Wraps a GetTWAnchorInfo DataReq as field 1 of the outermost request message. The Builder holds
 * that one field, and build(useDefaults) passes itself to the private constructor. Both branches
 * there assign data unchanged, so the flag has no effect and a missing payload stays null.
 */
package tbclient.GetTWAnchorInfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWAnchorInfoReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetTWAnchorInfoReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<GetTWAnchorInfoReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetTWAnchorInfoReqIdl getTWAnchorInfoReqIdl) {
            super(getTWAnchorInfoReqIdl);
            if (getTWAnchorInfoReqIdl != null) {
                this.data = getTWAnchorInfoReqIdl.data;
            }
        }

        @Override
        public GetTWAnchorInfoReqIdl build(boolean useDefaults) {
            return new GetTWAnchorInfoReqIdl(this, useDefaults);
        }
    }
}
