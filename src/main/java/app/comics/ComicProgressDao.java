package app.comics;

import kotlin.coroutines.Continuation;

/**
 * Progress rows keyed by comic UUID; suspending methods take a Continuation.
 */
public interface ComicProgressDao {
    Object findByComicUuid(String comicUuid, Continuation continuation);

    Object insertProgress(ComicProgressEntity entity, Continuation continuation);

    /**
     * Blocking call returning the number of rows rewritten; must not run inside a suspending
     * transaction.
     */
    int updateComicUuid(String oldUuid, String newUuid);
}
