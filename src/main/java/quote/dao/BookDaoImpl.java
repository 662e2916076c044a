/*
 * Stores and queries book rows in the SQLite table Books through Room, turning each row into a
 * BookEntity and back, and answers uuid bookkeeping queries that compare book_uuid with
 * book_init_uuid. The constructor prepares six write helpers over one shared RoomDatabase: two
 * inserters that differ only in their conflict clause, a delete keyed on book_uuid, a full-row
 * update, a two-column uuid update and a plain uuid rename. Blocking methods first check they are
 * not inside a suspending transaction, then wrap each write in begin, mark-successful and end, so
 * an exception rolls the write back. The Rx and coroutine variants run the same adapter calls only
 * when subscribed to or awaited. Reads acquire a RoomSQLiteQuery, bind its arguments, walk a
 * cursor, and in a finally block close the cursor and release the query; queries that filter by
 * reading state join LibraryCards on book_card_uuid and test library_card_state.
 */
package quote.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvivan.core.data.local.entity.table.BookEntity;
import com.lanvivan.core.data.local.entity.table.BookUuidPair;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.sync6.BookUuidConflict;
import app.sync6.CardOfConflict;
import app.sync6.ConflictUuid;
import app.sync6.TextBookMigration;

/**
 * Implements ListeningDao with one RoomDatabase and the prepared statements built in the
 * constructor. The fields are final and set once, so one instance can serve every caller of this
 * database; each method opens and finishes its own transaction or cursor.
 */
public final class BookDaoImpl implements ListeningDao {
    /**
     * Every method runs against this database. Because the write methods call beginTransaction
     * themselves, calling them from inside a caller's open transaction nests it, and an inner
     * transaction that ends without being marked successful makes the outer one roll back as well.
     */
    private final RoomDatabase db;
    /**
     * INSERT OR REPLACE helper behind insertOrReplaceAll, save, insert, insertAsync and
     * insertOrReplaceAllSingle. When a new row clashes with an existing row on a unique or primary
     * key constraint, SQLite deletes the old row and then inserts the new one, so columns the
     * entity leaves null overwrite values that were stored before.
     */
    private final EntityInsertionAdapter<BookEntity> insertAdapter;
    /**
     * INSERT OR IGNORE helper behind insertIfAbsent, saveIfAbsent and insertIfAbsentAsync. On a
     * constraint clash the existing row is kept unchanged and the new entity is silently dropped
     * instead of raising an error.
     */
    private final EntityInsertionAdapter<BookEntity> insertOrIgnoreAdapter;
    /**
     * Delete helper behind delete, deleteAll and deleteAllAsync. It reads only the uuid from each
     * entity, so the other fields of the BookEntity passed in play no part in which row is
     * removed.
     */
    private final EntityDeletionOrUpdateAdapter<BookEntity> deleteAdapter;
    /**
     * Full-row update keyed on book_uuid. It rewrites all 41 columns from the entity, so a field
     * left null in the entity becomes NULL in the stored row rather than keeping its old value.
     */
    private final EntityDeletionOrUpdateAdapter<BookEntity> updateAdapter;
    /**
     * Update helper driven by BookUuidPair values instead of full entities, so only the two uuid
     * columns of a row change; updateUuidPairs uses it.
     */
    private final EntityDeletionOrUpdateAdapter<BookUuidPair> uuidPairUpdateAdapter;
    /**
     * Reusable statement that renames a book_uuid in place; updateUuid acquires it, binds the two
     * uuids and hands it back after running.
     */
    private final SharedSQLiteStatement updateUuidStatement;

    /**
     * Builds each helper as an anonymous subclass that supplies its SQL through createQuery and,
     * for the adapters, fills placeholders through bind. No SQL runs here; Room compiles a
     * statement from createQuery when the helper is first used and reuses it on later calls.
     */
    public BookDaoImpl(RoomDatabase db) {
        this.db = db;
        // Binder for the INSERT OR REPLACE statement: each bindX call fills the placeholder whose
        // position matches the column at the same position in the column list of the SQL string
        // below.
        this.insertAdapter = new EntityInsertionAdapter<BookEntity>(db) {
            @Override
            protected String createQuery() {
                // Lists 41 columns and 41 placeholders. The order of this list fixes the index
                // each value binds to, so adding, removing or moving a column means changing this
                // string, the INSERT OR IGNORE and UPDATE strings, all three binders and the
                // readers together, or values land in the wrong column.
                return "INSERT OR REPLACE INTO `Books` (`book_uuid`,`book_init_uuid`,`book_title`,`book_owner_catalog_title`,`book_publishers`,`book_authors`,`book_translators`,`book_illustrators`,`book_original_year`,`book_annotation`,`book_language`,`book_cover`,`book_labels`,`book_external_links`,`book_in_wishlist`,`book_is_available`,`book_unavailability_reason`,`book_access_restrictions`,`book_access_restrictions_v2`,`book_paper_pages`,`book_quotes_count`,`book_readers_count`,`book_impressions_count`,`book_bookshelves_count`,`book_variants_count`,`book_card_uuid`,`book_from_bookshelf_uuid`,`book_series`,`book_source_type`,`book_serial_state`,`book_episode_position`,`book_episodes_count`,`book_parent_uuid`,`book_publication_date`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`book_synthesis_is_available`,`editor_annotation`,`is_recap_available`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookEntity book) {
                // These four Integer temporaries carry the three-state encoding of the entity's
                // Boolean flags (1, 0 or null) before they are bound.
                Integer _tmp;
                Integer _tmp_1;
                Integer _tmp_2;
                Integer _tmp_3;
                // Placeholder 1 is the row key that the delete and update statements also match
                // on, so it must be the same uuid other methods later look up.
                statement.bindString(1, book.getUuid());
                // Nullable strings follow one pattern: a null getter result becomes SQL NULL
                // rather than an empty string, which is what the readers' isNull checks rely on to
                // return null again.
                if (book.getOwnerUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, book.getOwnerUuid());
                }
                // Title goes to placeholder 3 with no null check, matching the readers, which also
                // read book_title without an isNull test.
                statement.bindString(3, book.getTitle());
                if (book.getOwnerCatalogTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, book.getOwnerCatalogTitle());
                }
                if (book.getPublishers() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, book.getPublishers());
                }
                if (book.getAuthors() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, book.getAuthors());
                }
                if (book.getTranslators() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, book.getTranslators());
                }
                if (book.getNarrators() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, book.getNarrators());
                }
                // The year is an Integer unboxed with intValue and widened to long for bindLong;
                // the reader turns it back into an Integer with getInt, so the stored value
                // round-trips unchanged within int range.
                if (book.getPublicationYear() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, book.getPublicationYear().intValue());
                }
                if (book.getAnnotation() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, book.getAnnotation());
                }
                if (book.getLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, book.getLanguage());
                }
                // Placeholders 12 and 13 (book_cover and book_labels) have no null branch; the
                // entity must supply both, and the readers likewise read these two columns without
                // an isNull check.
                statement.bindString(12, book.getSerializedCover());
                statement.bindString(13, book.getLabels());
                if (book.getNotes() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, book.getNotes());
                }
                // Boolean flags are encoded in two steps. For example, Boolean.TRUE gives _tmp = 1
                // and binds 1, Boolean.FALSE gives 0, and a null flag leaves _tmp null so the next
                // branch binds SQL NULL; keeping null separate from false lets a row record that a
                // flag is unknown.
                if (book.getInWishlist() == null) {
                    _tmp = null;
                } else {
                    _tmp = book.getInWishlist() ? 1 : 0;
                }
                // Second step of the flag encoding: only a non-null _tmp is bound as a number, so
                // the three states stay distinct in the column.
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp.intValue());
                }
                // Availability uses the same 1, 0 or NULL encoding as the wishlist flag, written
                // through _tmp_1 into placeholder 16.
                if (book.isAvailable() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = book.isAvailable() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_1.intValue());
                }
                if (book.getIsbn() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, book.getIsbn());
                }
                if (book.getSubtitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, book.getSubtitle());
                }
                if (book.getBookshelfTitle() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, book.getBookshelfTitle());
                }
                // The count-like fields in placeholders 20 to 25 are Integers bound through
                // intValue; a null count is stored as NULL, not 0, so readers can tell an unknown
                // count from a zero.
                if (book.getPaperPages() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, book.getPaperPages().intValue());
                }
                if (book.getQuotesCount() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, book.getQuotesCount().intValue());
                }
                if (book.getReadersCount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, book.getReadersCount().intValue());
                }
                if (book.getImpressionsCount() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, book.getImpressionsCount().intValue());
                }
                if (book.getBookshelvesCount() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, book.getBookshelvesCount().intValue());
                }
                if (book.getVariantsCount() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, book.getVariantsCount().intValue());
                }
                if (book.getLibraryCardUuid() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, book.getLibraryCardUuid());
                }
                if (book.getFromBookshelfUuid() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, book.getFromBookshelfUuid());
                }
                if (book.getSeries() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, book.getSeries());
                }
                if (book.getSourceType() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, book.getSourceType());
                }
                if (book.getSerialState() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, book.getSerialState());
                }
                // Episode position and count (placeholders 31 and 32) are bound like the other
                // Integers, so a non-episodic book can leave both NULL.
                if (book.getEpisodePosition() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, book.getEpisodePosition().intValue());
                }
                if (book.getEpisodesCount() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, book.getEpisodesCount().intValue());
                }
                if (book.getParentUid() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, book.getParentUid());
                }
                // The publication date is a Long passed straight to bindLong, keeping its full
                // 64-bit range, unlike the int-sized fields above it.
                if (book.getPublicationDate() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, book.getPublicationDate());
                }
                if (book.getDocumentTitle() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, book.getDocumentTitle());
                }
                if (book.getDocumentUuid() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, book.getDocumentUuid());
                }
                if (book.getSyncedBookUuid() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, book.getSyncedBookUuid());
                }
                // The synthesis flag goes through _tmp_2 with the same 1, 0 or NULL encoding into
                // placeholder 38.
                if (book.getSynthesisIsAvailable() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = book.getSynthesisIsAvailable() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, _tmp_2.intValue());
                }
                if (book.getEditorAnnotation() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, book.getEditorAnnotation());
                }
                // isArchived is encoded through _tmp_3 into placeholder 40, whose column in the
                // list is is_recap_available; the readers decode that same column back into the
                // Boolean at the matching constructor position.
                if (book.isArchived() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = book.isArchived() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, _tmp_3.intValue());
                }
                // Tags fill the last placeholder, 41; returning after bindNull is equivalent to
                // the else branch used in the update binder, because nothing else remains to bind
                // in an insert.
                if (book.getTags() == null) {
                    statement.bindNull(41);
                    return;
                }
                statement.bindString(41, book.getTags());
            }
        };
        // Binder for the INSERT OR IGNORE statement. Its bind order must stay identical to the
        // INSERT OR REPLACE binder above, since both SQL strings list the same 41 columns in the
        // same order.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<BookEntity>(db) {
            @Override
            protected String createQuery() {
                // Same column list as the replacing insert; only the conflict clause differs, so a
                // call through this adapter cannot overwrite an existing row that clashes on a
                // key.
                return "INSERT OR IGNORE INTO `Books` (`book_uuid`,`book_init_uuid`,`book_title`,`book_owner_catalog_title`,`book_publishers`,`book_authors`,`book_translators`,`book_illustrators`,`book_original_year`,`book_annotation`,`book_language`,`book_cover`,`book_labels`,`book_external_links`,`book_in_wishlist`,`book_is_available`,`book_unavailability_reason`,`book_access_restrictions`,`book_access_restrictions_v2`,`book_paper_pages`,`book_quotes_count`,`book_readers_count`,`book_impressions_count`,`book_bookshelves_count`,`book_variants_count`,`book_card_uuid`,`book_from_bookshelf_uuid`,`book_series`,`book_source_type`,`book_serial_state`,`book_episode_position`,`book_episodes_count`,`book_parent_uuid`,`book_publication_date`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`book_synthesis_is_available`,`editor_annotation`,`is_recap_available`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookEntity book) {
                Integer _tmp;
                Integer _tmp_1;
                Integer _tmp_2;
                Integer _tmp_3;
                // As with the replacing insert, a null uuid, title, cover or labels value makes
                // this bind fail before SQLite sees the row, so nothing is inserted or ignored.
                statement.bindString(1, book.getUuid());
                if (book.getOwnerUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, book.getOwnerUuid());
                }
                statement.bindString(3, book.getTitle());
                if (book.getOwnerCatalogTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, book.getOwnerCatalogTitle());
                }
                if (book.getPublishers() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, book.getPublishers());
                }
                if (book.getAuthors() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, book.getAuthors());
                }
                if (book.getTranslators() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, book.getTranslators());
                }
                if (book.getNarrators() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, book.getNarrators());
                }
                if (book.getPublicationYear() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, book.getPublicationYear().intValue());
                }
                if (book.getAnnotation() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, book.getAnnotation());
                }
                if (book.getLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, book.getLanguage());
                }
                statement.bindString(12, book.getSerializedCover());
                statement.bindString(13, book.getLabels());
                if (book.getNotes() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, book.getNotes());
                }
                // Each flag is stored as 1, 0 or NULL here too, so a row written through either
                // inserter decodes to the same Boolean values.
                if (book.getInWishlist() == null) {
                    _tmp = null;
                } else {
                    _tmp = book.getInWishlist() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp.intValue());
                }
                if (book.isAvailable() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = book.isAvailable() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_1.intValue());
                }
                if (book.getIsbn() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, book.getIsbn());
                }
                if (book.getSubtitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, book.getSubtitle());
                }
                if (book.getBookshelfTitle() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, book.getBookshelfTitle());
                }
                if (book.getPaperPages() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, book.getPaperPages().intValue());
                }
                if (book.getQuotesCount() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, book.getQuotesCount().intValue());
                }
                if (book.getReadersCount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, book.getReadersCount().intValue());
                }
                if (book.getImpressionsCount() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, book.getImpressionsCount().intValue());
                }
                if (book.getBookshelvesCount() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, book.getBookshelvesCount().intValue());
                }
                if (book.getVariantsCount() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, book.getVariantsCount().intValue());
                }
                if (book.getLibraryCardUuid() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, book.getLibraryCardUuid());
                }
                if (book.getFromBookshelfUuid() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, book.getFromBookshelfUuid());
                }
                if (book.getSeries() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, book.getSeries());
                }
                if (book.getSourceType() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, book.getSourceType());
                }
                if (book.getSerialState() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, book.getSerialState());
                }
                if (book.getEpisodePosition() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, book.getEpisodePosition().intValue());
                }
                if (book.getEpisodesCount() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, book.getEpisodesCount().intValue());
                }
                if (book.getParentUid() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, book.getParentUid());
                }
                // The publication date is bound as a full long here as well, so values inserted
                // through either path compare equally.
                if (book.getPublicationDate() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, book.getPublicationDate());
                }
                if (book.getDocumentTitle() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, book.getDocumentTitle());
                }
                if (book.getDocumentUuid() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, book.getDocumentUuid());
                }
                if (book.getSyncedBookUuid() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, book.getSyncedBookUuid());
                }
                if (book.getSynthesisIsAvailable() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = book.getSynthesisIsAvailable() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, _tmp_2.intValue());
                }
                if (book.getEditorAnnotation() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, book.getEditorAnnotation());
                }
                if (book.isArchived() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = book.isArchived() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, _tmp_3.intValue());
                }
                // Final placeholder of the ignoring insert; the method ends here because the
                // statement has exactly 41 parameters.
                if (book.getTags() == null) {
                    statement.bindNull(41);
                    return;
                }
                statement.bindString(41, book.getTags());
            }
        };
        // Delete adapter that turns each BookEntity into a single-placeholder DELETE; handle and
        // handleMultiple in Room return the number of rows removed.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BookEntity>(db) {
            @Override
            protected String createQuery() {
                // Matches only on book_uuid; an entity whose uuid is not stored deletes nothing
                // and raises no error.
                return "DELETE FROM `Books` WHERE `book_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookEntity book) {
                // Binds only the uuid; every other field of the entity can hold any value without
                // changing which row is removed.
                statement.bindString(1, book.getUuid());
            }
        };
        // Full-row update adapter with 42 placeholders: 41 for the SET list, in the same order as
        // the insert column list, plus one for the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookEntity>(db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint clash fail the statement with an exception; inside
                // the callers' transactions that means setTransactionSuccessful is skipped and the
                // surrounding transaction rolls back. book_uuid is both set and matched with the
                // entity's own uuid, so this statement cannot change a row's key.
                return "UPDATE OR ABORT `Books` SET `book_uuid` = ?,`book_init_uuid` = ?,`book_title` = ?,`book_owner_catalog_title` = ?,`book_publishers` = ?,`book_authors` = ?,`book_translators` = ?,`book_illustrators` = ?,`book_original_year` = ?,`book_annotation` = ?,`book_language` = ?,`book_cover` = ?,`book_labels` = ?,`book_external_links` = ?,`book_in_wishlist` = ?,`book_is_available` = ?,`book_unavailability_reason` = ?,`book_access_restrictions` = ?,`book_access_restrictions_v2` = ?,`book_paper_pages` = ?,`book_quotes_count` = ?,`book_readers_count` = ?,`book_impressions_count` = ?,`book_bookshelves_count` = ?,`book_variants_count` = ?,`book_card_uuid` = ?,`book_from_bookshelf_uuid` = ?,`book_series` = ?,`book_source_type` = ?,`book_serial_state` = ?,`book_episode_position` = ?,`book_episodes_count` = ?,`book_parent_uuid` = ?,`book_publication_date` = ?,`age_restriction` = ?,`document_uuid` = ?,`synced_book_uuid` = ?,`book_synthesis_is_available` = ?,`editor_annotation` = ?,`is_recap_available` = ?,`tags` = ? WHERE `book_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookEntity book) {
                Integer _tmp;
                Integer _tmp_1;
                Integer _tmp_2;
                Integer _tmp_3;
                statement.bindString(1, book.getUuid());
                if (book.getOwnerUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, book.getOwnerUuid());
                }
                statement.bindString(3, book.getTitle());
                if (book.getOwnerCatalogTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, book.getOwnerCatalogTitle());
                }
                if (book.getPublishers() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, book.getPublishers());
                }
                if (book.getAuthors() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, book.getAuthors());
                }
                if (book.getTranslators() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, book.getTranslators());
                }
                if (book.getNarrators() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, book.getNarrators());
                }
                if (book.getPublicationYear() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, book.getPublicationYear().intValue());
                }
                if (book.getAnnotation() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, book.getAnnotation());
                }
                if (book.getLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, book.getLanguage());
                }
                statement.bindString(12, book.getSerializedCover());
                statement.bindString(13, book.getLabels());
                if (book.getNotes() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, book.getNotes());
                }
                if (book.getInWishlist() == null) {
                    _tmp = null;
                } else {
                    _tmp = book.getInWishlist() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp.intValue());
                }
                if (book.isAvailable() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = book.isAvailable() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_1.intValue());
                }
                if (book.getIsbn() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, book.getIsbn());
                }
                if (book.getSubtitle() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, book.getSubtitle());
                }
                if (book.getBookshelfTitle() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, book.getBookshelfTitle());
                }
                if (book.getPaperPages() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, book.getPaperPages().intValue());
                }
                if (book.getQuotesCount() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, book.getQuotesCount().intValue());
                }
                if (book.getReadersCount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, book.getReadersCount().intValue());
                }
                if (book.getImpressionsCount() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, book.getImpressionsCount().intValue());
                }
                if (book.getBookshelvesCount() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, book.getBookshelvesCount().intValue());
                }
                if (book.getVariantsCount() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, book.getVariantsCount().intValue());
                }
                if (book.getLibraryCardUuid() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, book.getLibraryCardUuid());
                }
                if (book.getFromBookshelfUuid() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, book.getFromBookshelfUuid());
                }
                if (book.getSeries() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, book.getSeries());
                }
                if (book.getSourceType() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, book.getSourceType());
                }
                if (book.getSerialState() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, book.getSerialState());
                }
                if (book.getEpisodePosition() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, book.getEpisodePosition().intValue());
                }
                if (book.getEpisodesCount() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, book.getEpisodesCount().intValue());
                }
                if (book.getParentUid() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, book.getParentUid());
                }
                if (book.getPublicationDate() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, book.getPublicationDate());
                }
                if (book.getDocumentTitle() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, book.getDocumentTitle());
                }
                if (book.getDocumentUuid() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, book.getDocumentUuid());
                }
                if (book.getSyncedBookUuid() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, book.getSyncedBookUuid());
                }
                if (book.getSynthesisIsAvailable() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = book.getSynthesisIsAvailable() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, _tmp_2.intValue());
                }
                if (book.getEditorAnnotation() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, book.getEditorAnnotation());
                }
                if (book.isArchived() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = book.isArchived() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, _tmp_3.intValue());
                }
                // Uses an else instead of an early return because placeholder 42 still has to be
                // bound after tags.
                if (book.getTags() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, book.getTags());
                }
                // Placeholder 42 is the WHERE key. It repeats the uuid bound at 1, so the row
                // found is the one whose key is written back unchanged; an entity with an unknown
                // uuid updates zero rows.
                statement.bindString(42, book.getUuid());
            }
        };
        // Adapter for BookUuidPair values: each pair updates book_uuid and book_init_uuid of the
        // row whose current book_uuid equals the pair's uuid.
        this.uuidPairUpdateAdapter = new EntityDeletionOrUpdateAdapter<BookUuidPair>(db) {
            @Override
            protected String createQuery() {
                // SETs two columns and matches on book_uuid; with OR ABORT, a constraint clash
                // throws and the caller's transaction is not marked successful.
                return "UPDATE OR ABORT `Books` SET `book_uuid` = ?,`book_init_uuid` = ? WHERE `book_uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookUuidPair pair) {
                // The pair's uuid is bound to both placeholder 1 and placeholder 3, so the key
                // stays the same and only book_init_uuid changes. For example, a pair with uuid
                // "A" and initUuid "X" runs SET book_uuid = 'A', book_init_uuid = 'X' WHERE
                // book_uuid = 'A'.
                statement.bindString(1, pair.getUuid());
                statement.bindString(2, pair.getInitUuid());
                statement.bindString(3, pair.getUuid());
            }
        };
        // Reusable statement for renaming a key; acquire and release in updateUuid share one
        // compiled statement across calls instead of compiling each time.
        this.updateUuidStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes the new uuid and placeholder 2 the old one, matching SET
                // before WHERE; swapping the bind order would rename rows the other way round.
                return "UPDATE Books SET book_uuid = ? WHERE book_uuid = ?";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to String, Integer, Long or Boolean and is
     * converted inline in the binders and readers, so no type converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Long> insertOrReplaceAll(List<? extends BookEntity> books) {
        // Room throws here if the caller runs in a context that holds a suspending coroutine
        // transaction, since this blocking call would otherwise run outside that transaction.
        this.db.assertNotSuspendingTransaction();
        // The transaction covers every insert of the list, so the rows are committed together
        // instead of one commit per row.
        this.db.beginTransaction();
        List<Long> _result;
        try {
            _result = this.insertAdapter.insertAndReturnIdsList(books);
            // Reached only if every insert succeeded; without this call, endTransaction below
            // would roll back all the inserts even on success.
            this.db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure; it commits when the transaction was marked
            // successful and rolls back otherwise, and it must run so the database is not left
            // with an open transaction.
            this.db.endTransaction();
        }
        return _result;
    }

    @Override
    public List<TextBookMigration> getTextBookMigrations() {
        // Takes no arguments, so the query is acquired with zero bind slots. In SQLite a NULL
        // book_init_uuid makes the comparison unknown rather than true, and the IS NOT NULL test
        // states that exclusion outright.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT book_uuid, book_init_uuid \n            FROM Books \n            WHERE book_uuid != book_init_uuid AND book_init_uuid IS NOT NULL\n        ", 0);
        this.db.assertNotSuspendingTransaction();
        // The false and null arguments ask for no cursor copy and no cancellation signal, so rows
        // are read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<TextBookMigration> _result;
        try {
            // Sizes the list to the cursor's row count so it does not grow while rows are added.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUuid = _cursor.getString(0);
                // Column 1 is read through an isNull check so a NULL initial uuid becomes a Java
                // null instead of whatever getString would give.
                final String _tmpInitUuid = _cursor.isNull(1) ? null : _cursor.getString(1);
                _result.add(new TextBookMigration(_tmpUuid, _tmpInitUuid));
            }
        } finally {
            // The cursor is closed and the query released in finally so they are freed even if
            // mapping a row throws; after release the RoomSQLiteQuery goes back to Room's pool and
            // must not be touched.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public int getTextBookMigrationsCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT count(book_uuid) \n            FROM Books \n            WHERE book_uuid != book_init_uuid AND book_init_uuid IS NOT NULL\n        ", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // count() yields exactly one row, so the 0 fallback matters only if the cursor comes
            // back empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByUuids(List<String> uuids) {
        this.db.assertNotSuspendingTransaction();
        // Room's StringUtil builder is used so the placeholder helper below can append straight
        // into it.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Books WHERE book_uuid IN (");
        // Appends one ? per uuid, separated by commas; with an empty list nothing is appended and
        // the statement ends with IN ().
        StringUtil.appendPlaceholders(_stringBuilder, uuids.size());
        final String _sql = _stringBuilder.append(")").toString();
        // The statement is compiled from text whose placeholder count depends on the list size, so
        // it cannot be prepared once in the constructor like the other writes.
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding starts at index 1 because SQLite placeholders are 1-based; a duplicate uuid in
        // the list just binds the same value twice.
        for (String _item : uuids) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Binding is done before the transaction opens, so the transaction covers only the delete
        // itself.
        this.db.beginTransaction();
        try {
            // The number of deleted rows is returned by executeUpdateDelete but discarded; uuids
            // with no matching row are not reported.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int getBooksWithoutInitUuidCount() {
        // The state filter is written into the SQL text, so changing the set of states means
        // editing this string and the identical one in getBookUuidsWithoutInitUuid together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT count(book_uuid) \n        FROM Books \n        JOIN LibraryCards ON book_card_uuid = library_card_uuid\n        WHERE book_init_uuid IS NULL AND library_card_state IN (\"pending\", \"reading\", \"finished\")\n        ", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll(List<? extends BookEntity> books) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(books);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Flow<Integer> observeTextBookMigrationsCount() {
        // The query is acquired once for the whole life of the Flow and reused by every emission;
        // it is bound to no arguments, so reuse needs no rebinding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT count(book_uuid) \n            FROM Books \n            WHERE book_uuid != book_init_uuid AND book_init_uuid IS NOT NULL\n        ", 0);
        // The false argument runs each query without wrapping it in a transaction, and the Books
        // table name tells Room which invalidations rerun it; changes to other tables, such as
        // LibraryCards, do not trigger an emission.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"Books"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Each emission opens a fresh cursor on the shared query, closing it right after
                // reading so no cursor outlives one emission.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Returns 0 when no row is read, keeping the Flow's element type non-null.
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared with the flow, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<String> getBookUuidsWithoutInitUuid() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT book_uuid \n        FROM Books \n        JOIN LibraryCards ON book_card_uuid = library_card_uuid\n        WHERE book_init_uuid IS NULL AND library_card_state IN (\"pending\", \"reading\", \"finished\")\n        ", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<String> _result;
        try {
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only one column is selected, so index 0 is read directly without a column lookup
                // by name.
                _result.add(_cursor.getString(0));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void delete(BookEntity book) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deleteAdapter.handle(book);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Completable save(final BookEntity book) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // db and insertAdapter here are the outer instance's fields, reached from the
                // anonymous Callable through the implicit outer reference.
                db.beginTransaction();
                try {
                    insertAdapter.insert(book);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Callable<Void> has to return something, and null is the only Void value;
                // Completable ignores it and only signals completion.
                return null;
            }
        });
    }

    @Override
    public long insert(BookEntity book) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        long _result;
        try {
            _result = this.insertAdapter.insertAndReturnId(book);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return _result;
    }

    @Override
    public long insertIfAbsent(BookEntity book) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        long _result;
        try {
            // Uses the ignoring adapter, so an existing row with the same key keeps all its stored
            // values.
            _result = this.insertOrIgnoreAdapter.insertAndReturnId(book);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return _result;
    }

    @Override
    public Completable saveIfAbsent(final BookEntity book) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                db.beginTransaction();
                try {
                    insertOrIgnoreAdapter.insert(book);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Object insertAsync(final BookEntity book, Continuation<? super Long> continuation) {
        // true asks CoroutinesRoom to run the Callable inside a Room transaction; the begin and
        // end calls inside then nest within it.
        return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
            @Override
            public Long call() {
                db.beginTransaction();
                try {
                    // insertAndReturnId returns a primitive long that is boxed to Long here
                    // because the Callable's result type is Long.
                    final Long _result = insertAdapter.insertAndReturnId(book);
                    db.setTransactionSuccessful();
                    // Returning from inside try still runs the finally, so the transaction is
                    // ended after being marked successful.
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertIfAbsentAsync(final BookEntity book, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
            @Override
            public Long call() {
                db.beginTransaction();
                try {
                    final Long _result = insertOrIgnoreAdapter.insertAndReturnId(book);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public int updateUuid(String oldUuid, String newUuid) {
        this.db.assertNotSuspendingTransaction();
        // Acquiring the shared statement gives this call exclusive use of it until release, so
        // concurrent calls do not overwrite each other's bindings.
        final SupportSQLiteStatement _stmt = this.updateUuidStatement.acquire();
        // newUuid fills the SET placeholder and oldUuid the WHERE placeholder, in the order they
        // appear in the SQL.
        _stmt.bindString(1, newUuid);
        _stmt.bindString(2, oldUuid);
        int _result;
        try {
            this.db.beginTransaction();
            try {
                // The returned count comes from executeUpdateDelete and reflects only rows whose
                // book_uuid equalled oldUuid.
                _result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // Release sits in an outer finally so the statement is handed back even when
            // beginTransaction or the update throws; skipping it would stop the statement from
            // being reused.
            this.updateUuidStatement.release(_stmt);
        }
        return _result;
    }

    @Override
    public int updateUuidPairs(List<BookUuidPair> pairs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        int _result;
        try {
            _result = this.uuidPairUpdateAdapter.handleMultiple(pairs);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return _result;
    }

    @Override
    public List<BookEntity> getBooksByUuidsAndCardStates(List<String> uuids, String[] states) {
        // The SQL text is assembled piece by piece because the number of placeholders in each IN
        // list depends on the arguments.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("            Books.*");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("            Books");
        _stringBuilder.append("\n");
        _stringBuilder.append("        JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("            LibraryCards ON book_card_uuid = library_card_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE");
        _stringBuilder.append("\n");
        _stringBuilder.append("            book_uuid IN(");
        // The uuid list size fixes both the first IN list's placeholder count and the starting
        // index of the second list's bindings.
        final int _inputSize = uuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // With an empty uuid list or states array the corresponding IN list is written with no
        // placeholders.
        _stringBuilder.append(") AND library_card_state IN (");
        final int _inputSize_1 = states.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The query is acquired with room for every argument; for 2 uuids and 3 states the SQL
        // reads IN(?,?) AND library_card_state IN (?,?,?) and the query holds 5 arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").append("\n").append("    ").toString(), _inputSize_1 + _inputSize);
        int _argIndex = 1;
        // Uuids take indexes 1 to _inputSize, the first list in the text.
        for (String _item : uuids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // States start right after the uuids; with 2 uuids the first state binds at index 3 and
        // the third at 5, matching the second IN list.
        int _argIndex_1 = _inputSize + 1;
        for (String _item_1 : states) {
            _statement.bindString(_argIndex_1, _item_1);
            _argIndex_1++;
        }
        // The Room assertion sits after binding but before the query is run, which is the only
        // step that touches the database.
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<BookEntity> _result;
        try {
            // Column indexes are looked up by name once before the loop, so the reads below do not
            // depend on the order in which Books.* returns columns. A missing column makes
            // CursorUtil throw at this point instead of reading the wrong data.
            final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_uuid");
            final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_init_uuid");
            final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
            final int _cursorIndexOfBookOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_owner_catalog_title");
            final int _cursorIndexOfBookPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publishers");
            final int _cursorIndexOfBookAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "book_authors");
            final int _cursorIndexOfBookTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_translators");
            final int _cursorIndexOfBookIllustrators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_illustrators");
            final int _cursorIndexOfBookOriginalYear = CursorUtil.getColumnIndexOrThrow(_cursor, "book_original_year");
            final int _cursorIndexOfBookAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "book_annotation");
            final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_language");
            final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
            final int _cursorIndexOfBookLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "book_labels");
            final int _cursorIndexOfBookExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "book_external_links");
            final int _cursorIndexOfBookInWishlist = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_wishlist");
            final int _cursorIndexOfBookIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_is_available");
            final int _cursorIndexOfBookUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "book_unavailability_reason");
            final int _cursorIndexOfBookAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions");
            final int _cursorIndexOfBookAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions_v2");
            final int _cursorIndexOfBookPaperPages = CursorUtil.getColumnIndexOrThrow(_cursor, "book_paper_pages");
            final int _cursorIndexOfBookQuotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_quotes_count");
            final int _cursorIndexOfBookReadersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_readers_count");
            final int _cursorIndexOfBookImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_impressions_count");
            final int _cursorIndexOfBookBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_bookshelves_count");
            final int _cursorIndexOfBookVariantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_variants_count");
            final int _cursorIndexOfBookLibraryCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
            final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
            final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
            final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
            final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
            final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
            final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
            final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
            final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfBookDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
            final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
            final int _cursorIndexOfBookSynthesisIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // The list is sized to the number of matching rows before any row is read.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // book_uuid and book_title are read without an isNull check, matching the binders,
                // which store both without a null branch.
                final String _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                final String _tmpBookInitUuid = _cursor.isNull(_cursorIndexOfBookInitUuid) ? null : _cursor.getString(_cursorIndexOfBookInitUuid);
                final String _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
                final String _tmpBookOwnerCatalogTitle = _cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle) ? null : _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
                final String _tmpBookPublishers = _cursor.isNull(_cursorIndexOfBookPublishers) ? null : _cursor.getString(_cursorIndexOfBookPublishers);
                final String _tmpBookAuthors = _cursor.isNull(_cursorIndexOfBookAuthors) ? null : _cursor.getString(_cursorIndexOfBookAuthors);
                final String _tmpBookTranslators = _cursor.isNull(_cursorIndexOfBookTranslators) ? null : _cursor.getString(_cursorIndexOfBookTranslators);
                final String _tmpBookIllustrators = _cursor.isNull(_cursorIndexOfBookIllustrators) ? null : _cursor.getString(_cursorIndexOfBookIllustrators);
                // Nullable integer columns become a boxed Integer or null, so a stored NULL stays
                // distinct from a stored 0.
                final Integer _tmpBookOriginalYear = _cursor.isNull(_cursorIndexOfBookOriginalYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookOriginalYear));
                final String _tmpBookAnnotation = _cursor.isNull(_cursorIndexOfBookAnnotation) ? null : _cursor.getString(_cursorIndexOfBookAnnotation);
                final String _tmpBookLanguage = _cursor.isNull(_cursorIndexOfBookLanguage) ? null : _cursor.getString(_cursorIndexOfBookLanguage);
                // book_cover and book_labels are read without an isNull check, matching the two
                // binder positions that also skip the null branch.
                final String _tmpBookCover = _cursor.getString(_cursorIndexOfBookCover);
                final String _tmpBookLabels = _cursor.getString(_cursorIndexOfBookLabels);
                final String _tmpBookExternalLinks = _cursor.isNull(_cursorIndexOfBookExternalLinks) ? null : _cursor.getString(_cursorIndexOfBookExternalLinks);
                // Flags are decoded in two steps: a NULL column gives null, any stored number
                // gives a Boolean that is true for every non-zero value. For example 1 gives true,
                // 0 gives false and 2 also gives true.
                final Integer _tmpInWishlistValue = _cursor.isNull(_cursorIndexOfBookInWishlist) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookInWishlist));
                final Boolean _tmpBookInWishlist = _tmpInWishlistValue == null ? null : Boolean.valueOf(_tmpInWishlistValue.intValue() != 0);
                final Integer _tmpIsAvailableValue = _cursor.isNull(_cursorIndexOfBookIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookIsAvailable));
                final Boolean _tmpBookIsAvailable = _tmpIsAvailableValue == null ? null : Boolean.valueOf(_tmpIsAvailableValue.intValue() != 0);
                final String _tmpBookUnavailabilityReason = _cursor.isNull(_cursorIndexOfBookUnavailabilityReason) ? null : _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
                final String _tmpBookAccessRestrictions = _cursor.isNull(_cursorIndexOfBookAccessRestrictions) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictions);
                final String _tmpBookAccessRestrictionsV2 = _cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
                final Integer _tmpBookPaperPages = _cursor.isNull(_cursorIndexOfBookPaperPages) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookPaperPages));
                final Integer _tmpBookQuotesCount = _cursor.isNull(_cursorIndexOfBookQuotesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookQuotesCount));
                final Integer _tmpBookReadersCount = _cursor.isNull(_cursorIndexOfBookReadersCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookReadersCount));
                final Integer _tmpBookImpressionsCount = _cursor.isNull(_cursorIndexOfBookImpressionsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookImpressionsCount));
                final Integer _tmpBookBookshelvesCount = _cursor.isNull(_cursorIndexOfBookBookshelvesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookBookshelvesCount));
                final Integer _tmpBookVariantsCount = _cursor.isNull(_cursorIndexOfBookVariantsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookVariantsCount));
                final String _tmpBookCardUuid = _cursor.isNull(_cursorIndexOfBookLibraryCardUuid) ? null : _cursor.getString(_cursorIndexOfBookLibraryCardUuid);
                final String _tmpBookFromBookshelfUuid = _cursor.isNull(_cursorIndexOfBookFromBookshelfUuid) ? null : _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
                final String _tmpBookSeries = _cursor.isNull(_cursorIndexOfBookSeries) ? null : _cursor.getString(_cursorIndexOfBookSeries);
                final String _tmpBookSourceType = _cursor.isNull(_cursorIndexOfBookSourceType) ? null : _cursor.getString(_cursorIndexOfBookSourceType);
                final String _tmpBookSerialState = _cursor.isNull(_cursorIndexOfBookSerialState) ? null : _cursor.getString(_cursorIndexOfBookSerialState);
                final Integer _tmpBookEpisodePosition = _cursor.isNull(_cursorIndexOfBookEpisodePosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodePosition));
                final Integer _tmpBookEpisodesCount = _cursor.isNull(_cursorIndexOfBookEpisodesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodesCount));
                final String _tmpBookParentUuid = _cursor.isNull(_cursorIndexOfBookParentUuid) ? null : _cursor.getString(_cursorIndexOfBookParentUuid);
                // The publication date is read as a long, matching the bindLong it was written
                // with, so values beyond int range round-trip.
                final Long _tmpBookPublicationDate = _cursor.isNull(_cursorIndexOfBookPublicationDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfBookPublicationDate));
                final String _tmpAgeRestriction = _cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction);
                final String _tmpDocumentUuid = _cursor.isNull(_cursorIndexOfBookDocumentUuid) ? null : _cursor.getString(_cursorIndexOfBookDocumentUuid);
                final String _tmpSyncedBookUuid = _cursor.isNull(_cursorIndexOfSyncedBookUuid) ? null : _cursor.getString(_cursorIndexOfSyncedBookUuid);
                // The synthesis and recap flags decode the same way as the wishlist flag, giving
                // three states: true, false or null.
                final Integer _tmpSynthesisValue = _cursor.isNull(_cursorIndexOfBookSynthesisIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookSynthesisIsAvailable));
                final Boolean _tmpBookSynthesisIsAvailable = _tmpSynthesisValue == null ? null : Boolean.valueOf(_tmpSynthesisValue.intValue() != 0);
                final String _tmpEditorAnnotation = _cursor.isNull(_cursorIndexOfEditorAnnotation) ? null : _cursor.getString(_cursorIndexOfEditorAnnotation);
                final Integer _tmpRecapValue = _cursor.isNull(_cursorIndexOfIsRecapAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRecapAvailable));
                final Boolean _tmpIsRecapAvailable = _tmpRecapValue == null ? null : Boolean.valueOf(_tmpRecapValue.intValue() != 0);
                final String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                // Arguments are passed in the same order as the insert column list; the BookEntity
                // constructor has 41 parameters, so a column added to the table needs a new
                // argument at the matching position here and in every other reader.
                _result.add(new BookEntity(_tmpBookUuid, _tmpBookInitUuid, _tmpBookTitle, _tmpBookOwnerCatalogTitle,
                        _tmpBookPublishers, _tmpBookAuthors, _tmpBookTranslators, _tmpBookIllustrators,
                        _tmpBookOriginalYear, _tmpBookAnnotation, _tmpBookLanguage, _tmpBookCover, _tmpBookLabels,
                        _tmpBookExternalLinks, _tmpBookInWishlist, _tmpBookIsAvailable, _tmpBookUnavailabilityReason,
                        _tmpBookAccessRestrictions, _tmpBookAccessRestrictionsV2, _tmpBookPaperPages,
                        _tmpBookQuotesCount, _tmpBookReadersCount, _tmpBookImpressionsCount, _tmpBookBookshelvesCount,
                        _tmpBookVariantsCount, _tmpBookCardUuid, _tmpBookFromBookshelfUuid, _tmpBookSeries,
                        _tmpBookSourceType, _tmpBookSerialState, _tmpBookEpisodePosition, _tmpBookEpisodesCount,
                        _tmpBookParentUuid, _tmpBookPublicationDate, _tmpAgeRestriction, _tmpDocumentUuid,
                        _tmpSyncedBookUuid, _tmpBookSynthesisIsAvailable, _tmpEditorAnnotation, _tmpIsRecapAvailable,
                        _tmpTags));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public BookEntity getByUuid(String uuid) {
        // Unlike the list queries, this one has a fixed single placeholder, so the SQL text is a
        // constant.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Books WHERE book_uuid = ?", 1);
        _statement.bindString(1, uuid);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        BookEntity _result;
        try {
            // Indexes are resolved even when no row matches; a schema without one of these columns
            // throws here regardless of the uuid passed.
            final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_uuid");
            final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_init_uuid");
            final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
            final int _cursorIndexOfBookOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_owner_catalog_title");
            final int _cursorIndexOfBookPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publishers");
            final int _cursorIndexOfBookAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "book_authors");
            final int _cursorIndexOfBookTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_translators");
            final int _cursorIndexOfBookIllustrators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_illustrators");
            final int _cursorIndexOfBookOriginalYear = CursorUtil.getColumnIndexOrThrow(_cursor, "book_original_year");
            final int _cursorIndexOfBookAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "book_annotation");
            final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_language");
            final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
            final int _cursorIndexOfBookLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "book_labels");
            final int _cursorIndexOfBookExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "book_external_links");
            final int _cursorIndexOfBookInWishlist = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_wishlist");
            final int _cursorIndexOfBookIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_is_available");
            final int _cursorIndexOfBookUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "book_unavailability_reason");
            final int _cursorIndexOfBookAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions");
            final int _cursorIndexOfBookAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions_v2");
            final int _cursorIndexOfBookPaperPages = CursorUtil.getColumnIndexOrThrow(_cursor, "book_paper_pages");
            final int _cursorIndexOfBookQuotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_quotes_count");
            final int _cursorIndexOfBookReadersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_readers_count");
            final int _cursorIndexOfBookImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_impressions_count");
            final int _cursorIndexOfBookBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_bookshelves_count");
            final int _cursorIndexOfBookVariantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_variants_count");
            final int _cursorIndexOfBookLibraryCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
            final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
            final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
            final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
            final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
            final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
            final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
            final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
            final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfBookDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
            final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
            final int _cursorIndexOfBookSynthesisIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // Only the first row is read; if the uuid matched more than one row, the others are
            // skipped.
            if (_cursor.moveToFirst()) {
                final String _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                final String _tmpBookInitUuid = _cursor.isNull(_cursorIndexOfBookInitUuid) ? null : _cursor.getString(_cursorIndexOfBookInitUuid);
                final String _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
                final String _tmpBookOwnerCatalogTitle = _cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle) ? null : _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
                final String _tmpBookPublishers = _cursor.isNull(_cursorIndexOfBookPublishers) ? null : _cursor.getString(_cursorIndexOfBookPublishers);
                final String _tmpBookAuthors = _cursor.isNull(_cursorIndexOfBookAuthors) ? null : _cursor.getString(_cursorIndexOfBookAuthors);
                final String _tmpBookTranslators = _cursor.isNull(_cursorIndexOfBookTranslators) ? null : _cursor.getString(_cursorIndexOfBookTranslators);
                final String _tmpBookIllustrators = _cursor.isNull(_cursorIndexOfBookIllustrators) ? null : _cursor.getString(_cursorIndexOfBookIllustrators);
                final Integer _tmpBookOriginalYear = _cursor.isNull(_cursorIndexOfBookOriginalYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookOriginalYear));
                final String _tmpBookAnnotation = _cursor.isNull(_cursorIndexOfBookAnnotation) ? null : _cursor.getString(_cursorIndexOfBookAnnotation);
                final String _tmpBookLanguage = _cursor.isNull(_cursorIndexOfBookLanguage) ? null : _cursor.getString(_cursorIndexOfBookLanguage);
                final String _tmpBookCover = _cursor.getString(_cursorIndexOfBookCover);
                final String _tmpBookLabels = _cursor.getString(_cursorIndexOfBookLabels);
                final String _tmpBookExternalLinks = _cursor.isNull(_cursorIndexOfBookExternalLinks) ? null : _cursor.getString(_cursorIndexOfBookExternalLinks);
                final Integer _tmpInWishlistValue = _cursor.isNull(_cursorIndexOfBookInWishlist) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookInWishlist));
                final Boolean _tmpBookInWishlist = _tmpInWishlistValue == null ? null : Boolean.valueOf(_tmpInWishlistValue.intValue() != 0);
                final Integer _tmpIsAvailableValue = _cursor.isNull(_cursorIndexOfBookIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookIsAvailable));
                final Boolean _tmpBookIsAvailable = _tmpIsAvailableValue == null ? null : Boolean.valueOf(_tmpIsAvailableValue.intValue() != 0);
                final String _tmpBookUnavailabilityReason = _cursor.isNull(_cursorIndexOfBookUnavailabilityReason) ? null : _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
                final String _tmpBookAccessRestrictions = _cursor.isNull(_cursorIndexOfBookAccessRestrictions) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictions);
                final String _tmpBookAccessRestrictionsV2 = _cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
                final Integer _tmpBookPaperPages = _cursor.isNull(_cursorIndexOfBookPaperPages) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookPaperPages));
                final Integer _tmpBookQuotesCount = _cursor.isNull(_cursorIndexOfBookQuotesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookQuotesCount));
                final Integer _tmpBookReadersCount = _cursor.isNull(_cursorIndexOfBookReadersCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookReadersCount));
                final Integer _tmpBookImpressionsCount = _cursor.isNull(_cursorIndexOfBookImpressionsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookImpressionsCount));
                final Integer _tmpBookBookshelvesCount = _cursor.isNull(_cursorIndexOfBookBookshelvesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookBookshelvesCount));
                final Integer _tmpBookVariantsCount = _cursor.isNull(_cursorIndexOfBookVariantsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookVariantsCount));
                final String _tmpBookCardUuid = _cursor.isNull(_cursorIndexOfBookLibraryCardUuid) ? null : _cursor.getString(_cursorIndexOfBookLibraryCardUuid);
                final String _tmpBookFromBookshelfUuid = _cursor.isNull(_cursorIndexOfBookFromBookshelfUuid) ? null : _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
                final String _tmpBookSeries = _cursor.isNull(_cursorIndexOfBookSeries) ? null : _cursor.getString(_cursorIndexOfBookSeries);
                final String _tmpBookSourceType = _cursor.isNull(_cursorIndexOfBookSourceType) ? null : _cursor.getString(_cursorIndexOfBookSourceType);
                final String _tmpBookSerialState = _cursor.isNull(_cursorIndexOfBookSerialState) ? null : _cursor.getString(_cursorIndexOfBookSerialState);
                final Integer _tmpBookEpisodePosition = _cursor.isNull(_cursorIndexOfBookEpisodePosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodePosition));
                final Integer _tmpBookEpisodesCount = _cursor.isNull(_cursorIndexOfBookEpisodesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodesCount));
                final String _tmpBookParentUuid = _cursor.isNull(_cursorIndexOfBookParentUuid) ? null : _cursor.getString(_cursorIndexOfBookParentUuid);
                final Long _tmpBookPublicationDate = _cursor.isNull(_cursorIndexOfBookPublicationDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfBookPublicationDate));
                final String _tmpAgeRestriction = _cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction);
                final String _tmpDocumentUuid = _cursor.isNull(_cursorIndexOfBookDocumentUuid) ? null : _cursor.getString(_cursorIndexOfBookDocumentUuid);
                final String _tmpSyncedBookUuid = _cursor.isNull(_cursorIndexOfSyncedBookUuid) ? null : _cursor.getString(_cursorIndexOfSyncedBookUuid);
                final Integer _tmpSynthesisValue = _cursor.isNull(_cursorIndexOfBookSynthesisIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookSynthesisIsAvailable));
                final Boolean _tmpBookSynthesisIsAvailable = _tmpSynthesisValue == null ? null : Boolean.valueOf(_tmpSynthesisValue.intValue() != 0);
                final String _tmpEditorAnnotation = _cursor.isNull(_cursorIndexOfEditorAnnotation) ? null : _cursor.getString(_cursorIndexOfEditorAnnotation);
                final Integer _tmpRecapValue = _cursor.isNull(_cursorIndexOfIsRecapAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRecapAvailable));
                final Boolean _tmpIsRecapAvailable = _tmpRecapValue == null ? null : Boolean.valueOf(_tmpRecapValue.intValue() != 0);
                final String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                _result = new BookEntity(_tmpBookUuid, _tmpBookInitUuid, _tmpBookTitle, _tmpBookOwnerCatalogTitle,
                        _tmpBookPublishers, _tmpBookAuthors, _tmpBookTranslators, _tmpBookIllustrators,
                        _tmpBookOriginalYear, _tmpBookAnnotation, _tmpBookLanguage, _tmpBookCover, _tmpBookLabels,
                        _tmpBookExternalLinks, _tmpBookInWishlist, _tmpBookIsAvailable, _tmpBookUnavailabilityReason,
                        _tmpBookAccessRestrictions, _tmpBookAccessRestrictionsV2, _tmpBookPaperPages,
                        _tmpBookQuotesCount, _tmpBookReadersCount, _tmpBookImpressionsCount, _tmpBookBookshelvesCount,
                        _tmpBookVariantsCount, _tmpBookCardUuid, _tmpBookFromBookshelfUuid, _tmpBookSeries,
                        _tmpBookSourceType, _tmpBookSerialState, _tmpBookEpisodePosition, _tmpBookEpisodesCount,
                        _tmpBookParentUuid, _tmpBookPublicationDate, _tmpAgeRestriction, _tmpDocumentUuid,
                        _tmpSyncedBookUuid, _tmpBookSynthesisIsAvailable, _tmpEditorAnnotation, _tmpIsRecapAvailable,
                        _tmpTags);
            } else {
                // No matching row is reported as null rather than as an exception, so callers must
                // check the result.
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public BookEntity getByLibraryCardUuid(String libraryCardUuid) {
        // Matches on book_card_uuid, the same column the join queries use to link Books to
        // LibraryCards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Books WHERE book_card_uuid = ?", 1);
        _statement.bindString(1, libraryCardUuid);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        BookEntity _result;
        try {
            final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_uuid");
            final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_init_uuid");
            final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
            final int _cursorIndexOfBookOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_owner_catalog_title");
            final int _cursorIndexOfBookPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publishers");
            final int _cursorIndexOfBookAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "book_authors");
            final int _cursorIndexOfBookTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_translators");
            final int _cursorIndexOfBookIllustrators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_illustrators");
            final int _cursorIndexOfBookOriginalYear = CursorUtil.getColumnIndexOrThrow(_cursor, "book_original_year");
            final int _cursorIndexOfBookAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "book_annotation");
            final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_language");
            final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
            final int _cursorIndexOfBookLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "book_labels");
            final int _cursorIndexOfBookExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "book_external_links");
            final int _cursorIndexOfBookInWishlist = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_wishlist");
            final int _cursorIndexOfBookIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_is_available");
            final int _cursorIndexOfBookUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "book_unavailability_reason");
            final int _cursorIndexOfBookAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions");
            final int _cursorIndexOfBookAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions_v2");
            final int _cursorIndexOfBookPaperPages = CursorUtil.getColumnIndexOrThrow(_cursor, "book_paper_pages");
            final int _cursorIndexOfBookQuotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_quotes_count");
            final int _cursorIndexOfBookReadersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_readers_count");
            final int _cursorIndexOfBookImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_impressions_count");
            final int _cursorIndexOfBookBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_bookshelves_count");
            final int _cursorIndexOfBookVariantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_variants_count");
            final int _cursorIndexOfBookLibraryCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
            final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
            final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
            final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
            final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
            final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
            final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
            final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
            final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfBookDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
            final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
            final int _cursorIndexOfBookSynthesisIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // A single moveToFirst reads at most one row; an empty cursor falls through to the
            // null result below.
            if (_cursor.moveToFirst()) {
                final String _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                final String _tmpBookInitUuid = _cursor.isNull(_cursorIndexOfBookInitUuid) ? null : _cursor.getString(_cursorIndexOfBookInitUuid);
                final String _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
                final String _tmpBookOwnerCatalogTitle = _cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle) ? null : _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
                final String _tmpBookPublishers = _cursor.isNull(_cursorIndexOfBookPublishers) ? null : _cursor.getString(_cursorIndexOfBookPublishers);
                final String _tmpBookAuthors = _cursor.isNull(_cursorIndexOfBookAuthors) ? null : _cursor.getString(_cursorIndexOfBookAuthors);
                final String _tmpBookTranslators = _cursor.isNull(_cursorIndexOfBookTranslators) ? null : _cursor.getString(_cursorIndexOfBookTranslators);
                final String _tmpBookIllustrators = _cursor.isNull(_cursorIndexOfBookIllustrators) ? null : _cursor.getString(_cursorIndexOfBookIllustrators);
                final Integer _tmpBookOriginalYear = _cursor.isNull(_cursorIndexOfBookOriginalYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookOriginalYear));
                final String _tmpBookAnnotation = _cursor.isNull(_cursorIndexOfBookAnnotation) ? null : _cursor.getString(_cursorIndexOfBookAnnotation);
                final String _tmpBookLanguage = _cursor.isNull(_cursorIndexOfBookLanguage) ? null : _cursor.getString(_cursorIndexOfBookLanguage);
                final String _tmpBookCover = _cursor.getString(_cursorIndexOfBookCover);
                final String _tmpBookLabels = _cursor.getString(_cursorIndexOfBookLabels);
                final String _tmpBookExternalLinks = _cursor.isNull(_cursorIndexOfBookExternalLinks) ? null : _cursor.getString(_cursorIndexOfBookExternalLinks);
                final Integer _tmpInWishlistValue = _cursor.isNull(_cursorIndexOfBookInWishlist) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookInWishlist));
                final Boolean _tmpBookInWishlist = _tmpInWishlistValue == null ? null : Boolean.valueOf(_tmpInWishlistValue.intValue() != 0);
                final Integer _tmpIsAvailableValue = _cursor.isNull(_cursorIndexOfBookIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookIsAvailable));
                final Boolean _tmpBookIsAvailable = _tmpIsAvailableValue == null ? null : Boolean.valueOf(_tmpIsAvailableValue.intValue() != 0);
                final String _tmpBookUnavailabilityReason = _cursor.isNull(_cursorIndexOfBookUnavailabilityReason) ? null : _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
                final String _tmpBookAccessRestrictions = _cursor.isNull(_cursorIndexOfBookAccessRestrictions) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictions);
                final String _tmpBookAccessRestrictionsV2 = _cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
                final Integer _tmpBookPaperPages = _cursor.isNull(_cursorIndexOfBookPaperPages) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookPaperPages));
                final Integer _tmpBookQuotesCount = _cursor.isNull(_cursorIndexOfBookQuotesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookQuotesCount));
                final Integer _tmpBookReadersCount = _cursor.isNull(_cursorIndexOfBookReadersCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookReadersCount));
                final Integer _tmpBookImpressionsCount = _cursor.isNull(_cursorIndexOfBookImpressionsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookImpressionsCount));
                final Integer _tmpBookBookshelvesCount = _cursor.isNull(_cursorIndexOfBookBookshelvesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookBookshelvesCount));
                final Integer _tmpBookVariantsCount = _cursor.isNull(_cursorIndexOfBookVariantsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookVariantsCount));
                final String _tmpBookCardUuid = _cursor.isNull(_cursorIndexOfBookLibraryCardUuid) ? null : _cursor.getString(_cursorIndexOfBookLibraryCardUuid);
                final String _tmpBookFromBookshelfUuid = _cursor.isNull(_cursorIndexOfBookFromBookshelfUuid) ? null : _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
                final String _tmpBookSeries = _cursor.isNull(_cursorIndexOfBookSeries) ? null : _cursor.getString(_cursorIndexOfBookSeries);
                final String _tmpBookSourceType = _cursor.isNull(_cursorIndexOfBookSourceType) ? null : _cursor.getString(_cursorIndexOfBookSourceType);
                final String _tmpBookSerialState = _cursor.isNull(_cursorIndexOfBookSerialState) ? null : _cursor.getString(_cursorIndexOfBookSerialState);
                final Integer _tmpBookEpisodePosition = _cursor.isNull(_cursorIndexOfBookEpisodePosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodePosition));
                final Integer _tmpBookEpisodesCount = _cursor.isNull(_cursorIndexOfBookEpisodesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodesCount));
                final String _tmpBookParentUuid = _cursor.isNull(_cursorIndexOfBookParentUuid) ? null : _cursor.getString(_cursorIndexOfBookParentUuid);
                final Long _tmpBookPublicationDate = _cursor.isNull(_cursorIndexOfBookPublicationDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfBookPublicationDate));
                final String _tmpAgeRestriction = _cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction);
                final String _tmpDocumentUuid = _cursor.isNull(_cursorIndexOfBookDocumentUuid) ? null : _cursor.getString(_cursorIndexOfBookDocumentUuid);
                final String _tmpSyncedBookUuid = _cursor.isNull(_cursorIndexOfSyncedBookUuid) ? null : _cursor.getString(_cursorIndexOfSyncedBookUuid);
                final Integer _tmpSynthesisValue = _cursor.isNull(_cursorIndexOfBookSynthesisIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookSynthesisIsAvailable));
                final Boolean _tmpBookSynthesisIsAvailable = _tmpSynthesisValue == null ? null : Boolean.valueOf(_tmpSynthesisValue.intValue() != 0);
                final String _tmpEditorAnnotation = _cursor.isNull(_cursorIndexOfEditorAnnotation) ? null : _cursor.getString(_cursorIndexOfEditorAnnotation);
                final Integer _tmpRecapValue = _cursor.isNull(_cursorIndexOfIsRecapAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRecapAvailable));
                final Boolean _tmpIsRecapAvailable = _tmpRecapValue == null ? null : Boolean.valueOf(_tmpRecapValue.intValue() != 0);
                final String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                _result = new BookEntity(_tmpBookUuid, _tmpBookInitUuid, _tmpBookTitle, _tmpBookOwnerCatalogTitle,
                        _tmpBookPublishers, _tmpBookAuthors, _tmpBookTranslators, _tmpBookIllustrators,
                        _tmpBookOriginalYear, _tmpBookAnnotation, _tmpBookLanguage, _tmpBookCover, _tmpBookLabels,
                        _tmpBookExternalLinks, _tmpBookInWishlist, _tmpBookIsAvailable, _tmpBookUnavailabilityReason,
                        _tmpBookAccessRestrictions, _tmpBookAccessRestrictionsV2, _tmpBookPaperPages,
                        _tmpBookQuotesCount, _tmpBookReadersCount, _tmpBookImpressionsCount, _tmpBookBookshelvesCount,
                        _tmpBookVariantsCount, _tmpBookCardUuid, _tmpBookFromBookshelfUuid, _tmpBookSeries,
                        _tmpBookSourceType, _tmpBookSerialState, _tmpBookEpisodePosition, _tmpBookEpisodesCount,
                        _tmpBookParentUuid, _tmpBookPublicationDate, _tmpAgeRestriction, _tmpDocumentUuid,
                        _tmpSyncedBookUuid, _tmpBookSynthesisIsAvailable, _tmpEditorAnnotation, _tmpIsRecapAvailable,
                        _tmpTags);
            } else {
                // Null covers both a card uuid that no book uses and a card that exists only in
                // LibraryCards.
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends BookEntity> books) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                db.beginTransaction();
                List<Long> _result;
                try {
                    // The list is captured when the Single is created but read only at
                    // subscription, so changes made to it in between are what get inserted.
                    _result = insertAdapter.insertAndReturnIdsList(books);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // The result is returned after endTransaction has committed, so the emitted ids
                // refer to committed rows.
                return _result;
            }
        });
    }

    @Override
    public List<BookUuidConflict> getUuidConflicts(List<String> initUuids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        // IFNULL falls back to book_uuid, so a row with uuid "B" and no initial uuid reports
        // init_uuid "B". The LEFT JOIN keeps books that have no matching card, leaving both card
        // columns NULL for them.
        _stringBuilder.append("            SELECT Books.book_uuid as uuid, IFNULL(Books.book_init_uuid, Books.book_uuid) as init_uuid, LibraryCards.library_card_state as card_state, LibraryCards.library_card_accessed_at as card_accessed_at ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM Books ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            LEFT JOIN LibraryCards ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ON Books.book_card_uuid = LibraryCards.library_card_uuid ");
        _stringBuilder.append("\n");
        // Filters on the init_uuid alias defined in the SELECT list, so the fallback above also
        // applies to matching; SQLite allows an output alias here.
        _stringBuilder.append("            WHERE init_uuid in (");
        final int _inputSize = initUuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Only the init uuid list has placeholders, so the query holds exactly initUuids.size()
        // arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").append("\n").append("        ").toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : initUuids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Assertion placed after binding and before the query runs.
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<BookUuidConflict> _result;
        try {
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are read by position, 0 to 3, in the order of the SELECT list;
                // reordering the select list requires changing these indexes.
                final String _tmpUuid = _cursor.getString(0);
                // init_uuid is read without an isNull check because IFNULL substitutes book_uuid
                // for a NULL initial uuid.
                final String _tmpInitUuid = _cursor.getString(1);
                // A book without a library card has neither card column set.
                CardOfConflict _tmpCard;
                if (_cursor.isNull(2) && _cursor.isNull(3)) {
                    _tmpCard = null;
                } else {
                    final String _tmpCardState = _cursor.getString(2);
                    // A card with a state but no access time still yields a CardOfConflict,
                    // holding a null time.
                    final Long _tmpCardAccessedAt = _cursor.isNull(3) ? null : Long.valueOf(_cursor.getLong(3));
                    _tmpCard = new CardOfConflict(_tmpCardState, _tmpCardAccessedAt);
                }
                // Each matching book yields one BookUuidConflict, so a book and its renamed copy
                // sharing an initial uuid appear as separate entries with the same init uuid.
                _result.add(new BookUuidConflict(_tmpUuid, _tmpInitUuid, _tmpCard));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public List<BookEntity> getBooksByCardStates(List<String> states) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("            Books.*");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("            Books");
        _stringBuilder.append("\n");
        _stringBuilder.append("        JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("            LibraryCards ON book_card_uuid = library_card_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE");
        _stringBuilder.append("\n");
        _stringBuilder.append("            library_card_state IN (");
        // The number of states fixes the placeholder count; for ["reading", "finished"] the SQL
        // ends IN (?,?) and the two states bind at 1 and 2.
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").append("\n").append("    ").toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : states) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Assertion placed after binding and before the query runs, as in the other dynamic
        // queries.
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<BookEntity> _result;
        try {
            final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_uuid");
            final int _cursorIndexOfBookInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_init_uuid");
            final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
            final int _cursorIndexOfBookOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_owner_catalog_title");
            final int _cursorIndexOfBookPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publishers");
            final int _cursorIndexOfBookAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "book_authors");
            final int _cursorIndexOfBookTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_translators");
            final int _cursorIndexOfBookIllustrators = CursorUtil.getColumnIndexOrThrow(_cursor, "book_illustrators");
            final int _cursorIndexOfBookOriginalYear = CursorUtil.getColumnIndexOrThrow(_cursor, "book_original_year");
            final int _cursorIndexOfBookAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "book_annotation");
            final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_language");
            final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
            final int _cursorIndexOfBookLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "book_labels");
            final int _cursorIndexOfBookExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "book_external_links");
            final int _cursorIndexOfBookInWishlist = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_wishlist");
            final int _cursorIndexOfBookIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_is_available");
            final int _cursorIndexOfBookUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "book_unavailability_reason");
            final int _cursorIndexOfBookAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions");
            final int _cursorIndexOfBookAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "book_access_restrictions_v2");
            final int _cursorIndexOfBookPaperPages = CursorUtil.getColumnIndexOrThrow(_cursor, "book_paper_pages");
            final int _cursorIndexOfBookQuotesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_quotes_count");
            final int _cursorIndexOfBookReadersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_readers_count");
            final int _cursorIndexOfBookImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_impressions_count");
            final int _cursorIndexOfBookBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_bookshelves_count");
            final int _cursorIndexOfBookVariantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_variants_count");
            final int _cursorIndexOfBookLibraryCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
            final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
            final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
            final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
            final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
            final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
            final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
            final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
            final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfBookDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
            final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
            final int _cursorIndexOfBookSynthesisIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // Rows are mapped in cursor order; the SQL has no ORDER BY, so the order of books is
            // not fixed.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                final String _tmpBookInitUuid = _cursor.isNull(_cursorIndexOfBookInitUuid) ? null : _cursor.getString(_cursorIndexOfBookInitUuid);
                final String _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
                final String _tmpBookOwnerCatalogTitle = _cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle) ? null : _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
                final String _tmpBookPublishers = _cursor.isNull(_cursorIndexOfBookPublishers) ? null : _cursor.getString(_cursorIndexOfBookPublishers);
                final String _tmpBookAuthors = _cursor.isNull(_cursorIndexOfBookAuthors) ? null : _cursor.getString(_cursorIndexOfBookAuthors);
                final String _tmpBookTranslators = _cursor.isNull(_cursorIndexOfBookTranslators) ? null : _cursor.getString(_cursorIndexOfBookTranslators);
                final String _tmpBookIllustrators = _cursor.isNull(_cursorIndexOfBookIllustrators) ? null : _cursor.getString(_cursorIndexOfBookIllustrators);
                final Integer _tmpBookOriginalYear = _cursor.isNull(_cursorIndexOfBookOriginalYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookOriginalYear));
                final String _tmpBookAnnotation = _cursor.isNull(_cursorIndexOfBookAnnotation) ? null : _cursor.getString(_cursorIndexOfBookAnnotation);
                final String _tmpBookLanguage = _cursor.isNull(_cursorIndexOfBookLanguage) ? null : _cursor.getString(_cursorIndexOfBookLanguage);
                final String _tmpBookCover = _cursor.getString(_cursorIndexOfBookCover);
                final String _tmpBookLabels = _cursor.getString(_cursorIndexOfBookLabels);
                final String _tmpBookExternalLinks = _cursor.isNull(_cursorIndexOfBookExternalLinks) ? null : _cursor.getString(_cursorIndexOfBookExternalLinks);
                final Integer _tmpInWishlistValue = _cursor.isNull(_cursorIndexOfBookInWishlist) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookInWishlist));
                final Boolean _tmpBookInWishlist = _tmpInWishlistValue == null ? null : Boolean.valueOf(_tmpInWishlistValue.intValue() != 0);
                final Integer _tmpIsAvailableValue = _cursor.isNull(_cursorIndexOfBookIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookIsAvailable));
                final Boolean _tmpBookIsAvailable = _tmpIsAvailableValue == null ? null : Boolean.valueOf(_tmpIsAvailableValue.intValue() != 0);
                final String _tmpBookUnavailabilityReason = _cursor.isNull(_cursorIndexOfBookUnavailabilityReason) ? null : _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
                final String _tmpBookAccessRestrictions = _cursor.isNull(_cursorIndexOfBookAccessRestrictions) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictions);
                final String _tmpBookAccessRestrictionsV2 = _cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2) ? null : _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
                final Integer _tmpBookPaperPages = _cursor.isNull(_cursorIndexOfBookPaperPages) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookPaperPages));
                final Integer _tmpBookQuotesCount = _cursor.isNull(_cursorIndexOfBookQuotesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookQuotesCount));
                final Integer _tmpBookReadersCount = _cursor.isNull(_cursorIndexOfBookReadersCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookReadersCount));
                final Integer _tmpBookImpressionsCount = _cursor.isNull(_cursorIndexOfBookImpressionsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookImpressionsCount));
                final Integer _tmpBookBookshelvesCount = _cursor.isNull(_cursorIndexOfBookBookshelvesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookBookshelvesCount));
                final Integer _tmpBookVariantsCount = _cursor.isNull(_cursorIndexOfBookVariantsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookVariantsCount));
                final String _tmpBookCardUuid = _cursor.isNull(_cursorIndexOfBookLibraryCardUuid) ? null : _cursor.getString(_cursorIndexOfBookLibraryCardUuid);
                final String _tmpBookFromBookshelfUuid = _cursor.isNull(_cursorIndexOfBookFromBookshelfUuid) ? null : _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
                final String _tmpBookSeries = _cursor.isNull(_cursorIndexOfBookSeries) ? null : _cursor.getString(_cursorIndexOfBookSeries);
                final String _tmpBookSourceType = _cursor.isNull(_cursorIndexOfBookSourceType) ? null : _cursor.getString(_cursorIndexOfBookSourceType);
                final String _tmpBookSerialState = _cursor.isNull(_cursorIndexOfBookSerialState) ? null : _cursor.getString(_cursorIndexOfBookSerialState);
                final Integer _tmpBookEpisodePosition = _cursor.isNull(_cursorIndexOfBookEpisodePosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodePosition));
                final Integer _tmpBookEpisodesCount = _cursor.isNull(_cursorIndexOfBookEpisodesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookEpisodesCount));
                final String _tmpBookParentUuid = _cursor.isNull(_cursorIndexOfBookParentUuid) ? null : _cursor.getString(_cursorIndexOfBookParentUuid);
                final Long _tmpBookPublicationDate = _cursor.isNull(_cursorIndexOfBookPublicationDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfBookPublicationDate));
                final String _tmpAgeRestriction = _cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction);
                final String _tmpDocumentUuid = _cursor.isNull(_cursorIndexOfBookDocumentUuid) ? null : _cursor.getString(_cursorIndexOfBookDocumentUuid);
                final String _tmpSyncedBookUuid = _cursor.isNull(_cursorIndexOfSyncedBookUuid) ? null : _cursor.getString(_cursorIndexOfSyncedBookUuid);
                final Integer _tmpSynthesisValue = _cursor.isNull(_cursorIndexOfBookSynthesisIsAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookSynthesisIsAvailable));
                final Boolean _tmpBookSynthesisIsAvailable = _tmpSynthesisValue == null ? null : Boolean.valueOf(_tmpSynthesisValue.intValue() != 0);
                final String _tmpEditorAnnotation = _cursor.isNull(_cursorIndexOfEditorAnnotation) ? null : _cursor.getString(_cursorIndexOfEditorAnnotation);
                final Integer _tmpRecapValue = _cursor.isNull(_cursorIndexOfIsRecapAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRecapAvailable));
                final Boolean _tmpIsRecapAvailable = _tmpRecapValue == null ? null : Boolean.valueOf(_tmpRecapValue.intValue() != 0);
                final String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                // Same argument order as the other readers; each row produces a new BookEntity
                // added to the result.
                _result.add(new BookEntity(_tmpBookUuid, _tmpBookInitUuid, _tmpBookTitle, _tmpBookOwnerCatalogTitle,
                        _tmpBookPublishers, _tmpBookAuthors, _tmpBookTranslators, _tmpBookIllustrators,
                        _tmpBookOriginalYear, _tmpBookAnnotation, _tmpBookLanguage, _tmpBookCover, _tmpBookLabels,
                        _tmpBookExternalLinks, _tmpBookInWishlist, _tmpBookIsAvailable, _tmpBookUnavailabilityReason,
                        _tmpBookAccessRestrictions, _tmpBookAccessRestrictionsV2, _tmpBookPaperPages,
                        _tmpBookQuotesCount, _tmpBookReadersCount, _tmpBookImpressionsCount, _tmpBookBookshelvesCount,
                        _tmpBookVariantsCount, _tmpBookCardUuid, _tmpBookFromBookshelfUuid, _tmpBookSeries,
                        _tmpBookSourceType, _tmpBookSerialState, _tmpBookEpisodePosition, _tmpBookEpisodesCount,
                        _tmpBookParentUuid, _tmpBookPublicationDate, _tmpAgeRestriction, _tmpDocumentUuid,
                        _tmpSyncedBookUuid, _tmpBookSynthesisIsAvailable, _tmpEditorAnnotation, _tmpIsRecapAvailable,
                        _tmpTags));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public Object deleteAllAsync(final List<? extends BookEntity> books, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    // The removed-row count from handleMultiple is not passed on; callers learn
                    // only whether the call threw.
                    deleteAdapter.handleMultiple(books);
                    db.setTransactionSuccessful();
                    // Unit.INSTANCE is the single Unit value expected by a Kotlin caller of a
                    // function with no result.
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public List<ConflictUuid> getDuplicateInitUuids() {
        // HAVING runs after grouping, so the count > 1 filter drops single-book groups only after
        // COUNT has been computed per init_uuid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT IFNULL(book_init_uuid, book_uuid) as init_uuid, COUNT(*) AS count \n            FROM Books \n            GROUP BY init_uuid \n            HAVING count > 1\n        ", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        List<ConflictUuid> _result;
        try {
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // init_uuid is read without an isNull check because IFNULL replaces a NULL initial
                // uuid with the book's own uuid.
                final String _tmpInitUuid = _cursor.getString(0);
                // The count is at least 2 for every row here because of the HAVING clause.
                final int _tmpCount = _cursor.getInt(1);
                _result.add(new ConflictUuid(_tmpInitUuid, _tmpCount));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
