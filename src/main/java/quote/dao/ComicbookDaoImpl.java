/*
 * Maps ComicbookEntity objects to and from the Comicbooks table and answers the uuid queries used
 * when rows are reconciled. The constructor prepares six statement adapters on one shared
 * database. Each write method wraps an adapter call in begin, mark-successful and end steps, so a
 * throw partway through commits nothing. The one-shot read methods take a pooled query, bind it,
 * copy the cursor into result objects, and close and release both in finally. The Rx, Flow and
 * suspend variants do the same work later, on subscription or on Room's executor, and the two
 * observers re-run their count whenever a watched table changes; many interface methods only
 * forward to these helpers.
 */
package quote.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sync6.CardOfConflict;
import app.sync6.ComicBookMigration;
import app.sync6.ComicBookUuidConflict;
import app.sync6.ConflictUuid;

import com.lanvivan.core.data.local.entity.table.ComicbookEntity;
import com.lanvivan.core.data.local.entity.table.ComicbookUuids;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the Comicbooks table. Every writer binds columns by position, so the column lists
 * in the SQL, the bind indices and the cursor readers must stay in step; adding a column means
 * touching all three.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ComicbookDaoImpl extends MigrationDao {
  // Shared by every adapter and every method here. All transactions are opened on it, and a call
  // made while the caller already holds a transaction nests inside that outer one, whose outcome
  // decides the commit.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE. A row whose comicbook_uuid already exists is replaced in full,
  // so fields left null on the entity overwrite stored values with NULL.
  private final EntityInsertionAdapter __insertAdapterOfComicbookEntity;

  // Writes with INSERT OR IGNORE. When comicbook_uuid already exists the stored row is kept and
  // the new entity is dropped.
  private final EntityInsertionAdapter __insertAdapterOfComicbookEntity_1;

  // Deletes by comicbook_uuid only. No other field of the entity affects which row goes.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfComicbookEntity;

  // Rewrites every column of the row matched by comicbook_uuid. OR ABORT makes a constraint clash
  // fail the statement instead of replacing another row.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfComicbookEntity;

  // Rewrites only the uuid pair of a row, keyed by its own uuid.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfComicbookUuids;

  // Single reusable statement that renames a row's uuid; used only by updateUuid.
  private final SharedSQLiteStatement __updateAdapterOfComicbookEntity_1;

  // Builds all adapters up front. Each adapter calls createQuery only when it first needs a
  // compiled statement, so an SQL error in any of them surfaces on first use rather than during
  // construction.
  public ComicbookDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // REPLACE insert adapter. Room takes the SQL from createQuery, calls bind once per entity on
    // the same compiled statement, and executes it after each bind.
    this.__insertAdapterOfComicbookEntity = new EntityInsertionAdapter<ComicbookEntity>(__db) {
      @Override
      protected String createQuery() {
        // 29 columns and 29 placeholders. Placeholder N takes bind index N below, so reordering
        // either side silently shifts data into the wrong columns.
        return "INSERT OR REPLACE INTO `Comicbooks` (`comicbook_uuid`,`comicbook_init_uuid`,`comicbook_title`,`comicbook_owner_catalog_title`,`comicbook_authors`,`comicbook_publishers`,`comicbook_translators`,`comicbook_illustrators`,`comicbook_original_year`,`comicbook_series`,`comicbook_annotation`,`comicbook_language`,`comicbook_cover`,`comicbook_byte_size`,`comicbook_labels`,`comicbook_is_available`,`comicbook_unavailability_reason`,`comicbook_access_restrictions`,`comicbook_access_restrictions_v2`,`comicbook_pages_count`,`comicbook_readers_count`,`comicbook_bookshelves_count`,`comicbook_card_uuid`,`comicbook_from_bookshelf_uuid`,`comicbook_impressions_count`,`comicbook_external_links`,`age_restriction`,`editor_annotation`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Room's hook for filling the statement, forwarded unchanged. Bindings are not cleared
      // between entities of one batch, so every one of the 29 indices must be bound on each call,
      // or a value from the previous entity would be written again.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        bindEntity(statement, entity);
      }

      // Binds one value per placeholder in column-list order: text through bindString, whole
      // numbers through bindLong, and the nullable Boolean through a 1, 0 or NULL integer.
      protected void bindEntity(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        // uuid, title (3), cover (13) and labels (15) are bound with no null branch, so the entity
        // is expected to always carry them.
        statement.bindString(1, entity.getUuid());
        // Each nullable field is tested first because bindString rejects null and a null Integer
        // passed to bindLong would fail on unboxing; bindNull stores SQL NULL instead. The same
        // test-then-bind pattern runs through index 29.
        if (entity.getCatalogUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCatalogUuid());
        }
        // A null title throws from bindString before SQLite runs, so the whole insert (and, in a
        // batch, the whole transaction) fails.
        statement.bindString(3, entity.getTitle());
        if (entity.getOwnerCatalogTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwnerCatalogTitle());
        }
        if (entity.getAuthors() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAuthors());
        }
        if (entity.getPublishers() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPublishers());
        }
        if (entity.getTranslators() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTranslators());
        }
        if (entity.getIllustrators() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIllustrators());
        }
        // A present year is unboxed and widened to long. SQLite stores it as INTEGER either way,
        // and getByUuid reads it back with getInt.
        if (entity.getOriginalYear() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOriginalYear());
        }
        if (entity.getSeries() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSeries());
        }
        if (entity.getAnnotation() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAnnotation());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLanguage());
        }
        // The cover is stored as the serialized string the entity provides. The readers hand the
        // stored string back to the entity constructor unchanged.
        statement.bindString(13, entity.getSerializedCover());
        if (entity.getByteSize() == null) {
          statement.bindNull(14);
        } else {
          // Bound as a full long, so byte sizes beyond the int range keep their value in the
          // column.
          statement.bindLong(14, entity.getByteSize());
        }
        statement.bindString(15, entity.getLabels());
        // The nullable Boolean is stored three ways: true as 1, false as 0, and null as SQL NULL.
        // This keeps "unknown" apart from "unavailable".
        final Integer _tmp;
        if (entity.isAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isAvailable() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          // Receives the Integer 1 or 0 unboxed. Together with the null branch above, the column
          // holds exactly one of 1, 0 or NULL after this adapter writes.
          statement.bindLong(16, _tmp);
        }
        // From here on the position alone decides the column, whatever the getter is called. For
        // example, getCardUuid at 17 lands in comicbook_unavailability_reason, and getDescription
        // at 18 in comicbook_access_restrictions.
        if (entity.getCardUuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCardUuid());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDescription());
        }
        if (entity.getPublishedDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPublishedDate());
        }
        if (entity.getPagesCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getPagesCount());
        }
        if (entity.getReadersCount() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getReadersCount());
        }
        if (entity.getBookshelvesCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getBookshelvesCount());
        }
        if (entity.getComicCardUuid() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getComicCardUuid());
        }
        if (entity.getFromBookshelfUuid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getFromBookshelfUuid());
        }
        if (entity.getReadProgress() == null) {
          statement.bindNull(25);
        } else {
          // getReadProgress fills position 25, which is comicbook_impressions_count in the column
          // list, and is read back from that column as an int.
          statement.bindLong(25, entity.getReadProgress());
        }
        if (entity.getEditorNotes() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEditorNotes());
        }
        if (entity.getCoverSource() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCoverSource());
        }
        if (entity.getEditorAnnotation() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getEditorAnnotation());
        }
        if (entity.getTags() == null) {
          statement.bindNull(29);
        } else {
          // Index 29 is the last placeholder. Adding a column means a new index 30 here and in the
          // IGNORE adapter, and it moves the UPDATE adapter's key from index 30 to 31.
          statement.bindString(29, entity.getTags());
        }
      }
    };
    // IGNORE insert adapter behind the insertIfAbsent, insertIfAbsentAsync and saveIfAbsent paths.
    // Room drives it exactly as it drives the REPLACE adapter.
    this.__insertAdapterOfComicbookEntity_1 = new EntityInsertionAdapter<ComicbookEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same column order and binding as the REPLACE adapter. Only the conflict clause differs,
        // so both must change together.
        return "INSERT OR IGNORE INTO `Comicbooks` (`comicbook_uuid`,`comicbook_init_uuid`,`comicbook_title`,`comicbook_owner_catalog_title`,`comicbook_authors`,`comicbook_publishers`,`comicbook_translators`,`comicbook_illustrators`,`comicbook_original_year`,`comicbook_series`,`comicbook_annotation`,`comicbook_language`,`comicbook_cover`,`comicbook_byte_size`,`comicbook_labels`,`comicbook_is_available`,`comicbook_unavailability_reason`,`comicbook_access_restrictions`,`comicbook_access_restrictions_v2`,`comicbook_pages_count`,`comicbook_readers_count`,`comicbook_bookshelves_count`,`comicbook_card_uuid`,`comicbook_from_bookshelf_uuid`,`comicbook_impressions_count`,`comicbook_external_links`,`age_restriction`,`editor_annotation`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same forwarding as the REPLACE adapter. The statement is reused across the entities of one
      // call, so all 29 indices are rebound each time.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        // Binding is identical to the REPLACE adapter; keep the two in sync.
        statement.bindString(1, entity.getUuid());
        if (entity.getCatalogUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCatalogUuid());
        }
        // The throw on a null title comes from the Java binding before SQLite runs, so IGNORE does
        // not turn it into a skipped row. Only constraint conflicts inside SQLite are ignored.
        statement.bindString(3, entity.getTitle());
        if (entity.getOwnerCatalogTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwnerCatalogTitle());
        }
        if (entity.getAuthors() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAuthors());
        }
        if (entity.getPublishers() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPublishers());
        }
        if (entity.getTranslators() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTranslators());
        }
        if (entity.getIllustrators() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIllustrators());
        }
        if (entity.getOriginalYear() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOriginalYear());
        }
        if (entity.getSeries() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSeries());
        }
        if (entity.getAnnotation() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAnnotation());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLanguage());
        }
        statement.bindString(13, entity.getSerializedCover());
        if (entity.getByteSize() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getByteSize());
        }
        statement.bindString(15, entity.getLabels());
        final Integer _tmp;
        if (entity.isAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isAvailable() ? 1 : 0;
        }
        // Same null-aware Boolean encoding as the REPLACE adapter, so a row written by either
        // adapter reads back identically.
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        if (entity.getCardUuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCardUuid());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDescription());
        }
        if (entity.getPublishedDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPublishedDate());
        }
        if (entity.getPagesCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getPagesCount());
        }
        if (entity.getReadersCount() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getReadersCount());
        }
        if (entity.getBookshelvesCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getBookshelvesCount());
        }
        if (entity.getComicCardUuid() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getComicCardUuid());
        }
        if (entity.getFromBookshelfUuid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getFromBookshelfUuid());
        }
        if (entity.getReadProgress() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getReadProgress());
        }
        if (entity.getEditorNotes() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEditorNotes());
        }
        if (entity.getCoverSource() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCoverSource());
        }
        if (entity.getEditorAnnotation() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getEditorAnnotation());
        }
        if (entity.getTags() == null) {
          statement.bindNull(29);
        } else {
          // The last bound index is again 29. The IGNORE and REPLACE SQL must list the same 29
          // columns in the same order for these indices to line up.
          statement.bindString(29, entity.getTags());
        }
      }
    };
    // Delete adapter used by deleteAll, deleteComicbook and deleteAllAsync. Each of them drops the
    // affected-row count it returns.
    this.__deleteAdapterOfComicbookEntity = new EntityDeletionOrUpdateAdapter<ComicbookEntity>(__db) {
      @Override
      protected String createQuery() {
        // One placeholder, filled from the entity's uuid.
        return "DELETE FROM `Comicbooks` WHERE `comicbook_uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        // Only index 1 is bound. A null uuid throws in bindString before any row is touched.
        statement.bindString(1, entity.getUuid());
      }
    };
    // Full-row update keyed by uuid. It matches rows and never inserts, and its per-entity count
    // from executeUpdateDelete is 1 when the uuid matched and 0 otherwise.
    this.__updateAdapterOfComicbookEntity = new EntityDeletionOrUpdateAdapter<ComicbookEntity>(__db) {
      @Override
      protected String createQuery() {
        // 30 placeholders: 29 for the new values plus the WHERE key. Index 30 gets the same uuid
        // as index 1, so this adapter never changes a row's uuid.
        return "UPDATE OR ABORT `Comicbooks` SET `comicbook_uuid` = ?,`comicbook_init_uuid` = ?,`comicbook_title` = ?,`comicbook_owner_catalog_title` = ?,`comicbook_authors` = ?,`comicbook_publishers` = ?,`comicbook_translators` = ?,`comicbook_illustrators` = ?,`comicbook_original_year` = ?,`comicbook_series` = ?,`comicbook_annotation` = ?,`comicbook_language` = ?,`comicbook_cover` = ?,`comicbook_byte_size` = ?,`comicbook_labels` = ?,`comicbook_is_available` = ?,`comicbook_unavailability_reason` = ?,`comicbook_access_restrictions` = ?,`comicbook_access_restrictions_v2` = ?,`comicbook_pages_count` = ?,`comicbook_readers_count` = ?,`comicbook_bookshelves_count` = ?,`comicbook_card_uuid` = ?,`comicbook_from_bookshelf_uuid` = ?,`comicbook_impressions_count` = ?,`comicbook_external_links` = ?,`age_restriction` = ?,`editor_annotation` = ?,`tags` = ? WHERE `comicbook_uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(final SupportSQLiteStatement statement,
          final ComicbookEntity entity) {
        statement.bindString(1, entity.getUuid());
        if (entity.getCatalogUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCatalogUuid());
        }
        // Title, cover and labels again have no null branch, so a null in any of them throws
        // before the UPDATE runs.
        statement.bindString(3, entity.getTitle());
        if (entity.getOwnerCatalogTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwnerCatalogTitle());
        }
        if (entity.getAuthors() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAuthors());
        }
        if (entity.getPublishers() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPublishers());
        }
        if (entity.getTranslators() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTranslators());
        }
        if (entity.getIllustrators() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIllustrators());
        }
        if (entity.getOriginalYear() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOriginalYear());
        }
        if (entity.getSeries() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSeries());
        }
        if (entity.getAnnotation() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAnnotation());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLanguage());
        }
        statement.bindString(13, entity.getSerializedCover());
        if (entity.getByteSize() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getByteSize());
        }
        statement.bindString(15, entity.getLabels());
        final Integer _tmp;
        if (entity.isAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isAvailable() ? 1 : 0;
        }
        // The same 1, 0 or NULL encoding as the inserts, so an updated row reads back just like an
        // inserted one.
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        if (entity.getCardUuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCardUuid());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDescription());
        }
        if (entity.getPublishedDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPublishedDate());
        }
        if (entity.getPagesCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getPagesCount());
        }
        if (entity.getReadersCount() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getReadersCount());
        }
        if (entity.getBookshelvesCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getBookshelvesCount());
        }
        if (entity.getComicCardUuid() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getComicCardUuid());
        }
        if (entity.getFromBookshelfUuid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getFromBookshelfUuid());
        }
        if (entity.getReadProgress() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getReadProgress());
        }
        if (entity.getEditorNotes() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEditorNotes());
        }
        if (entity.getCoverSource() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCoverSource());
        }
        if (entity.getEditorAnnotation() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getEditorAnnotation());
        }
        if (entity.getTags() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTags());
        }
        // The key comes from the entity itself, so an entity whose uuid matches no row updates
        // nothing.
        statement.bindString(30, entity.getUuid());
      }
    };
    // Uuid-pair update adapter. deleteByIds runs it once for each ComicbookUuids item.
    this.__updateAdapterOfComicbookUuids = new EntityDeletionOrUpdateAdapter<ComicbookUuids>(__db) {
      @Override
      protected String createQuery() {
        // Three placeholders: new uuid, new init uuid, and the key to match.
        return "UPDATE OR ABORT `Comicbooks` SET `comicbook_uuid` = ?,`comicbook_init_uuid` = ? WHERE `comicbook_uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ComicbookUuids entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(final SupportSQLiteStatement statement,
          final ComicbookUuids entity) {
        // The own uuid is both the new value and the row key.
        statement.bindString(1, entity.getOwnUuid());
        // initUuid is bound with no null branch, so callers must supply it.
        statement.bindString(2, entity.getInitUuid());
        // Indices 1 and 3 both carry the own uuid, so the SET on comicbook_uuid writes the value
        // the row already has and only comicbook_init_uuid changes. For own uuid B and init A, row
        // B keeps uuid B and gets init A.
        statement.bindString(3, entity.getOwnUuid());
      }
    };
    // Shared rename statement. acquire hands out one cached compiled statement when it is free,
    // and each acquire needs a matching release, which updateUuid does in its outer finally.
    this.__updateAdapterOfComicbookEntity_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Plain rename of the key column. Any table referring to the old uuid is not touched here.
        return "UPDATE Comicbooks SET comicbook_uuid = ? WHERE comicbook_uuid = ?";
      }
    };
  }

  // No type converters are needed; every column maps to a String, number or Boolean.
  public static List getRequiredConverters() {
    // Returns the shared immutable empty list as a raw List; adding to it throws
    // UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }

  // Writes the whole list through the REPLACE adapter. The returned ids follow the input order,
  // one per item.
  @Override
  public List<Long> insertOrReplaceAll(final List<? extends ComicbookEntity> items) {
    // Room's guard for blocking work. It throws IllegalStateException when this runs on a
    // coroutine context that inherited a suspending transaction without holding it. The other
    // blocking methods start with the same check.
    this.__db.assertNotSuspendingTransaction();
    // All inserts share one transaction, so a failure on item k discards items 1 to k-1 as well.
    this.__db.beginTransaction();
    try {
      // Each entity is bound into the same REPLACE statement and executed in turn. Each id in the
      // returned list is the row id SQLite reports for that insert.
      final List<Long> _result = this.__insertAdapterOfComicbookEntity.insertAndReturnIdsList(items);
      // Reached only if every insert returned. Without this call, endTransaction rolls back
      // everything written above.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits or rolls back and frees the transaction even when an insert throws.
      this.__db.endTransaction();
    }
  }

  // Deletes each item by uuid. An item with no matching row is skipped without error.
  @Override
  public void deleteAll(final List<? extends ComicbookEntity> items) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Runs one DELETE per item through the shared adapter. The summed row count it returns is
      // dropped, so callers cannot tell how many rows went. An empty list runs no statement and
      // commits an empty transaction.
      this.__deleteAdapterOfComicbookEntity.handleMultiple(items);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Completable saveIfAbsent(final ComicbookEntity entity) {
    // The returned Completable writes nothing until subscribed. When subscribed, the IGNORE clause
    // keeps any row that already has this uuid and leaves it untouched.
    return insertIgnoreCompletableEntity(entity);
  }

  // Delegates to the REPLACE single-row path.
  @Override
  public long insert(final ComicbookEntity entity) {
    // Returns the row id from the REPLACE insert. An existing row with the same uuid is replaced
    // rather than reported as a conflict.
    return upsertAndGetId(entity);
  }

  // Returns null when no row has this uuid. Only the first row is read, which is the only one
  // possible since uuid is the key.
  @Override
  public ComicbookEntity getByUuid(final String uuid) {
    // Exact match on the key column. The uuid is bound as an argument, not spliced into the SQL,
    // so quote characters in it need no escaping.
    final String _sql = "SELECT * FROM Comicbooks WHERE comicbook_uuid = ?";
    // Takes a statement from Room's shared pool, sized for one argument. It goes back to the pool
    // through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    this.__db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column indices are looked up by name, so the SELECT * column order does not matter here.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_uuid");
      final int _cursorIndexOfInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_init_uuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_title");
      final int _cursorIndexOfOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_owner_catalog_title");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_authors");
      final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_publishers");
      final int _cursorIndexOfTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_translators");
      final int _cursorIndexOfIllustrators = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_illustrators");
      final int _cursorIndexOfOriginalYear = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_original_year");
      final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_series");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_annotation");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_language");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_cover");
      final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_byte_size");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_labels");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_is_available");
      final int _cursorIndexOfUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_unavailability_reason");
      final int _cursorIndexOfAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_access_restrictions");
      final int _cursorIndexOfAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_access_restrictions_v2");
      final int _cursorIndexOfPagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_pages_count");
      final int _cursorIndexOfReadersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_readers_count");
      final int _cursorIndexOfBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_bookshelves_count");
      final int _cursorIndexOfComicCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_card_uuid");
      final int _cursorIndexOfComicCardFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_from_bookshelf_uuid");
      final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_impressions_count");
      final int _cursorIndexOfExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_external_links");
      final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
      final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so
      // renaming any of these 29 columns fails here before a row is read.
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final ComicbookEntity _result;
      // An empty cursor yields null, not an empty entity.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        // uuid, title, cover and labels are read without isNull checks, matching the writers that
        // always bind them. A NULL stored there would come back as a Java null from getString.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInitUuid;
        // Nullable columns check isNull first so that NULL maps to a Java null. For numeric
        // columns getInt would otherwise turn NULL into 0.
        if (_cursor.isNull(_cursorIndexOfInitUuid)) {
          _tmpInitUuid = null;
        } else {
          _tmpInitUuid = _cursor.getString(_cursorIndexOfInitUuid);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpOwnerCatalogTitle;
        if (_cursor.isNull(_cursorIndexOfOwnerCatalogTitle)) {
          _tmpOwnerCatalogTitle = null;
        } else {
          _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfOwnerCatalogTitle);
        }
        final String _tmpAuthors;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmpAuthors = null;
        } else {
          _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
        }
        final String _tmpPublishers;
        if (_cursor.isNull(_cursorIndexOfPublishers)) {
          _tmpPublishers = null;
        } else {
          _tmpPublishers = _cursor.getString(_cursorIndexOfPublishers);
        }
        final String _tmpTranslators;
        if (_cursor.isNull(_cursorIndexOfTranslators)) {
          _tmpTranslators = null;
        } else {
          _tmpTranslators = _cursor.getString(_cursorIndexOfTranslators);
        }
        final String _tmpIllustrators;
        if (_cursor.isNull(_cursorIndexOfIllustrators)) {
          _tmpIllustrators = null;
        } else {
          _tmpIllustrators = _cursor.getString(_cursorIndexOfIllustrators);
        }
        final Integer _tmpOriginalYear;
        if (_cursor.isNull(_cursorIndexOfOriginalYear)) {
          _tmpOriginalYear = null;
        } else {
          // Year and the count columns are read as int, while byte size further down is read as
          // long. A stored value past the int range would not survive being read into these
          // fields.
          _tmpOriginalYear = _cursor.getInt(_cursorIndexOfOriginalYear);
        }
        final String _tmpSeries;
        if (_cursor.isNull(_cursorIndexOfSeries)) {
          _tmpSeries = null;
        } else {
          _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        final Long _tmpByteSize;
        if (_cursor.isNull(_cursorIndexOfByteSize)) {
          _tmpByteSize = null;
        } else {
          _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
        }
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final Boolean _tmpIsAvailable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
          _tmp = null;
        } else {
          // Read as a plain int first; the next step turns it into a Boolean.
          _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        }
        if (_tmp == null) {
          _tmpIsAvailable = null;
        } else {
          // Any non-zero value reads back as true, e.g. a stored 2 becomes true. NULL stays null.
          _tmpIsAvailable = _tmp != 0;
        }
        final String _tmpUnavailabilityReason;
        if (_cursor.isNull(_cursorIndexOfUnavailabilityReason)) {
          _tmpUnavailabilityReason = null;
        } else {
          // This column is the one the writers fill from getCardUuid at position 17. Here it goes
          // into the unavailability-reason slot of the constructor.
          _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfUnavailabilityReason);
        }
        final String _tmpAccessRestrictions;
        if (_cursor.isNull(_cursorIndexOfAccessRestrictions)) {
          _tmpAccessRestrictions = null;
        } else {
          _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfAccessRestrictions);
        }
        final String _tmpAccessRestrictionsV2;
        if (_cursor.isNull(_cursorIndexOfAccessRestrictionsV2)) {
          _tmpAccessRestrictionsV2 = null;
        } else {
          _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfAccessRestrictionsV2);
        }
        final Integer _tmpPagesCount;
        if (_cursor.isNull(_cursorIndexOfPagesCount)) {
          _tmpPagesCount = null;
        } else {
          _tmpPagesCount = _cursor.getInt(_cursorIndexOfPagesCount);
        }
        final Integer _tmpReadersCount;
        if (_cursor.isNull(_cursorIndexOfReadersCount)) {
          _tmpReadersCount = null;
        } else {
          _tmpReadersCount = _cursor.getInt(_cursorIndexOfReadersCount);
        }
        final Integer _tmpBookshelvesCount;
        if (_cursor.isNull(_cursorIndexOfBookshelvesCount)) {
          _tmpBookshelvesCount = null;
        } else {
          _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookshelvesCount);
        }
        final String _tmpComicCardUuid;
        if (_cursor.isNull(_cursorIndexOfComicCardUuid)) {
          _tmpComicCardUuid = null;
        } else {
          _tmpComicCardUuid = _cursor.getString(_cursorIndexOfComicCardUuid);
        }
        final String _tmpComicCardFromBookshelfUuid;
        if (_cursor.isNull(_cursorIndexOfComicCardFromBookshelfUuid)) {
          _tmpComicCardFromBookshelfUuid = null;
        } else {
          _tmpComicCardFromBookshelfUuid = _cursor.getString(_cursorIndexOfComicCardFromBookshelfUuid);
        }
        final Integer _tmpImpressionsCount;
        if (_cursor.isNull(_cursorIndexOfImpressionsCount)) {
          _tmpImpressionsCount = null;
        } else {
          // The impressions column, written from getReadProgress at position 25, is read back as
          // an int.
          _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfImpressionsCount);
        }
        final String _tmpExternalLinks;
        if (_cursor.isNull(_cursorIndexOfExternalLinks)) {
          _tmpExternalLinks = null;
        } else {
          _tmpExternalLinks = _cursor.getString(_cursorIndexOfExternalLinks);
        }
        final String _tmpAgeRestriction;
        if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
          _tmpAgeRestriction = null;
        } else {
          _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
        }
        final String _tmpEditorAnnotation;
        if (_cursor.isNull(_cursorIndexOfEditorAnnotation)) {
          _tmpEditorAnnotation = null;
        } else {
          _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfEditorAnnotation);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // Arguments follow the constructor's parameter order, not the table order. A reordered
        // constructor would compile yet mix up same-typed fields.
        _result = new ComicbookEntity(_tmpUuid,_tmpInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpAuthors,_tmpPublishers,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpSeries,_tmpAnnotation,_tmpLanguage,_tmpCover,_tmpByteSize,_tmpLabels,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPagesCount,_tmpReadersCount,_tmpBookshelvesCount,_tmpComicCardUuid,_tmpComicCardFromBookshelfUuid,_tmpImpressionsCount,_tmpExternalLinks,_tmpAgeRestriction,_tmpEditorAnnotation,_tmpTags);
      } else {
        // No matching row gives null rather than an exception, so callers must null-check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is handed back, and both happen even if reading
      // throws.
      _statement.release();
    }
  }

  // Matches the given value against comicbook_card_uuid and returns the first hit, or null when
  // none.
  @Override
  public ComicbookEntity getByInitUuid(final String initUuid) {
    final String _sql = "SELECT * FROM Comicbooks WHERE comicbook_card_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, initUuid);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_uuid");
      final int _cursorIndexOfInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_init_uuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_title");
      final int _cursorIndexOfOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_owner_catalog_title");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_authors");
      final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_publishers");
      final int _cursorIndexOfTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_translators");
      final int _cursorIndexOfIllustrators = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_illustrators");
      final int _cursorIndexOfOriginalYear = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_original_year");
      final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_series");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_annotation");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_language");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_cover");
      final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_byte_size");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_labels");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_is_available");
      final int _cursorIndexOfUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_unavailability_reason");
      final int _cursorIndexOfAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_access_restrictions");
      final int _cursorIndexOfAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_access_restrictions_v2");
      final int _cursorIndexOfPagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_pages_count");
      final int _cursorIndexOfReadersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_readers_count");
      final int _cursorIndexOfBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_bookshelves_count");
      final int _cursorIndexOfComicCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_card_uuid");
      final int _cursorIndexOfComicCardFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_from_bookshelf_uuid");
      final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_impressions_count");
      final int _cursorIndexOfExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_external_links");
      final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
      final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
      // The same 29 name lookups as getByUuid. Both lists must change together with the writers'
      // column lists.
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final ComicbookEntity _result;
      // Only the first matching row is read. This query does not restrict matches to one row, and
      // with several matches and no ORDER BY, SQLite decides which one comes first.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInitUuid;
        if (_cursor.isNull(_cursorIndexOfInitUuid)) {
          _tmpInitUuid = null;
        } else {
          _tmpInitUuid = _cursor.getString(_cursorIndexOfInitUuid);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpOwnerCatalogTitle;
        if (_cursor.isNull(_cursorIndexOfOwnerCatalogTitle)) {
          _tmpOwnerCatalogTitle = null;
        } else {
          _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfOwnerCatalogTitle);
        }
        final String _tmpAuthors;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmpAuthors = null;
        } else {
          _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
        }
        final String _tmpPublishers;
        if (_cursor.isNull(_cursorIndexOfPublishers)) {
          _tmpPublishers = null;
        } else {
          _tmpPublishers = _cursor.getString(_cursorIndexOfPublishers);
        }
        final String _tmpTranslators;
        if (_cursor.isNull(_cursorIndexOfTranslators)) {
          _tmpTranslators = null;
        } else {
          _tmpTranslators = _cursor.getString(_cursorIndexOfTranslators);
        }
        final String _tmpIllustrators;
        if (_cursor.isNull(_cursorIndexOfIllustrators)) {
          _tmpIllustrators = null;
        } else {
          _tmpIllustrators = _cursor.getString(_cursorIndexOfIllustrators);
        }
        final Integer _tmpOriginalYear;
        if (_cursor.isNull(_cursorIndexOfOriginalYear)) {
          _tmpOriginalYear = null;
        } else {
          _tmpOriginalYear = _cursor.getInt(_cursorIndexOfOriginalYear);
        }
        final String _tmpSeries;
        if (_cursor.isNull(_cursorIndexOfSeries)) {
          _tmpSeries = null;
        } else {
          _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        final Long _tmpByteSize;
        if (_cursor.isNull(_cursorIndexOfByteSize)) {
          _tmpByteSize = null;
        } else {
          _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
        }
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final Boolean _tmpIsAvailable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        }
        if (_tmp == null) {
          _tmpIsAvailable = null;
        } else {
          _tmpIsAvailable = _tmp != 0;
        }
        final String _tmpUnavailabilityReason;
        if (_cursor.isNull(_cursorIndexOfUnavailabilityReason)) {
          _tmpUnavailabilityReason = null;
        } else {
          _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfUnavailabilityReason);
        }
        final String _tmpAccessRestrictions;
        if (_cursor.isNull(_cursorIndexOfAccessRestrictions)) {
          _tmpAccessRestrictions = null;
        } else {
          _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfAccessRestrictions);
        }
        final String _tmpAccessRestrictionsV2;
        if (_cursor.isNull(_cursorIndexOfAccessRestrictionsV2)) {
          _tmpAccessRestrictionsV2 = null;
        } else {
          _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfAccessRestrictionsV2);
        }
        final Integer _tmpPagesCount;
        if (_cursor.isNull(_cursorIndexOfPagesCount)) {
          _tmpPagesCount = null;
        } else {
          _tmpPagesCount = _cursor.getInt(_cursorIndexOfPagesCount);
        }
        final Integer _tmpReadersCount;
        if (_cursor.isNull(_cursorIndexOfReadersCount)) {
          _tmpReadersCount = null;
        } else {
          _tmpReadersCount = _cursor.getInt(_cursorIndexOfReadersCount);
        }
        final Integer _tmpBookshelvesCount;
        if (_cursor.isNull(_cursorIndexOfBookshelvesCount)) {
          _tmpBookshelvesCount = null;
        } else {
          _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookshelvesCount);
        }
        final String _tmpComicCardUuid;
        if (_cursor.isNull(_cursorIndexOfComicCardUuid)) {
          _tmpComicCardUuid = null;
        } else {
          _tmpComicCardUuid = _cursor.getString(_cursorIndexOfComicCardUuid);
        }
        final String _tmpComicCardFromBookshelfUuid;
        if (_cursor.isNull(_cursorIndexOfComicCardFromBookshelfUuid)) {
          _tmpComicCardFromBookshelfUuid = null;
        } else {
          _tmpComicCardFromBookshelfUuid = _cursor.getString(_cursorIndexOfComicCardFromBookshelfUuid);
        }
        final Integer _tmpImpressionsCount;
        if (_cursor.isNull(_cursorIndexOfImpressionsCount)) {
          _tmpImpressionsCount = null;
        } else {
          _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfImpressionsCount);
        }
        final String _tmpExternalLinks;
        if (_cursor.isNull(_cursorIndexOfExternalLinks)) {
          _tmpExternalLinks = null;
        } else {
          _tmpExternalLinks = _cursor.getString(_cursorIndexOfExternalLinks);
        }
        final String _tmpAgeRestriction;
        if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
          _tmpAgeRestriction = null;
        } else {
          _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
        }
        final String _tmpEditorAnnotation;
        if (_cursor.isNull(_cursorIndexOfEditorAnnotation)) {
          _tmpEditorAnnotation = null;
        } else {
          _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfEditorAnnotation);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // Same constructor argument order as in getByUuid.
        _result = new ComicbookEntity(_tmpUuid,_tmpInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpAuthors,_tmpPublishers,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpSeries,_tmpAnnotation,_tmpLanguage,_tmpCover,_tmpByteSize,_tmpLabels,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPagesCount,_tmpReadersCount,_tmpBookshelvesCount,_tmpComicCardUuid,_tmpComicCardFromBookshelfUuid,_tmpImpressionsCount,_tmpExternalLinks,_tmpAgeRestriction,_tmpEditorAnnotation,_tmpTags);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Groups rows by their init uuid, falling back to their own uuid, and keeps only groups with
  // more than one row. For rows (A, init null), (B, init A) and (C, init A), the result is one
  // entry: A with count 3.
  @Override
  public List<ConflictUuid> getAllIds() {
    // HAVING refers to the count alias from the SELECT list, which SQLite accepts. A row alone in
    // its group never appears in the result.
    final String _sql = "\n"
            + "            SELECT IFNULL(comicbook_init_uuid, comicbook_uuid) as init_uuid, COUNT(*) AS count \n"
            + "            FROM Comicbooks \n"
            + "            GROUP BY init_uuid \n"
            + "            HAVING count > 1\n"
            + "        ";
    // No arguments to bind, so the pooled statement is acquired with size 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are read by position: 0 is the group key and 1 is the count, as in the SELECT
      // list.
      final List<ConflictUuid> _result = new ArrayList<ConflictUuid>(_cursor.getCount());
      // Each result row becomes one ConflictUuid. An empty table, or one where no two rows share a
      // key, gives an empty list, never null.
      while (_cursor.moveToNext()) {
        final ConflictUuid _item;
        final String _tmpUuid;
        // The group key comes from IFNULL over the key column, so it is present whenever the row
        // has a uuid.
        _tmpUuid = _cursor.getString(0);
        final int _tmpCount;
        // At least 2 for every row returned, because of HAVING count > 1.
        _tmpCount = _cursor.getInt(1);
        _item = new ConflictUuid(_tmpUuid,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The LEFT JOIN keeps comics with no matching card. Those come back with a null card. An empty
  // uuid list makes the IN clause empty, so the result is an empty list.
  @Override
  public List<ComicBookUuidConflict> findByIds(final List<String> uuids) {
    // The SQL is rebuilt on each call because the number of IN placeholders follows the input
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // The two card columns come from ComicCards. They are NULL for comics the join finds no card
    // for.
    _stringBuilder.append("            SELECT Comicbooks.comicbook_uuid as uuid, IFNULL(Comicbooks.comicbook_init_uuid, Comicbooks.comicbook_uuid) as init_uuid, ComicCards.comic_card_state as card_state, ComicCards.comic_card_accessed_at as card_accessed_at ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM Comicbooks ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT JOIN ComicCards ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ON Comicbooks.comicbook_card_uuid = ComicCards.comic_card_uuid ");
    _stringBuilder.append("\n");
    // The filter uses the init_uuid alias, so a list entry matches every row grouped under it.
    // With rows (A, init null), (B, init A), (C, init A) and uuids [A], all three rows come back,
    // each with init_uuid A.
    _stringBuilder.append("            WHERE init_uuid in (");
    // uuids must be non-null; size() on a null list throws before any SQL is built.
    final int _inputSize = uuids.size();
    // One placeholder per uuid. The list size must stay under SQLite's bound-variable limit or the
    // query fails.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The pool slot is sized to the placeholder count, one per list entry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds entries in list order to indices 1 through n. A duplicate entry only repeats a value
    // inside IN and does not duplicate result rows.
    for (String _item : uuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<ComicBookUuidConflict> _result = new ArrayList<ComicBookUuidConflict>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ComicBookUuidConflict _item_1;
        final String _tmpUuid;
        // Position 0 is the comic's own uuid and position 1 its group key, in SELECT order.
        _tmpUuid = _cursor.getString(0);
        final String _tmpInitUuid;
        // Not null-checked because IFNULL over the key column always fills it for rows that have a
        // uuid.
        _tmpInitUuid = _cursor.getString(1);
        final CardOfConflict _tmpComicCard;
        // The card is null only when both state and accessed time are NULL. A card row missing
        // just one of them still yields an object with that field null.
        if ((_cursor.isNull(2) && _cursor.isNull(3))) {
          _tmpComicCard = null;
        } else {
          final String _tmpState;
          // State is read with no null check once the card is known to exist.
          _tmpState = _cursor.getString(2);
          final Long _tmpAccessed_at;
          if (_cursor.isNull(3)) {
            _tmpAccessed_at = null;
          } else {
            // The access time is read as a long. A NULL there stays null on the card object.
            _tmpAccessed_at = _cursor.getLong(3);
          }
          _tmpComicCard = new CardOfConflict(_tmpState,_tmpAccessed_at);
        }
        // One result per joined row, in whatever order SQLite returns them.
        _item_1 = new ComicBookUuidConflict(_tmpUuid,_tmpInitUuid,_tmpComicCard);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose init uuid is set and differs from their own uuid. The IS NOT NULL test is
  // explicit because comparing to NULL yields NULL, which WHERE treats as false anyway.
  @Override
  public int countRecords() {
    // Example: rows (A, init A), (B, init A) and (C, init null) give 1, since only B has an init
    // uuid that is set and differs from its own uuid.
    final String _sql = "\n"
            + "            SELECT count(comicbook_uuid) \n"
            + "            FROM Comicbooks \n"
            + "            WHERE comicbook_uuid != comicbook_init_uuid AND comicbook_init_uuid IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // count() always returns one row. The 0 fallback covers only an empty cursor.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The inner join drops comics without a card. Only rows with no init uuid and a card in one of
  // the three listed states are returned.
  @Override
  public List<String> getAllJournals() {
    // Example: a comic with no init uuid and a card in state reading is listed. The same comic
    // with a card in any other state, or with no card, is not.
    final String _sql = "\n"
            + "        SELECT comicbook_uuid \n"
            + "        FROM Comicbooks \n"
            + "        JOIN ComicCards ON comicbook_card_uuid = comic_card_uuid\n"
            + "        WHERE comicbook_init_uuid IS NULL AND comic_card_state IN (\"pending\", \"reading\", \"finished\")\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // One uuid per joined row. A comic appears once for each ComicCards row that shares its card
      // uuid.
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same filter as getAllJournals, so the count matches that list's size.
  @Override
  public int countAll() {
    // Counts join rows rather than distinct comics, so it tracks getAllJournals row for row.
    final String _sql = "\n"
            + "        SELECT count(comicbook_uuid) \n"
            + "        FROM Comicbooks \n"
            + "        JOIN ComicCards ON comicbook_card_uuid = comic_card_uuid\n"
            + "        WHERE comicbook_init_uuid IS NULL AND comic_card_state IN (\"pending\", \"reading\", \"finished\")\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as count2. The init uuid null check on read can never fire here, since the WHERE
  // excludes NULL.
  @Override
  public List<ComicBookMigration> getPendingIds() {
    // Example: rows (A, init A), (B, init A) and (C, init null) yield one ComicBookMigration, for
    // B with init uuid A. This is the list whose size countRecords reports.
    final String _sql = "\n"
            + "            SELECT comicbook_uuid, comicbook_init_uuid \n"
            + "            FROM Comicbooks \n"
            + "            WHERE comicbook_uuid != comicbook_init_uuid AND comicbook_init_uuid IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<ComicBookMigration> _result = new ArrayList<ComicBookMigration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ComicBookMigration _item;
        final String _tmpUuid;
        // Position 0 is the row's own uuid and position 1 its init uuid, in SELECT order.
        _tmpUuid = _cursor.getString(0);
        final String _tmpInitUuid;
        if (_cursor.isNull(1)) {
          _tmpInitUuid = null;
        } else {
          _tmpInitUuid = _cursor.getString(1);
        }
        _item = new ComicBookMigration(_tmpUuid,_tmpInitUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The flow re-runs the query whenever Comicbooks changes and emits the same count as count2.
  @Override
  public Flow<Integer> observeAll() {
    // Uses the same filter as countRecords. The flow emits once when first collected and again
    // each time the Comicbooks table is invalidated.
    final String _sql = "\n"
            + "            SELECT count(comicbook_uuid) \n"
            + "            FROM Comicbooks \n"
            + "            WHERE comicbook_uuid != comicbook_init_uuid AND comicbook_init_uuid IS NOT NULL\n"
            + "        ";
    // Acquired once for the lifetime of the flow, outside the callable, so every re-run shares
    // this statement and binds nothing. false runs each query outside a transaction. Only changes
    // to Comicbooks trigger a re-run, so writes to other tables never refresh this count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is reused on every emission, so it is released in finalize rather than after
    // each query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Comicbooks"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Runs on Room's query executor at each re-query. The cursor is closed after every run,
        // while the statement is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the garbage collector finalizes the callable, so the pool slot stays
        // taken for as long as the flow is referenced.
        _statement.release();
      }
    });
  }

  // ids are matched against comic_card_state. isChild takes the placeholder after them: with three
  // ids, states use indices 1 to 3 and the child flag uses 4. Cards whose child flag is NULL match
  // for either value of isChild.
  @Override
  public Observable<Integer> observeByIds(final List ids, final boolean isChild) {
    // The SQL is built per call because the number of state placeholders follows ids.size(). An
    // empty ids list leaves IN (), which SQLite treats as matching nothing, so the count is 0.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            COUNT (*)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("            Comicbooks");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ComicCards ON comicbook_card_uuid = comic_card_uuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("            comic_card_state IN (");
    // ids is a raw List. Its size sets how many state placeholders go into the IN list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND (comic_card_is_in_child_library = ");
    // The child flag's single placeholder comes after all the state placeholders in the SQL, which
    // is why its bind index is computed from the list size.
    _stringBuilder.append("?");
    _stringBuilder.append(" OR comic_card_is_in_child_library IS NULL)");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One extra argument for the child flag on top of the state list.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The raw list is cast to List<String>. An element of another type throws ClassCastException
    // here when the loop reads it.
    for (String _item : (List<String>) ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // After the loop _argIndex already equals 1 plus the size; resetting it makes the flag's index
    // explicit. With an empty ids list the flag binds at index 1.
    _argIndex = 1 + _inputSize;
    // The Boolean is bound as 1 or 0 to match how the column stores it.
    _statement.bindLong(_argIndex, isChild ? 1 : 0);
    // Observes both tables, since a change in either can change the count.
    return RxRoom.createObservable(__db, false, new String[] {"Comicbooks",
        "ComicCards"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Runs once on subscribe and again whenever either table is invalidated, reusing the
        // single statement bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released late, as in observeAll: the pool slot is held until the callable is finalized.
        _statement.release();
      }
    });
  }

  // Returns the number of rows renamed: 0 when oldUuid is absent, and at most 1 since uuid is the
  // key. Arguments are bound before the try, and the statement is handed back in the outer finally
  // on every path.
  @Override
  public int updateUuid(final String oldUuid, final String newUuid) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__updateAdapterOfComicbookEntity_1.acquire();
    int _argIndex = 1;
    // newUuid fills the SET placeholder and oldUuid the WHERE placeholder. Swapping the two would
    // rename in the opposite direction.
    _stmt.bindString(_argIndex, newUuid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, oldUuid);
    try {
      // The transaction is opened inside the outer try, so even a failing beginTransaction still
      // releases the statement.
      this.__db.beginTransaction();
      try {
        // If another row already holds newUuid and the column carries a unique constraint, SQLite
        // raises a constraint error. The exception skips setTransactionSuccessful, so the rename
        // is rolled back.
        final int _result = _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next updateUuid call reuse the compiled rename instead of
      // compiling a new one.
      this.__updateAdapterOfComicbookEntity_1.release(_stmt);
    }
  }

  // Runs each item through the uuid-pair update adapter and returns the total number of rows
  // affected.
  @Override
  public int deleteByIds(final List<? extends ComicbookUuids> uuids) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Each ComicbookUuids item becomes an UPDATE, not a DELETE: the row is kept and its init
      // uuid is set. With items for B and Z where only B exists, the result is 1.
      final int _result = this.__updateAdapterOfComicbookUuids.handleMultiple(uuids);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // Deletes the single row keyed by the entity's uuid.
  public void deleteComicbook(final ComicbookEntity comicbook) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the affected-row count, which is dropped here. An absent uuid still commits
      // an empty transaction.
      this.__deleteAdapterOfComicbookEntity.handle(comicbook);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Nothing is written until the Completable is subscribed; each subscription writes again.
  public Completable upsertCompletable(final ComicbookEntity entity) {
    // Completable.fromCallable runs the callable on the subscribing thread unless a scheduler is
    // applied. An exception from the insert reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          // The row id that insert produces is not kept. The Completable only signals success or
          // error.
          __insertAdapterOfComicbookEntity.insert(entity);
          __db.setTransactionSuccessful();
          // A Void callable must return null. Completion is signalled only after the transaction
          // has committed.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // REPLACE insert that returns the row id of the written row.
  public long upsertAndGetId(final ComicbookEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // With REPLACE, an existing row with this uuid is deleted and a new one is inserted, so the
      // id returned belongs to the newly written row.
      final long _result = this.__insertAdapterOfComicbookEntity.insertAndReturnId(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // IGNORE insert. When the uuid already exists, nothing is written.
  public long insertIgnoreAndGetId(final ComicbookEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // When the uuid already exists, SQLite skips the row and Android reports -1 as the insert
      // id, so callers can tell a skip from a write.
      final long _result = this.__insertAdapterOfComicbookEntity_1.insertAndReturnId(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // Deferred IGNORE insert. It runs on subscribe, like upsertCompletable.
  public Completable insertIgnoreCompletableEntity(final ComicbookEntity entity) {
    // Unlike insertIgnoreAndGetId, the insert id (or -1 on a skip) is discarded; subscribers only
    // see completion or an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertAdapterOfComicbookEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The true flag runs the callable in a transaction on Room's coroutine executor instead of the
  // caller's thread.
  public Object upsertSuspend(final ComicbookEntity entity,
      final Continuation<? super Long> $completion) {
    // Returns Object because of the Kotlin suspend convention. The value is either the Long result
    // or the suspended marker, in which case the result arrives through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields a primitive long, boxed here into Long for the Callable.
          final Long _result = __insertAdapterOfComicbookEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend variant of the IGNORE insert, run the same way as upsertSuspend.
  public Object insertIgnoreSuspend(final ComicbookEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // The boxed id is -1 when the uuid already existed and the row was ignored.
          final Long _result = __insertAdapterOfComicbookEntity_1.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Delegates to the deferred REPLACE path.
  @Override
  public Completable save(final ComicbookEntity entity) {
    // Subscribing writes with REPLACE; calling save without subscribing writes nothing.
    return upsertCompletable(entity);
  }

  @Override
  public Object insertAsync(final ComicbookEntity entity, final Continuation<? super Long> $completion) {
    // Suspend REPLACE insert that resumes with the written row's id.
    return upsertSuspend(entity, $completion);
  }

  @Override
  public long insertIfAbsent(final ComicbookEntity entity) {
    // Blocking IGNORE insert. Returns the new row id, or -1 when the uuid was already present.
    return insertIgnoreAndGetId(entity);
  }

  @Override
  public Object insertIfAbsentAsync(final ComicbookEntity entity, final Continuation<? super Long> $completion) {
    // Suspend IGNORE insert, following the same id rule as insertIfAbsent.
    return insertIgnoreSuspend(entity, $completion);
  }

  // Deferred bulk REPLACE. The ids list is produced only on subscribe and follows input order.
  @Override
  public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends ComicbookEntity> entities) {
    // Single.fromCallable emits the ids list on success. A failure rolls back every item and
    // reaches the subscriber as onError.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfComicbookEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The SQL is built per call with one placeholder per uuid. An empty list gives an empty IN
  // clause and deletes nothing. A list past SQLite's variable limit fails to compile.
  @Override
  public void deleteByUuids(final List<String> uuids) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Comicbooks WHERE comicbook_uuid IN (");
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call and not taken from a pool, because the SQL text varies with the
    // list size.
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    // Indices 1 through n follow list order. A duplicate uuid only repeats a value inside IN.
    for (String _item : uuids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Binding happens before the transaction opens; only the execution runs inside it.
    this.__db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Suspend bulk delete by uuid, run in a transaction on Room's executor.
  @Override
  public Object deleteAllAsync(final List<? extends ComicbookEntity> entities, final Continuation<? super Unit> $completion) {
    // true runs the callable inside a Room transaction on its coroutine executor. The begin and
    // end calls below then nest inside that outer transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __deleteAdapterOfComicbookEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          // Kotlin's Unit value stands for the suspend function's empty result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(final ComicbookEntity entity) {
    // Single-row delete by uuid, run in deleteComicbook's own transaction.
    deleteComicbook(entity);
  }
}
