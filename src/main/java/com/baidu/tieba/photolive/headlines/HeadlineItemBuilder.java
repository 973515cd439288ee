/*
 * Flattens a benefit list and a hot-live list into one ordered list of HeadlineItem rows. The
 * benefit section is a TopMarginItem, one BenefitItem per benefit and a closing ActionItem; the
 * hot section is a CountdownItem followed by ranked HotItems or a single EmptyItem, plus a
 * MoreItem for long lists. dataFrom decides which section comes first and, through that, the
 * top-margin flags and the action icon type.
 */
package com.baidu.tieba.photolive.headlines;

import java.util.ArrayList;
import java.util.List;

import protobuf.GetTWHotBenefitRule.BenefitInfo;
import protobuf.ZhiBoInfoTW;

/**
 * 数据拼装器
 */
public class HeadlineItemBuilder {

	/**
	 * 构建完整列表
	 */
	public static List<HeadlineItem> buildItems(List<BenefitInfo> ruleBenefitList,
			List<ZhiBoInfoTW> hotLiveList, int dataFrom, int remainingCountdownTime) {
		List<HeadlineItem> items = new ArrayList<HeadlineItem>();
		// Example: dataFrom 1 gives TopMargin(false), benefits, Action(2), Countdown(true), hot
		// rows; any other value gives Countdown(false), hot rows, TopMargin(true), benefits,
		// Action(1).
		if (dataFrom == 1) {
			addBenefitItems(items, ruleBenefitList, dataFrom);
			addHotItems(items, hotLiveList, dataFrom, remainingCountdownTime);
		} else {
			addHotItems(items, hotLiveList, dataFrom, remainingCountdownTime);
			addBenefitItems(items, ruleBenefitList, dataFrom);
		}
		
		return items;
	}

	private static void addBenefitItems(List<HeadlineItem> items, List<BenefitInfo> ruleBenefitList,
			int dataFrom) {
		HeadlineItem.ActionItem actionItem;
		// The section that comes first has no top margin; the one that comes second shows it.
		if (dataFrom == 1) {
			items.add(new HeadlineItem.TopMarginItem(false));
			actionItem = new HeadlineItem.ActionItem(2); 
		} else {
			items.add(new HeadlineItem.TopMarginItem(true));
			actionItem = new HeadlineItem.ActionItem(1); 
		}
		for (BenefitInfo info : ruleBenefitList) {
			items.add(new HeadlineItem.BenefitItem(info));
		}
		items.add(actionItem);
	}

	private static void addHotItems(List<HeadlineItem> items, List<ZhiBoInfoTW> hotLiveList, int dataFrom,
			int remainingCountdownTime) {
		if (dataFrom == 1) { 
			// dataFrom 1 places this section second, so its countdown row shows the top margin
			// line.
			items.add(new HeadlineItem.CountdownItem(true, ceilMinutes(remainingCountdownTime)));
		} else {
			items.add(new HeadlineItem.CountdownItem(false, ceilMinutes(remainingCountdownTime)));
		}
		// A null or empty list yields one EmptyItem after the countdown row and never a MoreItem.
		if (hotLiveList == null || hotLiveList.size() == 0) {
			items.add(new HeadlineItem.EmptyItem());
		} else {
			for (int i = 0; i < hotLiveList.size(); i++) {
				// Ranks follow list order starting at 1, so the third entry gets rank 3.
				items.add(new HeadlineItem.HotItem(hotLiveList.get(i), i + 1));
			}
			// The more row is added only for 10 or more entries; 9 entries give none.
			if (hotLiveList.size() >= 10) {
				items.add(new HeadlineItem.MoreItem());
			}
		}
	}
	
	/**
	 * 转换为热榜条目
	 */
	public static List<HeadlineItem.HotItem> toHotItems(List<ZhiBoInfoTW> hotLiveList) {
		// Null input returns null rather than an empty list; an empty input returns an empty list.
		if (hotLiveList == null) {
			return null;
		}
		List<HeadlineItem.HotItem> hotItems = new ArrayList<HeadlineItem.HotItem>();
		int rankIndex = 0;
		for (ZhiBoInfoTW liveInfo : hotLiveList) {
			hotItems.add(new HeadlineItem.HotItem(liveInfo, ++rankIndex));
		}
		
		return hotItems;
	}
	
	/**
	 * 向上取整并换算为分钟
	 */
	public static long ceilMinutes(long remainingCountdownTime) {
		// Integer ceiling division by 60: 61 gives (59 + 61) / 60 = 2, 60 gives 119 / 60 = 1, and
		// 0 gives 59 / 60 = 0.
		return (60 - 1 + remainingCountdownTime) / 60;
	}
}
