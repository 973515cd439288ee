/*
 * A list adapter that shows one rule string per row, inflating the rules item layout and reusing
 * recycled views. A null list is treated as empty. getItem returns null and getItemId returns 0
 * for every position, so callers get row content only through getView.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.List;

public class RulesAdapter extends BaseAdapter {
	private TbPageContext<?> mPageContext;
	private List<String> ruleTexts;

	public RulesAdapter(TbPageContext<?> pageContext, List<String> ruleTexts) {
		mPageContext = pageContext;
		// A null list becomes an empty list, so getCount returns 0 instead of throwing.
		this.ruleTexts = ruleTexts == null ? new ArrayList<String>() : ruleTexts;
	}

	@Override
	public int getCount() {
		return ruleTexts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A recycled view is reused as it is; a new one is inflated with no parent, so it is not
		// attached to a parent here.
		if (convertView == null) {
			LayoutInflater Inflater = LayoutInflater.from(mPageContext.getPageActivity());
			view =  Inflater.inflate(R.layout.photo_live_headline_rules_item, null);
		} else {
			view = convertView;
		}
		// The skin is applied on every call, so recycled rows also pick up the current skin.
		SkinUtils.applySkin(mPageContext, view);
		// The layout's root must be a TextView, or this cast throws.
		TextView textView = (TextView) view;
		textView.setText(ruleTexts.get(position));
		return view;
	}
}
