/*
 * Response envelope for the hot-benefit rule call, holding a protobuf.Error at tag 1 and the
 * DataRes payload at tag 2. The nested Builder copies both references from an existing response or
 * starts empty. build hands them over unchanged, so a caller has to check each one for null before
 * reading it.
 */
package protobuf.GetTWHotBenefitRule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWHotBenefitRuleResIdl extends Message
{

  @ProtoField( tag = 1 )
  public final protobuf.Error error;                                   // 错误信息

  @ProtoField( tag = 2 )
  public final DataRes data;                                           // 业务数据


  /**
   * useDefaults has no effect: error and data are assigned by reference with no defaults.
   */
  private GetTWHotBenefitRuleResIdl( GetTWHotBenefitRuleResIdl.Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.error = builder.error;
      this.data = builder.data;
    }
    else
    {
      this.error = builder.error;
      this.data = builder.data;
    }
  }

  public static final class Builder extends Message.Builder< GetTWHotBenefitRuleResIdl >
  {

    public protobuf.Error error;
    public DataRes data;

    public Builder()
    {
    }

    public Builder( GetTWHotBenefitRuleResIdl message )
    {
      // A null message returns before any field is set, leaving error and data null.
      super( message );
      if( message == null )
      {
        return;
      }
      this.error = message.error;
      this.data = message.data;
    }

    @Override
    public GetTWHotBenefitRuleResIdl build( boolean useDefaults )
    {
      return new GetTWHotBenefitRuleResIdl( this, useDefaults );
    }
  }
}
