/*
 * Feeds a list view of blacklisted users, followed by one footer row that reports loading state.
 * The owner adds pages with addUsers, clears them with reset, removes single users with
 * removeUser, and sets edit mode, hasMore and loadComplete before asking the list to refresh;
 * getView reads those flags on each call. In edit mode each row shows a delete button. The row's
 * user is stored as the button's tag, and the click is passed to the registered
 * OnButtonClickListener. Every returned view is restyled for the day or night skin.
 */
package com.baidu.tieba.photolive.blacklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.core.util.DrawableHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlackMembersAdapter extends BaseAdapter {
    private BlackMembersListActivity activity;
    public OnButtonClickListener buttonClickListener;
    private boolean mHasMore;
    private boolean isEditMode;
    /**
     * Starts true, so the footer stays hidden until the owner marks a load as in progress.
     */
    private boolean isLoadComplete = true;
    private List<UserData> userList;

    public interface OnButtonClickListener {
        void onButtonClick(Button button);
    }

    class ViewHolder {
        HeadImageView avatar;
        TextView userName;
        ImageView sexIcon;
        Button deleteButton;

        ViewHolder() {
        }
    }

    public BlackMembersAdapter(BlackMembersListActivity activity) {
        this.activity = activity;
        this.userList = new ArrayList<>();
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public boolean isHasMore() {
        return this.mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public void setLoadComplete(boolean isLoadComplete) {
        this.isLoadComplete = isLoadComplete;
    }

    public boolean isEditMode() {
        return this.isEditMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public void addUsers(List<UserData> users) {
        this.userList.addAll(users);
    }

    public void reset() {
        this.userList.clear();
    }

    public int getUserCount() {
        return this.userList.size();
    }

    /**
     * Only the first user whose id equals uId is removed, and the method returns whether one was
     * found. Each stored user needs a non-null id, because getUserId() is dereferenced.
     */
    public boolean removeUser(String uId) {
        Iterator<UserData> iterator = this.userList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUserId().equals(uId)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    // One extra row for the load-more footer.
    public int getCount() {
        return this.userList.size() + 1;
    }

    /**
     * Returns null for the footer position and for any out-of-range position.
     */
    public Object getItem(int position) {
        if (getItemId(position) != -1 && position >= 0 && position < this.userList.size()) {
            return this.userList.get(position);
        }
        return null;
    }

    /**
     * Positions outside the user list, including the footer at index size, map to -1, which
     * getItem and getItemViewType use to spot the footer. With 3 users, positions 0 to 2 return
     * their own index and position 3 returns -1.
     */
    public long getItemId(int position) {
        if (position < 0 || position >= this.userList.size()) {
            return -1;
        }
        return position;
    }

    // -1 marks the footer row.
    public int getItemViewType(int position) {
        long id = getItemId(position);
        // ITEM_VIEW_TYPE_IGNORE keeps the footer out of the list's view recycling, so a footer
        // view is never handed back as convertView for a user row.
        return id == -1 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            // The footer is inflated fresh on each call instead of reusing convertView.
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.live_list_foot, parent, false);
            View whole = convertView.findViewById(R.id.frs_foot_load_finish_word);
            ViewGroup wholeLayout = (ViewGroup) convertView.findViewById(R.id.frs_foot_load_whole_layout);
            TextView text = (TextView) convertView.findViewById(R.id.frs_foot_load_finish_text);
            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.frs_listview_footer_progressbar);
            // Once loading is complete the whole footer is hidden;
            // otherwise it shows a spinner with "more" text, or "no more" text without the
            // spinner.
            if (this.isLoadComplete) {
                whole.setVisibility(View.GONE);
                wholeLayout.setVisibility(View.GONE);
            } else {
                whole.setVisibility(View.GONE);
                wholeLayout.setVisibility(View.VISIBLE);
                if (this.mHasMore) {
                    text.setText(R.string.card_home_page_normal_more_data);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    text.setText(R.string.live_frs_list_nomore);
                    progressBar.setVisibility(View.GONE);
                }
            }
        } else {
            // Row views are reused through convertView, and the ViewHolder stored as the tag saves
            // repeated findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.live_black_members_list_item, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.avatar = (HeadImageView) convertView.findViewById(R.id.avatar);
                holder.userName = (TextView) convertView.findViewById(R.id.user_name);
                holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex_icon);
                holder.deleteButton = (Button) convertView.findViewById(R.id.delete_button);
                convertView.setTag(holder);
            }
            TbadkCoreApplication.getInst().getSkinType();
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            // Edit mode uses a plain white background in place of the normal item background.
            if (isEditMode()) {
                convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
            } else {
                DrawableHelper.setBackgroundResource(convertView, R.drawable.live_list_item_bg);
            }
            Object item = getItem(position);
            if (item != null) {
                UserData user = (UserData) item;
                String portraitStr = user.getPortrait();
                viewHolder.avatar.startLoad(portraitStr, 12, false);
                viewHolder.userName.setText(user.getUserName());
                // Sex code 1 shows the male icon, 2 shows the female icon, and any other value
                // hides the icon.
                switch (user.getSex()) {
                    case 1:
                        viewHolder.sexIcon.setVisibility(View.VISIBLE);
                        DrawableHelper.setImageResource(viewHolder.sexIcon, R.drawable.user_sex_male);
                        break;
                    case 2:
                        viewHolder.sexIcon.setVisibility(View.VISIBLE);
                        DrawableHelper.setImageResource(viewHolder.sexIcon, R.drawable.user_sex_female);
                        break;
                    default:
                        viewHolder.sexIcon.setVisibility(View.GONE);
                        break;
                }
                viewHolder.deleteButton.setVisibility(this.isEditMode ? View.VISIBLE : View.GONE);
                // The user travels with the button as its tag, because the listener only receives
                // the Button.
                viewHolder.deleteButton.setTag(user);
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Clicks are dropped when no listener is registered.
                        if (BlackMembersAdapter.this.buttonClickListener != null) {
                            BlackMembersAdapter.this.buttonClickListener.onButtonClick((Button) v);
                        }
                    }
                });
            }
        }
        applyLayoutMode(convertView);
        return convertView;
    }

    /**
     * Skin type 1 is treated as night mode: the page's layout mode is updated and then applied to
     * the given view.
     */
    private void applyLayoutMode(View view) {
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(view);
    }
}
