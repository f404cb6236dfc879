/*
 * A ViewPager that tells a listener when the user drags past either end of its pages.
 * onInterceptTouchEvent records the x position at ACTION_DOWN and compares each ACTION_MOVE
 * against it. A rightward drag on the first page reports BEFORE_START_PAGE, and a leftward drag of
 * more than 30 pixels on the last page reports AFTER_LAST_PAGE. Each gesture reports at most once,
 * and every event is still passed to the ViewPager's own interception.
 */
package com.bradalin.airscore.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPagerEndSwipe extends ViewPager {

    SwipeAction mSwipeAction;
    float mStartDragX;
    OnSwipeOutListener mListener;
    /**
     * Cleared at ACTION_DOWN and set after the listener fires, so further moves in the same
     * gesture report nothing.
     */
    boolean callHappened = false;

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        mListener = listener;
    }

    public enum SwipeAction {
        BEFORE_START_PAGE, AFTER_LAST_PAGE
    }

    public interface OnSwipeOutListener {
        public void onSwipe(SwipeAction action);
    }

    public CustomViewPagerEndSwipe(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float curX;
        try {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    mStartDragX = event.getX();
                    callHappened = false;
                    break;

                case MotionEvent.ACTION_MOVE:

                    curX = event.getX();

                    if (!callHappened) {

                        // Any rightward move on the first page fires, even by one pixel, while the
                        // last page needs more than 30 pixels: a start at 200 fires once x drops
                        // below 170.
                        if (mStartDragX < curX

                                &&

                                this.getCurrentItem() == 0) {

                            mSwipeAction = SwipeAction.BEFORE_START_PAGE;
                            mListener.onSwipe(mSwipeAction);
                            callHappened = true;
                        } else if (mStartDragX > curX + 30

                                &&

                                this.getCurrentItem() == this.getAdapter().getCount() - 1) {

                            mSwipeAction = SwipeAction.AFTER_LAST_PAGE;
                           mListener.onSwipe(mSwipeAction);
                            callHappened = true;
                        }

                    }

                    break;


            }
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            // Any exception thrown while handling the event ends here and the event is not
            // intercepted.
            return false;
        }
    }


}
