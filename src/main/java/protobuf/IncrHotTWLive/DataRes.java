/*
 * Models a response body with two uint32 values, rank at tag 1 and zanNum at tag 2. Values are set
 * on the Builder, or copied from an existing message through Builder(DataRes). build(useDefaults)
 * then passes them to the private constructor, which fills in 0 for nulls only when useDefaults is
 * true.
 */
package protobuf.IncrHotTWLive;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataRes extends Message {

  public static final Integer DEFAULT_RANK = 0;
  public static final Integer DEFAULT_ZANNUM = 0;

  /**
   * rank and zanNum are uint32 on the wire but held in a signed Java Integer, so a value of 2^31
   * or more reads as negative.
   */
  @ProtoField(tag = 1, type = Datatype.UINT32)
  public final Integer rank;
  @ProtoField(tag = 2, type = Datatype.UINT32)
  public final Integer zanNum;

  /**
   * With useDefaults, unset rank and zanNum become 0, which looks the same as a real 0. Without it,
   * they stay null.
   */
  private DataRes(DataRes.Builder builder, boolean useDefaults) {
    super(builder);
    if (useDefaults) {
      if (builder.rank == null) {
        this.rank = DEFAULT_RANK;
      } else {
        this.rank = builder.rank;
      }

      if (builder.zanNum == null) {
        this.zanNum = DEFAULT_ZANNUM;
      } else {
        this.zanNum = builder.zanNum;
      }
    } else {
      this.rank = builder.rank;
      this.zanNum = builder.zanNum;
    }
  }


  public static final class Builder extends Message.Builder<DataRes> {
    public Integer rank;
    public Integer zanNum;

    public Builder() {

    }

    public Builder(DataRes res) {
      super(res);
      if (res != null) {
        this.rank = res.rank;
        this.zanNum = res.zanNum;
      }
    }

    @Override
    public DataRes build(boolean useDefaults) {
      return new DataRes(this, useDefaults);
    }

  }

}
