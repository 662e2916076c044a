/*
 * Abstract WatchStatusEntity store that adds a Single reading at most limit rows.
 */
package quote.dao;

import store.QuoteStore;

import com.lanvivan.core.data.local.entity.table.WatchStatusEntity;

import io.reactivex.Single;

import java.util.List;

public abstract class WatchStatusDao implements QuoteStore<WatchStatusEntity> {
    public abstract Single<List<WatchStatusEntity>> getAll(int limit);
}
