/*
 * View holder for the last-floor-update row. It finds the guest layout, text, button and image,
 * and keeps the text and button hidden until content arrives. It drives the image, which may hold
 * a frame animation. A button click asks a PhotoLiveActivity host for remindHostUpdate and
 * restarts the animation. Image loads that fail or lack views are reported through
 * OnLoadErrorListener, while skin and background failures are only printed.
 */
package com.baidu.tieba.photolive.view;

import android.graphics.drawable.AnimationDrawable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;

public class LastFloorUpdateViewHolder
  extends TypeHolder.ViewHolder
{
  /**
   * Skin type this holder was last drawn with; the adapter compares it with its own and reapplies
   * the skin on a mismatch.
   */
  public int skinType = 3;
  private BaseActivity activity = null;
  private TextView button = null;
  private TextView contentText = null;
  /**
   * When true, stopping the animation without restarting it selects frame 3; a button click clears
   * it.
   */
  private boolean guest = false;
  private View guestLayout;
  private ImageView imageView = null;
  private OnLoadErrorListener loadErrorListener = null;
  private View mRootView = null;
  
  public LastFloorUpdateViewHolder(View rootView, BaseActivity baseActivity)
  {
    super(rootView);
    this.mRootView = rootView;
    this.activity = baseActivity;
    init();
  }
  
  private void init()
  {
    initData();
    initView();
  }
  
  private void initButtonClick()
  {
    this.button.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // A click from any other activity type does nothing.
        if ((LastFloorUpdateViewHolder.this.activity instanceof PhotoLiveActivity))
        {
          ((PhotoLiveActivity)LastFloorUpdateViewHolder.this.activity).remindHostUpdate();
          LastFloorUpdateViewHolder.this.guest = false;
          LastFloorUpdateViewHolder.this.startAnimation(true);
        }
      }
    });
  }
  
  private void initData() {}
  
  private void initView()
  {
    this.guestLayout = this.mRootView.findViewById(R.id.lastFloorUpdateGuest);
    this.button = ((TextView)this.mRootView.findViewById(R.id.lastFloorUpdateGuestBtn));
    this.contentText = ((TextView)this.mRootView.findViewById(R.id.lastFloorUpdateGuestText));
    this.imageView = ((ImageView)this.mRootView.findViewById(R.id.lastFloorUpdateGuestImage));
    // The text and button keep their space but stay hidden until a setter gives
    // them content.
    this.contentText.setVisibility(View.INVISIBLE);
    this.button.setVisibility(View.INVISIBLE);
    // Runs before any listener can be set, so a failure in this first load is printed but reported
    // to no one.
    setImageResource(R.drawable.pic_cuigeng_fengsi_a);
    initButtonClick();
  }
  
  public void hideGuest() {}
  
  public void invalidateGuest()
  {
    if (this.guestLayout != null) {
      this.guestLayout.invalidate();
    }
  }
  
  public void resetImage()
  {
    setImageResource(R.drawable.last_floor_update_animation);
  }
  
  public void setButtonText(String text)
  {
    if (this.button != null)
    {
      this.button.setText(text);
      // Giving the button text also makes it visible, undoing the INVISIBLE set in initView.
      if (this.button.getVisibility() != View.VISIBLE) {
        this.button.setVisibility(View.VISIBLE);
      }
    }
  }
  
  public void setButtonBackground(int resId)
  {
    if (this.button != null) {
      // A failure while applying the skin resource is printed and otherwise ignored.
      try
      {
        DrawableHelper.setSkinResource(this.button, resId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void setButtonVisibility(int visibility)
  {
    if (this.button != null)
    {
      this.button.setVisibility(visibility);
      // For GONE the bottom margin becomes ds32; other values leave the margin as it was. The cast
      // needs the button's layout params to be LinearLayout's.
      if (View.GONE == visibility)
      {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.button.getLayoutParams();
        layoutParams.bottomMargin = this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.ds32);
      }
      this.mRootView.invalidate();
    }
  }
  
  public void setContentText(Spanned text)
  {
    if (this.contentText != null)
    {
      this.contentText.setText(text);
      if (this.contentText.getVisibility() != View.VISIBLE) {
        this.contentText.setVisibility(View.VISIBLE);
      }
    }
  }
  
  public void setGuest(boolean guest)
  {
    this.guest = guest;
  }
  
  public void setGuestVisibility(int visibility)
  {
    if (this.guestLayout != null) {
      this.guestLayout.setVisibility(visibility);
    }
  }
  
  /**
   * Installs the drawable itself, so an animation list stays one. Missing views or any failure
   * are reported to the load-error listener if one is set.
   */
  public void setImageResource(int resId)
  {
    if ((this.imageView != null) && (this.mRootView != null))
    {
      try
      {
        this.imageView.setImageDrawable(DrawableHelper.getDrawable(resId));
      }
      catch (Throwable e)
      {
        if (this.loadErrorListener != null) {
          this.loadErrorListener.onLoadError();
        }
        e.printStackTrace();
      }
    }
    else if (this.loadErrorListener != null)
    {
      this.loadErrorListener.onLoadError();
    }
  }
  
  public void setImageSkin(int resId)
  {
    if (this.imageView != null) {
      try
      {
        DrawableHelper.setImageResource(this.imageView, resId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void setLoadErrorListener(OnLoadErrorListener listener)
  {
    this.loadErrorListener = listener;
  }
  
  public void startAnimation(boolean start)
  {
    try
    {
      // Only an AnimationDrawable is touched, so a plain image set through setImageSkin is left
      // alone. The animation is always stopped first. true starts it again, while false on a guest
      // holder selects frame 3.
      if ((this.imageView != null) && ((this.imageView.getDrawable() instanceof AnimationDrawable)))
      {
        AnimationDrawable animation = (AnimationDrawable)this.imageView.getDrawable();
        if (animation != null)
        {
          animation.stop();
          if (start) {
            animation.start();
          } else if (this.guest) {
            animation.selectDrawable(3);
          }
        }
      }
    }
    catch (Throwable e)
    {
      // Any failure here is printed and swallowed.
      e.printStackTrace();
    }
  }
  
  /**
   * Called by setImageResource when the image cannot be installed.
   */
  public static abstract interface OnLoadErrorListener
  {
    public abstract void onLoadError();
  }
}
