/*
 * Tracks download progress per file key and fans it out to subscribers. The maps of listener sets,
 * progress states and errors change inside tasks posted to the handler or the throttled executor,
 * both built on the injected looper. start, finish, cancel and fail post straight to the handler.
 * update goes through the throttled executor, which start, finish and cancel reset. A new
 * subscription registers on the looper and at once receives a status or progress derived from the
 * maps. Each later callback hops to the thread that created the subscription.
 */
package com.yandex.messaging.internal.net.file;

import androidx.collection.ArrayMap;
import app.common.ThrottledExecutor;
import debug.Assertions;
import app.collections3.ListenerSet2;
import subscriptions.Subscription2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class FileProgressObservable {
    private final FileCacheManager cacheManager;
    /**
     * Listener sets per file key; a key is removed when its last listener leaves.
     */
    private final Map<String, ListenerSet2> listeners;
    private final Looper looper;
    private final Handler handler;
    /**
     * Progress per key while a download is active: start adds it, and finish, cancel and fail
     * remove it.
     */
    private final Map<String, ProgressState2> states;
    /**
     * Last failure per key. Only an update for that key clears it; start and finish do not. So new
     * subscribers keep getting ERROR until an update arrives.
     */
    private final Map<String, Exception> errors;
    private final ThrottledExecutor throttledExecutor;

    @Inject
    FileProgressObservable(
            FileCacheManager cacheManager,
            @Named("messenger_logic") Looper looper
    ) {
        this.listeners = new ArrayMap();
        this.states = new ArrayMap();
        this.errors = new ArrayMap();
        this.handler = new Handler(looper);
        this.looper = looper;
        this.cacheManager = cacheManager;
        // Update tasks go through this executor, set to 500 ms on the same looper.
        this.throttledExecutor = new ThrottledExecutor(500L, looper);
    }

    private void addListener(String str, ProgressListenerHandle progressListenerHandle) {
        // Must run on the observable's looper; subscriptions post here to meet that.
        Assertions.assertEquals(this.looper, Looper.myLooper());
        ListenerSet2 listenerSet = this.listeners.get(str);
        if (listenerSet == null) {
            listenerSet = new ListenerSet2();
            this.listeners.put(str, listenerSet);
        }
        listenerSet.add(progressListenerHandle);
        Exception error = this.errors.get(str);
        ProgressState2 state = this.states.get(str);
        // Initial status goes in this order. A stored error wins. With no state, the file is
        // FINISHED if cached, else UNKNOWN. A state still at -1 gives STARTED. Otherwise the
        // stored counts are sent. For example, after start and one update of 2048 of 8192, a new
        // subscriber gets progress 2048/8192.
        if (error != null) {
            progressListenerHandle.deliverStatus(Listener.Status.ERROR);
        } else if (state == null) {
            if (!this.cacheManager.contains(str)) {
                progressListenerHandle.deliverStatus(Listener.Status.UNKNOWN);
            } else {
                progressListenerHandle.deliverStatus(Listener.Status.FINISHED);
            }
        } else if (state.bytesDone < 0 || state.bytesTotal < 0) {
            // Download has started but no progress has been reported yet.
            progressListenerHandle.deliverStatus(Listener.Status.STARTED);
        } else {
            progressListenerHandle.deliverProgress(state.bytesDone, state.bytesTotal);
        }
    }

    private void removeListener(String str, ProgressListenerHandle progressListenerHandle) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        ListenerSet2 listenerSet = this.listeners.get(str);
        if (listenerSet != null) {
            listenerSet.remove(progressListenerHandle);
            // Dropping the empty set keeps the map from holding keys that no one watches.
            if (listenerSet.isEmpty()) {
                this.listeners.remove(str);
            }
        }
    }

    /**
     * Registration is asynchronous: the handle posts addListener to the looper. The calling thread
     * must have a Looper, because the handle creates a Handler for it and callbacks arrive there.
     */
    public Subscription2 subscribe(String str, Listener listener) {
        return new ProgressListenerHandle(str, listener);
    }

    public void cancel(final String file) {
        this.handler.post(() -> {
            // Cancel drops the state but keeps any stored error, and every listener of the key is
            // told CANCELED.
            FileProgressObservable.this.throttledExecutor.reset();
            FileProgressObservable.this.states.remove(file);
            ListenerSet2 listenerSet2 = FileProgressObservable.this.listeners.get(file);
            if (listenerSet2 != null) {
                for (ProgressListenerHandle progressListenerHandle : (Iterable<ProgressListenerHandle>) listenerSet2) {
                    progressListenerHandle.deliverStatus(Listener.Status.CANCELED);
                }
            }
        });
    }

    public void fail(final String file, final IOException iOException) {
        this.handler.post(() -> {
            // Failing moves the key from states to errors, so later subscribers get ERROR.
            FileProgressObservable.this.states.remove(file);
            FileProgressObservable.this.errors.put(file, iOException);
            ListenerSet2 listenerSet2 = FileProgressObservable.this.listeners.get(file);
            if (listenerSet2 != null) {
                for (ProgressListenerHandle progressListenerHandle : (Iterable<ProgressListenerHandle>) listenerSet2) {
                    progressListenerHandle.deliverStatus(Listener.Status.ERROR);
                }
            }
        });
    }

    public void finish(final String file) {
        this.handler.post(() -> {
            FileProgressObservable.this.throttledExecutor.reset();
            // Once the state is removed, new subscribers get FINISHED only if the cache contains
            // the file; otherwise they get UNKNOWN.
            FileProgressObservable.this.states.remove(file);
            ListenerSet2 listenerSet2 = FileProgressObservable.this.listeners.get(file);
            if (listenerSet2 != null) {
                for (ProgressListenerHandle progressListenerHandle : (Iterable<ProgressListenerHandle>) listenerSet2) {
                    progressListenerHandle.deliverStatus(Listener.Status.FINISHED);
                }
            }
        });
    }

    public void update(final String file, final long bytesDone, final long bytesTotal) {
        this.throttledExecutor.post(() -> {
            FileProgressObservable.this.errors.remove(file);
            ProgressState2 progressState = FileProgressObservable.this.states.get(file);
            // An update for a key with no state, such as one run after finish or cancel, only
            // clears the key's error and notifies no one.
            if (progressState != null) {
                progressState.bytesDone = bytesDone;
                progressState.bytesTotal = bytesTotal;
                ListenerSet2 listenerSet2 = FileProgressObservable.this.listeners.get(file);
                if (listenerSet2 != null) {
                    for (ProgressListenerHandle progressListenerHandle : (Iterable<ProgressListenerHandle>) listenerSet2) {
                        progressListenerHandle.deliverProgress(progressState.bytesDone, progressState.bytesTotal);
                    }
                }
            }
        });
    }

    public void start(final String file) {
        this.handler.post(() -> {
            FileProgressObservable.this.throttledExecutor.reset();
            // A fresh state with -1 counts marks the download as started; a second start replaces
            // any earlier progress.
            FileProgressObservable.this.states.put(file, new ProgressState2());
            ListenerSet2 listenerSet2 = FileProgressObservable.this.listeners.get(file);
            if (listenerSet2 != null) {
                for (ProgressListenerHandle progressListenerHandle : (Iterable<ProgressListenerHandle>) listenerSet2) {
                    progressListenerHandle.deliverStatus(Listener.Status.STARTED);
                }
            }
        });
    }

    public interface Listener {
        void onProgress(long bytesDone, long bytesTotal);

        void onStatus(Status status);

        enum Status {
            UNKNOWN,
            STARTED,
            FINISHED,
            CANCELED,
            ERROR
        }
    }

    /**
     * -1 in either field means no progress has been reported yet, which addListener maps to
     * STARTED.
     */
    private static class ProgressState2 {
        long bytesDone;
        long bytesTotal;

        private ProgressState2() {
            this.bytesDone = -1L;
            this.bytesTotal = -1L;
        }
    }

    /**
     * One subscription. Registration and removal run on the observable's looper through
     * outerHandler. Callbacks run through listenerHandler, on the looper of the thread that
     * created the subscription.
     */
    private class ProgressListenerHandle implements Subscription2 {
        private final String key;
        private Listener listener;
        private final Handler outerHandler;
        private final Handler listenerHandler;

        public ProgressListenerHandle(String str, Listener listener) {
            this.outerHandler = new Handler(FileProgressObservable.this.looper);
            this.key = str;
            this.listener = listener;
            this.listenerHandler = new Handler();
            this.outerHandler.post(() -> FileProgressObservable.this.addListener(str, this));
        }

        @Override
        public void close() {
            // close must be called on the subscribing thread. Clearing listener turns deliveries
            // already queued into no-ops. Both handlers drop their pending tasks before removal is
            // posted, which also discards an addListener that has not run yet.
            Assertions.assertEquals(this.listenerHandler.getLooper(), Looper.myLooper());
            this.listener = null;
            this.listenerHandler.removeCallbacksAndMessages(null);
            this.outerHandler.removeCallbacksAndMessages(null);
            this.outerHandler.post(() -> FileProgressObservable.this.removeListener(this.key, this));
        }

        void deliverProgress(final long done, final long total) {
            // The null check covers deliveries posted before close but run after it.
            this.listenerHandler.post(() -> {
                Listener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onProgress(done, total);
                }
            });
        }

        void deliverStatus(final Listener.Status status) {
            this.listenerHandler.post(() -> {
                Listener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onStatus(status);
                }
            });
        }
    }
}
