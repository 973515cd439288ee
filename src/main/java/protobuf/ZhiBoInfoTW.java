/*
 * An immutable protobuf message for one hot-list live thread, holding ids, a title, a rank, two
 * headline flags and two nested messages: UserInfo for the author and Zan for the count. It is
 * assembled through the nested Builder, either from scratch or seeded from an existing thread. The
 * flag passed to build decides whether null scalar fields take their DEFAULT_ values. The nested
 * messages get no default, so a reader has to null-check userInfo and zan even on an instance
 * built with defaults.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A live thread on the hot list (headline path). Not the same message as
 * tbclient.ZhiBoInfoTW, which the forum live list uses.
 */
public final class ZhiBoInfoTW extends Message {
    public static final Long DEFAULT_THREADID = 0L;
    public static final Long DEFAULT_FORUMID = 0L;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_RANK = 0;
    public static final Integer DEFAULT_ISNEWHEADLINE = 0;
    public static final Integer DEFAULT_ISHEADLINEAVAILABLE = 0;
    /**
     * threadId and forumId are UINT64 values held in signed Longs, so an id of 2^63 or more would
     * read back negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long threadId;
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long forumId;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String title;
    /**
     * This field is itself a message, so the annotation names only its tag and no scalar Datatype.
     */
    @ProtoField(tag = 4)
    public final UserInfo userInfo;
    @ProtoField(tag = 5)
    public final Zan zan;
    /**
     * rank is UINT32, while the two headline flags are INT32. Only rank wraps when its value is
     * above 2^31-1, and a negative flag value is legal on the wire.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer rank;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer isNewHeadline;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer isHeadlineAvailable;

    /**
     * With useDefaults true, a null threadId, forumId, title, rank, isNewHeadline or isHeadlineAvailable
     * takes its DEFAULT_ value; userInfo and zan are messages and stay null. With useDefaults false, every
     * field keeps what the builder holds, null included.
     */
    private ZhiBoInfoTW(Builder builder, boolean useDefaults) {
        super(builder);
        if (useDefaults) {
            this.threadId = builder.threadId == null ? DEFAULT_THREADID : builder.threadId;
            this.forumId = builder.forumId == null ? DEFAULT_FORUMID : builder.forumId;
            this.title = builder.title == null ? DEFAULT_TITLE : builder.title;
            this.userInfo = builder.userInfo;
            this.zan = builder.zan;
            this.rank = builder.rank == null ? DEFAULT_RANK : builder.rank;
            this.isNewHeadline = builder.isNewHeadline == null ? DEFAULT_ISNEWHEADLINE : builder.isNewHeadline;
            this.isHeadlineAvailable = builder.isHeadlineAvailable == null ? DEFAULT_ISHEADLINEAVAILABLE : builder.isHeadlineAvailable;
            return;
        }
        this.threadId = builder.threadId;
        this.forumId = builder.forumId;
        this.title = builder.title;
        this.userInfo = builder.userInfo;
        this.zan = builder.zan;
        this.rank = builder.rank;
        this.isNewHeadline = builder.isNewHeadline;
        this.isHeadlineAvailable = builder.isHeadlineAvailable;
    }

    public static final class Builder extends Message.Builder<ZhiBoInfoTW> {
        public Long threadId;
        public Long forumId;
        public String title;
        public UserInfo userInfo;
        public Zan zan;
        public Integer rank;
        public Integer isNewHeadline;
        public Integer isHeadlineAvailable;

        public Builder() {
        }

        /**
         * The copy points at the same UserInfo and Zan objects as the source. A null source leaves
         * every field null.
         */
        public Builder(ZhiBoInfoTW zhiBoInfoTW) {
            super(zhiBoInfoTW);
            if (zhiBoInfoTW != null) {
                this.threadId = zhiBoInfoTW.threadId;
                this.forumId = zhiBoInfoTW.forumId;
                this.title = zhiBoInfoTW.title;
                this.userInfo = zhiBoInfoTW.userInfo;
                this.zan = zhiBoInfoTW.zan;
                this.rank = zhiBoInfoTW.rank;
                this.isNewHeadline = zhiBoInfoTW.isNewHeadline;
                this.isHeadlineAvailable = zhiBoInfoTW.isHeadlineAvailable;
            }
        }

        /**
         * Nothing here checks for required fields or value ranges; build only hands this builder
         * to the private constructor.
         */
        @Override // com.squareup.wire.Message.Builder
        public ZhiBoInfoTW build(boolean useDefaults) {
            return new ZhiBoInfoTW(this, useDefaults);
        }
    }
}
