/*
 * Combines a view group's own visible flag with the visibility of its nearest VisibilityParent
 * ancestor. While the group is attached to a window, the tracker listens to that parent. Each
 * change of the parent or of the own flag is passed to listeners as the combined value, through
 * one reused forward iterator.
 */
package com.yandex.bricks;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import listeners.ListenerSet;

/**
 * Tracks the visibility of a view group combined with the visibility of its nearest
 * {@link VisibilityParent} and notifies listeners about changes.
 */
public class VisibilityTracker implements View.OnAttachStateChangeListener, VisibilityParent.VisibilityListener {

    private final ViewGroup view;
    private final ListenerSet<VisibilityParent.VisibilityListener> listeners = new ListenerSet<>();
    private final ListenerSet.ListenerIterator<VisibilityParent.VisibilityListener> iterator = listeners.forwardIterator();

    private VisibilityParent parent;
    private boolean visible;

    public VisibilityTracker(ViewGroup view, boolean visible) {
        this.view = view;
        this.visible = visible;
        view.addOnAttachStateChangeListener(this);

        if (isAttached(view)) {
            onViewAttachedToWindow(view);
        }
    }

    private VisibilityParent findVisibilityParent(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof VisibilityParent) {
                return (VisibilityParent) parent;
            }
        }
        return null;
    }

    private static boolean isAttached(View v) {
        return v.isAttachedToWindow();
    }

    public void addListener(VisibilityParent.VisibilityListener listener) {
        listeners.add(listener);
    }

    public boolean isVisible() {
        // Own flag true with an invisible parent gives false; with no parent only the own flag
        // counts.
        return visible && (parent == null || parent.isVisible());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The argument is ignored and replaced by the combined value, so listeners see false while
        // the own flag is false, even if the parent turns visible.
        visible = isVisible();
        iterator.reset();
        while (iterator.hasNext()) {
            iterator.next().onVisibilityChanged(visible);
        }
    }

    public void removeListener(VisibilityParent.VisibilityListener listener) {
        listeners.remove(listener);
    }

    public void setVisible(boolean visible) {
        // Only a change of the own flag notifies, and the combined value sent may equal the one
        // sent before.
        boolean changed = this.visible != visible;
        this.visible = visible;
        if (changed) {
            visible = isVisible();
            iterator.reset();
            while (iterator.hasNext()) {
                iterator.next().onVisibilityChanged(visible);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The parent is looked up again on each attach, because the ancestor chain can differ
        // after the view moves.
        parent = findVisibilityParent(view);
        if (parent != null) {
            parent.addListener(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (parent != null) {
            parent.removeListener(this);
            parent = null;
        }
    }
}
