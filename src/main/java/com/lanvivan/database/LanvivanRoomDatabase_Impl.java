package com.lanvivan.database;

import androidx.room.RoomDatabase;

import app.data.audio.AudioListeningDao;
import app.data.audio.AudioListeningDaoImpl;
import app.data.audio.AudioProgressDao;
import app.data.audio.AudioProgressDaoImpl;
import app.sync.reading.BookProgressDao;
import app.sync.reading.BookProgressDaoImpl;
import booksync.BookReadingDao;
import booksync.BookReadingDaoImpl;
import cards.LibraryCardDao;
import quote.dao.LibraryCardDaoImpl;
import app.comics.ComicProgressDao;
import app.comics.ComicProgressDaoImpl;
import app.comics.ComicViewingDao;
import app.comics.ComicViewingDaoImpl;
import dao.AudioCardDao;
import quote.dao.AudioCardDaoImpl;
import dao.AudiobookDao;
import quote.dao.AudiobookDaoImpl;
import app.composite.BookDao;
import quote.dao.BookDaoImpl;
import dao.BookshelfDao;
import quote.dao.BookshelfDaoImpl;
import dao.ComicCardDao;
import quote.dao.ComicCardDaoImpl;
import dao.ComicbookDao;
import quote.dao.ComicbookDaoImpl;
import dao.CompositeBookDao;
import dao.CompositeBookDaoImpl;
import app.impressions.ImpressionDao;
import app.impressions.ImpressionDaoImpl;
import quote.dao.InitUuidMigrationJournalDao;
import dao.InitUuidMigrationJournalDaoImpl;
import dao.LibraryDao;
import dao.LibraryDaoImpl;
import quote.dao.ListeningDao;
import dao.ListeningDaoImpl;
import quote.dao.QuoteDao;
import quote.dao.QuoteDaoImpl;
import dao.Reading2Dao;
import quote.dao.Reading2DaoImpl;
import dao.ReadingDao;
import dao.ReadingDaoImpl;
import dao.ResourceUuidMappingDao;
import dao.ResourceUuidMappingDaoImpl;
import app.composite.SerialBookDao;
import dao.SerialBookDaoImpl;
import quote.dao.SynthesisSettingsDao;
import dao.SynthesisSettingsDaoImpl;
import dao.UserBookmarkDao;
import dao.UserBookmarkDaoImpl;
import dao.ViewingDao;
import quote.dao.ViewingDaoImpl;
import quote.dao.WatchStatusDao;
import quote.dao.WatchStatusDaoImpl;
import app.impressions.AudiobookImpressionDao;
import impressions.AudiobookImpressionDaoImpl;
import app.impressions.BookImpressionDao;
import impressions.BookImpressionDaoImpl;
import app.impressions.ComicbookImpressionDao;
import impressions.ComicbookImpressionDaoImpl;
import impressions.SerialImpressionDao;
import impressions.SerialImpressionDaoImpl;
import app.reading.SerialProgressDao;
import app.reading.SerialProgressDaoImpl;
import app.reading.SerialReadingDao;
import app.reading.SerialReadingDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for 26 tables. The same table list appears five times: the DELETE
 * statements in I0, the names in O0, the CREATE statements in a(), the DROP statements in b(), and
 * the checks in g(). A table added or renamed in one place must be changed in all of them.
 */
public final class LanvivanRoomDatabase_Impl extends LanvivanRoomDatabase {
    /**
     * Every DAO field is volatile because the getters read it once outside the lock. Without
     * volatile, a thread could see a non-null reference to a DAO that is not fully constructed.
     */
    private volatile LibraryCardDao libraryCardDao;

    private volatile ListeningDao listeningDao;

    private volatile QuoteDao quoteDao;

    private volatile UserBookmarkDao userBookmarkDao;

    private volatile AudiobookImpressionDao audiobookImpressionDao;

    private volatile BookImpressionDao bookImpressionDao;

    private volatile ComicbookImpressionDao comicbookImpressionDao;

    private volatile SerialImpressionDao serialImpressionDao;

    private volatile ReadingDao readingDao;

    private volatile Reading2Dao reading2Dao;

    private volatile LibraryDao libraryDao;

    private volatile CompositeBookDao compositeBookDao;

    private volatile SerialBookDao serialBookDao;

    private volatile BookProgressDao bookProgressDao;

    private volatile BookReadingDao bookReadingDao;

    private volatile SerialProgressDao serialProgressDao;

    private volatile SerialReadingDao serialReadingDao;

    private volatile AudioProgressDao audioProgressDao;

    private volatile AudioListeningDao audioListeningDao;

    private volatile ComicProgressDao comicProgressDao;

    private volatile ComicViewingDao comicViewingDao;

    private volatile InitUuidMigrationJournalDao initUuidMigrationJournalDao;

    private volatile ResourceUuidMappingDao resourceUuidMappingDao;

    private volatile ViewingDao viewingDao;

    private volatile WatchStatusDao watchStatusDao;

    private volatile SynthesisSettingsDao synthesisSettingsDao;

    private volatile AudiobookDao audiobookDao;

    private volatile AudioCardDao audioCardDao;

    private volatile BookDao bookDao;

    private volatile BookshelfDao bookshelfDao;

    private volatile ComicbookDao comicbookDao;

    private volatile ComicCardDao comicCardDao;

    private volatile ImpressionDao impressionDao;

    @Override
    public void I0() {
        super.E0();
        final C2.c_2 _db = super.X0().getWritableDatabase();
        try {
            // No table declares a foreign key (every foreign key set in g() is empty), so the
            // order of the DELETE statements below does not matter.
            super.G0();
            _db.I("DELETE FROM `Audiobooks`");
            _db.I("DELETE FROM `AudioCards`");
            _db.I("DELETE FROM `Books`");
            _db.I("DELETE FROM `Bookshelf`");
            _db.I("DELETE FROM `Comicbooks`");
            _db.I("DELETE FROM `ComicCards`");
            _db.I("DELETE FROM `Impressions`");
            _db.I("DELETE FROM `LibraryCards`");
            _db.I("DELETE FROM `Listening`");
            _db.I("DELETE FROM `Quotes`");
            _db.I("DELETE FROM `UserBookmarks`");
            _db.I("DELETE FROM `Readings`");
            _db.I("DELETE FROM `Readings2`");
            _db.I("DELETE FROM `books_progress`");
            _db.I("DELETE FROM `books_reading`");
            _db.I("DELETE FROM `serial_progress`");
            _db.I("DELETE FROM `serial_reading`");
            _db.I("DELETE FROM `audio_progress`");
            _db.I("DELETE FROM `InitUuidMigrationJournal`");
            _db.I("DELETE FROM `resource_uuid_mapping`");
            _db.I("DELETE FROM `audio_listening`");
            _db.I("DELETE FROM `comics_progress`");
            _db.I("DELETE FROM `comics_viewing`");
            _db.I("DELETE FROM `Viewing`");
            _db.I("DELETE FROM `WatchStatuses`");
            _db.I("DELETE FROM `synthesis_settings`");
            super.E1();
        } finally {
            // The checkpoint and VACUUM come after R0() in the finally block, not inside the try
            // block next to the deletes.
            super.R0();
            // The statement returns a cursor. Closing it right away keeps the cursor from staying
            // open. A FULL checkpoint copies the write-ahead log back into the main database file.
            _db.T2("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when Z2() returns false. When it returns true, the file keeps its
            // size and only the rows are gone.
            if (!_db.Z2()) {
                _db.I("VACUUM");
            }
        }
    }

    @Override
    protected androidx.room.e_2 O0() {
        // Both maps are empty: no table has shadow tables and no view depends on a table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the CREATE statements exactly, including letter case such as
        // `Books` and `books_progress`.
        return new androidx.room.e_2(this, _shadowTablesMap, _viewTables, "Audiobooks","AudioCards","Books","Bookshelf","Comicbooks","ComicCards","Impressions","LibraryCards","Listening","Quotes","UserBookmarks","Readings","Readings2","books_progress","books_reading","serial_progress","serial_reading","audio_progress","InitUuidMigrationJournal","resource_uuid_mapping","audio_listening","comics_progress","comics_viewing","Viewing","WatchStatuses","synthesis_settings");
    }

    @Override
    protected C2.d_2 Q0(androidx.room.b_2 config) {
        // The callback's a() creates the schema, b() drops it, and g() checks a database that
        // already exists against the expected schema.
        final androidx.room.n_2 _openCallback = new androidx.room.n_2(config, new androidx.room.n_2.b_2(63) {
            @Override
            public void a(C2.c_2 _db) {
                // Each CREATE uses IF NOT EXISTS, so running it again on an existing table does
                // nothing. Every column here, with its type and NOT NULL flag, must also appear in
                // the matching map in g(). Otherwise g() rejects the database.
                _db.I("CREATE TABLE IF NOT EXISTS `Audiobooks` (`audiobook_uuid` TEXT NOT NULL, `audiobook_init_uuid` TEXT, `audiobook_title` TEXT NOT NULL, `audiobook_owner_catalog_title` TEXT, `audiobook_publishers` TEXT, `audiobook_authors` TEXT NOT NULL, `audiobook_annotation` TEXT, `audiobook_labels` TEXT NOT NULL, `audiobook_image` TEXT NOT NULL, `audiobook_language` TEXT, `audiobook_narrator` TEXT, `audiobook_translators` TEXT, `audiobook_share_link` TEXT, `audiobook_duration` INTEGER, `audiobook_listeners_count` INTEGER, `audiobook_is_available` INTEGER, `audiobook_unavailability_reason` TEXT, `audiobook_access_restrictions` TEXT, `audiobook_access_restrictions_v2` TEXT, `audiobook_card_uuid` TEXT, `audiobook_from_bookshelf_uuid` TEXT, `audiobook_impressions_count` INTEGER, `audiobook_bookshelves_count` INTEGER, `audiobook_variants_count` INTEGER, `audiobook_series` TEXT, `audiobook_external_links` TEXT, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `editor_annotation` TEXT, `tags` TEXT, `is_recap_available` INTEGER, PRIMARY KEY(`audiobook_uuid`))");
                // Only init_uuid has a secondary index on Audiobooks. Books and Comicbooks follow
                // the same pattern.
                _db.I("CREATE INDEX IF NOT EXISTS `index_Audiobooks_audiobook_init_uuid` ON `Audiobooks` (`audiobook_init_uuid`)");
                _db.I("CREATE TABLE IF NOT EXISTS `AudioCards` (`audio_card_uuid` TEXT NOT NULL, `audio_card_progress` INTEGER, `audio_card_speed` REAL NOT NULL, `audio_card_state` TEXT NOT NULL, `audio_card_local_status` TEXT NOT NULL, `audio_card_is_hidden` INTEGER, `audio_card_is_in_child_library` INTEGER, `audio_card_changes_count` INTEGER, `audio_card_started_at` INTEGER, `audio_card_accessed_at` INTEGER, `audio_card_finished_at` INTEGER, `audio_card_preview_finished_at` INTEGER NOT NULL, `audio_card_preview_finished_in_cycle` TEXT, PRIMARY KEY(`audio_card_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `Books` (`book_uuid` TEXT NOT NULL, `book_init_uuid` TEXT, `book_title` TEXT NOT NULL, `book_owner_catalog_title` TEXT, `book_publishers` TEXT, `book_authors` TEXT, `book_translators` TEXT, `book_illustrators` TEXT, `book_original_year` INTEGER, `book_annotation` TEXT, `book_language` TEXT, `book_cover` TEXT NOT NULL, `book_labels` TEXT NOT NULL, `book_external_links` TEXT, `book_in_wishlist` INTEGER, `book_is_available` INTEGER, `book_unavailability_reason` TEXT, `book_access_restrictions` TEXT, `book_access_restrictions_v2` TEXT, `book_paper_pages` INTEGER, `book_quotes_count` INTEGER, `book_readers_count` INTEGER, `book_impressions_count` INTEGER, `book_bookshelves_count` INTEGER, `book_variants_count` INTEGER, `book_card_uuid` TEXT, `book_from_bookshelf_uuid` TEXT, `book_series` TEXT, `book_source_type` TEXT, `book_serial_state` TEXT, `book_episode_position` INTEGER, `book_episodes_count` INTEGER, `book_parent_uuid` TEXT, `book_publication_date` INTEGER, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `book_synthesis_is_available` INTEGER, `editor_annotation` TEXT, `is_recap_available` INTEGER, `tags` TEXT, PRIMARY KEY(`book_uuid`))");
                _db.I("CREATE INDEX IF NOT EXISTS `index_Books_book_init_uuid` ON `Books` (`book_init_uuid`)");
                _db.I("CREATE TABLE IF NOT EXISTS `Bookshelf` (`bookshelf_uuid` TEXT NOT NULL, `bookshelf_title` TEXT NOT NULL, `bookshelf_cover` TEXT NOT NULL, `bookshelf_followers_count` INTEGER, `bookshelf_books_count` INTEGER, `bookshelf_posts_count` INTEGER, `bookshelf_following` INTEGER, `bookshelf_notifications_enabled` INTEGER, `bookshelf_annotation` TEXT NOT NULL, `bookshelf_editable` INTEGER, `bookshelf_last_document` INTEGER, `bookshelf_state` TEXT NOT NULL, `bookshelf_creator_id` INTEGER, `bookshelf_authors` TEXT, `bookshelf_resource_creators` TEXT, `bookshelf_availability` INTEGER, `bookshelf_age_restriction` INTEGER, PRIMARY KEY(`bookshelf_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `Comicbooks` (`comicbook_uuid` TEXT NOT NULL, `comicbook_init_uuid` TEXT, `comicbook_title` TEXT NOT NULL, `comicbook_owner_catalog_title` TEXT, `comicbook_authors` TEXT, `comicbook_publishers` TEXT, `comicbook_translators` TEXT, `comicbook_illustrators` TEXT, `comicbook_original_year` INTEGER, `comicbook_series` TEXT, `comicbook_annotation` TEXT, `comicbook_language` TEXT, `comicbook_cover` TEXT NOT NULL, `comicbook_byte_size` INTEGER, `comicbook_labels` TEXT NOT NULL, `comicbook_is_available` INTEGER, `comicbook_unavailability_reason` TEXT, `comicbook_access_restrictions` TEXT, `comicbook_access_restrictions_v2` TEXT, `comicbook_pages_count` INTEGER, `comicbook_readers_count` INTEGER, `comicbook_bookshelves_count` INTEGER, `comicbook_card_uuid` TEXT, `comicbook_from_bookshelf_uuid` TEXT, `comicbook_impressions_count` INTEGER, `comicbook_external_links` TEXT, `age_restriction` TEXT, `editor_annotation` TEXT, `tags` TEXT, PRIMARY KEY(`comicbook_uuid`))");
                _db.I("CREATE INDEX IF NOT EXISTS `index_Comicbooks_comicbook_init_uuid` ON `Comicbooks` (`comicbook_init_uuid`)");
                _db.I("CREATE TABLE IF NOT EXISTS `ComicCards` (`comic_card_uuid` TEXT NOT NULL, `comic_card_state` TEXT NOT NULL, `comic_card_started_at` INTEGER, `comic_card_accessed_at` INTEGER, `comic_card_finished_at` INTEGER, `comic_card_is_hidden` INTEGER, `comic_card_is_in_child_library` INTEGER, `comic_card_progress` INTEGER, `comic_card_changes_count` INTEGER, `comic_card_local_status` TEXT NOT NULL, `comic_card_preview_finished_at` INTEGER NOT NULL, `comic_card_preview_finished_in_cycle` TEXT, PRIMARY KEY(`comic_card_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `Impressions` (`impression_uuid` TEXT NOT NULL, `impression_content` TEXT, `impression_is_removed` INTEGER, `impression_local_status` TEXT NOT NULL, `impression_created_at` INTEGER, `impression_likes_count` INTEGER, `impression_liked` INTEGER, `liker_avatar_urls` TEXT, `impression_comments_count` INTEGER, `impression_changes_count` INTEGER, `impression_emotions` TEXT, `impression_creator_id` INTEGER, `impression_resource_type` TEXT NOT NULL, `impression_resource_uuid` TEXT NOT NULL, PRIMARY KEY(`impression_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `LibraryCards` (`library_card_uuid` TEXT NOT NULL, `library_card_document_uuid` TEXT, `library_card_state` TEXT NOT NULL, `library_card_started_at` INTEGER, `library_card_accessed_at` INTEGER, `library_card_finished_at` INTEGER, `library_card_is_public` INTEGER, `library_card_is_in_child_library` INTEGER, `library_card_progress` INTEGER, `library_card_changes_count` INTEGER, `library_card_local_status` TEXT NOT NULL, `library_card_size_bytes` INTEGER, `library_card_chapter` TEXT NOT NULL, `library_card_fragment` TEXT NOT NULL, `library_card_cfi` TEXT, `library_card_current_episode_uuid` TEXT, `library_card_current_episode_position` INTEGER, `library_card_has_new_episodes` INTEGER, `library_card_preview_finished_at` INTEGER NOT NULL, `library_card_preview_finished_in_cycle` TEXT, `library_card_is_uploaded` INTEGER, PRIMARY KEY(`library_card_uuid`))");
                // listening_time_zone is NOT NULL with DEFAULT '', so an insert that leaves it out
                // stores an empty string. In g() the matching entry carries "''" as its default.
                // The two must change together.
                _db.I("CREATE TABLE IF NOT EXISTS `Listening` (`listening_uuid` TEXT NOT NULL, `listening_listened_at` INTEGER, `listening_from_pos` INTEGER, `listening_to_pos` INTEGER, `listening_speed_multiplier` REAL, `listening_audiobook_uuid` TEXT NOT NULL, `listening_audio_card_uuid` TEXT NOT NULL, `listening_import_urn` TEXT NOT NULL, `listening_state` TEXT NOT NULL, `listening_subscription_country` TEXT, `listening_device_id` TEXT, `listening_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`listening_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `Quotes` (`quote_uuid` TEXT NOT NULL, `quote_content` TEXT NOT NULL, `quote_comment` TEXT, `quote_is_removed` INTEGER, `quote_local_status` TEXT NOT NULL, `quote_created_at` INTEGER, `quote_likes_count` INTEGER, `quote_liked` INTEGER, `quote_comment_count` INTEGER, `quote_cfi` TEXT NOT NULL, `quote_color` INTEGER, `quote_changes_count` INTEGER, `quote_creator_id` INTEGER, `quote_book_uuid` TEXT NOT NULL, `quote_serial_uuid` TEXT, `quote_is_hidden` INTEGER, `quote_progress` INTEGER, PRIMARY KEY(`quote_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `UserBookmarks` (`bookmark_uuid` TEXT NOT NULL, `bookmark_content` TEXT NOT NULL, `bookmark_cfi` TEXT NOT NULL, `bookmark_created_at` INTEGER, `bookmark_is_removed` INTEGER NOT NULL, `bookmark_book_uuid` TEXT NOT NULL, `bookmark_book_init_uuid` TEXT, `bookmark_progress` INTEGER, `bookmark_changes_count` INTEGER, `bookmark_local_status` TEXT NOT NULL, PRIMARY KEY(`bookmark_uuid`))");
                // reading_time_zone has the same NOT NULL DEFAULT '' rule as Listening and
                // Viewing.
                _db.I("CREATE TABLE IF NOT EXISTS `Readings` (`reading_uuid` TEXT NOT NULL, `reading_book_uuid` TEXT NOT NULL, `reading_item_uuid` TEXT NOT NULL, `reading_timestamp` INTEGER, `reading_from_progress` REAL, `reading_to_progress` REAL, `reading_size` INTEGER, `reading_status` TEXT NOT NULL, `reading_device_id` TEXT, `reading_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`reading_uuid`))");
                // reading2_time_zone is NOT NULL with no default. An insert without a value fails,
                // unlike the time_zone columns of Readings.
                _db.I("CREATE TABLE IF NOT EXISTS `Readings2` (`reading2_uuid` TEXT NOT NULL, `reading2_is_episode` INTEGER NOT NULL, `reading2_book_uuid` TEXT NOT NULL, `reading2_document_uuid` TEXT NOT NULL, `reading2_cfi_start` TEXT NOT NULL, `reading2_cfi_end` TEXT NOT NULL, `reading2_is_synthesis` INTEGER NOT NULL, `reading2_timestamp` INTEGER, `reading2_device_id` TEXT, `reading2_time_zone` TEXT NOT NULL, PRIMARY KEY(`reading2_uuid`))");
                // The id column uses AUTOINCREMENT, so ids keep increasing and are not reused
                // after rows are deleted.
                _db.I("CREATE TABLE IF NOT EXISTS `books_progress` (`books_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_progress_book_uuid` TEXT NOT NULL, `books_progress_document_uuid` TEXT NOT NULL, `books_progress_cfi_start` TEXT NOT NULL, `books_progress_cfi_end` TEXT NOT NULL, `books_progress_percent` INTEGER NOT NULL, `books_progress_timestamp` INTEGER NOT NULL, `books_progress_source` TEXT NOT NULL)");
                _db.I("CREATE INDEX IF NOT EXISTS `index_books_progress_books_progress_book_uuid` ON `books_progress` (`books_progress_book_uuid`)");
                // This unique index allows at most one books_progress row per document uuid. A
                // second insert with the same document uuid breaks the constraint. Several rows
                // may still share a book uuid through the non-unique index above.
                _db.I("CREATE UNIQUE INDEX IF NOT EXISTS `index_books_progress_books_progress_document_uuid` ON `books_progress` (`books_progress_document_uuid`)");
                // books_reading has no index beyond its key, so any number of rows may exist per
                // book or document.
                _db.I("CREATE TABLE IF NOT EXISTS `books_reading` (`books_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_reading_book_uuid` TEXT NOT NULL, `books_reading_document_uuid` TEXT NOT NULL, `books_reading_cfi_start` TEXT NOT NULL, `books_reading_cfi_end` TEXT NOT NULL, `books_reading_consumption_type` TEXT NOT NULL, `books_reading_timestamp` INTEGER NOT NULL, `books_reading_time_zone` TEXT NOT NULL, `books_reading_device_id` TEXT, `books_reading_time_spent` INTEGER, `books_reading_session_id` TEXT)");
                _db.I("CREATE TABLE IF NOT EXISTS `serial_progress` (`serial_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_progress_serial_uuid` TEXT NOT NULL, `serial_progress_episode_uuid` TEXT NOT NULL, `serial_progress_episode_document_uuid` TEXT NOT NULL, `serial_progress_episode_number` INTEGER NOT NULL, `serial_progress_cfi_start` TEXT NOT NULL, `serial_progress_cfi_end` TEXT NOT NULL, `serial_progress_percent` INTEGER NOT NULL, `serial_progress_timestamp` INTEGER NOT NULL, `serial_progress_source` TEXT NOT NULL)");
                // At most one serial_progress row per serial uuid. A second episode of the same
                // serial must replace or update the row, not add one.
                _db.I("CREATE UNIQUE INDEX IF NOT EXISTS `index_serial_progress_serial_progress_serial_uuid` ON `serial_progress` (`serial_progress_serial_uuid`)");
                _db.I("CREATE TABLE IF NOT EXISTS `serial_reading` (`serial_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_reading_serial_uuid` TEXT NOT NULL, `serial_reading_episode_uuid` TEXT NOT NULL, `serial_reading_episode_document_uuid` TEXT NOT NULL, `serial_reading_cfi_start` TEXT NOT NULL, `serial_reading_cfi_end` TEXT NOT NULL, `serial_reading_timestamp` INTEGER NOT NULL, `serial_reading_consumption_type` TEXT NOT NULL, `serial_reading_time_zone` TEXT NOT NULL, `serial_reading_time_spent` INTEGER, `serial_reading_session_id` TEXT)");
                _db.I("CREATE TABLE IF NOT EXISTS `audio_progress` (`audio_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_progress_audiobook_uuid` TEXT NOT NULL, `audio_progress_document_uuid` TEXT NOT NULL, `audio_progress_track_number` INTEGER NOT NULL, `audio_progress_track_seconds` INTEGER NOT NULL, `audio_progress_listened_at` INTEGER NOT NULL, `audio_progress_percent` INTEGER NOT NULL, `audio_progress_source` TEXT NOT NULL)");
                _db.I("CREATE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_audiobook_uuid` ON `audio_progress` (`audio_progress_audiobook_uuid`)");
                // At most one audio_progress row per document uuid. The audiobook uuid index does
                // not enforce uniqueness.
                _db.I("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_document_uuid` ON `audio_progress` (`audio_progress_document_uuid`)");
                _db.I("CREATE TABLE IF NOT EXISTS `InitUuidMigrationJournal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `init_uuid` TEXT NOT NULL, `operation` INTEGER NOT NULL, `resource` INTEGER NOT NULL)");
                // Unique over the triple (uuid, init_uuid, operation). The resource column is not
                // part of the index, so two rows that differ only in resource conflict.
                _db.I("CREATE UNIQUE INDEX IF NOT EXISTS `uuid_resource_operation_index` ON `InitUuidMigrationJournal` (`uuid`, `init_uuid`, `operation`)");
                // uuid is the primary key, so each uuid maps to one init_uuid. init_uuid has only
                // a non-unique index, so many uuids may share one init_uuid.
                _db.I("CREATE TABLE IF NOT EXISTS `resource_uuid_mapping` (`uuid` TEXT NOT NULL, `init_uuid` TEXT NOT NULL, `resource` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                _db.I("CREATE INDEX IF NOT EXISTS `init_uuid_index` ON `resource_uuid_mapping` (`init_uuid`)");
                _db.I("CREATE TABLE IF NOT EXISTS `audio_listening` (`audio_listening_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_listening_audiobook_uuid` TEXT NOT NULL, `audio_listening_document_uuid` TEXT NOT NULL, `audio_listening_from_seconds` INTEGER NOT NULL, `audio_listening_to_seconds` INTEGER NOT NULL, `audio_listening_speed_multiplier` REAL NOT NULL, `audio_listening_listened_at` INTEGER NOT NULL, `audio_listening_track_number` INTEGER NOT NULL, `audio_listening_consumption_type` TEXT NOT NULL, `audio_listening_time_zone` TEXT NOT NULL, `audio_listening_time_spent` INTEGER, `audio_listening_session_id` TEXT)");
                _db.I("CREATE TABLE IF NOT EXISTS `comics_progress` (`comics_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_progress_comic_uuid` TEXT NOT NULL, `comics_progress_document_uuid` TEXT NOT NULL, `comics_progress_page_number` INTEGER NOT NULL, `comics_progress_viewed_at` INTEGER NOT NULL, `comics_progress_percent` INTEGER NOT NULL, `comics_progress_source` TEXT NOT NULL)");
                // At most one comics_progress row per comic uuid.
                _db.I("CREATE UNIQUE INDEX IF NOT EXISTS `index_comics_progress_comics_progress_comic_uuid` ON `comics_progress` (`comics_progress_comic_uuid`)");
                // Unlike the other history tables, every comics_viewing column is NOT NULL,
                // including time_spent and session_id.
                _db.I("CREATE TABLE IF NOT EXISTS `comics_viewing` (`comics_viewing_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_viewing_comicbook_uuid` TEXT NOT NULL, `comics_viewing_document_uuid` TEXT NOT NULL, `comics_viewing_page_number` INTEGER NOT NULL, `comics_viewing_viewed_at` INTEGER NOT NULL, `comics_viewing_time_zone` TEXT NOT NULL, `comics_viewing_consumption_type` TEXT NOT NULL, `comics_viewing_time_spent` INTEGER NOT NULL, `comics_viewing_session_id` TEXT NOT NULL)");
                _db.I("CREATE TABLE IF NOT EXISTS `Viewing` (`viewing_uuid` TEXT NOT NULL, `viewing_viewed_at` INTEGER, `viewing_position` INTEGER, `viewing_comicbook_uuid` TEXT NOT NULL, `viewing_comic_card_uuid` TEXT, `viewing_import_urn` TEXT NOT NULL, `viewing_local_status` TEXT NOT NULL, `viewing_device_id` TEXT, `viewing_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`viewing_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `WatchStatuses` (`watch_status_uuid` TEXT NOT NULL, `watch_status_resource_name` TEXT NOT NULL, `watch_status_resource_uuid` TEXT NOT NULL, PRIMARY KEY(`watch_status_uuid`))");
                _db.I("CREATE TABLE IF NOT EXISTS `synthesis_settings` (`synthesis_settings_book_uuid` TEXT NOT NULL, `synthesis_settings_speed` REAL NOT NULL, `synthesis_settings_voice_id` TEXT, PRIMARY KEY(`synthesis_settings_book_uuid`))");
                // This bookkeeping table is created last, after all entity tables.
                _db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The value written here must be the same string as the first one passed after
                // this callback. If they differ, the stored identity no longer matches the
                // expected one.
                _db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba8853f254dfd2d50099b6b7e28b4f53')");
            }

            @Override
            public void b(C2.c_2 _db) {
                // Drops all 26 entity tables. It runs before the callback list is walked, so each
                // callback sees a database without them.
                _db.I("DROP TABLE IF EXISTS `Audiobooks`");
                _db.I("DROP TABLE IF EXISTS `AudioCards`");
                _db.I("DROP TABLE IF EXISTS `Books`");
                _db.I("DROP TABLE IF EXISTS `Bookshelf`");
                _db.I("DROP TABLE IF EXISTS `Comicbooks`");
                _db.I("DROP TABLE IF EXISTS `ComicCards`");
                _db.I("DROP TABLE IF EXISTS `Impressions`");
                _db.I("DROP TABLE IF EXISTS `LibraryCards`");
                _db.I("DROP TABLE IF EXISTS `Listening`");
                _db.I("DROP TABLE IF EXISTS `Quotes`");
                _db.I("DROP TABLE IF EXISTS `UserBookmarks`");
                _db.I("DROP TABLE IF EXISTS `Readings`");
                _db.I("DROP TABLE IF EXISTS `Readings2`");
                _db.I("DROP TABLE IF EXISTS `books_progress`");
                _db.I("DROP TABLE IF EXISTS `books_reading`");
                _db.I("DROP TABLE IF EXISTS `serial_progress`");
                _db.I("DROP TABLE IF EXISTS `serial_reading`");
                _db.I("DROP TABLE IF EXISTS `audio_progress`");
                _db.I("DROP TABLE IF EXISTS `InitUuidMigrationJournal`");
                _db.I("DROP TABLE IF EXISTS `resource_uuid_mapping`");
                _db.I("DROP TABLE IF EXISTS `audio_listening`");
                _db.I("DROP TABLE IF EXISTS `comics_progress`");
                _db.I("DROP TABLE IF EXISTS `comics_viewing`");
                _db.I("DROP TABLE IF EXISTS `Viewing`");
                _db.I("DROP TABLE IF EXISTS `WatchStatuses`");
                _db.I("DROP TABLE IF EXISTS `synthesis_settings`");
                // A null list is skipped. Otherwise each entry receives d(_db) in list order.
                final List<? extends RoomDatabase.b_2> _callbacks = LanvivanRoomDatabase_Impl.this.k;
                if (_callbacks != null) {
                    for (RoomDatabase.b_2 _callback : _callbacks) {
                        _callback.d(_db);
                    }
                }
            }

            @Override
            public void c(C2.c_2 _db) {
                // Only forwards to the entries of the list. A null list means nothing is called.
                final List<? extends RoomDatabase.b_2> _callbacks = LanvivanRoomDatabase_Impl.this.k;
                if (_callbacks != null) {
                    for (RoomDatabase.b_2 _callback : _callbacks) {
                        _callback.b(_db);
                    }
                }
            }

            @Override
            public void d(C2.c_2 _db) {
                // Field b is set before q1() and before the callbacks, so both already see the
                // open database in it.
                LanvivanRoomDatabase_Impl.this.b = _db;
                LanvivanRoomDatabase_Impl.this.q1(_db);
                final List<? extends RoomDatabase.b_2> _callbacks = LanvivanRoomDatabase_Impl.this.k;
                if (_callbacks != null) {
                    for (RoomDatabase.b_2 _callback : _callbacks) {
                        _callback.f(_db);
                    }
                }
            }

            @Override
            public void e(C2.c_2 _db) {
            }

            @Override
            public void f(C2.c_2 _db) {
                // The body only calls y2.b_2.c with the database.
                y2.b_2.c(_db);
            }

            @Override
            public androidx.room.n_2.c_2 g(C2.c_2 _db) {
                // The capacity of 32 equals the column count of Audiobooks. The other maps follow
                // the same rule: 13 for AudioCards, 41 for Books, and so on.
                final HashMap<String, y2.o_2.a_2> _columnsAudiobooks = new HashMap<String, y2.o_2.a_2>(32);
                // The third argument is true exactly where the CREATE statement says NOT NULL. The
                // fourth is 1 only for the PRIMARY KEY column and 0 everywhere else.
                _columnsAudiobooks.put("audiobook_uuid", new y2.o_2.a_2("audiobook_uuid", "TEXT", true, 1, null, 1));
                _columnsAudiobooks.put("audiobook_init_uuid", new y2.o_2.a_2("audiobook_init_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_title", new y2.o_2.a_2("audiobook_title", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_owner_catalog_title", new y2.o_2.a_2("audiobook_owner_catalog_title", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_publishers", new y2.o_2.a_2("audiobook_publishers", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_authors", new y2.o_2.a_2("audiobook_authors", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_annotation", new y2.o_2.a_2("audiobook_annotation", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_labels", new y2.o_2.a_2("audiobook_labels", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_image", new y2.o_2.a_2("audiobook_image", "TEXT", true, 0, null, 1));
                _columnsAudiobooks.put("audiobook_language", new y2.o_2.a_2("audiobook_language", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_narrator", new y2.o_2.a_2("audiobook_narrator", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_translators", new y2.o_2.a_2("audiobook_translators", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_share_link", new y2.o_2.a_2("audiobook_share_link", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_duration", new y2.o_2.a_2("audiobook_duration", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_listeners_count", new y2.o_2.a_2("audiobook_listeners_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_is_available", new y2.o_2.a_2("audiobook_is_available", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_unavailability_reason", new y2.o_2.a_2("audiobook_unavailability_reason", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_access_restrictions", new y2.o_2.a_2("audiobook_access_restrictions", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_access_restrictions_v2", new y2.o_2.a_2("audiobook_access_restrictions_v2", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_card_uuid", new y2.o_2.a_2("audiobook_card_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_from_bookshelf_uuid", new y2.o_2.a_2("audiobook_from_bookshelf_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_impressions_count", new y2.o_2.a_2("audiobook_impressions_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_bookshelves_count", new y2.o_2.a_2("audiobook_bookshelves_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_variants_count", new y2.o_2.a_2("audiobook_variants_count", "INTEGER", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_series", new y2.o_2.a_2("audiobook_series", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("audiobook_external_links", new y2.o_2.a_2("audiobook_external_links", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("age_restriction", new y2.o_2.a_2("age_restriction", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("document_uuid", new y2.o_2.a_2("document_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("synced_book_uuid", new y2.o_2.a_2("synced_book_uuid", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("editor_annotation", new y2.o_2.a_2("editor_annotation", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("tags", new y2.o_2.a_2("tags", "TEXT", false, 0, null, 1));
                _columnsAudiobooks.put("is_recap_available", new y2.o_2.a_2("is_recap_available", "INTEGER", false, 0, null, 1));
                // Left empty because the CREATE statement declares no foreign keys. Adding one in
                // SQL without adding it here fails the check.
                final HashSet _foreignKeysAudiobooks = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesAudiobooks = new HashSet<y2.o_2.d_2>(1);
                // The index name, uniqueness flag, column list and ASC order must match
                // index_Audiobooks_audiobook_init_uuid exactly as created in a().
                _indicesAudiobooks.add(new y2.o_2.d_2("index_Audiobooks_audiobook_init_uuid", false, Arrays.asList("audiobook_init_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoAudiobooks = new y2.o_2("Audiobooks", _columnsAudiobooks, _foreignKeysAudiobooks, _indicesAudiobooks);
                // Reads the real columns, foreign keys and indices of the stored table so they can
                // be compared with the expected description.
                final y2.o_2 _existingAudiobooks = y2.o_2.b(_db, "Audiobooks");
                // Any difference in a column, an index or a default fails the check. The message
                // puts the expected and the found description next to each other.
                if (!_infoAudiobooks.equals(_existingAudiobooks)) {
                    return new androidx.room.n_2.c_2(false, "Audiobooks(com.lanvivan.core.data.local.entity.table.AudiobookEntity).\n"
                            + " Expected:\n" + _infoAudiobooks + "\n"
                            + " Found:\n" + _existingAudiobooks);
                }
                final HashMap<String, y2.o_2.a_2> _columnsAudioCards = new HashMap<String, y2.o_2.a_2>(13);
                _columnsAudioCards.put("audio_card_uuid", new y2.o_2.a_2("audio_card_uuid", "TEXT", true, 1, null, 1));
                _columnsAudioCards.put("audio_card_progress", new y2.o_2.a_2("audio_card_progress", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_speed", new y2.o_2.a_2("audio_card_speed", "REAL", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_state", new y2.o_2.a_2("audio_card_state", "TEXT", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_local_status", new y2.o_2.a_2("audio_card_local_status", "TEXT", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_is_hidden", new y2.o_2.a_2("audio_card_is_hidden", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_is_in_child_library", new y2.o_2.a_2("audio_card_is_in_child_library", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_changes_count", new y2.o_2.a_2("audio_card_changes_count", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_started_at", new y2.o_2.a_2("audio_card_started_at", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_accessed_at", new y2.o_2.a_2("audio_card_accessed_at", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_finished_at", new y2.o_2.a_2("audio_card_finished_at", "INTEGER", false, 0, null, 1));
                _columnsAudioCards.put("audio_card_preview_finished_at", new y2.o_2.a_2("audio_card_preview_finished_at", "INTEGER", true, 0, null, 1));
                _columnsAudioCards.put("audio_card_preview_finished_in_cycle", new y2.o_2.a_2("audio_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAudioCards = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesAudioCards = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoAudioCards = new y2.o_2("AudioCards", _columnsAudioCards, _foreignKeysAudioCards, _indicesAudioCards);
                final y2.o_2 _existingAudioCards = y2.o_2.b(_db, "AudioCards");
                if (!_infoAudioCards.equals(_existingAudioCards)) {
                    return new androidx.room.n_2.c_2(false, "AudioCards(com.lanvivan.core.data.local.entity.table.AudioCardEntity).\n"
                            + " Expected:\n" + _infoAudioCards + "\n"
                            + " Found:\n" + _existingAudioCards);
                }
                final HashMap<String, y2.o_2.a_2> _columnsBooks = new HashMap<String, y2.o_2.a_2>(41);
                _columnsBooks.put("book_uuid", new y2.o_2.a_2("book_uuid", "TEXT", true, 1, null, 1));
                _columnsBooks.put("book_init_uuid", new y2.o_2.a_2("book_init_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_title", new y2.o_2.a_2("book_title", "TEXT", true, 0, null, 1));
                _columnsBooks.put("book_owner_catalog_title", new y2.o_2.a_2("book_owner_catalog_title", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_publishers", new y2.o_2.a_2("book_publishers", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_authors", new y2.o_2.a_2("book_authors", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_translators", new y2.o_2.a_2("book_translators", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_illustrators", new y2.o_2.a_2("book_illustrators", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_original_year", new y2.o_2.a_2("book_original_year", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_annotation", new y2.o_2.a_2("book_annotation", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_language", new y2.o_2.a_2("book_language", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_cover", new y2.o_2.a_2("book_cover", "TEXT", true, 0, null, 1));
                _columnsBooks.put("book_labels", new y2.o_2.a_2("book_labels", "TEXT", true, 0, null, 1));
                _columnsBooks.put("book_external_links", new y2.o_2.a_2("book_external_links", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_in_wishlist", new y2.o_2.a_2("book_in_wishlist", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_is_available", new y2.o_2.a_2("book_is_available", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_unavailability_reason", new y2.o_2.a_2("book_unavailability_reason", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_access_restrictions", new y2.o_2.a_2("book_access_restrictions", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_access_restrictions_v2", new y2.o_2.a_2("book_access_restrictions_v2", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_paper_pages", new y2.o_2.a_2("book_paper_pages", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_quotes_count", new y2.o_2.a_2("book_quotes_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_readers_count", new y2.o_2.a_2("book_readers_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_impressions_count", new y2.o_2.a_2("book_impressions_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_bookshelves_count", new y2.o_2.a_2("book_bookshelves_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_variants_count", new y2.o_2.a_2("book_variants_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_card_uuid", new y2.o_2.a_2("book_card_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_from_bookshelf_uuid", new y2.o_2.a_2("book_from_bookshelf_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_series", new y2.o_2.a_2("book_series", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_source_type", new y2.o_2.a_2("book_source_type", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_serial_state", new y2.o_2.a_2("book_serial_state", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_episode_position", new y2.o_2.a_2("book_episode_position", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_episodes_count", new y2.o_2.a_2("book_episodes_count", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("book_parent_uuid", new y2.o_2.a_2("book_parent_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_publication_date", new y2.o_2.a_2("book_publication_date", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("age_restriction", new y2.o_2.a_2("age_restriction", "TEXT", false, 0, null, 1));
                _columnsBooks.put("document_uuid", new y2.o_2.a_2("document_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("synced_book_uuid", new y2.o_2.a_2("synced_book_uuid", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_synthesis_is_available", new y2.o_2.a_2("book_synthesis_is_available", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("editor_annotation", new y2.o_2.a_2("editor_annotation", "TEXT", false, 0, null, 1));
                _columnsBooks.put("is_recap_available", new y2.o_2.a_2("is_recap_available", "INTEGER", false, 0, null, 1));
                _columnsBooks.put("tags", new y2.o_2.a_2("tags", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysBooks = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesBooks = new HashSet<y2.o_2.d_2>(1);
                _indicesBooks.add(new y2.o_2.d_2("index_Books_book_init_uuid", false, Arrays.asList("book_init_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoBooks = new y2.o_2("Books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
                final y2.o_2 _existingBooks = y2.o_2.b(_db, "Books");
                if (!_infoBooks.equals(_existingBooks)) {
                    return new androidx.room.n_2.c_2(false, "Books(com.lanvivan.core.data.local.entity.table.BookEntity).\n"
                            + " Expected:\n" + _infoBooks + "\n"
                            + " Found:\n" + _existingBooks);
                }
                final HashMap<String, y2.o_2.a_2> _columnsBookshelf = new HashMap<String, y2.o_2.a_2>(17);
                _columnsBookshelf.put("bookshelf_uuid", new y2.o_2.a_2("bookshelf_uuid", "TEXT", true, 1, null, 1));
                _columnsBookshelf.put("bookshelf_title", new y2.o_2.a_2("bookshelf_title", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_cover", new y2.o_2.a_2("bookshelf_cover", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_followers_count", new y2.o_2.a_2("bookshelf_followers_count", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_books_count", new y2.o_2.a_2("bookshelf_books_count", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_posts_count", new y2.o_2.a_2("bookshelf_posts_count", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_following", new y2.o_2.a_2("bookshelf_following", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_notifications_enabled", new y2.o_2.a_2("bookshelf_notifications_enabled", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_annotation", new y2.o_2.a_2("bookshelf_annotation", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_editable", new y2.o_2.a_2("bookshelf_editable", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_last_document", new y2.o_2.a_2("bookshelf_last_document", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_state", new y2.o_2.a_2("bookshelf_state", "TEXT", true, 0, null, 1));
                _columnsBookshelf.put("bookshelf_creator_id", new y2.o_2.a_2("bookshelf_creator_id", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_authors", new y2.o_2.a_2("bookshelf_authors", "TEXT", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_resource_creators", new y2.o_2.a_2("bookshelf_resource_creators", "TEXT", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_availability", new y2.o_2.a_2("bookshelf_availability", "INTEGER", false, 0, null, 1));
                _columnsBookshelf.put("bookshelf_age_restriction", new y2.o_2.a_2("bookshelf_age_restriction", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysBookshelf = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesBookshelf = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoBookshelf = new y2.o_2("Bookshelf", _columnsBookshelf, _foreignKeysBookshelf, _indicesBookshelf);
                final y2.o_2 _existingBookshelf = y2.o_2.b(_db, "Bookshelf");
                if (!_infoBookshelf.equals(_existingBookshelf)) {
                    return new androidx.room.n_2.c_2(false, "Bookshelf(com.lanvivan.core.data.local.entity.table.BookshelfEntity).\n"
                            + " Expected:\n" + _infoBookshelf + "\n"
                            + " Found:\n" + _existingBookshelf);
                }
                final HashMap<String, y2.o_2.a_2> _columnsComicbooks = new HashMap<String, y2.o_2.a_2>(29);
                _columnsComicbooks.put("comicbook_uuid", new y2.o_2.a_2("comicbook_uuid", "TEXT", true, 1, null, 1));
                _columnsComicbooks.put("comicbook_init_uuid", new y2.o_2.a_2("comicbook_init_uuid", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_title", new y2.o_2.a_2("comicbook_title", "TEXT", true, 0, null, 1));
                _columnsComicbooks.put("comicbook_owner_catalog_title", new y2.o_2.a_2("comicbook_owner_catalog_title", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_authors", new y2.o_2.a_2("comicbook_authors", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_publishers", new y2.o_2.a_2("comicbook_publishers", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_translators", new y2.o_2.a_2("comicbook_translators", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_illustrators", new y2.o_2.a_2("comicbook_illustrators", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_original_year", new y2.o_2.a_2("comicbook_original_year", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_series", new y2.o_2.a_2("comicbook_series", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_annotation", new y2.o_2.a_2("comicbook_annotation", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_language", new y2.o_2.a_2("comicbook_language", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_cover", new y2.o_2.a_2("comicbook_cover", "TEXT", true, 0, null, 1));
                _columnsComicbooks.put("comicbook_byte_size", new y2.o_2.a_2("comicbook_byte_size", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_labels", new y2.o_2.a_2("comicbook_labels", "TEXT", true, 0, null, 1));
                _columnsComicbooks.put("comicbook_is_available", new y2.o_2.a_2("comicbook_is_available", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_unavailability_reason", new y2.o_2.a_2("comicbook_unavailability_reason", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_access_restrictions", new y2.o_2.a_2("comicbook_access_restrictions", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_access_restrictions_v2", new y2.o_2.a_2("comicbook_access_restrictions_v2", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_pages_count", new y2.o_2.a_2("comicbook_pages_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_readers_count", new y2.o_2.a_2("comicbook_readers_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_bookshelves_count", new y2.o_2.a_2("comicbook_bookshelves_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_card_uuid", new y2.o_2.a_2("comicbook_card_uuid", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_from_bookshelf_uuid", new y2.o_2.a_2("comicbook_from_bookshelf_uuid", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_impressions_count", new y2.o_2.a_2("comicbook_impressions_count", "INTEGER", false, 0, null, 1));
                _columnsComicbooks.put("comicbook_external_links", new y2.o_2.a_2("comicbook_external_links", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("age_restriction", new y2.o_2.a_2("age_restriction", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("editor_annotation", new y2.o_2.a_2("editor_annotation", "TEXT", false, 0, null, 1));
                _columnsComicbooks.put("tags", new y2.o_2.a_2("tags", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysComicbooks = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesComicbooks = new HashSet<y2.o_2.d_2>(1);
                _indicesComicbooks.add(new y2.o_2.d_2("index_Comicbooks_comicbook_init_uuid", false, Arrays.asList("comicbook_init_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoComicbooks = new y2.o_2("Comicbooks", _columnsComicbooks, _foreignKeysComicbooks, _indicesComicbooks);
                final y2.o_2 _existingComicbooks = y2.o_2.b(_db, "Comicbooks");
                if (!_infoComicbooks.equals(_existingComicbooks)) {
                    return new androidx.room.n_2.c_2(false, "Comicbooks(com.lanvivan.core.data.local.entity.table.ComicbookEntity).\n"
                            + " Expected:\n" + _infoComicbooks + "\n"
                            + " Found:\n" + _existingComicbooks);
                }
                final HashMap<String, y2.o_2.a_2> _columnsComicCards = new HashMap<String, y2.o_2.a_2>(12);
                _columnsComicCards.put("comic_card_uuid", new y2.o_2.a_2("comic_card_uuid", "TEXT", true, 1, null, 1));
                _columnsComicCards.put("comic_card_state", new y2.o_2.a_2("comic_card_state", "TEXT", true, 0, null, 1));
                _columnsComicCards.put("comic_card_started_at", new y2.o_2.a_2("comic_card_started_at", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_accessed_at", new y2.o_2.a_2("comic_card_accessed_at", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_finished_at", new y2.o_2.a_2("comic_card_finished_at", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_is_hidden", new y2.o_2.a_2("comic_card_is_hidden", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_is_in_child_library", new y2.o_2.a_2("comic_card_is_in_child_library", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_progress", new y2.o_2.a_2("comic_card_progress", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_changes_count", new y2.o_2.a_2("comic_card_changes_count", "INTEGER", false, 0, null, 1));
                _columnsComicCards.put("comic_card_local_status", new y2.o_2.a_2("comic_card_local_status", "TEXT", true, 0, null, 1));
                _columnsComicCards.put("comic_card_preview_finished_at", new y2.o_2.a_2("comic_card_preview_finished_at", "INTEGER", true, 0, null, 1));
                _columnsComicCards.put("comic_card_preview_finished_in_cycle", new y2.o_2.a_2("comic_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysComicCards = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesComicCards = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoComicCards = new y2.o_2("ComicCards", _columnsComicCards, _foreignKeysComicCards, _indicesComicCards);
                final y2.o_2 _existingComicCards = y2.o_2.b(_db, "ComicCards");
                if (!_infoComicCards.equals(_existingComicCards)) {
                    return new androidx.room.n_2.c_2(false, "ComicCards(com.lanvivan.core.data.local.entity.table.ComicCardEntity).\n"
                            + " Expected:\n" + _infoComicCards + "\n"
                            + " Found:\n" + _existingComicCards);
                }
                final HashMap<String, y2.o_2.a_2> _columnsImpressions = new HashMap<String, y2.o_2.a_2>(14);
                _columnsImpressions.put("impression_uuid", new y2.o_2.a_2("impression_uuid", "TEXT", true, 1, null, 1));
                _columnsImpressions.put("impression_content", new y2.o_2.a_2("impression_content", "TEXT", false, 0, null, 1));
                _columnsImpressions.put("impression_is_removed", new y2.o_2.a_2("impression_is_removed", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_local_status", new y2.o_2.a_2("impression_local_status", "TEXT", true, 0, null, 1));
                _columnsImpressions.put("impression_created_at", new y2.o_2.a_2("impression_created_at", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_likes_count", new y2.o_2.a_2("impression_likes_count", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_liked", new y2.o_2.a_2("impression_liked", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("liker_avatar_urls", new y2.o_2.a_2("liker_avatar_urls", "TEXT", false, 0, null, 1));
                _columnsImpressions.put("impression_comments_count", new y2.o_2.a_2("impression_comments_count", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_changes_count", new y2.o_2.a_2("impression_changes_count", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_emotions", new y2.o_2.a_2("impression_emotions", "TEXT", false, 0, null, 1));
                _columnsImpressions.put("impression_creator_id", new y2.o_2.a_2("impression_creator_id", "INTEGER", false, 0, null, 1));
                _columnsImpressions.put("impression_resource_type", new y2.o_2.a_2("impression_resource_type", "TEXT", true, 0, null, 1));
                _columnsImpressions.put("impression_resource_uuid", new y2.o_2.a_2("impression_resource_uuid", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysImpressions = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesImpressions = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoImpressions = new y2.o_2("Impressions", _columnsImpressions, _foreignKeysImpressions, _indicesImpressions);
                final y2.o_2 _existingImpressions = y2.o_2.b(_db, "Impressions");
                if (!_infoImpressions.equals(_existingImpressions)) {
                    return new androidx.room.n_2.c_2(false, "Impressions(com.lanvivan.core.data.local.entity.table.ImpressionEntity).\n"
                            + " Expected:\n" + _infoImpressions + "\n"
                            + " Found:\n" + _existingImpressions);
                }
                final HashMap<String, y2.o_2.a_2> _columnsLibraryCards = new HashMap<String, y2.o_2.a_2>(21);
                _columnsLibraryCards.put("library_card_uuid", new y2.o_2.a_2("library_card_uuid", "TEXT", true, 1, null, 1));
                _columnsLibraryCards.put("library_card_document_uuid", new y2.o_2.a_2("library_card_document_uuid", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_state", new y2.o_2.a_2("library_card_state", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_started_at", new y2.o_2.a_2("library_card_started_at", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_accessed_at", new y2.o_2.a_2("library_card_accessed_at", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_finished_at", new y2.o_2.a_2("library_card_finished_at", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_is_public", new y2.o_2.a_2("library_card_is_public", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_is_in_child_library", new y2.o_2.a_2("library_card_is_in_child_library", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_progress", new y2.o_2.a_2("library_card_progress", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_changes_count", new y2.o_2.a_2("library_card_changes_count", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_local_status", new y2.o_2.a_2("library_card_local_status", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_size_bytes", new y2.o_2.a_2("library_card_size_bytes", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_chapter", new y2.o_2.a_2("library_card_chapter", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_fragment", new y2.o_2.a_2("library_card_fragment", "TEXT", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_cfi", new y2.o_2.a_2("library_card_cfi", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_current_episode_uuid", new y2.o_2.a_2("library_card_current_episode_uuid", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_current_episode_position", new y2.o_2.a_2("library_card_current_episode_position", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_has_new_episodes", new y2.o_2.a_2("library_card_has_new_episodes", "INTEGER", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_preview_finished_at", new y2.o_2.a_2("library_card_preview_finished_at", "INTEGER", true, 0, null, 1));
                _columnsLibraryCards.put("library_card_preview_finished_in_cycle", new y2.o_2.a_2("library_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
                _columnsLibraryCards.put("library_card_is_uploaded", new y2.o_2.a_2("library_card_is_uploaded", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysLibraryCards = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesLibraryCards = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoLibraryCards = new y2.o_2("LibraryCards", _columnsLibraryCards, _foreignKeysLibraryCards, _indicesLibraryCards);
                final y2.o_2 _existingLibraryCards = y2.o_2.b(_db, "LibraryCards");
                if (!_infoLibraryCards.equals(_existingLibraryCards)) {
                    return new androidx.room.n_2.c_2(false, "LibraryCards(com.lanvivan.core.data.local.entity.table.LibraryCardEntity).\n"
                            + " Expected:\n" + _infoLibraryCards + "\n"
                            + " Found:\n" + _existingLibraryCards);
                }
                final HashMap<String, y2.o_2.a_2> _columnsListening = new HashMap<String, y2.o_2.a_2>(12);
                _columnsListening.put("listening_uuid", new y2.o_2.a_2("listening_uuid", "TEXT", true, 1, null, 1));
                _columnsListening.put("listening_listened_at", new y2.o_2.a_2("listening_listened_at", "INTEGER", false, 0, null, 1));
                _columnsListening.put("listening_from_pos", new y2.o_2.a_2("listening_from_pos", "INTEGER", false, 0, null, 1));
                _columnsListening.put("listening_to_pos", new y2.o_2.a_2("listening_to_pos", "INTEGER", false, 0, null, 1));
                _columnsListening.put("listening_speed_multiplier", new y2.o_2.a_2("listening_speed_multiplier", "REAL", false, 0, null, 1));
                _columnsListening.put("listening_audiobook_uuid", new y2.o_2.a_2("listening_audiobook_uuid", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_audio_card_uuid", new y2.o_2.a_2("listening_audio_card_uuid", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_import_urn", new y2.o_2.a_2("listening_import_urn", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_state", new y2.o_2.a_2("listening_state", "TEXT", true, 0, null, 1));
                _columnsListening.put("listening_subscription_country", new y2.o_2.a_2("listening_subscription_country", "TEXT", false, 0, null, 1));
                _columnsListening.put("listening_device_id", new y2.o_2.a_2("listening_device_id", "TEXT", false, 0, null, 1));
                // The "''" default here mirrors DEFAULT '' in the CREATE statement. Dropping
                // either one alone makes the two descriptions unequal.
                _columnsListening.put("listening_time_zone", new y2.o_2.a_2("listening_time_zone", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysListening = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesListening = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoListening = new y2.o_2("Listening", _columnsListening, _foreignKeysListening, _indicesListening);
                final y2.o_2 _existingListening = y2.o_2.b(_db, "Listening");
                if (!_infoListening.equals(_existingListening)) {
                    return new androidx.room.n_2.c_2(false, "Listening(com.lanvivan.core.data.local.entity.table.ListeningEntity).\n"
                            + " Expected:\n" + _infoListening + "\n"
                            + " Found:\n" + _existingListening);
                }
                final HashMap<String, y2.o_2.a_2> _columnsQuotes = new HashMap<String, y2.o_2.a_2>(17);
                _columnsQuotes.put("quote_uuid", new y2.o_2.a_2("quote_uuid", "TEXT", true, 1, null, 1));
                _columnsQuotes.put("quote_content", new y2.o_2.a_2("quote_content", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_comment", new y2.o_2.a_2("quote_comment", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("quote_is_removed", new y2.o_2.a_2("quote_is_removed", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_local_status", new y2.o_2.a_2("quote_local_status", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_created_at", new y2.o_2.a_2("quote_created_at", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_likes_count", new y2.o_2.a_2("quote_likes_count", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_liked", new y2.o_2.a_2("quote_liked", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_comment_count", new y2.o_2.a_2("quote_comment_count", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_cfi", new y2.o_2.a_2("quote_cfi", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_color", new y2.o_2.a_2("quote_color", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_changes_count", new y2.o_2.a_2("quote_changes_count", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_creator_id", new y2.o_2.a_2("quote_creator_id", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_book_uuid", new y2.o_2.a_2("quote_book_uuid", "TEXT", true, 0, null, 1));
                _columnsQuotes.put("quote_serial_uuid", new y2.o_2.a_2("quote_serial_uuid", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("quote_is_hidden", new y2.o_2.a_2("quote_is_hidden", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("quote_progress", new y2.o_2.a_2("quote_progress", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysQuotes = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesQuotes = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoQuotes = new y2.o_2("Quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
                final y2.o_2 _existingQuotes = y2.o_2.b(_db, "Quotes");
                if (!_infoQuotes.equals(_existingQuotes)) {
                    return new androidx.room.n_2.c_2(false, "Quotes(com.lanvivan.core.data.local.entity.table.QuoteEntity).\n"
                            + " Expected:\n" + _infoQuotes + "\n"
                            + " Found:\n" + _existingQuotes);
                }
                final HashMap<String, y2.o_2.a_2> _columnsUserBookmarks = new HashMap<String, y2.o_2.a_2>(10);
                _columnsUserBookmarks.put("bookmark_uuid", new y2.o_2.a_2("bookmark_uuid", "TEXT", true, 1, null, 1));
                _columnsUserBookmarks.put("bookmark_content", new y2.o_2.a_2("bookmark_content", "TEXT", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_cfi", new y2.o_2.a_2("bookmark_cfi", "TEXT", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_created_at", new y2.o_2.a_2("bookmark_created_at", "INTEGER", false, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_is_removed", new y2.o_2.a_2("bookmark_is_removed", "INTEGER", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_book_uuid", new y2.o_2.a_2("bookmark_book_uuid", "TEXT", true, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_book_init_uuid", new y2.o_2.a_2("bookmark_book_init_uuid", "TEXT", false, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_progress", new y2.o_2.a_2("bookmark_progress", "INTEGER", false, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_changes_count", new y2.o_2.a_2("bookmark_changes_count", "INTEGER", false, 0, null, 1));
                _columnsUserBookmarks.put("bookmark_local_status", new y2.o_2.a_2("bookmark_local_status", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysUserBookmarks = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesUserBookmarks = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoUserBookmarks = new y2.o_2("UserBookmarks", _columnsUserBookmarks, _foreignKeysUserBookmarks, _indicesUserBookmarks);
                final y2.o_2 _existingUserBookmarks = y2.o_2.b(_db, "UserBookmarks");
                if (!_infoUserBookmarks.equals(_existingUserBookmarks)) {
                    return new androidx.room.n_2.c_2(false, "UserBookmarks(com.lanvivan.core.data.local.entity.table.UserBookmarkEntity).\n"
                            + " Expected:\n" + _infoUserBookmarks + "\n"
                            + " Found:\n" + _existingUserBookmarks);
                }
                final HashMap<String, y2.o_2.a_2> _columnsReadings = new HashMap<String, y2.o_2.a_2>(10);
                _columnsReadings.put("reading_uuid", new y2.o_2.a_2("reading_uuid", "TEXT", true, 1, null, 1));
                _columnsReadings.put("reading_book_uuid", new y2.o_2.a_2("reading_book_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings.put("reading_item_uuid", new y2.o_2.a_2("reading_item_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings.put("reading_timestamp", new y2.o_2.a_2("reading_timestamp", "INTEGER", false, 0, null, 1));
                _columnsReadings.put("reading_from_progress", new y2.o_2.a_2("reading_from_progress", "REAL", false, 0, null, 1));
                _columnsReadings.put("reading_to_progress", new y2.o_2.a_2("reading_to_progress", "REAL", false, 0, null, 1));
                _columnsReadings.put("reading_size", new y2.o_2.a_2("reading_size", "INTEGER", false, 0, null, 1));
                _columnsReadings.put("reading_status", new y2.o_2.a_2("reading_status", "TEXT", true, 0, null, 1));
                _columnsReadings.put("reading_device_id", new y2.o_2.a_2("reading_device_id", "TEXT", false, 0, null, 1));
                _columnsReadings.put("reading_time_zone", new y2.o_2.a_2("reading_time_zone", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysReadings = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesReadings = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoReadings = new y2.o_2("Readings", _columnsReadings, _foreignKeysReadings, _indicesReadings);
                final y2.o_2 _existingReadings = y2.o_2.b(_db, "Readings");
                if (!_infoReadings.equals(_existingReadings)) {
                    return new androidx.room.n_2.c_2(false, "Readings(com.lanvivan.core.data.local.entity.table.ReadingEntity).\n"
                            + " Expected:\n" + _infoReadings + "\n"
                            + " Found:\n" + _existingReadings);
                }
                final HashMap<String, y2.o_2.a_2> _columnsReadings2 = new HashMap<String, y2.o_2.a_2>(10);
                _columnsReadings2.put("reading2_uuid", new y2.o_2.a_2("reading2_uuid", "TEXT", true, 1, null, 1));
                _columnsReadings2.put("reading2_is_episode", new y2.o_2.a_2("reading2_is_episode", "INTEGER", true, 0, null, 1));
                _columnsReadings2.put("reading2_book_uuid", new y2.o_2.a_2("reading2_book_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_document_uuid", new y2.o_2.a_2("reading2_document_uuid", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_cfi_start", new y2.o_2.a_2("reading2_cfi_start", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_cfi_end", new y2.o_2.a_2("reading2_cfi_end", "TEXT", true, 0, null, 1));
                _columnsReadings2.put("reading2_is_synthesis", new y2.o_2.a_2("reading2_is_synthesis", "INTEGER", true, 0, null, 1));
                _columnsReadings2.put("reading2_timestamp", new y2.o_2.a_2("reading2_timestamp", "INTEGER", false, 0, null, 1));
                _columnsReadings2.put("reading2_device_id", new y2.o_2.a_2("reading2_device_id", "TEXT", false, 0, null, 1));
                // No default here, matching the CREATE statement, which has none for
                // reading2_time_zone.
                _columnsReadings2.put("reading2_time_zone", new y2.o_2.a_2("reading2_time_zone", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysReadings2 = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesReadings2 = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoReadings2 = new y2.o_2("Readings2", _columnsReadings2, _foreignKeysReadings2, _indicesReadings2);
                final y2.o_2 _existingReadings2 = y2.o_2.b(_db, "Readings2");
                if (!_infoReadings2.equals(_existingReadings2)) {
                    return new androidx.room.n_2.c_2(false, "Readings2(com.lanvivan.core.data.local.entity.table.Reading2Entity).\n"
                            + " Expected:\n" + _infoReadings2 + "\n"
                            + " Found:\n" + _existingReadings2);
                }
                final HashMap<String, y2.o_2.a_2> _columnsBooksProgress = new HashMap<String, y2.o_2.a_2>(8);
                // The AUTOINCREMENT id still counts as a NOT NULL primary key column in this
                // check.
                _columnsBooksProgress.put("books_progress_id", new y2.o_2.a_2("books_progress_id", "INTEGER", true, 1, null, 1));
                _columnsBooksProgress.put("books_progress_book_uuid", new y2.o_2.a_2("books_progress_book_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_document_uuid", new y2.o_2.a_2("books_progress_document_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_cfi_start", new y2.o_2.a_2("books_progress_cfi_start", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_cfi_end", new y2.o_2.a_2("books_progress_cfi_end", "TEXT", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_percent", new y2.o_2.a_2("books_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_timestamp", new y2.o_2.a_2("books_progress_timestamp", "INTEGER", true, 0, null, 1));
                _columnsBooksProgress.put("books_progress_source", new y2.o_2.a_2("books_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysBooksProgress = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesBooksProgress = new HashSet<y2.o_2.d_2>(2);
                _indicesBooksProgress.add(new y2.o_2.d_2("index_books_progress_books_progress_book_uuid", false, Arrays.asList("books_progress_book_uuid"), Arrays.asList("ASC")));
                // The second index is the unique one, marked true, and it must stay unique to
                // match CREATE UNIQUE INDEX.
                _indicesBooksProgress.add(new y2.o_2.d_2("index_books_progress_books_progress_document_uuid", true, Arrays.asList("books_progress_document_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoBooksProgress = new y2.o_2("books_progress", _columnsBooksProgress, _foreignKeysBooksProgress, _indicesBooksProgress);
                final y2.o_2 _existingBooksProgress = y2.o_2.b(_db, "books_progress");
                if (!_infoBooksProgress.equals(_existingBooksProgress)) {
                    return new androidx.room.n_2.c_2(false, "books_progress(com.lanvivan.core.data.local.sync.BookProgressEntity).\n"
                            + " Expected:\n" + _infoBooksProgress + "\n"
                            + " Found:\n" + _existingBooksProgress);
                }
                final HashMap<String, y2.o_2.a_2> _columnsBooksReading = new HashMap<String, y2.o_2.a_2>(11);
                _columnsBooksReading.put("books_reading_id", new y2.o_2.a_2("books_reading_id", "INTEGER", true, 1, null, 1));
                _columnsBooksReading.put("books_reading_book_uuid", new y2.o_2.a_2("books_reading_book_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_document_uuid", new y2.o_2.a_2("books_reading_document_uuid", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_cfi_start", new y2.o_2.a_2("books_reading_cfi_start", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_cfi_end", new y2.o_2.a_2("books_reading_cfi_end", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_consumption_type", new y2.o_2.a_2("books_reading_consumption_type", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_timestamp", new y2.o_2.a_2("books_reading_timestamp", "INTEGER", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_time_zone", new y2.o_2.a_2("books_reading_time_zone", "TEXT", true, 0, null, 1));
                _columnsBooksReading.put("books_reading_device_id", new y2.o_2.a_2("books_reading_device_id", "TEXT", false, 0, null, 1));
                _columnsBooksReading.put("books_reading_time_spent", new y2.o_2.a_2("books_reading_time_spent", "INTEGER", false, 0, null, 1));
                _columnsBooksReading.put("books_reading_session_id", new y2.o_2.a_2("books_reading_session_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysBooksReading = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesBooksReading = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoBooksReading = new y2.o_2("books_reading", _columnsBooksReading, _foreignKeysBooksReading, _indicesBooksReading);
                final y2.o_2 _existingBooksReading = y2.o_2.b(_db, "books_reading");
                if (!_infoBooksReading.equals(_existingBooksReading)) {
                    return new androidx.room.n_2.c_2(false, "books_reading(com.lanvivan.core.data.local.sync.BookReadingEntity).\n"
                            + " Expected:\n" + _infoBooksReading + "\n"
                            + " Found:\n" + _existingBooksReading);
                }
                final HashMap<String, y2.o_2.a_2> _columnsSerialProgress = new HashMap<String, y2.o_2.a_2>(10);
                _columnsSerialProgress.put("serial_progress_id", new y2.o_2.a_2("serial_progress_id", "INTEGER", true, 1, null, 1));
                _columnsSerialProgress.put("serial_progress_serial_uuid", new y2.o_2.a_2("serial_progress_serial_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_episode_uuid", new y2.o_2.a_2("serial_progress_episode_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_episode_document_uuid", new y2.o_2.a_2("serial_progress_episode_document_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_episode_number", new y2.o_2.a_2("serial_progress_episode_number", "INTEGER", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_cfi_start", new y2.o_2.a_2("serial_progress_cfi_start", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_cfi_end", new y2.o_2.a_2("serial_progress_cfi_end", "TEXT", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_percent", new y2.o_2.a_2("serial_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_timestamp", new y2.o_2.a_2("serial_progress_timestamp", "INTEGER", true, 0, null, 1));
                _columnsSerialProgress.put("serial_progress_source", new y2.o_2.a_2("serial_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysSerialProgress = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesSerialProgress = new HashSet<y2.o_2.d_2>(1);
                _indicesSerialProgress.add(new y2.o_2.d_2("index_serial_progress_serial_progress_serial_uuid", true, Arrays.asList("serial_progress_serial_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoSerialProgress = new y2.o_2("serial_progress", _columnsSerialProgress, _foreignKeysSerialProgress, _indicesSerialProgress);
                final y2.o_2 _existingSerialProgress = y2.o_2.b(_db, "serial_progress");
                if (!_infoSerialProgress.equals(_existingSerialProgress)) {
                    return new androidx.room.n_2.c_2(false, "serial_progress(com.lanvivan.core.data.local.sync.serial.SerialProgressEntity).\n"
                            + " Expected:\n" + _infoSerialProgress + "\n"
                            + " Found:\n" + _existingSerialProgress);
                }
                final HashMap<String, y2.o_2.a_2> _columnsSerialReading = new HashMap<String, y2.o_2.a_2>(11);
                _columnsSerialReading.put("serial_reading_id", new y2.o_2.a_2("serial_reading_id", "INTEGER", true, 1, null, 1));
                _columnsSerialReading.put("serial_reading_serial_uuid", new y2.o_2.a_2("serial_reading_serial_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_episode_uuid", new y2.o_2.a_2("serial_reading_episode_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_episode_document_uuid", new y2.o_2.a_2("serial_reading_episode_document_uuid", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_cfi_start", new y2.o_2.a_2("serial_reading_cfi_start", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_cfi_end", new y2.o_2.a_2("serial_reading_cfi_end", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_timestamp", new y2.o_2.a_2("serial_reading_timestamp", "INTEGER", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_consumption_type", new y2.o_2.a_2("serial_reading_consumption_type", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_time_zone", new y2.o_2.a_2("serial_reading_time_zone", "TEXT", true, 0, null, 1));
                _columnsSerialReading.put("serial_reading_time_spent", new y2.o_2.a_2("serial_reading_time_spent", "INTEGER", false, 0, null, 1));
                _columnsSerialReading.put("serial_reading_session_id", new y2.o_2.a_2("serial_reading_session_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSerialReading = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesSerialReading = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoSerialReading = new y2.o_2("serial_reading", _columnsSerialReading, _foreignKeysSerialReading, _indicesSerialReading);
                final y2.o_2 _existingSerialReading = y2.o_2.b(_db, "serial_reading");
                if (!_infoSerialReading.equals(_existingSerialReading)) {
                    return new androidx.room.n_2.c_2(false, "serial_reading(com.lanvivan.core.data.local.sync.serial.SerialReadingEntity).\n"
                            + " Expected:\n" + _infoSerialReading + "\n"
                            + " Found:\n" + _existingSerialReading);
                }
                final HashMap<String, y2.o_2.a_2> _columnsAudioProgress = new HashMap<String, y2.o_2.a_2>(8);
                _columnsAudioProgress.put("audio_progress_id", new y2.o_2.a_2("audio_progress_id", "INTEGER", true, 1, null, 1));
                _columnsAudioProgress.put("audio_progress_audiobook_uuid", new y2.o_2.a_2("audio_progress_audiobook_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_document_uuid", new y2.o_2.a_2("audio_progress_document_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_track_number", new y2.o_2.a_2("audio_progress_track_number", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_track_seconds", new y2.o_2.a_2("audio_progress_track_seconds", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_listened_at", new y2.o_2.a_2("audio_progress_listened_at", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_percent", new y2.o_2.a_2("audio_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsAudioProgress.put("audio_progress_source", new y2.o_2.a_2("audio_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysAudioProgress = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesAudioProgress = new HashSet<y2.o_2.d_2>(2);
                _indicesAudioProgress.add(new y2.o_2.d_2("index_audio_progress_audio_progress_audiobook_uuid", false, Arrays.asList("audio_progress_audiobook_uuid"), Arrays.asList("ASC")));
                _indicesAudioProgress.add(new y2.o_2.d_2("index_audio_progress_audio_progress_document_uuid", true, Arrays.asList("audio_progress_document_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoAudioProgress = new y2.o_2("audio_progress", _columnsAudioProgress, _foreignKeysAudioProgress, _indicesAudioProgress);
                final y2.o_2 _existingAudioProgress = y2.o_2.b(_db, "audio_progress");
                if (!_infoAudioProgress.equals(_existingAudioProgress)) {
                    return new androidx.room.n_2.c_2(false, "audio_progress(com.lanvivan.core.data.local.sync.audio.AudioProgressEntity).\n"
                            + " Expected:\n" + _infoAudioProgress + "\n"
                            + " Found:\n" + _existingAudioProgress);
                }
                final HashMap<String, y2.o_2.a_2> _columnsInitUuidMigrationJournal = new HashMap<String, y2.o_2.a_2>(5);
                _columnsInitUuidMigrationJournal.put("id", new y2.o_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsInitUuidMigrationJournal.put("uuid", new y2.o_2.a_2("uuid", "TEXT", true, 0, null, 1));
                _columnsInitUuidMigrationJournal.put("init_uuid", new y2.o_2.a_2("init_uuid", "TEXT", true, 0, null, 1));
                _columnsInitUuidMigrationJournal.put("operation", new y2.o_2.a_2("operation", "INTEGER", true, 0, null, 1));
                _columnsInitUuidMigrationJournal.put("resource", new y2.o_2.a_2("resource", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysInitUuidMigrationJournal = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesInitUuidMigrationJournal = new HashSet<y2.o_2.d_2>(1);
                // The three columns are listed in the same order as in the CREATE statement.
                // Reordering them here or there causes a mismatch.
                _indicesInitUuidMigrationJournal.add(new y2.o_2.d_2("uuid_resource_operation_index", true, Arrays.asList("uuid", "init_uuid", "operation"), Arrays.asList("ASC", "ASC", "ASC")));
                final y2.o_2 _infoInitUuidMigrationJournal = new y2.o_2("InitUuidMigrationJournal", _columnsInitUuidMigrationJournal, _foreignKeysInitUuidMigrationJournal, _indicesInitUuidMigrationJournal);
                final y2.o_2 _existingInitUuidMigrationJournal = y2.o_2.b(_db, "InitUuidMigrationJournal");
                if (!_infoInitUuidMigrationJournal.equals(_existingInitUuidMigrationJournal)) {
                    return new androidx.room.n_2.c_2(false, "InitUuidMigrationJournal(com.lanvivan.core.data.local.entity.InitUuidMigrationJournalEntity).\n"
                            + " Expected:\n" + _infoInitUuidMigrationJournal + "\n"
                            + " Found:\n" + _existingInitUuidMigrationJournal);
                }
                final HashMap<String, y2.o_2.a_2> _columnsResourceUuidMapping = new HashMap<String, y2.o_2.a_2>(3);
                _columnsResourceUuidMapping.put("uuid", new y2.o_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsResourceUuidMapping.put("init_uuid", new y2.o_2.a_2("init_uuid", "TEXT", true, 0, null, 1));
                _columnsResourceUuidMapping.put("resource", new y2.o_2.a_2("resource", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysResourceUuidMapping = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesResourceUuidMapping = new HashSet<y2.o_2.d_2>(1);
                // Non-unique (false), which matches the plain CREATE INDEX on init_uuid.
                _indicesResourceUuidMapping.add(new y2.o_2.d_2("init_uuid_index", false, Arrays.asList("init_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoResourceUuidMapping = new y2.o_2("resource_uuid_mapping", _columnsResourceUuidMapping, _foreignKeysResourceUuidMapping, _indicesResourceUuidMapping);
                final y2.o_2 _existingResourceUuidMapping = y2.o_2.b(_db, "resource_uuid_mapping");
                if (!_infoResourceUuidMapping.equals(_existingResourceUuidMapping)) {
                    return new androidx.room.n_2.c_2(false, "resource_uuid_mapping(com.lanvivan.core.data.local.entity.table.ResourceUuidMappingEntity).\n"
                            + " Expected:\n" + _infoResourceUuidMapping + "\n"
                            + " Found:\n" + _existingResourceUuidMapping);
                }
                final HashMap<String, y2.o_2.a_2> _columnsAudioListening = new HashMap<String, y2.o_2.a_2>(12);
                _columnsAudioListening.put("audio_listening_id", new y2.o_2.a_2("audio_listening_id", "INTEGER", true, 1, null, 1));
                _columnsAudioListening.put("audio_listening_audiobook_uuid", new y2.o_2.a_2("audio_listening_audiobook_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_document_uuid", new y2.o_2.a_2("audio_listening_document_uuid", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_from_seconds", new y2.o_2.a_2("audio_listening_from_seconds", "INTEGER", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_to_seconds", new y2.o_2.a_2("audio_listening_to_seconds", "INTEGER", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_speed_multiplier", new y2.o_2.a_2("audio_listening_speed_multiplier", "REAL", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_listened_at", new y2.o_2.a_2("audio_listening_listened_at", "INTEGER", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_track_number", new y2.o_2.a_2("audio_listening_track_number", "INTEGER", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_consumption_type", new y2.o_2.a_2("audio_listening_consumption_type", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_time_zone", new y2.o_2.a_2("audio_listening_time_zone", "TEXT", true, 0, null, 1));
                _columnsAudioListening.put("audio_listening_time_spent", new y2.o_2.a_2("audio_listening_time_spent", "INTEGER", false, 0, null, 1));
                _columnsAudioListening.put("audio_listening_session_id", new y2.o_2.a_2("audio_listening_session_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAudioListening = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesAudioListening = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoAudioListening = new y2.o_2("audio_listening", _columnsAudioListening, _foreignKeysAudioListening, _indicesAudioListening);
                final y2.o_2 _existingAudioListening = y2.o_2.b(_db, "audio_listening");
                if (!_infoAudioListening.equals(_existingAudioListening)) {
                    return new androidx.room.n_2.c_2(false, "audio_listening(com.lanvivan.core.data.local.sync.audio.AudioListeningEntity).\n"
                            + " Expected:\n" + _infoAudioListening + "\n"
                            + " Found:\n" + _existingAudioListening);
                }
                final HashMap<String, y2.o_2.a_2> _columnsComicsProgress = new HashMap<String, y2.o_2.a_2>(7);
                _columnsComicsProgress.put("comics_progress_id", new y2.o_2.a_2("comics_progress_id", "INTEGER", true, 1, null, 1));
                _columnsComicsProgress.put("comics_progress_comic_uuid", new y2.o_2.a_2("comics_progress_comic_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_document_uuid", new y2.o_2.a_2("comics_progress_document_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_page_number", new y2.o_2.a_2("comics_progress_page_number", "INTEGER", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_viewed_at", new y2.o_2.a_2("comics_progress_viewed_at", "INTEGER", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_percent", new y2.o_2.a_2("comics_progress_percent", "INTEGER", true, 0, null, 1));
                _columnsComicsProgress.put("comics_progress_source", new y2.o_2.a_2("comics_progress_source", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysComicsProgress = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesComicsProgress = new HashSet<y2.o_2.d_2>(1);
                _indicesComicsProgress.add(new y2.o_2.d_2("index_comics_progress_comics_progress_comic_uuid", true, Arrays.asList("comics_progress_comic_uuid"), Arrays.asList("ASC")));
                final y2.o_2 _infoComicsProgress = new y2.o_2("comics_progress", _columnsComicsProgress, _foreignKeysComicsProgress, _indicesComicsProgress);
                final y2.o_2 _existingComicsProgress = y2.o_2.b(_db, "comics_progress");
                if (!_infoComicsProgress.equals(_existingComicsProgress)) {
                    return new androidx.room.n_2.c_2(false, "comics_progress(com.lanvivan.core.data.local.sync.comic.ComicProgressEntity).\n"
                            + " Expected:\n" + _infoComicsProgress + "\n"
                            + " Found:\n" + _existingComicsProgress);
                }
                final HashMap<String, y2.o_2.a_2> _columnsComicsViewing = new HashMap<String, y2.o_2.a_2>(9);
                _columnsComicsViewing.put("comics_viewing_id", new y2.o_2.a_2("comics_viewing_id", "INTEGER", true, 1, null, 1));
                _columnsComicsViewing.put("comics_viewing_comicbook_uuid", new y2.o_2.a_2("comics_viewing_comicbook_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_document_uuid", new y2.o_2.a_2("comics_viewing_document_uuid", "TEXT", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_page_number", new y2.o_2.a_2("comics_viewing_page_number", "INTEGER", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_viewed_at", new y2.o_2.a_2("comics_viewing_viewed_at", "INTEGER", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_time_zone", new y2.o_2.a_2("comics_viewing_time_zone", "TEXT", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_consumption_type", new y2.o_2.a_2("comics_viewing_consumption_type", "TEXT", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_time_spent", new y2.o_2.a_2("comics_viewing_time_spent", "INTEGER", true, 0, null, 1));
                _columnsComicsViewing.put("comics_viewing_session_id", new y2.o_2.a_2("comics_viewing_session_id", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysComicsViewing = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesComicsViewing = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoComicsViewing = new y2.o_2("comics_viewing", _columnsComicsViewing, _foreignKeysComicsViewing, _indicesComicsViewing);
                final y2.o_2 _existingComicsViewing = y2.o_2.b(_db, "comics_viewing");
                if (!_infoComicsViewing.equals(_existingComicsViewing)) {
                    return new androidx.room.n_2.c_2(false, "comics_viewing(com.lanvivan.core.data.local.sync.comic.ComicViewingEntity).\n"
                            + " Expected:\n" + _infoComicsViewing + "\n"
                            + " Found:\n" + _existingComicsViewing);
                }
                final HashMap<String, y2.o_2.a_2> _columnsViewing = new HashMap<String, y2.o_2.a_2>(9);
                _columnsViewing.put("viewing_uuid", new y2.o_2.a_2("viewing_uuid", "TEXT", true, 1, null, 1));
                _columnsViewing.put("viewing_viewed_at", new y2.o_2.a_2("viewing_viewed_at", "INTEGER", false, 0, null, 1));
                _columnsViewing.put("viewing_position", new y2.o_2.a_2("viewing_position", "INTEGER", false, 0, null, 1));
                _columnsViewing.put("viewing_comicbook_uuid", new y2.o_2.a_2("viewing_comicbook_uuid", "TEXT", true, 0, null, 1));
                _columnsViewing.put("viewing_comic_card_uuid", new y2.o_2.a_2("viewing_comic_card_uuid", "TEXT", false, 0, null, 1));
                _columnsViewing.put("viewing_import_urn", new y2.o_2.a_2("viewing_import_urn", "TEXT", true, 0, null, 1));
                _columnsViewing.put("viewing_local_status", new y2.o_2.a_2("viewing_local_status", "TEXT", true, 0, null, 1));
                _columnsViewing.put("viewing_device_id", new y2.o_2.a_2("viewing_device_id", "TEXT", false, 0, null, 1));
                _columnsViewing.put("viewing_time_zone", new y2.o_2.a_2("viewing_time_zone", "TEXT", true, 0, "''", 1));
                final HashSet _foreignKeysViewing = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesViewing = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoViewing = new y2.o_2("Viewing", _columnsViewing, _foreignKeysViewing, _indicesViewing);
                final y2.o_2 _existingViewing = y2.o_2.b(_db, "Viewing");
                if (!_infoViewing.equals(_existingViewing)) {
                    return new androidx.room.n_2.c_2(false, "Viewing(com.lanvivan.core.data.local.entity.table.ViewingEntity).\n"
                            + " Expected:\n" + _infoViewing + "\n"
                            + " Found:\n" + _existingViewing);
                }
                final HashMap<String, y2.o_2.a_2> _columnsWatchStatuses = new HashMap<String, y2.o_2.a_2>(3);
                _columnsWatchStatuses.put("watch_status_uuid", new y2.o_2.a_2("watch_status_uuid", "TEXT", true, 1, null, 1));
                _columnsWatchStatuses.put("watch_status_resource_name", new y2.o_2.a_2("watch_status_resource_name", "TEXT", true, 0, null, 1));
                _columnsWatchStatuses.put("watch_status_resource_uuid", new y2.o_2.a_2("watch_status_resource_uuid", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysWatchStatuses = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesWatchStatuses = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoWatchStatuses = new y2.o_2("WatchStatuses", _columnsWatchStatuses, _foreignKeysWatchStatuses, _indicesWatchStatuses);
                final y2.o_2 _existingWatchStatuses = y2.o_2.b(_db, "WatchStatuses");
                if (!_infoWatchStatuses.equals(_existingWatchStatuses)) {
                    return new androidx.room.n_2.c_2(false, "WatchStatuses(com.lanvivan.core.data.local.entity.table.WatchStatusEntity).\n"
                            + " Expected:\n" + _infoWatchStatuses + "\n"
                            + " Found:\n" + _existingWatchStatuses);
                }
                final HashMap<String, y2.o_2.a_2> _columnsSynthesisSettings = new HashMap<String, y2.o_2.a_2>(3);
                _columnsSynthesisSettings.put("synthesis_settings_book_uuid", new y2.o_2.a_2("synthesis_settings_book_uuid", "TEXT", true, 1, null, 1));
                _columnsSynthesisSettings.put("synthesis_settings_speed", new y2.o_2.a_2("synthesis_settings_speed", "REAL", true, 0, null, 1));
                _columnsSynthesisSettings.put("synthesis_settings_voice_id", new y2.o_2.a_2("synthesis_settings_voice_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSynthesisSettings = new HashSet(0);
                final HashSet<y2.o_2.d_2> _indicesSynthesisSettings = new HashSet<y2.o_2.d_2>(0);
                final y2.o_2 _infoSynthesisSettings = new y2.o_2("synthesis_settings", _columnsSynthesisSettings, _foreignKeysSynthesisSettings, _indicesSynthesisSettings);
                final y2.o_2 _existingSynthesisSettings = y2.o_2.b(_db, "synthesis_settings");
                if (!_infoSynthesisSettings.equals(_existingSynthesisSettings)) {
                    return new androidx.room.n_2.c_2(false, "synthesis_settings(com.lanvivan.core.data.local.entity.table.SynthesisSettingsEntity).\n"
                            + " Expected:\n" + _infoSynthesisSettings + "\n"
                            + " Found:\n" + _existingSynthesisSettings);
                }
                // Reached only when all 26 tables matched.
                return new androidx.room.n_2.c_2(true, null);
            }
        }, "ba8853f254dfd2d50099b6b7e28b4f53", "1b43e075508e080cc73388d9ee3b1d69");
        // Builds the open-helper configuration from the two values in config and the callback
        // above, then asks config.c to create the helper.
        final C2.d_2.b_2 _sqliteConfig = C2.d_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
        final C2.d_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List T0(Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new AutoMigration01());
        _autoMigrations.add(new AutoMigration02());
        _autoMigrations.add(new AutoMigration03());
        _autoMigrations.add(new AutoMigration04());
        _autoMigrations.add(new AutoMigration05());
        _autoMigrations.add(new AutoMigration06());
        _autoMigrations.add(new AutoMigration07());
        _autoMigrations.add(new AutoMigration08());
        _autoMigrations.add(new AutoMigration09());
        _autoMigrations.add(new AutoMigration10());
        _autoMigrations.add(new AutoMigration11());
        _autoMigrations.add(new AutoMigration12());
        _autoMigrations.add(new AutoMigration13());
        _autoMigrations.add(new AutoMigration14());
        _autoMigrations.add(new AutoMigration15());
        _autoMigrations.add(new AutoMigration16());
        _autoMigrations.add(new AutoMigration17());
        _autoMigrations.add(new AutoMigration18());
        _autoMigrations.add(new AutoMigration19());
        _autoMigrations.add(new AutoMigration20());
        _autoMigrations.add(new AutoMigration21());
        _autoMigrations.add(new AutoMigration22());
        _autoMigrations.add(new AutoMigration23());
        _autoMigrations.add(new AutoMigration24());
        _autoMigrations.add(new AutoMigration25());
        _autoMigrations.add(new AutoMigration26());
        _autoMigrations.add(new AutoMigration27());
        _autoMigrations.add(new AutoMigration28());
        _autoMigrations.add(new AutoMigration29());
        _autoMigrations.add(new AutoMigration30());
        return _autoMigrations;
    }

    @Override
    public Set b1() {
        return new HashSet<>();
    }

    @Override
    protected Map e1() {
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AudiobookDao.class, AudiobookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AudioCardDao.class, AudioCardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookDao.class, BookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookshelfDao.class, BookshelfDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ComicbookDao.class, ComicbookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ComicCardDao.class, ComicCardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ImpressionDao.class, ImpressionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LibraryCardDao.class, LibraryCardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ListeningDao.class, ListeningDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(QuoteDao.class, QuoteDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserBookmarkDao.class, UserBookmarkDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AudiobookImpressionDao.class, AudiobookImpressionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookImpressionDao.class, BookImpressionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ComicbookImpressionDao.class, ComicbookImpressionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SerialImpressionDao.class, SerialImpressionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReadingDao.class, ReadingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(Reading2Dao.class, Reading2DaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LibraryDao.class, LibraryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CompositeBookDao.class, CompositeBookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SerialBookDao.class, SerialBookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookProgressDao.class, BookProgressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookReadingDao.class, BookReadingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SerialProgressDao.class, SerialProgressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SerialReadingDao.class, SerialReadingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AudioProgressDao.class, AudioProgressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AudioListeningDao.class, AudioListeningDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ComicProgressDao.class, ComicProgressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ComicViewingDao.class, ComicViewingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(InitUuidMigrationJournalDao.class, InitUuidMigrationJournalDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ResourceUuidMappingDao.class, ResourceUuidMappingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ViewingDao.class, ViewingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WatchStatusDao.class, WatchStatusDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SynthesisSettingsDao.class, SynthesisSettingsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public AudiobookDao getAudiobookDao() {
        if (audiobookDao != null) {
            return audiobookDao;
        } else {
            // The lock is the database object itself, so every getter shares one lock while it
            // creates its DAO.
            synchronized(this) {
                if(audiobookDao == null) {
                    audiobookDao = new AudiobookDaoImpl(this);
                }
                return audiobookDao;
            }
        }
    }

    @Override
    public AudioCardDao getAudioCardDao() {
        if (audioCardDao != null) {
            return audioCardDao;
        } else {
            synchronized(this) {
                if(audioCardDao == null) {
                    audioCardDao = new AudioCardDaoImpl(this);
                }
                return audioCardDao;
            }
        }
    }

    @Override
    public BookDao getBookDao() {
        if (bookDao != null) {
            return bookDao;
        } else {
            synchronized(this) {
                if(bookDao == null) {
                    bookDao = new BookDaoImpl(this);
                }
                return bookDao;
            }
        }
    }

    @Override
    public BookshelfDao getBookshelfDao() {
        if (bookshelfDao != null) {
            return bookshelfDao;
        } else {
            synchronized(this) {
                if(bookshelfDao == null) {
                    bookshelfDao = new BookshelfDaoImpl(this);
                }
                return bookshelfDao;
            }
        }
    }

    @Override
    public ComicbookDao getComicbookDao() {
        if (comicbookDao != null) {
            return comicbookDao;
        } else {
            synchronized(this) {
                if(comicbookDao == null) {
                    comicbookDao = new ComicbookDaoImpl(this);
                }
                return comicbookDao;
            }
        }
    }

    @Override
    public ComicCardDao getComicCardDao() {
        if (comicCardDao != null) {
            return comicCardDao;
        } else {
            synchronized(this) {
                if(comicCardDao == null) {
                    comicCardDao = new ComicCardDaoImpl(this);
                }
                return comicCardDao;
            }
        }
    }

    @Override
    public ImpressionDao getImpressionDao() {
        if (impressionDao != null) {
            return impressionDao;
        } else {
            synchronized(this) {
                if(impressionDao == null) {
                    impressionDao = new ImpressionDaoImpl(this);
                }
                return impressionDao;
            }
        }
    }

    @Override
    public LibraryCardDao getLibraryCardDao() {
        if (libraryCardDao != null) {
            return libraryCardDao;
        } else {
            synchronized(this) {
                if(libraryCardDao == null) {
                    libraryCardDao = new LibraryCardDaoImpl(this);
                }
                return libraryCardDao;
            }
        }
    }

    @Override
    public ListeningDao getListeningDao() {
        if (listeningDao != null) {
            return listeningDao;
        } else {
            synchronized(this) {
                if(listeningDao == null) {
                    listeningDao = new ListeningDaoImpl(this);
                }
                return listeningDao;
            }
        }
    }

    @Override
    public QuoteDao getQuoteDao() {
        if (quoteDao != null) {
            return quoteDao;
        } else {
            synchronized(this) {
                if(quoteDao == null) {
                    quoteDao = new QuoteDaoImpl(this);
                }
                return quoteDao;
            }
        }
    }

    @Override
    public UserBookmarkDao getUserBookmarkDao() {
        if (userBookmarkDao != null) {
            return userBookmarkDao;
        } else {
            synchronized(this) {
                if(userBookmarkDao == null) {
                    userBookmarkDao = new UserBookmarkDaoImpl(this);
                }
                return userBookmarkDao;
            }
        }
    }

    @Override
    public AudiobookImpressionDao getAudiobookImpressionDao() {
        if (audiobookImpressionDao != null) {
            return audiobookImpressionDao;
        } else {
            synchronized(this) {
                if(audiobookImpressionDao == null) {
                    audiobookImpressionDao = new AudiobookImpressionDaoImpl(this);
                }
                return audiobookImpressionDao;
            }
        }
    }

    @Override
    public BookImpressionDao getBookImpressionDao() {
        if (bookImpressionDao != null) {
            return bookImpressionDao;
        } else {
            synchronized(this) {
                if(bookImpressionDao == null) {
                    bookImpressionDao = new BookImpressionDaoImpl(this);
                }
                return bookImpressionDao;
            }
        }
    }

    @Override
    public ComicbookImpressionDao getComicbookImpressionDao() {
        if (comicbookImpressionDao != null) {
            return comicbookImpressionDao;
        } else {
            synchronized(this) {
                if(comicbookImpressionDao == null) {
                    comicbookImpressionDao = new ComicbookImpressionDaoImpl(this);
                }
                return comicbookImpressionDao;
            }
        }
    }

    @Override
    public SerialImpressionDao getSerialImpressionDao() {
        if (serialImpressionDao != null) {
            return serialImpressionDao;
        } else {
            synchronized(this) {
                if(serialImpressionDao == null) {
                    serialImpressionDao = new SerialImpressionDaoImpl(this);
                }
                return serialImpressionDao;
            }
        }
    }

    @Override
    public ReadingDao getReadingDao() {
        if (readingDao != null) {
            return readingDao;
        } else {
            synchronized(this) {
                if(readingDao == null) {
                    readingDao = new ReadingDaoImpl(this);
                }
                return readingDao;
            }
        }
    }

    @Override
    public Reading2Dao getReading2Dao() {
        if (reading2Dao != null) {
            return reading2Dao;
        } else {
            synchronized(this) {
                if(reading2Dao == null) {
                    reading2Dao = new Reading2DaoImpl(this);
                }
                return reading2Dao;
            }
        }
    }

    @Override
    public LibraryDao getLibraryDao() {
        if (libraryDao != null) {
            return libraryDao;
        } else {
            synchronized(this) {
                if(libraryDao == null) {
                    libraryDao = new LibraryDaoImpl(this);
                }
                return libraryDao;
            }
        }
    }

    @Override
    public CompositeBookDao getCompositeBookDao() {
        if (compositeBookDao != null) {
            return compositeBookDao;
        } else {
            synchronized(this) {
                if(compositeBookDao == null) {
                    compositeBookDao = new CompositeBookDaoImpl(this);
                }
                return compositeBookDao;
            }
        }
    }

    @Override
    public SerialBookDao getSerialBookDao() {
        if (serialBookDao != null) {
            return serialBookDao;
        } else {
            synchronized(this) {
                if(serialBookDao == null) {
                    serialBookDao = new SerialBookDaoImpl(this);
                }
                return serialBookDao;
            }
        }
    }

    @Override
    public BookProgressDao getBookProgressDao() {
        if (bookProgressDao != null) {
            return bookProgressDao;
        } else {
            synchronized(this) {
                if(bookProgressDao == null) {
                    bookProgressDao = new BookProgressDaoImpl(this);
                }
                return bookProgressDao;
            }
        }
    }

    @Override
    public BookReadingDao getBookReadingDao() {
        if (bookReadingDao != null) {
            return bookReadingDao;
        } else {
            synchronized(this) {
                if(bookReadingDao == null) {
                    bookReadingDao = new BookReadingDaoImpl(this);
                }
                return bookReadingDao;
            }
        }
    }

    @Override
    public SerialProgressDao getSerialProgressDao() {
        if (serialProgressDao != null) {
            return serialProgressDao;
        } else {
            synchronized(this) {
                if(serialProgressDao == null) {
                    serialProgressDao = new SerialProgressDaoImpl(this);
                }
                return serialProgressDao;
            }
        }
    }

    @Override
    public SerialReadingDao getSerialReadingDao() {
        if (serialReadingDao != null) {
            return serialReadingDao;
        } else {
            synchronized(this) {
                if(serialReadingDao == null) {
                    serialReadingDao = new SerialReadingDaoImpl(this);
                }
                return serialReadingDao;
            }
        }
    }

    @Override
    public AudioProgressDao getAudioProgressDao() {
        if (audioProgressDao != null) {
            return audioProgressDao;
        } else {
            synchronized(this) {
                if(audioProgressDao == null) {
                    audioProgressDao = new AudioProgressDaoImpl(this);
                }
                return audioProgressDao;
            }
        }
    }

    @Override
    public AudioListeningDao getAudioListeningDao() {
        if (audioListeningDao != null) {
            return audioListeningDao;
        } else {
            synchronized(this) {
                if(audioListeningDao == null) {
                    audioListeningDao = new AudioListeningDaoImpl(this);
                }
                return audioListeningDao;
            }
        }
    }

    @Override
    public ComicProgressDao getComicProgressDao() {
        if (comicProgressDao != null) {
            return comicProgressDao;
        } else {
            synchronized(this) {
                if(comicProgressDao == null) {
                    comicProgressDao = new ComicProgressDaoImpl(this);
                }
                return comicProgressDao;
            }
        }
    }

    @Override
    public ComicViewingDao getComicViewingDao() {
        if (comicViewingDao != null) {
            return comicViewingDao;
        } else {
            synchronized(this) {
                if(comicViewingDao == null) {
                    comicViewingDao = new ComicViewingDaoImpl(this);
                }
                return comicViewingDao;
            }
        }
    }

    @Override
    public InitUuidMigrationJournalDao getInitUuidMigrationJournalDao() {
        if (initUuidMigrationJournalDao != null) {
            return initUuidMigrationJournalDao;
        } else {
            synchronized(this) {
                if(initUuidMigrationJournalDao == null) {
                    initUuidMigrationJournalDao = new InitUuidMigrationJournalDaoImpl(this);
                }
                return initUuidMigrationJournalDao;
            }
        }
    }

    @Override
    public ResourceUuidMappingDao getResourceUuidMappingDao() {
        if (resourceUuidMappingDao != null) {
            return resourceUuidMappingDao;
        } else {
            synchronized(this) {
                if(resourceUuidMappingDao == null) {
                    resourceUuidMappingDao = new ResourceUuidMappingDaoImpl(this);
                }
                return resourceUuidMappingDao;
            }
        }
    }

    @Override
    public ViewingDao getViewingDao() {
        if (viewingDao != null) {
            return viewingDao;
        } else {
            synchronized(this) {
                if(viewingDao == null) {
                    viewingDao = new ViewingDaoImpl(this);
                }
                return viewingDao;
            }
        }
    }

    @Override
    public WatchStatusDao getWatchStatusDao() {
        if (watchStatusDao != null) {
            return watchStatusDao;
        } else {
            synchronized(this) {
                if(watchStatusDao == null) {
                    watchStatusDao = new WatchStatusDaoImpl(this);
                }
                return watchStatusDao;
            }
        }
    }

    @Override
    public SynthesisSettingsDao getSynthesisSettingsDao() {
        if (synthesisSettingsDao != null) {
            return synthesisSettingsDao;
        } else {
            synchronized(this) {
                if(synthesisSettingsDao == null) {
                    synthesisSettingsDao = new SynthesisSettingsDaoImpl(this);
                }
                return synthesisSettingsDao;
            }
        }
    }
}
