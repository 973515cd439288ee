/*
 * Wraps a single DataReq as field 1 of an outer request message. A caller fills Builder.data and
 * calls build(useDefaults), and the constructor stores that reference. A builder can also start
 * from an existing wrapper through Builder(UpdateLabelForLivePostReqIdl).
 */
package protobuf.UpdateLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateLabelForLivePostReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * Both branches assign alike. data has no default, so it stays null when unset, whatever useDefaults is.
     */
    private UpdateLabelForLivePostReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.data = builder.data;
        } else {
            this.data = builder.data;
        }
    }

    public static final class Builder extends Message.Builder<UpdateLabelForLivePostReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * Copies the data reference, not the fields of the DataReq inside it, and a null argument
         * leaves data null.
         */
        public Builder(UpdateLabelForLivePostReqIdl updateLabelForLivePostReqIdl) {
            super(updateLabelForLivePostReqIdl);
            if (updateLabelForLivePostReqIdl != null) {
                this.data = updateLabelForLivePostReqIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public UpdateLabelForLivePostReqIdl build(boolean useDefaults) {
            return new UpdateLabelForLivePostReqIdl(this, useDefaults);
        }
    }
}
