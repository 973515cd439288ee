/*
 * An immutable protobuf response envelope whose one field is a tbclient.Error under tag 1; the
 * build flag has no effect on it.
 */
package tbclient.SetTWGuideDesc;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Response envelope; only the error block is read.
 */
public final class SetTWGuideDescResIdl extends Message {
    /**
     * The package-qualified name is needed because an unqualified Error would resolve to
     * java.lang.Error in this package.
     */
    @ProtoField(tag = 1)
    public final tbclient.Error error;

    /**
     * useDefaults changes nothing here; every field is a message and may stay null.
     */
    private SetTWGuideDescResIdl(Builder builder, boolean useDefaults) {
        super(builder);
        this.error = builder.error;
    }

    public static final class Builder extends Message.Builder<SetTWGuideDescResIdl> {
        public tbclient.Error error;

        public Builder() {
        }

        /**
         * A null source leaves error null.
         */
        public Builder(SetTWGuideDescResIdl setTWGuideDescResIdl) {
            super(setTWGuideDescResIdl);
            if (setTWGuideDescResIdl != null) {
                this.error = setTWGuideDescResIdl.error;
            }
        }

        /**
         * Returns a new envelope on every call.
         */
        @Override // com.squareup.wire.Message.Builder
        public SetTWGuideDescResIdl build(boolean useDefaults) {
            return new SetTWGuideDescResIdl(this, useDefaults);
        }
    }
}
