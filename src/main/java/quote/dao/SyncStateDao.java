/*
 * Declares abstract sync-state operations for BookshelfEntity records on top of QuoteStore,
 * returning RxJava types: Maybe for a keyed lookup, Single for a one-shot load, Observable for
 * ongoing updates.
 */
package quote.dao;

import com.lanvivan.core.data.local.entity.table.BookshelfEntity;
import store.QuoteStore;

import java.util.List;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class SyncStateDao implements QuoteStore<BookshelfEntity> {

    public abstract void markSynced(String syncMarker);

    public abstract void clearAll();

    /**
     * A Maybe can complete with no value when nothing matches the key.
     */
    public abstract Maybe<BookshelfEntity> findSyncState(String key);

    public abstract Single<List<BookshelfEntity>> loadSyncState();

    public abstract Observable<List<BookshelfEntity>> observeSyncState();

}
