/*
 * Measures a MATCH_PARENT scrolling child that depends on an app bar, so its height is the
 * parent's height minus the bar's height plus the bar's scroll range. When the bar collapses, the
 * child then fills the space it leaves. The method returns true only when it measured the child
 * itself; false leaves CoordinatorLayout to measure the child the usual way.
 */
package com.bradalin.airscore.Interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixedScrollingViewBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behaviour is named in layout XML.
     */
    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Only children whose layout height is MATCH_PARENT are handled; any other height falls
        // through to false.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            List<View> dependencies = parent.getDependencies(child);
            if (dependencies.isEmpty()) {
                return false;
            }

            final AppBarLayout appBarLayout = findFirstAppBarLayout(dependencies);
            // The bar must already be laid out, because its measured height and scroll range feed
            // into the calculation.
            if (appBarLayout != null && ViewCompat.isLaidOut(appBarLayout)) {
                // Copies the bar's fits-system-windows setting to the child so both react to
                // insets the same way.
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                }

                // Example: a parent of 1000, a bar measured at 300, a scroll range of 200 and
                // heightUsed of 0 give 1000 - 300 + min(200, 1000) = 900, measured EXACTLY.
                final int height = parent.getHeight() - appBarLayout.getMeasuredHeight()
                        + Math.min(appBarLayout.getTotalScrollRange(), parent.getHeight() - heightUsed);
                final int heightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

                // Now measure using the normal onMeasureChild method
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                // Tells CoordinatorLayout that this child has already been measured.
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the list in order and returns the first AppBarLayout it finds, or null if none is
     * present.
     */
    private static AppBarLayout findFirstAppBarLayout(List<View> views) {
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
