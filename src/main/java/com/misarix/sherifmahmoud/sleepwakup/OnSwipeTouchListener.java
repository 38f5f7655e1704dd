package com.misarix.sherifmahmoud.sleepwakup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a horizontal swipe over its view into onSwipeRight or onSwipeLeft,
 * which the callers override; a move shorter than SWIPE_THRESHOLD pixels, or more vertical than
 * horizontal, is no swipe.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_THRESHOLD = 100;
    private float downX, downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Taking the down event is what brings the up event here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > SWIPE_THRESHOLD && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                return dx > 0 ? onSwipeRight() : onSwipeLeft();
            }
        }
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }
}
