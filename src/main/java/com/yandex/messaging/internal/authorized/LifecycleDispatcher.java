/*
 * Tracks Stoppable objects in two sets and calls onDestroy on each of them when destroy runs.
 * register picks the set from the calling thread: one set for the main looper, one for every other
 * thread. destroy and unregister post their work to the main looper and to the logic looper, so
 * teardown and removal run asynchronously on those loopers.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Handler;
import android.os.Looper;

import dagger.Lazy;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

import listeners.ListenerSet;

public class LifecycleDispatcher {
    private final ListenerSet backgroundListeners = new ListenerSet();
    private final ListenerSet mainListeners = new ListenerSet();
    /**
     * Set by the first destroy; any later destroy returns at once.
     */
    private AtomicBoolean destroyed = new AtomicBoolean();
    private final Lazy<Looper> looperLazy;

    @Inject
    public LifecycleDispatcher(@Named("messenger_logic") Lazy<Looper> looperLazy) {
        this.looperLazy = looperLazy;
    }

    public void register(Stoppable stoppable) {
        // Any thread other than main registers into the set that destroy drains on the logic
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainListeners.addListener(stoppable);
        } else {
            backgroundListeners.addListener(stoppable);
        }
    }

    public void destroy() {
        if (destroyed.get()) {
            return;
        }
        destroyed.set(true);
        // Each set is walked and cleared on its own looper, so onDestroy calls happen after
        // destroy has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            Iterator<Stoppable> it = mainListeners.iterator();
            while (it.hasNext()) {
                Stoppable stoppable = it.next();
                stoppable.onDestroy();
            }
            mainListeners.clear();
        });
        new Handler(looperLazy.get()).post(() -> {
            Iterator<Stoppable> it = backgroundListeners.iterator();
            while (it.hasNext()) {
                Stoppable stoppable = it.next();
                stoppable.onDestroy();
            }
            backgroundListeners.clear();
        });
    }

    public boolean isDestroyed() {
        return destroyed.get();
    }

    /**
     * The caller's set is not recorded at registration, so removal is posted to both loopers.
     */
    public void unregister(Stoppable stoppable) {
        new Handler(Looper.getMainLooper()).post(() -> mainListeners.removeListener(stoppable));
        new Handler(looperLazy.get()).post(() -> backgroundListeners.removeListener(stoppable));
    }

    public interface Stoppable {
        void onDestroy();
    }
}
