/*
 * Holds the add-label request body: a user type, label text, thread id and forum id, as Wire
 * fields tagged 1 to 4. The nested Builder gathers the values, and build(useDefaults) decides in
 * the private constructor whether unset fields stay null or take the DEFAULT_ constants.
 */
package protobuf.AddLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    public static final Long DEFAULT_FORUMID = 0L;
    public static final String DEFAULT_LABELCONTENT = "";
    public static final Integer DEFAULT_USERTYPE = 0;
    public static final Long DEFAULT_THREADID = 0L;

    private DataReq(Builder builder, boolean useDefaults) {
        super(builder);
        // With useDefaults each null builder field is replaced: a builder with only labelContent
        // set to "x" yields userType 0, labelContent "x", threadId 0 and forumId 0.
        if (useDefaults) {
            this.userType = builder.userType == null ? DEFAULT_USERTYPE : builder.userType;
            this.labelContent = builder.labelContent == null ? "" : builder.labelContent;
            this.threadId = builder.threadId == null ? DEFAULT_THREADID : builder.threadId;
            this.forumId = builder.forumId == null ? DEFAULT_FORUMID : builder.forumId;
            return;
        }
        // Without useDefaults the values are copied as they are, so that same builder yields null
        // userType, threadId and forumId.
        this.userType = builder.userType;
        this.labelContent = builder.labelContent;
        this.threadId = builder.threadId;
        this.forumId = builder.forumId;
    }

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer userType;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String labelContent;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long threadId;
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long forumId;

    public static final class Builder extends Message.Builder<DataReq> {
        public Long forumId;
        public String labelContent;
        public Long threadId;
        public Integer userType;

        public Builder() {
        }

        /**
         * Copies all four fields from an existing message; a null message leaves all of them null.
         */
        public Builder(DataReq message) {
            super(message);
            if (message != null) {
                this.userType = message.userType;
                this.labelContent = message.labelContent;
                this.threadId = message.threadId;
                this.forumId = message.forumId;
            }
        }

        @Override // com.squareup.wire.Message.Builder
        public DataReq build(boolean useDefaults) {
            return new DataReq(this, useDefaults);
        }
    }
}
