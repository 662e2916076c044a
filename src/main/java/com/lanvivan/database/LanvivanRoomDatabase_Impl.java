/*
 * Builds and maintains a 26-table SQLite schema for a Room database and hands out its data-access
 * objects. Room calls createOpenHelper() to get a helper whose delegate creates the tables on a
 * new file, drops them when Room rebuilds instead of migrating, and checks every table against the
 * expected layout in onValidateSchema(). getAutoMigrations() supplies the step objects Room can
 * apply when the stored version is below 63. createInvalidationTracker() registers the same table
 * names for change observers, and clearAllTables() deletes every row in one transaction before
 * checkpointing and compacting the file. The 33 accessor methods each create their DAO on first
 * use, passing this database, and cache it in a volatile field under a lock on this object.
 */
package com.lanvivan.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for 26 tables. The same table list appears five times: the DELETE
 * statements in clearAllTables(), the names in createInvalidationTracker(), the CREATE statements in createAllTables(), the DROP statements in dropAllTables(), and
 * the checks in onValidateSchema(). A table added or renamed in one place must be changed in all of them.
 */
public final class LanvivanRoomDatabase_Impl extends LanvivanRoomDatabase {
    /**
     * Cache for activityDao(). It stays null until that method first runs and then holds the
     * quote.dao.AudioCardDaoImpl built there; nothing in this class sets it back to null. volatile
     * lets the unlocked read at the top of the accessor see the fully built object written inside
     * the synchronized block, which the double-checked pattern depends on.
     */
    private volatile quote.dao.ContentDao _activityDao;

    /**
     * Cache for audiobookDao(), holding an app.data.audio.AudioListeningDaoImpl once built; like
     * every DAO field here it only ever moves from null to a non-null value.
     */
    private volatile app.data.audio.AudioListeningDao _audiobookDao;

    /**
     * Cache for authorDao(); after the first call it holds an app.data.audio.AudioProgressDaoImpl,
     * seen only through the AudioProgressDao interface.
     */
    private volatile app.data.audio.AudioProgressDao _authorDao;

    /**
     * Cache for bookDao(); the concrete object is a quote.dao.ResourceUuidDao, stored under the
     * ResourceDao interface type.
     */
    private volatile quote.dao.ResourceDao _bookDao;

    /**
     * Cache for bookmarkDao(); holds a quote.dao.AudiobookDaoImpl typed as ContentQueriesBase once
     * that accessor has run.
     */
    private volatile quote.dao.ContentQueriesBase _bookmarkDao;

    /**
     * Cache for chapterDao(); holds a quote.dao.AudiobookDaoImpl2, a different class from the
     * AudiobookDaoImpl kept in _bookmarkDao.
     */
    private volatile quote.dao.ItemQueryDao _chapterDao;

    /**
     * Cache for collectionDao(); holds an app.impressions.ImpressionDao object, exposed as
     * AudiobookImpressionDao.
     */
    private volatile app.impressions.AudiobookImpressionDao _collectionDao;

    /**
     * Cache for downloadDao(); holds a quote.dao.BookDaoImpl exposed as ListeningDao.
     */
    private volatile quote.dao.ListeningDao _downloadDao;

    /**
     * Cache for fileDao(); holds an app.impressions.ImpressionDaoImpl exposed as
     * BookImpressionDao.
     */
    private volatile app.impressions.BookImpressionDao _fileDao;

    /**
     * Cache for genreDao(); holds an app.sync.reading.BookProgressDaoImpl.
     */
    private volatile app.sync.reading.BookProgressDao _genreDao;

    /**
     * Cache for highlightDao(); its type is app.sync.reading.ReadingDao, which shares a simple
     * name with the quote.dao.ReadingDao in _noteDao, so both are written with full package names.
     */
    private volatile app.sync.reading.ReadingDao _highlightDao;

    /**
     * Cache for libraryDao(); holds a quote.dao.BookDaoImpl2 exposed as AbstractItemSource, a
     * different class from the BookDaoImpl in _downloadDao.
     */
    private volatile quote.dao.AbstractItemSource _libraryDao;

    /**
     * Cache for noteDao(); holds a quote.dao.BookmarkDaoImpl exposed as quote.dao.ReadingDao.
     */
    private volatile quote.dao.ReadingDao _noteDao;

    /**
     * Cache for publisherDao(); holds a quote.dao.BookshelfDaoImpl exposed as SyncStateDao.
     */
    private volatile quote.dao.SyncStateDao _publisherDao;

    /**
     * Cache for seriesDao(); holds a quote.dao.ComicCardDaoImpl exposed as EntryDao.
     */
    private volatile quote.dao.EntryDao _seriesDao;

    /**
     * Cache for shelfDao(); holds an app.comics.ComicProgressDaoImpl.
     */
    private volatile app.comics.ComicProgressDao _shelfDao;

    /**
     * Cache for tagDao(); holds an app.comics.ComicViewingDaoImpl.
     */
    private volatile app.comics.ComicViewingDao _tagDao;

    /**
     * Cache for userDao(); holds a quote.dao.ComicBookDaoImpl exposed as ComicCardQueries. Mind
     * the capital B: _progressDao holds ComicbookDaoImpl, a separate class whose name differs only
     * in that letter.
     */
    private volatile quote.dao.ComicCardQueries _userDao;

    /**
     * Cache for progressDao(); holds a quote.dao.ComicbookDaoImpl exposed as MigrationDao.
     */
    private volatile quote.dao.MigrationDao _progressDao;

    /**
     * Cache for syncDao(); holds an app.impressions.ImpressionDao2 exposed as
     * ComicbookImpressionDao.
     */
    private volatile app.impressions.ComicbookImpressionDao _syncDao;

    /**
     * Cache for syncStateDao(); holds an app.impressions.ImpressionDaoImpl2 exposed as
     * ImpressionDao3.
     */
    private volatile app.impressions.ImpressionDao3 _syncStateDao;

    /**
     * Cache for statsDao(); holds a quote.dao.ListeningRoomDao exposed as ListeningDaoBase.
     */
    private volatile quote.dao.ListeningDaoBase _statsDao;

    /**
     * Cache for trackDao(); holds a quote.dao.SynthesisSettingsDao exposed as
     * SynthesisSettingsBaseDao.
     */
    private volatile quote.dao.SynthesisSettingsBaseDao _trackDao;

    /**
     * Cache for voiceDao(); holds a quote.dao.ViewingDaoImpl exposed as RxSettingsBaseDao.
     */
    private volatile quote.dao.RxSettingsBaseDao _voiceDao;

    /**
     * Cache for widgetDao(); holds a quote.dao.WatchStatusDaoImpl.
     */
    private volatile quote.dao.WatchStatusDao _widgetDao;

    /**
     * Cache for cacheDao(); holds a quote.dao.InitUuidMigrationJournalDao exposed as
     * InitUuidMigrationDao.
     */
    private volatile quote.dao.InitUuidMigrationDao _cacheDao;

    /**
     * Cache for draftDao(); holds a quote.dao.LibraryCardDaoImpl. The LibraryCardEntity type
     * argument exists only at compile time, which is why getRequiredTypeConverters() keys this DAO
     * by the raw PendingDao class.
     */
    private volatile quote.dao.PendingDao<LibraryCardEntity> _draftDao;

    /**
     * Cache for eventDao(); holds an app.composite.SerialBookDao exposed as app.composite.BookDao.
     */
    private volatile app.composite.BookDao _eventDao;

    /**
     * Cache for favoriteDao(); holds an app.reading.SerialReadingDaoImpl.
     */
    private volatile app.reading.SerialReadingDao _favoriteDao;

    /**
     * Cache for localDao(); holds an app.reading.SerialProgressDaoImpl.
     */
    private volatile app.reading.SerialProgressDao _localDao;

    /**
     * Cache for remoteDao(); holds a quote.dao.QuoteDaoImpl.
     */
    private volatile quote.dao.QuoteDao _remoteDao;

    /**
     * Cache for searchDao(); holds a quote.dao.Reading2DaoImpl exposed as ListeningQueryBase.
     */
    private volatile quote.dao.ListeningQueryBase _searchDao;

    /**
     * Cache for settingsDao(); holds a quote.dao.ReadingDaoImpl exposed as ReadingDaoBase, a
     * different class from the app.sync.reading.ReadingDaoImpl in _highlightDao.
     */
    private volatile quote.dao.ReadingDaoBase _settingsDao;

    /**
     * Removes every row from all 26 tables but keeps the tables, their indices and the
     * room_master_table hash row, so the file still matches onValidateSchema() afterwards. The
     * cached DAO objects in the fields above are left in place; only table contents change.
     */
    @Override
    public void clearAllTables() {
        // Room throws IllegalStateException here when called on the main thread, unless the
        // builder allowed main-thread queries; the deletes and the VACUUM below can take a long
        // time on a large file.
        super.assertNotMainThread();
        // Getting the writable database may open the file for the first time, which runs the open
        // helper's create, migrate and validate steps before any row is deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The try/finally guarantees endTransaction() runs even when a DELETE throws; without it
        // the connection would stay inside an open transaction and later work on it would be
        // caught up in that transaction.
        try {
            // No table declares a foreign key (every foreign key set in onValidateSchema() is empty), so the
            // order of the DELETE statements below does not matter.
            super.beginTransaction();
            // All DELETEs share the one transaction begun above, so if any of them fails the
            // earlier ones roll back and no table is left empty while others still hold their
            // rows.
            _db.execSQL("DELETE FROM `Audiobooks`");
            _db.execSQL("DELETE FROM `AudioCards`");
            _db.execSQL("DELETE FROM `Books`");
            _db.execSQL("DELETE FROM `Bookshelf`");
            _db.execSQL("DELETE FROM `Comicbooks`");
            _db.execSQL("DELETE FROM `ComicCards`");
            _db.execSQL("DELETE FROM `Impressions`");
            _db.execSQL("DELETE FROM `LibraryCards`");
            _db.execSQL("DELETE FROM `Listening`");
            _db.execSQL("DELETE FROM `Quotes`");
            _db.execSQL("DELETE FROM `UserBookmarks`");
            _db.execSQL("DELETE FROM `Readings`");
            _db.execSQL("DELETE FROM `Readings2`");
            // books_progress uses AUTOINCREMENT, and SQLite keeps its highest id in
            // sqlite_sequence, which a DELETE does not reset. After clearing, new ids continue
            // above the old ones: if the last id was 57, the next insert gets 58, not 1. The same
            // holds for every AUTOINCREMENT table in this list.
            _db.execSQL("DELETE FROM `books_progress`");
            _db.execSQL("DELETE FROM `books_reading`");
            _db.execSQL("DELETE FROM `serial_progress`");
            _db.execSQL("DELETE FROM `serial_reading`");
            _db.execSQL("DELETE FROM `audio_progress`");
            // The uuid journal and the uuid mapping table are emptied along with the content
            // tables; nothing here keeps any of their rows.
            _db.execSQL("DELETE FROM `InitUuidMigrationJournal`");
            _db.execSQL("DELETE FROM `resource_uuid_mapping`");
            _db.execSQL("DELETE FROM `audio_listening`");
            _db.execSQL("DELETE FROM `comics_progress`");
            _db.execSQL("DELETE FROM `comics_viewing`");
            _db.execSQL("DELETE FROM `Viewing`");
            _db.execSQL("DELETE FROM `WatchStatuses`");
            _db.execSQL("DELETE FROM `synthesis_settings`");
            // Marks the transaction for commit. If any DELETE above throws, this line is skipped
            // and endTransaction() in the finally block rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM come after endTransaction() in the finally block, not inside the try
            // block next to the deletes.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when inTransaction() returns false. When it returns true, the file keeps its
            // size and only the rows are gone.
            if (!_db.inTransaction()) {
                // SQLite refuses VACUUM inside a transaction, hence the check. VACUUM rebuilds the
                // file without the pages the deletes freed, which is what actually returns disk
                // space.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Room uses the tracker built here to tell observers which tables changed after a write.
     * Observers may name only tables listed here, so a table added to createAllTables() but left
     * out of this call cannot be watched.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty: no table here has a shadow table whose changes would need mapping back to a base
        // table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // Empty: the schema has no views, so no view name has to be resolved to its underlying
        // tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Each name must equal the table name in the CREATE statements; the 26 names appear in the
        // same order as the DELETEs in clearAllTables().
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Audiobooks","AudioCards","Books","Bookshelf","Comicbooks","ComicCards","Impressions","LibraryCards","Listening","Quotes","UserBookmarks","Readings","Readings2","books_progress","books_reading","serial_progress","serial_reading","audio_progress","InitUuidMigrationJournal","resource_uuid_mapping","audio_listening","comics_progress","comics_viewing","Viewing","WatchStatuses","synthesis_settings");
    }

    /**
     * Returns the helper that owns the database file; the file is not opened here but on the first
     * getWritableDatabase() or getReadableDatabase() call. The RoomOpenHelper built below carries
     * version 63 and two hash strings: on open it compares the hash stored in room_master_table
     * with them, runs migrations when the file's version is lower than 63, and calls
     * onValidateSchema() to check the result.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's createAllTables() creates the schema, dropAllTables() drops it, and
        // onValidateSchema() checks a database that already exists against the expected schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(63) {
            // Runs on a new empty file, and again right after dropAllTables() when Room rebuilds
            // the schema instead of migrating; it must produce exactly the layout
            // onValidateSchema() expects, down to index names and NOT NULL flags.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each CREATE uses IF NOT EXISTS, so running it again on an existing table does
                // nothing. Every column here, with its type and NOT NULL flag, must also appear in
                // the matching map in onValidateSchema(). Otherwise it rejects the database.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Audiobooks` (`audiobook_uuid` TEXT NOT NULL, `audiobook_init_uuid` TEXT, `audiobook_title` TEXT NOT NULL, `audiobook_owner_catalog_title` TEXT, `audiobook_publishers` TEXT, `audiobook_authors` TEXT NOT NULL, `audiobook_annotation` TEXT, `audiobook_labels` TEXT NOT NULL, `audiobook_image` TEXT NOT NULL, `audiobook_language` TEXT, `audiobook_narrator` TEXT, `audiobook_translators` TEXT, `audiobook_share_link` TEXT, `audiobook_duration` INTEGER, `audiobook_listeners_count` INTEGER, `audiobook_is_available` INTEGER, `audiobook_unavailability_reason` TEXT, `audiobook_access_restrictions` TEXT, `audiobook_access_restrictions_v2` TEXT, `audiobook_card_uuid` TEXT, `audiobook_from_bookshelf_uuid` TEXT, `audiobook_impressions_count` INTEGER, `audiobook_bookshelves_count` INTEGER, `audiobook_variants_count` INTEGER, `audiobook_series` TEXT, `audiobook_external_links` TEXT, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `editor_annotation` TEXT, `tags` TEXT, `is_recap_available` INTEGER, PRIMARY KEY(`audiobook_uuid`))");
                // Non-unique, so several Audiobooks rows may share one audiobook_init_uuid; the
                // index only speeds lookups on that column.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Audiobooks_audiobook_init_uuid` ON `Audiobooks` (`audiobook_init_uuid`)");
                // AudioCards has no secondary index. audio_card_speed and
                // audio_card_preview_finished_at are NOT NULL, while progress and the other
                // timestamps may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioCards` (`audio_card_uuid` TEXT NOT NULL, `audio_card_progress` INTEGER, `audio_card_speed` REAL NOT NULL, `audio_card_state` TEXT NOT NULL, `audio_card_local_status` TEXT NOT NULL, `audio_card_is_hidden` INTEGER, `audio_card_is_in_child_library` INTEGER, `audio_card_changes_count` INTEGER, `audio_card_started_at` INTEGER, `audio_card_accessed_at` INTEGER, `audio_card_finished_at` INTEGER, `audio_card_preview_finished_at` INTEGER NOT NULL, `audio_card_preview_finished_in_cycle` TEXT, PRIMARY KEY(`audio_card_uuid`))");
                // Books has 41 columns. Unlike Audiobooks, book_authors may be null here; only
                // uuid, title, cover and labels are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Books` (`book_uuid` TEXT NOT NULL, `book_init_uuid` TEXT, `book_title` TEXT NOT NULL, `book_owner_catalog_title` TEXT, `book_publishers` TEXT, `book_authors` TEXT, `book_translators` TEXT, `book_illustrators` TEXT, `book_original_year` INTEGER, `book_annotation` TEXT, `book_language` TEXT, `book_cover` TEXT NOT NULL, `book_labels` TEXT NOT NULL, `book_external_links` TEXT, `book_in_wishlist` INTEGER, `book_is_available` INTEGER, `book_unavailability_reason` TEXT, `book_access_restrictions` TEXT, `book_access_restrictions_v2` TEXT, `book_paper_pages` INTEGER, `book_quotes_count` INTEGER, `book_readers_count` INTEGER, `book_impressions_count` INTEGER, `book_bookshelves_count` INTEGER, `book_variants_count` INTEGER, `book_card_uuid` TEXT, `book_from_bookshelf_uuid` TEXT, `book_series` TEXT, `book_source_type` TEXT, `book_serial_state` TEXT, `book_episode_position` INTEGER, `book_episodes_count` INTEGER, `book_parent_uuid` TEXT, `book_publication_date` INTEGER, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `book_synthesis_is_available` INTEGER, `editor_annotation` TEXT, `is_recap_available` INTEGER, `tags` TEXT, PRIMARY KEY(`book_uuid`))");
                // Same non-unique init-uuid index as on Audiobooks, here on book_init_uuid.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Books_book_init_uuid` ON `Books` (`book_init_uuid`)");
                // Bookshelf stores bookshelf_age_restriction as INTEGER, while Books, Audiobooks
                // and Comicbooks store age_restriction as TEXT; the validation entries mirror that
                // difference.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookshelf` (`bookshelf_uuid` TEXT NOT NULL, `bookshelf_title` TEXT NOT NULL, `bookshelf_cover` TEXT NOT NULL, `bookshelf_followers_count` INTEGER, `bookshelf_books_count` INTEGER, `bookshelf_posts_count` INTEGER, `bookshelf_following` INTEGER, `bookshelf_notifications_enabled` INTEGER, `bookshelf_annotation` TEXT NOT NULL, `bookshelf_editable` INTEGER, `bookshelf_last_document` INTEGER, `bookshelf_state` TEXT NOT NULL, `bookshelf_creator_id` INTEGER, `bookshelf_authors` TEXT, `bookshelf_resource_creators` TEXT, `bookshelf_availability` INTEGER, `bookshelf_age_restriction` INTEGER, PRIMARY KEY(`bookshelf_uuid`))");
                // Comicbooks has 29 columns; comicbook_byte_size is INTEGER, which SQLite stores
                // in up to 64 bits, so sizes above 2^31 fit at the SQL level.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Comicbooks` (`comicbook_uuid` TEXT NOT NULL, `comicbook_init_uuid` TEXT, `comicbook_title` TEXT NOT NULL, `comicbook_owner_catalog_title` TEXT, `comicbook_authors` TEXT, `comicbook_publishers` TEXT, `comicbook_translators` TEXT, `comicbook_illustrators` TEXT, `comicbook_original_year` INTEGER, `comicbook_series` TEXT, `comicbook_annotation` TEXT, `comicbook_language` TEXT, `comicbook_cover` TEXT NOT NULL, `comicbook_byte_size` INTEGER, `comicbook_labels` TEXT NOT NULL, `comicbook_is_available` INTEGER, `comicbook_unavailability_reason` TEXT, `comicbook_access_restrictions` TEXT, `comicbook_access_restrictions_v2` TEXT, `comicbook_pages_count` INTEGER, `comicbook_readers_count` INTEGER, `comicbook_bookshelves_count` INTEGER, `comicbook_card_uuid` TEXT, `comicbook_from_bookshelf_uuid` TEXT, `comicbook_impressions_count` INTEGER, `comicbook_external_links` TEXT, `age_restriction` TEXT, `editor_annotation` TEXT, `tags` TEXT, PRIMARY KEY(`comicbook_uuid`))");
                // Non-unique index on comicbook_init_uuid, following the same pattern as
                // Audiobooks and Books.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Comicbooks_comicbook_init_uuid` ON `Comicbooks` (`comicbook_init_uuid`)");
                // ComicCards has no speed column but otherwise tracks what AudioCards tracks: 12
                // columns, NOT NULL on uuid, state, local status and preview_finished_at.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ComicCards` (`comic_card_uuid` TEXT NOT NULL, `comic_card_state` TEXT NOT NULL, `comic_card_started_at` INTEGER, `comic_card_accessed_at` INTEGER, `comic_card_finished_at` INTEGER, `comic_card_is_hidden` INTEGER, `comic_card_is_in_child_library` INTEGER, `comic_card_progress` INTEGER, `comic_card_changes_count` INTEGER, `comic_card_local_status` TEXT NOT NULL, `comic_card_preview_finished_at` INTEGER NOT NULL, `comic_card_preview_finished_in_cycle` TEXT, PRIMARY KEY(`comic_card_uuid`))");
                // Impressions ties each row to a resource through two NOT NULL columns,
                // impression_resource_type and impression_resource_uuid. No index covers them, so
                // filtering on them scans the table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Impressions` (`impression_uuid` TEXT NOT NULL, `impression_content` TEXT, `impression_is_removed` INTEGER, `impression_local_status` TEXT NOT NULL, `impression_created_at` INTEGER, `impression_likes_count` INTEGER, `impression_liked` INTEGER, `liker_avatar_urls` TEXT, `impression_comments_count` INTEGER, `impression_changes_count` INTEGER, `impression_emotions` TEXT, `impression_creator_id` INTEGER, `impression_resource_type` TEXT NOT NULL, `impression_resource_uuid` TEXT NOT NULL, PRIMARY KEY(`impression_uuid`))");
                // LibraryCards has 21 columns; library_card_chapter and library_card_fragment are
                // NOT NULL, whereas library_card_cfi and library_card_document_uuid may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LibraryCards` (`library_card_uuid` TEXT NOT NULL, `library_card_document_uuid` TEXT, `library_card_state` TEXT NOT NULL, `library_card_started_at` INTEGER, `library_card_accessed_at` INTEGER, `library_card_finished_at` INTEGER, `library_card_is_public` INTEGER, `library_card_is_in_child_library` INTEGER, `library_card_progress` INTEGER, `library_card_changes_count` INTEGER, `library_card_local_status` TEXT NOT NULL, `library_card_size_bytes` INTEGER, `library_card_chapter` TEXT NOT NULL, `library_card_fragment` TEXT NOT NULL, `library_card_cfi` TEXT, `library_card_current_episode_uuid` TEXT, `library_card_current_episode_position` INTEGER, `library_card_has_new_episodes` INTEGER, `library_card_preview_finished_at` INTEGER NOT NULL, `library_card_preview_finished_in_cycle` TEXT, `library_card_is_uploaded` INTEGER, PRIMARY KEY(`library_card_uuid`))");
                // listening_time_zone is NOT NULL with DEFAULT '', so an insert that leaves it out
                // stores an empty string. In onValidateSchema() the matching entry carries "''" as its default.
                // The two must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Listening` (`listening_uuid` TEXT NOT NULL, `listening_listened_at` INTEGER, `listening_from_pos` INTEGER, `listening_to_pos` INTEGER, `listening_speed_multiplier` REAL, `listening_audiobook_uuid` TEXT NOT NULL, `listening_audio_card_uuid` TEXT NOT NULL, `listening_import_urn` TEXT NOT NULL, `listening_state` TEXT NOT NULL, `listening_subscription_country` TEXT, `listening_device_id` TEXT, `listening_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`listening_uuid`))");
                // Quotes needs content, cfi, local status and quote_book_uuid; quote_serial_uuid
                // may be null. No foreign key links quote_book_uuid to Books.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Quotes` (`quote_uuid` TEXT NOT NULL, `quote_content` TEXT NOT NULL, `quote_comment` TEXT, `quote_is_removed` INTEGER, `quote_local_status` TEXT NOT NULL, `quote_created_at` INTEGER, `quote_likes_count` INTEGER, `quote_liked` INTEGER, `quote_comment_count` INTEGER, `quote_cfi` TEXT NOT NULL, `quote_color` INTEGER, `quote_changes_count` INTEGER, `quote_creator_id` INTEGER, `quote_book_uuid` TEXT NOT NULL, `quote_serial_uuid` TEXT, `quote_is_hidden` INTEGER, `quote_progress` INTEGER, PRIMARY KEY(`quote_uuid`))");
                // bookmark_is_removed is NOT NULL here, while the removal flags in Quotes and
                // Impressions may be null, so a bookmark insert must always give it a value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserBookmarks` (`bookmark_uuid` TEXT NOT NULL, `bookmark_content` TEXT NOT NULL, `bookmark_cfi` TEXT NOT NULL, `bookmark_created_at` INTEGER, `bookmark_is_removed` INTEGER NOT NULL, `bookmark_book_uuid` TEXT NOT NULL, `bookmark_book_init_uuid` TEXT, `bookmark_progress` INTEGER, `bookmark_changes_count` INTEGER, `bookmark_local_status` TEXT NOT NULL, PRIMARY KEY(`bookmark_uuid`))");
                // reading_time_zone is NOT NULL DEFAULT '', like listening_time_zone, so an insert
                // that omits it stores an empty string.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Readings` (`reading_uuid` TEXT NOT NULL, `reading_book_uuid` TEXT NOT NULL, `reading_item_uuid` TEXT NOT NULL, `reading_timestamp` INTEGER, `reading_from_progress` REAL, `reading_to_progress` REAL, `reading_size` INTEGER, `reading_status` TEXT NOT NULL, `reading_device_id` TEXT, `reading_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`reading_uuid`))");
                // Readings2 also has a NOT NULL reading2_time_zone, but with no default: an insert
                // that leaves it out fails with a constraint error instead of storing an empty
                // string.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Readings2` (`reading2_uuid` TEXT NOT NULL, `reading2_is_episode` INTEGER NOT NULL, `reading2_book_uuid` TEXT NOT NULL, `reading2_document_uuid` TEXT NOT NULL, `reading2_cfi_start` TEXT NOT NULL, `reading2_cfi_end` TEXT NOT NULL, `reading2_is_synthesis` INTEGER NOT NULL, `reading2_timestamp` INTEGER, `reading2_device_id` TEXT, `reading2_time_zone` TEXT NOT NULL, PRIMARY KEY(`reading2_uuid`))");
                // books_progress_id is INTEGER PRIMARY KEY, so it aliases the rowid; inserting
                // NULL there makes SQLite assign an id larger than any used before in this table
                // because of AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `books_progress` (`books_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_progress_book_uuid` TEXT NOT NULL, `books_progress_document_uuid` TEXT NOT NULL, `books_progress_cfi_start` TEXT NOT NULL, `books_progress_cfi_end` TEXT NOT NULL, `books_progress_percent` INTEGER NOT NULL, `books_progress_timestamp` INTEGER NOT NULL, `books_progress_source` TEXT NOT NULL)");
                // Non-unique: several progress rows may point at the same book, one for each
                // document.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_books_progress_books_progress_book_uuid` ON `books_progress` (`books_progress_book_uuid`)");
                // Unique: at most one books_progress row per document uuid. A second insert with
                // the same document uuid raises a constraint error unless the statement names a
                // conflict resolution.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_books_progress_books_progress_document_uuid` ON `books_progress` (`books_progress_document_uuid`)");
                // books_reading has no index beyond its rowid key; books_reading_time_spent and
                // books_reading_session_id may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `books_reading` (`books_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_reading_book_uuid` TEXT NOT NULL, `books_reading_document_uuid` TEXT NOT NULL, `books_reading_cfi_start` TEXT NOT NULL, `books_reading_cfi_end` TEXT NOT NULL, `books_reading_consumption_type` TEXT NOT NULL, `books_reading_timestamp` INTEGER NOT NULL, `books_reading_time_zone` TEXT NOT NULL, `books_reading_device_id` TEXT, `books_reading_time_spent` INTEGER, `books_reading_session_id` TEXT)");
                // serial_progress records an episode uuid, document uuid and episode number
                // alongside the serial uuid, all NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `serial_progress` (`serial_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_progress_serial_uuid` TEXT NOT NULL, `serial_progress_episode_uuid` TEXT NOT NULL, `serial_progress_episode_document_uuid` TEXT NOT NULL, `serial_progress_episode_number` INTEGER NOT NULL, `serial_progress_cfi_start` TEXT NOT NULL, `serial_progress_cfi_end` TEXT NOT NULL, `serial_progress_percent` INTEGER NOT NULL, `serial_progress_timestamp` INTEGER NOT NULL, `serial_progress_source` TEXT NOT NULL)");
                // Unique on the serial uuid, not the episode: a serial has at most one progress
                // row, whichever episode it currently names.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_serial_progress_serial_progress_serial_uuid` ON `serial_progress` (`serial_progress_serial_uuid`)");
                // serial_reading has no secondary index; as in books_reading, time spent and
                // session id may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `serial_reading` (`serial_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_reading_serial_uuid` TEXT NOT NULL, `serial_reading_episode_uuid` TEXT NOT NULL, `serial_reading_episode_document_uuid` TEXT NOT NULL, `serial_reading_cfi_start` TEXT NOT NULL, `serial_reading_cfi_end` TEXT NOT NULL, `serial_reading_timestamp` INTEGER NOT NULL, `serial_reading_consumption_type` TEXT NOT NULL, `serial_reading_time_zone` TEXT NOT NULL, `serial_reading_time_spent` INTEGER, `serial_reading_session_id` TEXT)");
                // audio_progress stores a position as a track number plus seconds within the
                // track, both NOT NULL INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_progress` (`audio_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_progress_audiobook_uuid` TEXT NOT NULL, `audio_progress_document_uuid` TEXT NOT NULL, `audio_progress_track_number` INTEGER NOT NULL, `audio_progress_track_seconds` INTEGER NOT NULL, `audio_progress_listened_at` INTEGER NOT NULL, `audio_progress_percent` INTEGER NOT NULL, `audio_progress_source` TEXT NOT NULL)");
                // Non-unique: several documents of one audiobook may each have a progress row.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_audiobook_uuid` ON `audio_progress` (`audio_progress_audiobook_uuid`)");
                // Unique: one audio_progress row per document uuid, the same rule books_progress
                // follows.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_document_uuid` ON `audio_progress` (`audio_progress_document_uuid`)");
                // InitUuidMigrationJournal keeps uuid, init_uuid, operation and resource, all NOT
                // NULL, under an AUTOINCREMENT id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InitUuidMigrationJournal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `init_uuid` TEXT NOT NULL, `operation` INTEGER NOT NULL, `resource` INTEGER NOT NULL)");
                // The unique index covers uuid, init_uuid and operation in that order; resource is
                // not among them, so two rows that differ only in resource collide.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `uuid_resource_operation_index` ON `InitUuidMigrationJournal` (`uuid`, `init_uuid`, `operation`)");
                // resource_uuid_mapping is keyed by the TEXT uuid, so each uuid maps to exactly
                // one init_uuid and resource; inserting the same uuid twice conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_uuid_mapping` (`uuid` TEXT NOT NULL, `init_uuid` TEXT NOT NULL, `resource` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Non-unique, so many uuids may map to the same init_uuid; lookups from an
                // init_uuid back to its uuids use this index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `init_uuid_index` ON `resource_uuid_mapping` (`init_uuid`)");
                // audio_listening stores from and to positions in seconds plus a NOT NULL REAL
                // speed multiplier; time spent and session id may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_listening` (`audio_listening_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_listening_audiobook_uuid` TEXT NOT NULL, `audio_listening_document_uuid` TEXT NOT NULL, `audio_listening_from_seconds` INTEGER NOT NULL, `audio_listening_to_seconds` INTEGER NOT NULL, `audio_listening_speed_multiplier` REAL NOT NULL, `audio_listening_listened_at` INTEGER NOT NULL, `audio_listening_track_number` INTEGER NOT NULL, `audio_listening_consumption_type` TEXT NOT NULL, `audio_listening_time_zone` TEXT NOT NULL, `audio_listening_time_spent` INTEGER, `audio_listening_session_id` TEXT)");
                // comics_progress records a page number and a percent per comic, with an
                // AUTOINCREMENT id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comics_progress` (`comics_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_progress_comic_uuid` TEXT NOT NULL, `comics_progress_document_uuid` TEXT NOT NULL, `comics_progress_page_number` INTEGER NOT NULL, `comics_progress_viewed_at` INTEGER NOT NULL, `comics_progress_percent` INTEGER NOT NULL, `comics_progress_source` TEXT NOT NULL)");
                // Unique on the comic uuid rather than the document uuid, unlike books_progress
                // and audio_progress: one progress row per comic.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comics_progress_comics_progress_comic_uuid` ON `comics_progress` (`comics_progress_comic_uuid`)");
                // comics_viewing makes every column NOT NULL, including time_spent and session_id,
                // which are nullable in books_reading, serial_reading and audio_listening.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comics_viewing` (`comics_viewing_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_viewing_comicbook_uuid` TEXT NOT NULL, `comics_viewing_document_uuid` TEXT NOT NULL, `comics_viewing_page_number` INTEGER NOT NULL, `comics_viewing_viewed_at` INTEGER NOT NULL, `comics_viewing_time_zone` TEXT NOT NULL, `comics_viewing_consumption_type` TEXT NOT NULL, `comics_viewing_time_spent` INTEGER NOT NULL, `comics_viewing_session_id` TEXT NOT NULL)");
                // Viewing is laid out like Listening: TEXT uuid key, NOT NULL comicbook uuid and
                // import urn, and viewing_time_zone defaulting to an empty string.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Viewing` (`viewing_uuid` TEXT NOT NULL, `viewing_viewed_at` INTEGER, `viewing_position` INTEGER, `viewing_comicbook_uuid` TEXT NOT NULL, `viewing_comic_card_uuid` TEXT, `viewing_import_urn` TEXT NOT NULL, `viewing_local_status` TEXT NOT NULL, `viewing_device_id` TEXT, `viewing_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`viewing_uuid`))");
                // WatchStatuses pairs a resource name with a resource uuid under its own uuid key;
                // all three columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchStatuses` (`watch_status_uuid` TEXT NOT NULL, `watch_status_resource_name` TEXT NOT NULL, `watch_status_resource_uuid` TEXT NOT NULL, PRIMARY KEY(`watch_status_uuid`))");
                // Keyed by the book uuid, so synthesis_settings holds at most one speed and voice
                // row per book.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `synthesis_settings` (`synthesis_settings_book_uuid` TEXT NOT NULL, `synthesis_settings_speed` REAL NOT NULL, `synthesis_settings_voice_id` TEXT, PRIMARY KEY(`synthesis_settings_book_uuid`))");
                // room_master_table is created here but is not among the 26 tables, so
                // clearAllTables(), dropAllTables() and the invalidation tracker leave it alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row; running this again
                // overwrites it instead of adding a second row. The string must equal the first
                // hash passed to RoomOpenHelper below, or the identity check on open fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba8853f254dfd2d50099b6b7e28b4f53')");
            }

            // Room calls this when it rebuilds the schema instead of migrating, followed by
            // createAllTables(). Dropping a table also drops its indices; room_master_table is not
            // dropped, and createAllTables() later replaces its row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets each DROP succeed even when a table never existed at the old
                // version being discarded.
                _db.execSQL("DROP TABLE IF EXISTS `Audiobooks`");
                _db.execSQL("DROP TABLE IF EXISTS `AudioCards`");
                _db.execSQL("DROP TABLE IF EXISTS `Books`");
                _db.execSQL("DROP TABLE IF EXISTS `Bookshelf`");
                _db.execSQL("DROP TABLE IF EXISTS `Comicbooks`");
                _db.execSQL("DROP TABLE IF EXISTS `ComicCards`");
                _db.execSQL("DROP TABLE IF EXISTS `Impressions`");
                _db.execSQL("DROP TABLE IF EXISTS `LibraryCards`");
                _db.execSQL("DROP TABLE IF EXISTS `Listening`");
                _db.execSQL("DROP TABLE IF EXISTS `Quotes`");
                _db.execSQL("DROP TABLE IF EXISTS `UserBookmarks`");
                _db.execSQL("DROP TABLE IF EXISTS `Readings`");
                _db.execSQL("DROP TABLE IF EXISTS `Readings2`");
                _db.execSQL("DROP TABLE IF EXISTS `books_progress`");
                _db.execSQL("DROP TABLE IF EXISTS `books_reading`");
                _db.execSQL("DROP TABLE IF EXISTS `serial_progress`");
                _db.execSQL("DROP TABLE IF EXISTS `serial_reading`");
                _db.execSQL("DROP TABLE IF EXISTS `audio_progress`");
                _db.execSQL("DROP TABLE IF EXISTS `InitUuidMigrationJournal`");
                _db.execSQL("DROP TABLE IF EXISTS `resource_uuid_mapping`");
                _db.execSQL("DROP TABLE IF EXISTS `audio_listening`");
                _db.execSQL("DROP TABLE IF EXISTS `comics_progress`");
                _db.execSQL("DROP TABLE IF EXISTS `comics_viewing`");
                _db.execSQL("DROP TABLE IF EXISTS `Viewing`");
                _db.execSQL("DROP TABLE IF EXISTS `WatchStatuses`");
                _db.execSQL("DROP TABLE IF EXISTS `synthesis_settings`");
                // The callback list is read once into a local, so the null check and the loop both
                // work on the same list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                // mCallbacks is null when the builder was given no callbacks, and then no one is
                // notified.
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Each callback learns of the drop after all 26 tables are gone and before
                        // createAllTables() rebuilds them.
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables() has built a new file, so callbacks
            // already see every table.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                // Skips notification when the builder registered no callbacks.
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            // Runs each time the database is opened, after any creation, migration and identity
            // check have finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before internalInitInvalidationTracker() and before the callbacks, so both already see the
                // open database in it.
                mDatabase = _db;
                // Sets up change tracking on this connection for the tracker from
                // createInvalidationTracker(); it comes before the callbacks so tracking is
                // already in place when their onOpen runs.
                internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Callbacks are notified last, in list order.
                        _callback.onOpen(_db);
                    }
                }
            }

            // Empty: nothing is prepared before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // The body only calls DBUtil.dropFtsSyncTriggers with the database.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the 26 tables in a fixed order, each by building the expected TableInfo and
            // comparing it with what TableInfo.read() finds in the file. The first mismatch
            // returns false at once, so later tables go unchecked and only one table is reported;
            // RoomOpenHelper then fails the open with the Expected and Found text.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 32 equals the 32 columns put below; it is only a sizing hint, so a
                // stale number after adding a column costs a resize and nothing more. Each Column
                // takes name, type, NOT NULL flag, primary key position, default value, and a last
                // argument that is 1 for every column here.
                final HashMap<String, TableInfo.Column> _columnsAudiobooks = new HashMap<String, TableInfo.Column>(32);
                // Worked case: true and 1 mean NOT NULL and first column of the primary key,
                // matching PRIMARY KEY(audiobook_uuid) in the CREATE statement; non-key columns
                // carry 0.
                _columnsAudiobooks.put("audiobook_uuid", new TableInfo.Column("audiobook_uuid", "TEXT", true, 1, null, 1));
                // false, 0, null reads as nullable, not part of the key, no default, which is how
                // audiobook_init_uuid is declared in createAllTables().
                _columnsAudiobooks.put("audiobook_init_uuid", new TableInfo.Column("audiobook_init_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_title", new TableInfo.Column("audiobook_title", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_owner_catalog_title", new TableInfo.Column("audiobook_owner_catalog_title", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_publishers", new TableInfo.Column("audiobook_publishers", "TEXT", false, 0, null, 1));
                // audiobook_authors is NOT NULL here as in the CREATE statement; making it
                // nullable in only one of the two places would fail validation.
                _columnsAudiobooks.put("audiobook_authors", new TableInfo.Column("audiobook_authors", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_annotation", new TableInfo.Column("audiobook_annotation", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_labels", new TableInfo.Column("audiobook_labels", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_image", new TableInfo.Column("audiobook_image", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_language", new TableInfo.Column("audiobook_language", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_narrator", new TableInfo.Column("audiobook_narrator", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_translators", new TableInfo.Column("audiobook_translators", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_share_link", new TableInfo.Column("audiobook_share_link", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_duration", new TableInfo.Column("audiobook_duration", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_listeners_count", new TableInfo.Column("audiobook_listeners_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_is_available", new TableInfo.Column("audiobook_is_available", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_unavailability_reason", new TableInfo.Column("audiobook_unavailability_reason", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_access_restrictions", new TableInfo.Column("audiobook_access_restrictions", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_access_restrictions_v2", new TableInfo.Column("audiobook_access_restrictions_v2", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_card_uuid", new TableInfo.Column("audiobook_card_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_from_bookshelf_uuid", new TableInfo.Column("audiobook_from_bookshelf_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_impressions_count", new TableInfo.Column("audiobook_impressions_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_bookshelves_count", new TableInfo.Column("audiobook_bookshelves_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_variants_count", new TableInfo.Column("audiobook_variants_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_series", new TableInfo.Column("audiobook_series", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_external_links", new TableInfo.Column("audiobook_external_links", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("age_restriction", new TableInfo.Column("age_restriction", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("document_uuid", new TableInfo.Column("document_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("synced_book_uuid", new TableInfo.Column("synced_book_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("editor_annotation", new TableInfo.Column("editor_annotation", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("is_recap_available", new TableInfo.Column("is_recap_available", "INTEGER", false, 0, null, 1));
                // Empty because no table declares a foreign key. TableInfo.read() reports the
                // foreign keys it finds in the file, so a table that had gained one would no
                // longer match.
                final HashSet _foreignKeysAudiobooks = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAudiobooks = new HashSet<TableInfo.Index>(1);
                // The index name, uniqueness flag, column list and ASC order must match
                // index_Audiobooks_audiobook_init_uuid exactly as created in createAllTables().
                _indicesAudiobooks.add(new TableInfo.Index("index_Audiobooks_audiobook_init_uuid", false, Arrays.asList("audiobook_init_uuid"), Arrays.asList("ASC")));
                // Bundles name, columns, foreign keys and indices into the layout version 63
                // expects for Audiobooks.
                final TableInfo _infoAudiobooks = new TableInfo("Audiobooks", _columnsAudiobooks, _foreignKeysAudiobooks, _indicesAudiobooks);
                final TableInfo _existingAudiobooks = TableInfo.read(_db, "Audiobooks");
                // TableInfo.equals compares name, columns and foreign keys, and indices as well
                // when both sides carry them.
                if (!_infoAudiobooks.equals(_existingAudiobooks)) {
                    // The message names the table, the entity class in parentheses, and dumps both
                    // layouts; returning here stops validation at the first bad table.
                    return new RoomOpenHelper.ValidationResult(false, "Audiobooks(com.lanvivan.core.data.local.entity.table.AudiobookEntity).\n"
                            + " Expected:\n" + _infoAudiobooks + "\n"
                            + " Found:\n" + _existingAudiobooks);
                }
                // AudioCards: 13 columns, matching the capacity hint.
                final HashMap<String, TableInfo.Column> _columnsAudioCards = new HashMap<String, TableInfo.Column>(13);
                _columnsAudioCards.put("audio_card_uuid", new TableInfo.Column("audio_card_uuid", "TEXT", true, 1, null, 1));
                _columnsAudioCards.put("audio_card_progress", new TableInfo.Column("audio_card_progress", "INTEGER", false, 0, null, 1));
                // REAL with NOT NULL. Room compares column types by their SQLite affinity, so a
                // column declared with another REAL-affinity type name would still match.
                _columnsAudioCards.put("audio_card_speed", new TableInfo.Column("audio_card_speed", "REAL", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_state", new TableInfo.Column("audio_card_state", "TEXT", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_local_status", new TableInfo.Column("audio_card_local_status", "TEXT", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_is_hidden", new TableInfo.Column("audio_card_is_hidden", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_is_in_child_library", new TableInfo.Column("audio_card_is_in_child_library", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_changes_count", new TableInfo.Column("audio_card_changes_count", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_started_at", new TableInfo.Column("audio_card_started_at", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_accessed_at", new TableInfo.Column("audio_card_accessed_at", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_finished_at", new TableInfo.Column("audio_card_finished_at", "INTEGER", false, 0, null, 1));
                // preview_finished_at is the one NOT NULL timestamp in AudioCards; started,
                // accessed and finished may be null.
                _columnsAudioCards.put("audio_card_preview_finished_at", new TableInfo.Column("audio_card_preview_finished_at", "INTEGER", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_preview_finished_in_cycle", new TableInfo.Column("audio_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAudioCards = new HashSet(0);
                // Capacity 0 and no add(): AudioCards is expected to have no index, so an index
                // created on it with CREATE INDEX outside createAllTables() would make validation
                // fail.
                final HashSet<TableInfo.Index> _indicesAudioCards = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAudioCards = new TableInfo("AudioCards", _columnsAudioCards, _foreignKeysAudioCards, _indicesAudioCards);
                final TableInfo _existingAudioCards = TableInfo.read(_db, "AudioCards");
                // Reached only after Audiobooks has passed; a mismatch here returns before Books
                // or any later table is examined.
                if (!_infoAudioCards.equals(_existingAudioCards)) {
                    return new RoomOpenHelper.ValidationResult(false, "AudioCards(com.lanvivan.core.data.local.entity.table.AudioCardEntity).\n"
                            + " Expected:\n" + _infoAudioCards + "\n"
                            + " Found:\n" + _existingAudioCards);
                }
                // Books: 41 columns, the largest table in the schema.
                final HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<String, TableInfo.Column>(41);
                _columnsBooks.put("book_uuid", new TableInfo.Column("book_uuid", "TEXT", true, 1, null, 1));
                _columnsBooks.put("book_init_uuid", new TableInfo.Column("book_init_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, 1));
                _columnsBooks.put("book_owner_catalog_title", new TableInfo.Column("book_owner_catalog_title", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_publishers", new TableInfo.Column("book_publishers", "TEXT", false, 0, null, 1));
                // Nullable here, unlike audiobook_authors in Audiobooks.
                _columnsBooks.put("book_authors", new TableInfo.Column("book_authors", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_translators", new TableInfo.Column("book_translators", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_illustrators", new TableInfo.Column("book_illustrators", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_original_year", new TableInfo.Column("book_original_year", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_annotation", new TableInfo.Column("book_annotation", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_language", new TableInfo.Column("book_language", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_cover", new TableInfo.Column("book_cover", "TEXT", true, 0, null, 1));
                _columnsBooks.put("book_labels", new TableInfo.Column("book_labels", "TEXT", true, 0, null, 1));
                _columnsBooks.put("book_external_links", new TableInfo.Column("book_external_links", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_in_wishlist", new TableInfo.Column("book_in_wishlist", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_is_available", new TableInfo.Column("book_is_available", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_unavailability_reason", new TableInfo.Column("book_unavailability_reason", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_access_restrictions", new TableInfo.Column("book_access_restrictions", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_access_restrictions_v2", new TableInfo.Column("book_access_restrictions_v2", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_paper_pages", new TableInfo.Column("book_paper_pages", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_quotes_count", new TableInfo.Column("book_quotes_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_readers_count", new TableInfo.Column("book_readers_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_impressions_count", new TableInfo.Column("book_impressions_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_bookshelves_count", new TableInfo.Column("book_bookshelves_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_variants_count", new TableInfo.Column("book_variants_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_card_uuid", new TableInfo.Column("book_card_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_from_bookshelf_uuid", new TableInfo.Column("book_from_bookshelf_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_series", new TableInfo.Column("book_series", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_source_type", new TableInfo.Column("book_source_type", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_serial_state", new TableInfo.Column("book_serial_state", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_episode_position", new TableInfo.Column("book_episode_position", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_episodes_count", new TableInfo.Column("book_episodes_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_parent_uuid", new TableInfo.Column("book_parent_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_publication_date", new TableInfo.Column("book_publication_date", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("age_restriction", new TableInfo.Column("age_restriction", "TEXT", false, 0, null, 1));
                _columnsBooks.put("document_uuid", new TableInfo.Column("document_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("synced_book_uuid", new TableInfo.Column("synced_book_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_synthesis_is_available", new TableInfo.Column("book_synthesis_is_available", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("editor_annotation", new TableInfo.Column("editor_annotation", "TEXT", false, 0, null, 1));
                _columnsBooks.put("is_recap_available", new TableInfo.Column("is_recap_available", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysBooks = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesBooks = new HashSet<TableInfo.Index>(1);
                // Non-unique, one column, ascending: each flag must agree with the CREATE INDEX on
                // book_init_uuid.
                _indicesBooks.add(new TableInfo.Index("index_Books_book_init_uuid", false, Arrays.asList("book_init_uuid"), Arrays.asList("ASC")));
                final TableInfo _infoBooks = new TableInfo("Books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
                final TableInfo _existingBooks = TableInfo.read(_db, "Books");
                if (!_infoBooks.equals(_existingBooks)) {
                    return new RoomOpenHelper.ValidationResult(false, "Books(com.lanvivan.core.data.local.entity.table.BookEntity).\n"
                            + " Expected:\n" + _infoBooks + "\n"
                            + " Found:\n" + _existingBooks);
                }
                // Bookshelf: 17 columns and no index; five are NOT NULL: uuid, title, cover,
                // annotation and state.
                final HashMap<String, TableInfo.Column> _columnsBookshelf = new HashMap<String, TableInfo.Column>(17);
                _columnsBookshelf.put("bookshelf_uuid", new TableInfo.Column("bookshelf_uuid", "TEXT", true, 1, null, 1));
                _columnsBookshelf.put("bookshelf_title", new TableInfo.Column("bookshelf_title", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_cover", new TableInfo.Column("bookshelf_cover", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_followers_count", new TableInfo.Column("bookshelf_followers_count", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_books_count", new TableInfo.Column("bookshelf_books_count", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_posts_count", new TableInfo.Column("bookshelf_posts_count", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_following", new TableInfo.Column("bookshelf_following", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_notifications_enabled", new TableInfo.Column("bookshelf_notifications_enabled", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_annotation", new TableInfo.Column("bookshelf_annotation", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_editable", new TableInfo.Column("bookshelf_editable", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_last_document", new TableInfo.Column("bookshelf_last_document", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_state", new TableInfo.Column("bookshelf_state", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_creator_id", new TableInfo.Column("bookshelf_creator_id", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_authors", new TableInfo.Column("bookshelf_authors", "TEXT", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_resource_creators", new TableInfo.Column("bookshelf_resource_creators", "TEXT", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_availability", new TableInfo.Column("bookshelf_availability", "INTEGER", false, 0, null, 1));
                // Compared by affinity, so declaring this column TEXT in the CREATE statement
                // while leaving INTEGER here would fail.
                _columnsBookshelf.put("bookshelf_age_restriction", new TableInfo.Column("bookshelf_age_restriction", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysBookshelf = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesBookshelf = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookshelf = new TableInfo("Bookshelf", _columnsBookshelf, _foreignKeysBookshelf, _indicesBookshelf);
                final TableInfo _existingBookshelf = TableInfo.read(_db, "Bookshelf");
                if (!_infoBookshelf.equals(_existingBookshelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bookshelf(com.lanvivan.core.data.local.entity.table.BookshelfEntity).\n"
                            + " Expected:\n" + _infoBookshelf + "\n"
                            + " Found:\n" + _existingBookshelf);
                }
                // Comicbooks: 29 columns; uuid, title, cover and labels are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsComicbooks = new HashMap<String, TableInfo.Column>(29);
                _columnsComicbooks.put("comicbook_uuid", new TableInfo.Column("comicbook_uuid", "TEXT", true, 1, null, 1));
                _columnsComicbooks.put("comicbook_init_uuid", new TableInfo.Column("comicbook_init_uuid", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_title", new TableInfo.Column("comicbook_title", "TEXT", true, 0, null, 1));
                _columnsComicbooks.put("comicbook_owner_catalog_title", new TableInfo.Column("comicbook_owner_catalog_title", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_authors", new TableInfo.Column("comicbook_authors", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_publishers", new TableInfo.Column("comicbook_publishers", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_translators", new TableInfo.Column("comicbook_translators", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_illustrators", new TableInfo.Column("comicbook_illustrators", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_original_year", new TableInfo.Column("comicbook_original_year", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_series", new TableInfo.Column("comicbook_series", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_annotation", new TableInfo.Column("comicbook_annotation", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_language", new TableInfo.Column("comicbook_language", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_cover", new TableInfo.Column("comicbook_cover", "TEXT", true, 0, null, 1));
                _columnsComicbooks.put("comicbook_byte_size", new TableInfo.Column("comicbook_byte_size", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_labels", new TableInfo.Column("comicbook_labels", "TEXT", true, 0, null, 1));
                _columnsComicbooks.put("comicbook_is_available", new TableInfo.Column("comicbook_is_available", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_unavailability_reason", new TableInfo.Column("comicbook_unavailability_reason", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_access_restrictions", new TableInfo.Column("comicbook_access_restrictions", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_access_restrictions_v2", new TableInfo.Column("comicbook_access_restrictions_v2", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_pages_count", new TableInfo.Column("comicbook_pages_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_readers_count", new TableInfo.Column("comicbook_readers_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_bookshelves_count", new TableInfo.Column("comicbook_bookshelves_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_card_uuid", new TableInfo.Column("comicbook_card_uuid", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_from_bookshelf_uuid", new TableInfo.Column("comicbook_from_bookshelf_uuid", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_impressions_count", new TableInfo.Column("comicbook_impressions_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_external_links", new TableInfo.Column("comicbook_external_links", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("age_restriction", new TableInfo.Column("age_restriction", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("editor_annotation", new TableInfo.Column("editor_annotation", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysComicbooks = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesComicbooks = new HashSet<TableInfo.Index>(1);
                // Must match index_Comicbooks_comicbook_init_uuid as created: non-unique, on
                // comicbook_init_uuid, ascending.
                _indicesComicbooks.add(new TableInfo.Index("index_Comicbooks_comicbook_init_uuid", false, Arrays.asList("comicbook_init_uuid"), Arrays.asList("ASC")));
                final TableInfo _infoComicbooks = new TableInfo("Comicbooks", _columnsComicbooks, _foreignKeysComicbooks, _indicesComicbooks);
                final TableInfo _existingComicbooks = TableInfo.read(_db, "Comicbooks");
                if (!_infoComicbooks.equals(_existingComicbooks)) {
                    return new RoomOpenHelper.ValidationResult(false, "Comicbooks(com.lanvivan.core.data.local.entity.table.ComicbookEntity).\n"
                            + " Expected:\n" + _infoComicbooks + "\n"
                            + " Found:\n" + _existingComicbooks);
                }
                // ComicCards: 12 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsComicCards = new HashMap<String, TableInfo.Column>(12);
                _columnsComicCards.put("comic_card_uuid", new TableInfo.Column("comic_card_uuid", "TEXT", true, 1, null, 1));
                _columnsComicCards.put("comic_card_state", new TableInfo.Column("comic_card_state", "TEXT", true, 0, null, 1));
                _columnsComicCards.put("comic_card_started_at", new TableInfo.Column("comic_card_started_at", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_accessed_at", new TableInfo.Column("comic_card_accessed_at", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_finished_at", new TableInfo.Column("comic_card_finished_at", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_is_hidden", new TableInfo.Column("comic_card_is_hidden", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_is_in_child_library", new TableInfo.Column("comic_card_is_in_child_library", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_progress", new TableInfo.Column("comic_card_progress", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_changes_count", new TableInfo.Column("comic_card_changes_count", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_local_status", new TableInfo.Column("comic_card_local_status", "TEXT", true, 0, null, 1));
                _columnsComicCards.put("comic_card_preview_finished_at", new TableInfo.Column("comic_card_preview_finished_at", "INTEGER", true, 0, null, 1));
                _columnsComicCards.put("comic_card_preview_finished_in_cycle", new TableInfo.Column("comic_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysComicCards = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesComicCards = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoComicCards = new TableInfo("ComicCards", _columnsComicCards, _foreignKeysComicCards, _indicesComicCards);
                final TableInfo _existingComicCards = TableInfo.read(_db, "ComicCards");
                if (!_infoComicCards.equals(_existingComicCards)) {
                    return new RoomOpenHelper.ValidationResult(false, "ComicCards(com.lanvivan.core.data.local.entity.table.ComicCardEntity).\n"
                            + " Expected:\n" + _infoComicCards + "\n"
                            + " Found:\n" + _existingComicCards);
                }
                // Impressions: 14 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsImpressions = new HashMap<String, TableInfo.Column>(14);
                _columnsImpressions.put("impression_uuid", new TableInfo.Column("impression_uuid", "TEXT", true, 1, null, 1));
                _columnsImpressions.put("impression_content", new TableInfo.Column("impression_content", "TEXT", false, 0, null, 1));
                _columnsImpressions.put("impression_is_removed", new TableInfo.Column("impression_is_removed", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_local_status", new TableInfo.Column("impression_local_status", "TEXT", true, 0, null, 1));
                _columnsImpressions.put("impression_created_at", new TableInfo.Column("impression_created_at", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_likes_count", new TableInfo.Column("impression_likes_count", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_liked", new TableInfo.Column("impression_liked", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("liker_avatar_urls", new TableInfo.Column("liker_avatar_urls", "TEXT", false, 0, null, 1));
                _columnsImpressions.put("impression_comments_count", new TableInfo.Column("impression_comments_count", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_changes_count", new TableInfo.Column("impression_changes_count", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_emotions", new TableInfo.Column("impression_emotions", "TEXT", false, 0, null, 1));
                _columnsImpressions.put("impression_creator_id", new TableInfo.Column("impression_creator_id", "INTEGER", false, 0, null, 1));
                // Both resource columns are NOT NULL here, as in the CREATE statement, so every
                // impression row names its resource type and uuid.
                _columnsImpressions.put("impression_resource_type", new TableInfo.Column("impression_resource_type", "TEXT", true, 0, null, 1));
                _columnsImpressions.put("impression_resource_uuid", new TableInfo.Column("impression_resource_uuid", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysImpressions = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesImpressions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImpressions = new TableInfo("Impressions", _columnsImpressions, _foreignKeysImpressions, _indicesImpressions);
                final TableInfo _existingImpressions = TableInfo.read(_db, "Impressions");
                if (!_infoImpressions.equals(_existingImpressions)) {
                    return new RoomOpenHelper.ValidationResult(false, "Impressions(com.lanvivan.core.data.local.entity.table.ImpressionEntity).\n"
                            + " Expected:\n" + _infoImpressions + "\n"
                            + " Found:\n" + _existingImpressions);
                }
                // LibraryCards: 21 columns and no index; its entity class LibraryCardEntity is
                // also the type argument of draftDao().
                final HashMap<String, TableInfo.Column> _columnsLibraryCards = new HashMap<String, TableInfo.Column>(21);
                _columnsLibraryCards.put("library_card_uuid", new TableInfo.Column("library_card_uuid", "TEXT", true, 1, null, 1));
                _columnsLibraryCards.put("library_card_document_uuid", new TableInfo.Column("library_card_document_uuid", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_state", new TableInfo.Column("library_card_state", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_started_at", new TableInfo.Column("library_card_started_at", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_accessed_at", new TableInfo.Column("library_card_accessed_at", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_finished_at", new TableInfo.Column("library_card_finished_at", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_is_public", new TableInfo.Column("library_card_is_public", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_is_in_child_library", new TableInfo.Column("library_card_is_in_child_library", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_progress", new TableInfo.Column("library_card_progress", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_changes_count", new TableInfo.Column("library_card_changes_count", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_local_status", new TableInfo.Column("library_card_local_status", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_size_bytes", new TableInfo.Column("library_card_size_bytes", "INTEGER", false, 0, null, 1));
                // chapter and fragment are NOT NULL while the cfi beside them may be null.
                _columnsLibraryCards.put("library_card_chapter", new TableInfo.Column("library_card_chapter", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_fragment", new TableInfo.Column("library_card_fragment", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_cfi", new TableInfo.Column("library_card_cfi", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_current_episode_uuid", new TableInfo.Column("library_card_current_episode_uuid", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_current_episode_position", new TableInfo.Column("library_card_current_episode_position", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_has_new_episodes", new TableInfo.Column("library_card_has_new_episodes", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_preview_finished_at", new TableInfo.Column("library_card_preview_finished_at", "INTEGER", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_preview_finished_in_cycle", new TableInfo.Column("library_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_is_uploaded", new TableInfo.Column("library_card_is_uploaded", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysLibraryCards = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesLibraryCards = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLibraryCards = new TableInfo("LibraryCards", _columnsLibraryCards, _foreignKeysLibraryCards, _indicesLibraryCards);
                final TableInfo _existingLibraryCards = TableInfo.read(_db, "LibraryCards");
                if (!_infoLibraryCards.equals(_existingLibraryCards)) {
                    return new RoomOpenHelper.ValidationResult(false, "LibraryCards(com.lanvivan.core.data.local.entity.table.LibraryCardEntity).\n"
                            + " Expected:\n" + _infoLibraryCards + "\n"
                            + " Found:\n" + _existingLibraryCards);
                }
                // Listening: 12 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsListening = new HashMap<String, TableInfo.Column>(12);
                _columnsListening.put("listening_uuid", new TableInfo.Column("listening_uuid", "TEXT", true, 1, null, 1));
                _columnsListening.put("listening_listened_at", new TableInfo.Column("listening_listened_at", "INTEGER", false, 0, null, 1));
                _columnsListening.put("listening_from_pos", new TableInfo.Column("listening_from_pos", "INTEGER", false, 0, null, 1));
                _columnsListening.put("listening_to_pos", new TableInfo.Column("listening_to_pos", "INTEGER", false, 0, null, 1));
                _columnsListening.put("listening_speed_multiplier", new TableInfo.Column("listening_speed_multiplier", "REAL", false, 0, null, 1));
                _columnsListening.put("listening_audiobook_uuid", new TableInfo.Column("listening_audiobook_uuid", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_audio_card_uuid", new TableInfo.Column("listening_audio_card_uuid", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_import_urn", new TableInfo.Column("listening_import_urn", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_state", new TableInfo.Column("listening_state", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_subscription_country", new TableInfo.Column("listening_subscription_country", "TEXT", false, 0, null, 1));
                _columnsListening.put("listening_device_id", new TableInfo.Column("listening_device_id", "TEXT", false, 0, null, 1));
                // The expected default keeps its quotes, "''", which is the form SQLite reports
                // for an empty-string default; it has to agree with DEFAULT '' on
                // listening_time_zone.
                _columnsListening.put("listening_time_zone", new TableInfo.Column("listening_time_zone", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysListening = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesListening = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoListening = new TableInfo("Listening", _columnsListening, _foreignKeysListening, _indicesListening);
                final TableInfo _existingListening = TableInfo.read(_db, "Listening");
                if (!_infoListening.equals(_existingListening)) {
                    return new RoomOpenHelper.ValidationResult(false, "Listening(com.lanvivan.core.data.local.entity.table.ListeningEntity).\n"
                            + " Expected:\n" + _infoListening + "\n"
                            + " Found:\n" + _existingListening);
                }
                // Quotes: 17 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsQuotes = new HashMap<String, TableInfo.Column>(17);
                _columnsQuotes.put("quote_uuid", new TableInfo.Column("quote_uuid", "TEXT", true, 1, null, 1));
                _columnsQuotes.put("quote_content", new TableInfo.Column("quote_content", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_comment", new TableInfo.Column("quote_comment", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("quote_is_removed", new TableInfo.Column("quote_is_removed", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_local_status", new TableInfo.Column("quote_local_status", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_created_at", new TableInfo.Column("quote_created_at", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_likes_count", new TableInfo.Column("quote_likes_count", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_liked", new TableInfo.Column("quote_liked", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_comment_count", new TableInfo.Column("quote_comment_count", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_cfi", new TableInfo.Column("quote_cfi", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_color", new TableInfo.Column("quote_color", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_changes_count", new TableInfo.Column("quote_changes_count", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_creator_id", new TableInfo.Column("quote_creator_id", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_book_uuid", new TableInfo.Column("quote_book_uuid", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_serial_uuid", new TableInfo.Column("quote_serial_uuid", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("quote_is_hidden", new TableInfo.Column("quote_is_hidden", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_progress", new TableInfo.Column("quote_progress", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysQuotes = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesQuotes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuotes = new TableInfo("Quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
                final TableInfo _existingQuotes = TableInfo.read(_db, "Quotes");
                if (!_infoQuotes.equals(_existingQuotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "Quotes(com.lanvivan.core.data.local.entity.table.QuoteEntity).\n"
                            + " Expected:\n" + _infoQuotes + "\n"
                            + " Found:\n" + _existingQuotes);
                }
                // UserBookmarks: 10 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsUserBookmarks = new HashMap<String, TableInfo.Column>(10);
                _columnsUserBookmarks.put("bookmark_uuid", new TableInfo.Column("bookmark_uuid", "TEXT", true, 1, null, 1));
                _columnsUserBookmarks.put("bookmark_content", new TableInfo.Column("bookmark_content", "TEXT", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_cfi", new TableInfo.Column("bookmark_cfi", "TEXT", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_created_at", new TableInfo.Column("bookmark_created_at", "INTEGER", false, 0, null, 1));
                // NOT NULL flag set, unlike quote_is_removed and impression_is_removed.
                _columnsUserBookmarks.put("bookmark_is_removed", new TableInfo.Column("bookmark_is_removed", "INTEGER", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_book_uuid", new TableInfo.Column("bookmark_book_uuid", "TEXT", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_book_init_uuid", new TableInfo.Column("bookmark_book_init_uuid", "TEXT", false, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_progress", new TableInfo.Column("bookmark_progress", "INTEGER", false, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_changes_count", new TableInfo.Column("bookmark_changes_count", "INTEGER", false, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_local_status", new TableInfo.Column("bookmark_local_status", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysUserBookmarks = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesUserBookmarks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserBookmarks = new TableInfo("UserBookmarks", _columnsUserBookmarks, _foreignKeysUserBookmarks, _indicesUserBookmarks);
                final TableInfo _existingUserBookmarks = TableInfo.read(_db, "UserBookmarks");
                if (!_infoUserBookmarks.equals(_existingUserBookmarks)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserBookmarks(com.lanvivan.core.data.local.entity.table.UserBookmarkEntity).\n"
                            + " Expected:\n" + _infoUserBookmarks + "\n"
                            + " Found:\n" + _existingUserBookmarks);
                }
                // Readings: 10 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsReadings = new HashMap<String, TableInfo.Column>(10);
                _columnsReadings.put("reading_uuid", new TableInfo.Column("reading_uuid", "TEXT", true, 1, null, 1));
                _columnsReadings.put("reading_book_uuid", new TableInfo.Column("reading_book_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings.put("reading_item_uuid", new TableInfo.Column("reading_item_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings.put("reading_timestamp", new TableInfo.Column("reading_timestamp", "INTEGER", false, 0, null, 1));
                _columnsReadings.put("reading_from_progress", new TableInfo.Column("reading_from_progress", "REAL", false, 0, null, 1));
                _columnsReadings.put("reading_to_progress", new TableInfo.Column("reading_to_progress", "REAL", false, 0, null, 1));
                _columnsReadings.put("reading_size", new TableInfo.Column("reading_size", "INTEGER", false, 0, null, 1));
                _columnsReadings.put("reading_status", new TableInfo.Column("reading_status", "TEXT", true, 0, null, 1));
                _columnsReadings.put("reading_device_id", new TableInfo.Column("reading_device_id", "TEXT", false, 0, null, 1));
                // Expected default "''", agreeing with DEFAULT '' on reading_time_zone.
                _columnsReadings.put("reading_time_zone", new TableInfo.Column("reading_time_zone", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysReadings = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesReadings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadings = new TableInfo("Readings", _columnsReadings, _foreignKeysReadings, _indicesReadings);
                final TableInfo _existingReadings = TableInfo.read(_db, "Readings");
                if (!_infoReadings.equals(_existingReadings)) {
                    return new RoomOpenHelper.ValidationResult(false, "Readings(com.lanvivan.core.data.local.entity.table.ReadingEntity).\n"
                            + " Expected:\n" + _infoReadings + "\n"
                            + " Found:\n" + _existingReadings);
                }
                // Readings2: 10 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsReadings2 = new HashMap<String, TableInfo.Column>(10);
                _columnsReadings2.put("reading2_uuid", new TableInfo.Column("reading2_uuid", "TEXT", true, 1, null, 1));
                _columnsReadings2.put("reading2_is_episode", new TableInfo.Column("reading2_is_episode", "INTEGER", true, 0, null, 1));
                _columnsReadings2.put("reading2_book_uuid", new TableInfo.Column("reading2_book_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_document_uuid", new TableInfo.Column("reading2_document_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_cfi_start", new TableInfo.Column("reading2_cfi_start", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_cfi_end", new TableInfo.Column("reading2_cfi_end", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_is_synthesis", new TableInfo.Column("reading2_is_synthesis", "INTEGER", true, 0, null, 1));
                _columnsReadings2.put("reading2_timestamp", new TableInfo.Column("reading2_timestamp", "INTEGER", false, 0, null, 1));
                _columnsReadings2.put("reading2_device_id", new TableInfo.Column("reading2_device_id", "TEXT", false, 0, null, 1));
                // null default: reading2_time_zone is NOT NULL with no DEFAULT, and adding one
                // only in the CREATE statement would fail this check.
                _columnsReadings2.put("reading2_time_zone", new TableInfo.Column("reading2_time_zone", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysReadings2 = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesReadings2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadings2 = new TableInfo("Readings2", _columnsReadings2, _foreignKeysReadings2, _indicesReadings2);
                final TableInfo _existingReadings2 = TableInfo.read(_db, "Readings2");
                if (!_infoReadings2.equals(_existingReadings2)) {
                    return new RoomOpenHelper.ValidationResult(false, "Readings2(com.lanvivan.core.data.local.entity.table.Reading2Entity).\n"
                            + " Expected:\n" + _infoReadings2 + "\n"
                            + " Found:\n" + _existingReadings2);
                }
                // books_progress: 8 columns and two indices.
                final HashMap<String, TableInfo.Column> _columnsBooksProgress = new HashMap<String, TableInfo.Column>(8);
                // AUTOINCREMENT is not part of this check; the column is compared only as INTEGER,
                // NOT NULL and first key column.
                _columnsBooksProgress.put("books_progress_id", new TableInfo.Column("books_progress_id", "INTEGER", true, 1, null, 1));
                _columnsBooksProgress.put("books_progress_book_uuid", new TableInfo.Column("books_progress_book_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_document_uuid", new TableInfo.Column("books_progress_document_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_cfi_start", new TableInfo.Column("books_progress_cfi_start", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_cfi_end", new TableInfo.Column("books_progress_cfi_end", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_percent", new TableInfo.Column("books_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_timestamp", new TableInfo.Column("books_progress_timestamp", "INTEGER", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_source", new TableInfo.Column("books_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysBooksProgress = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesBooksProgress = new HashSet<TableInfo.Index>(2);
                // Two indices on this table: the book-uuid one non-unique, the document-uuid one
                // unique. Swapping the flags, or naming an index differently from
                // createAllTables(), fails validation.
                _indicesBooksProgress.add(new TableInfo.Index("index_books_progress_books_progress_book_uuid", false, Arrays.asList("books_progress_book_uuid"), Arrays.asList("ASC")));
                _indicesBooksProgress.add(new TableInfo.Index("index_books_progress_books_progress_document_uuid", true, Arrays.asList("books_progress_document_uuid"), Arrays.asList("ASC")));
                final TableInfo _infoBooksProgress = new TableInfo("books_progress", _columnsBooksProgress, _foreignKeysBooksProgress, _indicesBooksProgress);
                final TableInfo _existingBooksProgress = TableInfo.read(_db, "books_progress");
                if (!_infoBooksProgress.equals(_existingBooksProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "books_progress(com.lanvivan.core.data.local.sync.BookProgressEntity).\n"
                            + " Expected:\n" + _infoBooksProgress + "\n"
                            + " Found:\n" + _existingBooksProgress);
                }
                // books_reading: 11 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsBooksReading = new HashMap<String, TableInfo.Column>(11);
                _columnsBooksReading.put("books_reading_id", new TableInfo.Column("books_reading_id", "INTEGER", true, 1, null, 1));
                _columnsBooksReading.put("books_reading_book_uuid", new TableInfo.Column("books_reading_book_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_document_uuid", new TableInfo.Column("books_reading_document_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_cfi_start", new TableInfo.Column("books_reading_cfi_start", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_cfi_end", new TableInfo.Column("books_reading_cfi_end", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_consumption_type", new TableInfo.Column("books_reading_consumption_type", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_timestamp", new TableInfo.Column("books_reading_timestamp", "INTEGER", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_time_zone", new TableInfo.Column("books_reading_time_zone", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_device_id", new TableInfo.Column("books_reading_device_id", "TEXT", false, 0, null, 1));
                _columnsBooksReading.put("books_reading_time_spent", new TableInfo.Column("books_reading_time_spent", "INTEGER", false, 0, null, 1));
                _columnsBooksReading.put("books_reading_session_id", new TableInfo.Column("books_reading_session_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysBooksReading = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesBooksReading = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBooksReading = new TableInfo("books_reading", _columnsBooksReading, _foreignKeysBooksReading, _indicesBooksReading);
                final TableInfo _existingBooksReading = TableInfo.read(_db, "books_reading");
                if (!_infoBooksReading.equals(_existingBooksReading)) {
                    return new RoomOpenHelper.ValidationResult(false, "books_reading(com.lanvivan.core.data.local.sync.BookReadingEntity).\n"
                            + " Expected:\n" + _infoBooksReading + "\n"
                            + " Found:\n" + _existingBooksReading);
                }
                // serial_progress: 10 columns and one unique index.
                final HashMap<String, TableInfo.Column> _columnsSerialProgress = new HashMap<String, TableInfo.Column>(10);
                _columnsSerialProgress.put("serial_progress_id", new TableInfo.Column("serial_progress_id", "INTEGER", true, 1, null, 1));
                _columnsSerialProgress.put("serial_progress_serial_uuid", new TableInfo.Column("serial_progress_serial_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_episode_uuid", new TableInfo.Column("serial_progress_episode_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_episode_document_uuid", new TableInfo.Column("serial_progress_episode_document_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_episode_number", new TableInfo.Column("serial_progress_episode_number", "INTEGER", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_cfi_start", new TableInfo.Column("serial_progress_cfi_start", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_cfi_end", new TableInfo.Column("serial_progress_cfi_end", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_percent", new TableInfo.Column("serial_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_timestamp", new TableInfo.Column("serial_progress_timestamp", "INTEGER", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_source", new TableInfo.Column("serial_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysSerialProgress = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesSerialProgress = new HashSet<TableInfo.Index>(1);
                // Unique flag true, matching CREATE UNIQUE INDEX on serial_progress_serial_uuid.
                _indicesSerialProgress.add(new TableInfo.Index("index_serial_progress_serial_progress_serial_uuid", true, Arrays.asList("serial_progress_serial_uuid"), Arrays.asList("ASC")));
                final TableInfo _infoSerialProgress = new TableInfo("serial_progress", _columnsSerialProgress, _foreignKeysSerialProgress, _indicesSerialProgress);
                final TableInfo _existingSerialProgress = TableInfo.read(_db, "serial_progress");
                if (!_infoSerialProgress.equals(_existingSerialProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "serial_progress(com.lanvivan.core.data.local.sync.serial.SerialProgressEntity).\n"
                            + " Expected:\n" + _infoSerialProgress + "\n"
                            + " Found:\n" + _existingSerialProgress);
                }
                // serial_reading: 11 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsSerialReading = new HashMap<String, TableInfo.Column>(11);
                _columnsSerialReading.put("serial_reading_id", new TableInfo.Column("serial_reading_id", "INTEGER", true, 1, null, 1));
                _columnsSerialReading.put("serial_reading_serial_uuid", new TableInfo.Column("serial_reading_serial_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_episode_uuid", new TableInfo.Column("serial_reading_episode_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_episode_document_uuid", new TableInfo.Column("serial_reading_episode_document_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_cfi_start", new TableInfo.Column("serial_reading_cfi_start", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_cfi_end", new TableInfo.Column("serial_reading_cfi_end", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_timestamp", new TableInfo.Column("serial_reading_timestamp", "INTEGER", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_consumption_type", new TableInfo.Column("serial_reading_consumption_type", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_time_zone", new TableInfo.Column("serial_reading_time_zone", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_time_spent", new TableInfo.Column("serial_reading_time_spent", "INTEGER", false, 0, null, 1));
                _columnsSerialReading.put("serial_reading_session_id", new TableInfo.Column("serial_reading_session_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSerialReading = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesSerialReading = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSerialReading = new TableInfo("serial_reading", _columnsSerialReading, _foreignKeysSerialReading, _indicesSerialReading);
                final TableInfo _existingSerialReading = TableInfo.read(_db, "serial_reading");
                if (!_infoSerialReading.equals(_existingSerialReading)) {
                    return new RoomOpenHelper.ValidationResult(false, "serial_reading(com.lanvivan.core.data.local.sync.serial.SerialReadingEntity).\n"
                            + " Expected:\n" + _infoSerialReading + "\n"
                            + " Found:\n" + _existingSerialReading);
                }
                // audio_progress: 8 columns and two indices, laid out like books_progress.
                final HashMap<String, TableInfo.Column> _columnsAudioProgress = new HashMap<String, TableInfo.Column>(8);
                _columnsAudioProgress.put("audio_progress_id", new TableInfo.Column("audio_progress_id", "INTEGER", true, 1, null, 1));
                _columnsAudioProgress.put("audio_progress_audiobook_uuid", new TableInfo.Column("audio_progress_audiobook_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_document_uuid", new TableInfo.Column("audio_progress_document_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_track_number", new TableInfo.Column("audio_progress_track_number", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_track_seconds", new TableInfo.Column("audio_progress_track_seconds", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_listened_at", new TableInfo.Column("audio_progress_listened_at", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_percent", new TableInfo.Column("audio_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_source", new TableInfo.Column("audio_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysAudioProgress = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAudioProgress = new HashSet<TableInfo.Index>(2);
                // Non-unique on the audiobook uuid and unique on the document uuid, as in
                // createAllTables().
                _indicesAudioProgress.add(new TableInfo.Index("index_audio_progress_audio_progress_audiobook_uuid", false, Arrays.asList("audio_progress_audiobook_uuid"), Arrays.asList("ASC")));
                _indicesAudioProgress.add(new TableInfo.Index("index_audio_progress_audio_progress_document_uuid", true, Arrays.asList("audio_progress_document_uuid"), Arrays.asList("ASC")));
                final TableInfo _infoAudioProgress = new TableInfo("audio_progress", _columnsAudioProgress, _foreignKeysAudioProgress, _indicesAudioProgress);
                final TableInfo _existingAudioProgress = TableInfo.read(_db, "audio_progress");
                if (!_infoAudioProgress.equals(_existingAudioProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_progress(com.lanvivan.core.data.local.sync.audio.AudioProgressEntity).\n"
                            + " Expected:\n" + _infoAudioProgress + "\n"
                            + " Found:\n" + _existingAudioProgress);
                }
                // InitUuidMigrationJournal: 5 columns; id is the only key column.
                final HashMap<String, TableInfo.Column> _columnsInitUuidMigrationJournal = new HashMap<String, TableInfo.Column>(5);
                _columnsInitUuidMigrationJournal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsInitUuidMigrationJournal.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsInitUuidMigrationJournal.put("init_uuid", new TableInfo.Column("init_uuid", "TEXT", true, 0, null, 1));
                _columnsInitUuidMigrationJournal.put("operation", new TableInfo.Column("operation", "INTEGER", true, 0, null, 1));
                _columnsInitUuidMigrationJournal.put("resource", new TableInfo.Column("resource", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysInitUuidMigrationJournal = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesInitUuidMigrationJournal = new HashSet<TableInfo.Index>(1);
                // Column and order lists are positional: three columns with three ASC entries, in
                // the CREATE order uuid, init_uuid, operation. Listing them in another order would
                // describe a different index and fail.
                _indicesInitUuidMigrationJournal.add(new TableInfo.Index("uuid_resource_operation_index", true, Arrays.asList("uuid", "init_uuid", "operation"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoInitUuidMigrationJournal = new TableInfo("InitUuidMigrationJournal", _columnsInitUuidMigrationJournal, _foreignKeysInitUuidMigrationJournal, _indicesInitUuidMigrationJournal);
                final TableInfo _existingInitUuidMigrationJournal = TableInfo.read(_db, "InitUuidMigrationJournal");
                if (!_infoInitUuidMigrationJournal.equals(_existingInitUuidMigrationJournal)) {
                    return new RoomOpenHelper.ValidationResult(false, "InitUuidMigrationJournal(com.lanvivan.core.data.local.entity.InitUuidMigrationJournalEntity).\n"
                            + " Expected:\n" + _infoInitUuidMigrationJournal + "\n"
                            + " Found:\n" + _existingInitUuidMigrationJournal);
                }
                // resource_uuid_mapping: 3 columns with uuid as the key.
                final HashMap<String, TableInfo.Column> _columnsResourceUuidMapping = new HashMap<String, TableInfo.Column>(3);
                _columnsResourceUuidMapping.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsResourceUuidMapping.put("init_uuid", new TableInfo.Column("init_uuid", "TEXT", true, 0, null, 1));
                _columnsResourceUuidMapping.put("resource", new TableInfo.Column("resource", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysResourceUuidMapping = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesResourceUuidMapping = new HashSet<TableInfo.Index>(1);
                // Non-unique index on init_uuid, named init_uuid_index as in createAllTables().
                _indicesResourceUuidMapping.add(new TableInfo.Index("init_uuid_index", false, Arrays.asList("init_uuid"), Arrays.asList("ASC")));
                final TableInfo _infoResourceUuidMapping = new TableInfo("resource_uuid_mapping", _columnsResourceUuidMapping, _foreignKeysResourceUuidMapping, _indicesResourceUuidMapping);
                final TableInfo _existingResourceUuidMapping = TableInfo.read(_db, "resource_uuid_mapping");
                if (!_infoResourceUuidMapping.equals(_existingResourceUuidMapping)) {
                    return new RoomOpenHelper.ValidationResult(false, "resource_uuid_mapping(com.lanvivan.core.data.local.entity.table.ResourceUuidMappingEntity).\n"
                            + " Expected:\n" + _infoResourceUuidMapping + "\n"
                            + " Found:\n" + _existingResourceUuidMapping);
                }
                // audio_listening: 12 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsAudioListening = new HashMap<String, TableInfo.Column>(12);
                _columnsAudioListening.put("audio_listening_id", new TableInfo.Column("audio_listening_id", "INTEGER", true, 1, null, 1));
                _columnsAudioListening.put("audio_listening_audiobook_uuid", new TableInfo.Column("audio_listening_audiobook_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_document_uuid", new TableInfo.Column("audio_listening_document_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_from_seconds", new TableInfo.Column("audio_listening_from_seconds", "INTEGER", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_to_seconds", new TableInfo.Column("audio_listening_to_seconds", "INTEGER", true, 0, null, 1));
                // REAL and NOT NULL, unlike listening_speed_multiplier in Listening, which may be
                // null.
                _columnsAudioListening.put("audio_listening_speed_multiplier", new TableInfo.Column("audio_listening_speed_multiplier", "REAL", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_listened_at", new TableInfo.Column("audio_listening_listened_at", "INTEGER", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_track_number", new TableInfo.Column("audio_listening_track_number", "INTEGER", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_consumption_type", new TableInfo.Column("audio_listening_consumption_type", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_time_zone", new TableInfo.Column("audio_listening_time_zone", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_time_spent", new TableInfo.Column("audio_listening_time_spent", "INTEGER", false, 0, null, 1));
                _columnsAudioListening.put("audio_listening_session_id", new TableInfo.Column("audio_listening_session_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAudioListening = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAudioListening = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAudioListening = new TableInfo("audio_listening", _columnsAudioListening, _foreignKeysAudioListening, _indicesAudioListening);
                final TableInfo _existingAudioListening = TableInfo.read(_db, "audio_listening");
                if (!_infoAudioListening.equals(_existingAudioListening)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_listening(com.lanvivan.core.data.local.sync.audio.AudioListeningEntity).\n"
                            + " Expected:\n" + _infoAudioListening + "\n"
                            + " Found:\n" + _existingAudioListening);
                }
                // comics_progress: 7 columns and one unique index.
                final HashMap<String, TableInfo.Column> _columnsComicsProgress = new HashMap<String, TableInfo.Column>(7);
                _columnsComicsProgress.put("comics_progress_id", new TableInfo.Column("comics_progress_id", "INTEGER", true, 1, null, 1));
                _columnsComicsProgress.put("comics_progress_comic_uuid", new TableInfo.Column("comics_progress_comic_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_document_uuid", new TableInfo.Column("comics_progress_document_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_page_number", new TableInfo.Column("comics_progress_page_number", "INTEGER", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_viewed_at", new TableInfo.Column("comics_progress_viewed_at", "INTEGER", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_percent", new TableInfo.Column("comics_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_source", new TableInfo.Column("comics_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysComicsProgress = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesComicsProgress = new HashSet<TableInfo.Index>(1);
                // Unique on comics_progress_comic_uuid, as created.
                _indicesComicsProgress.add(new TableInfo.Index("index_comics_progress_comics_progress_comic_uuid", true, Arrays.asList("comics_progress_comic_uuid"), Arrays.asList("ASC")));
                final TableInfo _infoComicsProgress = new TableInfo("comics_progress", _columnsComicsProgress, _foreignKeysComicsProgress, _indicesComicsProgress);
                final TableInfo _existingComicsProgress = TableInfo.read(_db, "comics_progress");
                if (!_infoComicsProgress.equals(_existingComicsProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "comics_progress(com.lanvivan.core.data.local.sync.comic.ComicProgressEntity).\n"
                            + " Expected:\n" + _infoComicsProgress + "\n"
                            + " Found:\n" + _existingComicsProgress);
                }
                // comics_viewing: 9 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsComicsViewing = new HashMap<String, TableInfo.Column>(9);
                _columnsComicsViewing.put("comics_viewing_id", new TableInfo.Column("comics_viewing_id", "INTEGER", true, 1, null, 1));
                _columnsComicsViewing.put("comics_viewing_comicbook_uuid", new TableInfo.Column("comics_viewing_comicbook_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_document_uuid", new TableInfo.Column("comics_viewing_document_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_page_number", new TableInfo.Column("comics_viewing_page_number", "INTEGER", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_viewed_at", new TableInfo.Column("comics_viewing_viewed_at", "INTEGER", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_time_zone", new TableInfo.Column("comics_viewing_time_zone", "TEXT", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_consumption_type", new TableInfo.Column("comics_viewing_consumption_type", "TEXT", true, 0, null, 1));
                // NOT NULL here, the only time_spent column in the schema with that flag.
                _columnsComicsViewing.put("comics_viewing_time_spent", new TableInfo.Column("comics_viewing_time_spent", "INTEGER", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_session_id", new TableInfo.Column("comics_viewing_session_id", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysComicsViewing = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesComicsViewing = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoComicsViewing = new TableInfo("comics_viewing", _columnsComicsViewing, _foreignKeysComicsViewing, _indicesComicsViewing);
                final TableInfo _existingComicsViewing = TableInfo.read(_db, "comics_viewing");
                if (!_infoComicsViewing.equals(_existingComicsViewing)) {
                    return new RoomOpenHelper.ValidationResult(false, "comics_viewing(com.lanvivan.core.data.local.sync.comic.ComicViewingEntity).\n"
                            + " Expected:\n" + _infoComicsViewing + "\n"
                            + " Found:\n" + _existingComicsViewing);
                }
                // Viewing: 9 columns and no index.
                final HashMap<String, TableInfo.Column> _columnsViewing = new HashMap<String, TableInfo.Column>(9);
                _columnsViewing.put("viewing_uuid", new TableInfo.Column("viewing_uuid", "TEXT", true, 1, null, 1));
                _columnsViewing.put("viewing_viewed_at", new TableInfo.Column("viewing_viewed_at", "INTEGER", false, 0, null, 1));
                _columnsViewing.put("viewing_position", new TableInfo.Column("viewing_position", "INTEGER", false, 0, null, 1));
                _columnsViewing.put("viewing_comicbook_uuid", new TableInfo.Column("viewing_comicbook_uuid", "TEXT", true, 0, null, 1));
                _columnsViewing.put("viewing_comic_card_uuid", new TableInfo.Column("viewing_comic_card_uuid", "TEXT", false, 0, null, 1));
                _columnsViewing.put("viewing_import_urn", new TableInfo.Column("viewing_import_urn", "TEXT", true, 0, null, 1));
                _columnsViewing.put("viewing_local_status", new TableInfo.Column("viewing_local_status", "TEXT", true, 0, null, 1));
                _columnsViewing.put("viewing_device_id", new TableInfo.Column("viewing_device_id", "TEXT", false, 0, null, 1));
                // Empty-string default expected, agreeing with DEFAULT '' on viewing_time_zone.
                _columnsViewing.put("viewing_time_zone", new TableInfo.Column("viewing_time_zone", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysViewing = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesViewing = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoViewing = new TableInfo("Viewing", _columnsViewing, _foreignKeysViewing, _indicesViewing);
                final TableInfo _existingViewing = TableInfo.read(_db, "Viewing");
                if (!_infoViewing.equals(_existingViewing)) {
                    return new RoomOpenHelper.ValidationResult(false, "Viewing(com.lanvivan.core.data.local.entity.table.ViewingEntity).\n"
                            + " Expected:\n" + _infoViewing + "\n"
                            + " Found:\n" + _existingViewing);
                }
                // WatchStatuses: 3 columns, all NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsWatchStatuses = new HashMap<String, TableInfo.Column>(3);
                _columnsWatchStatuses.put("watch_status_uuid", new TableInfo.Column("watch_status_uuid", "TEXT", true, 1, null, 1));
                _columnsWatchStatuses.put("watch_status_resource_name", new TableInfo.Column("watch_status_resource_name", "TEXT", true, 0, null, 1));
                _columnsWatchStatuses.put("watch_status_resource_uuid", new TableInfo.Column("watch_status_resource_uuid", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysWatchStatuses = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesWatchStatuses = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWatchStatuses = new TableInfo("WatchStatuses", _columnsWatchStatuses, _foreignKeysWatchStatuses, _indicesWatchStatuses);
                final TableInfo _existingWatchStatuses = TableInfo.read(_db, "WatchStatuses");
                if (!_infoWatchStatuses.equals(_existingWatchStatuses)) {
                    return new RoomOpenHelper.ValidationResult(false, "WatchStatuses(com.lanvivan.core.data.local.entity.table.WatchStatusEntity).\n"
                            + " Expected:\n" + _infoWatchStatuses + "\n"
                            + " Found:\n" + _existingWatchStatuses);
                }
                // synthesis_settings: 3 columns keyed by the book uuid; only the voice id may be
                // null.
                final HashMap<String, TableInfo.Column> _columnsSynthesisSettings = new HashMap<String, TableInfo.Column>(3);
                _columnsSynthesisSettings.put("synthesis_settings_book_uuid", new TableInfo.Column("synthesis_settings_book_uuid", "TEXT", true, 1, null, 1));
                _columnsSynthesisSettings.put("synthesis_settings_speed", new TableInfo.Column("synthesis_settings_speed", "REAL", true, 0, null, 1));
                _columnsSynthesisSettings.put("synthesis_settings_voice_id", new TableInfo.Column("synthesis_settings_voice_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSynthesisSettings = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesSynthesisSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSynthesisSettings = new TableInfo("synthesis_settings", _columnsSynthesisSettings, _foreignKeysSynthesisSettings, _indicesSynthesisSettings);
                final TableInfo _existingSynthesisSettings = TableInfo.read(_db, "synthesis_settings");
                if (!_infoSynthesisSettings.equals(_existingSynthesisSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "synthesis_settings(com.lanvivan.core.data.local.entity.table.SynthesisSettingsEntity).\n"
                            + " Expected:\n" + _infoSynthesisSettings + "\n"
                            + " Found:\n" + _existingSynthesisSettings);
                }
                // Reached only when all 26 tables matched; true with a null message lets the open
                // go on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ba8853f254dfd2d50099b6b7e28b4f53", "1b43e075508e080cc73388d9ee3b1d69");
        // Builds the open-helper configuration from the two values in config and the callback
        // above, then asks the configured factory to create the helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // Whatever factory the builder configured creates the helper; this code does not choose
        // the SQLite implementation.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Room asks for these while building the database and adds them to the migrations it can apply
     * between stored versions.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The schema steps of versions 31 to 63, each a migration class of this package.
        final List<Migration> _autoMigrations = new ArrayList<>();
        // List order does not set the order of application: each migration carries its own start
        // and end version, and Room picks steps by those numbers when walking from the file's
        // version up to 63.
        _autoMigrations.add(new AccessRestrictionsV2Migration());
        _autoMigrations.add(new AddBookTagsMigration());
        _autoMigrations.add(new AddReadingSessionColumnsMigration());
        _autoMigrations.add(new AddRecapAvailableMigration());
        _autoMigrations.add(new AgeRestrictionMigration());
        _autoMigrations.add(new AudioProgressListeningMigration());
        _autoMigrations.add(new BookSynthesisAvailabilityMigration());
        _autoMigrations.add(new BooksProgressReadingMigration());
        _autoMigrations.add(new BookshelfAvailabilityMigration());
        _autoMigrations.add(new BookshelfTableMigration());
        _autoMigrations.add(new CreateComicsTablesMigration());
        _autoMigrations.add(new CreateSerialTablesMigration());
        _autoMigrations.add(new DeviceIdMigration());
        _autoMigrations.add(new DocumentUuidMigration());
        _autoMigrations.add(new EditorAnnotationMigration());
        _autoMigrations.add(new ExternalLinksMigration());
        _autoMigrations.add(new GraphqlProgressMigration());
        _autoMigrations.add(new LibraryCardDocumentUuidMigration());
        _autoMigrations.add(new LibraryCardUploadedMigration());
        _autoMigrations.add(new LikerAvatarUrlsMigration());
        _autoMigrations.add(new Migration59To60());
        _autoMigrations.add(new Migration60To61());
        _autoMigrations.add(new Migration61To62());
        _autoMigrations.add(new Readings2TableMigration());
        _autoMigrations.add(new RebuildBooksTablesMigration());
        _autoMigrations.add(new RebuildSerialProgressMigration());
        _autoMigrations.add(new RecapAvailableMigration());
        _autoMigrations.add(new SynthesisSettingsTableMigration());
        _autoMigrations.add(new TimeZoneMigration());
        _autoMigrations.add(new UnavailabilityReasonMigration());
        // 30 objects in all, built fresh on every call; none is kept in a field.
        return _autoMigrations;
    }

    /**
     * Empty: the builder need not supply any AutoMigrationSpec, and a supplied spec that is not
     * listed here is rejected.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Room checks this map against the converters added to the builder: each DAO class maps to the
     * converter classes it needs provided, and every list here is empty.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No DAO needs a provided type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Keys are the return types of the 33 accessors below, in the same order; changing an
        // accessor's return type means changing its key here too.
        _typeConvertersMap.put(quote.dao.ContentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.data.audio.AudioListeningDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.data.audio.AudioProgressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ResourceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ContentQueriesBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ItemQueryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.impressions.AudiobookImpressionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ListeningDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.impressions.BookImpressionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.sync.reading.BookProgressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.sync.reading.ReadingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.AbstractItemSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ReadingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.SyncStateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.EntryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.comics.ComicProgressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.comics.ComicViewingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ComicCardQueries.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.MigrationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.impressions.ComicbookImpressionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.impressions.ImpressionDao3.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ListeningDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.SynthesisSettingsBaseDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.RxSettingsBaseDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.WatchStatusDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.InitUuidMigrationDao.class, Collections.<Class<?>>emptyList());
        // Raw PendingDao.class: the type argument of draftDao()'s return type is erased, so this
        // one key serves it.
        _typeConvertersMap.put(quote.dao.PendingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.composite.BookDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.reading.SerialReadingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(app.reading.SerialProgressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.QuoteDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ListeningQueryBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(quote.dao.ReadingDaoBase.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Creates the DAO once and returns that same object afterwards, using double-checked locking;
     * every accessor below repeats this shape with its own field and class.
     */
    @Override
    public quote.dao.ContentDao activityDao() {
        // Fast path: once the field is set, calls return after a volatile read and take no lock.
        if (_activityDao != null) {
            return _activityDao;
        } else {
            // Slow path locks on the database object itself; all 33 accessors share this lock, so
            // first-time creations happen one at a time.
            synchronized(this) {
                // Second check inside the lock: another thread may have created the DAO between
                // the unlocked check and acquiring the lock, and building again would leave two
                // instances.
                if (_activityDao == null) {
                    // The DAO receives this database; its constructor runs while the lock is held.
                    _activityDao = new quote.dao.AudioCardDaoImpl(this);
                }
                // Returning from inside the lock yields the value this thread just wrote or the
                // one another thread wrote before releasing the lock.
                return _activityDao;
            }
        }
    }

    /**
     * When two threads call this at once, both may find _audiobookDao null, but the second to
     * enter the lock sees the first one's object and returns it, so both get the same instance.
     */
    @Override
    public app.data.audio.AudioListeningDao audiobookDao() {
        if (_audiobookDao != null) {
            return _audiobookDao;
        } else {
            synchronized(this) {
                if (_audiobookDao == null) {
                    _audiobookDao = new app.data.audio.AudioListeningDaoImpl(this);
                }
                return _audiobookDao;
            }
        }
    }

    /**
     * If the AudioProgressDaoImpl constructor throws, _authorDao stays null, the lock is released
     * as the exception leaves the block, and the next call tries again.
     */
    @Override
    public app.data.audio.AudioProgressDao authorDao() {
        if (_authorDao != null) {
            return _authorDao;
        } else {
            synchronized(this) {
                if (_authorDao == null) {
                    _authorDao = new app.data.audio.AudioProgressDaoImpl(this);
                }
                return _authorDao;
            }
        }
    }

    /**
     * The result is never null: either the unlocked read saw a set field or the locked block
     * assigned one, and a constructor cannot yield null.
     */
    @Override
    public quote.dao.ResourceDao bookDao() {
        if (_bookDao != null) {
            return _bookDao;
        } else {
            synchronized(this) {
                if (_bookDao == null) {
                    _bookDao = new quote.dao.ResourceUuidDao(this);
                }
                return _bookDao;
            }
        }
    }

    /**
     * synchronized is reentrant, so if a DAO constructor calls another accessor on this database
     * from the same thread, it does not deadlock on the shared lock.
     */
    @Override
    public quote.dao.ContentQueriesBase bookmarkDao() {
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            synchronized(this) {
                if (_bookmarkDao == null) {
                    _bookmarkDao = new quote.dao.AudiobookDaoImpl(this);
                }
                return _bookmarkDao;
            }
        }
    }

    /**
     * The unlocked path reads _chapterDao twice, once to test and once to return; that holds
     * because the field only ever changes from null to a set value, never back.
     */
    @Override
    public quote.dao.ItemQueryDao chapterDao() {
        if (_chapterDao != null) {
            return _chapterDao;
        } else {
            synchronized(this) {
                if (_chapterDao == null) {
                    _chapterDao = new quote.dao.AudiobookDaoImpl2(this);
                }
                return _chapterDao;
            }
        }
    }

    /**
     * The return type app.impressions.AudiobookImpressionDao is also a key in
     * getRequiredTypeConverters(); both must name the same interface.
     */
    @Override
    public app.impressions.AudiobookImpressionDao collectionDao() {
        if (_collectionDao != null) {
            return _collectionDao;
        } else {
            synchronized(this) {
                if (_collectionDao == null) {
                    _collectionDao = new app.impressions.ImpressionDao(this);
                }
                return _collectionDao;
            }
        }
    }

    /**
     * clearAllTables() empties the tables but leaves _downloadDao set, so later calls keep
     * returning the same BookDaoImpl.
     */
    @Override
    public quote.dao.ListeningDao downloadDao() {
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if (_downloadDao == null) {
                    _downloadDao = new quote.dao.BookDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }

    /**
     * A slow ImpressionDaoImpl constructor holds the shared lock for its whole run, delaying the
     * first call of any other accessor made meanwhile.
     */
    @Override
    public app.impressions.BookImpressionDao fileDao() {
        if (_fileDao != null) {
            return _fileDao;
        } else {
            synchronized(this) {
                if (_fileDao == null) {
                    _fileDao = new app.impressions.ImpressionDaoImpl(this);
                }
                return _fileDao;
            }
        }
    }

    /**
     * Callers reach the BookProgressDaoImpl only through the BookProgressDao interface; the
     * concrete class is named only in the line that builds it.
     */
    @Override
    public app.sync.reading.BookProgressDao genreDao() {
        if (_genreDao != null) {
            return _genreDao;
        } else {
            synchronized(this) {
                if (_genreDao == null) {
                    _genreDao = new app.sync.reading.BookProgressDaoImpl(this);
                }
                return _genreDao;
            }
        }
    }

    /**
     * Returns app.sync.reading.ReadingDao; noteDao() returns quote.dao.ReadingDao, a different
     * type despite the shared simple name.
     */
    @Override
    public app.sync.reading.ReadingDao highlightDao() {
        if (_highlightDao != null) {
            return _highlightDao;
        } else {
            synchronized(this) {
                if (_highlightDao == null) {
                    _highlightDao = new app.sync.reading.ReadingDaoImpl(this);
                }
                return _highlightDao;
            }
        }
    }

    /**
     * The field is tested, locked, tested again, then assigned a BookDaoImpl2 built with this
     * database.
     */
    @Override
    public quote.dao.AbstractItemSource libraryDao() {
        if (_libraryDao != null) {
            return _libraryDao;
        } else {
            synchronized(this) {
                if (_libraryDao == null) {
                    _libraryDao = new quote.dao.BookDaoImpl2(this);
                }
                return _libraryDao;
            }
        }
    }

    /**
     * The returned object is shared by every caller and thread; whatever state BookmarkDaoImpl
     * keeps is shared along with it.
     */
    @Override
    public quote.dao.ReadingDao noteDao() {
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if (_noteDao == null) {
                    _noteDao = new quote.dao.BookmarkDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }

    /**
     * Because the field is volatile, a thread that sees it non-null also sees everything the
     * BookshelfDaoImpl constructor wrote before the assignment.
     */
    @Override
    public quote.dao.SyncStateDao publisherDao() {
        if (_publisherDao != null) {
            return _publisherDao;
        } else {
            synchronized(this) {
                if (_publisherDao == null) {
                    _publisherDao = new quote.dao.BookshelfDaoImpl(this);
                }
                return _publisherDao;
            }
        }
    }

    /**
     * No code path here sets _seriesDao back to null, so the ComicCardDaoImpl lives as long as
     * this database object.
     */
    @Override
    public quote.dao.EntryDao seriesDao() {
        if (_seriesDao != null) {
            return _seriesDao;
        } else {
            synchronized(this) {
                if (_seriesDao == null) {
                    _seriesDao = new quote.dao.ComicCardDaoImpl(this);
                }
                return _seriesDao;
            }
        }
    }

    /**
     * Each accessor touches only its own field; shelfDao() reads and writes _shelfDao and no other
     * DAO cache.
     */
    @Override
    public app.comics.ComicProgressDao shelfDao() {
        if (_shelfDao != null) {
            return _shelfDao;
        } else {
            synchronized(this) {
                if (_shelfDao == null) {
                    _shelfDao = new app.comics.ComicProgressDaoImpl(this);
                }
                return _shelfDao;
            }
        }
    }

    /**
     * Returns app.comics.ComicViewingDao, built as ComicViewingDaoImpl on the first call and
     * reused afterwards.
     */
    @Override
    public app.comics.ComicViewingDao tagDao() {
        if (_tagDao != null) {
            return _tagDao;
        } else {
            synchronized(this) {
                if (_tagDao == null) {
                    _tagDao = new app.comics.ComicViewingDaoImpl(this);
                }
                return _tagDao;
            }
        }
    }

    /**
     * Builds quote.dao.ComicBookDaoImpl; progressDao() builds the similarly named
     * quote.dao.ComicbookDaoImpl, so edits must pick the class by its exact capitalisation.
     */
    @Override
    public quote.dao.ComicCardQueries userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if (_userDao == null) {
                    _userDao = new quote.dao.ComicBookDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * progressDao() returns MigrationDao backed by ComicbookDaoImpl, created on the first call
     * under the shared lock.
     */
    @Override
    public quote.dao.MigrationDao progressDao() {
        if (_progressDao != null) {
            return _progressDao;
        } else {
            synchronized(this) {
                if (_progressDao == null) {
                    _progressDao = new quote.dao.ComicbookDaoImpl(this);
                }
                return _progressDao;
            }
        }
    }

    /**
     * First call creates the ImpressionDao2 under the lock; every later call to syncDao() takes
     * the unlocked fast path.
     */
    @Override
    public app.impressions.ComicbookImpressionDao syncDao() {
        if (_syncDao != null) {
            return _syncDao;
        } else {
            synchronized(this) {
                if (_syncDao == null) {
                    _syncDao = new app.impressions.ImpressionDao2(this);
                }
                return _syncDao;
            }
        }
    }

    /**
     * syncStateDao() returns ImpressionDao3 backed by ImpressionDaoImpl2; four app.impressions
     * DAOs are cached in this class, through collectionDao(), fileDao(), syncDao() and this
     * method.
     */
    @Override
    public app.impressions.ImpressionDao3 syncStateDao() {
        if (_syncStateDao != null) {
            return _syncStateDao;
        } else {
            synchronized(this) {
                if (_syncStateDao == null) {
                    _syncStateDao = new app.impressions.ImpressionDaoImpl2(this);
                }
                return _syncStateDao;
            }
        }
    }

    /**
     * statsDao() hands out one ListeningRoomDao per database object; another instance of this
     * database would build its own.
     */
    @Override
    public quote.dao.ListeningDaoBase statsDao() {
        if (_statsDao != null) {
            return _statsDao;
        } else {
            synchronized(this) {
                if (_statsDao == null) {
                    _statsDao = new quote.dao.ListeningRoomDao(this);
                }
                return _statsDao;
            }
        }
    }

    /**
     * trackDao() returns the SynthesisSettingsBaseDao interface; the SynthesisSettingsDao behind
     * it receives this database at construction.
     */
    @Override
    public quote.dao.SynthesisSettingsBaseDao trackDao() {
        if (_trackDao != null) {
            return _trackDao;
        } else {
            synchronized(this) {
                if (_trackDao == null) {
                    _trackDao = new quote.dao.SynthesisSettingsDao(this);
                }
                return _trackDao;
            }
        }
    }

    /**
     * voiceDao() exposes ViewingDaoImpl as RxSettingsBaseDao; callers cannot reach the concrete
     * type without a cast.
     */
    @Override
    public quote.dao.RxSettingsBaseDao voiceDao() {
        if (_voiceDao != null) {
            return _voiceDao;
        } else {
            synchronized(this) {
                if (_voiceDao == null) {
                    _voiceDao = new quote.dao.ViewingDaoImpl(this);
                }
                return _voiceDao;
            }
        }
    }

    /**
     * widgetDao() creates its WatchStatusDaoImpl at most once and returns that object on every
     * call.
     */
    @Override
    public quote.dao.WatchStatusDao widgetDao() {
        if (_widgetDao != null) {
            return _widgetDao;
        } else {
            synchronized(this) {
                if (_widgetDao == null) {
                    _widgetDao = new quote.dao.WatchStatusDaoImpl(this);
                }
                return _widgetDao;
            }
        }
    }

    /**
     * cacheDao() returns InitUuidMigrationDao backed by InitUuidMigrationJournalDao.
     */
    @Override
    public quote.dao.InitUuidMigrationDao cacheDao() {
        if (_cacheDao != null) {
            return _cacheDao;
        } else {
            synchronized(this) {
                if (_cacheDao == null) {
                    _cacheDao = new quote.dao.InitUuidMigrationJournalDao(this);
                }
                return _cacheDao;
            }
        }
    }

    /**
     * The generic return type PendingDao<LibraryCardEntity> is checked only at compile time; at
     * run time the field holds a plain LibraryCardDaoImpl.
     */
    @Override
    public quote.dao.PendingDao<LibraryCardEntity> draftDao() {
        if (_draftDao != null) {
            return _draftDao;
        } else {
            synchronized(this) {
                if (_draftDao == null) {
                    _draftDao = new quote.dao.LibraryCardDaoImpl(this);
                }
                return _draftDao;
            }
        }
    }

    /**
     * eventDao() returns app.composite.BookDao, built as app.composite.SerialBookDao.
     */
    @Override
    public app.composite.BookDao eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if (_eventDao == null) {
                    _eventDao = new app.composite.SerialBookDao(this);
                }
                return _eventDao;
            }
        }
    }

    /**
     * favoriteDao() caches one SerialReadingDaoImpl in _favoriteDao for the life of this database
     * object.
     */
    @Override
    public app.reading.SerialReadingDao favoriteDao() {
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if (_favoriteDao == null) {
                    _favoriteDao = new app.reading.SerialReadingDaoImpl(this);
                }
                return _favoriteDao;
            }
        }
    }

    /**
     * localDao() caches one SerialProgressDaoImpl in _localDao for the life of this database
     * object.
     */
    @Override
    public app.reading.SerialProgressDao localDao() {
        if (_localDao != null) {
            return _localDao;
        } else {
            synchronized(this) {
                if (_localDao == null) {
                    _localDao = new app.reading.SerialProgressDaoImpl(this);
                }
                return _localDao;
            }
        }
    }

    /**
     * remoteDao() caches one QuoteDaoImpl in _remoteDao for the life of this database object.
     */
    @Override
    public quote.dao.QuoteDao remoteDao() {
        if (_remoteDao != null) {
            return _remoteDao;
        } else {
            synchronized(this) {
                if (_remoteDao == null) {
                    _remoteDao = new quote.dao.QuoteDaoImpl(this);
                }
                return _remoteDao;
            }
        }
    }

    /**
     * searchDao() returns ListeningQueryBase backed by Reading2DaoImpl.
     */
    @Override
    public quote.dao.ListeningQueryBase searchDao() {
        if (_searchDao != null) {
            return _searchDao;
        } else {
            synchronized(this) {
                if (_searchDao == null) {
                    _searchDao = new quote.dao.Reading2DaoImpl(this);
                }
                return _searchDao;
            }
        }
    }

    /**
     * Last accessor: settingsDao() returns ReadingDaoBase backed by quote.dao.ReadingDaoImpl; like
     * the other 32, its return type is keyed in getRequiredTypeConverters().
     */
    @Override
    public quote.dao.ReadingDaoBase settingsDao() {
        if (_settingsDao != null) {
            return _settingsDao;
        } else {
            synchronized(this) {
                if (_settingsDao == null) {
                    _settingsDao = new quote.dao.ReadingDaoImpl(this);
                }
                return _settingsDao;
            }
        }
    }
}
