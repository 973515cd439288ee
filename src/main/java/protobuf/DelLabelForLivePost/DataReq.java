/*
 * Request payload for the label-deletion call, carrying a user type, a string of label IDs and a
 * post thread id. A caller fills the public fields of the nested Builder and calls
 * build(useDefaults). That flag decides whether unset fields read as their DEFAULT_ constants or
 * stay null. An existing DataReq can be turned back into a Builder so that one field can be
 * changed and the message rebuilt.
 */
package protobuf.DelLabelForLivePost;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message
{

  /**
   * The constructor reads these constants only in its useDefaults branch. There, an unset userType
   * reads as 0 and an unset threadId as 0L.
   */
  public static final Integer DEFAULT_USERTYPE        = Integer.valueOf( 0 );
  public static final String  DEFAULT_LABELIDS        = "";
  public static final Long    DEFAULT_THREADID        = Long.valueOf( 0L );

  @ProtoField( tag = 1, type = Datatype.INT32 )
  public final Integer userType;

  @ProtoField( tag = 2, type = Datatype.STRING )
  public final String  labelIds;                                             // 标签ID

  /**
   * threadId is declared INT64, which is signed, unlike the UINT64 threadId in the other request
   * types shown.
   */
  @ProtoField( tag = 3, type = Datatype.INT64 )
  public final Long    threadId;                                             // 贴子id


  /**
   * With useDefaults, each null field takes its DEFAULT_ constant. Without it, nulls stay so unset
   * fields remain unset.
   */
  private DataReq( Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.userType = builder.userType == null ? DEFAULT_USERTYPE : builder.userType;
      this.labelIds = builder.labelIds == null ? DEFAULT_LABELIDS : builder.labelIds;
      this.threadId = builder.threadId == null ? DEFAULT_THREADID : builder.threadId;
    }
    else
    {
      this.userType = builder.userType;
      this.labelIds = builder.labelIds;
      this.threadId = builder.threadId;
    }
  }

  public static final class Builder extends Message.Builder< DataReq >
  {

    public Integer userType;
    public String  labelIds;
    public Long    threadId;

    public Builder()
    {
    }

    public Builder( DataReq message )
    {
      // super(message) runs before the null check. A null message leaves every field null, so
      // build(true) then yields an all-default request.
      super( message );
      if( message == null )
      {
        return;
      }
      this.userType = message.userType;
      this.labelIds = message.labelIds;
      this.threadId = message.threadId;
    }

    @Override
    public DataReq build( boolean useDefaults )
    {
      return new DataReq( this, useDefaults );
    }
  }
}
