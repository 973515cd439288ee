/*
 * Row models for the headline list. Each subclass passes a fixed integer type code from 0 to 6 to
 * the base constructor, which getType returns, and carries the fields its view holder in this
 * package reads when it binds the row.
 */
package com.baidu.tieba.photolive.headlines;

import protobuf.GetTWHotBenefitRule.BenefitInfo;
import protobuf.ZhiBoInfoTW;

/**
 * 排行榜 Item 基类
 */
public class HeadlineItem {
	/**
	 * Set once by each subclass: TopMarginItem 0, BenefitItem 1, ActionItem 2, CountdownItem 3,
	 * HotItem 4, MoreItem 5, EmptyItem 6.
	 */
	private final int mType;

	public HeadlineItem(int itemType) {
		mType = itemType;
	}

	public int getType() {
		return mType;
	}

	/**
	 * 顶部间距
	 */
	public static class TopMarginItem extends HeadlineItem {
		public final boolean showTopMargin;

		public TopMarginItem(boolean showTopMargin) {
			super(0);
			this.showTopMargin = showTopMargin;
		}
	}

	/**
	 * 激励语
	 */
	public static class BenefitItem extends HeadlineItem {
		public final BenefitInfo benefit;

		public BenefitItem(BenefitInfo benefit) {
			super(1);
			this.benefit = benefit;
		}
	}

	/**
	 * 操作区（上榜规则）
	 */
	public static final class ActionItem extends HeadlineItem {
		/**
		 * ActionViewHolder treats 1 as the publish-entry layout and hides the live-list icon; any
		 * other value shows the live-list icon. HeadlineItemBuilder passes 2 when dataFrom is 1
		 * and 1 otherwise.
		 */
		public final int iconType;
		/**
		 * ActionViewHolder passes this straight to View.setVisibility when iconType is 1, so it
		 * holds a visibility constant; the default 0 equals View.VISIBLE.
		 */
		public int displayMode = 0;

		public ActionItem(int iconType) {
			super(2);
			this.iconType = iconType;
		}
	}

	/**
	 * 倒计时
	 */
	public static final class CountdownItem extends HeadlineItem {
		public final boolean showTopMargin;
		/**
		 * Already rounded up to whole minutes by HeadlineItemBuilder.ceilMinutes.
		 */
		public long          remainingMinutes;
		public boolean       isLoading;

		public CountdownItem(boolean showTopMargin, long remainingMinutes) {
			super(3);
			this.showTopMargin = showTopMargin;
			this.remainingMinutes = remainingMinutes;
		}
	}

    /**
     * 热榜条目
     */
    public static class HotItem extends HeadlineItem {
        public final ZhiBoInfoTW liveInfo;
        /**
         * One-based position in the hot list; HotListItemView hides the rank area when it is 0 or
         * less.
         */
        public int               rank;

        public HotItem(ZhiBoInfoTW liveInfo, int rank) {
            super(4);
            this.liveInfo = liveInfo;
            this.rank = rank;
        }
    }

    /**
     * 更多按钮
     */
    public static class MoreItem extends HeadlineItem {
        public MoreItem() {
            super(5);
        }
    }

    /**
     * 空状态
     */
    public static class EmptyItem extends HeadlineItem {
        public EmptyItem() {
            super(6);
        }
    }
}
