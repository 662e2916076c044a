package quote.dao;

import com.lanvivan.core.data.local.entity.table.LibraryCardUuid;
import com.lanvivan.core.data.local.entity.table.UuidDocumentPair;

import io.reactivex.Completable;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import store.QuoteStore;

/**
 * Room-style DAO contract for pending entries, where each abstract method is backed by a generated
 * query. Deletion is exposed as a count, as a Completable and through QuoteStore.
 */
public abstract class PendingDao<T> implements QuoteStore<T> {

    public abstract List<T> getAllEntries();

    public abstract void clearAll();

    public abstract long getLastTimestamp();

    public abstract T getByUuid(String uuid);

    /**
     * The cards that have no document uuid yet, as their uuid, state, status and book.
     */
    public abstract List<LibraryCardUuid> getAllIds();

    public abstract int count();

    public abstract long getChangesCountByUuid(String uuid);

    public abstract List<T> getByIds(List<String> ids);

    public abstract Flow<T> observeById(String id);

    /**
     * Sets the document uuid of each card named in the pairs; returns how many rows were updated.
     */
    public abstract int deleteByIds(List<UuidDocumentPair> pairs);

    public abstract Completable deleteCompletable(String id);

    public abstract void deleteByUuids(List<String> uuids);
}
