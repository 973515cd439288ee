/*
 * Carries a request of seven scalars: forum_id, offset, rn, screen width scr_w, screen height
 * scr_h, screen density scr_dip and q_type, each bound to a protobuf tag by @ProtoField. Fields
 * are set on the Builder, and build(useDefaults) creates the immutable message through the private
 * constructor, which fills zero defaults when asked. Builder(DataReq) reverses the step, so one
 * built message can seed another builder.
 */
package tbclient.GetFrsTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    public static final Long DEFAULT_FORUM_ID = 0L;
    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_RN = 0;
    public static final Integer DEFAULT_SCR_W = 0;
    public static final Integer DEFAULT_SCR_H = 0;
    /**
     * A Double default, 0.0, because scr_dip is the only floating-point field of the seven.
     */
    public static final Double DEFAULT_SCR_DIP = Double.valueOf(0.0d);
    public static final Integer DEFAULT_Q_TYPE = 0;
    /**
     * Declared UINT64 but held in a signed Long, so a forum id above Long.MAX_VALUE reads back as
     * a negative number.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long forum_id;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer offset;
    /**
     * Declaration order does not follow the tags, since q_type is tag 7 but sits between tags 2
     * and 3. Wire encodes by tag, so moving declarations leaves the wire format unchanged, while
     * changing a tag number does change it.
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer q_type;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer rn;
    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double scr_dip;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer scr_h;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer scr_w;

    /**
     * With useDefaults true, every null field takes its zero default, with scr_dip becoming 0.0. With useDefaults
     * false, nulls are kept, so readers of these fields must handle null.
     */
    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.forum_id = builder.forum_id == null ? DEFAULT_FORUM_ID : builder.forum_id;
            this.offset = builder.offset == null ? DEFAULT_OFFSET : builder.offset;
            this.rn = builder.rn == null ? DEFAULT_RN : builder.rn;
            this.scr_w = builder.scr_w == null ? DEFAULT_SCR_W : builder.scr_w;
            this.scr_h = builder.scr_h == null ? DEFAULT_SCR_H : builder.scr_h;
            this.scr_dip = builder.scr_dip == null ? DEFAULT_SCR_DIP : builder.scr_dip;
            this.q_type = builder.q_type == null ? DEFAULT_Q_TYPE : builder.q_type;
            return;
        }
        this.forum_id = builder.forum_id;
        this.offset = builder.offset;
        this.rn = builder.rn;
        this.scr_w = builder.scr_w;
        this.scr_h = builder.scr_h;
        this.scr_dip = builder.scr_dip;
        this.q_type = builder.q_type;
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public Long forum_id;
        public Integer offset;
        public Integer q_type;
        public Integer rn;
        public Double scr_dip;
        public Integer scr_h;
        public Integer scr_w;

        public Builder() {
        }

        /**
         * Copies all seven fields one to one. A null message gives a builder with every field
         * null, which build(true) turns into zeros.
         */
        public Builder(DataReq dataReq) {
            super(dataReq);
            if (dataReq != null) {
                this.forum_id = dataReq.forum_id;
                this.offset = dataReq.offset;
                this.rn = dataReq.rn;
                this.scr_w = dataReq.scr_w;
                this.scr_h = dataReq.scr_h;
                this.scr_dip = dataReq.scr_dip;
                this.q_type = dataReq.q_type;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
