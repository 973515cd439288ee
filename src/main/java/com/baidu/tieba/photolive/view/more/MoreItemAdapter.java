/*
 * Adapts a list of MoreMenu.MenuItem to grid cells, each a TextView that shows the item's title
 * with its icon drawn above the text. setData swaps in a list by reference, and the caller then
 * calls notifyDataSetChanged, as MorePanel.setFavorited does. getView reuses a recycled view only
 * when its tag is an ItemViewHolder. Highlighted items get an indicator bitmap in front of the
 * title, built by buildLabel.
 */
package com.baidu.tieba.photolive.view.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.adp.widget.DrawableSpan;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;

public class MoreItemAdapter extends BaseAdapter {
    /**
     * The list is kept by reference, not copied. It stays null until setData is called, and
     * getCount treats null as empty.
     */
    private ArrayList<MoreMenu.MenuItem> items;
    private Context mContext = null;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    /**
     * Caches the two TextViews found in a cell, so rebinding a recycled view skips findViewById.
     */
    private class ItemViewHolder {
        TextView contentView;
        TextView titleView;

        private ItemViewHolder() {
        }
    }

    public MoreItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Returns null for any position at or past the end, including every position while items is
     * null, because getCount is 0 then. A negative position is passed straight to ArrayList.get,
     * which throws.
     */
    public MoreMenu.MenuItem getMenuItem(int position) {
        if (position >= getCount()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // A recycled view without an ItemViewHolder tag is discarded, and a new cell is inflated
        // with no parent.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof ItemViewHolder)) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.pl_nb_more_item_view, (ViewGroup) null);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.titleView = (TextView) view.findViewById(R.id.item_title);
            // The text colour and the background selector are applied only when a cell is
            // inflated, not on each rebind.
            DrawableHelper.setViewTextColor(itemViewHolder.titleView, 2131427986, 1);
            itemViewHolder.contentView = (TextView) view.findViewById(R.id.item_content_click);
            DrawableHelper.setBackgroundResource(itemViewHolder.contentView, R.drawable.pl_more_item_selector);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        MoreMenu.MenuItem menuItem = getMenuItem(position);
        if (menuItem != null && itemViewHolder != null) {
            int iconRes = menuItem.getIconRes();
            int titleRes = menuItem.getTitleRes();
            // A highlighted title is resolved to a String and decorated by buildLabel; a plain
            // title is set from the resource id. If buildLabel returns null for an empty title,
            // the TextView is left with no text.
            if (menuItem.isHighlighted()) {
                itemViewHolder.titleView.setText(buildLabel(this.mContext.getResources().getString(titleRes)));
            } else {
                itemViewHolder.titleView.setText(titleRes);
            }
            Drawable drawable = DrawableHelper.getDrawable(iconRes);
            // The icon goes in the top compound slot, so it appears above the title at the
            // drawable's own size.
            itemViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        }
        return view;
    }

    public void setData(ArrayList<MoreMenu.MenuItem> items) {
        this.items = items;
    }

    /**
     * Example: a title "Share" becomes three spaces followed by "Share". The span covers only
     * index 0, so the first space is drawn as the bitmap and the other two spaces pad it from the
     * text. The bounds are set to the bitmap's pixel size, so it renders unscaled.
     */
    private SpannableStringBuilder buildLabel(String title) {
        if (title == null || title.length() == 0) {
            return null;
        }
        // The leading spaces leave room for the indicator image placed over the first character
        SpannableStringBuilder label = new SpannableStringBuilder("   " + title);
        Bitmap bitmap = DrawableHelper.getBitmap(2130840030);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        label.setSpan(new DrawableSpan(bitmapDrawable, 1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return label;
    }
}
