/*
 * Turns raw touch events into vertical drag callbacks. A down event records the point. Each move
 * computes the offset from the last point, stores the new point, and calls onPullDown for a
 * positive Y change or onPullUp for a negative one.
 */
package com.baidu.tieba.photolive.view;

import android.view.MotionEvent;

/**
 * Turns the touch events of the live page into vertical drags: a move downward is a pull down, a
 * move upward a pull up, each with the distance from the last event.
 */
public class PhotoLiveGestureHelper {
    private GestureListener listener;
    private float lastX;
    private float lastY;

    public void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so a multi-touch pointer event with index bits
        // set matches neither branch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastX = event.getX();
            this.lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && this.listener != null) {
            // Truncated to int. Example: a move from y 100.0 to 100.7 gives deltaY 0 and no
            // callback, yet lastY still advances, so sub-pixel moves are lost.
            int deltaX = (int) (event.getX() - this.lastX);
            int deltaY = (int) (event.getY() - this.lastY);
            this.lastX = event.getX();
            this.lastY = event.getY();
            // A move with deltaY 0 triggers neither callback, whatever deltaX is.
            if (deltaY > 0) {
                this.listener.onPullDown(deltaX, deltaY);
            } else if (deltaY < 0) {
                this.listener.onPullUp(deltaX, deltaY);
            }
        }
    }

    public interface GestureListener {
        void onPullDown(int deltaX, int deltaY);

        void onPullUp(int deltaX, int deltaY);
    }
}
