/*
 * Binds a BenefitItem row by setting its text from benefit.benefit and loading benefit.image into
 * the image view. Skin changes reapply the skin to the whole row.
 */
package com.baidu.tieba.photolive.headlines.view;

import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.data.ViewHolderExtra;
import com.baidu.tbadk.mvc.view.AbsViewHolder;
import com.baidu.tbadk.skin.SkinUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.photolive.headlines.HeadlineItem;
import com.baidu.tieba.pluginPhotoLive.R;

/**
 * 激励语
 */
public class BenefitViewHolder extends AbsViewHolder<HeadlineItem.BenefitItem, ViewHolderExtra> {
	private TextView benefitText;
	private TbImageView benefitImage;

	public BenefitViewHolder(TbPageContext<?> data, View rootView, ViewEventCenter eventCenter) {
		super(data, rootView, eventCenter);
		benefitText = (TextView) rootView.findViewById(R.id.benefit_content);
		benefitImage = (TbImageView) rootView.findViewById(R.id.benefit_img);
	}

	@Override
	public void bind(HeadlineItem.BenefitItem data) {
		super.bind(data);
		// With a null item or benefit nothing is set, so a reused view keeps the text and image
		// from its previous binding.
		if (data != null && data.benefit != null) {
			benefitText.setText(data.benefit.benefit);
			benefitImage.startLoad(data.benefit.image, 10, false);
		}
	}

	@Override
	public boolean onChangeSkinType(TbPageContext<?> data, int skinType) {
		SkinUtils.applySkin(data, getRootView());
		return true;
	}
}
