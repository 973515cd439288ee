/*
 * An immutable protobuf envelope with one field, the DataReq under tag 1. Its constructor copies
 * that reference whatever the build flag says.
 */
package tbclient.SetTWGuideDesc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Envelope carrying a single DataReq under tag 1.
 */
public final class SetTWGuideDescReqIdl extends Message {
    /**
     * This field is message-typed, so the annotation names only its tag.
     */
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private SetTWGuideDescReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<SetTWGuideDescReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * With a null argument, data stays null until it is set, so the envelope can be built
         * empty.
         */
        public Builder(SetTWGuideDescReqIdl setTWGuideDescReqIdl) {
            super(setTWGuideDescReqIdl);
            if (setTWGuideDescReqIdl != null) {
                this.data = setTWGuideDescReqIdl.data;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public SetTWGuideDescReqIdl build(boolean useDefaults) {
            return new SetTWGuideDescReqIdl(this, useDefaults);
        }
    }
}
