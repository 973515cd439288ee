/*
 * Models a paged list request with forumId (uint64, tag 1), offset and rn (int32, tags 2 and 3).
 * Callers fill the Builder's public fields, or seed them from an existing message, and then call
 * build(useDefaults). The private constructor copies them into final fields and puts 0 in place of
 * null only when useDefaults is true.
 */
package protobuf.GetTWLiveListReq;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {

  /**
   * These are fallbacks used only by the useDefaults branch. For example, a builder with only
   * offset set to 40 builds forumId 0, offset 40, rn 0.
   */
  public static final Long DEFAULT_FORUMID = 0L;
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_RN = 0;

  @ProtoField(tag = 1, type = Datatype.UINT64)
  public final Long forumId;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer offset;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer rn;

  /**
   * With useDefaults, null fields become 0. Without it, nulls pass through, so an unset field stays
   * distinct from a sent 0.
   */
  private DataReq(DataReq.Builder builder, boolean useDefaults) {
    super(builder);
    if (useDefaults) {

      if (builder.forumId == null) {
        this.forumId = DataReq.DEFAULT_FORUMID;
      } else {
        this.forumId = builder.forumId;
      }
      if (builder.offset == null) {
        this.offset = DataReq.DEFAULT_OFFSET;
      } else {
        this.offset = builder.offset;
      }
      if (builder.rn == null) {
        this.rn = DataReq.DEFAULT_RN;
      } else {
        this.rn = builder.rn;
      }
    } else {
      this.forumId = builder.forumId;
      this.offset = builder.offset;
      this.rn = builder.rn;
    }
  }

  public static final class Builder extends Message.Builder<DataReq> {

    public Long forumId;

    public Integer offset;

    public Integer rn;

    public Builder() {

    }

    /**
     * A null req leaves all three fields null.
     */
    public Builder(DataReq req) {
      super(req);
      if (req != null) {
        forumId = req.forumId;
        offset = req.offset;
        rn = req.rn;
      }
    }

    @Override
    public DataReq build(boolean useDefaults) {
      return new DataReq(this, useDefaults);
    }
  }
}
