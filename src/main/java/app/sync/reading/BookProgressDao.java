/*
 * Storage contract for book progress: suspending insert and lookup by document UUID, and a
 * blocking rename of a book UUID that returns an int.
 */
package app.sync.reading;

import kotlin.coroutines.Continuation;

public interface BookProgressDao {

    public abstract Object insertProgress(BookProgressEntity bookProgressEntity, Continuation<? super Long> continuation);

    public abstract int updateBookUuid(String oldUuid, String newUuid);

    public abstract Object findByDocumentUuid(String documentUuid, Continuation<? super BookProgressEntity> continuation);

}
