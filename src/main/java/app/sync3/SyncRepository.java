package app.sync3;

import kotlin.coroutines.Continuation;

public interface SyncRepository {

    /**
     * Suspending method; the result arrives through the continuation.
     */
    Object get(String str, String str2, Continuation continuation);

    Object save(String str, String str2, Continuation continuation);
}
