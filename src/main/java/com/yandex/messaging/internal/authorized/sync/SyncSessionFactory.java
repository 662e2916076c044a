/*
 * Starts sync sessions: createSession takes a listener for start, finish and error callbacks and
 * returns a Cancellable handle.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.Cancellable;

public interface SyncSessionFactory {

    interface SyncListener {
        void onSyncStarted();
        void onSyncFinished();
        void onError(SyncController.SyncErrorSource errorSource);
    }

    Cancellable createSession(SyncListener listener);
}
