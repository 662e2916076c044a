package quote.dao;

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

    public abstract List<T> getAllIds();

    public abstract int count();

    public abstract long getTimestampByUuid(String uuid);

    public abstract List<T> getByIds(List<String> ids);

    public abstract Flow<T> observeById(String id);

    /**
     * Returns how many rows were removed.
     */
    public abstract int deleteByIds(List uuids);

    public abstract Completable deleteCompletable(String id);

    public abstract void delete(List ids);
}
