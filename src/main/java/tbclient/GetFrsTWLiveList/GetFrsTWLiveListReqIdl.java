/*
 * Wraps one GetFrsTWLiveList DataReq as field 1 of the outer request. The Builder holds the
 * DataReq, and build(useDefaults) passes it to the private constructor. Because data has no
 * default, both branches store the builder's reference unchanged, null included.
 */
package tbclient.GetFrsTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetFrsTWLiveListReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    private GetFrsTWLiveListReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<GetFrsTWLiveListReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null wrapper leaves data null in the new builder.
         */
        public Builder(GetFrsTWLiveListReqIdl getFrsTWLiveListReqIdl) {
            super(getFrsTWLiveListReqIdl);
            if (getFrsTWLiveListReqIdl != null) {
                this.data = getFrsTWLiveListReqIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public GetFrsTWLiveListReqIdl build(boolean useDefaults) {
            return new GetFrsTWLiveListReqIdl(this, useDefaults);
        }
    }
}
