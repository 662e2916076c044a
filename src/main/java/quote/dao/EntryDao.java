/*
 * Declares abstract storage operations for ComicCardEntity records on top of QuoteStore: bulk
 * insert, clearing, lookup, loading and counting, plus a coroutine Flow for one entry.
 */
package quote.dao;

import store.QuoteStore;
import com.lanvivan.core.data.local.entity.table.ComicCardEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public abstract class EntryDao implements QuoteStore<ComicCardEntity> {

    /**
     * The list is raw, so element types go unchecked at compile time.
     */
    public abstract void insertEntries(List entries);

    public abstract void clearEntries();

    public abstract ComicCardEntity findEntry(String entryId);

    public abstract Flow<ComicCardEntity> observeEntry(String entryId);

    public abstract List<ComicCardEntity> loadEntries();

    public abstract long countEntries();

    public abstract long countByKey(String uuid);

}
