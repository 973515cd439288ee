/*
 * An immutable protobuf response wrapper holding a tbclient.Error under tag 1, created through its
 * Builder; the build flag is not used.
 */
package tbclient.SetFollowStatus;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Response envelope; only the error block is read.
 */
public final class SetFollowStatusResIdl extends Message {
    /**
     * The type is written with its full package name because a bare Error would resolve to
     * java.lang.Error, which is imported implicitly.
     */
    @ProtoField(tag = 1)
    public final tbclient.Error error;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private SetFollowStatusResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        this.error = builder.error;
    }

    public static final class Builder extends Message.Builder<SetFollowStatusResIdl> {
        public tbclient.Error error;

        public Builder() {
        }

        /**
         * A null source leaves error null, so a built envelope may have no error block.
         */
        public Builder(SetFollowStatusResIdl setFollowStatusResIdl) {
            super(setFollowStatusResIdl);
            if (setFollowStatusResIdl != null) {
                this.error = setFollowStatusResIdl.error;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public SetFollowStatusResIdl build(boolean useDefaults) {
            return new SetFollowStatusResIdl(this, useDefaults);
        }
    }
}
