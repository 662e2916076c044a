/*
 * Stores and reads audiobook rows in the Audiobooks table of a Room database, with some queries
 * joined to AudioCards. The constructor builds reusable statement adapters: a replace-insert, an
 * ignore-insert, a delete by key, a full-row update and a key-pair update, plus one shared rename
 * statement. Every write method wraps one of these in begin, setTransactionSuccessful and end, so
 * an exception part-way through a list rolls back the whole batch. Blocking methods run on the
 * caller's thread, while the Completable, Single, Flow, Observable and suspend variants wait for
 * subscription or coroutine execution before doing the same work. A group of reads finds rows
 * whose init-uuid is set and differs from their own uuid, and rows that share one effective
 * init-uuid; updateStatus and deleteItems then rewrite those keys.
 */
package quote.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import app.sync6.AudioBookMigration;
import app.sync6.AudioBookUuidConflict;
import app.sync6.CardOfConflict;
import app.sync6.ConflictUuid;

import com.lanvivan.core.data.local.entity.table.AudiobookEntity;
import com.lanvivan.core.data.local.entity.table.AudiobookUuidPair;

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
 * Concrete DAO on top of ItemQueryDao. Each public override either runs its SQL directly or
 * forwards to one of the typed helper methods further down, so both the override and the helper
 * must be checked when a write path changes.
 */
public final class AudiobookDaoImpl2 extends ItemQueryDao {
  /**
   * Database that owns every statement below; all transactions, query calls and compiled
   * statements go through it.
   */
  private final RoomDatabase database;

  /**
   * Writes a full 32-column row with INSERT OR REPLACE, so an existing row with a conflicting key
   * is removed and replaced by the new values rather than merged with them.
   */
  private final EntityInsertionAdapter insertOrReplaceAdapter;

  /**
   * Same 32-column insert but with OR IGNORE: an existing conflicting row is left untouched and
   * the new entity is dropped without an error.
   */
  private final EntityInsertionAdapter insertOrIgnoreAdapter;

  /**
   * Deletes one row per entity, matched on audiobook_uuid alone; every other field of the entity
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites all 32 columns of the row whose audiobook_uuid equals the entity's uuid.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Writes audiobook_init_uuid, and re-writes audiobook_uuid with its current value, from an
   * AudiobookUuidPair rather than a full entity.
   */
  private final EntityDeletionOrUpdateAdapter updateInitUuidAdapter;

  /**
   * Shared compiled statement that changes a row's audiobook_uuid; updateStatus acquires it and
   * releases it on every call.
   */
  private final SharedSQLiteStatement updateUuidStatement;

  /**
   * Only builds the adapters: each compiles its SQL from createQuery on first use, so the
   * constructor itself does not touch the database.
   */
  public AudiobookDaoImpl2(final RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // The 32 columns and 32 placeholders must stay in the same order as the bind positions in
        // bindEntity; adding a column needs a matching placeholder and bind, or every later value
        // shifts into the wrong column.
        return "INSERT OR REPLACE INTO `Audiobooks` (`audiobook_uuid`,`audiobook_init_uuid`,`audiobook_title`,`audiobook_owner_catalog_title`,`audiobook_publishers`,`audiobook_authors`,`audiobook_annotation`,`audiobook_labels`,`audiobook_image`,`audiobook_language`,`audiobook_narrator`,`audiobook_translators`,`audiobook_share_link`,`audiobook_duration`,`audiobook_listeners_count`,`audiobook_is_available`,`audiobook_unavailability_reason`,`audiobook_access_restrictions`,`audiobook_access_restrictions_v2`,`audiobook_card_uuid`,`audiobook_from_bookshelf_uuid`,`audiobook_impressions_count`,`audiobook_bookshelves_count`,`audiobook_variants_count`,`audiobook_series`,`audiobook_external_links`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`editor_annotation`,`tags`,`is_recap_available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        // The adapter hands entities over as Object; the cast assumes every item passed to this
        // adapter is an AudiobookEntity and throws ClassCastException otherwise.
        bindEntity(statement, (AudiobookEntity) entity);
      }

      protected void bindEntity(SupportSQLiteStatement statement, AudiobookEntity entity) {
        // Positions 1, 3, 6, 8 and 9 are bound without a null check, so uuid, title, authors,
        // labels and serialized image must be non-null; Android's bindString rejects a null value
        // with an exception.
        statement.bindString(1, entity.getUuid());
        if (entity.getOwnerCatalogUuid() == null) {
          // A null value goes through bindNull, since bindString does not take null; the column
          // then holds SQL NULL.
          statement.bindNull(2);
        } else {
          // getOwnerCatalogUuid fills the audiobook_init_uuid column here, and findItem reads that
          // column back as the second constructor argument.
          statement.bindString(2, entity.getOwnerCatalogUuid());
        }
        statement.bindString(3, entity.getTitle());
        if (entity.getOwnerCatalogTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwnerCatalogTitle());
        }
        if (entity.getPublishers() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPublishers());
        }
        statement.bindString(6, entity.getAuthors());
        if (entity.getAnnotation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAnnotation());
        }
        statement.bindString(8, entity.getLabels());
        statement.bindString(9, entity.getSerializedImage());
        if (entity.getLanguage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLanguage());
        }
        if (entity.getNarrators() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNarrators());
        }
        if (entity.getTranslators() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTranslators());
        }
        if (entity.getShareLink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getShareLink());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(14);
        } else {
          // Duration and the counters are boxed numbers bound as 64-bit integers; findItem reads
          // them back with getInt.
          statement.bindLong(14, entity.getDuration());
        }
        if (entity.getListenersCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getListenersCount());
        }
        // Booleans are stored as integers so the column has three states: null stays NULL, true
        // becomes 1 and false becomes 0.
        final Integer _tmp;
        if (entity.isAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isAvailable() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        // The position, not the getter name, decides the column: getCoverUrl lands at position 17,
        // the audiobook_unavailability_reason column, and findItem reads that column back as the
        // 17th constructor argument.
        if (entity.getCoverUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCoverUrl());
        }
        if (entity.getSourceUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSourceUrl());
        }
        if (entity.getCopyright() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCopyright());
        }
        // Position 20 is the audiobook_card_uuid column that findItem, the active-item queries and
        // the card joins match against.
        if (entity.getAudioCardUuid() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAudioCardUuid());
        }
        if (entity.getFromBookshelfUuid() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFromBookshelfUuid());
        }
        if (entity.getImpressionsCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getImpressionsCount());
        }
        if (entity.getBookshelvesCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getBookshelvesCount());
        }
        if (entity.getVariantsCount() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getVariantsCount());
        }
        if (entity.getSampleUrl() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getSampleUrl());
        }
        if (entity.getShareUuid() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getShareUuid());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getGenre());
        }
        if (entity.getSeries() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getSeries());
        }
        if (entity.getCollection() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getCollection());
        }
        if (entity.getEditorAnnotation() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getEditorAnnotation());
        }
        if (entity.getTags() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getTags());
        }
        // is_recap_available uses the same null, 1 or 0 encoding as position 16.
        final Integer _tmp_1;
        if (entity.isRecapAvailable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isRecapAvailable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_1);
        }
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // Column list is identical to the replace adapter; only the conflict clause differs, so
        // the two lists must be edited together.
        return "INSERT OR IGNORE INTO `Audiobooks` (`audiobook_uuid`,`audiobook_init_uuid`,`audiobook_title`,`audiobook_owner_catalog_title`,`audiobook_publishers`,`audiobook_authors`,`audiobook_annotation`,`audiobook_labels`,`audiobook_image`,`audiobook_language`,`audiobook_narrator`,`audiobook_translators`,`audiobook_share_link`,`audiobook_duration`,`audiobook_listeners_count`,`audiobook_is_available`,`audiobook_unavailability_reason`,`audiobook_access_restrictions`,`audiobook_access_restrictions_v2`,`audiobook_card_uuid`,`audiobook_from_bookshelf_uuid`,`audiobook_impressions_count`,`audiobook_bookshelves_count`,`audiobook_variants_count`,`audiobook_series`,`audiobook_external_links`,`age_restriction`,`document_uuid`,`synced_book_uuid`,`editor_annotation`,`tags`,`is_recap_available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Same cast rule as the replace adapter: a non-AudiobookEntity item throws
        // ClassCastException.
        bindEntity(statement, (AudiobookEntity) entity);
      }

      protected void bindEntity(SupportSQLiteStatement statement, AudiobookEntity entity) {
        // Binding is position for position the same as the replace adapter's bindEntity, including
        // the unchecked non-null positions 1, 3, 6, 8 and 9.
        statement.bindString(1, entity.getUuid());
        if (entity.getOwnerCatalogUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOwnerCatalogUuid());
        }
        statement.bindString(3, entity.getTitle());
        if (entity.getOwnerCatalogTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwnerCatalogTitle());
        }
        if (entity.getPublishers() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPublishers());
        }
        statement.bindString(6, entity.getAuthors());
        if (entity.getAnnotation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAnnotation());
        }
        statement.bindString(8, entity.getLabels());
        statement.bindString(9, entity.getSerializedImage());
        if (entity.getLanguage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLanguage());
        }
        if (entity.getNarrators() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNarrators());
        }
        if (entity.getTranslators() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTranslators());
        }
        if (entity.getShareLink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getShareLink());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDuration());
        }
        if (entity.getListenersCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getListenersCount());
        }
        final Integer _tmp;
        // Same three-state boolean encoding as the replace adapter.
        if (entity.isAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isAvailable() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCoverUrl());
        }
        if (entity.getSourceUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSourceUrl());
        }
        if (entity.getCopyright() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCopyright());
        }
        if (entity.getAudioCardUuid() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAudioCardUuid());
        }
        if (entity.getFromBookshelfUuid() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFromBookshelfUuid());
        }
        if (entity.getImpressionsCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getImpressionsCount());
        }
        if (entity.getBookshelvesCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getBookshelvesCount());
        }
        if (entity.getVariantsCount() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getVariantsCount());
        }
        if (entity.getSampleUrl() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getSampleUrl());
        }
        if (entity.getShareUuid() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getShareUuid());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getGenre());
        }
        if (entity.getSeries() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getSeries());
        }
        if (entity.getCollection() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getCollection());
        }
        if (entity.getEditorAnnotation() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getEditorAnnotation());
        }
        if (entity.getTags() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getTags());
        }
        // Same three-state encoding for position 32.
        final Integer _tmp_1;
        if (entity.isRecapAvailable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isRecapAvailable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_1);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // Only the key appears in the statement, so two entities with the same uuid delete the
        // same row.
        return "DELETE FROM `Audiobooks` WHERE `audiobook_uuid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bindEntity(statement, (AudiobookEntity) entity);
      }

      protected void bindEntity(SupportSQLiteStatement statement, AudiobookEntity entity) {
        // Only the key is bound; handleMultiple reuses this single statement for each entity in
        // turn.
        statement.bindString(1, entity.getUuid());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // There are 32 SET positions plus a 33rd position for the WHERE key. This statement is
        // built on an EntityDeletionOrUpdateAdapter, not an update adapter.
        return "UPDATE OR ABORT `Audiobooks` SET `audiobook_uuid` = ?,`audiobook_init_uuid` = ?,`audiobook_title` = ?,`audiobook_owner_catalog_title` = ?,`audiobook_publishers` = ?,`audiobook_authors` = ?,`audiobook_annotation` = ?,`audiobook_labels` = ?,`audiobook_image` = ?,`audiobook_language` = ?,`audiobook_narrator` = ?,`audiobook_translators` = ?,`audiobook_share_link` = ?,`audiobook_duration` = ?,`audiobook_listeners_count` = ?,`audiobook_is_available` = ?,`audiobook_unavailability_reason` = ?,`audiobook_access_restrictions` = ?,`audiobook_access_restrictions_v2` = ?,`audiobook_card_uuid` = ?,`audiobook_from_bookshelf_uuid` = ?,`audiobook_impressions_count` = ?,`audiobook_bookshelves_count` = ?,`audiobook_variants_count` = ?,`audiobook_series` = ?,`audiobook_external_links` = ?,`age_restriction` = ?,`document_uuid` = ?,`synced_book_uuid` = ?,`editor_annotation` = ?,`tags` = ?,`is_recap_available` = ? WHERE `audiobook_uuid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bindEntity(statement, (AudiobookEntity) entity);
      }

      protected void bindEntity(SupportSQLiteStatement statement, AudiobookEntity entity) {
        // Positions 1 to 32 mirror the insert binding exactly, including the unchecked non-null
        // positions.
        statement.bindString(1, entity.getUuid());
        if (entity.getOwnerCatalogUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOwnerCatalogUuid());
        }
        statement.bindString(3, entity.getTitle());
        if (entity.getOwnerCatalogTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwnerCatalogTitle());
        }
        if (entity.getPublishers() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPublishers());
        }
        statement.bindString(6, entity.getAuthors());
        if (entity.getAnnotation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAnnotation());
        }
        statement.bindString(8, entity.getLabels());
        statement.bindString(9, entity.getSerializedImage());
        if (entity.getLanguage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLanguage());
        }
        if (entity.getNarrators() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNarrators());
        }
        if (entity.getTranslators() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTranslators());
        }
        if (entity.getShareLink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getShareLink());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDuration());
        }
        if (entity.getListenersCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getListenersCount());
        }
        final Integer _tmp;
        if (entity.isAvailable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isAvailable() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCoverUrl());
        }
        if (entity.getSourceUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSourceUrl());
        }
        if (entity.getCopyright() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCopyright());
        }
        if (entity.getAudioCardUuid() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAudioCardUuid());
        }
        if (entity.getFromBookshelfUuid() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFromBookshelfUuid());
        }
        if (entity.getImpressionsCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getImpressionsCount());
        }
        if (entity.getBookshelvesCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getBookshelvesCount());
        }
        if (entity.getVariantsCount() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getVariantsCount());
        }
        if (entity.getSampleUrl() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getSampleUrl());
        }
        if (entity.getShareUuid() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getShareUuid());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getGenre());
        }
        if (entity.getSeries() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getSeries());
        }
        if (entity.getCollection() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getCollection());
        }
        if (entity.getEditorAnnotation() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getEditorAnnotation());
        }
        if (entity.getTags() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getTags());
        }
        final Integer _tmp_1;
        if (entity.isRecapAvailable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isRecapAvailable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_1);
        }
        // The WHERE key repeats the uuid bound at position 1, so this update never changes a row's
        // key; when no row has that uuid nothing is written and the count is 0.
        statement.bindString(33, entity.getUuid());
      }
    };
    this.updateInitUuidAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // Example: a pair with uuid B and initUuid A leaves the row keyed B with B as its uuid and
        // sets its audiobook_init_uuid to A.
        return "UPDATE OR ABORT `Audiobooks` SET `audiobook_uuid` = ?,`audiobook_init_uuid` = ? WHERE `audiobook_uuid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast assumes every item handed to this adapter is an AudiobookUuidPair.
        bindPair(statement, (AudiobookUuidPair) entity);
      }

      protected void bindPair(SupportSQLiteStatement statement, AudiobookUuidPair entity) {
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getInitUuid());
        // Position 3 repeats position 1, so the key used for the lookup is also the value written
        // back to audiobook_uuid.
        statement.bindString(3, entity.getUuid());
      }
    };
    this.updateUuidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // First placeholder is the new uuid and the second the current one; updateStatus binds
        // them in that order.
        final String _query = "UPDATE Audiobooks SET audiobook_uuid = ? WHERE audiobook_uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the raw shared Collections.EMPTY_LIST, which is immutable, so callers must not add to
   * it; no database work happens here.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public List<Long> insertOrReplaceAll(final List<? extends AudiobookEntity> items) {
    // Fails fast if this thread is inside a suspending Room transaction, where blocking
    // transactions are not allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row id per input, in list order; all inserts share one transaction, so an
      // exception on any item also rolls back the earlier ones.
      final List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(items);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; after an exception it
      // rolls back.
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends AudiobookEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes each entity by its uuid; entities with no matching row are skipped silently and
      // the summed count is discarded.
      deleteAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Completable saveIfAbsent(final AudiobookEntity item) {
    // Deferred: nothing is written until the Completable is subscribed, and an existing
    // conflicting row is kept.
    return insertIgnoreCompletable(item);
  }

  @Override
  public long insert(final AudiobookEntity item) {
    // Replace semantics: a conflicting row is overwritten and the id of the written row is
    // returned.
    return upsertAndReturnId(item);
  }

  @Override
  public AudiobookEntity findItem(final String uuid) {
    // The argument is matched against audiobook_card_uuid, not audiobook_uuid, so this looks a row
    // up by its card.
    final String _sql = "SELECT * FROM Audiobooks WHERE audiobook_card_uuid = ?";
    // The query object comes from a shared pool; release in the finally returns it, so it must not
    // be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    database.assertNotSuspendingTransaction();
    // Runs without a cancellation signal and without copying the cursor; the finally closes the
    // cursor even if building the entity throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved by name once, so the order of SELECT * does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_uuid");
      final int _cursorIndexOfInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_init_uuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_title");
      final int _cursorIndexOfOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_owner_catalog_title");
      final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_publishers");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_authors");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_annotation");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_labels");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_image");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_language");
      final int _cursorIndexOfNarrators = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_narrator");
      final int _cursorIndexOfTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_translators");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_share_link");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_duration");
      final int _cursorIndexOfListenersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_listeners_count");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_is_available");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_unavailability_reason");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_access_restrictions");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_access_restrictions_v2");
      final int _cursorIndexOfAudioCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_card_uuid");
      final int _cursorIndexOfFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_from_bookshelf_uuid");
      final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_impressions_count");
      final int _cursorIndexOfBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_bookshelves_count");
      final int _cursorIndexOfVariantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_variants_count");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_series");
      final int _cursorIndexOfShareUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_external_links");
      final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
      final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
      final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
      final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
      final AudiobookEntity _result;
      // Only the first row is read; there is no ORDER BY, so if several audiobooks share one card
      // uuid the row returned is not fixed, and an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        // Non-null columns are read without an isNull check, matching the unchecked binds in the
        // adapters.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpOwnerCatalogUuid;
        // The audiobook_init_uuid column fills the owner-catalog slot, the same slot
        // getOwnerCatalogUuid wrote it from.
        if (_cursor.isNull(_cursorIndexOfInitUuid)) {
          _tmpOwnerCatalogUuid = null;
        } else {
          _tmpOwnerCatalogUuid = _cursor.getString(_cursorIndexOfInitUuid);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpOwnerCatalogTitle;
        if (_cursor.isNull(_cursorIndexOfOwnerCatalogTitle)) {
          _tmpOwnerCatalogTitle = null;
        } else {
          _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfOwnerCatalogTitle);
        }
        final String _tmpPublishers;
        if (_cursor.isNull(_cursorIndexOfPublishers)) {
          _tmpPublishers = null;
        } else {
          _tmpPublishers = _cursor.getString(_cursorIndexOfPublishers);
        }
        final String _tmpAuthors;
        _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
        }
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        final String _tmpPreview;
        _tmpPreview = _cursor.getString(_cursorIndexOfCoverUrl);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpNarrators;
        if (_cursor.isNull(_cursorIndexOfNarrators)) {
          _tmpNarrators = null;
        } else {
          _tmpNarrators = _cursor.getString(_cursorIndexOfNarrators);
        }
        final String _tmpTranslators;
        if (_cursor.isNull(_cursorIndexOfTranslators)) {
          _tmpTranslators = null;
        } else {
          _tmpTranslators = _cursor.getString(_cursorIndexOfTranslators);
        }
        final String _tmpShareLink;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShareLink = null;
        } else {
          _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          // A NULL duration stays null rather than turning into 0, which getInt alone would
          // return.
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final Integer _tmpListenersCount;
        if (_cursor.isNull(_cursorIndexOfListenersCount)) {
          _tmpListenersCount = null;
        } else {
          _tmpListenersCount = _cursor.getInt(_cursorIndexOfListenersCount);
        }
        final Boolean _tmpAvailable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAvailable);
        }
        // Three-state decode: NULL stays null, 0 is false and any other integer, e.g. 2, is true.
        _tmpAvailable = _tmp == null ? null : _tmp != 0;
        final String _tmpCopyright;
        if (_cursor.isNull(_cursorIndexOfCopyright)) {
          _tmpCopyright = null;
        } else {
          _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
        }
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenre)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        }
        final String _tmpAudioCardUuid;
        if (_cursor.isNull(_cursorIndexOfAudioCardUuid)) {
          _tmpAudioCardUuid = null;
        } else {
          _tmpAudioCardUuid = _cursor.getString(_cursorIndexOfAudioCardUuid);
        }
        final String _tmpFromBookshelfUuid;
        if (_cursor.isNull(_cursorIndexOfFromBookshelfUuid)) {
          _tmpFromBookshelfUuid = null;
        } else {
          _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfFromBookshelfUuid);
        }
        final Integer _tmpImpressionsCount;
        if (_cursor.isNull(_cursorIndexOfImpressionsCount)) {
          _tmpImpressionsCount = null;
        } else {
          _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfImpressionsCount);
        }
        final Integer _tmpBookshelvesCount;
        if (_cursor.isNull(_cursorIndexOfBookshelvesCount)) {
          _tmpBookshelvesCount = null;
        } else {
          _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookshelvesCount);
        }
        final Integer _tmpVariantsCount;
        if (_cursor.isNull(_cursorIndexOfVariantsCount)) {
          _tmpVariantsCount = null;
        } else {
          _tmpVariantsCount = _cursor.getInt(_cursorIndexOfVariantsCount);
        }
        final String _tmpPreviewUrl;
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _tmpPreviewUrl = null;
        } else {
          _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        final String _tmpShareUuid;
        if (_cursor.isNull(_cursorIndexOfShareUuid)) {
          _tmpShareUuid = null;
        } else {
          _tmpShareUuid = _cursor.getString(_cursorIndexOfShareUuid);
        }
        final String _tmpAgeRestriction;
        if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
          _tmpAgeRestriction = null;
        } else {
          _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
        }
        final String _tmpDocumentUuid;
        if (_cursor.isNull(_cursorIndexOfDocumentUuid)) {
          _tmpDocumentUuid = null;
        } else {
          _tmpDocumentUuid = _cursor.getString(_cursorIndexOfDocumentUuid);
        }
        final String _tmpSyncedBookUuid;
        if (_cursor.isNull(_cursorIndexOfSyncedBookUuid)) {
          _tmpSyncedBookUuid = null;
        } else {
          _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfSyncedBookUuid);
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
        final Boolean _tmpRecapAvailable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecapAvailable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRecapAvailable);
        }
        // Same three-state decode for the recap flag.
        _tmpRecapAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
        // Argument order here must follow the bind order of the insert adapters for a stored
        // entity to come back with the same values in the same slots.
        _result = new AudiobookEntity(_tmpUuid,_tmpOwnerCatalogUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpAnnotation,_tmpLabels,_tmpPreview,_tmpLanguage,_tmpNarrators,_tmpTranslators,_tmpShareLink,_tmpDuration,_tmpListenersCount,_tmpAvailable,_tmpCopyright,_tmpSourceUrl,_tmpGenre,_tmpAudioCardUuid,_tmpFromBookshelfUuid,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpPreviewUrl,_tmpShareUuid,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpEditorAnnotation,_tmpTags,_tmpRecapAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConflictUuid> loadAllItems() {
    // Groups rows by their effective init-uuid, the init-uuid or the row's own uuid when that is
    // NULL, and keeps groups with more than one row. Example: row A with NULL init and row B with
    // init A both fall in group A, giving ConflictUuid(A, 2).
    final String _sql = "\n"
            + "            SELECT IFNULL(audiobook_init_uuid, audiobook_uuid) as init_uuid, COUNT(*) AS count \n"
            + "            FROM Audiobooks \n"
            + "            GROUP BY init_uuid \n"
            + "            HAVING count > 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The cursor count presizes the list; an empty table or no duplicates gives an empty list,
      // not null.
      final List<ConflictUuid> _result = new ArrayList<ConflictUuid>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_initUuid;
        // Columns are read by position: 0 is init_uuid and 1 is count, as ordered in the SELECT.
        _item_initUuid = _cursor.getString(0);
        final int _item_count;
        _item_count = _cursor.getInt(1);
        final ConflictUuid _item = new ConflictUuid(_item_initUuid,_item_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AudioBookUuidConflict> loadItemsByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // The LEFT JOIN keeps audiobooks with no matching card; their card columns come back NULL.
    _stringBuilder.append("            SELECT Audiobooks.audiobook_uuid as uuid, IFNULL(Audiobooks.audiobook_init_uuid, Audiobooks.audiobook_uuid) as init_uuid, AudioCards.audio_card_state as card_state, AudioCards.audio_card_accessed_at as card_accessed_at");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM Audiobooks ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT JOIN AudioCards ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ON Audiobooks.audiobook_card_uuid = AudioCards.audio_card_uuid ");
    _stringBuilder.append("\n");
    // init_uuid is the IFNULL alias from the SELECT list, so the filter applies to the effective
    // init-uuid, not the raw column.
    _stringBuilder.append("            WHERE init_uuid in (");
    final int _inputSize = ids.size();
    // One placeholder per id: three ids give IN (?,?,?), bound at positions 1 to 3 below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // There are no fixed parameters, so the argument count is the list size alone.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<AudioBookUuidConflict> _result = new ArrayList<AudioBookUuidConflict>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is the row's own uuid and column 1 its effective init-uuid, which is never NULL
        // because of the IFNULL.
        _item_1 = _cursor.getString(0);
        final String _item_2;
        _item_2 = _cursor.getString(1);
        final CardOfConflict _item_3;
        // A card object is built only when state or accessed-at is present; an audiobook with no
        // matching card has both NULL and gets a null card.
        if (_cursor.isNull(2) && _cursor.isNull(3)) {
          _item_3 = null;
        } else {
          final String _tmpState;
          _tmpState = _cursor.getString(2);
          final Long _tmpAccessedAt;
          // Accessed-at stays a nullable Long so a missing time is not turned into 0.
          if (_cursor.isNull(3)) {
            _tmpAccessedAt = null;
          } else {
            _tmpAccessedAt = _cursor.getLong(3);
          }
          _item_3 = new CardOfConflict(_tmpState,_tmpAccessedAt);
        }
        final AudioBookUuidConflict _item = new AudioBookUuidConflict(_item_1,_item_2,_item_3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAudiobooksWithInitUuid() {
    // Counts rows whose init-uuid is set and differs from their own uuid; rows with a NULL
    // init-uuid or with init equal to uuid are left out.
    final String _sql = "\n"
            + "            SELECT count(audiobook_uuid) \n"
            + "            FROM Audiobooks \n"
            + "            WHERE audiobook_uuid != audiobook_init_uuid AND audiobook_init_uuid IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY returns one row, so the 0 fallback only covers an empty
      // cursor.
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

  @Override
  public List<AudioBookMigration> loadPendingItems() {
    // Same filter as countAudiobooksWithInitUuid, so at the moment of the query the list length
    // equals that count.
    final String _sql = "\n"
            + "        SELECT audiobook_uuid, audiobook_init_uuid \n"
            + "        FROM Audiobooks \n"
            + "        WHERE audiobook_uuid != audiobook_init_uuid AND audiobook_init_uuid IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<AudioBookMigration> _result = new ArrayList<AudioBookMigration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_initUuid;
        // Column 0 is audiobook_uuid and column 1 audiobook_init_uuid; they become the first and
        // second constructor arguments in that order.
        _item_initUuid = _cursor.getString(0);
        final String _item_uuid;
        if (_cursor.isNull(1)) {
          _item_uuid = null;
        } else {
          _item_uuid = _cursor.getString(1);
        }
        final AudioBookMigration _item = new AudioBookMigration(_item_initUuid,_item_uuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> loadActiveItems() {
    // The inner join drops audiobooks without a card; only rows with a NULL init-uuid whose card
    // is in one of the three listed states are returned.
    final String _sql = "\n"
            + "        SELECT audiobook_uuid \n"
            + "        FROM Audiobooks \n"
            + "        JOIN AudioCards ON audiobook_card_uuid = audio_card_uuid\n"
            + "        WHERE audiobook_init_uuid IS NULL AND audio_card_state IN (\"to_listen\", \"listening\", \"finished\")\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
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

  @Override
  public int countActiveItems() {
    // Count counterpart of loadActiveItems, with the same join and filter, so the two agree when
    // run against the same data.
    final String _sql = "\n"
            + "        SELECT count(audiobook_uuid) \n"
            + "        FROM Audiobooks \n"
            + "        JOIN AudioCards ON audiobook_card_uuid = audio_card_uuid\n"
            + "        WHERE audiobook_init_uuid IS NULL AND audio_card_state IN (\"to_listen\", \"listening\", \"finished\")\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

  @Override
  public Flow<Integer> observeItems() {
    // Same count as countAudiobooksWithInitUuid, delivered as a stream instead of once.
    final String _sql = "\n"
            + "            SELECT count(audiobook_uuid) \n"
            + "            FROM Audiobooks \n"
            + "            WHERE audiobook_uuid != audiobook_init_uuid AND audiobook_init_uuid IS NOT NULL\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable each time Room reports a change to the Audiobooks table and
    // emits the new count; changes to other tables do not trigger it.
    return CoroutinesRoom.createFlow(database, false, new String[] {
        "Audiobooks"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Each re-run reuses the same bound query object, so it has to stay alive as long as the
        // callable.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Same 0 fallback as the one-shot count.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is released only when the callable is finalized, because every
        // re-run of the Flow needs it.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> observeFilteredItems(final List<String> activeStates,
      final boolean isInChildLibrary) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            COUNT(*)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("            Audiobooks");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AudioCards ON audiobook_card_uuid = audio_card_uuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    // The state list and the child-library flag are the only parameters; both are bound once, so
    // every emission uses the values given at the call.
    _stringBuilder.append("            audio_card_state IN (");
    final int _inputSize = activeStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND (audio_card_is_in_child_library = ");
    // The child-library flag takes the placeholder right after the state list.
    _stringBuilder.append("?");
    // Cards whose child-library flag is NULL are counted for either flag value.
    _stringBuilder.append(" OR audio_card_is_in_child_library IS NULL)");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Example: states [to_listen, listening] make 3 arguments, 1 and 2 for the states and 3 for
    // the flag.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : activeStates) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The flag index is set to N + 1 directly rather than taken from the loop counter.
    _argIndex = 1 + _inputSize;
    // The boolean flag becomes 1 or 0 to compare with the integer column.
    final long _tmp = isInChildLibrary ? 1L : 0L;
    _statement.bindLong(_argIndex, _tmp);
    // The Observable re-queries when either Audiobooks or AudioCards changes, since the count
    // depends on both tables.
    return RxRoom.createObservable(database, false, new String[] {
        "Audiobooks",
        "AudioCards"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1;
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
        // Release is deferred to finalization for the same reason as in observeItems.
        _statement.release();
      }
    });
  }

  @Override
  public int updateStatus(final String uuid, final String initUuid) {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, or a fresh one if it is already in use; the outer
    // finally returns it even when the update throws.
    final SupportSQLiteStatement _stmt = updateUuidStatement.acquire();
    int _argIndex = 1;
    // Position 1 is the new key and position 2 the current one, so the row keyed uuid is renamed
    // to initUuid. Example: uuid B and initUuid A rename row B to A.
    _stmt.bindString(_argIndex, initUuid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, uuid);
    try {
      database.beginTransaction();
      try {
        // Returns the number of rows changed, 0 when no row has that uuid.
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateUuidStatement.release(_stmt);
    }
  }

  @Override
  public int deleteItems(final List<? extends AudiobookUuidPair> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Updates each row with the key-pair statement, setting audiobook_init_uuid on the row keyed
      // by the pair's uuid; returns the total rows updated, and an exception rolls back every
      // pair.
      final int _result = updateInitUuidAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public void deleteBook(final AudiobookEntity book) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes the row with the book's uuid in its own transaction; the count from handle is
      // dropped.
      deleteAdapter.handle(book);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public Completable upsertCompletable(final AudiobookEntity book) {
    // Deferred replace-insert; each subscription writes again.
    return Completable.fromCallable(() -> {
      database.beginTransaction();
      try {
        insertOrReplaceAdapter.insert(book);
        database.setTransactionSuccessful();
        // Completable ignores the callable's result, so returning null just signals completion.
        return null;
      } finally {
        database.endTransaction();
      }
    });
  }

  public long upsertAndReturnId(final AudiobookEntity book) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the written row, whether it was new or replaced a conflicting one.
      final long _result = insertOrReplaceAdapter.insertAndReturnId(book);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public long insertIgnoreAndReturnIdTyped(final AudiobookEntity book) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With OR IGNORE a conflicting insert writes nothing and the returned id is -1, which lets
      // callers tell a skipped insert from a new row.
      final long _result = insertOrIgnoreAdapter.insertAndReturnId(book);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public Completable insertIgnoreCompletable(final AudiobookEntity book) {
    // Deferred ignore-insert; a conflict completes normally without writing.
    return Completable.fromCallable(() -> {
      database.beginTransaction();
      try {
        insertOrIgnoreAdapter.insert(book);
        database.setTransactionSuccessful();
        return null;
      } finally {
        database.endTransaction();
      }
    });
  }

  public Object upsertSuspendTyped(final AudiobookEntity book,
      final Continuation<? super Long> continuation) {
    // The true flag has Room run the block inside a transaction on its transaction dispatcher, and
    // the explicit begin and end nest inside that. The Object return is either the id or the
    // suspension marker, as for any suspend call made from Java.
    return CoroutinesRoom.execute(database, true, () -> {
      database.beginTransaction();
      try {
        final Long _result = insertOrReplaceAdapter.insertAndReturnId(book);
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }

  public Object insertIgnoreSuspendTyped(final AudiobookEntity book,
      final Continuation<? super Long> continuation) {
    // Suspend form of insertIgnoreAndReturnIdTyped; a skipped insert also yields -1 here.
    return CoroutinesRoom.execute(database, true, () -> {
      database.beginTransaction();
      try {
        final Long _result = insertOrIgnoreAdapter.insertAndReturnId(book);
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object insertIfAbsentAsync(final AudiobookEntity book,
      final Continuation<? super Long> continuation) {
    // Forwards to the ignore-based suspend insert.
    return insertIgnoreSuspendTyped(book, continuation);
  }

  @Override
  public Single<List<Long>> insertOrReplaceAllSingle(final List<? extends AudiobookEntity> entities) {
    // Single emits the id list once per subscription; an exception rolls back every insert in the
    // list and reaches the subscriber as onError.
    return Single.fromCallable(() -> {
      database.beginTransaction();
      try {
        final List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(entities);
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    });
  }

  @Override
  public void insertItems(final List<String> uuids) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Removes rows: deletes every row whose audiobook_uuid is in the list.
    _stringBuilder.append("DELETE FROM Audiobooks WHERE audiobook_uuid IN (");
    final int _inputSize = uuids.size();
    // Example: two uuids give IN (?,?), bound at positions 1 and 2 below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because its placeholder count follows the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uuids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // The deleted count is not returned; uuids with no matching row are skipped.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Completable save(final AudiobookEntity book) {
    // Forwards to the deferred replace-insert.
    return upsertCompletable(book);
  }

  @Override
  public Object insertAsync(final AudiobookEntity book,
      final Continuation<? super Long> continuation) {
    // Forwards to the replace-based suspend insert, which returns the written row id.
    return upsertSuspendTyped(book, continuation);
  }

  @Override
  public long insertIfAbsent(final AudiobookEntity book) {
    // Forwards to the blocking ignore-insert; -1 means the row was skipped.
    return insertIgnoreAndReturnIdTyped(book);
  }

  @Override
  public Object deleteAllAsync(final List<? extends AudiobookEntity> items,
      final Continuation<? super Unit> continuation) {
    // Suspend form of deleteAll; returns Unit once all deletes have committed together.
    return CoroutinesRoom.execute(database, true, () -> {
      database.beginTransaction();
      try {
        deleteAdapter.handleMultiple(items);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }

  @Override
  public void delete(final AudiobookEntity payload) {
    // Forwards to deleteBook, which deletes by uuid in its own transaction.
    deleteBook(payload);
  }
}
