package app.data.audio;

import java.util.Collection;

import kotlin.coroutines.Continuation;

/**
 * Suspending methods return their result through the continuation.
 */
public interface AudioListeningDao {
    Object deleteByIds(Collection collection, Continuation continuation);

    Object getRecent(int limit, Continuation continuation);

    Object insert(AudioListeningEntity audioListeningEntity, Continuation continuation);
}
