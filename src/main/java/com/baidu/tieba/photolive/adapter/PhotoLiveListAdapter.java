/*
 * Turns a list of live-post records into cards for a list view. setData converts each non-null
 * record into a PhotoLiveCardData and appends it to the internal list, choosing a display style
 * from the previous card's style; reset empties the list before a fresh load. getView reuses rows
 * through a CardHolder tag, reapplies the skin and night mode, picks a text-only or cover layout
 * for each card, and attaches the click, delete and portrait listeners. Clicking a card marks its
 * thread as read, logs a statistic and sends a message carrying a launch config built from the
 * thread id.
 */
package com.baidu.tieba.photolive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.CoreSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.data.PhotoLiveCardData;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.coreExtra.view.ExpressionData;
import com.baidu.tbadk.coreExtra.view.PhotoLiveCardView;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.photolive.photolive.PhotoLiveListActivity;
import com.baidu.tieba.pluginPhotoLive.R;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;

import java.util.ArrayList;
import java.util.List;

import protobuf.LabelInfoForLivePost;
import tbclient.ZhiBoInfoTW;

public class PhotoLiveListAdapter extends BaseAdapter {
    private PhotoLiveListActivity activity;
    private PhotoLiveCardView.OnDeleteClickListener deleteListener = null;
    /**
     * Style of the most recently converted card, passed to getRandom when the next card needs a
     * style; it starts at -1 and reset() leaves it unchanged.
     */
    private int mLastChooseStyle = -1;
    private List<PhotoLiveCardData> mData = new ArrayList<>();
    private PhotoLiveCardView.OnPortraitClickListener portraitListener = null;
    /**
     * Refreshed from the application at each getView call and compared with each row's
     * CardHolder.skinType.
     */
    private int mSkinType = 3;

    /**
     * Stored as the row view's tag so a recycled row keeps its card view. skinType starts at 3, so
     * a new row is skinned on first bind unless the current skin type is also 3.
     */
    public class CardHolder {
        PhotoLiveCardView cardView;
        int skinType = 3;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable across reset() and reload.
        return position;
    }

    public PhotoLiveListAdapter(PhotoLiveListActivity photoLiveListActivity) {
        this.activity = photoLiveListActivity;
    }

    /**
     * Appends to the existing cards rather than replacing them, so callers call reset() first to
     * reload. A null list does nothing, null entries are skipped, and a null user leaves the
     * author fields unset.
     */
    public void setData(List<ZhiBoInfoTW> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    PhotoLiveCardData photoLiveCardData = new PhotoLiveCardData();
                    if (list.get(i).user != null) {
                        photoLiveCardData.setAuthorId(String.valueOf(list.get(i).user.id));
                        photoLiveCardData.setAuthorName(list.get(i).user.name);
                        photoLiveCardData.setAuthorPortrait(list.get(i).user.portrait);
                        photoLiveCardData.setNickName(list.get(i).user.fans_nickname);
                        photoLiveCardData.setFansNum(list.get(i).user.fans_num);
                    }
                    photoLiveCardData.setContent(list.get(i).content);
                    photoLiveCardData.setForumId(list.get(i).forum_id);
                    photoLiveCardData.setExpressionDatas(convertLabels(list.get(i).labelInfo));
                    photoLiveCardData.setDiscussNum(list.get(i).reply_num);
                    photoLiveCardData.setForumName(list.get(i).forum_name);
                    photoLiveCardData.setCover(list.get(i).livecover_src);
                    photoLiveCardData.setLastModifiedTime(list.get(i).last_modified_time);
                    photoLiveCardData.setPostNum(list.get(i).post_num);
                    photoLiveCardData.setTitle(list.get(i).title);
                    photoLiveCardData.setThreadId(list.get(i).thread_id);
                    photoLiveCardData.setHeadlive(list.get(i).is_headline.intValue() == 1);
                    // A random style from a range of 3 is drawn only while the card's style is
                    // negative, with the previous card's style passed in.
                    if (photoLiveCardData.getShowStyle() < 0) {
                        photoLiveCardData.setShowStyle(PhotoLiveCardData.getRandom(3, this.mLastChooseStyle));
                    }
                    // Recorded even when no random pick was made, so the next card's choice always
                    // sees this card's style.
                    this.mLastChooseStyle = photoLiveCardData.getShowStyle();
                    // The labels are converted a second time, so this list and the expression list
                    // are separate objects.
                    photoLiveCardData.setShowExpressionViewIndexList(convertLabels(list.get(i).labelInfo));
                    this.mData.add(photoLiveCardData);
                }
            }
        }
    }

    public void reset() {
        this.mData.clear();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.mData == null || this.mData.size() <= 0) {
            return 0;
        }
        return this.mData.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getData(position);
    }

    public PhotoLiveCardData getData(int position) {
        // Returns null for an empty list or any position at or past the count. For example, with 3
        // cards, position 3 gives null.
        if (this.mData == null || this.mData.size() == 0 || position >= getCount()) {
            return null;
        }
        return this.mData.get(position);
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        boolean showImages = false;
        CardHolder viewHolder;
        // Read again on every call so that a skin change is detected on the next bind of each
        // recycled row.
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        if (view == null) {
            // Inflated with no parent; the holder is created only for new rows and retrieved from
            // the tag afterwards.
            view = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.photo_live_list_item, null);
            viewHolder = new CardHolder();
            viewHolder.cardView = (PhotoLiveCardView) view.findViewById(R.id.photo_live_card_item);
            viewHolder.cardView.setAllowGreyState(true);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CardHolder) view.getTag();
        }
        // Re-apply the skin only when it changed since this view was last styled
        if (viewHolder.skinType != this.mSkinType) {
            SkinUtils.applySkin(this.activity.getPageContext(), view);
            viewHolder.skinType = this.mSkinType;
        }
        // Unlike the skin step above, night mode is applied on every bind, whatever the holder's
        // recorded skin.
        applySkinLayout(view);
        PhotoLiveCardData data = getData(position);
        // With no card at this position, the row is returned as it was last bound.
        if (data != null) {
            viewHolder.cardView.setHeadPaddingTop(R.dimen.ds20);
            viewHolder.cardView.setShowHead(true);
            viewHolder.cardView.setShowLiveIcon(true);
            viewHolder.cardView.setShowBottom(true);
            viewHolder.cardView.setShowTitle(true);
            viewHolder.cardView.setShowRefreshTimeInButtom(true);
            viewHolder.cardView.setShowHeadLiveIcon(true);
            // showImages is reset to false on each call, so images are shown only while the setting allows
            // them.
            if (CoreSettings.getInstance().isShowImages()) {
                showImages = true;
            }
            viewHolder.cardView.setShowImage(showImages);
            viewHolder.cardView.setChooseStyle(data.getShowStyle());
            // Type 2 means no cover, so the card shows its text content and hides both the cover
            // and the expression labels.
            if (2 == getCardType(data)) {
                viewHolder.cardView.setShowContent(true);
                viewHolder.cardView.setShowCover(false);
                viewHolder.cardView.setShowExpression(false);
            } else {
                viewHolder.cardView.setShowContent(false);
                viewHolder.cardView.setShowCover(true);
                viewHolder.cardView.setShowExpression(true);
            }
            viewHolder.cardView.setData(data);
            // Stores the current card as the view's tag so that a recycled row opens the card it
            // now shows.
            bindCardClick(viewHolder.cardView, data);
            viewHolder.cardView.setDeleteButtonClickListener(this.deleteListener);
            viewHolder.cardView.setPortraitClicklistener(this.portraitListener);
        }
        return view;
    }

    // 1: card with a cover image, 2: text-only card
    private int getCardType(PhotoLiveCardData photoLiveCardData) {
        // Returns 2 (text-only) for a null card or a null or empty cover string, and 1 otherwise.
        if (photoLiveCardData == null || StringUtils.isNull(photoLiveCardData.getPhotoLiveCover())) {
            return 2;
        }
        return 1;
    }

    /**
     * Never returns null: a null or empty input gives an empty list, and null entries are dropped.
     * For example, [a, null, b] gives two labels.
     */
    private ArrayList<ExpressionData> convertLabels(List<LabelInfoForLivePost> list) {
        ArrayList<ExpressionData> labels = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ExpressionData expressionData = new ExpressionData();
                if (list.get(i) != null) {
                    expressionData.setLabelHot(list.get(i).labelHot);
                    expressionData.setLabelId(list.get(i).labelId);
                    expressionData.setLabelName(list.get(i).labelContent);
                    labels.add(expressionData);
                }
            }
        }
        return labels;
    }

    /**
     * The listener reads the card from the view's tag when the click happens, not from the
     * argument, so rebinding only has to replace the tag.
     */
    private void bindCardClick(PhotoLiveCardView photoLiveCardView, PhotoLiveCardData photoLiveCardData) {
        photoLiveCardView.setTag(photoLiveCardData);
        photoLiveCardView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag instanceof PhotoLiveCardData) {
                    PhotoLiveCardData cardData = (PhotoLiveCardData) tag;
                    ReadThreadHistory readThreadHistory = TbadkCoreApplication.getInst().getReadThreadHistory();
                    // The thread is added only when a history exists and does not already hold
                    // this thread id.
                    if (!(readThreadHistory == null || readThreadHistory.hasThread(String.valueOf(cardData.getThreadId())))) {
                        readThreadHistory.addThread(String.valueOf(cardData.getThreadId()));
                    }
                    TiebaStatic.log(new StatisticItem("c10250").param("fid", String.valueOf(cardData.getForumId())));
                    // The config targets the thread id, marks the source as "from_frs" and uses
                    // request code 23018 for the result.
                    PhotoLiveActivityConfig config = new PhotoLiveActivityConfig.Builder(PhotoLiveListAdapter.this.activity.getPageContext().getContext(), String.valueOf(cardData.getThreadId())).setFrom("from_frs").setRequestCode(23018).build();
                    PhotoLiveListAdapter.this.activity.getPageContext().sendMessage(new CustomMessage(2002001, config));
                }
            }
        });
    }

    /**
     * Night mode is on exactly when the skin type is 1; onModeChanged then restyles the row for
     * that mode.
     */
    private void applySkinLayout(View view) {
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(view);
    }

    /**
     * Stored listeners are handed to cards only in getView, so a change here affects rows when
     * they are next bound.
     */
    public void setDeleteListener(PhotoLiveCardView.OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setPortraitListener(PhotoLiveCardView.OnPortraitClickListener listener) {
        this.portraitListener = listener;
    }
}
