package com.baidu.tieba.photolive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.ListItemAdapter;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.util.PhotoLiveNumberUtils;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.List;

import tbclient.TwAnchorPKItem;

public class PkListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Indexed by rank - 1, so it only covers ranks 1 to 3.
     */
    private static final int[] orderIcons = {R.drawable.hot_rank_live_first, R.drawable.hot_rank_live_second, R.drawable.hot_rank_live_third};
    private BaseActivity<?> activity;
    private Context mContext;
    private BdListView listView;
    private List<PkRow> mList = new ArrayList();
    private boolean inList;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getPkRow(position);
    }

    public PkListAdapter(BaseActivity<?> baseActivity, BdListView bdListView) {
        this.activity = baseActivity;
        this.mContext = this.activity.getPageContext().getPageActivity();
        this.listView = bdListView;
    }

    // A "more" row goes before the last entry when its order does not follow the previous one
    public void setData(List<TwAnchorPKItem> list, boolean inList) {
        if (list != null && list.size() != 0) {
            this.inList = inList;
            this.mList.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // The check only runs at i == size - 2, so i + 1 is always a valid index.
                if (i != size - 2 || isConsecutive(list.get(i).order, list.get(i + 1).order)) {
                    this.mList.add(new PkRow(list.get(i), 0));
                } else {
                    this.mList.add(new PkRow(list.get(i), 0));
                    this.mList.add(new PkRow(null, 1));
                }
            }
        }
    }

    private boolean isConsecutive(String order, String nextOrder) {
        return PhotoLiveNumberUtils.toInt(order) + 1 == PhotoLiveNumberUtils.toInt(nextOrder);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.mList.size();
    }

    public PkRow getPkRow(int position) {
        return this.mList.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        // Must match the PkRow types 0 and 1 that getItemViewType returns.
        return 2;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        return getPkRow(position).type;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        BaseViewHolder baseViewHolder;
        // A recycled view without a tag has no holder to reuse, so a new one is inflated.
        if (view == null || view.getTag() == null) {
            if (getItemViewType(position) == 0) {
                view = LayoutInflater.from(this.mContext).inflate(R.layout.host_pk_list_item, this.listView, false);
                baseViewHolder = new ItemViewHolder(view, this.activity);
            } else {
                view = LayoutInflater.from(this.mContext).inflate(R.layout.host_pk_list_more_item, this.listView, false);
                baseViewHolder = new MoreViewHolder(view, this.activity);
            }
        } else {
            baseViewHolder = (BaseViewHolder) view.getTag();
        }
        baseViewHolder.bind(getPkRow(position), position);
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The head image carries the anchor item as its tag, set in bind.
        if (view.getId() == R.id.host_pk_item_head_img && (view.getTag() instanceof TwAnchorPKItem)) {
            TwAnchorPKItem twAnchorPKItem = (TwAnchorPKItem) view.getTag();
            PersonInfoActivityConfig personInfoActivityConfig = new PersonInfoActivityConfig(this.mContext, String.valueOf(twAnchorPKItem.user_id), twAnchorPKItem.user_name);
            MessageManager messageManager = MessageManager.getInstance();
            messageManager.sendMessage(new CustomMessage(2002003, personInfoActivityConfig));
        }
    }

    // type 0 is an anchor row, type 1 the "more" row
    public static class PkRow {
        TwAnchorPKItem pkItem;
        int type;

        public PkRow(TwAnchorPKItem pkItem, int type) {
            this.pkItem = pkItem;
            this.type = type;
        }
    }

    public class ItemViewHolder extends BaseViewHolder {
        int skinType = 3;
        HeadImageView headImage;
        TextView nameText;
        TextView orderText;
        TextView orderTip;
        TextView fansText;
        ImageView orderIcon;
        View dividerLine;

        public ItemViewHolder(View view, BaseActivity<?> baseActivity) {
            super(view, baseActivity);
            this.orderText = (TextView) view.findViewById(R.id.order_text);
            this.orderTip = (TextView) view.findViewById(R.id.order_tip);
            this.orderIcon = (ImageView) view.findViewById(R.id.order_icon);
            this.headImage = (HeadImageView) view.findViewById(R.id.host_pk_item_head_img);
            this.nameText = (TextView) view.findViewById(R.id.host_pk_item_name);
            this.fansText = (TextView) view.findViewById(R.id.host_pk_item_fansnum);
            this.dividerLine = view.findViewById(R.id.devider_line);
            bindClicks();
        }

        private void bindClicks() {
            this.headImage.setAutoChangeStyle(true);
            this.headImage.setIsRound(true);
            this.headImage.setOnClickListener(PkListAdapter.this);
        }

        @Override // com.baidu.tieba.photolive.adapter.PkListAdapter.BaseViewHolder
        public void bind(PkRow pkRow, int position) {
            if (pkRow != null && pkRow.pkItem != null) {
                // user_id is compared as a string with the current account.
                String userId = String.valueOf(pkRow.pkItem.user_id);
                TwAnchorPKItem twAnchorPKItem = pkRow.pkItem;
                boolean fullWidthDivider = false;
                // An order that does not parse becomes rank 0 and is shown as text, like ranks
                // above 3.
                int rank = NumberParser.toInt(twAnchorPKItem.order, 0);
                // The first three places show an icon instead of the number
                if (rank >= 1 && rank <= 3) {
                    this.orderText.setVisibility(View.GONE);
                    this.orderTip.setVisibility(View.GONE);
                    this.orderIcon.setVisibility(View.VISIBLE);
                    DrawableHelper.setImageResource(this.orderIcon, PkListAdapter.orderIcons[rank - 1]);
                }
                // The current user's row shows its number together with an in-list or not-in-list
                // tip, and its divider spans the full width.
                if (userId.equals(TbadkCoreApplication.getCurrentAccount())) {
                    if (rank > 3 || rank == 0) {
                        this.orderText.setVisibility(View.VISIBLE);
                        this.orderTip.setVisibility(View.VISIBLE);
                        this.orderIcon.setVisibility(View.GONE);
                        DrawableHelper.setViewTextColor(this.orderText, R.color.cp_cont_b, 1);
                        DrawableHelper.setViewTextColor(this.orderTip, R.color.cp_cont_h, 1);
                        DrawableHelper.setBackgroundResource(this.orderTip, PkListAdapter.this.inList ? R.drawable.pl_btn_bg_red : R.drawable.pl_btn_bg_gray);
                        this.orderTip.setText(PkListAdapter.this.inList ? R.string.order_in_list : R.string.not_into_list);
                    }
                    DrawableHelper.setBackgroundColor(getView(), R.color.s_live_pk_list_ranklist_host_icon_bg_color);
                    DrawableHelper.setViewTextColor(this.nameText, R.color.cp_cont_b, 1);
                    fullWidthDivider = true;
                } else {
                    // Other anchors show only the number; the tip stays hidden.
                    if (rank > 3 || rank == 0) {
                        this.orderText.setVisibility(View.VISIBLE);
                        this.orderTip.setVisibility(View.GONE);
                        this.orderIcon.setVisibility(View.GONE);
                        DrawableHelper.setViewTextColor(this.orderText, R.color.cp_cont_e, 1);
                    }
                    DrawableHelper.setBackgroundColor(getView(), R.color.s_live_pk_list_ranklist_normal_icon_bg_color);
                    DrawableHelper.setViewTextColor(this.nameText, R.color.cp_bg_line_h, 1);
                    // The divider above the current user's row also spans the full width, so both
                    // lines around that row are full width.
                    if (PkListAdapter.this.isCurrentUser(position + 1)) {
                        fullWidthDivider = true;
                    }
                }
                DrawableHelper.setViewTextColor(this.fansText, R.color.cp_cont_b, 1);
                setDividerMargin(this.dividerLine, fullWidthDivider);
                // Set even for ranks 1 to 3, where the text is hidden behind the icon.
                this.orderText.setText(twAnchorPKItem.order);
                if (!StringUtils.isNull(twAnchorPKItem.head_url)) {
                    this.headImage.startLoad(twAnchorPKItem.head_url, 25, false);
                }
                // onClick reads this tag to open the anchor's profile.
                this.headImage.setTag(twAnchorPKItem);
                this.nameText.setText(twAnchorPKItem.user_name);
                this.fansText.setText(twAnchorPKItem.fans_num);
            }
        }
    }

    public class MoreViewHolder extends BaseViewHolder {
        int skinType = 3;
        View dividerLine;

        public MoreViewHolder(View view, BaseActivity<?> baseActivity) {
            super(view, baseActivity);
            this.dividerLine = view.findViewById(R.id.devider_line);
        }

        @Override // com.baidu.tieba.photolive.adapter.PkListAdapter.BaseViewHolder
        public void bind(PkRow pkRow, int position) {
            // The more row is re-skinned unless the current skin type equals skinType.
            if (TbadkCoreApplication.getInst().getSkinType() != this.skinType) {
                SkinUtils.changeSkin(this.activity.getPageContext(), getView());
            }
            // Full-width divider when the row after the more row belongs to the current user.
            setDividerMargin(this.dividerLine, PkListAdapter.this.isCurrentUser(position + 1));
        }
    }

    public static abstract class BaseViewHolder extends ListItemAdapter.ViewHolder {
        public BaseActivity<?> activity;

        public BaseViewHolder(View view, BaseActivity<?> baseActivity) {
            super(view);
            this.activity = baseActivity;
        }

        // A divider next to the current user's row spans the full width
        public void setDividerMargin(View view, boolean fullWidth) {
            int colorRes;
            int margin;
            if (fullWidth) {
                colorRes = R.color.s_live_pk_list_divider_host_bg_color;
            } else {
                colorRes = R.color.s_live_pk_list_divider_normal_bg_color;
            }
            DrawableHelper.setBackgroundColor(view, colorRes);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (fullWidth) {
                margin = 0;
            } else {
                margin = ScreenUtils.getDimens(this.activity.getPageContext().getPageActivity(), R.dimen.tbds98);
            }
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = margin;
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = margin;
        }

        public abstract void bind(PkRow pkRow, int position);
    }

    /**
     * Positions past the end and the more row, which has no item, never count as the current user.
     */
    protected boolean isCurrentUser(int position) {
        if (position < getCount()) {
            PkRow pkRow = getPkRow(position);
            return (pkRow.pkItem == null || pkRow.pkItem.user_id == null || !String.valueOf(pkRow.pkItem.user_id).equals(TbadkCoreApplication.getCurrentAccount())) ? false : true;
        }
        return false;
    }
}
