/*
 * Models the request body for a paged list: forumId, offset and rn, carried as protobuf tags 1 to
 * 3 (uint64, int32, int32). Callers set the Builder's public fields and call build(useDefaults).
 * The private constructor then copies those fields into final fields, putting the DEFAULT_
 * constants in place of nulls only when useDefaults is true.
 */
package protobuf.GetTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {

  /**
   * These fallback values are read only by the useDefaults branch of the constructor. For example,
   * a builder with only rn set to 20 builds forumId 0, offset 0, rn 20.
   */
  public static final Long DEFAULT_FORUMID = 0L;
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_RN = 0;

  /**
   * 吧id
   */
  @ProtoField(tag = 1, type = Datatype.UINT64)
  public final Long forumId;

  /**
   * 偏移量
   */
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer offset;

  /**
   * 每页数据条数
   */
  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer rn;

  /**
   * With useDefaults, each null builder field becomes 0. Without it, nulls are kept, so an unset field
   * stays distinct from 0.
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
     * Seeds a builder from an existing message so that some fields can be changed before
     * rebuilding. A null req gives the same all-null builder as the no-arg constructor.
     */
    public Builder(DataReq req) {
      super(req);
      if (req != null) {
        this.forumId = req.forumId;
        this.offset = req.offset;
        this.rn = req.rn;
      }
    }

    @Override
    public DataReq build(boolean useDefaults) {
      return new DataReq(this, useDefaults);
    }
  }
}
