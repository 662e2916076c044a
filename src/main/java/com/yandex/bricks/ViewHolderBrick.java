/*
 * RecyclerView view holder that is also a lifecycle-owning brick tied to its item view's window
 * attachment. bind stores data and extra and, through the single ItemAttachment, registers as an
 * attach-state listener on itemView. Rebinding with data that isSameData accepts only swaps the
 * stored values, while other data detaches and then reattaches. Lifecycle callbacks forward events
 * to a LifecycleRegistry that is replaced after ON_DESTROY, and getListeners gives a coroutine
 * scope from the LifecycleBrickHost.
 */
package com.yandex.bricks;

import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import debug.Assertions;

public abstract class ViewHolderBrick extends RecyclerView.ViewHolder implements LifecycleHost, LifecycleOwner {

    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final LifecycleBrickHost observers = new LifecycleBrickHost(this);
    private final ItemAttachment attachment = new ItemAttachment();

    private Object data;
    private Object extra;

    protected ViewHolderBrick(View view) {
        super(view);
    }

    @Override
    public void onResume() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Binds data. An already bound item is reattached unless {@link #isSameData} reports
     * the new data as the same.
     */
    @MainThread
    public final void bind(@NonNull Object data, @Nullable Object extra) {
        Assertions.checkNotNull(data);

        // On the first bind data is still null, so the attachment is only attached; later binds
        // compare against the previous data.
        if (this.data != null) {
            // When isSameData reports true, the listener stays registered and no detach or attach
            // events are replayed.
            if (isSameData(this.data, data)) {
                this.data = data;
                this.extra = extra;
                return;
            }

            attachment.detach();
        }

        this.data = data;
        this.extra = extra;
        attachment.attach();
    }

    @NonNull
    protected final Object getExtra() {
        // Checking data first makes getExtra fail with IllegalStateException before any bind;
        // after bind(data) it throws NullPointerException instead, because extra is null.
        if (data == null) {
            throw new IllegalStateException();
        }
        return Objects.requireNonNull(extra);
    }

    @NonNull
    protected final CoroutineScope getListeners() {
        return observers.getOrCreateBrickScope();
    }

    /**
     * Returns non-null bound data.
     */
    @NonNull
    protected final Object getData() {
        return Objects.requireNonNull(data);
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

    @MainThread
    public final void bind(@NonNull Object data) {
        // Leaves extra null, so getExtra throws for items bound this way.
        bind(data, null);
    }

    @Override
    public void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onStart() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * Called inside bind(data) method to decide whether the item has to be reattached.
     */
    protected abstract boolean isSameData(Object thisData, Object newData);

    @Override
    public void onCreate() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        lifecycle = new LifecycleRegistry(this);
    }

    private class ItemAttachment extends AttachListener {

        ItemAttachment() {
            super(ViewHolderBrick.this, false);
        }

        void attach() {
            itemView.addOnAttachStateChangeListener(this);

            // Replays the attach callback for an itemView already in a window, which the listener
            // would not otherwise receive.
            if (AttachListener.isAttached(itemView)) {
                onViewAttachedToWindow(itemView);
            }
        }

        void detach() {
            itemView.removeOnAttachStateChangeListener(this);

            if (AttachListener.isAttached(itemView)) {
                onViewDetachedFromWindow(itemView);
            }
        }
    }

}
