/*
 * TextView that can draw an 8dp oval as its right compound drawable. The two flags dotEnabled and
 * dotShown are set independently. Every setter, and show, recomputes the drawable from both
 * through refreshDot, so the order of the calls does not matter.
 */
package com.baidu.tieba.photolive.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * Text row with a red "new" dot at its end. The dot shows only while it is both enabled and shown;
 * show() makes the row visible with the current dot state.
 */
public class DotMoreTextView
  extends TextView
{
  private GradientDrawable dot;
  private boolean dotEnabled = false;
  private boolean dotShown = false;
  
  public DotMoreTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.dot = new GradientDrawable();
    this.dot.setShape(GradientDrawable.OVAL);
    this.dot.setColor(DrawableHelper.getColor(R.color.cp_cont_r));
    // Converts 8dp to pixels, and the cast drops the fraction. At density 2.0 the dot is 16x16; at
    // 1.33 it is 10.64, truncated to 10.
    int size = (int)(8 * context.getResources().getDisplayMetrics().density);
    this.dot.setSize(size, size);
  }
  
  public void setDotEnabled(boolean enabled)
  {
    this.dotEnabled = enabled;
    refreshDot();
  }
  
  public void showDot()
  {
    this.dotShown = true;
    refreshDot();
  }
  
  public void hideDot()
  {
    this.dotShown = false;
    refreshDot();
  }
  
  public void show()
  {
    setVisibility(VISIBLE);
    refreshDot();
  }
  
  private void refreshDot()
  {
    // Left, top and bottom are passed as null, so any drawable set there is cleared each time the
    // dot is refreshed.
    setCompoundDrawablesWithIntrinsicBounds(null, null, this.dotEnabled && this.dotShown ? this.dot : null, null);
  }
}
