/*
 * Wire message for an error block with two optional fields, errorno at tag 1 and usermsg at tag 2.
 * Its fields are final and set only through Builder.build, whose flag decides whether missing
 * fields take defaults.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Error block of the protobuf.* responses. errorno 0 means success; usermsg is the text
 * shown to the user.
 */
public final class Error extends Message {
    /**
     * Used by build(true) for a missing errorno. The fields are Integer, so under build(false)
     * they can stay null.
     */
    public static final Integer DEFAULT_ERRORNO = 0;
    public static final String DEFAULT_USERMSG = "";
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer errorno;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String usermsg;

    /**
     * With useDefaults true, a null errorno or usermsg takes its DEFAULT_ value. With useDefaults false, every field
     * keeps what the builder holds, null included.
     */
    private Error(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.errorno = builder.errorno == null ? DEFAULT_ERRORNO : builder.errorno;
            this.usermsg = builder.usermsg == null ? DEFAULT_USERMSG : builder.usermsg;
            return;
        }
        this.errorno = builder.errorno;
        this.usermsg = builder.usermsg;
    }

    public static final class Builder extends Message.Builder<Error> {
        public Integer errorno;
        public String usermsg;

        public Builder() {
        }

        /**
         * Starts from an existing Error's values so one field can be changed and rebuilt; a null
         * argument gives an empty builder.
         */
        public Builder(Error error) {
            super(error);
            if (error != null) {
                this.errorno = error.errorno;
                this.usermsg = error.usermsg;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public Error build(boolean useDefaults) {
            // Example: a builder with nothing set gives errorno 0 and usermsg "" under
            // build(true), but both null under build(false).
            return new Error(this, useDefaults);
        }
    }
}
