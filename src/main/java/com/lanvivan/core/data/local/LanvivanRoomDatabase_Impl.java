/*
 * Builds and opens the local SQLite database through Room: it defines 24 tables, checks an
 * existing file against them, and hands out one shared instance of each of 31 data-access objects.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, validate and open
 * the schema at version 61, and it records an identity hash that must match on every later open.
 * createInvalidationTracker lists the same 24 tables so observers learn when they change, and
 * clearAllTables empties them in one transaction. Each DAO getter builds its implementation on
 * first call and passes it this database. getAutoMigrations supplies the chain of single-step
 * upgrades from version 33 to 61.
 */
package com.lanvivan.core.data.local;

import audiosync.AudioListeningDao;
import audiosync.AudioListeningDaoImpl;
import audiosync.AudioProgressDao;
import audiosync.AudioProgressDaoImpl;
import booksync.BookProgressDao;
import booksync.BookProgressDaoImpl;
import booksync.BookReadingDao;
import booksync.BookReadingDaoImpl;
import fenrevel.ComicProgressDao;
import fenrevel.ComicProgressDaoImpl;
import fenrevel.ComicViewingDao;
import fenrevel.ComicViewingDaoImpl;
import dao.AudioCardDao;
import dao.AudioCardDaoImpl;
import dao.AudiobookDao;
import dao.AudiobookDaoImpl;
import dao.BookDao;
import dao.BookDaoImpl;
import dao.BookshelfDao;
import dao.BookshelfDaoImpl;
import dao.ComicCardDao;
import dao.ComicCardDaoImpl;
import dao.ComicbookDao;
import dao.ComicbookDaoImpl;
import dao.ComicbookViewingDao;
import dao.ComicbookViewingDaoImpl;
import dao.CursorWrapper;
import dao.CursorWrapperImpl;
import dao.ImpressionDao;
import dao.ImpressionDaoImpl;
import dao.LibraryCardDao;
import dao.LibraryCardDaoImpl;
import dao.ListeningDao;
import dao.ListeningDaoImpl;
import dao.QuoteDao;
import dao.QuoteDaoImpl;
import dao.Reading2Dao;
import dao.Reading2DaoImpl;
import dao.ReadingDao;
import dao.ReadingDaoImpl;
import dao.SynthesisSettingsDao;
import dao.SynthesisSettingsDaoImpl;
import dao.UserBookmarkDao;
import dao.UserBookmarkDaoImpl;
import dao.ViewingDao;
import dao.ViewingDaoImpl;
import dao.WatchStatusDao;
import dao.WatchStatusDaoImpl;
import history.ReadingHistoryDao;
import history.ReadingHistoryDaoImpl;
import library.LibraryAudiobookDao;
import library.LibraryAudiobookDaoImpl;
import library.LibraryBookDao;
import library.LibraryBookDaoImpl;
import library.LibraryComicbookDao;
import library.LibraryComicbookDaoImpl;
import library.LibrarySerialDao;
import library.LibrarySerialDaoImpl;
import serialsync.SerialProgressDao;
import serialsync.SerialProgressDaoImpl;
import serialsync.SerialReadingDao;
import serialsync.SerialReadingDaoImpl;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies every abstract piece LanvivanRoomDatabase needs: the open helper, the invalidation
 * tracker, table clearing, the converter and migration lists, and the DAO accessors. Its only own
 * state is the DAO cache fields below. Table names appear as string literals in five places:
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * They must stay in step. A table added to only some of these lists ends up uncreated, unchecked,
 * unobserved or never cleared.
 */
@SuppressWarnings("unchecked")
public final class LanvivanRoomDatabase_Impl extends LanvivanRoomDatabase {
  /**
   * Each DAO field starts null and is set at most once, by its getter, while holding the lock on
   * this instance. Because the field is volatile, a thread that reads it on the unlocked fast path
   * sees the fully built object and never a half-constructed one. There is no setter, so the
   * instance lasts as long as the database object.
   */
  private volatile ImpressionDao _impressionDao;

  private volatile ListeningDao _listeningDao;

  private volatile LibrarySerialDao _librarySerialDao;

  private volatile LibraryBookDao _libraryBookDao;

  private volatile LibraryAudiobookDao _libraryAudiobookDao;

  private volatile LibraryComicbookDao _libraryComicbookDao;

  private volatile ComicbookViewingDao _comicbookViewingDao;

  private volatile ComicCardDao _comicCardDao;

  private volatile SynthesisSettingsDao _synthesisSettingsDao;

  private volatile QuoteDao _quoteDao;

  private volatile CursorWrapper _cursorWrapper;

  private volatile BookProgressDao _bookProgressDao;

  private volatile BookReadingDao _bookReadingDao;

  private volatile SerialProgressDao _serialProgressDao;

  private volatile SerialReadingDao _serialReadingDao;

  private volatile AudioProgressDao _audioProgressDao;

  private volatile AudioListeningDao _audioListeningDao;

  private volatile ComicProgressDao _comicProgressDao;

  private volatile ComicViewingDao _comicViewingDao;

  private volatile ViewingDao _viewingDao;

  private volatile WatchStatusDao _watchStatusDao;

  private volatile ReadingDao _readingDao;

  private volatile ComicbookDao _comicbookDao;

  private volatile LibraryCardDao _libraryCardDao;

  private volatile AudiobookDao _audiobookDao;

  private volatile AudioCardDao _audioCardDao;

  private volatile BookDao _bookDao;

  private volatile BookshelfDao _bookshelfDao;

  private volatile Reading2Dao _reading2Dao;

  private volatile ReadingHistoryDao _readingHistoryDao;

  private volatile UserBookmarkDao _userBookmarkDao;

  /**
   * The base class calls this during initialisation with the builder's configuration. It returns
   * the helper that owns the real SQLite connection. The RoomOpenHelper is built first and passed
   * in as the platform callback. That way the SQLite layer's create, upgrade, downgrade and open
   * events reach the delegate methods defined inline below, and the identity check runs before the
   * database is handed to callers.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // 61 is the schema version this code expects. A new file goes through createAllTables. A file
    // at a lower version is upgraded through the migrations, for example a file at 58 runs the
    // 58To59, 59To60 and 60To61 steps in turn. If this number is raised without adding a matching
    // auto-migration step, upgrades have no path unless destructive fallback is enabled.
    // Destructive fallback drops every table and recreates it empty.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(61) {
      // Builds all 24 tables and their indexes in a fresh file. RoomOpenHelper also calls it after
      // dropAllTables when it falls back to a destructive migration. The resulting shape must
      // match onValidateSchema column for column. Because each statement says IF NOT EXISTS, an
      // existing table of a different shape is left alone here; the mismatch shows up only when
      // the schema is validated.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Keyed by audiobook_uuid. Of its 31 columns, only five are NOT NULL: uuid, title,
        // authors, labels and image. An insert that leaves any of those five null fails with a
        // constraint error; the other columns may be null. The unprefixed names age_restriction,
        // document_uuid, synced_book_uuid, editor_annotation, tags and is_recap_available reappear
        // in Books. That is allowed because column names are scoped to their table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Audiobooks` (`audiobook_uuid` TEXT NOT NULL, `audiobook_init_uuid` TEXT, `audiobook_title` TEXT NOT NULL, `audiobook_owner_catalog_title` TEXT, `audiobook_publishers` TEXT, `audiobook_authors` TEXT NOT NULL, `audiobook_annotation` TEXT, `audiobook_labels` TEXT NOT NULL, `audiobook_image` TEXT NOT NULL, `audiobook_language` TEXT, `audiobook_narrator` TEXT, `audiobook_translators` TEXT, `audiobook_share_link` TEXT, `audiobook_duration` INTEGER, `audiobook_listeners_count` INTEGER, `audiobook_is_available` INTEGER, `audiobook_unavailability_reason` TEXT, `audiobook_access_restrictions` TEXT, `audiobook_card_uuid` TEXT, `audiobook_from_bookshelf_uuid` TEXT, `audiobook_impressions_count` INTEGER, `audiobook_bookshelves_count` INTEGER, `audiobook_variants_count` INTEGER, `audiobook_series` TEXT, `audiobook_external_links` TEXT, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `editor_annotation` TEXT, `tags` TEXT, `is_recap_available` INTEGER, PRIMARY KEY(`audiobook_uuid`))");
        // Non-unique index on audiobook_init_uuid, so several rows may share one init uuid while
        // lookups by that column avoid a full table scan. onValidateSchema compares indexes by
        // name, uniqueness, columns and order. Renaming this index or making it unique here
        // without changing the matching expectation makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Audiobooks_audiobook_init_uuid` ON `Audiobooks` (`audiobook_init_uuid`)");
        // Keyed by audio_card_uuid, with 13 columns. Five are NOT NULL: uuid, speed (a REAL),
        // state, local_status and preview_finished_at. So every insert must supply a speed and a
        // preview-finished value even though the started, accessed and finished timestamps may
        // stay null. The table has no secondary index, so only primary-key lookups are indexed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AudioCards` (`audio_card_uuid` TEXT NOT NULL, `audio_card_progress` INTEGER, `audio_card_speed` REAL NOT NULL, `audio_card_state` TEXT NOT NULL, `audio_card_local_status` TEXT NOT NULL, `audio_card_is_hidden` INTEGER, `audio_card_is_in_child_library` INTEGER, `audio_card_changes_count` INTEGER, `audio_card_started_at` INTEGER, `audio_card_accessed_at` INTEGER, `audio_card_finished_at` INTEGER, `audio_card_preview_finished_at` INTEGER NOT NULL, `audio_card_preview_finished_in_cycle` TEXT, PRIMARY KEY(`audio_card_uuid`))");
        // The widest table, with 40 columns, keyed by book_uuid. Only uuid, title, cover and
        // labels are NOT NULL; unlike Audiobooks, book_authors may be null here. No foreign key is
        // declared on book_parent_uuid, book_card_uuid or any other uuid column. The database
        // therefore does not stop a row from naming a uuid that exists in no other table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Books` (`book_uuid` TEXT NOT NULL, `book_init_uuid` TEXT, `book_title` TEXT NOT NULL, `book_owner_catalog_title` TEXT, `book_publishers` TEXT, `book_authors` TEXT, `book_translators` TEXT, `book_illustrators` TEXT, `book_original_year` INTEGER, `book_annotation` TEXT, `book_language` TEXT, `book_cover` TEXT NOT NULL, `book_labels` TEXT NOT NULL, `book_external_links` TEXT, `book_in_wishlist` INTEGER, `book_is_available` INTEGER, `book_unavailability_reason` TEXT, `book_access_restrictions` TEXT, `book_paper_pages` INTEGER, `book_quotes_count` INTEGER, `book_readers_count` INTEGER, `book_impressions_count` INTEGER, `book_bookshelves_count` INTEGER, `book_variants_count` INTEGER, `book_card_uuid` TEXT, `book_from_bookshelf_uuid` TEXT, `book_series` TEXT, `book_source_type` TEXT, `book_serial_state` TEXT, `book_episode_position` INTEGER, `book_episodes_count` INTEGER, `book_parent_uuid` TEXT, `book_publication_date` INTEGER, `age_restriction` TEXT, `document_uuid` TEXT, `synced_book_uuid` TEXT, `book_synthesis_is_available` INTEGER, `editor_annotation` TEXT, `is_recap_available` INTEGER, `tags` TEXT, PRIMARY KEY(`book_uuid`))");
        // Non-unique index on book_init_uuid. Like the Audiobooks and Comicbooks init-uuid
        // indexes, it allows duplicates and exists only to speed up lookups by that column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Books_book_init_uuid` ON `Books` (`book_init_uuid`)");
        // Keyed by bookshelf_uuid, with no secondary index. Five of its 17 columns are NOT NULL:
        // uuid, title, cover, annotation and state. The table name is singular, and that exact
        // spelling must be used in dropAllTables, clearAllTables, the invalidation tracker and
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Bookshelf` (`bookshelf_uuid` TEXT NOT NULL, `bookshelf_title` TEXT NOT NULL, `bookshelf_cover` TEXT NOT NULL, `bookshelf_followers_count` INTEGER, `bookshelf_books_count` INTEGER, `bookshelf_posts_count` INTEGER, `bookshelf_following` INTEGER, `bookshelf_notifications_enabled` INTEGER, `bookshelf_annotation` TEXT NOT NULL, `bookshelf_editable` INTEGER, `bookshelf_last_document` INTEGER, `bookshelf_state` TEXT NOT NULL, `bookshelf_creator_id` INTEGER, `bookshelf_authors` TEXT, `bookshelf_resource_creators` TEXT, `bookshelf_availability` INTEGER, `bookshelf_age_restriction` INTEGER, PRIMARY KEY(`bookshelf_uuid`))");
        // Keyed by comicbook_uuid, with 28 columns. Only uuid, title, cover and labels are NOT
        // NULL. comicbook_byte_size and comicbook_pages_count are nullable INTEGER columns, so
        // code reading them must handle a missing value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Comicbooks` (`comicbook_uuid` TEXT NOT NULL, `comicbook_init_uuid` TEXT, `comicbook_title` TEXT NOT NULL, `comicbook_owner_catalog_title` TEXT, `comicbook_authors` TEXT, `comicbook_publishers` TEXT, `comicbook_translators` TEXT, `comicbook_illustrators` TEXT, `comicbook_original_year` INTEGER, `comicbook_series` TEXT, `comicbook_annotation` TEXT, `comicbook_language` TEXT, `comicbook_cover` TEXT NOT NULL, `comicbook_byte_size` INTEGER, `comicbook_labels` TEXT NOT NULL, `comicbook_is_available` INTEGER, `comicbook_unavailability_reason` TEXT, `comicbook_access_restrictions` TEXT, `comicbook_pages_count` INTEGER, `comicbook_readers_count` INTEGER, `comicbook_bookshelves_count` INTEGER, `comicbook_card_uuid` TEXT, `comicbook_from_bookshelf_uuid` TEXT, `comicbook_impressions_count` INTEGER, `comicbook_external_links` TEXT, `age_restriction` TEXT, `editor_annotation` TEXT, `tags` TEXT, PRIMARY KEY(`comicbook_uuid`))");
        // Non-unique index on comicbook_init_uuid, one of the three init-uuid indexes in this
        // schema alongside those on Books and Audiobooks.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Comicbooks_comicbook_init_uuid` ON `Comicbooks` (`comicbook_init_uuid`)");
        // Keyed by comic_card_uuid, with 12 columns. Four are NOT NULL: uuid, state, local_status
        // and preview_finished_at. Its columns mirror AudioCards without the speed column, and it
        // likewise has no secondary index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ComicCards` (`comic_card_uuid` TEXT NOT NULL, `comic_card_state` TEXT NOT NULL, `comic_card_started_at` INTEGER, `comic_card_accessed_at` INTEGER, `comic_card_finished_at` INTEGER, `comic_card_is_hidden` INTEGER, `comic_card_is_in_child_library` INTEGER, `comic_card_progress` INTEGER, `comic_card_changes_count` INTEGER, `comic_card_local_status` TEXT NOT NULL, `comic_card_preview_finished_at` INTEGER NOT NULL, `comic_card_preview_finished_in_cycle` TEXT, PRIMARY KEY(`comic_card_uuid`))");
        // Keyed by impression_uuid. Four columns are NOT NULL: uuid, local_status, resource_type
        // and resource_uuid, so every impression must name both a resource type and a resource
        // uuid. The pair has no index, so queries that filter by resource scan the whole table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Impressions` (`impression_uuid` TEXT NOT NULL, `impression_content` TEXT, `impression_is_removed` INTEGER, `impression_local_status` TEXT NOT NULL, `impression_created_at` INTEGER, `impression_likes_count` INTEGER, `impression_liked` INTEGER, `liker_avatar_urls` TEXT, `impression_comments_count` INTEGER, `impression_changes_count` INTEGER, `impression_emotions` TEXT, `impression_creator_id` INTEGER, `impression_resource_type` TEXT NOT NULL, `impression_resource_uuid` TEXT NOT NULL, PRIMARY KEY(`impression_uuid`))");
        // Keyed by library_card_uuid, with 21 columns. Six are NOT NULL: uuid, state,
        // local_status, chapter, fragment and preview_finished_at. chapter and fragment are
        // required TEXT values, while cfi and the episode columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LibraryCards` (`library_card_uuid` TEXT NOT NULL, `library_card_document_uuid` TEXT, `library_card_state` TEXT NOT NULL, `library_card_started_at` INTEGER, `library_card_accessed_at` INTEGER, `library_card_finished_at` INTEGER, `library_card_is_public` INTEGER, `library_card_is_in_child_library` INTEGER, `library_card_progress` INTEGER, `library_card_changes_count` INTEGER, `library_card_local_status` TEXT NOT NULL, `library_card_size_bytes` INTEGER, `library_card_chapter` TEXT NOT NULL, `library_card_fragment` TEXT NOT NULL, `library_card_cfi` TEXT, `library_card_current_episode_uuid` TEXT, `library_card_current_episode_position` INTEGER, `library_card_has_new_episodes` INTEGER, `library_card_preview_finished_at` INTEGER NOT NULL, `library_card_preview_finished_in_cycle` TEXT, `library_card_is_uploaded` INTEGER, PRIMARY KEY(`library_card_uuid`))");
        // Keyed by listening_uuid. The audiobook uuid, audio card uuid, import_urn, state and
        // time_zone columns are all NOT NULL. time_zone also carries a DEFAULT. SQLite's ALTER
        // TABLE ADD COLUMN accepts a NOT NULL column only if it has a default, and the default
        // text written here must match the string given for this column in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Listening` (`listening_uuid` TEXT NOT NULL, `listening_listened_at` INTEGER, `listening_from_pos` INTEGER, `listening_to_pos` INTEGER, `listening_speed_multiplier` REAL, `listening_audiobook_uuid` TEXT NOT NULL, `listening_audio_card_uuid` TEXT NOT NULL, `listening_import_urn` TEXT NOT NULL, `listening_state` TEXT NOT NULL, `listening_subscription_country` TEXT, `listening_device_id` TEXT, `listening_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`listening_uuid`))");
        // Keyed by quote_uuid, with 17 columns. Five are NOT NULL: uuid, content, local_status,
        // cfi and book_uuid. quote_serial_uuid is nullable, so a quote always carries a book uuid
        // and may additionally carry a serial uuid. No index covers book_uuid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Quotes` (`quote_uuid` TEXT NOT NULL, `quote_content` TEXT NOT NULL, `quote_comment` TEXT, `quote_is_removed` INTEGER, `quote_local_status` TEXT NOT NULL, `quote_created_at` INTEGER, `quote_likes_count` INTEGER, `quote_liked` INTEGER, `quote_comment_count` INTEGER, `quote_cfi` TEXT NOT NULL, `quote_color` INTEGER, `quote_changes_count` INTEGER, `quote_creator_id` INTEGER, `quote_book_uuid` TEXT NOT NULL, `quote_serial_uuid` TEXT, `quote_is_hidden` INTEGER, `quote_progress` INTEGER, PRIMARY KEY(`quote_uuid`))");
        // Keyed by bookmark_uuid. Unlike the is_removed columns of Impressions and Quotes,
        // bookmark_is_removed is NOT NULL, so every insert must set it explicitly. content, cfi,
        // book_uuid and local_status are also required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserBookmarks` (`bookmark_uuid` TEXT NOT NULL, `bookmark_content` TEXT NOT NULL, `bookmark_cfi` TEXT NOT NULL, `bookmark_created_at` INTEGER, `bookmark_is_removed` INTEGER NOT NULL, `bookmark_book_uuid` TEXT NOT NULL, `bookmark_book_init_uuid` TEXT, `bookmark_progress` INTEGER, `bookmark_changes_count` INTEGER, `bookmark_local_status` TEXT NOT NULL, PRIMARY KEY(`bookmark_uuid`))");
        // Keyed by reading_uuid. from_progress and to_progress are REAL, unlike the INTEGER
        // percent columns of the progress tables. time_zone is NOT NULL with a default, under the
        // same rule as in Listening.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Readings` (`reading_uuid` TEXT NOT NULL, `reading_book_uuid` TEXT NOT NULL, `reading_item_uuid` TEXT NOT NULL, `reading_timestamp` INTEGER, `reading_from_progress` REAL, `reading_to_progress` REAL, `reading_size` INTEGER, `reading_status` TEXT NOT NULL, `reading_device_id` TEXT, `reading_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`reading_uuid`))");
        // Keyed by reading2_uuid. Eight of its ten columns are NOT NULL; only timestamp and
        // device_id may be null. Unlike Readings, time_zone here has no default, so every insert
        // must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Readings2` (`reading2_uuid` TEXT NOT NULL, `reading2_is_episode` INTEGER NOT NULL, `reading2_book_uuid` TEXT NOT NULL, `reading2_document_uuid` TEXT NOT NULL, `reading2_cfi_start` TEXT NOT NULL, `reading2_cfi_end` TEXT NOT NULL, `reading2_is_synthesis` INTEGER NOT NULL, `reading2_timestamp` INTEGER, `reading2_device_id` TEXT, `reading2_time_zone` TEXT NOT NULL, PRIMARY KEY(`reading2_uuid`))");
        // id is an INTEGER PRIMARY KEY AUTOINCREMENT, which SQLite treats as the rowid. With
        // AUTOINCREMENT, SQLite records the highest id used so far and does not reuse an id from a
        // deleted row. All eight columns are NOT NULL. AUTOINCREMENT is not captured by TableInfo,
        // so validation does not check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `books_progress` (`books_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_progress_book_uuid` TEXT NOT NULL, `books_progress_document_uuid` TEXT NOT NULL, `books_progress_cfi_start` TEXT NOT NULL, `books_progress_cfi_end` TEXT NOT NULL, `books_progress_percent` INTEGER NOT NULL, `books_progress_timestamp` INTEGER NOT NULL, `books_progress_source` TEXT NOT NULL)");
        // Non-unique index on books_progress_book_uuid, which lets one book have several progress
        // rows, one per document, and still be looked up quickly.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_books_progress_books_progress_book_uuid` ON `books_progress` (`books_progress_book_uuid`)");
        // Unique index on books_progress_document_uuid, so the table holds at most one progress
        // row per document. An insert that repeats a document uuid violates the constraint. It
        // then fails unless the DAO's statement chooses REPLACE or IGNORE. For example, a second
        // row for the same document either replaces the first or is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_books_progress_books_progress_document_uuid` ON `books_progress` (`books_progress_document_uuid`)");
        // Same autoincrement key pattern as books_progress, but with no unique index. Any number
        // of reading rows may share a document, so each insert adds a new row. device_id,
        // time_spent and session_id are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `books_reading` (`books_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_reading_book_uuid` TEXT NOT NULL, `books_reading_document_uuid` TEXT NOT NULL, `books_reading_cfi_start` TEXT NOT NULL, `books_reading_cfi_end` TEXT NOT NULL, `books_reading_consumption_type` TEXT NOT NULL, `books_reading_timestamp` INTEGER NOT NULL, `books_reading_time_zone` TEXT NOT NULL, `books_reading_device_id` TEXT, `books_reading_time_spent` INTEGER, `books_reading_session_id` TEXT)");
        // Autoincrement key with all ten columns NOT NULL. Besides the serial uuid, each row
        // records the episode uuid, the episode's document uuid, the episode number and the cfi
        // range. The consumption source and a timestamp are required as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `serial_progress` (`serial_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_progress_serial_uuid` TEXT NOT NULL, `serial_progress_episode_uuid` TEXT NOT NULL, `serial_progress_episode_document_uuid` TEXT NOT NULL, `serial_progress_episode_number` INTEGER NOT NULL, `serial_progress_cfi_start` TEXT NOT NULL, `serial_progress_cfi_end` TEXT NOT NULL, `serial_progress_percent` INTEGER NOT NULL, `serial_progress_timestamp` INTEGER NOT NULL, `serial_progress_source` TEXT NOT NULL)");
        // Unique on serial_progress_serial_uuid alone, not on the episode. So a serial has one
        // progress row in total. Recording episode 2 after episode 1 must update or replace the
        // existing row, because a plain insert of a second row for the same serial violates the
        // index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_serial_progress_serial_progress_serial_uuid` ON `serial_progress` (`serial_progress_serial_uuid`)");
        // Autoincrement key with no index beyond it, so readings accumulate freely. Unlike
        // books_reading, it has no device_id column. time_spent and session_id are the only
        // nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `serial_reading` (`serial_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_reading_serial_uuid` TEXT NOT NULL, `serial_reading_episode_uuid` TEXT NOT NULL, `serial_reading_episode_document_uuid` TEXT NOT NULL, `serial_reading_cfi_start` TEXT NOT NULL, `serial_reading_cfi_end` TEXT NOT NULL, `serial_reading_timestamp` INTEGER NOT NULL, `serial_reading_consumption_type` TEXT NOT NULL, `serial_reading_time_zone` TEXT NOT NULL, `serial_reading_time_spent` INTEGER, `serial_reading_session_id` TEXT)");
        // Autoincrement key with all eight columns NOT NULL. Position is stored as a track number
        // plus seconds within the track, alongside a percent value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_progress` (`audio_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_progress_audiobook_uuid` TEXT NOT NULL, `audio_progress_document_uuid` TEXT NOT NULL, `audio_progress_track_number` INTEGER NOT NULL, `audio_progress_track_seconds` INTEGER NOT NULL, `audio_progress_listened_at` INTEGER NOT NULL, `audio_progress_percent` INTEGER NOT NULL, `audio_progress_source` TEXT NOT NULL)");
        // Non-unique index on the audiobook uuid, so several documents of one audiobook can each
        // have a progress row found by audiobook.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_audiobook_uuid` ON `audio_progress` (`audio_progress_audiobook_uuid`)");
        // Unique index on the document uuid, so there is at most one audio progress row per
        // document. This mirrors the document index on books_progress, and duplicate inserts
        // follow the same conflict rule.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_document_uuid` ON `audio_progress` (`audio_progress_document_uuid`)");
        // Autoincrement key. Each row records a from/to range in seconds, a required REAL speed
        // multiplier, a track number and a consumption type. time_spent and session_id may be
        // null. No unique index exists, so duplicate listening rows are accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_listening` (`audio_listening_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_listening_audiobook_uuid` TEXT NOT NULL, `audio_listening_document_uuid` TEXT NOT NULL, `audio_listening_from_seconds` INTEGER NOT NULL, `audio_listening_to_seconds` INTEGER NOT NULL, `audio_listening_speed_multiplier` REAL NOT NULL, `audio_listening_listened_at` INTEGER NOT NULL, `audio_listening_track_number` INTEGER NOT NULL, `audio_listening_consumption_type` TEXT NOT NULL, `audio_listening_time_zone` TEXT NOT NULL, `audio_listening_time_spent` INTEGER, `audio_listening_session_id` TEXT)");
        // Autoincrement key with all seven columns NOT NULL. Position is stored as a page number
        // next to a percent value and a source.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comics_progress` (`comics_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_progress_comic_uuid` TEXT NOT NULL, `comics_progress_document_uuid` TEXT NOT NULL, `comics_progress_page_number` INTEGER NOT NULL, `comics_progress_viewed_at` INTEGER NOT NULL, `comics_progress_percent` INTEGER NOT NULL, `comics_progress_source` TEXT NOT NULL)");
        // Unique on the comic uuid rather than the document uuid, unlike the books and audio
        // progress tables. So there is one progress row per comic regardless of which document it
        // came from.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comics_progress_comics_progress_comic_uuid` ON `comics_progress` (`comics_progress_comic_uuid`)");
        // Autoincrement key with all nine columns NOT NULL, including time_spent and session_id.
        // Those two are nullable in books_reading, serial_reading and audio_listening, so an
        // insert here that omits either one fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comics_viewing` (`comics_viewing_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_viewing_comicbook_uuid` TEXT NOT NULL, `comics_viewing_document_uuid` TEXT NOT NULL, `comics_viewing_page_number` INTEGER NOT NULL, `comics_viewing_viewed_at` INTEGER NOT NULL, `comics_viewing_time_zone` TEXT NOT NULL, `comics_viewing_consumption_type` TEXT NOT NULL, `comics_viewing_time_spent` INTEGER NOT NULL, `comics_viewing_session_id` TEXT NOT NULL)");
        // Keyed by viewing_uuid. comicbook_uuid, import_urn, local_status and time_zone are
        // required. viewing_comic_card_uuid is nullable, whereas its counterpart in Listening is
        // NOT NULL. time_zone has the same DEFAULT rule as Listening and Readings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Viewing` (`viewing_uuid` TEXT NOT NULL, `viewing_viewed_at` INTEGER, `viewing_position` INTEGER, `viewing_comicbook_uuid` TEXT NOT NULL, `viewing_comic_card_uuid` TEXT, `viewing_import_urn` TEXT NOT NULL, `viewing_local_status` TEXT NOT NULL, `viewing_device_id` TEXT, `viewing_time_zone` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`viewing_uuid`))");
        // Three NOT NULL TEXT columns keyed by watch_status_uuid. Nothing makes the resource name
        // and uuid pair unique, so two rows may point at the same resource.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WatchStatuses` (`watch_status_uuid` TEXT NOT NULL, `watch_status_resource_name` TEXT NOT NULL, `watch_status_resource_uuid` TEXT NOT NULL, PRIMARY KEY(`watch_status_uuid`))");
        // Keyed by the book uuid, so there is one settings row per book and a second insert for
        // the same book conflicts on the primary key. speed is a required REAL and voice_id is
        // optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `synthesis_settings` (`synthesis_settings_book_uuid` TEXT NOT NULL, `synthesis_settings_speed` REAL NOT NULL, `synthesis_settings_voice_id` TEXT, PRIMARY KEY(`synthesis_settings_book_uuid`))");
        // Room's own bookkeeping table. It is not an entity, so it appears in none of the drop,
        // clear, validate or tracker lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash. It must equal the first hash passed to RoomOpenHelper below,
        // because on every open the helper compares the stored value with it and refuses a
        // mismatch. INSERT OR REPLACE on the fixed id 42 keeps a single row even when creation
        // runs again after a destructive drop.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0312d72f9d927e6c71fffd5c8477f486')");
      }

      // Called by RoomOpenHelper when it takes the destructive path, just before createAllTables.
      // It drops the same 24 tables, and SQLite removes their indexes along with them. Order does
      // not matter because no table declares a foreign key. room_master_table is kept, and
      // createAllTables overwrites its row afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Audiobooks`");
        db.execSQL("DROP TABLE IF EXISTS `AudioCards`");
        db.execSQL("DROP TABLE IF EXISTS `Books`");
        db.execSQL("DROP TABLE IF EXISTS `Bookshelf`");
        db.execSQL("DROP TABLE IF EXISTS `Comicbooks`");
        db.execSQL("DROP TABLE IF EXISTS `ComicCards`");
        db.execSQL("DROP TABLE IF EXISTS `Impressions`");
        db.execSQL("DROP TABLE IF EXISTS `LibraryCards`");
        db.execSQL("DROP TABLE IF EXISTS `Listening`");
        db.execSQL("DROP TABLE IF EXISTS `Quotes`");
        db.execSQL("DROP TABLE IF EXISTS `UserBookmarks`");
        db.execSQL("DROP TABLE IF EXISTS `Readings`");
        db.execSQL("DROP TABLE IF EXISTS `Readings2`");
        db.execSQL("DROP TABLE IF EXISTS `books_progress`");
        db.execSQL("DROP TABLE IF EXISTS `books_reading`");
        db.execSQL("DROP TABLE IF EXISTS `serial_progress`");
        db.execSQL("DROP TABLE IF EXISTS `serial_reading`");
        db.execSQL("DROP TABLE IF EXISTS `audio_progress`");
        db.execSQL("DROP TABLE IF EXISTS `audio_listening`");
        db.execSQL("DROP TABLE IF EXISTS `comics_progress`");
        db.execSQL("DROP TABLE IF EXISTS `comics_viewing`");
        db.execSQL("DROP TABLE IF EXISTS `Viewing`");
        db.execSQL("DROP TABLE IF EXISTS `WatchStatuses`");
        db.execSQL("DROP TABLE IF EXISTS `synthesis_settings`");
        // Registered callbacks are told about the destructive migration only after every table is
        // gone, so a callback sees the emptied file. The list may be null, in which case the loop
        // is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = LanvivanRoomDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper runs this after createAllTables and after storing the identity. Callbacks
      // therefore see the complete schema, and a callback that seeds rows can insert into any of
      // the 24 tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = LanvivanRoomDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every successful open, after the identity check.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection in the base class before anything else, so base-class methods that
        // need it, such as inTransaction, work from here on.
        LanvivanRoomDatabase_Impl.this.mDatabase = db;
        // Sets up the invalidation tracker's per-connection state before the callbacks run. Writes
        // made inside a callback's onOpen are then already tracked and reach observers. Swapping
        // these two steps would let those writes go unnoticed.
        LanvivanRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = LanvivanRoomDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Intentionally empty. RoomOpenHelper has already validated the migrated schema by the time
      // it calls this.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs before the migration steps. It drops the sync triggers Room creates for full-text
      // tables so that migrations can rebuild tables freely. This schema declares no such tables
      // (the shadow-table map in createInvalidationTracker is empty), so there are normally none
      // to drop.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected TableInfo for each table in turn and compares it with what
      // TableInfo.read finds in the live file. On the first mismatch it returns an invalid result
      // naming the entity class, with both descriptions. RoomOpenHelper turns that result into an
      // exception, so the database does not open with a drifted schema. Later tables are not
      // checked once one fails. Tables present in the file but absent from this method are never
      // inspected.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity hint of 31 equals the number of Audiobooks columns. It only sizes the map.
        // Equality is decided by the map's keys and values, not by insertion order or capacity.
        final HashMap<String, TableInfo.Column> _columnsAudiobooks = new HashMap<String, TableInfo.Column>(31);
        // The fourth argument is the column's position in the primary key: 1 for the single key
        // column and 0 for all others. A composite key would number its columns 1, 2 and so on.
        // The third argument must match NOT NULL in the CREATE statement.
        _columnsAudiobooks.put("audiobook_uuid", new TableInfo.Column("audiobook_uuid", "TEXT", true, 1, null, 1));
        _columnsAudiobooks.put("audiobook_init_uuid", new TableInfo.Column("audiobook_init_uuid", "TEXT", false, 0, null, 1));
        _columnsAudiobooks.put("audiobook_title", new TableInfo.Column("audiobook_title", "TEXT", true, 0, null, 1));
        _columnsAudiobooks.put("audiobook_owner_catalog_title", new TableInfo.Column("audiobook_owner_catalog_title", "TEXT", false, 0, null, 1));
        _columnsAudiobooks.put("audiobook_publishers", new TableInfo.Column("audiobook_publishers", "TEXT", false, 0, null, 1));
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
        // Empty because no table in this schema declares a foreign key. An existing file that did
        // have one on Audiobooks would differ here and fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudiobooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudiobooks = new HashSet<TableInfo.Index>(1);
        // Describes the index created by the Audiobooks CREATE INDEX statement: its name,
        // non-unique, one column, ascending. Every field must match that statement.
        _indicesAudiobooks.add(new TableInfo.Index("index_Audiobooks_audiobook_init_uuid", false, Arrays.asList("audiobook_init_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAudiobooks = new TableInfo("Audiobooks", _columnsAudiobooks, _foreignKeysAudiobooks, _indicesAudiobooks);
        final TableInfo _existingAudiobooks = TableInfo.read(db, "Audiobooks");
        // Returns straight away, so a file with several broken tables reports only the first one
        // in the order of this method. Audiobooks is checked first.
        if (!_infoAudiobooks.equals(_existingAudiobooks)) {
          return new RoomOpenHelper.ValidationResult(false, "Audiobooks(com.lanvivan.core.data.local.entity.table.AudiobookEntity).\n"
                  + " Expected:\n" + _infoAudiobooks + "\n"
                  + " Found:\n" + _existingAudiobooks);
        }
        // 13 columns. speed is expected as REAL and preview_finished_at as NOT NULL, as in the
        // CREATE statement. The index set is empty. Validation counts only indexes made with
        // CREATE INDEX, so one added by hand to this table would cause a mismatch.
        final HashMap<String, TableInfo.Column> _columnsAudioCards = new HashMap<String, TableInfo.Column>(13);
        _columnsAudioCards.put("audio_card_uuid", new TableInfo.Column("audio_card_uuid", "TEXT", true, 1, null, 1));
        _columnsAudioCards.put("audio_card_progress", new TableInfo.Column("audio_card_progress", "INTEGER", false, 0, null, 1));
        _columnsAudioCards.put("audio_card_speed", new TableInfo.Column("audio_card_speed", "REAL", true, 0, null, 1));
        _columnsAudioCards.put("audio_card_state", new TableInfo.Column("audio_card_state", "TEXT", true, 0, null, 1));
        _columnsAudioCards.put("audio_card_local_status", new TableInfo.Column("audio_card_local_status", "TEXT", true, 0, null, 1));
        _columnsAudioCards.put("audio_card_is_hidden", new TableInfo.Column("audio_card_is_hidden", "INTEGER", false, 0, null, 1));
        _columnsAudioCards.put("audio_card_is_in_child_library", new TableInfo.Column("audio_card_is_in_child_library", "INTEGER", false, 0, null, 1));
        _columnsAudioCards.put("audio_card_changes_count", new TableInfo.Column("audio_card_changes_count", "INTEGER", false, 0, null, 1));
        _columnsAudioCards.put("audio_card_started_at", new TableInfo.Column("audio_card_started_at", "INTEGER", false, 0, null, 1));
        _columnsAudioCards.put("audio_card_accessed_at", new TableInfo.Column("audio_card_accessed_at", "INTEGER", false, 0, null, 1));
        _columnsAudioCards.put("audio_card_finished_at", new TableInfo.Column("audio_card_finished_at", "INTEGER", false, 0, null, 1));
        _columnsAudioCards.put("audio_card_preview_finished_at", new TableInfo.Column("audio_card_preview_finished_at", "INTEGER", true, 0, null, 1));
        _columnsAudioCards.put("audio_card_preview_finished_in_cycle", new TableInfo.Column("audio_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioCards = new TableInfo("AudioCards", _columnsAudioCards, _foreignKeysAudioCards, _indicesAudioCards);
        final TableInfo _existingAudioCards = TableInfo.read(db, "AudioCards");
        if (!_infoAudioCards.equals(_existingAudioCards)) {
          return new RoomOpenHelper.ValidationResult(false, "AudioCards(com.lanvivan.core.data.local.entity.table.AudioCardEntity).\n"
                  + " Expected:\n" + _infoAudioCards + "\n"
                  + " Found:\n" + _existingAudioCards);
        }
        // 40 entries, one per Books column. The four `true` flags match the four NOT NULL columns
        // (uuid, title, cover, labels). Adding a column to the CREATE statement without adding it
        // here, or the reverse, fails validation for every installed file.
        final HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<String, TableInfo.Column>(40);
        _columnsBooks.put("book_uuid", new TableInfo.Column("book_uuid", "TEXT", true, 1, null, 1));
        _columnsBooks.put("book_init_uuid", new TableInfo.Column("book_init_uuid", "TEXT", false, 0, null, 1));
        _columnsBooks.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, 1));
        _columnsBooks.put("book_owner_catalog_title", new TableInfo.Column("book_owner_catalog_title", "TEXT", false, 0, null, 1));
        _columnsBooks.put("book_publishers", new TableInfo.Column("book_publishers", "TEXT", false, 0, null, 1));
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooks = new HashSet<TableInfo.Index>(1);
        _indicesBooks.add(new TableInfo.Index("index_Books_book_init_uuid", false, Arrays.asList("book_init_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoBooks = new TableInfo("Books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        final TableInfo _existingBooks = TableInfo.read(db, "Books");
        if (!_infoBooks.equals(_existingBooks)) {
          return new RoomOpenHelper.ValidationResult(false, "Books(com.lanvivan.core.data.local.entity.table.BookEntity).\n"
                  + " Expected:\n" + _infoBooks + "\n"
                  + " Found:\n" + _existingBooks);
        }
        // Bookshelf expectations: 17 columns, five of them NOT NULL, and no indexes. The failure
        // message carries the BookshelfEntity class name, which helps trace a mismatch back to the
        // entity definition.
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
        _columnsBookshelf.put("bookshelf_age_restriction", new TableInfo.Column("bookshelf_age_restriction", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookshelf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookshelf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookshelf = new TableInfo("Bookshelf", _columnsBookshelf, _foreignKeysBookshelf, _indicesBookshelf);
        final TableInfo _existingBookshelf = TableInfo.read(db, "Bookshelf");
        if (!_infoBookshelf.equals(_existingBookshelf)) {
          return new RoomOpenHelper.ValidationResult(false, "Bookshelf(com.lanvivan.core.data.local.entity.table.BookshelfEntity).\n"
                  + " Expected:\n" + _infoBookshelf + "\n"
                  + " Found:\n" + _existingBookshelf);
        }
        // 28 columns with one non-unique index on comicbook_init_uuid. The index entry below must
        // keep the exact name used in the CREATE INDEX statement.
        final HashMap<String, TableInfo.Column> _columnsComicbooks = new HashMap<String, TableInfo.Column>(28);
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysComicbooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComicbooks = new HashSet<TableInfo.Index>(1);
        _indicesComicbooks.add(new TableInfo.Index("index_Comicbooks_comicbook_init_uuid", false, Arrays.asList("comicbook_init_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoComicbooks = new TableInfo("Comicbooks", _columnsComicbooks, _foreignKeysComicbooks, _indicesComicbooks);
        final TableInfo _existingComicbooks = TableInfo.read(db, "Comicbooks");
        if (!_infoComicbooks.equals(_existingComicbooks)) {
          return new RoomOpenHelper.ValidationResult(false, "Comicbooks(com.lanvivan.core.data.local.entity.table.ComicbookEntity).\n"
                  + " Expected:\n" + _infoComicbooks + "\n"
                  + " Found:\n" + _existingComicbooks);
        }
        // 12 columns and no indexes. Four columns carry NOT NULL: uuid, state, local_status and
        // preview_finished_at.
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysComicCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComicCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComicCards = new TableInfo("ComicCards", _columnsComicCards, _foreignKeysComicCards, _indicesComicCards);
        final TableInfo _existingComicCards = TableInfo.read(db, "ComicCards");
        if (!_infoComicCards.equals(_existingComicCards)) {
          return new RoomOpenHelper.ValidationResult(false, "ComicCards(com.lanvivan.core.data.local.entity.table.ComicCardEntity).\n"
                  + " Expected:\n" + _infoComicCards + "\n"
                  + " Found:\n" + _existingComicCards);
        }
        // 14 columns. resource_type and resource_uuid are both expected NOT NULL. The index set is
        // empty.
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
        _columnsImpressions.put("impression_resource_type", new TableInfo.Column("impression_resource_type", "TEXT", true, 0, null, 1));
        _columnsImpressions.put("impression_resource_uuid", new TableInfo.Column("impression_resource_uuid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImpressions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImpressions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImpressions = new TableInfo("Impressions", _columnsImpressions, _foreignKeysImpressions, _indicesImpressions);
        final TableInfo _existingImpressions = TableInfo.read(db, "Impressions");
        if (!_infoImpressions.equals(_existingImpressions)) {
          return new RoomOpenHelper.ValidationResult(false, "Impressions(com.lanvivan.core.data.local.entity.table.ImpressionEntity).\n"
                  + " Expected:\n" + _infoImpressions + "\n"
                  + " Found:\n" + _existingImpressions);
        }
        // 21 columns. Six are expected NOT NULL, matching the CREATE statement: uuid, state,
        // local_status, chapter, fragment and preview_finished_at.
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
        _columnsLibraryCards.put("library_card_chapter", new TableInfo.Column("library_card_chapter", "TEXT", true, 0, null, 1));
        _columnsLibraryCards.put("library_card_fragment", new TableInfo.Column("library_card_fragment", "TEXT", true, 0, null, 1));
        _columnsLibraryCards.put("library_card_cfi", new TableInfo.Column("library_card_cfi", "TEXT", false, 0, null, 1));
        _columnsLibraryCards.put("library_card_current_episode_uuid", new TableInfo.Column("library_card_current_episode_uuid", "TEXT", false, 0, null, 1));
        _columnsLibraryCards.put("library_card_current_episode_position", new TableInfo.Column("library_card_current_episode_position", "INTEGER", false, 0, null, 1));
        _columnsLibraryCards.put("library_card_has_new_episodes", new TableInfo.Column("library_card_has_new_episodes", "INTEGER", false, 0, null, 1));
        _columnsLibraryCards.put("library_card_preview_finished_at", new TableInfo.Column("library_card_preview_finished_at", "INTEGER", true, 0, null, 1));
        _columnsLibraryCards.put("library_card_preview_finished_in_cycle", new TableInfo.Column("library_card_preview_finished_in_cycle", "TEXT", false, 0, null, 1));
        _columnsLibraryCards.put("library_card_is_uploaded", new TableInfo.Column("library_card_is_uploaded", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryCards = new TableInfo("LibraryCards", _columnsLibraryCards, _foreignKeysLibraryCards, _indicesLibraryCards);
        final TableInfo _existingLibraryCards = TableInfo.read(db, "LibraryCards");
        if (!_infoLibraryCards.equals(_existingLibraryCards)) {
          return new RoomOpenHelper.ValidationResult(false, "LibraryCards(com.lanvivan.core.data.local.entity.table.LibraryCardEntity).\n"
                  + " Expected:\n" + _infoLibraryCards + "\n"
                  + " Found:\n" + _existingLibraryCards);
        }
        // 12 columns. time_zone is the first expectation so far that carries a default value.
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
        // The fifth argument is the default as SQLite reports it, including the surrounding
        // quotes. It must match the DEFAULT clause text in the CREATE statement, or validation
        // fails even though the column is otherwise identical.
        _columnsListening.put("listening_time_zone", new TableInfo.Column("listening_time_zone", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListening = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListening = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListening = new TableInfo("Listening", _columnsListening, _foreignKeysListening, _indicesListening);
        final TableInfo _existingListening = TableInfo.read(db, "Listening");
        if (!_infoListening.equals(_existingListening)) {
          return new RoomOpenHelper.ValidationResult(false, "Listening(com.lanvivan.core.data.local.entity.table.ListeningEntity).\n"
                  + " Expected:\n" + _infoListening + "\n"
                  + " Found:\n" + _existingListening);
        }
        // 17 columns. Five are expected NOT NULL: uuid, content, local_status, cfi and book_uuid.
        // There is no index, matching the CREATE statement.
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuotes = new TableInfo("Quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
        final TableInfo _existingQuotes = TableInfo.read(db, "Quotes");
        if (!_infoQuotes.equals(_existingQuotes)) {
          return new RoomOpenHelper.ValidationResult(false, "Quotes(com.lanvivan.core.data.local.entity.table.QuoteEntity).\n"
                  + " Expected:\n" + _infoQuotes + "\n"
                  + " Found:\n" + _existingQuotes);
        }
        // 10 columns. Six are expected NOT NULL, including is_removed.
        final HashMap<String, TableInfo.Column> _columnsUserBookmarks = new HashMap<String, TableInfo.Column>(10);
        _columnsUserBookmarks.put("bookmark_uuid", new TableInfo.Column("bookmark_uuid", "TEXT", true, 1, null, 1));
        _columnsUserBookmarks.put("bookmark_content", new TableInfo.Column("bookmark_content", "TEXT", true, 0, null, 1));
        _columnsUserBookmarks.put("bookmark_cfi", new TableInfo.Column("bookmark_cfi", "TEXT", true, 0, null, 1));
        _columnsUserBookmarks.put("bookmark_created_at", new TableInfo.Column("bookmark_created_at", "INTEGER", false, 0, null, 1));
        // The only is_removed column in this schema flagged NOT NULL. It must stay true here for
        // as long as the CREATE statement declares the constraint.
        _columnsUserBookmarks.put("bookmark_is_removed", new TableInfo.Column("bookmark_is_removed", "INTEGER", true, 0, null, 1));
        _columnsUserBookmarks.put("bookmark_book_uuid", new TableInfo.Column("bookmark_book_uuid", "TEXT", true, 0, null, 1));
        _columnsUserBookmarks.put("bookmark_book_init_uuid", new TableInfo.Column("bookmark_book_init_uuid", "TEXT", false, 0, null, 1));
        _columnsUserBookmarks.put("bookmark_progress", new TableInfo.Column("bookmark_progress", "INTEGER", false, 0, null, 1));
        _columnsUserBookmarks.put("bookmark_changes_count", new TableInfo.Column("bookmark_changes_count", "INTEGER", false, 0, null, 1));
        _columnsUserBookmarks.put("bookmark_local_status", new TableInfo.Column("bookmark_local_status", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBookmarks = new TableInfo("UserBookmarks", _columnsUserBookmarks, _foreignKeysUserBookmarks, _indicesUserBookmarks);
        final TableInfo _existingUserBookmarks = TableInfo.read(db, "UserBookmarks");
        if (!_infoUserBookmarks.equals(_existingUserBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "UserBookmarks(com.lanvivan.core.data.local.entity.table.UserBookmarkEntity).\n"
                  + " Expected:\n" + _infoUserBookmarks + "\n"
                  + " Found:\n" + _existingUserBookmarks);
        }
        // 10 columns. The two progress columns are expected as REAL. time_zone carries the quoted
        // empty default, as in Listening.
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
        // The same default rule as Listening applies: the quoted text must match the DEFAULT
        // clause in the Readings CREATE statement.
        _columnsReadings.put("reading_time_zone", new TableInfo.Column("reading_time_zone", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadings = new TableInfo("Readings", _columnsReadings, _foreignKeysReadings, _indicesReadings);
        final TableInfo _existingReadings = TableInfo.read(db, "Readings");
        if (!_infoReadings.equals(_existingReadings)) {
          return new RoomOpenHelper.ValidationResult(false, "Readings(com.lanvivan.core.data.local.entity.table.ReadingEntity).\n"
                  + " Expected:\n" + _infoReadings + "\n"
                  + " Found:\n" + _existingReadings);
        }
        // 10 columns. Eight are expected NOT NULL, and time_zone has no default, unlike the
        // Readings expectation.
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
        _columnsReadings2.put("reading2_time_zone", new TableInfo.Column("reading2_time_zone", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadings2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadings2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadings2 = new TableInfo("Readings2", _columnsReadings2, _foreignKeysReadings2, _indicesReadings2);
        final TableInfo _existingReadings2 = TableInfo.read(db, "Readings2");
        if (!_infoReadings2.equals(_existingReadings2)) {
          return new RoomOpenHelper.ValidationResult(false, "Readings2(com.lanvivan.core.data.local.entity.table.Reading2Entity).\n"
                  + " Expected:\n" + _infoReadings2 + "\n"
                  + " Found:\n" + _existingReadings2);
        }
        // Eight columns, all expected NOT NULL. There are two indexes, one unique and one not.
        final HashMap<String, TableInfo.Column> _columnsBooksProgress = new HashMap<String, TableInfo.Column>(8);
        // The autoincrement id is described only as an INTEGER primary key at position 1.
        // TableInfo has no field for AUTOINCREMENT, so that keyword's presence or absence is never
        // checked.
        _columnsBooksProgress.put("books_progress_id", new TableInfo.Column("books_progress_id", "INTEGER", true, 1, null, 1));
        _columnsBooksProgress.put("books_progress_book_uuid", new TableInfo.Column("books_progress_book_uuid", "TEXT", true, 0, null, 1));
        _columnsBooksProgress.put("books_progress_document_uuid", new TableInfo.Column("books_progress_document_uuid", "TEXT", true, 0, null, 1));
        _columnsBooksProgress.put("books_progress_cfi_start", new TableInfo.Column("books_progress_cfi_start", "TEXT", true, 0, null, 1));
        _columnsBooksProgress.put("books_progress_cfi_end", new TableInfo.Column("books_progress_cfi_end", "TEXT", true, 0, null, 1));
        _columnsBooksProgress.put("books_progress_percent", new TableInfo.Column("books_progress_percent", "INTEGER", true, 0, null, 1));
        _columnsBooksProgress.put("books_progress_timestamp", new TableInfo.Column("books_progress_timestamp", "INTEGER", true, 0, null, 1));
        _columnsBooksProgress.put("books_progress_source", new TableInfo.Column("books_progress_source", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooksProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooksProgress = new HashSet<TableInfo.Index>(2);
        _indicesBooksProgress.add(new TableInfo.Index("index_books_progress_books_progress_book_uuid", false, Arrays.asList("books_progress_book_uuid"), Arrays.asList("ASC")));
        // The second argument is the unique flag. It must stay true for the document-uuid index,
        // because a file whose index had lost uniqueness would otherwise pass while allowing
        // duplicate progress rows.
        _indicesBooksProgress.add(new TableInfo.Index("index_books_progress_books_progress_document_uuid", true, Arrays.asList("books_progress_document_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoBooksProgress = new TableInfo("books_progress", _columnsBooksProgress, _foreignKeysBooksProgress, _indicesBooksProgress);
        final TableInfo _existingBooksProgress = TableInfo.read(db, "books_progress");
        if (!_infoBooksProgress.equals(_existingBooksProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "books_progress(com.lanvivan.core.data.local.sync.BookProgressEntity).\n"
                  + " Expected:\n" + _infoBooksProgress + "\n"
                  + " Found:\n" + _existingBooksProgress);
        }
        // 11 columns. device_id, time_spent and session_id are expected nullable. No index is
        // expected.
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooksReading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooksReading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBooksReading = new TableInfo("books_reading", _columnsBooksReading, _foreignKeysBooksReading, _indicesBooksReading);
        final TableInfo _existingBooksReading = TableInfo.read(db, "books_reading");
        if (!_infoBooksReading.equals(_existingBooksReading)) {
          return new RoomOpenHelper.ValidationResult(false, "books_reading(com.lanvivan.core.data.local.sync.BookReadingEntity).\n"
                  + " Expected:\n" + _infoBooksReading + "\n"
                  + " Found:\n" + _existingBooksReading);
        }
        // Ten columns, all expected NOT NULL, plus one unique index on the serial uuid.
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerialProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerialProgress = new HashSet<TableInfo.Index>(1);
        // Unique, single-column and ascending, matching the CREATE UNIQUE INDEX on
        // serial_progress_serial_uuid.
        _indicesSerialProgress.add(new TableInfo.Index("index_serial_progress_serial_progress_serial_uuid", true, Arrays.asList("serial_progress_serial_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoSerialProgress = new TableInfo("serial_progress", _columnsSerialProgress, _foreignKeysSerialProgress, _indicesSerialProgress);
        final TableInfo _existingSerialProgress = TableInfo.read(db, "serial_progress");
        if (!_infoSerialProgress.equals(_existingSerialProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "serial_progress(com.lanvivan.core.data.local.sync.serial.SerialProgressEntity).\n"
                  + " Expected:\n" + _infoSerialProgress + "\n"
                  + " Found:\n" + _existingSerialProgress);
        }
        // 11 columns, with no device_id column, which the books_reading expectation does have.
        // time_spent and session_id are the nullable ones.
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerialReading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerialReading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerialReading = new TableInfo("serial_reading", _columnsSerialReading, _foreignKeysSerialReading, _indicesSerialReading);
        final TableInfo _existingSerialReading = TableInfo.read(db, "serial_reading");
        if (!_infoSerialReading.equals(_existingSerialReading)) {
          return new RoomOpenHelper.ValidationResult(false, "serial_reading(com.lanvivan.core.data.local.sync.serial.SerialReadingEntity).\n"
                  + " Expected:\n" + _infoSerialReading + "\n"
                  + " Found:\n" + _existingSerialReading);
        }
        // Eight columns, all expected NOT NULL, plus the two audio_progress indexes.
        final HashMap<String, TableInfo.Column> _columnsAudioProgress = new HashMap<String, TableInfo.Column>(8);
        _columnsAudioProgress.put("audio_progress_id", new TableInfo.Column("audio_progress_id", "INTEGER", true, 1, null, 1));
        _columnsAudioProgress.put("audio_progress_audiobook_uuid", new TableInfo.Column("audio_progress_audiobook_uuid", "TEXT", true, 0, null, 1));
        _columnsAudioProgress.put("audio_progress_document_uuid", new TableInfo.Column("audio_progress_document_uuid", "TEXT", true, 0, null, 1));
        _columnsAudioProgress.put("audio_progress_track_number", new TableInfo.Column("audio_progress_track_number", "INTEGER", true, 0, null, 1));
        _columnsAudioProgress.put("audio_progress_track_seconds", new TableInfo.Column("audio_progress_track_seconds", "INTEGER", true, 0, null, 1));
        _columnsAudioProgress.put("audio_progress_listened_at", new TableInfo.Column("audio_progress_listened_at", "INTEGER", true, 0, null, 1));
        _columnsAudioProgress.put("audio_progress_percent", new TableInfo.Column("audio_progress_percent", "INTEGER", true, 0, null, 1));
        _columnsAudioProgress.put("audio_progress_source", new TableInfo.Column("audio_progress_source", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioProgress = new HashSet<TableInfo.Index>(2);
        _indicesAudioProgress.add(new TableInfo.Index("index_audio_progress_audio_progress_audiobook_uuid", false, Arrays.asList("audio_progress_audiobook_uuid"), Arrays.asList("ASC")));
        // Unique on the document uuid, mirroring the books_progress document index. The
        // audiobook-uuid index above it is non-unique.
        _indicesAudioProgress.add(new TableInfo.Index("index_audio_progress_audio_progress_document_uuid", true, Arrays.asList("audio_progress_document_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAudioProgress = new TableInfo("audio_progress", _columnsAudioProgress, _foreignKeysAudioProgress, _indicesAudioProgress);
        final TableInfo _existingAudioProgress = TableInfo.read(db, "audio_progress");
        if (!_infoAudioProgress.equals(_existingAudioProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_progress(com.lanvivan.core.data.local.sync.audio.AudioProgressEntity).\n"
                  + " Expected:\n" + _infoAudioProgress + "\n"
                  + " Found:\n" + _existingAudioProgress);
        }
        // 12 columns. speed_multiplier is expected as a NOT NULL REAL, while time_spent and
        // session_id are nullable.
        final HashMap<String, TableInfo.Column> _columnsAudioListening = new HashMap<String, TableInfo.Column>(12);
        _columnsAudioListening.put("audio_listening_id", new TableInfo.Column("audio_listening_id", "INTEGER", true, 1, null, 1));
        _columnsAudioListening.put("audio_listening_audiobook_uuid", new TableInfo.Column("audio_listening_audiobook_uuid", "TEXT", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_document_uuid", new TableInfo.Column("audio_listening_document_uuid", "TEXT", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_from_seconds", new TableInfo.Column("audio_listening_from_seconds", "INTEGER", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_to_seconds", new TableInfo.Column("audio_listening_to_seconds", "INTEGER", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_speed_multiplier", new TableInfo.Column("audio_listening_speed_multiplier", "REAL", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_listened_at", new TableInfo.Column("audio_listening_listened_at", "INTEGER", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_track_number", new TableInfo.Column("audio_listening_track_number", "INTEGER", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_consumption_type", new TableInfo.Column("audio_listening_consumption_type", "TEXT", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_time_zone", new TableInfo.Column("audio_listening_time_zone", "TEXT", true, 0, null, 1));
        _columnsAudioListening.put("audio_listening_time_spent", new TableInfo.Column("audio_listening_time_spent", "INTEGER", false, 0, null, 1));
        _columnsAudioListening.put("audio_listening_session_id", new TableInfo.Column("audio_listening_session_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioListening = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioListening = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioListening = new TableInfo("audio_listening", _columnsAudioListening, _foreignKeysAudioListening, _indicesAudioListening);
        final TableInfo _existingAudioListening = TableInfo.read(db, "audio_listening");
        if (!_infoAudioListening.equals(_existingAudioListening)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_listening(com.lanvivan.core.data.local.sync.audio.AudioListeningEntity).\n"
                  + " Expected:\n" + _infoAudioListening + "\n"
                  + " Found:\n" + _existingAudioListening);
        }
        // Seven columns, all expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsComicsProgress = new HashMap<String, TableInfo.Column>(7);
        _columnsComicsProgress.put("comics_progress_id", new TableInfo.Column("comics_progress_id", "INTEGER", true, 1, null, 1));
        _columnsComicsProgress.put("comics_progress_comic_uuid", new TableInfo.Column("comics_progress_comic_uuid", "TEXT", true, 0, null, 1));
        _columnsComicsProgress.put("comics_progress_document_uuid", new TableInfo.Column("comics_progress_document_uuid", "TEXT", true, 0, null, 1));
        _columnsComicsProgress.put("comics_progress_page_number", new TableInfo.Column("comics_progress_page_number", "INTEGER", true, 0, null, 1));
        _columnsComicsProgress.put("comics_progress_viewed_at", new TableInfo.Column("comics_progress_viewed_at", "INTEGER", true, 0, null, 1));
        _columnsComicsProgress.put("comics_progress_percent", new TableInfo.Column("comics_progress_percent", "INTEGER", true, 0, null, 1));
        _columnsComicsProgress.put("comics_progress_source", new TableInfo.Column("comics_progress_source", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComicsProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComicsProgress = new HashSet<TableInfo.Index>(1);
        // Unique on the comic uuid, matching the CREATE UNIQUE INDEX for comics_progress.
        _indicesComicsProgress.add(new TableInfo.Index("index_comics_progress_comics_progress_comic_uuid", true, Arrays.asList("comics_progress_comic_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoComicsProgress = new TableInfo("comics_progress", _columnsComicsProgress, _foreignKeysComicsProgress, _indicesComicsProgress);
        final TableInfo _existingComicsProgress = TableInfo.read(db, "comics_progress");
        if (!_infoComicsProgress.equals(_existingComicsProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "comics_progress(com.lanvivan.core.data.local.sync.comic.ComicProgressEntity).\n"
                  + " Expected:\n" + _infoComicsProgress + "\n"
                  + " Found:\n" + _existingComicsProgress);
        }
        // Nine columns, all expected NOT NULL, including time_spent and session_id.
        final HashMap<String, TableInfo.Column> _columnsComicsViewing = new HashMap<String, TableInfo.Column>(9);
        _columnsComicsViewing.put("comics_viewing_id", new TableInfo.Column("comics_viewing_id", "INTEGER", true, 1, null, 1));
        _columnsComicsViewing.put("comics_viewing_comicbook_uuid", new TableInfo.Column("comics_viewing_comicbook_uuid", "TEXT", true, 0, null, 1));
        _columnsComicsViewing.put("comics_viewing_document_uuid", new TableInfo.Column("comics_viewing_document_uuid", "TEXT", true, 0, null, 1));
        _columnsComicsViewing.put("comics_viewing_page_number", new TableInfo.Column("comics_viewing_page_number", "INTEGER", true, 0, null, 1));
        _columnsComicsViewing.put("comics_viewing_viewed_at", new TableInfo.Column("comics_viewing_viewed_at", "INTEGER", true, 0, null, 1));
        _columnsComicsViewing.put("comics_viewing_time_zone", new TableInfo.Column("comics_viewing_time_zone", "TEXT", true, 0, null, 1));
        _columnsComicsViewing.put("comics_viewing_consumption_type", new TableInfo.Column("comics_viewing_consumption_type", "TEXT", true, 0, null, 1));
        _columnsComicsViewing.put("comics_viewing_time_spent", new TableInfo.Column("comics_viewing_time_spent", "INTEGER", true, 0, null, 1));
        _columnsComicsViewing.put("comics_viewing_session_id", new TableInfo.Column("comics_viewing_session_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComicsViewing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComicsViewing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComicsViewing = new TableInfo("comics_viewing", _columnsComicsViewing, _foreignKeysComicsViewing, _indicesComicsViewing);
        final TableInfo _existingComicsViewing = TableInfo.read(db, "comics_viewing");
        if (!_infoComicsViewing.equals(_existingComicsViewing)) {
          return new RoomOpenHelper.ValidationResult(false, "comics_viewing(com.lanvivan.core.data.local.sync.comic.ComicViewingEntity).\n"
                  + " Expected:\n" + _infoComicsViewing + "\n"
                  + " Found:\n" + _existingComicsViewing);
        }
        // Nine columns. comic_card_uuid is nullable, and time_zone carries the quoted empty
        // default.
        final HashMap<String, TableInfo.Column> _columnsViewing = new HashMap<String, TableInfo.Column>(9);
        _columnsViewing.put("viewing_uuid", new TableInfo.Column("viewing_uuid", "TEXT", true, 1, null, 1));
        _columnsViewing.put("viewing_viewed_at", new TableInfo.Column("viewing_viewed_at", "INTEGER", false, 0, null, 1));
        _columnsViewing.put("viewing_position", new TableInfo.Column("viewing_position", "INTEGER", false, 0, null, 1));
        _columnsViewing.put("viewing_comicbook_uuid", new TableInfo.Column("viewing_comicbook_uuid", "TEXT", true, 0, null, 1));
        _columnsViewing.put("viewing_comic_card_uuid", new TableInfo.Column("viewing_comic_card_uuid", "TEXT", false, 0, null, 1));
        _columnsViewing.put("viewing_import_urn", new TableInfo.Column("viewing_import_urn", "TEXT", true, 0, null, 1));
        _columnsViewing.put("viewing_local_status", new TableInfo.Column("viewing_local_status", "TEXT", true, 0, null, 1));
        _columnsViewing.put("viewing_device_id", new TableInfo.Column("viewing_device_id", "TEXT", false, 0, null, 1));
        _columnsViewing.put("viewing_time_zone", new TableInfo.Column("viewing_time_zone", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewing = new TableInfo("Viewing", _columnsViewing, _foreignKeysViewing, _indicesViewing);
        final TableInfo _existingViewing = TableInfo.read(db, "Viewing");
        if (!_infoViewing.equals(_existingViewing)) {
          return new RoomOpenHelper.ValidationResult(false, "Viewing(com.lanvivan.core.data.local.entity.table.ViewingEntity).\n"
                  + " Expected:\n" + _infoViewing + "\n"
                  + " Found:\n" + _existingViewing);
        }
        // Three NOT NULL text columns and no indexes.
        final HashMap<String, TableInfo.Column> _columnsWatchStatuses = new HashMap<String, TableInfo.Column>(3);
        _columnsWatchStatuses.put("watch_status_uuid", new TableInfo.Column("watch_status_uuid", "TEXT", true, 1, null, 1));
        _columnsWatchStatuses.put("watch_status_resource_name", new TableInfo.Column("watch_status_resource_name", "TEXT", true, 0, null, 1));
        _columnsWatchStatuses.put("watch_status_resource_uuid", new TableInfo.Column("watch_status_resource_uuid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchStatuses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchStatuses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchStatuses = new TableInfo("WatchStatuses", _columnsWatchStatuses, _foreignKeysWatchStatuses, _indicesWatchStatuses);
        final TableInfo _existingWatchStatuses = TableInfo.read(db, "WatchStatuses");
        if (!_infoWatchStatuses.equals(_existingWatchStatuses)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchStatuses(com.lanvivan.core.data.local.entity.table.WatchStatusEntity).\n"
                  + " Expected:\n" + _infoWatchStatuses + "\n"
                  + " Found:\n" + _existingWatchStatuses);
        }
        // Three columns keyed by the book uuid. voice_id is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsSynthesisSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsSynthesisSettings.put("synthesis_settings_book_uuid", new TableInfo.Column("synthesis_settings_book_uuid", "TEXT", true, 1, null, 1));
        _columnsSynthesisSettings.put("synthesis_settings_speed", new TableInfo.Column("synthesis_settings_speed", "REAL", true, 0, null, 1));
        _columnsSynthesisSettings.put("synthesis_settings_voice_id", new TableInfo.Column("synthesis_settings_voice_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynthesisSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSynthesisSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSynthesisSettings = new TableInfo("synthesis_settings", _columnsSynthesisSettings, _foreignKeysSynthesisSettings, _indicesSynthesisSettings);
        final TableInfo _existingSynthesisSettings = TableInfo.read(db, "synthesis_settings");
        if (!_infoSynthesisSettings.equals(_existingSynthesisSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "synthesis_settings(com.lanvivan.core.data.local.entity.table.SynthesisSettingsEntity).\n"
                  + " Expected:\n" + _infoSynthesisSettings + "\n"
                  + " Found:\n" + _existingSynthesisSettings);
        }
        // Reached only when all 24 tables matched. The null message is unused for a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0312d72f9d927e6c71fffd5c8477f486", "ce7a5feb86a97215546dc849448c5084");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells Room's change tracking which tables exist. After a write, queries observing any of these
   * 24 tables can be re-run. The shadow-table map is empty because there are no full-text tables,
   * and the view map is empty because there are no database views. A table left out of this list
   * cannot be observed even though it exists.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Audiobooks","AudioCards","Books","Bookshelf","Comicbooks","ComicCards","Impressions","LibraryCards","Listening","Quotes","UserBookmarks","Readings","Readings2","books_progress","books_reading","serial_progress","serial_reading","audio_progress","audio_listening","comics_progress","comics_viewing","Viewing","WatchStatuses","synthesis_settings");
  }

  /**
   * Empties every table while keeping the schema and the identity row. assertNotMainThread throws
   * if this is called on the main thread, unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction inside try means endTransaction in finally still runs when a
      // DELETE throws. The deletions then roll back and the database is left as it was.
      super.beginTransaction();
      // One DELETE per table, 24 in all. Order is free because no foreign keys link the tables.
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
      _db.execSQL("DELETE FROM `books_progress`");
      _db.execSQL("DELETE FROM `books_reading`");
      _db.execSQL("DELETE FROM `serial_progress`");
      _db.execSQL("DELETE FROM `serial_reading`");
      _db.execSQL("DELETE FROM `audio_progress`");
      _db.execSQL("DELETE FROM `audio_listening`");
      _db.execSQL("DELETE FROM `comics_progress`");
      _db.execSQL("DELETE FROM `comics_viewing`");
      _db.execSQL("DELETE FROM `Viewing`");
      _db.execSQL("DELETE FROM `WatchStatuses`");
      _db.execSQL("DELETE FROM `synthesis_settings`");
      // Skipped when any earlier DELETE throws. endTransaction then rolls back, so for example a
      // failure on the tenth table also restores the nine tables already emptied.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint the WAL and reclaim free pages once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If this call is nested in an outer transaction, endTransaction only closes the inner level
      // and the connection is still in a transaction. VACUUM cannot run inside a transaction, so
      // it is skipped there and the file keeps its free pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Empty, so the builder need not supply any AutoMigrationSpec objects. The map passed to
   * getAutoMigrations therefore goes unused.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares through
   * getRequiredConverters. The base class can then check these against the converter instances
   * given in the configuration. The key must be the interface class, since that is how the DAO is
   * requested. There are 31 entries, one per DAO getter.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // HashMap order is irrelevant. A DAO added to the class with a new getter also needs an entry
    // here, or its converters are not checked.
    _result.put(ComicbookDao.class, ComicbookDaoImpl.getRequiredConverters());
    _result.put(LibraryCardDao.class, LibraryCardDaoImpl.getRequiredConverters());
    _result.put(AudiobookDao.class, AudiobookDaoImpl.getRequiredConverters());
    _result.put(AudioCardDao.class, AudioCardDaoImpl.getRequiredConverters());
    _result.put(BookDao.class, BookDaoImpl.getRequiredConverters());
    _result.put(BookshelfDao.class, BookshelfDaoImpl.getRequiredConverters());
    _result.put(Reading2Dao.class, Reading2DaoImpl.getRequiredConverters());
    _result.put(ReadingHistoryDao.class, ReadingHistoryDaoImpl.getRequiredConverters());
    _result.put(UserBookmarkDao.class, UserBookmarkDaoImpl.getRequiredConverters());
    _result.put(ImpressionDao.class, ImpressionDaoImpl.getRequiredConverters());
    _result.put(ListeningDao.class, ListeningDaoImpl.getRequiredConverters());
    _result.put(LibrarySerialDao.class, LibrarySerialDaoImpl.getRequiredConverters());
    _result.put(LibraryBookDao.class, LibraryBookDaoImpl.getRequiredConverters());
    _result.put(LibraryAudiobookDao.class, LibraryAudiobookDaoImpl.getRequiredConverters());
    _result.put(LibraryComicbookDao.class, LibraryComicbookDaoImpl.getRequiredConverters());
    _result.put(ComicbookViewingDao.class, ComicbookViewingDaoImpl.getRequiredConverters());
    _result.put(ComicCardDao.class, ComicCardDaoImpl.getRequiredConverters());
    _result.put(SynthesisSettingsDao.class, SynthesisSettingsDaoImpl.getRequiredConverters());
    _result.put(QuoteDao.class, QuoteDaoImpl.getRequiredConverters());
    _result.put(CursorWrapper.class, CursorWrapperImpl.getRequiredConverters());
    _result.put(BookProgressDao.class, BookProgressDaoImpl.getRequiredConverters());
    _result.put(BookReadingDao.class, BookReadingDaoImpl.getRequiredConverters());
    _result.put(SerialProgressDao.class, SerialProgressDaoImpl.getRequiredConverters());
    _result.put(SerialReadingDao.class, SerialReadingDaoImpl.getRequiredConverters());
    _result.put(AudioProgressDao.class, AudioProgressDaoImpl.getRequiredConverters());
    _result.put(AudioListeningDao.class, AudioListeningDaoImpl.getRequiredConverters());
    _result.put(ComicProgressDao.class, ComicProgressDaoImpl.getRequiredConverters());
    _result.put(ComicViewingDao.class, ComicViewingDaoImpl.getRequiredConverters());
    _result.put(ViewingDao.class, ViewingDaoImpl.getRequiredConverters());
    _result.put(WatchStatusDao.class, WatchStatusDaoImpl.getRequiredConverters());
    _result.put(ReadingDao.class, ReadingDaoImpl.getRequiredConverters());
    return _result;
  }

  /**
   * Lazy, thread-safe creation using double-checked locking. A null check without the lock handles
   * the common case cheaply. The lock is taken only when the field may still be empty. The same
   * pattern repeats in all 31 getters, each with its own field.
   */
  @Override
  public SerialProgressDao serialProgressDao() {
    if (_serialProgressDao != null) {
      return _serialProgressDao;
    } else {
      // Every getter locks the same monitor, this database. First calls to different DAOs from
      // several threads therefore run one at a time, which costs little because each constructor
      // only receives the database.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the instance while
        // this one waited. Without this check, two instances could be created and callers could
        // end up holding different objects.
        if(_serialProgressDao == null) {
          _serialProgressDao = new SerialProgressDaoImpl(this);
        }
        return _serialProgressDao;
      }
    }
  }

  /**
   * Same pattern for ReadingDao. ReadingDaoImpl receives this database, so it shares the open
   * helper and the invalidation tracker with every other DAO.
   */
  @Override
  public ReadingDao readingDao() {
    if (_readingDao != null) {
      return _readingDao;
    } else {
      synchronized(this) {
        if(_readingDao == null) {
          _readingDao = new ReadingDaoImpl(this);
        }
        return _readingDao;
      }
    }
  }

  @Override
  public ViewingDao viewingDao() {
    if (_viewingDao != null) {
      return _viewingDao;
    } else {
      synchronized(this) {
        if(_viewingDao == null) {
          _viewingDao = new ViewingDaoImpl(this);
        }
        return _viewingDao;
      }
    }
  }

  @Override
  public WatchStatusDao watchStatusDao() {
    if (_watchStatusDao != null) {
      return _watchStatusDao;
    } else {
      synchronized(this) {
        if(_watchStatusDao == null) {
          _watchStatusDao = new WatchStatusDaoImpl(this);
        }
        return _watchStatusDao;
      }
    }
  }

  @Override
  public AudioCardDao audioCardDao() {
    if (_audioCardDao != null) {
      return _audioCardDao;
    } else {
      synchronized(this) {
        if(_audioCardDao == null) {
          _audioCardDao = new AudioCardDaoImpl(this);
        }
        return _audioCardDao;
      }
    }
  }

  @Override
  public AudioListeningDao audioListeningDao() {
    if (_audioListeningDao != null) {
      return _audioListeningDao;
    } else {
      synchronized(this) {
        if(_audioListeningDao == null) {
          _audioListeningDao = new AudioListeningDaoImpl(this);
        }
        return _audioListeningDao;
      }
    }
  }

  @Override
  public AudioProgressDao audioProgressDao() {
    if (_audioProgressDao != null) {
      return _audioProgressDao;
    } else {
      synchronized(this) {
        if(_audioProgressDao == null) {
          _audioProgressDao = new AudioProgressDaoImpl(this);
        }
        return _audioProgressDao;
      }
    }
  }

  @Override
  public AudiobookDao audiobookDao() {
    if (_audiobookDao != null) {
      return _audiobookDao;
    } else {
      synchronized(this) {
        if(_audiobookDao == null) {
          _audiobookDao = new AudiobookDaoImpl(this);
        }
        return _audiobookDao;
      }
    }
  }

  /**
   * Same lazy pattern. Converters for LibraryCardDaoImpl are registered under LibraryCardDao.class
   * in getRequiredTypeConverters.
   */
  @Override
  public LibraryCardDao libraryCardDao() {
    if (_libraryCardDao != null) {
      return _libraryCardDao;
    } else {
      synchronized(this) {
        if(_libraryCardDao == null) {
          _libraryCardDao = new LibraryCardDaoImpl(this);
        }
        return _libraryCardDao;
      }
    }
  }

  @Override
  public LibraryAudiobookDao libraryAudiobookDao() {
    if (_libraryAudiobookDao != null) {
      return _libraryAudiobookDao;
    } else {
      synchronized(this) {
        if(_libraryAudiobookDao == null) {
          _libraryAudiobookDao = new LibraryAudiobookDaoImpl(this);
        }
        return _libraryAudiobookDao;
      }
    }
  }

  @Override
  public BookDao bookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDaoImpl(this);
        }
        return _bookDao;
      }
    }
  }

  @Override
  public LibraryBookDao libraryBookDao() {
    if (_libraryBookDao != null) {
      return _libraryBookDao;
    } else {
      synchronized(this) {
        if(_libraryBookDao == null) {
          _libraryBookDao = new LibraryBookDaoImpl(this);
        }
        return _libraryBookDao;
      }
    }
  }

  /**
   * Same pattern for a DAO imported from the booksync package. The import lists its interface and
   * implementation side by side with the other sync DAOs.
   */
  @Override
  public BookReadingDao bookReadingDao() {
    if (_bookReadingDao != null) {
      return _bookReadingDao;
    } else {
      synchronized(this) {
        if(_bookReadingDao == null) {
          _bookReadingDao = new BookReadingDaoImpl(this);
        }
        return _bookReadingDao;
      }
    }
  }

  @Override
  public BookProgressDao bookProgressDao() {
    if (_bookProgressDao != null) {
      return _bookProgressDao;
    } else {
      synchronized(this) {
        if(_bookProgressDao == null) {
          _bookProgressDao = new BookProgressDaoImpl(this);
        }
        return _bookProgressDao;
      }
    }
  }

  @Override
  public BookshelfDao bookshelfDao() {
    if (_bookshelfDao != null) {
      return _bookshelfDao;
    } else {
      synchronized(this) {
        if(_bookshelfDao == null) {
          _bookshelfDao = new BookshelfDaoImpl(this);
        }
        return _bookshelfDao;
      }
    }
  }

  @Override
  public ComicCardDao comicCardDao() {
    if (_comicCardDao != null) {
      return _comicCardDao;
    } else {
      synchronized(this) {
        if(_comicCardDao == null) {
          _comicCardDao = new ComicCardDaoImpl(this);
        }
        return _comicCardDao;
      }
    }
  }

  @Override
  public ComicbookDao comicbookDao() {
    if (_comicbookDao != null) {
      return _comicbookDao;
    } else {
      synchronized(this) {
        if(_comicbookDao == null) {
          _comicbookDao = new ComicbookDaoImpl(this);
        }
        return _comicbookDao;
      }
    }
  }

  @Override
  public ImpressionDao impressionDao() {
    if (_impressionDao != null) {
      return _impressionDao;
    } else {
      synchronized(this) {
        if(_impressionDao == null) {
          _impressionDao = new ImpressionDaoImpl(this);
        }
        return _impressionDao;
      }
    }
  }

  /**
   * Same lazy pattern for the ComicProgressDao imported from the fenrevel package. Its only link
   * to other code here is its constructor argument and its converter entry.
   */
  @Override
  public ComicProgressDao comicProgressDao() {
    if (_comicProgressDao != null) {
      return _comicProgressDao;
    } else {
      synchronized(this) {
        if(_comicProgressDao == null) {
          _comicProgressDao = new ComicProgressDaoImpl(this);
        }
        return _comicProgressDao;
      }
    }
  }

  @Override
  public ComicViewingDao comicViewingDao() {
    if (_comicViewingDao != null) {
      return _comicViewingDao;
    } else {
      synchronized(this) {
        if(_comicViewingDao == null) {
          _comicViewingDao = new ComicViewingDaoImpl(this);
        }
        return _comicViewingDao;
      }
    }
  }

  @Override
  public ListeningDao listeningDao() {
    if (_listeningDao != null) {
      return _listeningDao;
    } else {
      synchronized(this) {
        if(_listeningDao == null) {
          _listeningDao = new ListeningDaoImpl(this);
        }
        return _listeningDao;
      }
    }
  }

  @Override
  public UserBookmarkDao userBookmarkDao() {
    if (_userBookmarkDao != null) {
      return _userBookmarkDao;
    } else {
      synchronized(this) {
        if(_userBookmarkDao == null) {
          _userBookmarkDao = new UserBookmarkDaoImpl(this);
        }
        return _userBookmarkDao;
      }
    }
  }

  @Override
  public LibraryComicbookDao libraryComicbookDao() {
    if (_libraryComicbookDao != null) {
      return _libraryComicbookDao;
    } else {
      synchronized(this) {
        if(_libraryComicbookDao == null) {
          _libraryComicbookDao = new LibraryComicbookDaoImpl(this);
        }
        return _libraryComicbookDao;
      }
    }
  }

  @Override
  public LibrarySerialDao librarySerialDao() {
    if (_librarySerialDao != null) {
      return _librarySerialDao;
    } else {
      synchronized(this) {
        if(_librarySerialDao == null) {
          _librarySerialDao = new LibrarySerialDaoImpl(this);
        }
        return _librarySerialDao;
      }
    }
  }

  @Override
  public Reading2Dao reading2Dao() {
    if (_reading2Dao != null) {
      return _reading2Dao;
    } else {
      synchronized(this) {
        if(_reading2Dao == null) {
          _reading2Dao = new Reading2DaoImpl(this);
        }
        return _reading2Dao;
      }
    }
  }

  @Override
  public SynthesisSettingsDao synthesisSettingsDao() {
    if (_synthesisSettingsDao != null) {
      return _synthesisSettingsDao;
    } else {
      synchronized(this) {
        if(_synthesisSettingsDao == null) {
          _synthesisSettingsDao = new SynthesisSettingsDaoImpl(this);
        }
        return _synthesisSettingsDao;
      }
    }
  }

  @Override
  public ComicbookViewingDao comicbookViewingDao() {
    if (_comicbookViewingDao != null) {
      return _comicbookViewingDao;
    } else {
      synchronized(this) {
        if(_comicbookViewingDao == null) {
          _comicbookViewingDao = new ComicbookViewingDaoImpl(this);
        }
        return _comicbookViewingDao;
      }
    }
  }

  /**
   * CursorWrapper is created like the DAOs, with this database as its only constructor argument,
   * and it has its own converter entry.
   */
  @Override
  public CursorWrapper cursorWrapper() {
    if (_cursorWrapper != null) {
      return _cursorWrapper;
    } else {
      synchronized(this) {
        if(_cursorWrapper == null) {
          _cursorWrapper = new CursorWrapperImpl(this);
        }
        return _cursorWrapper;
      }
    }
  }

  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDaoImpl(this);
        }
        return _quoteDao;
      }
    }
  }

  /**
   * Same pattern for ReadingHistoryDao, the one DAO imported from the history package.
   */
  @Override
  public ReadingHistoryDao readingHistoryDao() {
    if (_readingHistoryDao != null) {
      return _readingHistoryDao;
    } else {
      synchronized(this) {
        if(_readingHistoryDao == null) {
          _readingHistoryDao = new ReadingHistoryDaoImpl(this);
        }
        return _readingHistoryDao;
      }
    }
  }

  @Override
  public SerialReadingDao serialReadingDao() {
    if (_serialReadingDao != null) {
      return _serialReadingDao;
    } else {
      synchronized(this) {
        if(_serialReadingDao == null) {
          _serialReadingDao = new SerialReadingDaoImpl(this);
        }
        return _serialReadingDao;
      }
    }
  }

  /**
   * Returns the upgrade steps Room may chain when an older file is opened. There are 28 steps,
   * each moving one version, from 33 to 61. The spec map is ignored because
   * getRequiredAutoMigrationSpecs is empty. RoomOpenHelper validates the schema only after the
   * final step, so a step that leaves a table in the wrong shape is caught at the end.
   */
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room builds its migration path from each step's start and end versions rather than from list
    // position. The ascending order is kept for reading only.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The earliest step starts at 33. A file at version 32 or lower finds no path in this list.
    _autoMigrations.add(new AutoMigration33To34());
    _autoMigrations.add(new AutoMigration34To35());
    _autoMigrations.add(new AutoMigration35To36());
    _autoMigrations.add(new AutoMigration36To37());
    _autoMigrations.add(new AutoMigration37To38());
    _autoMigrations.add(new AutoMigration38To39());
    _autoMigrations.add(new AutoMigration39To40());
    _autoMigrations.add(new AutoMigration40To41());
    _autoMigrations.add(new AutoMigration41To42());
    _autoMigrations.add(new AutoMigration42To43());
    _autoMigrations.add(new AutoMigration43To44());
    _autoMigrations.add(new AutoMigration44To45());
    _autoMigrations.add(new AutoMigration45To46());
    _autoMigrations.add(new AutoMigration46To47());
    _autoMigrations.add(new AutoMigration47To48());
    _autoMigrations.add(new AutoMigration48To49());
    _autoMigrations.add(new AutoMigration49To50());
    _autoMigrations.add(new AutoMigration50To51());
    _autoMigrations.add(new AutoMigration51To52());
    _autoMigrations.add(new AutoMigration52To53());
    _autoMigrations.add(new AutoMigration53To54());
    _autoMigrations.add(new AutoMigration54To55());
    _autoMigrations.add(new AutoMigration55To56());
    _autoMigrations.add(new AutoMigration56To57());
    _autoMigrations.add(new AutoMigration57To58());
    _autoMigrations.add(new AutoMigration58To59());
    _autoMigrations.add(new AutoMigration59To60());
    // The final step ends at 61, the same version given to the RoomOpenHelper delegate. The next
    // schema change needs both a 61To62 step and a new version number there.
    _autoMigrations.add(new AutoMigration60To61());
    return _autoMigrations;
  }
}
