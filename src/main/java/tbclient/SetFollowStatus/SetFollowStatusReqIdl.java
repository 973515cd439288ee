/*
 * An immutable protobuf wrapper whose only content is the DataReq under tag 1. Its constructor
 * ignores the build flag and copies the reference as it is.
 */
package tbclient.SetFollowStatus;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Envelope carrying a single DataReq under tag 1.
 */
public final class SetFollowStatusReqIdl extends Message {
    @ProtoField(tag = 1)
    public final DataReq data;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private SetFollowStatusReqIdl(Builder builder, boolean useDefaults) {
        super(builder);
        this.data = builder.data;
    }

    public static final class Builder extends Message.Builder<SetFollowStatusReqIdl> {
        public DataReq data;

        public Builder() {
        }

        /**
         * A null argument leaves data null, so build then gives an envelope with no DataReq
         * inside.
         */
        public Builder(SetFollowStatusReqIdl setFollowStatusReqIdl) {
            super(setFollowStatusReqIdl);
            if (setFollowStatusReqIdl != null) {
                this.data = setFollowStatusReqIdl.data;
            }
        }

        /**
         * build(true) and build(false) give equal results here.
         */
        @Override // com.squareup.wire.Message.Builder
        public SetFollowStatusReqIdl build(boolean useDefaults) {
            return new SetFollowStatusReqIdl(this, useDefaults);
        }
    }
}
