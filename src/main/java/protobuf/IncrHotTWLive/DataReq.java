/*
 * Models a request body with a uint64 threadId at tag 1 and an int32 forumId at tag 2. The
 * Builder's public fields go through build(useDefaults) to the private constructor, which copies
 * them into final fields. Builder(DataReq) works the other way, seeding a builder from an existing
 * message, or leaving both fields null when given null.
 */
package protobuf.IncrHotTWLive;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
  /**
   * forumId is an Integer here, so its default is the int 0, while threadId's default is 0L.
   */
  public static final Long DEFAULT_THREADID = 0L;
  public static final Integer DEFAULT_FORUMID = 0;
  @ProtoField(tag = 1, type = Datatype.UINT64)
  public final Long threadId;
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer forumId;

  /**
   * With useDefaults, a null threadId becomes 0L and a null forumId becomes 0. Without it, nulls are
   * kept.
   */
  private DataReq(DataReq.Builder builder, boolean useDefaults) {
    super(builder);
    if (useDefaults) {
      if (builder.threadId == null) {
        this.threadId = DEFAULT_THREADID;
      } else {
        this.threadId = builder.threadId;
      }

      if (builder.forumId == null) {
        this.forumId = DEFAULT_FORUMID;
      } else {
        this.forumId = builder.forumId;
      }
    } else {
      this.threadId = builder.threadId;
      this.forumId = builder.forumId;
    }
  }

  public static final class Builder extends Message.Builder<DataReq> {
    public Long threadId;
    public Integer forumId;

    public Builder() {

    }

    public Builder(DataReq req) {
      super(req);
      if (req != null) {
        this.threadId = req.threadId;
        this.forumId = req.forumId;
      }
    }

    @Override
    public DataReq build(boolean useDefaults) {
      return new DataReq(this, useDefaults);
    }
  }
}
