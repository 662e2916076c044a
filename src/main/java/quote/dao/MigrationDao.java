/*
 * Abstract store over ComicbookEntity, extending QuoteStore, with lookups by uuid or init uuid and
 * queries for uuid conflicts and pending migrations. It offers counts as a blocking int, a Flow
 * and an RxJava Observable, along with uuid rewriting and bulk deletes by pairs or by uuids.
 */
package quote.dao;

import app.sync6.ComicBookMigration;
import app.sync6.ComicBookUuidConflict;
import app.sync6.ConflictUuid;
import com.lanvivan.core.data.local.entity.table.ComicbookEntity;
import com.lanvivan.core.data.local.entity.table.ComicbookUuids;

import io.reactivex.Observable;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import store.QuoteStore;

public abstract class MigrationDao implements QuoteStore<ComicbookEntity> {

    public abstract ComicbookEntity getByUuid(String uuid);

    public abstract ComicbookEntity getByInitUuid(String initUuid);

    public abstract List<ConflictUuid> getAllIds();

    public abstract List<ComicBookUuidConflict> findByIds(List<String> ids);

    public abstract int countRecords();

    public abstract List<String> getAllJournals();

    public abstract int countAll();

    public abstract List<ComicBookMigration> getPendingIds();

    public abstract Flow<Integer> observeAll();

    public abstract Observable<Integer> observeByIds(List<String> ids, boolean includeDeleted);

    public abstract int updateUuid(String oldUuid, String newUuid);

    /**
     * The wildcard lets callers pass a list of any ComicbookUuids subtype.
     */
    public abstract int deleteByIds(List<? extends ComicbookUuids> pairs);

    public abstract void deleteByUuids(List<String> uuids);
}
