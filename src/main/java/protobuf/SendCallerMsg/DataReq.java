/*
 * Request payload for sending an @-mention message, with eight fields under tags 1 to 8: a message
 * type, a user's avatar URL and nickname, the time and text of the mention, and the id, title and
 * forum name of the thread it points at. A Builder collects the fields, Builder(DataReq) copies an
 * existing message for editing, and build(useDefaults) passes the builder to the private
 * constructor. That constructor either keeps nulls or fills each null from its DEFAULT_ constant,
 * one field at a time.
 */
package protobuf.SendCallerMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message
{

    /**
     * The three numeric defaults (msgType, callerTime, threadId) are all 0, so with useDefaults
     * true a missing time or thread id can't be told apart from a real 0.
     */
    public static final Integer DEFAULT_MSGTYPE = 0;

    public static final String DEFAULT_HEADURL = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final Long DEFAULT_CALLERTIME = 0L;

    public static final String DEFAULT_CALLERCONTENT = "";

    public static final Long DEFAULT_THREADID = 0L;

    public static final String DEFAULT_THREADTITLE = "";

    public static final String DEFAULT_FORUMNAME = "";

    /**
     * 消息类型
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer msgType;

    /**
     * 用户头像
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String headUrl;

    /**
     * 用户昵称
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String nickName;

    /**
     * @的时间
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long callerTime;

    /**
     * @的内容
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String callerContent;

    /**
     * 被@的帖子Id
     */
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long threadId;

    /**
     * 被@的帖子标题
     */
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String threadTitle;

    /**
     * 被@的帖子所在吧名
     */
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String forumName;

    /**
     * With useDefaults true, each null field takes its DEFAULT_ constant: 0 for msgType, callerTime and
     * threadId, and the DEFAULT_ string for headUrl, nickName, callerContent, threadTitle and
     * forumName. With useDefaults false, all eight fields keep whatever the builder holds, null included.
     */
    private DataReq(Builder builder, boolean useDefaults)
    {
        super(builder);
        if (useDefaults) {
            // Fields are defaulted independently: a builder holding only threadId = 42 and a
            // nickName builds with msgType 0, callerTime 0, threadId 42, the given nickName, and
            // the DEFAULT_ strings in the four other text fields.
            if (builder.msgType == null)
                this.msgType = DEFAULT_MSGTYPE;
            else
                this.msgType = builder.msgType;
            if (builder.headUrl == null)
                this.headUrl = DEFAULT_HEADURL;
            else
                this.headUrl = builder.headUrl;
            if (builder.nickName == null)
                this.nickName = DEFAULT_NICKNAME;
            else
                this.nickName = builder.nickName;
            if (builder.callerTime == null)
                this.callerTime = DEFAULT_CALLERTIME;
            else
                this.callerTime = builder.callerTime;
            if (builder.callerContent == null)
                this.callerContent = DEFAULT_CALLERCONTENT;
            else
                this.callerContent = builder.callerContent;
            if (builder.threadId == null)
                this.threadId = DEFAULT_THREADID;
            else
                this.threadId = builder.threadId;
            if (builder.threadTitle == null)
                this.threadTitle = DEFAULT_THREADTITLE;
            else
                this.threadTitle = builder.threadTitle;
            if (builder.forumName == null)
                this.forumName = DEFAULT_FORUMNAME;
            else
                this.forumName = builder.forumName;
        }
        else {
            // Every field is copied straight across here, so a builder with only threadId = 42
            // gives a message with seven null fields.
            this.msgType = builder.msgType;
            this.headUrl = builder.headUrl;
            this.nickName = builder.nickName;
            this.callerTime = builder.callerTime;
            this.callerContent = builder.callerContent;
            this.threadId = builder.threadId;
            this.threadTitle = builder.threadTitle;
            this.forumName = builder.forumName;
        }
    }

    public static final class Builder extends Message.Builder<DataReq>
    {

        /**
         * 消息类型
         */
        public Integer msgType;

        /**
         * 用户头像
         */
        public String headUrl;

        /**
         * 用户昵称
         */
        public String nickName;

        /**
         * @的时间
         */
        public Long callerTime;

        /**
         * @的内容
         */
        public String callerContent;

        /**
         * 被@的帖子Id
         */
        public Long threadId;

        /**
         * 被@的帖子标题
         */
        public String threadTitle;

        /**
         * 被@的帖子所在吧名
         */
        public String forumName;

        public Builder()
        {
        }

        public Builder(DataReq message)
        {
            super(message);
            // A null source returns before any field is read, leaving all eight builder fields
            // null.
            if (message == null) {
                return;
            }
            // Fields are copied one by one; a field added to the message must also be copied here,
            // or a message edited through this builder comes back with that field unset.
            this.msgType = message.msgType;
            this.headUrl = message.headUrl;
            this.nickName = message.nickName;
            this.callerTime = message.callerTime;
            this.callerContent = message.callerContent;
            this.threadId = message.threadId;
            this.threadTitle = message.threadTitle;
            this.forumName = message.forumName;
        }

        @Override
        public DataReq build(boolean useDefaults)
        {
            // The constructor reads the builder's fields at this moment, so later changes to the
            // builder don't affect the message already built.
            return new DataReq(this, useDefaults);
        }
    }

}
