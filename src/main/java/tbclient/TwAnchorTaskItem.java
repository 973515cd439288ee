/*
 * Immutable protobuf message for one task entry: an int32 id, three strings and an int32 complete
 * value. Builder collects the values in public mutable fields, and build(useDefaults) fixes them
 * through the private constructor. TwAnchorTask holds a list of these at its tag 2.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One anchor task. complete is 1 once done; progress is display text.
 */
public final class TwAnchorTaskItem extends Message {
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_ICON = "";
    public static final String DEFAULT_PROGRESS = "";
    public static final Integer DEFAULT_COMPLETE = 0;
    /**
     * Tags 1 to 5 are the field identities on the wire. Renaming a Java field is harmless, but
     * renumbering breaks decoding of data encoded with the old numbers.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String icon;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String progress;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer complete;

    /**
     * With useDefaults true, a null id, name, icon, progress or complete takes its DEFAULT_ value. With useDefaults
     * false, every field keeps what the builder holds, null included.
     */
    private TwAnchorTaskItem(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // Example: a builder with only name set to "a", built with useDefaults true, gives id
            // 0, complete 0, name "a", and icon and progress at their DEFAULT_ constants. With
            // useDefaults false the same builder leaves id, icon, progress and complete null, so
            // readers must null-check them.
            this.id = builder.id == null ? DEFAULT_ID : builder.id;
            this.name = builder.name == null ? DEFAULT_NAME : builder.name;
            this.icon = builder.icon == null ? DEFAULT_ICON : builder.icon;
            this.progress = builder.progress == null ? DEFAULT_PROGRESS : builder.progress;
            this.complete = builder.complete == null ? DEFAULT_COMPLETE : builder.complete;
            return;
        }
        this.id = builder.id;
        this.name = builder.name;
        this.icon = builder.icon;
        this.progress = builder.progress;
        this.complete = builder.complete;
    }

    public static final class Builder extends Message.Builder<TwAnchorTaskItem> {
        public Integer id;
        public String name;
        public String icon;
        public String progress;
        public Integer complete;

        public Builder() {
        }

        /**
         * Copies every field straight across. A null source leaves all five fields null, the same
         * state the no-argument constructor gives.
         */
        public Builder(TwAnchorTaskItem twAnchorTaskItem) {
            super(twAnchorTaskItem);
            if (twAnchorTaskItem != null) {
                this.id = twAnchorTaskItem.id;
                this.name = twAnchorTaskItem.name;
                this.icon = twAnchorTaskItem.icon;
                this.progress = twAnchorTaskItem.progress;
                this.complete = twAnchorTaskItem.complete;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public TwAnchorTaskItem build(boolean useDefaults) {
            return new TwAnchorTaskItem(this, useDefaults);
        }
    }
}
