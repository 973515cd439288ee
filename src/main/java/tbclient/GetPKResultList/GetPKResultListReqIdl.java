/*
 * Wraps one GetPKResultList DataReq as field 1 of the outer request. The Builder holds the
 * DataReq, and build(useDefaults) passes it to the private constructor. Because data has no
 * default, both branches store the builder's reference unchanged, null included.
 */
package tbclient.GetPKResultList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetPKResultListReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetPKResultListReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<GetPKResultListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null wrapper leaves data null in the new builder.
         */
        public Builder(GetPKResultListReqIdl getPKResultListReqIdl) {
            super(getPKResultListReqIdl);
            if (getPKResultListReqIdl != null) {
                this.data = getPKResultListReqIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public GetPKResultListReqIdl build(boolean useDefaults) {
            return new GetPKResultListReqIdl(this, useDefaults);
        }
    }
}
