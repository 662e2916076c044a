package quote.dao;

import app.sync6.BookUuidConflict;
import app.sync6.ConflictUuid;
import app.sync6.TextBookMigration;

import com.lanvivan.core.data.local.entity.table.BookEntity;
import com.lanvivan.core.data.local.entity.table.BookUuidPair;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import store.QuoteStore;

/**
 * The Books table: lookups by uuid, card and card state, and the queries of the init-uuid
 * migration (books without an init uuid, their pairs, conflicts and duplicates).
 */
public interface ListeningDao extends QuoteStore<BookEntity> {
    List<TextBookMigration> getTextBookMigrations();

    int getTextBookMigrationsCount();

    Flow<Integer> observeTextBookMigrationsCount();

    List<String> getBookUuidsWithoutInitUuid();

    int getBooksWithoutInitUuidCount();

    BookEntity getByUuid(String uuid);

    BookEntity getByLibraryCardUuid(String libraryCardUuid);

    List<BookEntity> getBooksByUuidsAndCardStates(List<String> uuids, String[] states);

    List<BookEntity> getBooksByCardStates(List<String> states);

    int updateUuid(String oldUuid, String newUuid);

    int updateUuidPairs(List<BookUuidPair> pairs);

    List<BookUuidConflict> getUuidConflicts(List<String> initUuids);

    List<ConflictUuid> getDuplicateInitUuids();

    void deleteByUuids(List<String> uuids);
}
