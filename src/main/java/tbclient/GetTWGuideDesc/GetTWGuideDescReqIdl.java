/*
 * Wraps a GetTWGuideDesc DataReq as field 1 of the outermost guide-description request. The
 * Builder holds that one field, and build(useDefaults) passes itself to the private constructor.
 * Both branches there assign data unchanged, so the flag has no effect and a missing payload stays
 * null.
 */
package tbclient.GetTWGuideDesc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWGuideDescReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetTWGuideDescReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<GetTWGuideDescReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(GetTWGuideDescReqIdl getTWGuideDescReqIdl) {
            super(getTWGuideDescReqIdl);
            if (getTWGuideDescReqIdl != null) {
                this.data = getTWGuideDescReqIdl.data;
            }
        }

        @Override
        public GetTWGuideDescReqIdl build(boolean useDefaults) {
            return new GetTWGuideDescReqIdl(this, useDefaults);
        }
    }
}
