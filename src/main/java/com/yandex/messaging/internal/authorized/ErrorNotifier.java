/*
 * Tracks which string-keyed errors are currently failing and tells per-key listeners when a key
 * fails or recovers. reportError logs the error, records the key and notifies every handle.
 * clearError forgets the key and notifies recovery. subscribe registers a handle and, if its key
 * is already failing, calls onError at once, so late subscribers still see the current state.
 * Every entry point and handle method asserts it runs on the "messenger_logic" looper.
 */
package com.yandex.messaging.internal.authorized;

import analytics.RtmReporter;

import android.os.Looper;

import assertions.Assertions;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import listeners.ListenerSet;
import subscriptions.Subscription2;

public class ErrorNotifier {
    /**
     * Holds keys that were reported and not yet cleared. Because this is a set, repeated reports
     * of one key are stored once, but listeners are notified on every report.
     */
    private final Set errorKeys = new HashSet();

    private final ListenerSet listeners = new ListenerSet();

    private final Looper looper;

    private final RtmReporter logger;

    public interface ErrorListener {
        void onError();

        void onRecovered();
    }

    /**
     * There is one handle per subscribe call. Each handle receives every broadcast and acts only
     * on those whose key equals its own.
     */
    private class ErrorListenerHandle implements Subscription2 {
        private final ErrorListener listener;

        private final String key;

        private ErrorListenerHandle(String key, ErrorListener errorListener) {
            Assertions.assertEquals(looper, Looper.myLooper());
            this.key = key;
            this.listener = errorListener;
            listeners.addListener(this);
            // For example, after reportError("sync", ...) a later subscribe("sync", l) calls
            // l.onError() inside this constructor, before subscribe returns.
            if (errorKeys.contains(key)) {
                errorListener.onError();
            }
        }

        void onFailed(String key) {
            Assertions.assertEquals(looper, Looper.myLooper());
            if (key.equals(this.key)) {
                this.listener.onError();
            }
        }

        void onRecovered(String key) {
            Assertions.assertEquals(looper, Looper.myLooper());
            if (key.equals(this.key)) {
                this.listener.onRecovered();
            }
        }

        @Override
        public void close() {
            Assertions.assertEquals(looper, Looper.myLooper());
            listeners.removeListener(this);
        }
    }

    @Inject
    ErrorNotifier(@Named("messenger_logic") Looper looper, RtmReporter rtmReporter) {
        this.looper = looper;
        this.logger = rtmReporter;
    }

    /**
     * Recovery is broadcast even for a key that was never reported, so listeners can get
     * onRecovered without a prior onError.
     */
    public void clearError(String key) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        this.errorKeys.remove(key);
        // Every handle is visited and filters by key, so the cost grows with the number of
        // subscriptions, not with the number of matching ones.
        for (ErrorListenerHandle errorListenerHandle : (Iterable<ErrorListenerHandle>) this.listeners) {
            errorListenerHandle.onRecovered(key);
        }
    }

    public void reportError(String key, String message, int code) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        // Logs under the fixed event name "unrecoverable_error" before updating state. Listeners
        // therefore run after the log call.
        this.logger.logError("unrecoverable_error", key, code, message);
        this.errorKeys.add(key);
        for (ErrorListenerHandle errorListenerHandle : (Iterable<ErrorListenerHandle>) this.listeners) {
            errorListenerHandle.onFailed(key);
        }
    }

    /**
     * The caller owns the returned Subscription2 and must close it to stop callbacks.
     */
    public Subscription2 subscribe(String key, ErrorListener errorListener) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        return new ErrorListenerHandle(key, errorListener);
    }
}
