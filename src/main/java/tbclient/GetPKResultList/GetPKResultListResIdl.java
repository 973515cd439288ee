/*
 * Holds a response of a tbclient.Error under tag 1 and a DataRes payload under tag 2, the reverse
 * of the tag order in GetFrsTWLiveListResIdl. The Builder gathers both, build(useDefaults) stores
 * the references, and Builder(GetPKResultListResIdl) reloads them for editing. Neither field gets
 * a default.
 */
package tbclient.GetPKResultList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetPKResultListResIdl extends Message {
    @ProtoField(tag = 1)
    public final tbclient.Error error;
    @ProtoField(tag = 2)
    public final DataRes data;

    /**
     * useDefaults changes nothing here, and both fields may remain null.
     */
    private GetPKResultListResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.error = builder.error;
            this.data = builder.data;
            return;
        }
        this.error = builder.error;
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<GetPKResultListResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        /**
         * Only the references are copied, so the builder shares the nested Error and DataRes, and
         * a null argument leaves both null.
         */
        public Builder(GetPKResultListResIdl getPKResultListResIdl) {
            super(getPKResultListResIdl);
            if (getPKResultListResIdl != null) {
                this.error = getPKResultListResIdl.error;
                this.data = getPKResultListResIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public GetPKResultListResIdl build(boolean useDefaults) {
            return new GetPKResultListResIdl(this, useDefaults);
        }
    }
}
