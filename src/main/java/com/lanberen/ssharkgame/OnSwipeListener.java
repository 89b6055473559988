/*
 * Turns touch streams into four-direction swipe callbacks. Every event goes to a GestureDetector
 * whose listener classifies flings by their dominant axis.
 */
package com.lanberen.ssharkgame;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeListener implements View.OnTouchListener {

    public GestureDetector gestureDetector;

    public OnSwipeListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whether the detector consumed the event, which tells the view whether the touch
        // was handled.
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public static final int SWIPE_THRESHOLD = 100;
        public static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture at its first touch, which the detector needs
            // before it will go on to report a fling.
            return true;
        }


        @Override
        public boolean onFling(MotionEvent swipeEventStart, MotionEvent swipeEventEnd, float velocityX, float velocityY) {
            boolean result = false;

            float yDiff = swipeEventEnd.getY() - swipeEventStart.getY();
            float xDiff = swipeEventEnd.getX() - swipeEventStart.getX();

            // The larger displacement picks the axis, and ties go to the vertical branch. For
            // example, a fling ending 150 px right and 40 px up is horizontal, and with velocityX
            // 300 it passes both 100 thresholds and calls onSwipeRight.
            if (Math.abs(xDiff) > Math.abs(yDiff)) {

                if (Math.abs(xDiff) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (xDiff > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    result = true;
                }

            } else {
                if (Math.abs(yDiff) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (yDiff > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }
            }
            // Reports the fling as handled only when a swipe callback was made.
            return result;
        }
    }


     /**
      * Empty hooks, so a swipe does nothing unless a subclass in this package overrides them.
      */
     void onSwipeRight() {
    }

    void onSwipeLeft() {
    }

    void onSwipeTop() {
    }

    void onSwipeBottom() {
    }
}
