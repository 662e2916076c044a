/*
 * Defines one suspending sync step that gets its source and SessionStore through a SyncSession and
 * resumes through the Continuation.
 */
package app.listening.sync;

import kotlin.coroutines.Continuation;

import request.ImageRequestBuilder;
import session.SessionStore;

public interface ListeningSyncer {

    interface SyncSession {
        ImageRequestBuilder getSource();

        SessionStore getStore();
    }

    Object sync(SyncSession syncSession, Continuation continuation);
}
