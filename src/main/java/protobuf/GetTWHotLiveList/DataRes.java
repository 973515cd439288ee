/*
 * Response payload for the hot live list call. It holds a repeated ZhiBoInfoTW list, a single
 * ZhiBoInfoTW for the current live post, and two unsigned 32-bit values for the next update time
 * and the update interval. The wrapper response carries it as data. The nested Builder fills these
 * fields. build(useDefaults) puts an empty list or 0 in place of unset fields, except curLiveList,
 * which is passed through as given.
 */
package protobuf.GetTWHotLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import protobuf.ZhiBoInfoTW;

public final class DataRes extends Message
{

  /**
   * Used only when build is called with useDefaults and hotLiveList was left null. It is a single
   * shared immutable empty list.
   */
  public static final List< ZhiBoInfoTW > DEFAULT_HOTLIVELIST    = Collections.emptyList();
  public static final Integer             DEFAULT_NEXTUPDATETIME = Integer.valueOf( 0 );
  public static final Integer             DEFAULT_UPDATEINTERVAL = Integer.valueOf( 0 );

  @ProtoField( label = Label.REPEATED, tag = 1 )
  public final List< ZhiBoInfoTW >        hotLiveList;                             // 热播列表

  @ProtoField( tag = 2 )
  public final ZhiBoInfoTW                curLiveList;                             // 当前开播贴的更新信息

  /**
   * UINT32 held in a signed Integer, so values above Integer.MAX_VALUE read as negative; the same
   * applies to updateInterval.
   */
  @ProtoField( tag = 3, type = Datatype.UINT32 )
  public final Integer                    nextUpdateTime;                          // 下次更新热播列表的时间

  @ProtoField( tag = 4, type = Datatype.UINT32 )
  public final Integer                    updateInterval;                          // 更新间隔


  /**
   * curLiveList has no default, so it can be null even with useDefaults. The other fields fall back to
   * an empty list or 0.
   */
  private DataRes( DataRes.Builder builder, boolean useDefaults )
  {
    super( builder );
    if( useDefaults )
    {
      this.hotLiveList = builder.hotLiveList == null ? DEFAULT_HOTLIVELIST : immutableCopyOf( builder.hotLiveList );
      this.curLiveList = builder.curLiveList;
      this.nextUpdateTime = builder.nextUpdateTime == null ? DEFAULT_NEXTUPDATETIME : builder.nextUpdateTime;
      this.updateInterval = builder.updateInterval == null ? DEFAULT_UPDATEINTERVAL : builder.updateInterval;
    }
    else
    {
      // Without useDefaults, hotLiveList still goes through immutableCopyOf, while scalars keep their
      // nulls.
      this.hotLiveList = immutableCopyOf( builder.hotLiveList );
      this.curLiveList = builder.curLiveList;
      this.nextUpdateTime = builder.nextUpdateTime;
      this.updateInterval = builder.updateInterval;
    }
  }

  public static final class Builder extends Message.Builder< DataRes >
  {

    public List< ZhiBoInfoTW > hotLiveList;
    public ZhiBoInfoTW         curLiveList;
    public Integer             nextUpdateTime;
    public Integer             updateInterval;

    public Builder()
    {
    }

    public Builder( DataRes message )
    {
      super( message );
      if( message == null )
      {
        return;
      }
      // hotLiveList goes through copyOf, while curLiveList and the two numbers are shared as they
      // are.
      this.hotLiveList = copyOf( message.hotLiveList );
      this.curLiveList = message.curLiveList;
      this.nextUpdateTime = message.nextUpdateTime;
      this.updateInterval = message.updateInterval;
    }

    @Override
    public DataRes build( boolean useDefaults )
    {
      return new DataRes( this, useDefaults );
    }
  }
}
