/*
 * Immutable protobuf message for one live thread. It holds unsigned thread and forum ids, five
 * text fields, an embedded User, int32 post and reply counts, an int64 last_modified_time, an
 * int32 is_headline and a repeated LabelInfoForLivePost list. Builder holds public mutable fields,
 * and build(useDefaults) passes them to the private constructor, which either fills each null
 * scalar and the list with its DEFAULT_ constant or keeps the nulls. The Builder copy constructor
 * reverses that step so a message can be edited and rebuilt.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import protobuf.LabelInfoForLivePost;

/**
 * A live thread in a forum's live list. labelInfo is camelCase although the other
 * fields are snake_case.
 */
public final class ZhiBoInfoTW extends Message {
    public static final Long DEFAULT_THREAD_ID = 0L;
    public static final Long DEFAULT_FORUM_ID = 0L;
    public static final String DEFAULT_FORUM_NAME = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_LIVECOVER_SRC = "";
    public static final Integer DEFAULT_POST_NUM = 0;
    public static final Integer DEFAULT_REPLY_NUM = 0;
    public static final Long DEFAULT_LAST_MODIFIED_TIME = 0L;
    public static final Integer DEFAULT_IS_HEADLINE = 0;
    public static final List<LabelInfoForLivePost> DEFAULT_LABELINFO = Collections.emptyList();
    /**
     * thread_id and forum_id are UINT64 held in signed Longs, so ids above Long.MAX_VALUE read as
     * negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long thread_id;
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long forum_id;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String forum_name;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String content;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String livecover_src;
    /**
     * A nested User message. Like every message-typed field here it gets no default, so code that
     * reads user.name must check user for null first.
     */
    @ProtoField(tag = 7)
    public final User user;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer post_num;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer reply_num;
    /**
     * INT64 and signed, unlike the unsigned ids at tags 1 and 2. This message does not fix the
     * unit of the time.
     */
    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long last_modified_time;
    /**
     * An int32 rather than a bool, so values other than 0 and 1 can be carried. The default is 0.
     */
    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer is_headline;
    /**
     * The field name is labelInfo, and builders and readers must use that exact spelling. The wire
     * only sees tag 12.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 12)
    public final List<LabelInfoForLivePost> labelInfo;

    /**
     * With useDefaults true, a null thread_id, forum_id, forum_name, title, content, livecover_src,
     * post_num, reply_num, last_modified_time, is_headline or labelInfo takes its DEFAULT_ value;
     * user is a message and stays null. With useDefaults false, every field keeps what the builder holds,
     * null included.
     */
    private ZhiBoInfoTW(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            // Example: a builder with only thread_id 42 and title "t" set, built with defaults,
            // gives thread_id 42 and title "t". forum_id, post_num, reply_num, last_modified_time
            // and is_headline become 0, labelInfo becomes the empty DEFAULT_LABELINFO, the other
            // strings take their DEFAULT_ constants, and user is null.
            this.thread_id = builder.thread_id == null ? DEFAULT_THREAD_ID : builder.thread_id;
            this.forum_id = builder.forum_id == null ? DEFAULT_FORUM_ID : builder.forum_id;
            this.forum_name = builder.forum_name == null ? DEFAULT_FORUM_NAME : builder.forum_name;
            this.title = builder.title == null ? DEFAULT_TITLE : builder.title;
            this.content = builder.content == null ? DEFAULT_CONTENT : builder.content;
            this.livecover_src = builder.livecover_src == null ? DEFAULT_LIVECOVER_SRC : builder.livecover_src;
            this.user = builder.user;
            this.post_num = builder.post_num == null ? DEFAULT_POST_NUM : builder.post_num;
            this.reply_num = builder.reply_num == null ? DEFAULT_REPLY_NUM : builder.reply_num;
            this.last_modified_time = builder.last_modified_time == null ? DEFAULT_LAST_MODIFIED_TIME : builder.last_modified_time;
            this.is_headline = builder.is_headline == null ? DEFAULT_IS_HEADLINE : builder.is_headline;
            // The list is defaulted only when it is null. A non-null builder list, even an empty
            // one, still goes through immutableCopyOf.
            this.labelInfo = builder.labelInfo == null ? DEFAULT_LABELINFO : immutableCopyOf(builder.labelInfo);
            return;
        }
        this.thread_id = builder.thread_id;
        this.forum_id = builder.forum_id;
        this.forum_name = builder.forum_name;
        this.title = builder.title;
        this.content = builder.content;
        this.livecover_src = builder.livecover_src;
        this.user = builder.user;
        this.post_num = builder.post_num;
        this.reply_num = builder.reply_num;
        this.last_modified_time = builder.last_modified_time;
        this.is_headline = builder.is_headline;
        // Without defaults the scalar fields may stay null, but labelInfo still goes through
        // immutableCopyOf, so the stored value is that helper's result for builder.labelInfo.
        this.labelInfo = immutableCopyOf(builder.labelInfo);
    }

    public static final class Builder extends Message.Builder<ZhiBoInfoTW> {
        public Long thread_id;
        public Long forum_id;
        public String forum_name;
        public String title;
        public String content;
        public String livecover_src;
        public User user;
        public Integer post_num;
        public Integer reply_num;
        public Long last_modified_time;
        public Integer is_headline;
        public List<LabelInfoForLivePost> labelInfo;

        public Builder() {
        }

        /**
         * Copies all twelve fields back into a builder: user is shared as the same object, and
         * labelInfo goes through copyOf. A null source gives an empty builder, the same as the
         * no-argument constructor.
         */
        public Builder(ZhiBoInfoTW zhiBoInfoTW) {
            super(zhiBoInfoTW);
            if (zhiBoInfoTW != null) {
                this.thread_id = zhiBoInfoTW.thread_id;
                this.forum_id = zhiBoInfoTW.forum_id;
                this.forum_name = zhiBoInfoTW.forum_name;
                this.title = zhiBoInfoTW.title;
                this.content = zhiBoInfoTW.content;
                this.livecover_src = zhiBoInfoTW.livecover_src;
                this.user = zhiBoInfoTW.user;
                this.post_num = zhiBoInfoTW.post_num;
                this.reply_num = zhiBoInfoTW.reply_num;
                this.last_modified_time = zhiBoInfoTW.last_modified_time;
                this.is_headline = zhiBoInfoTW.is_headline;
                this.labelInfo = copyOf(zhiBoInfoTW.labelInfo);
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public ZhiBoInfoTW build(boolean useDefaults) {
            return new ZhiBoInfoTW(this, useDefaults);
        }
    }
}
