/*
 * Backs the list of anchor tasks on the mission details screen. The activity hands in the task
 * list, the level, the completed ids and a completed count through setters, and getView turns each
 * task into a row. Level 16 replaces the normal row with one banner, whose description and copy
 * button come from the task name. Other levels show an icon, a name and either a completion mark
 * or an action text. Rows that stay clickable carry their task id as a tag and pass clicks to the
 * listener from setOnItemClickListener, which must be set before any such row is tapped. None of
 * the setters refresh the list; the caller does that.
 */
package com.baidu.tieba.photolive.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.photolive.photolive.MissonDetailsActivity;
import com.baidu.tieba.photolive.util.PhotoLiveDialogUtil;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tbclient.TwAnchorTaskItem;

/**
 * One adapter instance serves as the click listener for every clickable row, so onClick tells rows
 * apart only by the tag on the clicked view.
 */
public class MissionDetailsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Receives row clicks; it stays null until setOnItemClickListener is called.
     */
    private ItemClickListener clickListener;
    /**
     * Set by setLevel. The value 16 selects the banner layout in getView, and any other value
     * selects the normal task row.
     */
    private int level;
    private MissonDetailsActivity activity;
    private List<TwAnchorTaskItem> mData;
    /**
     * Searched by isCompleted for every task other than id 7. It starts empty, and setCompletedIds
     * may replace it with null, which isCompleted treats as empty.
     */
    private List<Integer> completedIds = new ArrayList();
    /**
     * Only task 7 reads this. Zero shows that task as done; any other value replaces the first
     * number in its progress text.
     */
    private int completedCount;

    public MissionDetailsAdapter(MissonDetailsActivity activity) {
        this.activity = activity;
    }

    public void setData(List<TwAnchorTaskItem> data) {
        this.mData = data;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    /**
     * Returns null past the end or before setData. getView then skips binding and returns the row
     * unchanged.
     */
    public TwAnchorTaskItem getTask(int position) {
        if ((mData != null) && (position < mData.size())) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a task when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MissionViewHolder viewHolder = null;
        // A recycled view without a holder tag is inflated anew, so the cast to MissionViewHolder
        // below only runs on views this adapter built.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(activity.getPageContext().getPageActivity());
            convertView = inflater.inflate(R.layout.misson_details_list_item_view, parent, false);
            viewHolder = new MissionViewHolder();
            viewHolder.headIcon = (HeadImageView) convertView.findViewById(R.id.misson_icon);
            viewHolder.headIcon.setDrawBorder(false);
            viewHolder.headIcon.setIsRound(true);

            viewHolder.describeView = (TextView) convertView.findViewById(R.id.misson_describe);
            viewHolder.completeIcon = (ImageView) convertView.findViewById(R.id.complete_icon);
            viewHolder.actionText = (TextView) convertView.findViewById(R.id.actionText);

            viewHolder.bearIcon = (TbImageView) convertView.findViewById(R.id.level_five_bear_icon);
            viewHolder.copyQqText = (TextView) convertView.findViewById(R.id.level_five_copy_qq);
            viewHolder.levelFiveDescribe = (TextView) convertView.findViewById(R.id.level_five_describe);
            viewHolder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.misson_info);

            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.misson_item_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MissionViewHolder) convertView.getTag();
        }
        // The skin is applied on every bind, so recycled rows follow a night mode switch made
        // after they were inflated.
        applySkin(convertView);
        TwAnchorTaskItem task = getTask(position);
        if (task != null) {
            // Each branch sets visibility in both directions, because one recycled row may have
            // last been bound in the other layout.
            if (this.level != 16) {
                viewHolder.bearIcon.setVisibility(View.GONE);
                viewHolder.copyQqText.setVisibility(View.GONE);
                viewHolder.levelFiveDescribe.setVisibility(View.GONE);

                viewHolder.headIcon.setVisibility(View.VISIBLE);
                viewHolder.headIcon.setVisibility(View.VISIBLE);
                viewHolder.headIcon.setVisibility(View.VISIBLE);
                viewHolder.describeView.setVisibility(View.VISIBLE);
                viewHolder.completeIcon.setVisibility(View.VISIBLE);
                viewHolder.actionText.setVisibility(View.VISIBLE);

                viewHolder.infoLayout.setVisibility(View.VISIBLE);

                // Starting value: arrow tasks and an unfinished task 3 are clickable. The
                // completion branches below may clear it.
                boolean isClickable = shouldShowArrow(task) || (task.id == 3 && task.complete.intValue() != 1);

                if (!StringUtils.isNull(task.name)) {
                    viewHolder.describeView.setText(task.name);
                }
                if (!StringUtils.isNull(task.icon)) {
                    viewHolder.headIcon.startLoad(task.icon, 10, false);
                }
                // complete == 1 wins over every other rule. complete is unboxed here, so it must
                // not be null.
                if (task.complete.intValue() == 1) {
                    setCompleteState(true, viewHolder.completeIcon, viewHolder.actionText);
                    isClickable = false;
                } else if (task.id == 7) {
                    if (completedCount == 0) {
                        setCompleteState(true, viewHolder.completeIcon, viewHolder.actionText);
                        isClickable = false;
                    } else {
                        // Example: progress "need 5 more" with completedCount 2 gives "need 2
                        // more". With no digits, the text stays as it is.
                        String strDistance = replaceProgressCount(task.progress);
                        setCompleteState(false, viewHolder.completeIcon, viewHolder.actionText);
                        if (!StringUtils.isNull(strDistance)) {
                            viewHolder.actionText.setText(strDistance);
                        } else {
                            viewHolder.actionText.setText("");
                        }
                        isClickable = true;
                    }
                } else {
                    // Other tasks count as done when their id is in completedIds. Otherwise the
                    // progress text is shown as the server sent it.
                    boolean isCompleted = isCompleted(task.id);
                    if (isCompleted) {
                        setCompleteState(true, viewHolder.completeIcon, viewHolder.actionText);
                        isClickable = false;
                    } else {
                        setCompleteState(false, viewHolder.completeIcon, viewHolder.actionText);
                        if (!StringUtils.isNull(task.progress)) {
                            viewHolder.actionText.setText(task.progress);
                        } else {
                            viewHolder.actionText.setText("");
                        }
                    }
                }
                // The id tag is what the click listener reads to learn which task was tapped.
                // Non-clickable rows drop the listener, so a recycled row cannot fire for a task
                // it no longer shows.
                if (isClickable) {
                    viewHolder.itemLayout.setTag(task.id);
                    DrawableHelper.setBackgroundResource(viewHolder.itemLayout, R.drawable.mission_item_bg);
                    viewHolder.itemLayout.setOnClickListener(this);
                } else {
                    DrawableHelper.setBackgroundResource(viewHolder.itemLayout, R.color.cp_bg_line_d);
                    viewHolder.itemLayout.setOnClickListener(null);
                }
                // Ids 3, 9 and 4 get one action text color, and every other id gets another.
                if (task.id == 3) {
                    DrawableHelper.setViewTextColor(viewHolder.actionText, R.color.cp_cont_b);
                } else if (task.id == 9) {
                    DrawableHelper.setViewTextColor(viewHolder.actionText, R.color.cp_cont_b);
                } else if (task.id == 4) {
                    DrawableHelper.setViewTextColor(viewHolder.actionText, R.color.cp_cont_b);
                } else {
                    DrawableHelper.setViewTextColor(viewHolder.actionText, R.color.cp_cont_h);
                }
                // These fixed labels overwrite any progress text set above for ids 3, 9 and 4. For
                // a completed task the text stays hidden anyway.
                if (task.id == 3) {
                    viewHolder.actionText.setText(R.string.one_key_complete);
                } else if (task.id == 9) {
                    viewHolder.actionText.setText(R.string.watch_dynamic);
                } else if (task.id == 4) {
                    viewHolder.actionText.setText(R.string.watch_dynamic);
                }
                // The arrow is a right compound drawable with bounds (0, ds12, ds24, ds44). It is
                // therefore ds24 wide and shifted down by ds12. Passing all nulls clears it from
                // recycled rows.
                if (shouldShowArrow(task)) {
                    Drawable rightDrawable = DrawableHelper.getDrawable(R.drawable.icon_pure_list_more);
                    int elementWidth = (int) activity.getResources().getDimension(R.dimen.ds24);
                    int elementHeight = (int) activity.getResources().getDimension(R.dimen.ds44);
                    rightDrawable.setBounds(0, (int) activity.getResources().getDimension(R.dimen.ds12), elementWidth, elementHeight);
                    viewHolder.actionText.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    viewHolder.actionText.setCompoundDrawables(null, null, null, null);
                }
            } else {
                viewHolder.headIcon.setVisibility(View.GONE);
                viewHolder.headIcon.setVisibility(View.GONE);
                viewHolder.headIcon.setVisibility(View.GONE);
                viewHolder.describeView.setVisibility(View.GONE);
                viewHolder.completeIcon.setVisibility(View.GONE);
                viewHolder.actionText.setVisibility(View.GONE);
                viewHolder.infoLayout.setVisibility(View.GONE);

                viewHolder.bearIcon.setVisibility(View.VISIBLE);
                viewHolder.copyQqText.setVisibility(View.VISIBLE);
                viewHolder.levelFiveDescribe.setVisibility(View.VISIBLE);

                viewHolder.bearIcon.setImageBitmap(DrawableHelper.getBitmap(R.drawable.pic_bg_anchor));
                // Fills describeText, qqNumber and copyLabel for the bindings below. A name with
                // fewer than four parts shows as it is, with no number to copy.
                parseTaskName(task.name);
                viewHolder.levelFiveDescribe.setText(describeText);
                viewHolder.copyQqText.setText(copyLabel);
                // The number to copy rides on the view's tag. When parseTaskName finds fewer than
                // four parts the tag is null, and the click below does nothing.
                viewHolder.copyQqText.setTag(qqNumber);
                viewHolder.copyQqText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type check means only a String tag is copied and followed by the
                        // success toast.
                        if (v != null && v.getTag() != null && v.getTag() instanceof String) {
                            String strQQ = (String) v.getTag();
                            PhotoLiveDialogUtil.copyText(activity.getPageContext().getPageActivity(), strQQ);
                            ScreenUtils.showToast(activity.getPageContext().getPageActivity(),
                                    R.string.text_button_copy_success);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * A complete row shows only the mark and an incomplete row only the action text. If either
     * view is null, nothing changes.
     */
    private void setCompleteState(boolean isComplete, ImageView completeIcon, TextView actionText) {
        if (completeIcon != null && actionText != null) {
            if (isComplete) {
                completeIcon.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.GONE);
            } else {
                completeIcon.setVisibility(View.GONE);
                actionText.setVisibility(View.VISIBLE);
            }
        }
    }

    // Only unfinished tasks of these ids get the "more" arrow
    private boolean shouldShowArrow(TwAnchorTaskItem task) {
        boolean isClickable = false;
        if (task != null) {
            // Example: task 5 with complete 0 gives true, and with complete 1 gives false. Task 3
            // is never in this set, so getView makes it clickable separately.
            isClickable = (task.id == 7 ||
                    task.id == 9 ||
                    task.id == 4 ||
                    task.id == 5 ||
                    task.id == 6 ||
                    task.id == 1)
                    && task.complete.intValue() != 1;
        }
        return isClickable;
    }

    private String replaceProgressCount(String progress) {
        // Null or empty progress yields an empty string, never null, and getView then shows blank
        // action text.
        String strMatch = "";
        if (!StringUtils.isNull(progress)) {
            // The first run of digits and dots itself is swapped, as extractNumber finds it.
            strMatch = progress.replaceFirst("[0-9\\.]+", String.valueOf(completedCount));
        }
        return strMatch;
    }

    /**
     * Returns the first run of digits and dots parsed by NumberParser, with 0 as the fallback. For
     * example, "need 5 more" gives 5, and text with no digits gives 0. text must not be null,
     * because it goes straight to Pattern.matcher.
     */
    public int extractNumber(String text) {
        Pattern pattern = Pattern.compile("[0-9\\.]+");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return NumberParser.toInt(matcher.group(), 0);
        }
        return 0;
    }

    /**
     * Scratch outputs of parseTaskName. They are overwritten on each level-16 bind and read right
     * after it.
     */
    private String qqNumber;
    private String describeText;
    private String copyLabel;

    // Task name carries two description lines, the QQ number and the copy label, joined by '_'
    private void parseTaskName(String taskName) {
        describeText = taskName;
        qqNumber = null;
        copyLabel = null;
        if (!StringUtils.isNull(taskName)) {
            // Example: "a_b_123_copy" gives describeText "a", a newline, then "b"; the number
            // "123"; and the label "copy". Parts after the fourth are ignored, and fewer than four
            // leave the number and label null.
            String parts[] = taskName.split("_");
            if (parts != null && parts.length >= 4) {
                describeText = parts[0] + "\n" + parts[1];
                qqNumber = parts[2];
                copyLabel = parts[3];
            }
        }
    }

    private void applySkin(View view) {
        // Skin type 1 turns night mode on, and any other value turns it off, before the view is
        // refreshed.
        int currentSkinType = TbadkCoreApplication.getInst().getSkinType();
        activity.getLayoutMode().setNightMode(currentSkinType == 1);
        activity.getLayoutMode().onModeChanged(view);
    }

    private boolean isCompleted(int id) {
        // A null or empty list means no task counts as completed. Otherwise the scan returns at
        // the first id that matches, so duplicate ids do not matter.
        if (completedIds == null || completedIds.size() == 0) {
            return false;
        }
        int completeSize = completedIds.size();
        for (int i = 0; i < completeSize; i++) {
            int index = completedIds.get(i);
            if (index == id) {
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Passes on the tapped row layout itself, whose tag holds the task id set in getView.
        clickListener.onItemClick(v);
    }

    public interface ItemClickListener {
        void onItemClick(View v);
    }

    /**
     * The given list is stored by reference, and no refresh is triggered.
     */
    public void setCompletedIds(List<Integer> completedIds) {
        this.completedIds = completedIds;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    /**
     * Caches the row's views on the row's tag, so getView looks each one up only once per inflated
     * row.
     */
    private static class MissionViewHolder {
        HeadImageView headIcon;
        TextView describeView;
        ImageView completeIcon;
        TextView actionText;

        RelativeLayout infoLayout;
        LinearLayout itemLayout;
        TextView copyQqText;
        TextView levelFiveDescribe;
        TbImageView bearIcon;
    }
}
