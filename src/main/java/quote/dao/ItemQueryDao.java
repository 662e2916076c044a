/*
 * Declares abstract queries over AudiobookEntity records on top of QuoteStore, covering inserts
 * from bare uuid strings, deletes by uuid pairs, lookups, counts and reactive streams. Loads
 * return different projections (ConflictUuid, AudioBookUuidConflict, AudioBookMigration, plain
 * strings) rather than full entities, and subclasses supply every body.
 */
package quote.dao;

import app.sync6.AudioBookMigration;
import app.sync6.AudioBookUuidConflict;
import app.sync6.ConflictUuid;
import store.QuoteStore;
import com.lanvivan.core.data.local.entity.table.AudiobookEntity;
import com.lanvivan.core.data.local.entity.table.AudiobookUuidPair;
import io.reactivex.Observable;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public abstract class ItemQueryDao implements QuoteStore<AudiobookEntity> {

    /**
     * Only uuid strings are passed in, not entities.
     */
    public abstract void insertItems(List<String> uuids);

    /**
     * The wildcard lets callers pass lists of any AudiobookUuidPair subtype; the int result is
     * returned to the caller.
     */
    public abstract int deleteItems(List<? extends AudiobookUuidPair> pairs);

    public abstract List<ConflictUuid> loadAllItems();

    public abstract AudiobookEntity findItem(String uuid);

    public abstract List<AudioBookUuidConflict> loadItemsByIds(List<String> uuids);

    public abstract int countAudiobooksWithInitUuid();

    public abstract List<AudioBookMigration> loadPendingItems();

    public abstract List<String> loadActiveItems();

    public abstract int countActiveItems();

    /**
     * Observes all items. It is the only method here returning Flow rather than an RxJava type.
     */
    public abstract Flow<Integer> observeItems();

    /**
     * This stream is an RxJava Observable and takes the uuid list and a flag as inputs.
     */
    public abstract Observable<Integer> observeFilteredItems(List<String> uuids, boolean flag);

    public abstract int updateStatus(String uuid, String status);
}
