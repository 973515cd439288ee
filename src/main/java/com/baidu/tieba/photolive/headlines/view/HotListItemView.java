/*
 * A vertical LinearLayout that inflates one hot-list row and shows a rank badge, avatar, user
 * name, support count, new-headline mark and title for a HotItem. setItem takes the support count
 * from liveInfo.zan and calls bind, which can also be called directly with any count. bind stores
 * the item as the avatar's tag. The default avatar click listener reads that tag back to open the
 * user's profile through MessageManager and logs a statistic whose key depends on dataFrom.
 * setCommonClickListener replaces that listener entirely.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.pluginPhotoLive.R;

import protobuf.UserInfo;
import protobuf.ZhiBoInfoTW;

public class HotListItemView extends LinearLayout {
    private View           rootView;
    private View           rankLayout;
    private ImageView      rankTop3Icon; // 前三名
    private TextView       rankNumText;
    private HeadImageView  avatarView;
    private TextView       userNameText;
    private TextView       supportNumText; // 支持人数
    private ImageView      newHeadlineIcon; // 新晋榜图标
    private TextView       titleText;
    /**
     * Indexed by rank minus 1, for ranks 1 to 3 only.
     */
    private static final int[] rankIcons = {
            R.drawable.icon_hot_list_num1,
            R.drawable.icon_hot_list_num2,
            R.drawable.icon_hot_list_num3
    };
    /** 数据来源 */
    private int dataFrom;
    // 头像点击
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view whose tag is not a HotItem, such as an avatar that was never bound, is
            // ignored.
            if (v.getTag() instanceof HeadlineItem.HotItem) {
                HeadlineItem.HotItem data = (HeadlineItem.HotItem) v.getTag();
                // Without live info or user info nothing is opened and nothing is logged.
                if (data.liveInfo == null || data.liveInfo.userInfo == null) {
                    return;
                }
                UserInfo userInfo = data.liveInfo.userInfo;
                // 头像点击跳转个人中心
                PersonInfoActivityConfig personInfoActivityConfig = new PersonInfoActivityConfig(getContext(),
                        String.valueOf(userInfo.userId), userInfo.userName);
                // The profile config is sent as a CustomMessage through the shared MessageManager.
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003,
                        personInfoActivityConfig));
                // 统计
                String clickName = dataFrom == 1 ? "c10185" : "c10189";
                TiebaStatic.log(new StatisticItem(clickName)
                        .param("fid", String.valueOf(data.liveInfo.forumId)));
            }

        }
    };

    public HotListItemView(Context context) {
        super(context);
        init(context);
    }

    public HotListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot set to true returns this layout itself, so the lookups below
        // search its new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.photo_live_hot_list_item_base, this, true);
        rankLayout = rootView.findViewById(R.id.rank_layout);
        rankTop3Icon = (ImageView) rootView.findViewById(R.id.rank_top3);
        rankNumText = (TextView) rootView.findViewById(R.id.rank_num);
        avatarView = (HeadImageView) rootView.findViewById(R.id.photo_live_hot_item_head_image);
        userNameText = (TextView) rootView.findViewById(R.id.photo_live_online_user_name);
        supportNumText = (TextView) rootView.findViewById(R.id.support_num);
        newHeadlineIcon = (ImageView) rootView.findViewById(R.id.headline_icon);
        titleText = (TextView) rootView.findViewById(R.id.photo_live_online_thread_title);
        // This must run after avatarView is looked up above.
        initAvatar();
    }

    private void initAvatar() {
        avatarView.setIsRound(true);
        avatarView.setDefaultBgResource(0);
        avatarView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setDefaultResource(R.drawable.pic_mycenter_avatar_def);
        // The profile listener is attached by default; setCommonClickListener replaces it.
        avatarView.setOnClickListener(itemClickListener);
    }

    public TextView getThreadTitleTextView() {
        return titleText;
    }

    public void setItem(HeadlineItem.HotItem item) {
        if (item == null || item.liveInfo == null) {
            return;
        }
        // A null zan counts as 0 supporters.
        int zanCount = item.liveInfo.zan == null ? 0 : item.liveInfo.zan.num;
        bind(item, zanCount);
    }

    public void bind(HeadlineItem.HotItem data, int zanCount) {
        if (data == null || data.liveInfo == null) {
            return;
        }
        // This cast assumes the avatar's parent gives it MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) avatarView.getLayoutParams();
        ZhiBoInfoTW liveInfo = data.liveInfo;
        int rank = data.rank; // 从1开始
        // When there is no rank, the rank area is hidden and the avatar gets a tbds56 left margin.
        // A positive rank shows the rank area and sets the margin to 0.
        if (rank <= 0) {
            rankLayout.setVisibility(View.GONE);
            layoutParams.leftMargin = ScreenUtils.getDimens(getContext(), R.dimen.tbds56);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            layoutParams.leftMargin = 0;
            // Example: rank 2 shows rankIcons[1]. Both views' visibilities are set in every
            // branch, because a reused row may have shown the other kind of badge.
            if (rank <= 3) {
                // 前三名显示图标
                rankTop3Icon.setVisibility(View.VISIBLE);
                rankNumText.setVisibility(View.GONE);
                DrawableHelper.setImageResource(rankTop3Icon, rankIcons[rank - 1]);
            } else {
                // 显示数字，大于10名无背景
                rankTop3Icon.setVisibility(View.GONE);
                rankNumText.setVisibility(View.VISIBLE);
                rankNumText.setText(String.valueOf(rank));
                // Rank 7 gets a numeral on the shaped background; rank 12 gets a plain numeral,
                // and its background is cleared in case it was reused from a top-10 row.
                if (rank > 10) {
                    rankNumText.setBackgroundDrawable(null);
                } else {
                    // 前十名加上背景
                    DrawableHelper.setBackgroundResource(rankNumText, R.drawable.photo_live_hot_list_num_shape);
                }
            }
        }
        // The params are set again so the margin change takes effect.
        avatarView.setLayoutParams(layoutParams);
        // isNewHeadline is a boxed Integer, so a null value throws here.
        if (liveInfo.isNewHeadline.intValue() == 1) {
            newHeadlineIcon.setVisibility(View.VISIBLE);
        } else {
            newHeadlineIcon.setVisibility(View.GONE);
        }

        // 用户信息
        setTag(R.id.hot_list_item, data);
        // The avatar click listener reads this tag back.
        avatarView.setTag(data);
        UserInfo userInfo = liveInfo.userInfo;
        // A null userInfo leaves the name and avatar from the previous binding in place.
        if (userInfo != null) {
            // An empty or null portrait skips the load, so the avatar keeps its current image.
            if (!StringUtils.isNull(userInfo.portrait)) {
                avatarView.startLoad(liveInfo.userInfo.portrait, 25, false);
            }
            userNameText.setText(userInfo.userName);
        }
        // 支持人数
        String supportNum = StringHelper.formatCount(zanCount);
        // The support count is formatted by StringHelper.formatCount and placed into the
        // support-count string resource.
        supportNumText.setText(getContext().getString(R.string.photo_live_hot_list_support_num, supportNum));
        titleText.setText(liveInfo.title);
    }

    public void setCommonClickListener(OnClickListener clickListener) {
        avatarView.setOnClickListener(clickListener);
    }

    public void setDataFrom(int dataFrom) {
        // Read only by the avatar click listener to choose the statistic key.
        this.dataFrom = dataFrom;
    }
}
