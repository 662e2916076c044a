/*
 * Reads serial books and episodes from the Books, LibraryCards and serial_progress tables and
 * turns each joined row into a composite of a BookEntity, a LibraryCardEntity and a
 * SerialProgressEntity. A part is left null when its outer join matched nothing. Each method
 * builds its SQL, acquires a pooled RoomSQLiteQuery, binds arguments by 1-based position in
 * textual order, and maps cursor columns by name into constructors. Blocking methods release the
 * statement in a finally block. The Observable, Single and Flow methods hand a Callable to RxRoom
 * or CoroutinesRoom and release the statement only when that Callable is finalized. All methods
 * share one database and one converter.
 */
package app.composite;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.reading.SerialProgressEntity;
import app.sync.reading.ProgressSourceConverter;

import com.lanvivan.core.data.local.entity.table.BookEntity;
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity;
import com.lanvivan.data.sync.reading.ProgressSource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements BookDao with explicit Room query code. Between calls it keeps nothing except its two
 * final fields, so every call opens and closes its own cursor and no result is cached. The
 * blocking methods query on the calling thread, which Room by default rejects on the main thread.
 * The Observable, Single and Flow methods do no database work until they are subscribed to or
 * collected, and then repeat the query under Room's control.
 */
public final class SerialBookDao implements BookDao {
  /**
   * Database that every statement, cursor and invalidation-tracked stream in this object runs
   * against. The constructor supplies it once and it is never replaced, so every query and every
   * observer created here targets the same RoomDatabase instance and the same invalidation
   * tracker.
   */
  private final RoomDatabase __db;

  /**
   * Single converter instance that turns the stored serial_progress_source text into a
   * ProgressSource. It is created together with this object and reused by every mapping loop,
   * including the loops inside Callables that RxRoom or CoroutinesRoom may run on their own
   * threads. No method creates a second instance.
   */
  private final ProgressSourceConverter __progressSourceConverter = new ProgressSourceConverter();

  /**
   * Stores the database without touching it. All SQL work is deferred to the individual methods,
   * so construction does not fail on schema problems. A missing column shows up later, when a
   * query runs, as an exception from the column-name lookups.
   */
  public SerialBookDao(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Emits the number of serial books whose library card state is one of the given values and whose
   * child-library flag equals inChildLibrary or is NULL. The SQL is built on every call because
   * the IN list needs one placeholder per element, with one more placeholder for the flag after
   * it. The Observable repeats the count whenever Books or LibraryCards change, so subscribers get
   * a new Integer after each relevant write. The statement is bound once here and reused for every
   * repeat.
   */
  @Override
  public Observable<Integer> countSerialBooks(final List<String> list,
      final boolean inChildLibrary) {
    // The SQL is assembled piece by piece with Room's StringBuilder helper because the number of
    // placeholders is only known from list.size(). The newlines and indentation have no effect on
    // SQLite. They only keep the text shaped like the other queries.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            COUNT (*)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("            Books");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN");
    _stringBuilder.append("\n");
    // Inner JOIN: a book whose book_card_uuid is NULL or matches no LibraryCards row is not
    // counted, because the state filter and the child-flag filter both need card columns. Changing
    // this to a LEFT JOIN would let such books through only if the WHERE clause also accepted NULL
    // card columns.
    _stringBuilder.append("            LibraryCards ON book_card_uuid = library_card_uuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    // Only rows whose book_source_type is exactly 'serial' are counted. Books stored under any
    // other source type are excluded here even when their cards match the state list and the flag.
    _stringBuilder.append("            book_source_type = 'serial' AND library_card_state IN (");
    final int _inputSize = list.size();
    // Writes one comma-separated ? per element, so a two-element list becomes IN (?,?). For an
    // empty list nothing is written and the SQL reads IN (). SQLite accepts that form and matches
    // no row, so the count is 0 and nothing fails.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // The OR ... IS NULL branch makes cards with no recorded child-library flag count for both
    // true and false. With inChildLibrary true, the bound 1 matches flags of 1 and NULL but not 0.
    // With false, the bound 0 matches flags of 0 and NULL but not 1. A NULL-flag card therefore
    // appears in both counts.
    _stringBuilder.append("            AND (library_card_is_in_child_library = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR library_card_is_in_child_library IS NULL)");
    _stringBuilder.append("\n");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One argument per list element plus one for the flag. For a list of three states this is 0 +
    // 3 + 1 = 4, so the statement has slots 1 to 4. Slots 1 to 3 hold states and slot 4 holds the
    // flag.
    final int _argCount = 0 + _inputSize + 1;
    // Takes a statement from Room's shared pool with room for _argCount arguments. It must
    // eventually be given back with release(). Here that happens in the Callable's finalize,
    // because the Observable keeps running the same bound statement for as long as anyone holds
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds elements in list order to slots 1..n, which matches the left-to-right order of the IN
    // placeholders. Duplicate values are bound twice but do not change the count, because IN only
    // tests membership and does not multiply rows.
    for (String _item : list) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Sets the index explicitly to n + 1 instead of relying on the value the loop left behind. The
    // flag therefore lands in the placeholder after the IN list in every case. With an empty list
    // that is slot 1, the only placeholder in the SQL.
    _argIndex = 1 + _inputSize;
    // SQLite has no boolean type, so the flag is bound as an integer: 1 for true and 0 for false.
    // These are the two values the child-library column is compared with.
    _statement.bindLong(_argIndex, inChildLibrary ? 1L : 0L);
    // Creates an Observable tied to Room's invalidation tracker for Books and LibraryCards.
    // inTransaction false means each run is a plain query with no transaction around it. Writes to
    // other tables, such as serial_progress, do not start a recount, and this query does not read
    // those tables.
    return RxRoom.createObservable(__db, false, new String[] {"Books", "LibraryCards"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs the shared bound statement. false asks Room not to copy the cursor into memory
        // first, and null means there is no cancellation signal. Each repeat opens a new cursor,
        // but the bound arguments are the same every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY returns exactly one row, so moveToFirst normally succeeds
          // and column 0 holds the count. If the cursor were ever empty, the fallback makes the
          // method emit 0 instead of reading from a cursor with no current row.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed in finally so that a failure while reading still frees it. The
          // statement is deliberately left bound, because every later repeat of this Callable
          // queries through it again.
          _cursor.close();
        }
      }

      // Gives the pooled statement back only when the Callable is garbage-collected, that is,
      // after the Observable and everything else holding the Callable are gone. Until then the
      // statement must keep its bindings, because every repeat reads _statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every serial book whose card state is in the given list, each paired with its
   * card and, where one exists, a serial_progress row. The whole result is built into a list
   * before the method returns, and the statement is released at the end. The list values are
   * compared with library_card_state, as in countSerialBooks, but no child-library condition is
   * applied.
   */
  @Override
  public List<TextSerialComposite> findSerialBooksByUuids(final List<String> list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("            Books");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LibraryCards ON book_card_uuid = library_card_uuid");
    _stringBuilder.append("\n");
    // LEFT JOIN keyed on book_uuid. A serial with no progress row is still returned, with null
    // progress. A serial with several matching progress rows appears once for each of them, each
    // time with a different SerialProgressEntity.
    _stringBuilder.append("        LEFT JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("            serial_progress ON book_uuid = serial_progress_serial_uuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    // Same source-type and state filter as countSerialBooks. Here cards with either child-library
    // flag, or none, are included, because no condition on that column is added after the IN list.
    _stringBuilder.append("            book_source_type = 'serial' AND library_card_state IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Only the IN list uses placeholders here, so a list of n states needs exactly n arguments. An
    // empty list produces IN () and an empty result list, not an exception.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : list) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Room's assertion that this blocking call is not being made from inside a suspending
    // transaction on the current thread. If it is, Room throws before any query runs.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied. The statement here is used once, so both the cursor
    // and the statement are freed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and every row is then read
      // by index. getColumnIndexOrThrow throws IllegalArgumentException if a name is missing from
      // the SELECT * result. A renamed table column therefore fails here rather than producing
      // misplaced data.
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
      // book_card_uuid is the book's own link column. After the inner JOIN it equals
      // library_card_uuid on every returned row, yet both are read, each into its own entity.
      final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
      final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
      final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
      final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
      final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
      final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
      final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
      final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
      // From here on, several columns mapped into BookEntity lack the book_ prefix:
      // age_restriction, document_uuid, synced_book_uuid, editor_annotation, is_recap_available
      // and tags. Renaming any of them in the Books table requires the matching lookup string to
      // change in every method of this class.
      final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
      final int _cursorIndexOfBookDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
      final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
      final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
      final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
      final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
      final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // Card columns are found in the same cursor as the book columns, because SELECT * returns
      // the joined tables side by side in one row. Their names must stay distinct from the book
      // and progress column names for name lookup to find the right value.
      final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
      final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
      final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
      final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
      final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
      final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
      final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
      final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
      final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
      final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
      final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
      final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
      final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
      final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
      final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
      final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
      final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
      final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
      final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
      final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
      // This index reads library_card_is_uploaded. Its value becomes the last LibraryCardEntity
      // argument, not a BookEntity field.
      final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
      // Progress columns come from the LEFT JOIN. On rows with no progress match all ten are NULL,
      // and the all-null test further down relies on that to decide that progress is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
      final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
      final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
      final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
      final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
      final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
      final int _cursorIndexOfPercentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
      // The list is created with capacity equal to getCount, the number of rows the cursor
      // reports, so it does not grow while the loop adds one composite per row.
      final List<TextSerialComposite> _result = new ArrayList<TextSerialComposite>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is visited
      // exactly once. An empty result returns an empty list, never null.
      while (_cursor.moveToNext()) {
        final TextSerialComposite _item_1;
        final BookEntity _tmpBook;
        final String _tmpBookUuid;
        // book_uuid is read without a null test. On Android, getString returns null for an SQL
        // NULL, so a NULL key would reach BookEntity as null rather than being rejected here.
        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
        final String _tmpBookInitUuid;
        // Nullable text columns follow this pattern: isNull first, then getString only for a
        // present value. The explicit branch keeps the two cases visibly apart even though
        // getString alone would also return null.
        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
          _tmpBookInitUuid = null;
        } else {
          _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
        }
        final String _tmpTitle;
        // Title, cover and labels are also read without a null test. A NULL in any of them passes
        // into BookEntity unchanged, with no check at this point.
        _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpOwnerCatalogTitle;
        if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
          _tmpOwnerCatalogTitle = null;
        } else {
          _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
        }
        final String _tmpPublishers;
        if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
          _tmpPublishers = null;
        } else {
          _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
        }
        final String _tmpAuthors;
        if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
          _tmpAuthors = null;
        } else {
          _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
        }
        final String _tmpTranslators;
        if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
          _tmpTranslators = null;
        } else {
          _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
        }
        final String _tmpIllustrators;
        if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
          _tmpIllustrators = null;
        } else {
          _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
        }
        // Numeric columns that may be missing are read into boxed Integer so that NULL stays null
        // instead of becoming 0. For example, a stored original year of 1999 becomes Integer 1999,
        // and a missing one becomes null.
        final Integer _tmpOriginalYear;
        if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
          _tmpOriginalYear = null;
        } else {
          _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
        }
        final String _tmpCoverFilename;
        _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
        // The external-links value is handed to BookEntity as the raw stored text. No parsing
        // happens here, so malformed content is not noticed at read time.
        final String _tmpExternalLinksJson;
        if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
          _tmpExternalLinksJson = null;
        } else {
          _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
        }
        // Boolean columns are first read as a nullable Integer so that SQL NULL stays separate
        // from 0. The mapping is NULL to null, 0 to false, and any other value, for example 1 or
        // 2, to true.
        final Boolean _tmpIsInWishlist;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
        }
        if (_tmp == null) {
          _tmpIsInWishlist = null;
        } else {
          _tmpIsInWishlist = _tmp != 0;
        }
        // Same three-way mapping for availability: NULL gives null, 0 gives false, any nonzero
        // gives true. A Boolean of null therefore means the column was not set, which is different
        // from false.
        final Boolean _tmpIsAvailable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
        }
        if (_tmp_1 == null) {
          _tmpIsAvailable = null;
        } else {
          _tmpIsAvailable = _tmp_1 != 0;
        }
        final String _tmpUnavailabilityReason;
        if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
          _tmpUnavailabilityReason = null;
        } else {
          _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
        }
        final String _tmpAccessRestrictions;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
          _tmpAccessRestrictions = null;
        } else {
          _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
        }
        // Both access-restriction columns are read independently as nullable text. BookEntity
        // receives both, so a row can carry one, both or neither.
        final String _tmpAccessRestrictionsV2;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
          _tmpAccessRestrictionsV2 = null;
        } else {
          _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
        }
        // Each count column is read into a boxed Integer with its own null test. For example, a
        // paper-page count of 320 becomes Integer 320, and NULL becomes null rather than 0.
        final Integer _tmpPaperPages;
        if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
          _tmpPaperPages = null;
        } else {
          _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
        }
        final Integer _tmpQuotesCount;
        if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
          _tmpQuotesCount = null;
        } else {
          _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
        }
        final Integer _tmpReadersCount;
        if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
          _tmpReadersCount = null;
        } else {
          _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
        }
        final Integer _tmpImpressionsCount;
        if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
          _tmpImpressionsCount = null;
        } else {
          _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
        }
        final Integer _tmpBookshelvesCount;
        if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
          _tmpBookshelvesCount = null;
        } else {
          _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
        }
        final Integer _tmpVariantsCount;
        if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
          _tmpVariantsCount = null;
        } else {
          _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
        }
        final String _tmpCardUuid;
        if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
          _tmpCardUuid = null;
        } else {
          _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
        }
        final String _tmpFromBookshelfUuid;
        if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
          _tmpFromBookshelfUuid = null;
        } else {
          _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
        }
        final String _tmpSeries;
        if (_cursor.isNull(_cursorIndexOfBookSeries)) {
          _tmpSeries = null;
        } else {
          _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
        }
        // For rows of this query the WHERE clause fixes this column to 'serial'. The nullable read
        // is still performed, the same as in every other mapping.
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
        }
        final String _tmpSerialState;
        if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
          _tmpSerialState = null;
        } else {
          _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
        }
        // Episode position and episode count are nullable integers. Any value stored as NULL stays
        // null in the entity.
        final Integer _tmpEpisodePosition;
        if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
          _tmpEpisodePosition = null;
        } else {
          _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
        }
        final Integer _tmpEpisodesCount;
        if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
          _tmpEpisodesCount = null;
        } else {
          _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
        }
        // Publication date is a 64-bit value read with getLong into a boxed Long, so a NULL is
        // kept separate from an actual value of 0.
        final Long _tmpPublicationDate;
        if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
          _tmpPublicationDate = null;
        } else {
          _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
        }
        final String _tmpAgeRestriction;
        if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
          _tmpAgeRestriction = null;
        } else {
          _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
        }
        final String _tmpDocumentUuid;
        if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
          _tmpDocumentUuid = null;
        } else {
          _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
        }
        final String _tmpSyncedBookUuid;
        if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
          _tmpSyncedBookUuid = null;
        } else {
          _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
        }
        // Same NULL, zero and nonzero mapping as the other flags. For example, a stored 0 for
        // synthesis availability becomes Boolean false, not null.
        final Boolean _tmpSynthesisAvailability;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
        }
        if (_tmp_2 == null) {
          _tmpSynthesisAvailability = null;
        } else {
          _tmpSynthesisAvailability = _tmp_2 != 0;
        }
        final String _tmpEditorAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
          _tmpEditorAnnotation = null;
        } else {
          _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
        }
        final Boolean _tmpIsRecapAvailable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
        }
        if (_tmp_3 == null) {
          _tmpIsRecapAvailable = null;
        } else {
          _tmpIsRecapAvailable = _tmp_3 != 0;
        }
        // Tags are passed through as raw text. A NULL column becomes a null argument, and no
        // parsing happens in this class.
        final String _tmpTagsJson;
        if (_cursor.isNull(_cursorIndexOfBookTags)) {
          _tmpTagsJson = null;
        } else {
          _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
        }
        // All forty-one book fields are passed by position. The argument order must match
        // BookEntity's constructor exactly: swapping two arguments of the same type, such as two
        // Strings, would still compile and put data in the wrong field.
        _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
        final LibraryCardEntity _tmpCard;
        final String _tmpCardUuid_1;
        // Card fields are read here with no all-null check, unlike the progress fields below. The
        // inner JOIN guarantees a LibraryCards row for every result row.
        _tmpCardUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
        final String _tmpCardBookUuid;
        if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
          _tmpCardBookUuid = null;
        } else {
          _tmpCardBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
        }
        final String _tmpState;
        // State, local status, chapter and fragment are read with plain getString, so a NULL in
        // any of them passes through as null without its own branch.
        _tmpState = _cursor.getString(_cursorIndexOfCardState);
        // Started, accessed and finished times are boxed Longs with their own null tests, so a
        // card with no finished time carries null rather than 0.
        final Long _tmpStartedAt;
        if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
          _tmpStartedAt = null;
        } else {
          _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
        }
        final Long _tmpAccessedAt;
        if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
          _tmpAccessedAt = null;
        } else {
          _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
        }
        final Long _tmpFinishedAt;
        if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
          _tmpFinishedAt = null;
        } else {
          _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
        }
        final Boolean _tmpIsPublic;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
        }
        if (_tmp_4 == null) {
          _tmpIsPublic = null;
        } else {
          _tmpIsPublic = _tmp_4 != 0;
        }
        // Same flag mapping for the child-library column. A NULL here is the case that
        // countSerialBooks counts under both flag values.
        final Boolean _tmpIsInChildLibrary;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
        }
        if (_tmp_5 == null) {
          _tmpIsInChildLibrary = null;
        } else {
          _tmpIsInChildLibrary = _tmp_5 != 0;
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfCardProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
        }
        // The changes count is read as a Long rather than an Integer, so values beyond the 32-bit
        // range are kept intact.
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
        }
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
        // Size in bytes is a nullable Long. A missing size is null rather than 0.
        final Long _tmpSizeBytes;
        if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
          _tmpSizeBytes = null;
        } else {
          _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
        }
        final String _tmpChapter;
        _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
        final String _tmpFragment;
        _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
        final String _tmpCfi;
        if (_cursor.isNull(_cursorIndexOfCardCfi)) {
          _tmpCfi = null;
        } else {
          _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
        }
        final String _tmpCurrentEpisodeUuid;
        if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
          _tmpCurrentEpisodeUuid = null;
        } else {
          _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
        }
        final Integer _tmpCurrentEpisodePosition;
        if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
          _tmpCurrentEpisodePosition = null;
        } else {
          _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
        }
        final Boolean _tmpHasNewEpisodes;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
        }
        if (_tmp_6 == null) {
          _tmpHasNewEpisodes = null;
        } else {
          _tmpHasNewEpisodes = _tmp_6 != 0;
        }
        // The preview-finished time is read into a primitive long with no null test, so this code
        // gives the entity no way to tell a NULL from a stored number.
        final long _tmpPreviewFinishedAt;
        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
        final String _tmpPreviewFinishedInCycle;
        if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
          _tmpPreviewFinishedInCycle = null;
        } else {
          _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
        }
        final Boolean _tmpIsUploaded;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
        }
        if (_tmp_7 == null) {
          _tmpIsUploaded = null;
        } else {
          _tmpIsUploaded = _tmp_7 != 0;
        }
        // Positional constructor call like the book one. All twenty-one arguments must stay in
        // LibraryCardEntity's declared order.
        _tmpCard = new LibraryCardEntity(_tmpCardUuid_1,_tmpCardBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
        final SerialProgressEntity _tmpProgress_1;
        final boolean _cursorIsNull;
        // When the LEFT JOIN finds nothing, every serial_progress column is NULL. Progress is
        // treated as absent only when all ten are NULL. If even one of them holds a value, a
        // SerialProgressEntity is built and its remaining fields are read without null tests.
        _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialUuid)
            && _cursor.isNull(_cursorIndexOfEpisodeUuid) && _cursor.isNull(_cursorIndexOfEpisodeDocumentUuid)
            && _cursor.isNull(_cursorIndexOfEpisodeNumber) && _cursor.isNull(_cursorIndexOfCfiStart)
            && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercentProgress)
            && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
        if (_cursorIsNull) {
          _tmpProgress_1 = null;
        } else {
          final long _tmpId;
          // Id, episode number, percent and timestamp are read with primitive getters, so in
          // SerialProgressEntity these fields have no null state.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpSerialUuid;
          // Serial, episode and document uuids and the two cfi strings are read with plain
          // getString. A NULL in any of them reaches the entity as null.
          _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
          final String _tmpEpisodeUuid;
          _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
          final String _tmpEpisodeDocumentUuid;
          _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
          final String _tmpCfiStart;
          _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
          final String _tmpCfiEnd;
          _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
          final int _tmpPercentProgress;
          _tmpPercentProgress = _cursor.getInt(_cursorIndexOfPercentProgress);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final ProgressSource _tmpSource;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfSource);
          // The stored text is mapped through the shared converter. What fromValue does with null
          // or unrecognised text is up to ProgressSourceConverter, not to this method.
          _tmpSource = __progressSourceConverter.fromValue(_tmp_8);
          _tmpProgress_1 = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercentProgress,_tmpTimestamp,_tmpSource);
        }
        // Each cursor row produces exactly one composite. The list length therefore equals the row
        // count, including the extra rows that appear when a serial has several progress matches.
        _item_1 = new TextSerialComposite(_tmpBook,_tmpCard,_tmpProgress_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally means both are given back
      // even if a column lookup or a constructor throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Single that, when subscribed, loads every book whose book_parent_uuid equals
   * parentId, together with that book's card if it has one. Each row also gets the progress rows
   * whose serial uuid equals parentId. No source-type filter is applied, so any book pointing at
   * parentId is included. The Single is not tied to table invalidation, so it reflects the data as
   * it was at subscription time.
   */
  @Override
  public Single<List<TextEpisodeComposite>> getBooksByParentUuid(final String parentId) {
    // LibraryCards is LEFT JOINed, so children without a card are kept with a null card. The
    // progress join compares the bound parentId, not a column of the current row, with
    // serial_progress_serial_uuid, so every child is paired with the same set of progress rows.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM\n"
            + "            Books\n"
            + "        LEFT JOIN\n"
            + "            LibraryCards ON book_card_uuid = library_card_uuid\n"
            + "        LEFT JOIN\n"
            + "            serial_progress ON ? == serial_progress_serial_uuid\n"
            + "        WHERE\n"
            + "            book_parent_uuid = ?\n"
            + "    ";
    // Two placeholders, both set to parentId. Counting left to right in the text, the first ? is
    // the one in the serial_progress ON clause and the second is the one in WHERE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 feeds the ON clause, so progress rows are matched by the parent's uuid.
    _statement.bindString(_argIndex, parentId);
    _argIndex = 2;
    // Slot 2 feeds book_parent_uuid = ?, which selects the children of that parent.
    _statement.bindString(_argIndex, parentId);
    // RxRoom.createSingle waits until subscription to run the Callable and emits its list or an
    // error. It does not repeat when tables change. The statement stays bound for later
    // subscriptions until the Callable is finalized.
    return RxRoom.createSingle(new Callable<List<TextEpisodeComposite>>() {
      @Override
      public List<TextEpisodeComposite> call() throws Exception {
        // Each subscription opens a new cursor. The statement is shared and stays bound after the
        // cursor closes, so a later subscription can query again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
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
          final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
          final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
          final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
          final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
          final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
          final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
          final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
          final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
          final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
          final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
          final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
          final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
          final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
          final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
          final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
          final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
          final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
          final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
          final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
          final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
          final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
          final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
          final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
          final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
          final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
          final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
          final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
          final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
          final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
          final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
          final int _cursorIndexOfPercentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
          // Capacity equals the row count. If k progress rows match parentId, each child
          // contributes k rows; if none match, each child contributes one row with null progress.
          final List<TextEpisodeComposite> _result = new ArrayList<TextEpisodeComposite>(_cursor.getCount());
          // One composite per row. Children keep cursor order because the SQL has no ORDER BY.
          while (_cursor.moveToNext()) {
            final TextEpisodeComposite _item;
            final BookEntity _tmpBook;
            final String _tmpBookUuid;
            _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
            final String _tmpBookInitUuid;
            if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
              _tmpBookInitUuid = null;
            } else {
              _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
            final String _tmpOwnerCatalogTitle;
            if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
              _tmpOwnerCatalogTitle = null;
            } else {
              _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
            }
            final String _tmpPublishers;
            if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
              _tmpPublishers = null;
            } else {
              _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
            }
            final String _tmpTranslators;
            if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
              _tmpTranslators = null;
            } else {
              _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
            }
            final String _tmpIllustrators;
            if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
              _tmpIllustrators = null;
            } else {
              _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
            }
            final Integer _tmpOriginalYear;
            if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
              _tmpOriginalYear = null;
            } else {
              _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
            }
            final String _tmpAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
              _tmpAnnotation = null;
            } else {
              _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
            }
            final String _tmpCoverFilename;
            _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
            final String _tmpLabels;
            _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
            final String _tmpExternalLinksJson;
            if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
              _tmpExternalLinksJson = null;
            } else {
              _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
            }
            final Boolean _tmpIsInWishlist;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
            }
            if (_tmp == null) {
              _tmpIsInWishlist = null;
            } else {
              _tmpIsInWishlist = _tmp != 0;
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
            }
            if (_tmp_1 == null) {
              _tmpIsAvailable = null;
            } else {
              _tmpIsAvailable = _tmp_1 != 0;
            }
            final String _tmpUnavailabilityReason;
            if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
              _tmpUnavailabilityReason = null;
            } else {
              _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
            }
            final String _tmpAccessRestrictions;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
              _tmpAccessRestrictions = null;
            } else {
              _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
            }
            final String _tmpAccessRestrictionsV2;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
              _tmpAccessRestrictionsV2 = null;
            } else {
              _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
            }
            final Integer _tmpPaperPages;
            if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
              _tmpPaperPages = null;
            } else {
              _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
            }
            final Integer _tmpQuotesCount;
            if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
              _tmpQuotesCount = null;
            } else {
              _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
            }
            final Integer _tmpReadersCount;
            if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
              _tmpReadersCount = null;
            } else {
              _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
            }
            final Integer _tmpImpressionsCount;
            if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
              _tmpImpressionsCount = null;
            } else {
              _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
            }
            final Integer _tmpBookshelvesCount;
            if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
              _tmpBookshelvesCount = null;
            } else {
              _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
            }
            final Integer _tmpVariantsCount;
            if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
              _tmpVariantsCount = null;
            } else {
              _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
            }
            final String _tmpCardUuid;
            if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
              _tmpCardUuid = null;
            } else {
              _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
            }
            final String _tmpFromBookshelfUuid;
            if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
              _tmpFromBookshelfUuid = null;
            } else {
              _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
            }
            final String _tmpSeries;
            if (_cursor.isNull(_cursorIndexOfBookSeries)) {
              _tmpSeries = null;
            } else {
              _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
            }
            final String _tmpSourceType;
            if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
              _tmpSourceType = null;
            } else {
              _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
            }
            final String _tmpSerialState;
            if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
              _tmpSerialState = null;
            } else {
              _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
            }
            final Integer _tmpEpisodePosition;
            if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
              _tmpEpisodePosition = null;
            } else {
              _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
            }
            final Integer _tmpEpisodesCount;
            if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
              _tmpEpisodesCount = null;
            } else {
              _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
            }
            final String _tmpParentUuid;
            if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
              _tmpParentUuid = null;
            } else {
              _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
            }
            final Long _tmpPublicationDate;
            if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
              _tmpPublicationDate = null;
            } else {
              _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
            }
            final String _tmpAgeRestriction;
            if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
              _tmpAgeRestriction = null;
            } else {
              _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
            }
            final String _tmpDocumentUuid;
            if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
              _tmpDocumentUuid = null;
            } else {
              _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
            }
            final String _tmpSyncedBookUuid;
            if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
              _tmpSyncedBookUuid = null;
            } else {
              _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
            }
            final Boolean _tmpSynthesisAvailability;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
            }
            if (_tmp_2 == null) {
              _tmpSynthesisAvailability = null;
            } else {
              _tmpSynthesisAvailability = _tmp_2 != 0;
            }
            final String _tmpEditorAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
              _tmpEditorAnnotation = null;
            } else {
              _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
            }
            final Boolean _tmpIsRecapAvailable;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
            }
            if (_tmp_3 == null) {
              _tmpIsRecapAvailable = null;
            } else {
              _tmpIsRecapAvailable = _tmp_3 != 0;
            }
            final String _tmpTagsJson;
            if (_cursor.isNull(_cursorIndexOfBookTags)) {
              _tmpTagsJson = null;
            } else {
              _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
            }
            // The book is always built because the query selects from Books, so every row has book
            // columns even when the card and progress joins found nothing.
            _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
            final LibraryCardEntity _tmpCard;
            // LEFT JOIN: no card row when every card column is null
            if (_cursor.isNull(_cursorIndexOfCardUuid) && _cursor.isNull(_cursorIndexOfCardBookUuid)
                && _cursor.isNull(_cursorIndexOfCardState) && _cursor.isNull(_cursorIndexOfCardStartedAt)
                && _cursor.isNull(_cursorIndexOfCardAccessedAt) && _cursor.isNull(_cursorIndexOfCardFinishedAt)
                && _cursor.isNull(_cursorIndexOfCardIsPublic) && _cursor.isNull(_cursorIndexOfCardIsInChildLibrary)
                && _cursor.isNull(_cursorIndexOfCardProgress) && _cursor.isNull(_cursorIndexOfCardChangesCount)
                && _cursor.isNull(_cursorIndexOfCardLocalStatus) && _cursor.isNull(_cursorIndexOfCardSizeBytes)
                && _cursor.isNull(_cursorIndexOfCardChapter) && _cursor.isNull(_cursorIndexOfCardFragment)
                && _cursor.isNull(_cursorIndexOfCardCfi) && _cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)
                && _cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition) && _cursor.isNull(_cursorIndexOfCardHasNewEpisodes)
                && _cursor.isNull(_cursorIndexOfCardPreviewFinishedAt) && _cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)
                && _cursor.isNull(_cursorIndexOfBookIsUploaded)) {
              // A child with no LibraryCards match gets a null card while its BookEntity is still
              // built, so callers receive composites whose card can be null.
              _tmpCard = null;
            } else {
              // At least one card column is non-NULL in this branch. Card uuid, state, local
              // status, chapter and fragment are then read without their own null tests.
              final String _tmpCardUuid_1;
              _tmpCardUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
              final String _tmpCardBookUuid;
              if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
                _tmpCardBookUuid = null;
              } else {
                _tmpCardBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
              }
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfCardState);
              final Long _tmpStartedAt;
              if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
              }
              final Long _tmpAccessedAt;
              if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
                _tmpAccessedAt = null;
              } else {
                _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
              }
              final Boolean _tmpIsPublic;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
              }
              if (_tmp_4 == null) {
                _tmpIsPublic = null;
              } else {
                _tmpIsPublic = _tmp_4 != 0;
              }
              final Boolean _tmpIsInChildLibrary;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
              }
              if (_tmp_5 == null) {
                _tmpIsInChildLibrary = null;
              } else {
                _tmpIsInChildLibrary = _tmp_5 != 0;
              }
              final Integer _tmpProgress;
              if (_cursor.isNull(_cursorIndexOfCardProgress)) {
                _tmpProgress = null;
              } else {
                _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
              }
              final Long _tmpChangesCount;
              if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
                _tmpChangesCount = null;
              } else {
                _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
              }
              final String _tmpLocalStatus;
              _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
              final Long _tmpSizeBytes;
              if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
                _tmpSizeBytes = null;
              } else {
                _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
              }
              final String _tmpChapter;
              _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
              final String _tmpFragment;
              _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
              final String _tmpCfi;
              if (_cursor.isNull(_cursorIndexOfCardCfi)) {
                _tmpCfi = null;
              } else {
                _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
              }
              final String _tmpCurrentEpisodeUuid;
              if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
                _tmpCurrentEpisodeUuid = null;
              } else {
                _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
              }
              final Integer _tmpCurrentEpisodePosition;
              if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
                _tmpCurrentEpisodePosition = null;
              } else {
                _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
              }
              final Boolean _tmpHasNewEpisodes;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
              }
              if (_tmp_6 == null) {
                _tmpHasNewEpisodes = null;
              } else {
                _tmpHasNewEpisodes = _tmp_6 != 0;
              }
              final long _tmpPreviewFinishedAt;
              // The preview-finished time is read as a primitive long, so this field never carries
              // null into the card, unlike most of the other card fields.
              _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
              final String _tmpPreviewFinishedInCycle;
              if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
                _tmpPreviewFinishedInCycle = null;
              } else {
                _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
              }
              final Boolean _tmpIsUploaded;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
              }
              if (_tmp_7 == null) {
                _tmpIsUploaded = null;
              } else {
                _tmpIsUploaded = _tmp_7 != 0;
              }
              _tmpCard = new LibraryCardEntity(_tmpCardUuid_1,_tmpCardBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
            }
            final SerialProgressEntity _tmpProgress_1;
            final boolean _cursorIsNull;
            // Progress is absent only when all ten serial_progress columns are NULL. That happens
            // when no progress row has a serial uuid equal to parentId.
            _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeUuid) && _cursor.isNull(_cursorIndexOfEpisodeDocumentUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeNumber) && _cursor.isNull(_cursorIndexOfCfiStart)
                && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercentProgress)
                && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
            if (_cursorIsNull) {
              _tmpProgress_1 = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpSerialUuid;
              _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
              final String _tmpEpisodeUuid;
              _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
              final String _tmpEpisodeDocumentUuid;
              _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
              final int _tmpEpisodeNumber;
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
              final String _tmpCfiStart;
              _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
              final String _tmpCfiEnd;
              _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
              final int _tmpPercentProgress;
              _tmpPercentProgress = _cursor.getInt(_cursorIndexOfPercentProgress);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final ProgressSource _tmpSource;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
              // The source text goes through the same converter instance that every other query in
              // this object uses.
              _tmpSource = __progressSourceConverter.fromValue(_tmp_8);
              _tmpProgress_1 = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercentProgress,_tmpTimestamp,_tmpSource);
            }
            // The composite holds the book, a possibly null card and possibly null progress. The
            // progress is the row matched by parentId, so it is the same for every child.
            _item = new TextEpisodeComposite(_tmpBook,_tmpCard,_tmpProgress_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The pooled statement is released later, in finalize.
          _cursor.close();
        }
      }

      // Gives the statement back to Room's pool once the Callable is collected. Until then every
      // subscription reuses the bound parentId arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every book whose source type is 'serial_episode', with its card where one
   * exists. No progress table is joined, so every composite is built with null progress. No
   * arguments are bound and there is no parent filter, so episodes of all serials are returned
   * together in one list.
   */
  @Override
  public List<TextEpisodeComposite> getSerialEpisodeBooks() {
    // The LEFT JOIN keeps episodes that have no card, and the mapping below gives them a null
    // card. The filter value is written into the SQL as a literal, not bound as an argument.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM\n"
            + "            Books\n"
            + "        LEFT JOIN\n"
            + "            LibraryCards ON book_card_uuid = library_card_uuid\n"
            + "        WHERE\n"
            + "            book_source_type = 'serial_episode'\n"
            + "    ";
    // Zero arguments, because the only filter value is a literal in the SQL, so the acquired
    // statement has nothing to bind.
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Throws if called from inside a suspending transaction on the current thread, so this method
    // must be used as a plain blocking call.
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly. It and the one-time statement are both released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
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
      final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
      final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
      final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
      final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
      final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
      final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
      final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
      final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
      final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
      final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
      final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
      final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
      final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
      final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
      final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
      final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
      final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
      final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
      final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
      final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
      final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
      final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
      final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
      final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
      // No serial_progress column indices are looked up, because that table is not in this SELECT.
      // Asking for those names would throw from getColumnIndexOrThrow.
      final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
      // The list is sized to the cursor's row count, and one composite is added per row.
      final List<TextEpisodeComposite> _result = new ArrayList<TextEpisodeComposite>(_cursor.getCount());
      // Visits each row once. No rows means an empty list, not null.
      while (_cursor.moveToNext()) {
        final TextEpisodeComposite _item;
        final BookEntity _tmpBook;
        final String _tmpBookUuid;
        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
        final String _tmpBookInitUuid;
        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
          _tmpBookInitUuid = null;
        } else {
          _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpOwnerCatalogTitle;
        if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
          _tmpOwnerCatalogTitle = null;
        } else {
          _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
        }
        final String _tmpPublishers;
        if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
          _tmpPublishers = null;
        } else {
          _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
        }
        final String _tmpAuthors;
        if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
          _tmpAuthors = null;
        } else {
          _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
        }
        final String _tmpTranslators;
        if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
          _tmpTranslators = null;
        } else {
          _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
        }
        final String _tmpIllustrators;
        if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
          _tmpIllustrators = null;
        } else {
          _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
        }
        final Integer _tmpOriginalYear;
        if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
          _tmpOriginalYear = null;
        } else {
          _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
        }
        final String _tmpCoverFilename;
        _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
        final String _tmpExternalLinksJson;
        if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
          _tmpExternalLinksJson = null;
        } else {
          _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
        }
        final Boolean _tmpIsInWishlist;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
        }
        if (_tmp == null) {
          _tmpIsInWishlist = null;
        } else {
          _tmpIsInWishlist = _tmp != 0;
        }
        final Boolean _tmpIsAvailable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
        }
        if (_tmp_1 == null) {
          _tmpIsAvailable = null;
        } else {
          _tmpIsAvailable = _tmp_1 != 0;
        }
        final String _tmpUnavailabilityReason;
        if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
          _tmpUnavailabilityReason = null;
        } else {
          _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
        }
        final String _tmpAccessRestrictions;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
          _tmpAccessRestrictions = null;
        } else {
          _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
        }
        final String _tmpAccessRestrictionsV2;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
          _tmpAccessRestrictionsV2 = null;
        } else {
          _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
        }
        final Integer _tmpPaperPages;
        if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
          _tmpPaperPages = null;
        } else {
          _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
        }
        final Integer _tmpQuotesCount;
        if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
          _tmpQuotesCount = null;
        } else {
          _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
        }
        final Integer _tmpReadersCount;
        if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
          _tmpReadersCount = null;
        } else {
          _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
        }
        final Integer _tmpImpressionsCount;
        if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
          _tmpImpressionsCount = null;
        } else {
          _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
        }
        final Integer _tmpBookshelvesCount;
        if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
          _tmpBookshelvesCount = null;
        } else {
          _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
        }
        final Integer _tmpVariantsCount;
        if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
          _tmpVariantsCount = null;
        } else {
          _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
        }
        final String _tmpCardUuid;
        if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
          _tmpCardUuid = null;
        } else {
          _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
        }
        final String _tmpFromBookshelfUuid;
        if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
          _tmpFromBookshelfUuid = null;
        } else {
          _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
        }
        final String _tmpSeries;
        if (_cursor.isNull(_cursorIndexOfBookSeries)) {
          _tmpSeries = null;
        } else {
          _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
        }
        // For rows returned here the WHERE clause fixes this value to 'serial_episode'. The
        // nullable read is still kept, as in every other mapping.
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
        }
        final String _tmpSerialState;
        if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
          _tmpSerialState = null;
        } else {
          _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
        }
        final Integer _tmpEpisodePosition;
        if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
          _tmpEpisodePosition = null;
        } else {
          _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
        }
        final Integer _tmpEpisodesCount;
        if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
          _tmpEpisodesCount = null;
        } else {
          _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
        }
        // The parent uuid is read as nullable text. getBooksByParentUuid is the query in this
        // class that selects books by this column.
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
        }
        final Long _tmpPublicationDate;
        if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
          _tmpPublicationDate = null;
        } else {
          _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
        }
        final String _tmpAgeRestriction;
        if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
          _tmpAgeRestriction = null;
        } else {
          _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
        }
        final String _tmpDocumentUuid;
        if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
          _tmpDocumentUuid = null;
        } else {
          _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
        }
        final String _tmpSyncedBookUuid;
        if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
          _tmpSyncedBookUuid = null;
        } else {
          _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
        }
        final Boolean _tmpSynthesisAvailability;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
        }
        if (_tmp_2 == null) {
          _tmpSynthesisAvailability = null;
        } else {
          _tmpSynthesisAvailability = _tmp_2 != 0;
        }
        final String _tmpEditorAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
          _tmpEditorAnnotation = null;
        } else {
          _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
        }
        final Boolean _tmpIsRecapAvailable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
        }
        if (_tmp_3 == null) {
          _tmpIsRecapAvailable = null;
        } else {
          _tmpIsRecapAvailable = _tmp_3 != 0;
        }
        final String _tmpTagsJson;
        if (_cursor.isNull(_cursorIndexOfBookTags)) {
          _tmpTagsJson = null;
        } else {
          _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
        }
        _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
        final LibraryCardEntity _tmpCard;
        // LEFT JOIN: no card row when every card column is null
        if (_cursor.isNull(_cursorIndexOfCardUuid) && _cursor.isNull(_cursorIndexOfCardBookUuid)
            && _cursor.isNull(_cursorIndexOfCardState) && _cursor.isNull(_cursorIndexOfCardStartedAt)
            && _cursor.isNull(_cursorIndexOfCardAccessedAt) && _cursor.isNull(_cursorIndexOfCardFinishedAt)
            && _cursor.isNull(_cursorIndexOfCardIsPublic) && _cursor.isNull(_cursorIndexOfCardIsInChildLibrary)
            && _cursor.isNull(_cursorIndexOfCardProgress) && _cursor.isNull(_cursorIndexOfCardChangesCount)
            && _cursor.isNull(_cursorIndexOfCardLocalStatus) && _cursor.isNull(_cursorIndexOfCardSizeBytes)
            && _cursor.isNull(_cursorIndexOfCardChapter) && _cursor.isNull(_cursorIndexOfCardFragment)
            && _cursor.isNull(_cursorIndexOfCardCfi) && _cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)
            && _cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition) && _cursor.isNull(_cursorIndexOfCardHasNewEpisodes)
            && _cursor.isNull(_cursorIndexOfCardPreviewFinishedAt) && _cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)
            && _cursor.isNull(_cursorIndexOfBookIsUploaded)) {
          // The card stays null when the LEFT JOIN found no card, and the episode is still
          // returned.
          _tmpCard = null;
        } else {
          // Reached when any card column is non-NULL. The required card fields are then read with
          // plain getters and no null branch.
          final String _tmpCardUuid_1;
          _tmpCardUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
          final String _tmpCardBookUuid;
          if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
            _tmpCardBookUuid = null;
          } else {
            _tmpCardBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
          }
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfCardState);
          final Long _tmpStartedAt;
          if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
            _tmpStartedAt = null;
          } else {
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
          }
          final Long _tmpAccessedAt;
          if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
            _tmpAccessedAt = null;
          } else {
            _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
          }
          final Long _tmpFinishedAt;
          if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
            _tmpFinishedAt = null;
          } else {
            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
          }
          final Boolean _tmpIsPublic;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
          }
          if (_tmp_4 == null) {
            _tmpIsPublic = null;
          } else {
            _tmpIsPublic = _tmp_4 != 0;
          }
          final Boolean _tmpIsInChildLibrary;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
          }
          if (_tmp_5 == null) {
            _tmpIsInChildLibrary = null;
          } else {
            _tmpIsInChildLibrary = _tmp_5 != 0;
          }
          final Integer _tmpProgress;
          if (_cursor.isNull(_cursorIndexOfCardProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
          }
          final Long _tmpChangesCount;
          if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
            _tmpChangesCount = null;
          } else {
            _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
          }
          final String _tmpLocalStatus;
          _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
          final Long _tmpSizeBytes;
          if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
            _tmpSizeBytes = null;
          } else {
            _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
          }
          final String _tmpChapter;
          _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
          final String _tmpFragment;
          _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
          final String _tmpCfi;
          if (_cursor.isNull(_cursorIndexOfCardCfi)) {
            _tmpCfi = null;
          } else {
            _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
          }
          final String _tmpCurrentEpisodeUuid;
          if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
            _tmpCurrentEpisodeUuid = null;
          } else {
            _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
          }
          final Integer _tmpCurrentEpisodePosition;
          if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
            _tmpCurrentEpisodePosition = null;
          } else {
            _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
          }
          final Boolean _tmpHasNewEpisodes;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
          }
          if (_tmp_6 == null) {
            _tmpHasNewEpisodes = null;
          } else {
            _tmpHasNewEpisodes = _tmp_6 != 0;
          }
          final long _tmpPreviewFinishedAt;
          // Primitive long read with no null test, the same as in the other card mappings.
          _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
          final String _tmpPreviewFinishedInCycle;
          if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
            _tmpPreviewFinishedInCycle = null;
          } else {
            _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
          }
          final Boolean _tmpIsUploaded;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
          }
          if (_tmp_7 == null) {
            _tmpIsUploaded = null;
          } else {
            _tmpIsUploaded = _tmp_7 != 0;
          }
          _tmpCard = new LibraryCardEntity(_tmpCardUuid_1,_tmpCardBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
        }
        // Progress is always null here because this query never joins serial_progress.
        // getBookWithProgressByUuid and observeBookWithProgress are the methods that attach
        // progress to a book row.
        _item = new TextEpisodeComposite(_tmpBook,_tmpCard,null);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and the statement together, because the result is fully built before the
      // method returns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that emits the book with the given uuid, its card and its progress, and emits
   * again whenever Books, LibraryCards or serial_progress change. If the book is missing, or has
   * no matching card, the Callable returns null for that emission. The uuid is bound twice: once
   * to match the progress row and once to select the book.
   */
  @Override
  public Flow<TextSerialComposite> observeBookByUuid(final String uuid) {
    // Inner JOIN on cards and LEFT JOIN on progress. The progress condition uses the bound uuid,
    // which for the single book row selected is the same as matching on book_uuid =
    // serial_progress_serial_uuid.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM\n"
            + "            Books\n"
            + "        JOIN\n"
            + "            LibraryCards ON book_card_uuid = library_card_uuid\n"
            + "        LEFT JOIN\n"
            + "            serial_progress ON ? = serial_progress_serial_uuid\n"
            + "        WHERE\n"
            + "            book_uuid = ?\n"
            + "    ";
    // Exactly two slots, bound below in placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 is the ? in the progress ON clause.
    _statement.bindString(_argIndex, uuid);
    _argIndex = 2;
    // Slot 2 is the ? in book_uuid = ?. Both slots hold the same uuid.
    _statement.bindString(_argIndex, uuid);
    // CoroutinesRoom.createFlow runs the Callable when the Flow is collected and again after each
    // invalidation of the three listed tables. Writes to serial_progress therefore refresh
    // collectors as well. inTransaction is false, so each run is a plain query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Books","LibraryCards","serial_progress"}, new Callable<TextSerialComposite>() {
      @Override
      public TextSerialComposite call() throws Exception {
        // Each emission opens a new cursor over the bound statement, which is reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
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
          final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
          final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
          final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
          final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
          final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
          final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
          final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
          final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
          final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
          final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
          final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
          final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
          final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
          final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
          final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
          final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
          final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
          final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
          final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
          final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
          final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
          final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
          final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
          final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
          final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
          final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
          final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
          final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
          final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
          final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
          final int _cursorIndexOfPercentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
          final TextSerialComposite _result;
          // Only the first row is mapped. If several progress rows match the uuid, the join yields
          // several rows and the rest are ignored. Which row comes first is not fixed by the SQL,
          // which has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final BookEntity _tmpBook;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfBookUuid);
            final String _tmpInitUuid;
            if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
              _tmpInitUuid = null;
            } else {
              _tmpInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
            final String _tmpOwnerCatalogTitle;
            if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
              _tmpOwnerCatalogTitle = null;
            } else {
              _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
            }
            final String _tmpPublishers;
            if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
              _tmpPublishers = null;
            } else {
              _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
            }
            final String _tmpTranslators;
            if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
              _tmpTranslators = null;
            } else {
              _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
            }
            final String _tmpIllustrators;
            if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
              _tmpIllustrators = null;
            } else {
              _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
            }
            final Integer _tmpOriginalYear;
            if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
              _tmpOriginalYear = null;
            } else {
              _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
            }
            final String _tmpAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
              _tmpAnnotation = null;
            } else {
              _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
            }
            final String _tmpCoverFilename;
            _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
            final String _tmpLabels;
            _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
            final String _tmpExternalLinksJson;
            if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
              _tmpExternalLinksJson = null;
            } else {
              _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
            }
            final Boolean _tmpIsInWishlist;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
            }
            // Same integer-to-Boolean mapping as elsewhere, written as a conditional: NULL stays
            // null, 0 becomes false, and any nonzero value, for example 1, becomes true.
            _tmpIsInWishlist = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
            }
            _tmpIsAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpUnavailabilityReason;
            if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
              _tmpUnavailabilityReason = null;
            } else {
              _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
            }
            final String _tmpAccessRestrictions;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
              _tmpAccessRestrictions = null;
            } else {
              _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
            }
            final String _tmpAccessRestrictionsV2;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
              _tmpAccessRestrictionsV2 = null;
            } else {
              _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
            }
            final Integer _tmpPaperPages;
            if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
              _tmpPaperPages = null;
            } else {
              _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
            }
            final Integer _tmpQuotesCount;
            if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
              _tmpQuotesCount = null;
            } else {
              _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
            }
            final Integer _tmpReadersCount;
            if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
              _tmpReadersCount = null;
            } else {
              _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
            }
            final Integer _tmpImpressionsCount;
            if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
              _tmpImpressionsCount = null;
            } else {
              _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
            }
            final Integer _tmpBookshelvesCount;
            if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
              _tmpBookshelvesCount = null;
            } else {
              _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
            }
            final Integer _tmpVariantsCount;
            if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
              _tmpVariantsCount = null;
            } else {
              _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
            }
            final String _tmpCardUuid;
            if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
              _tmpCardUuid = null;
            } else {
              _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
            }
            final String _tmpFromBookshelfUuid;
            if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
              _tmpFromBookshelfUuid = null;
            } else {
              _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
            }
            final String _tmpSeries;
            if (_cursor.isNull(_cursorIndexOfBookSeries)) {
              _tmpSeries = null;
            } else {
              _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
            }
            final String _tmpSourceType;
            if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
              _tmpSourceType = null;
            } else {
              _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
            }
            final String _tmpSerialState;
            if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
              _tmpSerialState = null;
            } else {
              _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
            }
            final Integer _tmpEpisodePosition;
            if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
              _tmpEpisodePosition = null;
            } else {
              _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
            }
            final Integer _tmpEpisodesCount;
            if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
              _tmpEpisodesCount = null;
            } else {
              _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
            }
            final String _tmpParentUuid;
            if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
              _tmpParentUuid = null;
            } else {
              _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
            }
            final Long _tmpPublicationDate;
            if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
              _tmpPublicationDate = null;
            } else {
              _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
            }
            final String _tmpAgeRestriction;
            if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
              _tmpAgeRestriction = null;
            } else {
              _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
            }
            final String _tmpDocumentUuid;
            if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
              _tmpDocumentUuid = null;
            } else {
              _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
            }
            final String _tmpSyncedBookUuid;
            if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
              _tmpSyncedBookUuid = null;
            } else {
              _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
            }
            final Boolean _tmpSynthesisAvailability;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
            }
            _tmpSynthesisAvailability = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpEditorAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
              _tmpEditorAnnotation = null;
            } else {
              _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
            }
            final Boolean _tmpIsRecapAvailable;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
            }
            _tmpIsRecapAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpTagsJson;
            if (_cursor.isNull(_cursorIndexOfBookTags)) {
              _tmpTagsJson = null;
            } else {
              _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
            }
            _tmpBook = new BookEntity(_tmpUuid,_tmpInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
            final LibraryCardEntity _tmpCard;
            // No all-null check for the card. The inner JOIN gives every returned row a card row,
            // so the card entity is always built here.
            final String _tmpUuid_1;
            _tmpUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
            final String _tmpBookUuid;
            if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
              _tmpBookUuid = null;
            } else {
              _tmpBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
            }
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfCardState);
            final Long _tmpStartedAt;
            if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
              _tmpStartedAt = null;
            } else {
              _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
            }
            final Long _tmpAccessedAt;
            if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
              _tmpAccessedAt = null;
            } else {
              _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
            }
            final Long _tmpFinishedAt;
            if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
              _tmpFinishedAt = null;
            } else {
              _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
            }
            final Boolean _tmpIsPublic;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
            }
            _tmpIsPublic = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpIsInChildLibrary;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
            }
            _tmpIsInChildLibrary = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfCardProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
            }
            final Long _tmpChangesCount;
            if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
              _tmpChangesCount = null;
            } else {
              _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
            }
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
            final Long _tmpSizeBytes;
            if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
              _tmpSizeBytes = null;
            } else {
              _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
            }
            final String _tmpChapter;
            _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
            final String _tmpFragment;
            _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
            final String _tmpCfi;
            if (_cursor.isNull(_cursorIndexOfCardCfi)) {
              _tmpCfi = null;
            } else {
              _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
            }
            final String _tmpCurrentEpisodeUuid;
            if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
              _tmpCurrentEpisodeUuid = null;
            } else {
              _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
            }
            final Integer _tmpCurrentEpisodePosition;
            if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
              _tmpCurrentEpisodePosition = null;
            } else {
              _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
            }
            final Boolean _tmpHasNewEpisodes;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
            }
            _tmpHasNewEpisodes = _tmp_6 == null ? null : _tmp_6 != 0;
            final long _tmpPreviewFinishedAt;
            // Primitive long read with no null test, the same as in the other card mappings.
            _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
            final String _tmpPreviewFinishedInCycle;
            if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
              _tmpPreviewFinishedInCycle = null;
            } else {
              _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
            }
            final Boolean _tmpIsUploaded;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
            }
            _tmpIsUploaded = _tmp_7 == null ? null : _tmp_7 != 0;
            _tmpCard = new LibraryCardEntity(_tmpUuid_1,_tmpBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
            final SerialProgressEntity _tmpProgress_1;
            final boolean _cursorIsNull;
            // Progress is null only if all its columns are NULL, which means no progress row has a
            // serial uuid equal to the given uuid.
            _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeUuid) && _cursor.isNull(_cursorIndexOfEpisodeDocumentUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeNumber) && _cursor.isNull(_cursorIndexOfCfiStart)
                && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercentProgress)
                && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
            if (_cursorIsNull) {
              _tmpProgress_1 = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpSerialUuid;
              _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
              final String _tmpEpisodeUuid;
              _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
              final String _tmpEpisodeDocumentUuid;
              _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
              final int _tmpEpisodeNumber;
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
              final String _tmpCfiStart;
              _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
              final String _tmpCfiEnd;
              _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
              final int _tmpPercentProgress;
              _tmpPercentProgress = _cursor.getInt(_cursorIndexOfPercentProgress);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final ProgressSource _tmpSource;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
              _tmpSource = __progressSourceConverter.fromValue(_tmp_8);
              _tmpProgress_1 = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercentProgress,_tmpTimestamp,_tmpSource);
            }
            // Wraps the three parts. In this method the card is always built, but progress may be
            // null.
            _result = new TextSerialComposite(_tmpBook,_tmpCard,_tmpProgress_1);
          } else {
            // No row, because the book is missing or has no card, makes this emission null. The
            // Flow keeps observing and emits a composite once a matching row appears.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the Flow's Callable, because every new emission runs it
      // again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow version of findSerialBooksByUuids with the same SQL and mapping, but the list is queried
   * and emitted again whenever Books, LibraryCards or serial_progress change. The list argument is
   * bound once, at call time, so different state values need a new call and a new Flow.
   */
  @Override
  public Flow<List<TextSerialComposite>> observeSerialBooks(final List<String> list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("            Books");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LibraryCards ON book_card_uuid = library_card_uuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        LEFT JOIN");
    _stringBuilder.append("\n");
    // Progress is joined per book on book_uuid. Several progress rows for one serial give several
    // composites for that serial in the emitted list.
    _stringBuilder.append("            serial_progress ON book_uuid = serial_progress_serial_uuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    // The given values are matched against library_card_state, and only books with source type
    // 'serial' are considered.
    _stringBuilder.append("            book_source_type = 'serial' AND library_card_state IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One argument per list element. An empty list produces IN (), so every emission is an empty
    // list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens once, outside the Callable, so every run of the Flow uses the same state
    // values.
    for (String _item : list) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Watches all three tables the query reads, so a change to card state, book data or progress
    // refreshes the list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Books","LibraryCards","serial_progress"}, new Callable<List<TextSerialComposite>>() {
      @Override
      public List<TextSerialComposite> call() throws Exception {
        // Each emission opens its own cursor over the statement, which is already bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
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
          final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
          final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
          final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
          final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
          final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
          final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
          final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
          final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
          final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
          final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
          final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
          final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
          final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
          final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
          final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
          final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
          final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
          final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
          final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
          final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
          final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
          final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
          final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
          final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
          final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
          final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
          final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
          final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
          final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
          final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
          final int _cursorIndexOfPercentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
          // Capacity matches this run's row count. A new list is built for each emission, so lists
          // emitted earlier are never modified.
          final List<TextSerialComposite> _result = new ArrayList<TextSerialComposite>(_cursor.getCount());
          // Loops over every row. No rows gives an empty list, not null.
          while (_cursor.moveToNext()) {
            final TextSerialComposite _item_1;
            final BookEntity _tmpBook;
            final String _tmpBookUuid;
            // Book uuid, title, cover and labels are read without null tests, as in the blocking
            // variant.
            _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
            final String _tmpBookInitUuid;
            if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
              _tmpBookInitUuid = null;
            } else {
              _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
            final String _tmpOwnerCatalogTitle;
            if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
              _tmpOwnerCatalogTitle = null;
            } else {
              _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
            }
            final String _tmpPublishers;
            if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
              _tmpPublishers = null;
            } else {
              _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
            }
            final String _tmpTranslators;
            if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
              _tmpTranslators = null;
            } else {
              _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
            }
            final String _tmpIllustrators;
            if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
              _tmpIllustrators = null;
            } else {
              _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
            }
            final Integer _tmpOriginalYear;
            if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
              _tmpOriginalYear = null;
            } else {
              _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
            }
            final String _tmpAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
              _tmpAnnotation = null;
            } else {
              _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
            }
            final String _tmpCoverFilename;
            _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
            final String _tmpLabels;
            _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
            final String _tmpExternalLinksJson;
            if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
              _tmpExternalLinksJson = null;
            } else {
              _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
            }
            final Boolean _tmpIsInWishlist;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
            }
            if (_tmp == null) {
              _tmpIsInWishlist = null;
            } else {
              _tmpIsInWishlist = _tmp != 0;
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
            }
            if (_tmp_1 == null) {
              _tmpIsAvailable = null;
            } else {
              _tmpIsAvailable = _tmp_1 != 0;
            }
            final String _tmpUnavailabilityReason;
            if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
              _tmpUnavailabilityReason = null;
            } else {
              _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
            }
            final String _tmpAccessRestrictions;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
              _tmpAccessRestrictions = null;
            } else {
              _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
            }
            final String _tmpAccessRestrictionsV2;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
              _tmpAccessRestrictionsV2 = null;
            } else {
              _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
            }
            final Integer _tmpPaperPages;
            if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
              _tmpPaperPages = null;
            } else {
              _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
            }
            final Integer _tmpQuotesCount;
            if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
              _tmpQuotesCount = null;
            } else {
              _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
            }
            final Integer _tmpReadersCount;
            if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
              _tmpReadersCount = null;
            } else {
              _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
            }
            final Integer _tmpImpressionsCount;
            if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
              _tmpImpressionsCount = null;
            } else {
              _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
            }
            final Integer _tmpBookshelvesCount;
            if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
              _tmpBookshelvesCount = null;
            } else {
              _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
            }
            final Integer _tmpVariantsCount;
            if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
              _tmpVariantsCount = null;
            } else {
              _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
            }
            final String _tmpCardUuid;
            if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
              _tmpCardUuid = null;
            } else {
              _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
            }
            final String _tmpFromBookshelfUuid;
            if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
              _tmpFromBookshelfUuid = null;
            } else {
              _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
            }
            final String _tmpSeries;
            if (_cursor.isNull(_cursorIndexOfBookSeries)) {
              _tmpSeries = null;
            } else {
              _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
            }
            final String _tmpSourceType;
            if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
              _tmpSourceType = null;
            } else {
              _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
            }
            final String _tmpSerialState;
            if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
              _tmpSerialState = null;
            } else {
              _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
            }
            final Integer _tmpEpisodePosition;
            if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
              _tmpEpisodePosition = null;
            } else {
              _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
            }
            final Integer _tmpEpisodesCount;
            if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
              _tmpEpisodesCount = null;
            } else {
              _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
            }
            final String _tmpParentUuid;
            if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
              _tmpParentUuid = null;
            } else {
              _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
            }
            final Long _tmpPublicationDate;
            if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
              _tmpPublicationDate = null;
            } else {
              _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
            }
            final String _tmpAgeRestriction;
            if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
              _tmpAgeRestriction = null;
            } else {
              _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
            }
            final String _tmpDocumentUuid;
            if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
              _tmpDocumentUuid = null;
            } else {
              _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
            }
            final String _tmpSyncedBookUuid;
            if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
              _tmpSyncedBookUuid = null;
            } else {
              _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
            }
            final Boolean _tmpSynthesisAvailability;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
            }
            if (_tmp_2 == null) {
              _tmpSynthesisAvailability = null;
            } else {
              _tmpSynthesisAvailability = _tmp_2 != 0;
            }
            final String _tmpEditorAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
              _tmpEditorAnnotation = null;
            } else {
              _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
            }
            final Boolean _tmpIsRecapAvailable;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
            }
            if (_tmp_3 == null) {
              _tmpIsRecapAvailable = null;
            } else {
              _tmpIsRecapAvailable = _tmp_3 != 0;
            }
            final String _tmpTagsJson;
            if (_cursor.isNull(_cursorIndexOfBookTags)) {
              _tmpTagsJson = null;
            } else {
              _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
            }
            _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
            final LibraryCardEntity _tmpCard;
            final String _tmpCardUuid_1;
            // The card is read with no all-null guard, because the inner JOIN always supplies a
            // card row.
            _tmpCardUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
            final String _tmpCardBookUuid;
            if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
              _tmpCardBookUuid = null;
            } else {
              _tmpCardBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
            }
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfCardState);
            final Long _tmpStartedAt;
            if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
              _tmpStartedAt = null;
            } else {
              _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
            }
            final Long _tmpAccessedAt;
            if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
              _tmpAccessedAt = null;
            } else {
              _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
            }
            final Long _tmpFinishedAt;
            if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
              _tmpFinishedAt = null;
            } else {
              _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
            }
            final Boolean _tmpIsPublic;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
            }
            if (_tmp_4 == null) {
              _tmpIsPublic = null;
            } else {
              _tmpIsPublic = _tmp_4 != 0;
            }
            final Boolean _tmpIsInChildLibrary;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
            }
            if (_tmp_5 == null) {
              _tmpIsInChildLibrary = null;
            } else {
              _tmpIsInChildLibrary = _tmp_5 != 0;
            }
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfCardProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
            }
            final Long _tmpChangesCount;
            if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
              _tmpChangesCount = null;
            } else {
              _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
            }
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
            final Long _tmpSizeBytes;
            if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
              _tmpSizeBytes = null;
            } else {
              _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
            }
            final String _tmpChapter;
            _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
            final String _tmpFragment;
            _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
            final String _tmpCfi;
            if (_cursor.isNull(_cursorIndexOfCardCfi)) {
              _tmpCfi = null;
            } else {
              _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
            }
            final String _tmpCurrentEpisodeUuid;
            if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
              _tmpCurrentEpisodeUuid = null;
            } else {
              _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
            }
            final Integer _tmpCurrentEpisodePosition;
            if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
              _tmpCurrentEpisodePosition = null;
            } else {
              _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
            }
            final Boolean _tmpHasNewEpisodes;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
            }
            if (_tmp_6 == null) {
              _tmpHasNewEpisodes = null;
            } else {
              _tmpHasNewEpisodes = _tmp_6 != 0;
            }
            final long _tmpPreviewFinishedAt;
            // Primitive long for the preview time, with no null branch.
            _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
            final String _tmpPreviewFinishedInCycle;
            if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
              _tmpPreviewFinishedInCycle = null;
            } else {
              _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
            }
            final Boolean _tmpIsUploaded;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
            }
            if (_tmp_7 == null) {
              _tmpIsUploaded = null;
            } else {
              _tmpIsUploaded = _tmp_7 != 0;
            }
            _tmpCard = new LibraryCardEntity(_tmpCardUuid_1,_tmpCardBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
            final SerialProgressEntity _tmpProgress_1;
            final boolean _cursorIsNull;
            // All ten progress columns NULL means the LEFT JOIN found nothing for this serial, so
            // progress is null.
            _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeUuid) && _cursor.isNull(_cursorIndexOfEpisodeDocumentUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeNumber) && _cursor.isNull(_cursorIndexOfCfiStart)
                && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercentProgress)
                && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
            if (_cursorIsNull) {
              _tmpProgress_1 = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpSerialUuid;
              _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
              final String _tmpEpisodeUuid;
              _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
              final String _tmpEpisodeDocumentUuid;
              _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
              final int _tmpEpisodeNumber;
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
              final String _tmpCfiStart;
              _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
              final String _tmpCfiEnd;
              _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
              final int _tmpPercentProgress;
              _tmpPercentProgress = _cursor.getInt(_cursorIndexOfPercentProgress);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final ProgressSource _tmpSource;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
              // Converts the stored source text with the shared converter.
              _tmpSource = __progressSourceConverter.fromValue(_tmp_8);
              _tmpProgress_1 = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercentProgress,_tmpTimestamp,_tmpSource);
            }
            // One composite per row. The emitted list follows cursor order, because the SQL has no
            // ORDER BY.
            _item_1 = new TextSerialComposite(_tmpBook,_tmpCard,_tmpProgress_1);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay available for later emissions.
          _cursor.close();
        }
      }

      // Releases the statement once the Flow's Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of observeBookByUuid, with the same SQL and bindings. It returns the
   * first matching composite or null. Null comes back when the book is missing or has no card row,
   * since the card is inner-joined.
   */
  @Override
  public TextSerialComposite getBookWithProgress(final String uuid) {
    // Inner JOIN on cards and LEFT JOIN on progress by the bound uuid. There is no ORDER BY, so
    // when several progress rows match, the one mapped below is whichever the cursor returns
    // first.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM\n"
            + "            Books\n"
            + "        JOIN\n"
            + "            LibraryCards ON book_card_uuid = library_card_uuid\n"
            + "        LEFT JOIN\n"
            + "            serial_progress ON ? = serial_progress_serial_uuid\n"
            + "        WHERE\n"
            + "            book_uuid = ?\n"
            + "    ";
    // Two slots, both set to uuid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 is the value for the progress join.
    _statement.bindString(_argIndex, uuid);
    _argIndex = 2;
    // Slot 2 is the book_uuid filter.
    _statement.bindString(_argIndex, uuid);
    // Throws when called inside a suspending transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    // Direct cursor. The cursor and the statement are both released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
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
      final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
      final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
      final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
      final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
      final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
      final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
      final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
      final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
      final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
      final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
      final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
      final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
      final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
      final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
      final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
      final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
      final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
      final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
      final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
      final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
      final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
      final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
      final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
      final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
      final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
      final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
      final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
      final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
      final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
      final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
      final int _cursorIndexOfPercentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
      final TextSerialComposite _result;
      // Maps only the first row. Extra rows caused by several progress matches are never read.
      if (_cursor.moveToFirst()) {
        final BookEntity _tmpBook;
        final String _tmpBookUuid;
        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
        final String _tmpBookInitUuid;
        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
          _tmpBookInitUuid = null;
        } else {
          _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpOwnerCatalogTitle;
        if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
          _tmpOwnerCatalogTitle = null;
        } else {
          _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
        }
        final String _tmpPublishers;
        if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
          _tmpPublishers = null;
        } else {
          _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
        }
        final String _tmpAuthors;
        if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
          _tmpAuthors = null;
        } else {
          _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
        }
        final String _tmpTranslators;
        if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
          _tmpTranslators = null;
        } else {
          _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
        }
        final String _tmpIllustrators;
        if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
          _tmpIllustrators = null;
        } else {
          _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
        }
        final Integer _tmpOriginalYear;
        if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
          _tmpOriginalYear = null;
        } else {
          _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
        }
        final String _tmpCoverFilename;
        _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
        final String _tmpExternalLinksJson;
        if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
          _tmpExternalLinksJson = null;
        } else {
          _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
        }
        final Boolean _tmpIsInWishlist;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
        }
        // NULL stays null, 0 becomes false, and any other integer becomes true.
        _tmpIsInWishlist = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsAvailable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
        }
        _tmpIsAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpUnavailabilityReason;
        if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
          _tmpUnavailabilityReason = null;
        } else {
          _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
        }
        final String _tmpAccessRestrictions;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
          _tmpAccessRestrictions = null;
        } else {
          _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
        }
        final String _tmpAccessRestrictionsV2;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
          _tmpAccessRestrictionsV2 = null;
        } else {
          _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
        }
        final Integer _tmpPaperPages;
        if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
          _tmpPaperPages = null;
        } else {
          _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
        }
        final Integer _tmpQuotesCount;
        if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
          _tmpQuotesCount = null;
        } else {
          _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
        }
        final Integer _tmpReadersCount;
        if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
          _tmpReadersCount = null;
        } else {
          _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
        }
        final Integer _tmpImpressionsCount;
        if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
          _tmpImpressionsCount = null;
        } else {
          _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
        }
        final Integer _tmpBookshelvesCount;
        if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
          _tmpBookshelvesCount = null;
        } else {
          _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
        }
        final Integer _tmpVariantsCount;
        if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
          _tmpVariantsCount = null;
        } else {
          _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
        }
        final String _tmpCardUuid;
        if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
          _tmpCardUuid = null;
        } else {
          _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
        }
        final String _tmpFromBookshelfUuid;
        if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
          _tmpFromBookshelfUuid = null;
        } else {
          _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
        }
        final String _tmpSeries;
        if (_cursor.isNull(_cursorIndexOfBookSeries)) {
          _tmpSeries = null;
        } else {
          _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
        }
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
        }
        final String _tmpSerialState;
        if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
          _tmpSerialState = null;
        } else {
          _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
        }
        final Integer _tmpEpisodePosition;
        if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
          _tmpEpisodePosition = null;
        } else {
          _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
        }
        final Integer _tmpEpisodesCount;
        if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
          _tmpEpisodesCount = null;
        } else {
          _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
        }
        final Long _tmpPublicationDate;
        if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
          _tmpPublicationDate = null;
        } else {
          _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
        }
        final String _tmpAgeRestriction;
        if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
          _tmpAgeRestriction = null;
        } else {
          _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
        }
        final String _tmpDocumentUuid;
        if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
          _tmpDocumentUuid = null;
        } else {
          _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
        }
        final String _tmpSyncedBookUuid;
        if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
          _tmpSyncedBookUuid = null;
        } else {
          _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
        }
        final Boolean _tmpSynthesisAvailability;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
        }
        _tmpSynthesisAvailability = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpEditorAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
          _tmpEditorAnnotation = null;
        } else {
          _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
        }
        final Boolean _tmpIsRecapAvailable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
        }
        _tmpIsRecapAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpTagsJson;
        if (_cursor.isNull(_cursorIndexOfBookTags)) {
          _tmpTagsJson = null;
        } else {
          _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
        }
        _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
        final LibraryCardEntity _tmpCard;
        final String _tmpCardUuid_1;
        // The card is always built, because the inner JOIN gives every returned row a card.
        _tmpCardUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
        final String _tmpCardBookUuid;
        if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
          _tmpCardBookUuid = null;
        } else {
          _tmpCardBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
        }
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfCardState);
        final Long _tmpStartedAt;
        if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
          _tmpStartedAt = null;
        } else {
          _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
        }
        final Long _tmpAccessedAt;
        if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
          _tmpAccessedAt = null;
        } else {
          _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
        }
        final Long _tmpFinishedAt;
        if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
          _tmpFinishedAt = null;
        } else {
          _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
        }
        final Boolean _tmpIsPublic;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
        }
        _tmpIsPublic = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpIsInChildLibrary;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
        }
        _tmpIsInChildLibrary = _tmp_5 == null ? null : _tmp_5 != 0;
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfCardProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
        }
        final Long _tmpChangesCount;
        if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
          _tmpChangesCount = null;
        } else {
          _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
        }
        final String _tmpLocalStatus;
        _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
        final Long _tmpSizeBytes;
        if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
          _tmpSizeBytes = null;
        } else {
          _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
        }
        final String _tmpChapter;
        _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
        final String _tmpFragment;
        _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
        final String _tmpCfi;
        if (_cursor.isNull(_cursorIndexOfCardCfi)) {
          _tmpCfi = null;
        } else {
          _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
        }
        final String _tmpCurrentEpisodeUuid;
        if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
          _tmpCurrentEpisodeUuid = null;
        } else {
          _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
        }
        final Integer _tmpCurrentEpisodePosition;
        if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
          _tmpCurrentEpisodePosition = null;
        } else {
          _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
        }
        final Boolean _tmpHasNewEpisodes;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
        }
        _tmpHasNewEpisodes = _tmp_6 == null ? null : _tmp_6 != 0;
        final long _tmpPreviewFinishedAt;
        // Primitive long with no null branch.
        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
        final String _tmpPreviewFinishedInCycle;
        if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
          _tmpPreviewFinishedInCycle = null;
        } else {
          _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
        }
        final Boolean _tmpIsUploaded;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
        }
        _tmpIsUploaded = _tmp_7 == null ? null : _tmp_7 != 0;
        _tmpCard = new LibraryCardEntity(_tmpCardUuid_1,_tmpCardBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
        final SerialProgressEntity _tmpProgress_1;
        final boolean _cursorIsNull;
        // Progress is null when no progress row matched the uuid.
        _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialUuid)
            && _cursor.isNull(_cursorIndexOfEpisodeUuid) && _cursor.isNull(_cursorIndexOfEpisodeDocumentUuid)
            && _cursor.isNull(_cursorIndexOfEpisodeNumber) && _cursor.isNull(_cursorIndexOfCfiStart)
            && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercentProgress)
            && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
        if (_cursorIsNull) {
          _tmpProgress_1 = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpSerialUuid;
          _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
          final String _tmpEpisodeUuid;
          _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
          final String _tmpEpisodeDocumentUuid;
          _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
          final String _tmpCfiStart;
          _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
          final String _tmpCfiEnd;
          _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
          final int _tmpPercentProgress;
          _tmpPercentProgress = _cursor.getInt(_cursorIndexOfPercentProgress);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final ProgressSource _tmpSource;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfSource);
          _tmpSource = __progressSourceConverter.fromValue(_tmp_8);
          _tmpProgress_1 = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercentProgress,_tmpTimestamp,_tmpSource);
        }
        // Composite with a card that is always present and optional progress.
        _result = new TextSerialComposite(_tmpBook,_tmpCard,_tmpProgress_1);
      } else {
        // Null when the cursor is empty, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed before returning, whether the method
      // succeeds or fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of one book row and one progress row using two different ids. The first
   * placeholder, in the progress join, receives serialBookId, and the second, in book_uuid = ?,
   * receives episodeId. The book fields and card come from the row whose uuid is episodeId, while
   * the progress comes from a serial_progress row whose serial uuid is serialBookId.
   */
  @Override
  public TextEpisodeComposite getBookWithProgressByUuid(final String serialBookId,
      final String episodeId) {
    // The SQL text is identical to getBookWithProgress's query. Only the values bound to the two
    // placeholders differ.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM\n"
            + "            Books\n"
            + "        JOIN\n"
            + "            LibraryCards ON book_card_uuid = library_card_uuid\n"
            + "        LEFT JOIN\n"
            + "            serial_progress ON ? = serial_progress_serial_uuid\n"
            + "        WHERE\n"
            + "            book_uuid = ?\n"
            + "    ";
    // Two slots, filled with different values below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1, the progress ON clause, gets serialBookId, so progress is looked up by that id.
    _statement.bindString(_argIndex, serialBookId);
    _argIndex = 2;
    // Slot 2, the WHERE filter on book_uuid, gets episodeId, so the mapped book row is the one
    // with that uuid.
    _statement.bindString(_argIndex, episodeId);
    // Room's check that this blocking query is not being run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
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
      final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
      final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
      final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
      final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
      final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
      final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
      final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
      final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
      final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
      final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
      final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
      final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
      final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
      final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
      final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
      final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
      final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
      final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
      final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
      final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
      final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
      final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
      final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
      final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
      final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
      final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
      final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
      final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
      final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
      final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
      final int _cursorIndexOfPercentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
      final TextEpisodeComposite _result;
      // First row only. There is no ORDER BY, so if the serial has several progress rows, cursor
      // order decides which one is used.
      if (_cursor.moveToFirst()) {
        final BookEntity _tmpBook;
        final String _tmpBookUuid;
        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
        final String _tmpBookInitUuid;
        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
          _tmpBookInitUuid = null;
        } else {
          _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpOwnerCatalogTitle;
        if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
          _tmpOwnerCatalogTitle = null;
        } else {
          _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
        }
        final String _tmpPublishers;
        if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
          _tmpPublishers = null;
        } else {
          _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
        }
        final String _tmpAuthors;
        if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
          _tmpAuthors = null;
        } else {
          _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
        }
        final String _tmpTranslators;
        if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
          _tmpTranslators = null;
        } else {
          _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
        }
        final String _tmpIllustrators;
        if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
          _tmpIllustrators = null;
        } else {
          _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
        }
        final Integer _tmpOriginalYear;
        if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
          _tmpOriginalYear = null;
        } else {
          _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
        }
        final String _tmpCoverFilename;
        _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
        final String _tmpExternalLinksJson;
        if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
          _tmpExternalLinksJson = null;
        } else {
          _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
        }
        final Boolean _tmpIsInWishlist;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
        }
        _tmpIsInWishlist = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsAvailable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
        }
        _tmpIsAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpUnavailabilityReason;
        if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
          _tmpUnavailabilityReason = null;
        } else {
          _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
        }
        final String _tmpAccessRestrictions;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
          _tmpAccessRestrictions = null;
        } else {
          _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
        }
        final String _tmpAccessRestrictionsV2;
        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
          _tmpAccessRestrictionsV2 = null;
        } else {
          _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
        }
        final Integer _tmpPaperPages;
        if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
          _tmpPaperPages = null;
        } else {
          _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
        }
        final Integer _tmpQuotesCount;
        if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
          _tmpQuotesCount = null;
        } else {
          _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
        }
        final Integer _tmpReadersCount;
        if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
          _tmpReadersCount = null;
        } else {
          _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
        }
        final Integer _tmpImpressionsCount;
        if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
          _tmpImpressionsCount = null;
        } else {
          _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
        }
        final Integer _tmpBookshelvesCount;
        if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
          _tmpBookshelvesCount = null;
        } else {
          _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
        }
        final Integer _tmpVariantsCount;
        if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
          _tmpVariantsCount = null;
        } else {
          _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
        }
        final String _tmpCardUuid;
        if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
          _tmpCardUuid = null;
        } else {
          _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
        }
        final String _tmpFromBookshelfUuid;
        if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
          _tmpFromBookshelfUuid = null;
        } else {
          _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
        }
        final String _tmpSeries;
        if (_cursor.isNull(_cursorIndexOfBookSeries)) {
          _tmpSeries = null;
        } else {
          _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
        }
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
        }
        final String _tmpSerialState;
        if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
          _tmpSerialState = null;
        } else {
          _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
        }
        final Integer _tmpEpisodePosition;
        if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
          _tmpEpisodePosition = null;
        } else {
          _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
        }
        final Integer _tmpEpisodesCount;
        if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
          _tmpEpisodesCount = null;
        } else {
          _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
        }
        final Long _tmpPublicationDate;
        if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
          _tmpPublicationDate = null;
        } else {
          _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
        }
        final String _tmpAgeRestriction;
        if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
          _tmpAgeRestriction = null;
        } else {
          _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
        }
        final String _tmpDocumentUuid;
        if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
          _tmpDocumentUuid = null;
        } else {
          _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
        }
        final String _tmpSyncedBookUuid;
        if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
          _tmpSyncedBookUuid = null;
        } else {
          _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
        }
        final Boolean _tmpSynthesisAvailability;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
        }
        _tmpSynthesisAvailability = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpEditorAnnotation;
        if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
          _tmpEditorAnnotation = null;
        } else {
          _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
        }
        final Boolean _tmpIsRecapAvailable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
        }
        _tmpIsRecapAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpTagsJson;
        if (_cursor.isNull(_cursorIndexOfBookTags)) {
          _tmpTagsJson = null;
        } else {
          _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
        }
        _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
        final LibraryCardEntity _tmpCard;
        // The card is treated as absent only if every card column is NULL. Otherwise the entity is
        // built from the row.
        if (_cursor.isNull(_cursorIndexOfCardUuid) && _cursor.isNull(_cursorIndexOfCardBookUuid)
            && _cursor.isNull(_cursorIndexOfCardState) && _cursor.isNull(_cursorIndexOfCardStartedAt)
            && _cursor.isNull(_cursorIndexOfCardAccessedAt) && _cursor.isNull(_cursorIndexOfCardFinishedAt)
            && _cursor.isNull(_cursorIndexOfCardIsPublic) && _cursor.isNull(_cursorIndexOfCardIsInChildLibrary)
            && _cursor.isNull(_cursorIndexOfCardProgress) && _cursor.isNull(_cursorIndexOfCardChangesCount)
            && _cursor.isNull(_cursorIndexOfCardLocalStatus) && _cursor.isNull(_cursorIndexOfCardSizeBytes)
            && _cursor.isNull(_cursorIndexOfCardChapter) && _cursor.isNull(_cursorIndexOfCardFragment)
            && _cursor.isNull(_cursorIndexOfCardCfi) && _cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)
            && _cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition) && _cursor.isNull(_cursorIndexOfCardHasNewEpisodes)
            && _cursor.isNull(_cursorIndexOfCardPreviewFinishedAt) && _cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)
            && _cursor.isNull(_cursorIndexOfBookIsUploaded)) {
          // A null card leads to a TextEpisodeComposite whose card part callers must check.
          _tmpCard = null;
        } else {
          // At least one card column is set here. The required ones are then read without
          // individual null tests.
          final String _tmpCardUuid_1;
          _tmpCardUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
          final String _tmpCardBookUuid;
          if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
            _tmpCardBookUuid = null;
          } else {
            _tmpCardBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
          }
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfCardState);
          final Long _tmpStartedAt;
          if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
            _tmpStartedAt = null;
          } else {
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
          }
          final Long _tmpAccessedAt;
          if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
            _tmpAccessedAt = null;
          } else {
            _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
          }
          final Long _tmpFinishedAt;
          if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
            _tmpFinishedAt = null;
          } else {
            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
          }
          final Boolean _tmpIsPublic;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
          }
          _tmpIsPublic = _tmp_4 == null ? null : _tmp_4 != 0;
          final Boolean _tmpIsInChildLibrary;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
          }
          _tmpIsInChildLibrary = _tmp_5 == null ? null : _tmp_5 != 0;
          final Integer _tmpProgress;
          if (_cursor.isNull(_cursorIndexOfCardProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
          }
          final Long _tmpChangesCount;
          if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
            _tmpChangesCount = null;
          } else {
            _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
          }
          final String _tmpLocalStatus;
          _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
          final Long _tmpSizeBytes;
          if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
            _tmpSizeBytes = null;
          } else {
            _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
          }
          final String _tmpChapter;
          _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
          final String _tmpFragment;
          _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
          final String _tmpCfi;
          if (_cursor.isNull(_cursorIndexOfCardCfi)) {
            _tmpCfi = null;
          } else {
            _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
          }
          final String _tmpCurrentEpisodeUuid;
          if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
            _tmpCurrentEpisodeUuid = null;
          } else {
            _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
          }
          final Integer _tmpCurrentEpisodePosition;
          if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
            _tmpCurrentEpisodePosition = null;
          } else {
            _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
          }
          final Boolean _tmpHasNewEpisodes;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
          }
          _tmpHasNewEpisodes = _tmp_6 == null ? null : _tmp_6 != 0;
          final long _tmpPreviewFinishedAt;
          // Primitive long, so this field carries no null.
          _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
          final String _tmpPreviewFinishedInCycle;
          if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
            _tmpPreviewFinishedInCycle = null;
          } else {
            _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
          }
          final Boolean _tmpIsUploaded;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
          }
          _tmpIsUploaded = _tmp_7 == null ? null : _tmp_7 != 0;
          _tmpCard = new LibraryCardEntity(_tmpCardUuid_1,_tmpCardBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
        }
        final SerialProgressEntity _tmpProgress_1;
        final boolean _cursorIsNull;
        // Progress is absent when no serial_progress row has a serial uuid equal to serialBookId.
        _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialUuid)
            && _cursor.isNull(_cursorIndexOfEpisodeUuid) && _cursor.isNull(_cursorIndexOfEpisodeDocumentUuid)
            && _cursor.isNull(_cursorIndexOfEpisodeNumber) && _cursor.isNull(_cursorIndexOfCfiStart)
            && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercentProgress)
            && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
        if (_cursorIsNull) {
          _tmpProgress_1 = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpSerialUuid;
          _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
          final String _tmpEpisodeUuid;
          _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
          final String _tmpEpisodeDocumentUuid;
          _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
          final String _tmpCfiStart;
          _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
          final String _tmpCfiEnd;
          _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
          final int _tmpPercentProgress;
          _tmpPercentProgress = _cursor.getInt(_cursorIndexOfPercentProgress);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final ProgressSource _tmpSource;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfSource);
          _tmpSource = __progressSourceConverter.fromValue(_tmp_8);
          _tmpProgress_1 = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercentProgress,_tmpTimestamp,_tmpSource);
        }
        // Combines the book and card of the episodeId row with the progress found for
        // serialBookId.
        _result = new TextEpisodeComposite(_tmpBook,_tmpCard,_tmpProgress_1);
      } else {
        // If there is no row for episodeId with a card, the result is null.
        _result = null;
      }
      return _result;
    } finally {
      // One-time query, so the statement goes back to the pool right after the cursor closes.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Flow counterpart of getBookWithProgressByUuid, with the same binding layout: serialBookUuid
   * selects the progress and episodeUuid selects the book row. It emits again after changes to
   * Books, LibraryCards or serial_progress, so new progress for the serial or a changed card for
   * the episode produces a new value.
   */
  @Override
  public Flow<TextEpisodeComposite> observeBookWithProgress(
      final String serialBookUuid, final String episodeUuid) {
    // Same SQL text as the blocking variant.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM\n"
            + "            Books\n"
            + "        JOIN\n"
            + "            LibraryCards ON book_card_uuid = library_card_uuid\n"
            + "        LEFT JOIN\n"
            + "            serial_progress ON ? = serial_progress_serial_uuid\n"
            + "        WHERE\n"
            + "            book_uuid = ?\n"
            + "    ";
    // Two slots, bound once and reused for every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 holds the serial uuid for the progress join.
    _statement.bindString(_argIndex, serialBookUuid);
    _argIndex = 2;
    // Slot 2 holds the episode uuid for the book_uuid filter.
    _statement.bindString(_argIndex, episodeUuid);
    // Tracks all three tables the query reads.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Books","LibraryCards","serial_progress"}, new Callable<TextEpisodeComposite>() {
      @Override
      public TextEpisodeComposite call() throws Exception {
        // A new cursor for each emission, over the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfBookCardUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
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
          final int _cursorIndexOfBookSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
          final int _cursorIndexOfBookSynthesisAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
          final int _cursorIndexOfBookEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
          final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
          final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
          final int _cursorIndexOfCardBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
          final int _cursorIndexOfCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
          final int _cursorIndexOfCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
          final int _cursorIndexOfCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
          final int _cursorIndexOfCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
          final int _cursorIndexOfCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
          final int _cursorIndexOfCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
          final int _cursorIndexOfCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
          final int _cursorIndexOfCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
          final int _cursorIndexOfCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
          final int _cursorIndexOfCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
          final int _cursorIndexOfCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
          final int _cursorIndexOfCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
          final int _cursorIndexOfCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
          final int _cursorIndexOfCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
          final int _cursorIndexOfCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
          final int _cursorIndexOfCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
          final int _cursorIndexOfCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
          final int _cursorIndexOfCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
          final int _cursorIndexOfBookIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_id");
          final int _cursorIndexOfSerialUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_serial_uuid");
          final int _cursorIndexOfEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_uuid");
          final int _cursorIndexOfEpisodeDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_document_uuid");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_episode_number");
          final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_start");
          final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_cfi_end");
          final int _cursorIndexOfPercentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_percent");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_timestamp");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_progress_source");
          final TextEpisodeComposite _result;
          // First row only. The emission is null when there is no row.
          if (_cursor.moveToFirst()) {
            final BookEntity _tmpBook;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfBookUuid);
            final String _tmpInitUuid;
            if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
              _tmpInitUuid = null;
            } else {
              _tmpInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfBookTitle);
            final String _tmpOwnerCatalogTitle;
            if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
              _tmpOwnerCatalogTitle = null;
            } else {
              _tmpOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
            }
            final String _tmpPublishers;
            if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
              _tmpPublishers = null;
            } else {
              _tmpPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
            }
            final String _tmpTranslators;
            if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
              _tmpTranslators = null;
            } else {
              _tmpTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
            }
            final String _tmpIllustrators;
            if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
              _tmpIllustrators = null;
            } else {
              _tmpIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
            }
            final Integer _tmpOriginalYear;
            if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
              _tmpOriginalYear = null;
            } else {
              _tmpOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
            }
            final String _tmpAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
              _tmpAnnotation = null;
            } else {
              _tmpAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
            }
            final String _tmpCoverFilename;
            _tmpCoverFilename = _cursor.getString(_cursorIndexOfBookCover);
            final String _tmpLabels;
            _tmpLabels = _cursor.getString(_cursorIndexOfBookLabels);
            final String _tmpExternalLinksJson;
            if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
              _tmpExternalLinksJson = null;
            } else {
              _tmpExternalLinksJson = _cursor.getString(_cursorIndexOfBookExternalLinks);
            }
            final Boolean _tmpIsInWishlist;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
            }
            _tmpIsInWishlist = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
            }
            _tmpIsAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpUnavailabilityReason;
            if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
              _tmpUnavailabilityReason = null;
            } else {
              _tmpUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
            }
            final String _tmpAccessRestrictions;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
              _tmpAccessRestrictions = null;
            } else {
              _tmpAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
            }
            final String _tmpAccessRestrictionsV2;
            if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
              _tmpAccessRestrictionsV2 = null;
            } else {
              _tmpAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
            }
            final Integer _tmpPaperPages;
            if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
              _tmpPaperPages = null;
            } else {
              _tmpPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
            }
            final Integer _tmpQuotesCount;
            if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
              _tmpQuotesCount = null;
            } else {
              _tmpQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
            }
            final Integer _tmpReadersCount;
            if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
              _tmpReadersCount = null;
            } else {
              _tmpReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
            }
            final Integer _tmpImpressionsCount;
            if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
              _tmpImpressionsCount = null;
            } else {
              _tmpImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
            }
            final Integer _tmpBookshelvesCount;
            if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
              _tmpBookshelvesCount = null;
            } else {
              _tmpBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
            }
            final Integer _tmpVariantsCount;
            if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
              _tmpVariantsCount = null;
            } else {
              _tmpVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
            }
            final String _tmpCardUuid;
            if (_cursor.isNull(_cursorIndexOfBookCardUUID)) {
              _tmpCardUuid = null;
            } else {
              _tmpCardUuid = _cursor.getString(_cursorIndexOfBookCardUUID);
            }
            final String _tmpFromBookshelfUuid;
            if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
              _tmpFromBookshelfUuid = null;
            } else {
              _tmpFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
            }
            final String _tmpSeries;
            if (_cursor.isNull(_cursorIndexOfBookSeries)) {
              _tmpSeries = null;
            } else {
              _tmpSeries = _cursor.getString(_cursorIndexOfBookSeries);
            }
            final String _tmpSourceType;
            if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
              _tmpSourceType = null;
            } else {
              _tmpSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
            }
            final String _tmpSerialState;
            if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
              _tmpSerialState = null;
            } else {
              _tmpSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
            }
            final Integer _tmpEpisodePosition;
            if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
              _tmpEpisodePosition = null;
            } else {
              _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
            }
            final Integer _tmpEpisodesCount;
            if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
              _tmpEpisodesCount = null;
            } else {
              _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
            }
            final String _tmpParentUuid;
            if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
              _tmpParentUuid = null;
            } else {
              _tmpParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
            }
            final Long _tmpPublicationDate;
            if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
              _tmpPublicationDate = null;
            } else {
              _tmpPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
            }
            final String _tmpAgeRestriction;
            if (_cursor.isNull(_cursorIndexOfAgeRestriction)) {
              _tmpAgeRestriction = null;
            } else {
              _tmpAgeRestriction = _cursor.getString(_cursorIndexOfAgeRestriction);
            }
            final String _tmpDocumentUuid;
            if (_cursor.isNull(_cursorIndexOfBookDocumentUuid)) {
              _tmpDocumentUuid = null;
            } else {
              _tmpDocumentUuid = _cursor.getString(_cursorIndexOfBookDocumentUuid);
            }
            final String _tmpSyncedBookUuid;
            if (_cursor.isNull(_cursorIndexOfBookSyncedBookUuid)) {
              _tmpSyncedBookUuid = null;
            } else {
              _tmpSyncedBookUuid = _cursor.getString(_cursorIndexOfBookSyncedBookUuid);
            }
            final Boolean _tmpSynthesisAvailability;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBookSynthesisAvailability)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisAvailability);
            }
            _tmpSynthesisAvailability = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpEditorAnnotation;
            if (_cursor.isNull(_cursorIndexOfBookEditorAnnotation)) {
              _tmpEditorAnnotation = null;
            } else {
              _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfBookEditorAnnotation);
            }
            final Boolean _tmpIsRecapAvailable;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
            }
            _tmpIsRecapAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpTagsJson;
            if (_cursor.isNull(_cursorIndexOfBookTags)) {
              _tmpTagsJson = null;
            } else {
              _tmpTagsJson = _cursor.getString(_cursorIndexOfBookTags);
            }
            _tmpBook = new BookEntity(_tmpUuid,_tmpInitUuid,_tmpTitle,_tmpOwnerCatalogTitle,_tmpPublishers,_tmpAuthors,_tmpTranslators,_tmpIllustrators,_tmpOriginalYear,_tmpAnnotation,_tmpLanguage,_tmpCoverFilename,_tmpLabels,_tmpExternalLinksJson,_tmpIsInWishlist,_tmpIsAvailable,_tmpUnavailabilityReason,_tmpAccessRestrictions,_tmpAccessRestrictionsV2,_tmpPaperPages,_tmpQuotesCount,_tmpReadersCount,_tmpImpressionsCount,_tmpBookshelvesCount,_tmpVariantsCount,_tmpCardUuid,_tmpFromBookshelfUuid,_tmpSeries,_tmpSourceType,_tmpSerialState,_tmpEpisodePosition,_tmpEpisodesCount,_tmpParentUuid,_tmpPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpSynthesisAvailability,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTagsJson);
            final LibraryCardEntity _tmpCard;
            // The card is considered absent only if all card columns are NULL.
            if (_cursor.isNull(_cursorIndexOfCardUuid) && _cursor.isNull(_cursorIndexOfCardBookUuid)
                && _cursor.isNull(_cursorIndexOfCardState) && _cursor.isNull(_cursorIndexOfCardStartedAt)
                && _cursor.isNull(_cursorIndexOfCardAccessedAt) && _cursor.isNull(_cursorIndexOfCardFinishedAt)
                && _cursor.isNull(_cursorIndexOfCardIsPublic) && _cursor.isNull(_cursorIndexOfCardIsInChildLibrary)
                && _cursor.isNull(_cursorIndexOfCardProgress) && _cursor.isNull(_cursorIndexOfCardChangesCount)
                && _cursor.isNull(_cursorIndexOfCardLocalStatus) && _cursor.isNull(_cursorIndexOfCardSizeBytes)
                && _cursor.isNull(_cursorIndexOfCardChapter) && _cursor.isNull(_cursorIndexOfCardFragment)
                && _cursor.isNull(_cursorIndexOfCardCfi) && _cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)
                && _cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition) && _cursor.isNull(_cursorIndexOfCardHasNewEpisodes)
                && _cursor.isNull(_cursorIndexOfCardPreviewFinishedAt) && _cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)
                && _cursor.isNull(_cursorIndexOfBookIsUploaded)) {
              // The card is null, but the book is still emitted.
              _tmpCard = null;
            } else {
              // Card fields are read here. State and local status have no null test of their own.
              final String _tmpUuid_1;
              _tmpUuid_1 = _cursor.getString(_cursorIndexOfCardUuid);
              final String _tmpBookUuid;
              if (_cursor.isNull(_cursorIndexOfCardBookUuid)) {
                _tmpBookUuid = null;
              } else {
                _tmpBookUuid = _cursor.getString(_cursorIndexOfCardBookUuid);
              }
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfCardState);
              final Long _tmpStartedAt;
              if (_cursor.isNull(_cursorIndexOfCardStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfCardStartedAt);
              }
              final Long _tmpAccessedAt;
              if (_cursor.isNull(_cursorIndexOfCardAccessedAt)) {
                _tmpAccessedAt = null;
              } else {
                _tmpAccessedAt = _cursor.getLong(_cursorIndexOfCardAccessedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfCardFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfCardFinishedAt);
              }
              final Boolean _tmpIsPublic;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCardIsPublic)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfCardIsPublic);
              }
              _tmpIsPublic = _tmp_4 == null ? null : _tmp_4 != 0;
              final Boolean _tmpIsInChildLibrary;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCardIsInChildLibrary)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfCardIsInChildLibrary);
              }
              _tmpIsInChildLibrary = _tmp_5 == null ? null : _tmp_5 != 0;
              final Integer _tmpProgress;
              if (_cursor.isNull(_cursorIndexOfCardProgress)) {
                _tmpProgress = null;
              } else {
                _tmpProgress = _cursor.getInt(_cursorIndexOfCardProgress);
              }
              final Long _tmpChangesCount;
              if (_cursor.isNull(_cursorIndexOfCardChangesCount)) {
                _tmpChangesCount = null;
              } else {
                _tmpChangesCount = _cursor.getLong(_cursorIndexOfCardChangesCount);
              }
              final String _tmpLocalStatus;
              _tmpLocalStatus = _cursor.getString(_cursorIndexOfCardLocalStatus);
              final Long _tmpSizeBytes;
              if (_cursor.isNull(_cursorIndexOfCardSizeBytes)) {
                _tmpSizeBytes = null;
              } else {
                _tmpSizeBytes = _cursor.getLong(_cursorIndexOfCardSizeBytes);
              }
              final String _tmpChapter;
              _tmpChapter = _cursor.getString(_cursorIndexOfCardChapter);
              final String _tmpFragment;
              _tmpFragment = _cursor.getString(_cursorIndexOfCardFragment);
              final String _tmpCfi;
              if (_cursor.isNull(_cursorIndexOfCardCfi)) {
                _tmpCfi = null;
              } else {
                _tmpCfi = _cursor.getString(_cursorIndexOfCardCfi);
              }
              final String _tmpCurrentEpisodeUuid;
              if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodeUuid)) {
                _tmpCurrentEpisodeUuid = null;
              } else {
                _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfCardCurrentEpisodeUuid);
              }
              final Integer _tmpCurrentEpisodePosition;
              if (_cursor.isNull(_cursorIndexOfCardCurrentEpisodePosition)) {
                _tmpCurrentEpisodePosition = null;
              } else {
                _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfCardCurrentEpisodePosition);
              }
              final Boolean _tmpHasNewEpisodes;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCardHasNewEpisodes)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfCardHasNewEpisodes);
              }
              _tmpHasNewEpisodes = _tmp_6 == null ? null : _tmp_6 != 0;
              final long _tmpPreviewFinishedAt;
              // Primitive long with no null branch.
              _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfCardPreviewFinishedAt);
              final String _tmpPreviewFinishedInCycle;
              if (_cursor.isNull(_cursorIndexOfCardPreviewFinishedInCycle)) {
                _tmpPreviewFinishedInCycle = null;
              } else {
                _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfCardPreviewFinishedInCycle);
              }
              final Boolean _tmpIsUploaded;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfBookIsUploaded)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfBookIsUploaded);
              }
              _tmpIsUploaded = _tmp_7 == null ? null : _tmp_7 != 0;
              _tmpCard = new LibraryCardEntity(_tmpUuid_1,_tmpBookUuid,_tmpState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
            }
            final SerialProgressEntity _tmpProgress_1;
            final boolean _cursorIsNull;
            // Progress is null when there is no row for serialBookUuid.
            _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeUuid) && _cursor.isNull(_cursorIndexOfEpisodeDocumentUuid)
                && _cursor.isNull(_cursorIndexOfEpisodeNumber) && _cursor.isNull(_cursorIndexOfCfiStart)
                && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercentProgress)
                && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
            if (_cursorIsNull) {
              _tmpProgress_1 = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpSerialUuid;
              _tmpSerialUuid = _cursor.getString(_cursorIndexOfSerialUuid);
              final String _tmpEpisodeUuid;
              _tmpEpisodeUuid = _cursor.getString(_cursorIndexOfEpisodeUuid);
              final String _tmpEpisodeDocumentUuid;
              _tmpEpisodeDocumentUuid = _cursor.getString(_cursorIndexOfEpisodeDocumentUuid);
              final int _tmpEpisodeNumber;
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
              final String _tmpCfiStart;
              _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
              final String _tmpCfiEnd;
              _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
              final int _tmpPercentProgress;
              _tmpPercentProgress = _cursor.getInt(_cursorIndexOfPercentProgress);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final ProgressSource _tmpSource;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
              // Uses the shared converter.
              _tmpSource = __progressSourceConverter.fromValue(_tmp_8);
              _tmpProgress_1 = new SerialProgressEntity(_tmpId,_tmpSerialUuid,_tmpEpisodeUuid,_tmpEpisodeDocumentUuid,_tmpEpisodeNumber,_tmpCfiStart,_tmpCfiEnd,_tmpPercentProgress,_tmpTimestamp,_tmpSource);
            }
            // The book and card of the episode row, together with the progress found for the
            // serial uuid.
            _result = new TextEpisodeComposite(_tmpBook,_tmpCard,_tmpProgress_1);
          } else {
            // An empty cursor gives a null emission, and the Flow keeps observing.
            _result = null;
          }
          return _result;
        } finally {
          // Closes only the cursor. The statement is kept for later emissions.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists converter classes that must be supplied to this DAO from outside. It is empty because
   * the only converter used, ProgressSourceConverter, is created by this class's own field
   * initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Returns the shared immutable empty list, so callers cannot add entries to it.
    return Collections.emptyList();
  }
}
