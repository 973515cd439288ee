/*
 * List adapter for the single last-floor-update row of the photo-live list, built on
 * PhotoLiveBaseAdapter and its TypeHolder holders. Each setter stores its value in a field and,
 * when a holder already exists, pushes the value to it at once. createViewHolder and
 * fillViewHolder replay the stored fields onto every new or refilled holder, so values set before
 * the row is first shown still take effect. Only the most recently created holder is kept, and the
 * setters, refresh and startAnimation act on that one alone. A value of -1, or empty text, means
 * not set, and the layout keeps its own state.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.adapter.PhotoLiveBaseAdapter;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;

public class LastFloorUpdateAdapter
  extends PhotoLiveBaseAdapter
  implements View.OnClickListener
{
  private PhotoLiveActivity activity = null;
  private String buttonText = "";
  /**
   * -1 means no background was given, so the create and fill passes skip setButtonBackground.
   */
  private int buttonBackground = -1;
  /**
   * -1 means unset; otherwise this holds a View visibility constant for the button.
   */
  private int buttonVisibility = -1;
  private Spanned describeText = null;
  private int iconRes = -1;
  private Context mContext = null;
  private LastFloorUpdateViewHolder viewHolder = null;
  private LastFloorUpdateViewHolder.OnLoadErrorListener loadErrorListener = null;
  /**
   * Row visibility, set by setGuestVisibility and applied on every create and fill.
   */
  private boolean visible = true;
  
  public LastFloorUpdateAdapter(PhotoLiveActivity photoLiveActivity, BdUniqueId id)
  {
    super(photoLiveActivity, id);
    this.activity = photoLiveActivity;
    this.mContext = photoLiveActivity.getActivity();
  }
  
  protected LastFloorUpdateViewHolder createViewHolder(ViewGroup parent)
  {
    // Without a context no holder is made, and null is returned to the base adapter.
    if (this.mContext == null) {
      return null;
    }
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.last_floor_update, parent, false);
    // Each new holder replaces the stored one, so later setter calls reach only this latest
    // holder.
    this.viewHolder = new LastFloorUpdateViewHolder(view, this.activity);
    this.viewHolder.setLoadErrorListener(this.loadErrorListener);
    if (this.iconRes != -1) {
      this.viewHolder.setImageSkin(this.iconRes);
    }
    if (!TextUtils.isEmpty(this.describeText)) {
      this.viewHolder.setContentText(this.describeText);
    }
    if (!TextUtils.isEmpty(this.buttonText)) {
      this.viewHolder.setButtonText(this.buttonText);
    }
    if (this.buttonBackground != -1) {
      this.viewHolder.setButtonBackground(this.buttonBackground);
    }
    if (this.buttonVisibility != -1) {
      this.viewHolder.setButtonVisibility(this.buttonVisibility);
    }
    if (!this.visible) {
      this.viewHolder.getView().setVisibility(View.GONE);
    } else {
      this.viewHolder.getView().setVisibility(View.VISIBLE);
    }
    // Called with false: any running icon animation stops, and a fresh holder is not a guest, so
    // no frame is forced.
    this.viewHolder.startAnimation(false);
    return this.viewHolder;
  }
  
  protected View fillViewHolder(int position, View convertView, ViewGroup parent, LastFloorUpdateItem item, LastFloorUpdateViewHolder holder)
  {
    // The base adapter fills first; its returned view is ignored and the holder's own view is
    // returned below.
    super.onFillViewHolder(position, convertView, parent, item, holder);
    // Holders start at skin type 3, so the first fill under any other skin reapplies it.
    // resetImage then restores the animated drawable, which a set iconRes replaces just below.
    if (holder.skinType != this.mSkinType)
    {
      SkinUtils.applySkin(this.activity.getPageContext(), convertView);
      holder.resetImage();
      holder.skinType = this.mSkinType;
    }
    View itemView = holder.getView();
    if (this.iconRes != -1) {
      holder.setImageSkin(this.iconRes);
    }
    if (!TextUtils.isEmpty(this.describeText)) {
      holder.setContentText(this.describeText);
    }
    if (!TextUtils.isEmpty(this.buttonText)) {
      holder.setButtonText(this.buttonText);
    }
    if (this.buttonBackground != -1) {
      holder.setButtonBackground(this.buttonBackground);
    }
    if (this.buttonVisibility != -1) {
      holder.setButtonVisibility(this.buttonVisibility);
    }
    // GONE removes the row's space in the list, not only its drawing.
    if (!this.visible) {
      itemView.setVisibility(View.GONE);
    } else {
      itemView.setVisibility(View.VISIBLE);
    }
    holder.startAnimation(false);
    return itemView;
  }
  
  @Override
  protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder holder)
  {
    // The casts rely on the base adapter passing this adapter's own item and holder types;
    // anything else throws ClassCastException.
    return fillViewHolder(position, convertView, parent, (LastFloorUpdateItem)data, (LastFloorUpdateViewHolder)holder);
  }
  
  protected TypeHolder.ViewHolder onCreateViewHolder(ViewGroup parent)
  {
    return createViewHolder(parent);
  }
  
  /**
   * Only redraws the guest layout of the stored holder; it does not refill the row.
   */
  private void refresh()
  {
    if (this.viewHolder != null) {
      this.viewHolder.invalidateGuest();
    }
  }
  
  @Override
  public void onClick(View view) {}
  
  public void setButtonText(String text)
  {
    this.buttonText = text;
    if (this.viewHolder != null)
    {
      this.viewHolder.setButtonText(text);
      refresh();
    }
  }
  
  public void setButtonBackground(int resId)
  {
    this.buttonBackground = resId;
    if (this.viewHolder != null)
    {
      this.viewHolder.setButtonBackground(resId);
      refresh();
    }
  }
  
  public void setButtonVisibility(int visibility)
  {
    this.buttonVisibility = visibility;
    if (this.viewHolder != null)
    {
      this.viewHolder.setButtonVisibility(visibility);
      refresh();
    }
  }
  
  public void setDescription(Spanned description)
  {
    this.describeText = description;
    if (this.viewHolder != null)
    {
      this.viewHolder.setContentText(description);
      refresh();
    }
  }
  
  /**
   * The flag is not stored here, so a holder created later starts with guest false.
   */
  public void setGuest(boolean guest)
  {
    if (this.viewHolder != null) {
      this.viewHolder.setGuest(guest);
    }
  }
  
  public void setIconRes(int resId)
  {
    this.iconRes = resId;
    if (this.viewHolder != null)
    {
      this.viewHolder.setImageSkin(resId);
      refresh();
    }
  }
  
  /**
   * Stored so that holders created later also receive the listener.
   */
  public void setLoadErrorListener(LastFloorUpdateViewHolder.OnLoadErrorListener listener)
  {
    this.loadErrorListener = listener;
    if (this.viewHolder != null) {
      this.viewHolder.setLoadErrorListener(listener);
    }
  }
  
  public void setGuestVisibility(int visibility)
  {
    // Only VISIBLE counts as visible. INVISIBLE makes the next fill set the row to GONE.
    this.visible = visibility == View.VISIBLE;
    if (this.viewHolder != null)
    {
      this.viewHolder.setGuestVisibility(visibility);
      if (View.GONE == visibility) {
        this.viewHolder.hideGuest();
      }
      refresh();
    }
  }
  
  /**
   * Acts only on the stored holder, and does nothing before the first one exists.
   */
  public void startAnimation(boolean start)
  {
    if (this.viewHolder != null) {
      this.viewHolder.startAnimation(start);
    }
  }
}
