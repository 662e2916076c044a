package com.yandex.bricks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Objects;

import app.common.ThreadUtils;

/**
 * A brick that inflates its view into a bound {@link ViewGroup} and follows the
 * attachment of that group to the window with its own {@link Lifecycle}.
 */
public abstract class ViewGroupBrick implements LifecycleHost, LifecycleOwner {

    /**
     * Replaced by a fresh registry after ON_DESTROY, so a destroyed brick can be driven through
     * the lifecycle again.
     */
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final LifecycleBrickHost listeners = new LifecycleBrickHost(this);
    private ViewGroup viewGroup;
    private Object view;

    /**
     * Do not call this method directly.
     * Use {@link ViewGroupBrick#bind(ViewGroup, ViewGroupBrick)} instead.
     */
    static void attachViewGroup(ViewGroupBrick brick, ViewGroup viewGroup) {
        // Inflation happens on every bind, so each bind creates a new view inside the group.
        brick.inflate(viewGroup);
    }

    /**
     * Bind {@link ViewGroupBrick} to the specified {@link ViewGroup}.
     * A brick bound to the group before is unbound first, so only one
     * {@link ViewGroupBrick} is bound to a view group at a time.
     *
     * @param viewGroup to which {@link ViewGroupBrick} will be bound.
     * @param viewGroupBrick which will receive lifecycle updates.
     */
    @MainThread
    public static void bind(ViewGroup viewGroup, ViewGroupBrick viewGroupBrick) {
        ThreadUtils.requireMainThread();
        // Unbinding first detaches the previous brick and empties the group before the new brick
        // inflates into it.
        unbind(viewGroup);

        ViewGroupAttachment attachment = new ViewGroupAttachment(viewGroup, viewGroupBrick);
        // The tag is how a later unbind or bind finds the current attachment; it is stored before
        // attach so inflation already sees it in place.
        viewGroup.setTag(R.id.bricks_view_group_controller_tag, attachment);
        attachment.attach();
    }

    /**
     * Unbinds {@link ViewGroupBrick} bound to the specified {@link ViewGroup}.
     */
    @MainThread
    public static void unbind(ViewGroup viewGroup) {
        ThreadUtils.requireMainThread();
        Object tag = viewGroup.getTag(R.id.bricks_view_group_controller_tag);
        // A group that was never bound has no such tag, so unbind does nothing for it.
        if (tag instanceof ViewGroupAttachment) {
            ((ViewGroupAttachment) tag).detach();
        }
    }

    @Override
    public void onResume() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Creates the view inside the given view group and remembers both.
     */
    private void inflate(ViewGroup viewGroup) {
        // The view is created before the fields are assigned, so if createView throws, the
        // previous view and group stay recorded.
        Object view = createView(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        this.viewGroup = viewGroup;
        // createView must not return null; a null result fails here.
        this.view = Objects.requireNonNull(view);
    }

    @NonNull
    protected final ViewGroup getViewGroup() {
        ThreadUtils.requireMainThread();
        // Fails until the brick has been bound at least once.
        return Objects.requireNonNull(viewGroup);
    }

    /**
     * Constructs a view structure inside the given root when the brick is bound.
     */
    @NonNull
    protected abstract Object createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup root);

    @Override
    public void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    @NonNull
    protected final Object getView() {
        ThreadUtils.requireMainThread();
        // Fails until the brick has been bound at least once.
        return Objects.requireNonNull(view);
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
        // Swapping in a new registry lets a later bind start again from the initial state;
        // observers on the old registry are dropped.
        lifecycle = new LifecycleRegistry(this);
    }

    /**
     * Keeps the bound brick in step with the attachment of its view group to the window.
     * To bind {@link ViewGroup} with {@link ViewGroupBrick} use
     * {@link #bind(ViewGroup, ViewGroupBrick)}
     */
    private static class ViewGroupAttachment extends AttachListener {

        private final ViewGroup viewGroup;
        private final ViewGroupBrick viewGroupBrick;

        /* package */ ViewGroupAttachment(ViewGroup viewGroup,
                                          ViewGroupBrick viewGroupBrick) {
            // The second argument is always false for this brick type.
            super(viewGroupBrick, false);
            this.viewGroup = viewGroup;
            this.viewGroupBrick = viewGroupBrick;
        }

        /* package */ void attach() {
            viewGroup.addOnAttachStateChangeListener(this);
            // The listener is added before inflating, so an attach event raised while inflating is
            // not lost.
            attachViewGroup(viewGroupBrick, viewGroup);
            // A group already in the window gets no attach callback on its own, so the callback is
            // replayed here.
            if (AttachListener.isAttached(viewGroup)) {
                onViewAttachedToWindow(viewGroup);
            }
        }

        /* package */ void detach() {
            if (AttachListener.isAttached(viewGroup)) {
                // Delivers the detach event while the views still exist, so the brick can stop
                // before its children are removed.
                onViewDetachedFromWindow(viewGroup);
            }

            // Clean up
            viewGroup.removeAllViews();
            // Removed last, after the detach event has been delivered.
            viewGroup.removeOnAttachStateChangeListener(this);
        }
    }
}
