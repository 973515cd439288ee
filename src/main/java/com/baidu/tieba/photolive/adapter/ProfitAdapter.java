/*
 * Fills a grid of profit cells, each showing an icon, a name and the level that unlocks it. The
 * activity supplies the anchor's level and the items through setters. getView compares that level
 * with each item's required level to draw the cell either unlocked or dimmed with a lock mark. The
 * setters do not refresh the grid themselves.
 */
package com.baidu.tieba.photolive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.anchor.AnchorLevel;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.photolive.photolive.MissonDetailsActivity;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.List;

import tbclient.TwAnchorProfitItem;

public class ProfitAdapter extends BaseAdapter {
    private MissonDetailsActivity activity;
    /**
     * Starts empty so getCount works before setData. setData may replace it with null, which
     * counts as empty.
     */
    private List<TwAnchorProfitItem> data = new ArrayList();
    /**
     * Compared raw with each item's available_anchor_level, not with the converted level shown to
     * the user.
     */
    private int anchorLevel;

    public ProfitAdapter(MissonDetailsActivity activity) {
        this.activity = activity;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setData(List<TwAnchorProfitItem> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return (data != null && data.size() > 0) ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getProfitItem(position);
    }

    /**
     * Returns null past the end or with no data, and getView then returns the cell unbound.
     */
    public TwAnchorProfitItem getProfitItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfitViewHolder viewHolder = null;
        // A recycled view without a holder tag is inflated anew, so only views built here are cast
        // to ProfitViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ProfitViewHolder();
            convertView = LayoutInflater.from(activity.getPageContext().getPageActivity()).inflate(R.layout.misson_details_profit_gride_view, null);
            viewHolder.profitIcon = (HeadImageView) convertView.findViewById(R.id.profit_icon);
            viewHolder.lockIcon = (ImageView) convertView.findViewById(R.id.profit_lock);
            viewHolder.profitName = (TextView) convertView.findViewById(R.id.profit_name);
            viewHolder.levelName = (TextView) convertView.findViewById(R.id.Level_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProfitViewHolder) convertView.getTag();
        }
        TwAnchorProfitItem profitItem = getProfitItem(position);
        if (profitItem != null) {
            viewHolder.profitName.setText(profitItem.name);
            // The raw required level is converted for display, then formatted into the show_level
            // string.
            int level_num = AnchorLevel.Converter.toShowLevel(profitItem.available_anchor_level);
            String strLevel = activity.getResources().getString(R.string.show_level, level_num);
            viewHolder.levelName.setText(strLevel);

            viewHolder.profitIcon.startLoad(profitItem.icon_unlock_url, 10, false);
            // The lock image is set on every bind. Only its visibility below decides whether it
            // shows.
            DrawableHelper.setImageResource(viewHolder.lockIcon, R.drawable.profit_lock);
            // Example: anchor level 3 with a required level of 3 unlocks the cell. A required
            // level of 4 locks it and dims the icon to 30% opacity. The required level is unboxed,
            // so it must not be null.
            if (anchorLevel >= profitItem.available_anchor_level.intValue()) {
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.profitIcon.setAlpha(1.0f);
                DrawableHelper.setViewTextColor(viewHolder.profitName, R.color.CAM_X0107);
                DrawableHelper.setViewTextColor(viewHolder.levelName, R.color.CAM_X0111);
            } else {
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
                viewHolder.profitIcon.setAlpha(0.3f);
                DrawableHelper.setViewTextColor(viewHolder.profitName, R.color.CAM_X0109);
                DrawableHelper.setViewTextColor(viewHolder.levelName, R.color.CAM_X0109);
            }
        }
        return convertView;
    }

    /**
     * Caches the cell's views on its tag, so each is looked up only once per inflated cell.
     */
    private class ProfitViewHolder {
        HeadImageView profitIcon;
        TextView profitName;
        TextView levelName;
        ImageView lockIcon;
    }
}
