package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A thread label with its hot count, as carried by tbclient.ZhiBoInfoTW.
 */
public final class LabelInfo extends Message {
    public static final String DEFAULT_LABELID = "";
    public static final String DEFAULT_LABELCONTENT = "";
    public static final Integer DEFAULT_LABELHOT = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String labelId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String labelContent;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer labelHot;

    /**
     * With z true, a null labelId, labelContent or labelHot takes its DEFAULT_ value. With z
     * false, every field keeps what the builder holds, null included.
     */
    private LabelInfo(Builder builder, boolean z) {
        super(builder);
        if (z) {
            this.labelId = builder.labelId == null ? DEFAULT_LABELID : builder.labelId;
            this.labelContent = builder.labelContent == null ? DEFAULT_LABELCONTENT : builder.labelContent;
            this.labelHot = builder.labelHot == null ? DEFAULT_LABELHOT : builder.labelHot;
            return;
        }
        this.labelId = builder.labelId;
        this.labelContent = builder.labelContent;
        this.labelHot = builder.labelHot;
    }

    public static final class Builder extends Message.Builder<LabelInfo> {
        public String labelId;
        public String labelContent;
        public Integer labelHot;

        public Builder() {
        }

        public Builder(LabelInfo labelInfo) {
            super(labelInfo);
            if (labelInfo != null) {
                this.labelId = labelInfo.labelId;
                this.labelContent = labelInfo.labelContent;
                this.labelHot = labelInfo.labelHot;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public LabelInfo build(boolean z) {
            return new LabelInfo(this, z);
        }
    }
}
