/*
 * List adapter for the optional header row of the live page. Each holder's go-live button is wired
 * once, when the view is created, to the activity's shared viewClickListener. Each fill sets the
 * title text from the value last given to setTitle.
 */
package com.baidu.tieba.photolive.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeHolder;
import com.baidu.tieba.photolive.adapter.PhotoLiveBaseAdapter;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * The "go live" row: the title from the live config and the go-live button, whose click goes to
 * the activity's common click listener.
 */
public class OptionalHeaderAdapter extends PhotoLiveBaseAdapter<OptionalHeaderItem, TypeHolder.ViewHolder> {
    private String title;

    public OptionalHeaderAdapter(PhotoLiveActivity activity, BdUniqueId id) {
        super(activity, id);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected TypeHolder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.photo_live_optional_header, parent, false);
        // Wired when the view is created, not on each fill, so a recycled row keeps its listener.
        view.findViewById(R.id.go_to_live_btn).setOnClickListener(this.activity.viewClickListener);
        return new TypeHolder.ViewHolder(view);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeHolder.ViewHolder viewHolder) {
        super.onFillViewHolder(position, convertView, parent, data, viewHolder);
        TextView titleView = (TextView) convertView.findViewById(R.id.optional_header_title);
        // A null or empty title leaves the text already in the view: the layout's own text, or a
        // recycled row's last title.
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
        }
        return convertView;
    }
}
