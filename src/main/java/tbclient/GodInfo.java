/*
 * An immutable protobuf message with a single intro string, created through its nested Builder;
 * the build flag chooses between keeping a null intro and replacing it with DEFAULT_INTRO.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * God (verified expert) information of a user.
 */
public final class GodInfo extends Message {
    public static final String DEFAULT_INTRO = "";
    /**
     * Field number 1 must match the peer's schema.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String intro;

    /**
     * With useDefaults true, a null intro takes its DEFAULT_ value. With useDefaults false, every field keeps what the
     * builder holds, null included.
     */
    private GodInfo(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.intro = builder.intro == null ? DEFAULT_INTRO : builder.intro;
            return;
        }
        this.intro = builder.intro;
    }

    public static final class Builder extends Message.Builder<GodInfo> {
        public String intro;

        public Builder() {
        }

        /**
         * Starts from an existing GodInfo's intro. Changing the builder afterwards leaves that
         * GodInfo untouched, and a null argument leaves intro null.
         */
        public Builder(GodInfo godInfo) {
            super(godInfo);
            if (godInfo != null) {
                this.intro = godInfo.intro;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public GodInfo build(boolean useDefaults) {
            return new GodInfo(this, useDefaults);
        }
    }
}
