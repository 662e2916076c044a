package app.comics;

import java.util.Collection;

import kotlin.coroutines.Continuation;

/**
 * Viewing log rows, read oldest first and deleted in batches.
 */
public interface ComicViewingDao {
    Object deleteViewings(Collection collection, Continuation continuation);

    Object insertViewing(ComicViewingEntity comicViewingEntity, Continuation continuation);

    /**
     * limit caps the number of rows returned, ordered by viewed_at ascending.
     */
    Object getOldest(int limit, Continuation continuation);
}
