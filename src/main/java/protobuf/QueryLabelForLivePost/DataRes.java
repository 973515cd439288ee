/*
 * Response payload for the label query: a repeated list of LabelInfoForLivePost entries plus two
 * 32-bit counts. The Builder is filled, either fresh or from an existing DataRes, and
 * build(useDefaults) passes it to the private constructor. That constructor picks, field by field,
 * between the builder value and a default. The list is never assigned from the builder as-is: it
 * goes through immutableCopyOf or is replaced by DEFAULT_LABELINFO.
 */
package protobuf.QueryLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import protobuf.LabelInfoForLivePost;

public final class DataRes extends Message {
    /**
     * Collections.emptyList() is immutable and shared, so every message built with defaults and no
     * list sees this same instance. Code must not try to add to it.
     */
    public static final List<LabelInfoForLivePost> DEFAULT_LABELINFO = Collections.emptyList();
    public static final Integer DEFAULT_LEFTNUM = 0;
    public static final Integer DEFAULT_AVAILABLENUM = 0;
    /**
     * Repeated field at tag 1. Each entry is a LabelInfoForLivePost message.
     */
    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<LabelInfoForLivePost> labelInfo;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer leftNum;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer availableNum;

    /**
     * With useDefaults true, every field comes out non-null. An absent list becomes the shared empty
     * DEFAULT_LABELINFO, and absent counts become 0.
     */
    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            if (builder.labelInfo == null) {
                this.labelInfo = DEFAULT_LABELINFO;
            } else {
                this.labelInfo = immutableCopyOf(builder.labelInfo);
            }
            if (builder.leftNum == null) {
                this.leftNum = DEFAULT_LEFTNUM;
            } else {
                this.leftNum = builder.leftNum;
            }
            if (builder.availableNum == null) {
                this.availableNum = DEFAULT_AVAILABLENUM;
            } else {
                this.availableNum = builder.availableNum;
            }
        } else {
            // Without useDefaults, leftNum and availableNum stay null when absent. Only the list
            // goes through immutableCopyOf.
            this.labelInfo = immutableCopyOf(builder.labelInfo);
            this.leftNum = builder.leftNum;
            this.availableNum = builder.availableNum;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DataRes> {
        public List<LabelInfoForLivePost> labelInfo;
        public Integer leftNum;
        public Integer availableNum;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
            if (message != null) {
                // The list goes through DataRes.copyOf, while the two counts are assigned
                // directly.
                this.labelInfo = DataRes.copyOf(message.labelInfo);
                this.leftNum = message.leftNum;
                this.availableNum = message.availableNum;
            }
        }

        /**
         * Example: labelInfo null, leftNum 3 and availableNum null give, with build(true), the
         * empty DEFAULT_LABELINFO, leftNum 3 and availableNum 0. With build(false), leftNum is 3
         * and availableNum is null.
         */
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
