/*
 * Wire message for a thread label: id at tag 1, text at tag 2 and hot count at tag 3. The fields
 * are final and set once through Builder.build. build(true) fills any null field with its default
 * and build(false) keeps nulls, so readers must allow for null in that case.
 * Builder(LabelInfoForLivePost) copies an existing message's fields so that one can be changed and
 * rebuilt.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A thread label with its hot count.
 */
public final class LabelInfoForLivePost extends Message {
    public static final String DEFAULT_LABELID = "";
    public static final String DEFAULT_LABELCONTENT = "";
    /**
     * Hot count used when labelHot is missing and build(true) is called.
     */
    public static final Integer DEFAULT_LABELHOT = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String labelId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String labelContent;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer labelHot;

    /**
     * With useDefaults true, a null labelId, labelContent or labelHot takes its DEFAULT_ value. With useDefaults
     * false, every field keeps what the builder holds, null included.
     */
    private LabelInfoForLivePost(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.labelId = builder.labelId == null ? DEFAULT_LABELID : builder.labelId;
            this.labelContent = builder.labelContent == null ? DEFAULT_LABELCONTENT : builder.labelContent;
            this.labelHot = builder.labelHot == null ? DEFAULT_LABELHOT : builder.labelHot;
            return;
        }
        this.labelId = builder.labelId;
        this.labelContent = builder.labelContent;
        this.labelHot = builder.labelHot;
    }

    public static final class Builder extends Message.Builder<LabelInfoForLivePost> {
        public String labelId;
        public String labelContent;
        public Integer labelHot;

        public Builder() {
        }

        /**
         * A null argument gives an empty builder with all fields null.
         */
        public Builder(LabelInfoForLivePost labelInfoForLivePost) {
            super(labelInfoForLivePost);
            if (labelInfoForLivePost != null) {
                this.labelId = labelInfoForLivePost.labelId;
                this.labelContent = labelInfoForLivePost.labelContent;
                this.labelHot = labelInfoForLivePost.labelHot;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public LabelInfoForLivePost build(boolean useDefaults) {
            // Example: a builder with only labelId "a" set gives labelContent "" and labelHot 0
            // under build(true), but both null under build(false).
            return new LabelInfoForLivePost(this, useDefaults);
        }
    }
}
