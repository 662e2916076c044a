/*
 * Turns raw touches on a root view into tap notifications: the owner forwards each MotionEvent
 * through onTouchEvent to a GestureDetector, which calls onSingleTapUp on a confirmed tap; that
 * method searches the hierarchy under the root for the hit view and passes it to the
 * OnViewTapListener. The detector's result is discarded, so this only observes touches.
 */
package com.yandex.messaging.analytics;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ScrollingView;

class TapGestureListener extends SimpleOnGestureListener implements TouchEventListener {
    private GestureDetector gestureDetector;
    private OnViewTapListener tapListener;
    private View view;

    public interface OnViewTapListener {
        void onViewTapped(View view);
    }

    TapGestureListener(View view, OnViewTapListener onViewTapListener) {
        this.gestureDetector = new GestureDetector(view.getContext(), this);
        this.tapListener = onViewTapListener;
        this.view = view;
    }

    // Walks children from top to bottom and returns the deepest visible view under the touch point.
    private View findTouchedView(View view, MotionEvent motionEvent) {
        View childAt;
        Rect rect;
        int x;
        int y;
        View findTouchedView;
        // Leaves are reported from here only when they are a TextureView; other leaves fall back
        // to the clickable check in the caller's loop.
        if (!(view instanceof ViewGroup)) {
            if (view instanceof TextureView) {
                return view;
            }
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // Starting at the highest index reaches the child normally drawn on top first; visibility
        // 0 is View.VISIBLE.
        for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
            childAt = viewGroup.getChildAt(childCount);
            if (childAt.getVisibility() == 0) {
                rect = new Rect();
                childAt.getGlobalVisibleRect(rect);
                x = (int) motionEvent.getRawX();
                y = (int) motionEvent.getRawY();
                // Example: for a tap on a plain clickable Button, recursion returns null, so the
                // Button itself is returned; a non-clickable TextView is skipped and the search
                // moves to siblings beneath it.
                if (rect.contains(x, y)) {
                    findTouchedView = findTouchedView(childAt, motionEvent);
                    if (findTouchedView != null) {
                        return findTouchedView;
                    }
                    if (childAt.isClickable()) {
                        return childAt;
                    }
                }
            }
        }
        // When no child qualifies, a scrolling container or Toolbar still counts as the tapped
        // view, so taps on its empty space are reported.
        if ((view instanceof ScrollingView) || (view instanceof Toolbar)) {
            return view;
        }
        return null;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        View findTouchedView = findTouchedView(this.view, motionEvent);
        if (findTouchedView != null) {
            this.tapListener.onViewTapped(findTouchedView);
            return true;
        }
        return false;
    }
}
