/*
 * Reply payload for a live-post reminder update: a count, a level, a text string and a fourth
 * integer, canRemind, under tags 1 to 4. The Builder holds the same four fields,
 * build(useDefaults) hands them to the private constructor, and the flag decides per field whether
 * null is kept or replaced by the matching DEFAULT_ constant. Because the Integer defaults are 0,
 * a reader of a message built with defaults can't tell an unset count, level or canRemind from a
 * real zero.
 */
package protobuf.RemindUpdateForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataRes extends Message
{

    public static final Integer DEFAULT_REMINDCOUNT = 0;

    public static final Integer DEFAULT_REMINDLEVEL = 0;

    /**
     * Fills barrageContent only when useDefaults is true and the builder left it null.
     */
    public static final String DEFAULT_BARRAGECONTENT = "";

    public static final Integer DEFAULT_CANREMIND = 0;

    /**
     * 能被提醒数量
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer remindCount;

    /**
     * 能被提醒等级
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer remindLevel;

    /**
     * 弹幕内容
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String barrageContent;

    /**
     * 是否能被提醒
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer canRemind;

    /**
     * With useDefaults true, every null field takes its default: 0 for the three Integer fields and
     * DEFAULT_BARRAGECONTENT for barrageContent. With useDefaults false, nulls are kept, so any field may be
     * null.
     */
    private DataRes(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            // Each field is checked on its own: a builder holding only remindCount = 3 yields
            // remindCount 3, remindLevel 0, canRemind 0 and barrageContent set to
            // DEFAULT_BARRAGECONTENT.
            if (builder.remindCount == null)
                this.remindCount = DEFAULT_REMINDCOUNT;
            else
                this.remindCount = builder.remindCount;
            if (builder.remindLevel == null)
                this.remindLevel = DEFAULT_REMINDLEVEL;
            else
                this.remindLevel = builder.remindLevel;
            if (builder.barrageContent == null)
                this.barrageContent = DEFAULT_BARRAGECONTENT;
            else
                this.barrageContent = builder.barrageContent;
            if (builder.canRemind == null)
                this.canRemind = DEFAULT_CANREMIND;
            else
                this.canRemind = builder.canRemind;
        }
        else {
            // No defaulting in this branch, so the same builder with only remindCount = 3 gives a
            // message whose other three fields are null.
            this.remindCount = builder.remindCount;
            this.remindLevel = builder.remindLevel;
            this.barrageContent = builder.barrageContent;
            this.canRemind = builder.canRemind;
        }
    }

    public static final class Builder extends Message.Builder<DataRes>
    {

        /**
         * 能被提醒数量
         */
        public Integer remindCount;

        /**
         * 能被提醒等级
         */
        public Integer remindLevel;

        /**
         * 弹幕内容
         */
        public String barrageContent;

        /**
         * 是否能被提醒
         */
        public Integer canRemind;

        public Builder()
        {
        }

        public Builder(DataRes message)
        {
            super(message);
            // A null source leaves all four builder fields null.
            if (message == null) {
                return;
            }
            this.remindCount = message.remindCount;
            this.remindLevel = message.remindLevel;
            this.barrageContent = message.barrageContent;
            this.canRemind = message.canRemind;
        }

        @Override
        public DataRes build(boolean useDefaults)
        {
            return new DataRes(this, useDefaults);
        }
    }

}
