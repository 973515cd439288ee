package com.baidu.tieba.photolive.util;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.tieba.photolive.adapter.PhotoLiveViewHolder;

public class PhotoLiveScrollTracker {
    private OnItemSelectedListener listener;
    /**
     * Stays -1 until an item is reported, and becomes -1 again after reset.
     */
    private int lastPosition = -1;
    private int lastFloor = -1;
    /**
     * Adapter position of the child just above the line when the item was last reported. It
     * detects scrolling that stays within the same item.
     */
    private int lastVisibleIndex = -1;

    public PhotoLiveScrollTracker(OnItemSelectedListener itemSelectedListener) {
        this.listener = itemSelectedListener;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount) {
        // Lists whose bottom lies above the reference line are ignored.
        if (view != null && view.getBottom() >= 518) {
            Object findObj = null;
            boolean isNext = true;
            int nextIndex = -1;
            int index = 0;
            int midLayoutY = 518;
            // Looks for the photo live item at the reference line y = 518.
            while (true) {
                if (index >= visibleItemCount) {
                    break;
                }
                View v = view.getChildAt(index);
                int childTop = v.getTop();
                // Stops at the first child whose top is below the line, and nextIndex becomes the
                // adapter position of the child before it. For example, firstVisibleItem 10 with
                // tops 0, 300 and 600 stops at index 2 with nextIndex 11. findObj is the last
                // holder among the children scanned, and isNext tells whether the last scanned
                // child was itself a holder.
                if (midLayoutY <= 518 && childTop > 518) {
                    nextIndex = (firstVisibleItem + index) - 1;
                    break;
                }
                midLayoutY = childTop;
                Object tag = v.getTag();
                if (tag instanceof PhotoLiveViewHolder) {
                    findObj = tag;
                    isNext = true;
                } else {
                    isNext = false;
                }
                index++;
            }
            // When no child starts below the line, the last visible position is used.
            if (nextIndex < 0) {
                nextIndex = (firstVisibleItem + visibleItemCount) - 1;
            }
            // If no holder lies at or above the line, the search continues downward from the child
            // where the scan stopped. isNext stays false here, because every child scanned before
            // was not a holder.
            if (findObj == null && index > 0 && index < visibleItemCount) {
                while (true) {
                    if (index < visibleItemCount) {
                        View nextView = view.getChildAt(index);
                        if (nextView != null) {
                            Object tag = nextView.getTag();
                            if (tag instanceof PhotoLiveViewHolder) {
                                findObj = tag;
                                break;
                            }
                        }
                        index++;
                    } else {
                        break;
                    }
                }
            }
            if (findObj != null) {
                int floor = ((PhotoLiveViewHolder) findObj).floor;
                int position = ((PhotoLiveViewHolder) findObj).position;
                // A new position or floor fires onItemSelected and onItemScrolled. The same
                // item at a new visible index fires only onItemScrolled.
                if (position != this.lastPosition || this.lastFloor != floor) {
                    notifySelected(floor, position, isNext);
                    this.lastPosition = position;
                    this.lastFloor = floor;
                    this.lastVisibleIndex = nextIndex;
                } else if (nextIndex != this.lastVisibleIndex) {
                    if (this.listener != null) {
                        this.listener.onItemScrolled(floor, position, isNext);
                    }
                    this.lastVisibleIndex = nextIndex;
                }
            }
        }
    }

    public int getLastPosition() {
        return this.lastPosition;
    }

    /**
     * Clears position and floor so the next item found is reported through onItemSelected again,
     * even if it is the same item.
     */
    public void reset() {
        this.lastPosition = -1;
        this.lastFloor = -1;
    }

    /**
     * isVisible is passed on to onItemScrolled as isNext.
     */
    private void notifySelected(int floor, int position, boolean isVisible) {
        if (this.listener != null) {
            this.listener.onItemSelected(floor, position);
            this.listener.onItemScrolled(floor, position, isVisible);
        }
    }

    /**
     * Told of the photo-live item at the reference line: its floor and list position.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int floor, int position);

        void onItemScrolled(int floor, int position, boolean isNext);
    }
}
