/*
 * Sorts anchor profit items into a next-level group and a later-level group, relative to the
 * anchor's current level, for display. Callers set the current level and the profit items, call
 * sortProfitItems, and then read getNextLevelItems and getLaterLevelItems. The tip texts and task
 * items are only stored for the caller. Sorting compares level sections from
 * AnchorLevelConfig.LevelSection, so the current level must be set before sorting.
 */
package com.baidu.tieba.photolive.anchor;

import com.baidu.tbadk.level.AnchorLevelConfig;

import java.util.ArrayList;
import java.util.List;

import tbclient.TwAnchorProfitItem;
import tbclient.TwAnchorTaskItem;

public class AnchorProfitData {
    private int currentLevel;
    private String tipSubText;
    private List<TwAnchorProfitItem> laterLevelItems = new ArrayList<>();
    private List<TwAnchorProfitItem> nextLevelItems = new ArrayList<>();
    private List<TwAnchorProfitItem> profitItems;
    private List<TwAnchorTaskItem> taskItems;
    private String tipText;
    /**
     * Holds items at or below the current level apart from the rest, so they can be appended after
     * all other later-level items.
     */
    private List<TwAnchorProfitItem> reachedItems = new ArrayList<>();

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getCurrentLevel() {
        return this.currentLevel;
    }

    public void setProfitItems(List<TwAnchorProfitItem> items) {
        this.profitItems = items;
    }

    public void setTaskItems(List<TwAnchorTaskItem> items) {
        this.taskItems = items;
    }

    public List<TwAnchorTaskItem> getTaskItems() {
        return this.taskItems;
    }

    public void setTipText(String text) {
        this.tipText = text;
    }

    public String getTipText() {
        return this.tipText;
    }

    public void setTipSubText(String text) {
        this.tipSubText = text;
    }

    public String getTipSubText() {
        return this.tipSubText;
    }

    /**
     * The lists are never cleared, so each call appends the items again. Items are handled in list
     * order, which matters because the cap of five on the next-level group counts what has been
     * added so far.
     */
    public void sortProfitItems() {
        if (this.profitItems != null && this.profitItems.size() > 0) {
            int length = this.profitItems.size();
            for (int i = 0; i < length; i++) {
                TwAnchorProfitItem item = this.profitItems.get(i);
                if (item != null) {
                    classifyItem(item);
                }
            }
            mergeReachedItems();
        }
    }

    private void mergeReachedItems() {
        this.laterLevelItems.addAll(this.reachedItems);
    }

    public List<TwAnchorProfitItem> getNextLevelItems() {
        return this.nextLevelItems;
    }

    public List<TwAnchorProfitItem> getLaterLevelItems() {
        return this.laterLevelItems;
    }

    /**
     * Example with the current level in section 2: an item at or below the current level is marked
     * reached. An item in section 3 always goes to next. One in section 4 or 5 goes to next only
     * while next holds fewer than five items, and to later otherwise. Any other item above the
     * current level goes to later.
     */
    private void classifyItem(TwAnchorProfitItem profit) {
        if (profit != null) {
            int currentSection = AnchorLevelConfig.LevelSection.getSection(this.currentLevel);
            int itemLevel = profit.available_anchor_level;
            int itemSection = AnchorLevelConfig.LevelSection.getSection(itemLevel);
            if (itemLevel <= this.currentLevel) {
                this.reachedItems.add(profit);
            } else if (itemSection == currentSection + 1) {
                this.nextLevelItems.add(profit);
            } else if (this.nextLevelItems.size() < 5) {
                if (itemSection == currentSection + 2) {
                    this.nextLevelItems.add(profit);
                } else if (itemSection == currentSection + 3) {
                    this.nextLevelItems.add(profit);
                } else {
                    this.laterLevelItems.add(profit);
                }
            } else {
                this.laterLevelItems.add(profit);
            }
        }
    }
}
