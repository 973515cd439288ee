/*
 * Request payload for the hot-benefit rule call, carrying only a thread id at tag 1. The wrapper
 * request holds it as its data field, and it is put together through the nested Builder.
 */
package protobuf.GetTWHotBenefitRule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message
{

  public static final Long DEFAULT_THREADID = 0L;

  /**
   * Declared UINT64 but held in a signed Long, so ids above Long.MAX_VALUE show up as negative
   * numbers.
   */
  @ProtoField( tag = 1, type = Datatype.UINT64 )
  public final Long threadId;                        // 贴子id


  /**
   * With useDefaults, a missing threadId becomes 0L; otherwise it stays null.
   */
  private DataReq( Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.threadId = builder.threadId == null ? DEFAULT_THREADID : builder.threadId;
    }
    else
    {
      this.threadId = builder.threadId;
    }
  }

  public static final class Builder extends Message.Builder< DataReq >
  {

    public Long threadId;

    public Builder()
    {
    }

    public Builder( DataReq message )
    {
      super( message );
      if( message == null )
      {
        return;
      }
      this.threadId = message.threadId;
    }

    @Override
    public DataReq build( boolean useDefaults )
    {
      return new DataReq( this, useDefaults );
    }
  }
}
