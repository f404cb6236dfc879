/*
 * AppBarLayout behaviour that, after the normal nested-scroll handling, stops a fling once the app
 * bar has reached fully expanded or fully collapsed in the fling's direction. Both scroll
 * callbacks run super first and then check the offset, so the check sees the offset after super
 * has applied the scroll.
 */
package com.bradalin.airscore.Interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    /**
     * This two-argument form is the constructor CoordinatorLayout uses when a behaviour is named
     * in layout XML.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @ViewCompat.NestedScrollType int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Passes the vertical distance that neither the app bar nor the target used up.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, @ViewCompat.NestedScrollType int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Passes the full requested vertical distance, before any of it is consumed.
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        // Only non-touch (fling) scrolls are ever stopped; scrolls driven by a finger pass through
        // untouched.
        if (type == ViewCompat.TYPE_NON_TOUCH) { // fling
            int currOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded and an offset of minus the total scroll range
            // means fully collapsed. For example, with a range of 200, an offset of -200 and dy of
            // 15, the fling is stopped.
            if ((dy < 0 && currOffset == 0) || (dy > 0 && currOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
