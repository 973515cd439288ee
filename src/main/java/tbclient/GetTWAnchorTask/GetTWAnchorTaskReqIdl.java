/*
 * Wraps a GetTWAnchorTask DataReq as field 1 of the outermost task request. The Builder holds that
 * single field, and build(useDefaults) passes itself to the private constructor. Both branches
 * there assign data unchanged, so the flag makes no difference and an unset payload stays null.
 */
package tbclient.GetTWAnchorTask;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWAnchorTaskReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetTWAnchorTaskReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<GetTWAnchorTaskReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetTWAnchorTaskReqIdl getTWAnchorTaskReqIdl) {
            super(getTWAnchorTaskReqIdl);
            if (getTWAnchorTaskReqIdl != null) {
                this.data = getTWAnchorTaskReqIdl.data;
            }
        }

        @Override
        public GetTWAnchorTaskReqIdl build(boolean useDefaults) {
            return new GetTWAnchorTaskReqIdl(this, useDefaults);
        }
    }
}
