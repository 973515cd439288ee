/*
 * Response payload for the live post config query: six strings and two 32-bit integers at tags 1
 * to 8. A caller sets the Builder's public fields, or seeds them from an existing DataRes, and
 * calls build(useDefaults). The private constructor then either fills each absent field with "" or
 * 0, or copies the builder values untouched. The message is immutable once built, so changing a
 * value means seeding a new Builder from it and building again.
 */
package protobuf.QueryLivePostConfig;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataRes extends Message {
    public static final String DEFAULT_NOTICE = "";
    public static final Integer DEFAULT_PULLCOMMENTFREQUENCE = 0;
    public static final String DEFAULT_INSTRUCTION = "";
    public static final String DEFAULT_HEADLINEAD = "";
    public static final Integer DEFAULT_SHARESWITCH = 0;
    public static final String DEFAULT_CALLER_ERR_MSG = "";
    public static final String DEFAULT_CALLERERRMSG = "";
    public static final String DEFAULT_ANCHORCHECKMSG = "";
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String notice;
    /**
     * Tag 2, INT32. Under useDefaults an absent value becomes DEFAULT_PULLCOMMENTFREQUENCE.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer pullCommentFrequence;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String instruction;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String headlineAd;
    /**
     * Declared UINT32 on the wire but held in a signed Integer. A wire value above 2147483647
     * therefore reads back negative in Java; for example, 4294967295 reads as -1.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer shareSwitch;
    /**
     * caller_err_msg at tag 6 and callerErrMsg at tag 7 are independent fields. Setting one on the
     * builder leaves the other unset, and each gets its own "" under useDefaults.
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String caller_err_msg;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String callerErrMsg;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String anchorCheckMsg;

    private DataRes(Builder builder, boolean useDefaults) {
        super(builder);
        // useDefaults makes every field non-null: strings become "" and integers become 0.
        if (useDefaults) {
            // The string defaults use the literal "" rather than the DEFAULT_ constants. Editing a
            // constant alone will not change what useDefaults produces.
            if (builder.notice == null) {
                this.notice = "";
            } else {
                this.notice = builder.notice;
            }
            // Unlike the strings, the integer fields take their defaults from the DEFAULT_
            // constants. Editing DEFAULT_PULLCOMMENTFREQUENCE or DEFAULT_SHARESWITCH does change
            // what useDefaults produces.
            if (builder.pullCommentFrequence == null) {
                this.pullCommentFrequence = DEFAULT_PULLCOMMENTFREQUENCE;
            } else {
                this.pullCommentFrequence = builder.pullCommentFrequence;
            }
            if (builder.instruction == null) {
                this.instruction = "";
            } else {
                this.instruction = builder.instruction;
            }
            if (builder.headlineAd == null) {
                this.headlineAd = "";
            } else {
                this.headlineAd = builder.headlineAd;
            }
            // Example: a shareSwitch left null on the builder becomes 0, while an explicit 1 is
            // kept as 1.
            if (builder.shareSwitch == null) {
                this.shareSwitch = DEFAULT_SHARESWITCH;
            } else {
                this.shareSwitch = builder.shareSwitch;
            }
            if (builder.caller_err_msg == null) {
                this.caller_err_msg = "";
            } else {
                this.caller_err_msg = builder.caller_err_msg;
            }
            if (builder.callerErrMsg == null) {
                this.callerErrMsg = "";
            } else {
                this.callerErrMsg = builder.callerErrMsg;
            }
            if (builder.anchorCheckMsg == null) {
                this.anchorCheckMsg = "";
            } else {
                this.anchorCheckMsg = builder.anchorCheckMsg;
            }
        } else {
            // Without useDefaults, raw builder values are copied, so unset fields stay null here.
            this.notice = builder.notice;
            this.pullCommentFrequence = builder.pullCommentFrequence;
            this.instruction = builder.instruction;
            this.headlineAd = builder.headlineAd;
            this.shareSwitch = builder.shareSwitch;
            this.caller_err_msg = builder.caller_err_msg;
            this.callerErrMsg = builder.callerErrMsg;
            this.anchorCheckMsg = builder.anchorCheckMsg;
        }
    }

    /**
     * The Builder fields are declared in a different order from the tags. The constructor maps
     * each field by name, so their order here does not affect the built message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DataRes> {
        public String anchorCheckMsg;
        public String callerErrMsg;
        public String caller_err_msg;
        public String headlineAd;
        public String instruction;
        public String notice;
        public Integer pullCommentFrequence;
        public Integer shareSwitch;

        public Builder() {
        }

        /**
         * Seeds all eight fields from message. A null message leaves every field null.
         */
        public Builder(DataRes message) {
            super(message);
            if (message != null) {
                this.notice = message.notice;
                this.pullCommentFrequence = message.pullCommentFrequence;
                this.instruction = message.instruction;
                this.headlineAd = message.headlineAd;
                this.shareSwitch = message.shareSwitch;
                this.caller_err_msg = message.caller_err_msg;
                this.callerErrMsg = message.callerErrMsg;
                this.anchorCheckMsg = message.anchorCheckMsg;
            }
        }

        /**
         * Example: a builder with only notice set to "x" gives, under build(false), notice "x" and
         * seven null fields. Under build(true) it gives notice "x", "" for the other five strings
         * and 0 for both integers.
         */
        public DataRes build(boolean useDefaults) {
            return new DataRes(this, useDefaults);
        }
    }
}
