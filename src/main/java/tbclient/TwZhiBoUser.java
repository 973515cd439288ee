/*
 * Immutable protobuf message with a single unsigned anchor_level, built through
 * Builder.build(useDefaults) like the other tbclient messages.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Anchor (live host) information.
 */
public final class TwZhiBoUser extends Message {
    public static final Integer DEFAULT_ANCHOR_LEVEL = 0;
    /**
     * Declared UINT32 but held in a signed Integer, so a level above 2147483647 can only appear as
     * a negative value in Java.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer anchor_level;

    /**
     * With useDefaults true, a null anchor_level takes its DEFAULT_ value. With useDefaults false, every field keeps
     * what the builder holds, null included.
     */
    private TwZhiBoUser(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // With defaults on, a missing level reads as 0, and callers cannot tell it apart from
            // a level explicitly set to 0.
            this.anchor_level = builder.anchor_level == null ? DEFAULT_ANCHOR_LEVEL : builder.anchor_level;
            return;
        }
        this.anchor_level = builder.anchor_level;
    }

    public static final class Builder extends Message.Builder<TwZhiBoUser> {
        public Integer anchor_level;

        public Builder() {
        }

        public Builder(TwZhiBoUser twZhiBoUser) {
            super(twZhiBoUser);
            if (twZhiBoUser != null) {
                this.anchor_level = twZhiBoUser.anchor_level;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public TwZhiBoUser build(boolean useDefaults) {
            return new TwZhiBoUser(this, useDefaults);
        }
    }
}
