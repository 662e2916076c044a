/*
 * Storage contract for readings: suspending insert returning the new id, fetch of the earliest
 * readings up to a limit, and a batch delete returning a count.
 */
package app.sync.reading;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ReadingDao {

    public abstract Object getEarliestReadings(int limit, Continuation<? super List<BookReadingEntity>> continuation);

    public abstract Object insertReading(BookReadingEntity readingEntity, Continuation<? super Long> continuation);

    public abstract Object deleteReadings(Collection<BookReadingEntity> readings, Continuation<? super Integer> continuation);

}
