/*
 * Models the response body for a paged list: a repeated list of ZhiBoInfoTW entries at tag 1 and
 * an int32 hasMore at tag 2. The Builder collects values in public fields, and build(useDefaults)
 * hands them to the private constructor. That constructor passes the list through immutableCopyOf
 * instead of storing the builder's list reference directly.
 */
package protobuf.GetTWLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import protobuf.ZhiBoInfoTW;

public final class DataRes extends Message {

  /**
   * This is one shared empty list, assigned whenever useDefaults is set and no list was given, so
   * every such message holds this same instance.
   */
  public static final List<ZhiBoInfoTW> DEFAULT_TWZHIBOINFO = Collections
      .emptyList();
  public static final Integer DEFAULT_HASMORE = 0;

  /**
   * 直播信息列表
   */
  @ProtoField(
      label = Message.Label.REPEATED,
      tag = 1)
  public final List<ZhiBoInfoTW> twzhiboInfo;

  /**
   * 是否还有更多数据
   */
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer hasMore;

  /**
   * With useDefaults, a null list becomes the shared empty list and a null hasMore becomes 0. Without
   * it, hasMore may stay null.
   */
  private DataRes(DataRes.Builder builder, boolean useDefaults) {
    super(builder);
    if (useDefaults) {

      if (builder.twzhiboInfo == null) {
        this.twzhiboInfo = DataRes.DEFAULT_TWZHIBOINFO;
      } else {
        this.twzhiboInfo = immutableCopyOf(builder.twzhiboInfo);
      }
      if (builder.hasMore == null) {
        this.hasMore = DataRes.DEFAULT_HASMORE;
      } else {
        this.hasMore = builder.hasMore;
      }
    } else {

      this.twzhiboInfo = immutableCopyOf(builder.twzhiboInfo);

      this.hasMore = builder.hasMore;
    }
  }

  public static final class Builder extends Message.Builder<DataRes> {

    public List<ZhiBoInfoTW> twzhiboInfo;

    public Integer hasMore;

    public Builder() {

    }

    /**
     * The list goes through copyOf, while hasMore is taken as it is. A null res leaves both fields
     * null.
     */
    public Builder(DataRes res) {
      super(res);
      if (res != null) {
        this.twzhiboInfo = DataRes.copyOf(res.twzhiboInfo);
        this.hasMore = res.hasMore;
      }
    }

    @Override
    public DataRes build(boolean useDefaults) {
      return new DataRes(this, useDefaults);
    }
  }
}
