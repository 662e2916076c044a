/*
 * Coordinator behavior that makes its child depend on any SnackbarLayout, lifts the child while
 * the snackbar moves, and resets the child when the snackbar is removed.
 */
package com.lanvivan.app.views.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class FloatingButtonBehavior extends CoordinatorLayout.Behavior<View> {

    public FloatingButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // Offset is the snackbar translation minus its height, capped at 0: height 120 and
            // translation 0 gives -120, while a snackbar slid down 120 or more gives 0.
            child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            child.setTranslationY(0);
        }
        super.onDependentViewRemoved(parent, child, dependency);
    }
}
