/*
 * Lifecycle-owning brick that follows the window attachment of one view. attach wraps the view in
 * a ViewAttachment, an AttachListener registered on it, which replays an attach at once if the
 * view is already in a window; detach unregisters it and replays a detach. The LifecycleHost
 * callbacks forward each event to a LifecycleRegistry, and getListeners and getBrickScope expose a
 * coroutine scope from the LifecycleBrickHost built on this brick.
 */
package com.yandex.bricks;

import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Objects;

public class SingleViewBrick implements LifecycleHost, LifecycleOwner {

    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final LifecycleBrickHost listeners = new LifecycleBrickHost(this);
    private ViewAttachment attachment;

    @Override
    public void onResume() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public final void attach(View view) {
        // Detaching first keeps at most one view tracked; attaching the same view again replays a
        // detach and then an attach.
        detach();

        attachment = new ViewAttachment(view);
        attachment.attach();
    }

    public final void detach() {
        if (attachment != null) {
            attachment.detach();
            attachment = null;
        }
    }

    @NonNull
    public final CoroutineScope getListeners() {
        return listeners.getOrCreateBrickScope();
    }

    /** Work of this brick (the scope of {@link #getListeners()}), read as {@code brickScope} by its subclasses. */
    @NonNull
    public final CoroutineScope getBrickScope() {
        return getListeners();
    }

    public View getView() {
        // Throws NullPointerException when no view is attached.
        return Objects.requireNonNull(attachment).getView();
    }

    @Override
    public void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onStart() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onCreate() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // A fresh registry after ON_DESTROY lets the brick run through the lifecycle again;
        // observers of the old registry are not carried over.
        lifecycle = new LifecycleRegistry(this);
    }

    private class ViewAttachment extends AttachListener {

        private final View view;

        private ViewAttachment(View view) {
            super(SingleViewBrick.this, false);
            this.view = view;
        }

        void attach() {
            view.addOnAttachStateChangeListener(this);

            // A listener added to a view already in a window gets no attach callback, so it is
            // replayed here.
            if (AttachListener.isAttached(view)) {
                onViewAttachedToWindow(view);
            }
        }

        void detach() {
            view.removeOnAttachStateChangeListener(this);

            if (AttachListener.isAttached(view)) {
                onViewDetachedFromWindow(view);
            }
        }

        View getView() {
            return view;
        }
    }
}
