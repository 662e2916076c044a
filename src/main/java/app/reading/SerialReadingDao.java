/*
 * Coroutine-style access to reading events: fetch the oldest ones up to a limit, delete a batch by
 * entity id, insert one event.
 */
package app.reading;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface SerialReadingDao {
    Object getOldestReadings(int i, Continuation<? super List<SerialReadingEntity>> $completion);

    Object deleteByIds(Collection<SerialReadingEntity> collection, Continuation<? super Integer> $completion);

    Object insert(SerialReadingEntity serialReadingEntity, Continuation<? super Long> $completion);
}
