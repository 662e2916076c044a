package quote.dao;

import store.QuoteStore;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class SyncStateDao implements QuoteStore {

    /**
     * Takes the marker string as given.
     */
    public abstract void markSynced(String syncMarker);

    public abstract void clearAll();

    /**
     * A Maybe can complete empty, so there may be no state stored for the key.
     */
    public abstract Maybe findSyncState(String key);

    /**
     * A Single must emit exactly one value or an error.
     */
    public abstract Single loadSyncState();

    public abstract Observable observeSyncState();

}
