package quote.dao;

import store.QuoteStore;
import com.lanvivan.core.data.local.entity.table.AudiobookEntity;
import io.reactivex.Observable;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Every query is abstract here. The concrete subclass supplies the storage, and this class adds
 * only the QuoteStore contract.
 */
public abstract class ItemQueryDao implements QuoteStore {

    public abstract void insertItems(List items);

    public abstract int deleteItems(List uuids);

    public abstract List loadAllItems();

    public abstract AudiobookEntity findItem(String uuid);

    public abstract List loadItemsByIds(List uuids);

    public abstract int countItems();

    public abstract List loadPendingItems();

    public abstract List loadActiveItems();

    public abstract int countActiveItems();

    /**
     * Observes all items. It is the only method here returning Flow rather than an RxJava type.
     */
    public abstract Flow observeItems();

    /**
     * Both arguments are passed through as given to the filtered stream.
     */
    public abstract Observable observeFilteredItems(List uuids, boolean flag);

    public abstract int updateStatus(String uuid, String status);
}
