/*
 * Holds a response with two parts, the DataRes payload under tag 1 and a tbclient.Error under tag
 * 2. The Builder gathers both, build(useDefaults) copies the references into the final fields, and
 * Builder(GetFrsTWLiveListResIdl) reloads them for editing. Neither field gets a default, so
 * either may be null and readers must check each before use.
 */
package tbclient.GetFrsTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetFrsTWLiveListResIdl extends Message {
    @ProtoField(tag = 1)
    public final DataRes data;
    @ProtoField(tag = 2)
    public final tbclient.Error error;

    /**
     * useDefaults changes nothing here, and both fields are assigned as given.
     */
    private GetFrsTWLiveListResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
            this.error = builder.error;
            return;
        }
        this.data = builder.data;
        this.error = builder.error;
    }

    public static final class Builder extends Message.Builder<GetFrsTWLiveListResIdl> {
        public DataRes data;
        public tbclient.Error error;

        public Builder() {
        }

        /**
         * Only the references are copied, so the new builder shares the nested DataRes and Error
         * with this message.
         */
        public Builder(GetFrsTWLiveListResIdl getFrsTWLiveListResIdl) {
            super(getFrsTWLiveListResIdl);
            if (getFrsTWLiveListResIdl != null) {
                this.data = getFrsTWLiveListResIdl.data;
                this.error = getFrsTWLiveListResIdl.error;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public GetFrsTWLiveListResIdl build(boolean useDefaults) {
            return new GetFrsTWLiveListResIdl(this, useDefaults);
        }
    }
}
