/*
 * Holds the views of one live-post row and styles them. The constructor looks up the child views,
 * sizes the rich-text content from the screen width, hides the sub layout, and logs a statistic
 * each time a touch on the sub layout ends. bindActivity stores the activity and then runs initUI,
 * which applies colors, icons and text sizes; initUI and setLeftIcon read dimensions through that
 * activity, so bindActivity must come first. setItemInfo records the floor and position of the
 * bound item.
 */
package com.baidu.tieba.photolive.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;

public class PhotoLiveViewHolder extends TypeHolder.ViewHolder {
    private PhotoLiveActivity activity;
    public TbRichTextView contentView;
    public View discussView;
    public TextView discussText;
    public View firstSubLayout;
    public TbRichTextView firstSubView;
    public View hostDeleteView;
    public TextView hostDeleteText;
    public int floor;
    public View itemView;
    public View lineView;
    public int position;
    public View secondSubLayout;
    public TbRichTextView secondSubView;
    public View subLayout;
    public TextView timeText;
    public TextView titleText;
    public int mSkinType = 3;
    public TextView firstAuthorName = null;
    public TextView secondAuthorName = null;

    /**
     * maxWidth caps the content width, which otherwise comes from the screen width.
     */
    public PhotoLiveViewHolder(View view, int maxWidth) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.photo_live_card_item_title);
        this.timeText = (TextView) view.findViewById(R.id.time);
        this.contentView = (TbRichTextView) view.findViewById(R.id.photo_live_card_item_content);
        this.hostDeleteView = view.findViewById(R.id.host_delete);
        this.hostDeleteText = (TextView) view.findViewById(R.id.host_delete_text);
        this.discussView = view.findViewById(R.id.discuss);
        this.discussText = (TextView) view.findViewById(R.id.discuss_text);
        this.lineView = view.findViewById(R.id.divider);
        // The layout strategy is reset before adaptive sizing and limits are set, so the limits
        // below apply to a fresh layout.
        this.contentView.getLayoutStrategy().resetLayout();
        this.contentView.getLayoutStrategy().setAdaptive(true);
        // Content width: screen width minus all paddings and a fixed margin, capped at the given width
        int contentWidth = Math.min((((ScreenUtils.getScreenWidth(TbadkCoreApplication.getInst()) - view.getPaddingLeft()) - view.getPaddingRight()) - this.contentView.getPaddingLeft()) - this.contentView.getPaddingRight()
                - (int) TbadkCoreApplication.getInst().getResources().getDimension(2131165380), maxWidth);
        this.contentView.getLayoutStrategy().setMaxWidth(contentWidth);
        // The height limit is the width times 1.618. For example, a width of 900 gives a limit of
        // 1456 after truncation.
        this.contentView.getLayoutStrategy().setMaxHeight((int) (contentWidth * 1.618f));
        this.contentView.setTextSize(TbConfig.getContentSize());
        this.itemView = view.findViewById(R.id.photo_live_list_item);
        this.subLayout = view.findViewById(R.id.sub_layout);
        this.firstSubLayout = view.findViewById(R.id.first_sub_layout);
        this.secondSubLayout = view.findViewById(R.id.second_sub_layout);
        // The sub layout and both of its rows start hidden and take no space until
        // something shows them.
        this.subLayout.setVisibility(View.GONE);
        this.firstSubLayout.setVisibility(View.GONE);
        this.secondSubLayout.setVisibility(View.GONE);
        this.firstAuthorName = (TextView) view.findViewById(R.id.first_author_name);
        this.secondAuthorName = (TextView) view.findViewById(R.id.second_author_name);
        this.firstSubView = (TbRichTextView) view.findViewById(R.id.first_sub_view);
        this.secondSubView = (TbRichTextView) view.findViewById(R.id.second_sub_view);
        this.subLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // The event is logged once per completed touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    TiebaStatic.log("c10388");
                }
                // Returns false so the touch is not consumed and the sub layout's other touch and
                // click handling still runs.
                return false;
            }
        });
    }

    /**
     * Needs the activity set by bindActivity for the padding lookup, and it also runs through
     * setLeftIcon.
     */
    public void initUI() {
        int padding = ScreenUtils.getDimensionPixelSize(this.activity.getActivity(), R.dimen.ds10);
        int contentSizeOfLzl = TbConfig.getContentSizeOfLzl();
        DrawableHelper.setViewTextColor(this.titleText, R.color.cp_cont_b, 1);
        DrawableHelper.setViewTextColor(this.timeText, R.color.cp_base_e, 1);
        DrawableHelper.setBackgroundColor(this.lineView, R.color.cp_bg_line_c);
        DrawableHelper.setViewTextColor(this.discussText, R.color.cp_link_tip_c, 1);
        this.discussText.setCompoundDrawablePadding(padding);
        setLeftIcon(this.discussText, R.drawable.icon_pb_pinglun_d);
        DrawableHelper.setViewTextColor(this.hostDeleteText, R.color.cp_link_tip_c, 1);
        this.hostDeleteText.setCompoundDrawablePadding(padding);
        setLeftIcon(this.hostDeleteText, R.drawable.icon_pb_shanchu);
        DrawableHelper.setBackgroundColor(this.itemView, R.color.cp_bg_line_d);
        DrawableHelper.setViewTextColor(this.firstAuthorName, R.color.cp_link_tip_c, 1);
        DrawableHelper.setViewTextColor(this.secondAuthorName, R.color.cp_link_tip_c, 1);
        DrawableHelper.setBackgroundResource(this.subLayout, R.drawable.pb_pinglun_huakuang);
        DrawableHelper.setBackgroundColor(getView(), R.color.cp_bg_line_b);
        this.contentView.setTextColor(DrawableHelper.getColor(R.color.cp_cont_f));
        this.contentView.setLinkTextColor(DrawableHelper.getColor(R.color.cp_link_tip_c));
        // The author names use contentSizeOfLzl as raw
        // pixels.
        this.firstAuthorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSizeOfLzl);
        this.secondAuthorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSizeOfLzl);
        // The sub views use TbRichTextView's own setTextSize with the same value, which is not the
        // pixel-unit call used for the names.
        this.firstSubView.setTextSize(contentSizeOfLzl);
        this.secondSubView.setTextSize(contentSizeOfLzl);
        // Ellipsizing, line spacing and colour for both sub views are set after their text sizes.
        initSubView(this.firstSubView);
        initSubView(this.secondSubView);
    }

    /**
     * Does nothing for a null view or a negative resource id. Otherwise the icon is placed left of
     * the text at the drawable's intrinsic size, because setCompoundDrawablesWithIntrinsicBounds
     * sets the bounds itself.
     */
    private void setLeftIcon(TextView textView, int resId) {
        int iconWidth = ScreenUtils.getDimensionPixelSize(this.activity.getActivity(), R.dimen.ds10);
        if (textView != null && resId >= 0) {
            Drawable drawable = DrawableHelper.getDrawable(resId);
            drawable.setBounds(0, 0, iconWidth, 0);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Long sub-item text is cut with an ellipsis at the end, using single line spacing, and the
     * layout is reset so the new settings take effect.
     */
    private void initSubView(TbRichTextView tbRichTextView) {
        if (tbRichTextView != null) {
            tbRichTextView.setTextEllipsize(TextUtils.TruncateAt.END);
            tbRichTextView.getLayoutStrategy().setLineSpacingMultiplier(1.0f);
            tbRichTextView.getLayoutStrategy().resetLayout();
            tbRichTextView.setTextColor(DrawableHelper.getColor(R.color.cp_cont_c));
        }
    }

    /**
     * The activity is stored before initUI, because initUI reads it.
     */
    public void bindActivity(PhotoLiveActivity photoLiveActivity) {
        this.activity = photoLiveActivity;
        initUI();
    }

    /**
     * Only stores the values; this class itself never reads floor or position.
     */
    public void setItemInfo(int floor, int position) {
        this.floor = floor;
        this.position = position;
    }
}
