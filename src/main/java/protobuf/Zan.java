/*
 * An immutable protobuf message holding one count, num, created through its nested Builder; the
 * build flag decides whether a missing num becomes DEFAULT_NUM.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Support (zan) count of a hot-list live thread.
 */
public final class Zan extends Message {
    public static final Integer DEFAULT_NUM = 0;
    /**
     * UINT32 is carried in a signed Integer, so a count of 2^31 or more reads back negative;
     * 4294967295 comes out as -1.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer num;

    /**
     * With useDefaults true, a null num takes its DEFAULT_ value. With useDefaults false, every field keeps what the
     * builder holds, null included.
     */
    private Zan(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.num = builder.num == null ? DEFAULT_NUM : builder.num;
            return;
        }
        this.num = builder.num;
    }

    public static final class Builder extends Message.Builder<Zan> {
        public Integer num;

        public Builder() {
        }

        /**
         * A null zan leaves num null.
         */
        public Builder(Zan zan) {
            super(zan);
            if (zan != null) {
                this.num = zan.num;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public Zan build(boolean useDefaults) {
            return new Zan(this, useDefaults);
        }
    }
}
