/*
 * Request payload for the hot live list call, carrying the live post's thread id, an offset into
 * the hot list, rn, and the forum id of that post. Each value is set on the nested Builder and
 * fixed by build(useDefaults). That call either puts 0 in place of unset fields or keeps them
 * null. The wrapper request carries the result as its data field.
 */
package protobuf.GetTWHotLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message
{

  public static final Long    DEFAULT_THREADID = Long.valueOf( 0L );
  public static final Integer DEFAULT_OFFSET   = Integer.valueOf( 0 );
  public static final Integer DEFAULT_RN       = Integer.valueOf( 0 );
  public static final Integer DEFAULT_FORUMID  = Integer.valueOf( 0 );

  /**
   * UINT64 held in a signed Long, so ids above Long.MAX_VALUE read as negative.
   */
  @ProtoField( tag = 1, type = Datatype.UINT64 )
  public final Long           threadId;                                 // 开播贴threadId

  @ProtoField( tag = 2, type = Datatype.INT32 )
  public final Integer        offset;                                   // 本次拉取热播列表起始位置

  @ProtoField( tag = 3, type = Datatype.INT32 )
  public final Integer        rn;                                       // 每页拉取热播条数

  /**
   * forumId is INT32 while threadId is UINT64, so a forum id has to fit in a signed 32-bit int.
   */
  @ProtoField( tag = 4, type = Datatype.INT32 )
  public final Integer        forumId;                                  // 直播贴所在吧id


  /**
   * With useDefaults, every null field becomes 0, so an unset offset and rn build a request with offset
   * = 0 and rn = 0. Without useDefaults, nulls are kept.
   */
  private DataReq( Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.threadId = builder.threadId == null ? DEFAULT_THREADID : builder.threadId;
      this.offset = builder.offset == null ? DEFAULT_OFFSET : builder.offset;
      this.rn = builder.rn == null ? DEFAULT_RN : builder.rn;
      this.forumId = builder.forumId == null ? DEFAULT_FORUMID : builder.forumId;
    }
    else
    {
      this.threadId = builder.threadId;
      this.offset = builder.offset;
      this.rn = builder.rn;
      this.forumId = builder.forumId;
    }
  }

  public static final class Builder extends Message.Builder< DataReq >
  {

    public Long    threadId;
    public Integer offset;
    public Integer rn;
    public Integer forumId;

    public Builder()
    {
    }

    public Builder( DataReq message )
    {
      // All four boxed values are shared, and a null message leaves them null. Because the builder
      // fields are public, changing offset on a copied builder and calling build gives a new
      // request with the other fields unchanged.
      super( message );
      if( message == null )
      {
        return;
      }
      this.threadId = message.threadId;
      this.offset = message.offset;
      this.rn = message.rn;
      this.forumId = message.forumId;
    }

    @Override
    public DataReq build( boolean useDefaults )
    {
      return new DataReq( this, useDefaults );
    }
  }
}
