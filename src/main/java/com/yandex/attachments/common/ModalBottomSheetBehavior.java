/*
 * Extends the material BottomSheetBehavior for a modal sheet. Touch and nested-scroll handling
 * stay inactive until the first layout. Once the sheet is expanded, a gesture that starts outside
 * it is claimed, and if it also ends outside, the sheet collapses. Vertical moves inside the sheet
 * that pass the touch slop are intercepted so the sheet can be dragged. An internal settle
 * callback is always installed, either alone or ahead of a client callback in a CallbackGroup.
 * That callback re-applies the state last set through applyState whenever the parent's height
 * changes during settling. On every measure the child is made full width and, on tablets, placed
 * at the top centre.
 */
package com.yandex.attachments.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.List;

public class ModalBottomSheetBehavior extends BottomSheetBehavior<View> {
    /**
     * Always registered with the superclass, alone or first in a CallbackGroup, so the settling
     * logic runs whatever callback a client sets.
     */
    private final SettleCallback internalCallback = new SettleCallback();
    /**
     * False until the first onLayoutChild; until then the touch and intercept handlers report no
     * handling and nested-scroll stops are dropped.
     */
    private boolean laidOut;
    /**
     * Set by an ACTION_DOWN outside the expanded sheet and cleared on the next ACTION_UP; while
     * set, every event of that gesture is claimed.
     */
    private boolean intercepting;
    private float touchDownX;
    private float touchDownY;
    /**
     * Zero until the first layout reads the platform's scaled touch slop.
     */
    private int touchSlop;
    /**
     * The state given to applyState, or the state at construction; the settle callback re-applies
     * it.
     */
    private int state = STATE_COLLAPSED;
    private TabletLayout tabletLayout;

    public ModalBottomSheetBehavior() {
        init();
    }

    public ModalBottomSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Calls the superclass setter directly, bypassing this class's override; otherwise the
     * internal callback would be grouped with itself and called twice per event.
     */
    private void init() {
        super.setBottomSheetCallback(internalCallback);
        state = getState();
    }

    /**
     * Treats a move as a vertical drag inside the sheet when it has travelled farther than the
     * touch slop vertically, more vertically than horizontally, and the sheet is not already
     * dragging. Example: with slop 16, a down at (100, 200) and a move to (105, 230) give dy 30,
     * which exceeds both 16 and dx 5, so a move inside the sheet is intercepted.
     */
    private boolean isVerticalDrag(final CoordinatorLayout parent, final View child,
                                   final MotionEvent ev) {
        final float dx = Math.abs(touchDownX - ev.getX());
        final float dy = Math.abs(touchDownY - ev.getY());
        return dy > touchSlop
                && dy > dx
                && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && getState() != STATE_DRAGGING
                && parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY());
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                  @NonNull View target, int type) {
        // Gated like the touch handlers, so nested scrolling causes no state change before the
        // first layout.
        if (laidOut) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                     @NonNull MotionEvent event) {
        if (!laidOut) {
            return false;
        }
        // A gesture that began outside the expanded sheet and also ends outside it collapses the
        // sheet; one that ends back inside leaves it expanded. Clearing the flag here ends the
        // claim along with the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (intercepting && !coordinatorLayout.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                applyState(STATE_COLLAPSED);
            }
            intercepting = false;
        }
        // While the flag is set, the event is reported as handled and never reaches the
        // superclass, so an outside gesture cannot drag the sheet.
        return intercepting || super.onTouchEvent(coordinatorLayout, child, event);
    }

    @Override
    public void setBottomSheetCallback(final BottomSheetBehavior.BottomSheetCallback callback) {
        // A client callback is merged after the internal one instead of replacing it; passing null
        // restores the internal callback alone.
        if (callback != null) {
            super.setBottomSheetCallback(new CallbackGroup(this.internalCallback, callback));
        } else {
            super.setBottomSheetCallback(this.internalCallback);

        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                     @NonNull MotionEvent event) {
        if (!laidOut) {
            return false;
        }
        // Only a down while expanded records a new start point and sets the flag; otherwise the
        // flag keeps its value until onTouchEvent clears it on ACTION_UP.
        if (getState() == STATE_EXPANDED && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            intercepting =
                    getState() == STATE_EXPANDED && !coordinatorLayout.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
            touchDownX = event.getX();
            touchDownY = event.getY();
        }
        // Order matters: an outside gesture is claimed before the drag check, and the superclass
        // decides only when neither applies.
        return intercepting || isVerticalDrag(coordinatorLayout, child, event)
                || super.onInterceptTouchEvent(coordinatorLayout, child, event);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        laidOut = true;
        // The slop is read once, on the first layout, from the parent's context.
        if (touchSlop <= 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Applies the state via {@link #setState(int)} and remembers it, so the settle callback can
     * re-apply it after the parent's height changes.
     */
    public final void applyState(final int newState) {
        setState(newState);
        state = newState;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, final View child,
                    final int parentWidthMeasureSpec, final int widthUsed, final int parentHeightMeasureSpec, final int heightUsed) {
        // Created lazily on the first measure, so the tablet flag is read only once per behavior
        // instance.
        if (tabletLayout == null) {
            tabletLayout = new TabletLayout(parent.getContext());
        }

        // The params are changed before the superclass measures, so the new width and gravity
        // apply in this same pass. The cast requires the child to be a direct child of a
        // CoordinatorLayout.
        tabletLayout.applyLayoutParams((CoordinatorLayout.LayoutParams) child.getLayoutParams());

        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    private static class TabletLayout {

        private final boolean isTablet;

        TabletLayout(@NonNull final Context context) {
            isTablet = context.getResources().getBoolean(AttachResources.bool.is_tablet);
        }

        void applyLayoutParams(CoordinatorLayout.LayoutParams params) {
            // On tablets the sheet hangs from the top centre; on every device it gets the full
            // parent width.
            if (isTablet) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * While the sheet is settling, re-applies the remembered state whenever the parent's
     * height changes.
     */
    private class SettleCallback extends BottomSheetBehavior.BottomSheetCallback {
        private View.OnLayoutChangeListener layoutChangeListener;

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int bottomSheetState) {
            // One listener is added to the sheet's parent per settling phase; any other state
            // removes it.
            if (bottomSheetState == STATE_SETTLING) {
                if (layoutChangeListener == null) {
                    layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                        final int oldHeight = oldBottom - oldTop;
                        final int newHeight = bottom - top;
                        // Only a height change triggers the re-apply, so moving the parent without
                        // resizing it does nothing. The value re-applied is the outer state field,
                        // for example COLLAPSED after an outside tap.
                        if (oldHeight != newHeight) {
                            BottomSheetBehavior.from(bottomSheet).setState(state);
                        }
                    };
                    ((View) bottomSheet.getParent()).addOnLayoutChangeListener(layoutChangeListener);
                }
            } else if (layoutChangeListener != null) {
                ((View) bottomSheet.getParent()).removeOnLayoutChangeListener(layoutChangeListener);
                layoutChangeListener = null;
            }
        }
    }

    /**
     * A simple merge for {@link BottomSheetCallback}s.
     */
    private static class CallbackGroup extends BottomSheetBehavior.BottomSheetCallback {
        /**
         * A fixed-size list kept in the given order; this behavior passes its internal callback
         * first, so it sees each event before the client's.
         */
        private final List<BottomSheetCallback> callbacks;

        public CallbackGroup(BottomSheetCallback... callbacks) {
            this.callbacks = Arrays.asList(callbacks);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            for (BottomSheetCallback callback : callbacks) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            for (BottomSheetCallback callback : callbacks) {
                callback.onStateChanged(bottomSheet, newState);
            }
        }
    }

}
