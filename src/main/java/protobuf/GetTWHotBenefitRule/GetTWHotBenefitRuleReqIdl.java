/*
 * Outer request envelope for the hot-benefit rule call, wrapping a DataReq at tag 1. The Builder
 * sets the payload, and build passes it through whether or not useDefaults is set, so an unset
 * data stays null.
 */
package protobuf.GetTWHotBenefitRule;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTWHotBenefitRuleReqIdl extends Message
{

  @ProtoField( tag = 1 )
  public final DataReq data;                                          // 业务数据


  private GetTWHotBenefitRuleReqIdl( GetTWHotBenefitRuleReqIdl.Builder builder, boolean useDefaults )
  {
    // Both branches below assign the same reference, so useDefaults changes nothing for this type.
    super( builder );
    if( useDefaults )
    {
      this.data = builder.data;
    }
    else
    {
      this.data = builder.data;
    }
  }

  public static final class Builder extends Message.Builder< GetTWHotBenefitRuleReqIdl >
  {

    public DataReq data;

    public Builder()
    {
    }

    public Builder( GetTWHotBenefitRuleReqIdl message )
    {
      super( message );
      if( message == null )
      {
        return;
      }
      this.data = message.data;
    }

    @Override
    public GetTWHotBenefitRuleReqIdl build( boolean useDefaults )
    {
      return new GetTWHotBenefitRuleReqIdl( this, useDefaults );
    }
  }
}
