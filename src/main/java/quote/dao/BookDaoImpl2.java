/*
 * Reads books together with their library cards and any reading-progress rows from a Room
 * database, joining the Books, LibraryCards and books_progress tables. Two methods return
 * coroutine Flows and one returns an RxJava Observable; these re-run their query whenever one of
 * the three tables changes. The fourth query method, findItemModel, runs once on the calling
 * thread. Each query method binds its arguments into a pooled RoomSQLiteQuery, walks the Cursor
 * and maps each row column by column into a BookEntity, a LibraryCardEntity and an optional
 * BookProgressEntity, wrapped in a BookComposite. Progress source text is turned into a
 * ProgressSource by one shared converter instance.
 */
package quote.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.sync.reading.BookProgressEntity;
import app.sync.reading.ProgressSourceConverter;

import com.lanvivan.core.data.local.entity.table.BookEntity;
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity;
import com.lanvivan.data.sync.reading.ProgressSource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete implementation of the AbstractItemSource query methods, backed by a RoomDatabase; it
 * holds no cached data between calls, so every result comes from a fresh query run against the
 * database.
 */
public final class BookDaoImpl2 extends AbstractItemSource {
    /**
     * Database handle passed to DBUtil.query for every read; the Flow and Observable builders also
     * use it to register invalidation on the three joined tables, so re-emission depends on writes
     * going through this same database instance.
     */
    private final RoomDatabase database;
    /**
     * Created once per DAO and shared by all four row-mapping paths; it is used only to turn the
     * books_progress_source text into a ProgressSource, so a change in how sources are stored must
     * be matched inside ProgressSourceConverter.fromValue.
     */
    private final ProgressSourceConverter converter = new ProgressSourceConverter();

    /**
     * Only stores the database reference; no query or table check happens here, so a missing table
     * or column first shows up when a query method's callable runs and the column-index lookup
     * throws.
     */
    public BookDaoImpl2(@NonNull final RoomDatabase __db) {
        this.database = __db;
    }

    /**
     * Returns a Flow that emits the full list of joined rows each time any of the three tables
     * changes; the strings in the list are bound into the library_card_state IN (...) filter, and
     * only books whose source type is 'html' are kept.
     */
    @Override
    public Flow<List<BookComposite>> observeItemsByIds(@NonNull final List<String> uuids) {
        // The SQL is assembled piece by piece instead of being a constant because the number of ?
        // placeholders in the IN clause depends on the list size, which is known only at call
        // time.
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
        // Inner join: a book whose book_card_uuid matches no library_card_uuid is dropped from the
        // result, so every emitted BookComposite carries a non-null library card.
        _stringBuilder.append("            LibraryCards ON book_card_uuid = library_card_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        LEFT JOIN");
        _stringBuilder.append("\n");
        // Left join on the document uuid keeps books that have no progress row; such rows carry
        // NULL in every books_progress_ column, which the mapping loop later turns into a null
        // progress. A document with two progress rows yields two result rows for the same book.
        _stringBuilder.append("            books_progress ON library_card_document_uuid = books_progress_document_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE");
        _stringBuilder.append("\n");
        // The placeholders that follow are compared with library_card_state, so the caller's
        // strings act as a set of allowed card states; a book passes only if its source type
        // equals the literal 'html' and its card state is in that set.
        _stringBuilder.append("            book_source_type = 'html' AND library_card_state IN (");
        final int _inputSize = uuids.size();
        // Appends one ? per element, separated by commas: for a list of 3 strings this yields "IN
        // (?,?,?)". For an empty list nothing is appended and the clause reads "IN ()", which
        // SQLite accepts as matching no row, so the Flow emits empty lists.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // The list values are the only arguments, so the count equals the list size; with 3
        // strings the statement is acquired with room for 3 bindings.
        final int _argCount = 0 + _inputSize;
        // Takes a statement from Room's shared pool sized for the argument count; it must stay
        // bound for the whole life of the Flow, which is why it is released in finalize and not
        // after each query run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // SQLite bind indexes start at 1, so for ["a", "b", "c"] the values go to indexes 1, 2 and
        // 3, matching the placeholder order written by appendPlaceholders.
        for (String _item : uuids) {
            _statement.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // createFlow re-runs the callable after every invalidation of Books, LibraryCards or
        // books_progress and emits the new list; false means the query is not wrapped in a
        // transaction. Writes to any other table do not trigger a new emission even if they matter
        // to the caller.
        return CoroutinesRoom.createFlow(database, false, new String[] {"Books","LibraryCards","books_progress"}, new Callable<List<BookComposite>>() {
            @Override
            @NonNull
            public List<BookComposite> call() throws Exception {
                // The same bound statement is executed on every re-run; passing false asks Room
                // not to copy the cursor into memory first and null gives no cancellation signal,
                // so the query runs to completion once started.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // All column positions are resolved once per run, before the row loop, so each
                    // row only does indexed reads; getColumnIndexOrThrow throws
                    // IllegalArgumentException if the joined result lacks a column, failing the
                    // whole emission instead of silently reading a wrong column.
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
                    final int _cursorIndexOfBookCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
                    final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
                    final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
                    final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
                    final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
                    final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
                    final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
                    final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
                    final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
                    // These Books columns carry no book_ prefix, yet they are still found by name
                    // in the SELECT * result; the lookup works by name, so a column with the same
                    // name in LibraryCards or books_progress would make the position ambiguous.
                    final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                    final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
                    final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
                    final int _cursorIndexOfBookSynthesisIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
                    final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
                    final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    // LibraryCards columns all carry the library_card_ prefix, keeping them apart
                    // from the Books columns even though the join compares book_card_uuid with
                    // library_card_uuid.
                    final int _cursorIndexOfLibraryCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
                    final int _cursorIndexOfLibraryCardDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
                    final int _cursorIndexOfLibraryCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
                    final int _cursorIndexOfLibraryCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
                    final int _cursorIndexOfLibraryCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
                    final int _cursorIndexOfLibraryCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
                    final int _cursorIndexOfLibraryCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
                    final int _cursorIndexOfLibraryCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
                    final int _cursorIndexOfLibraryCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
                    final int _cursorIndexOfLibraryCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
                    final int _cursorIndexOfLibraryCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
                    final int _cursorIndexOfLibraryCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
                    final int _cursorIndexOfLibraryCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
                    final int _cursorIndexOfLibraryCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
                    final int _cursorIndexOfLibraryCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
                    final int _cursorIndexOfLibraryCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
                    final int _cursorIndexOfLibraryCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
                    final int _cursorIndexOfLibraryCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
                    final int _cursorIndexOfLibraryCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
                    final int _cursorIndexOfLibraryCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
                    final int _cursorIndexOfLibraryCardIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
                    // Progress columns use the books_progress_ prefix; the local names get a _1
                    // suffix where they would otherwise clash with the book-side variables for
                    // book uuid and document uuid.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_id");
                    final int _cursorIndexOfBookUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_book_uuid");
                    final int _cursorIndexOfDocumentUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_document_uuid");
                    final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_cfi_start");
                    final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_cfi_end");
                    final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_percent");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_timestamp");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_source");
                    // The list is pre-sized from the cursor's row count, so it never grows while
                    // rows are added; an empty cursor gives an empty, non-null list.
                    final List<BookComposite> _result = new ArrayList<BookComposite>(_cursor.getCount());
                    // One BookComposite is built per cursor row, in the order SQLite returns them;
                    // no ordering clause is used, and a book joined to several progress rows
                    // appears several times in the list.
                    while (_cursor.moveToNext()) {
                        final BookComposite _item_1;
                        final String _tmpBookUuid;
                        // book_uuid is read with no NULL check, unlike most other columns, so the
                        // mapping treats it as always present; the same holds for book_title,
                        // book_cover and book_labels further down.
                        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                        final String _tmpBookInitUuid;
                        // Nullable text columns go through isNull first so that SQL NULL becomes a
                        // Java null and not whatever getString would return for it.
                        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
                            _tmpBookInitUuid = null;
                        } else {
                            _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
                        }
                        final String _tmpBookTitle;
                        _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
                        final String _tmpBookOwnerCatalogTitle;
                        if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
                            _tmpBookOwnerCatalogTitle = null;
                        } else {
                            _tmpBookOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
                        }
                        final String _tmpBookPublishers;
                        if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
                            _tmpBookPublishers = null;
                        } else {
                            _tmpBookPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
                        }
                        final String _tmpBookAuthors;
                        if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
                            _tmpBookAuthors = null;
                        } else {
                            _tmpBookAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
                        }
                        final String _tmpBookTranslators;
                        if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
                            _tmpBookTranslators = null;
                        } else {
                            _tmpBookTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
                        }
                        final String _tmpBookIllustrators;
                        if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
                            _tmpBookIllustrators = null;
                        } else {
                            _tmpBookIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
                        }
                        // Nullable integer columns are read into a boxed Integer; a NULL year
                        // stays null instead of being read as the number 0, so callers can tell
                        // "unknown" from a stored value.
                        final Integer _tmpBookOriginalYear;
                        if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
                            _tmpBookOriginalYear = null;
                        } else {
                            _tmpBookOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
                        }
                        final String _tmpBookAnnotation;
                        if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
                            _tmpBookAnnotation = null;
                        } else {
                            _tmpBookAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
                        }
                        final String _tmpBookLanguage;
                        if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
                            _tmpBookLanguage = null;
                        } else {
                            _tmpBookLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
                        }
                        final String _tmpBookCover;
                        // Cover and labels are read straight into Strings with no NULL check, so
                        // the BookEntity constructor receives whatever getString returns for these
                        // two columns.
                        _tmpBookCover = _cursor.getString(_cursorIndexOfBookCover);
                        final String _tmpBookLabels;
                        _tmpBookLabels = _cursor.getString(_cursorIndexOfBookLabels);
                        final String _tmpBookExternalLinks;
                        if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
                            _tmpBookExternalLinks = null;
                        } else {
                            _tmpBookExternalLinks = _cursor.getString(_cursorIndexOfBookExternalLinks);
                        }
                        // Booleans are stored as integers: NULL stays null, 0 becomes false, and
                        // any other value becomes true, so a stored 2 or -1 still maps to true for
                        // book_in_wishlist.
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
                        }
                        final Boolean _tmpBookInWishlist;
                        if (_tmp == null) {
                            _tmpBookInWishlist = null;
                        } else {
                            _tmpBookInWishlist = _tmp != 0;
                        }
                        // Same three-way decoding as the wishlist flag: NULL in book_is_available
                        // gives a null Boolean, so availability can be unknown rather than false.
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
                        }
                        final Boolean _tmpBookIsAvailable;
                        if (_tmp_1 == null) {
                            _tmpBookIsAvailable = null;
                        } else {
                            _tmpBookIsAvailable = _tmp_1 != 0;
                        }
                        final String _tmpBookUnavailabilityReason;
                        if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
                            _tmpBookUnavailabilityReason = null;
                        } else {
                            _tmpBookUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
                        }
                        final String _tmpBookAccessRestrictions;
                        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
                            _tmpBookAccessRestrictions = null;
                        } else {
                            _tmpBookAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
                        }
                        final String _tmpBookAccessRestrictionsV2;
                        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
                            _tmpBookAccessRestrictionsV2 = null;
                        } else {
                            _tmpBookAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
                        }
                        final Integer _tmpBookPaperPages;
                        if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
                            _tmpBookPaperPages = null;
                        } else {
                            _tmpBookPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
                        }
                        final Integer _tmpBookQuotesCount;
                        if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
                            _tmpBookQuotesCount = null;
                        } else {
                            _tmpBookQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
                        }
                        final Integer _tmpBookReadersCount;
                        if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
                            _tmpBookReadersCount = null;
                        } else {
                            _tmpBookReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
                        }
                        final Integer _tmpBookImpressionsCount;
                        if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
                            _tmpBookImpressionsCount = null;
                        } else {
                            _tmpBookImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
                        }
                        final Integer _tmpBookBookshelvesCount;
                        if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
                            _tmpBookBookshelvesCount = null;
                        } else {
                            _tmpBookBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
                        }
                        final Integer _tmpBookVariantsCount;
                        if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
                            _tmpBookVariantsCount = null;
                        } else {
                            _tmpBookVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
                        }
                        // book_card_uuid is read with a NULL check here even though the inner join
                        // only keeps rows where it equals a library_card_uuid, so in this query it
                        // is never NULL in practice.
                        final String _tmpBookCardUuid;
                        if (_cursor.isNull(_cursorIndexOfBookCardUuid)) {
                            _tmpBookCardUuid = null;
                        } else {
                            _tmpBookCardUuid = _cursor.getString(_cursorIndexOfBookCardUuid);
                        }
                        final String _tmpBookFromBookshelfUuid;
                        if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
                            _tmpBookFromBookshelfUuid = null;
                        } else {
                            _tmpBookFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
                        }
                        final String _tmpBookSeries;
                        if (_cursor.isNull(_cursorIndexOfBookSeries)) {
                            _tmpBookSeries = null;
                        } else {
                            _tmpBookSeries = _cursor.getString(_cursorIndexOfBookSeries);
                        }
                        final String _tmpBookSourceType;
                        if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
                            _tmpBookSourceType = null;
                        } else {
                            _tmpBookSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
                        }
                        final String _tmpBookSerialState;
                        if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
                            _tmpBookSerialState = null;
                        } else {
                            _tmpBookSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
                        }
                        final Integer _tmpBookEpisodePosition;
                        if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
                            _tmpBookEpisodePosition = null;
                        } else {
                            _tmpBookEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
                        }
                        final Integer _tmpBookEpisodesCount;
                        if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
                            _tmpBookEpisodesCount = null;
                        } else {
                            _tmpBookEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
                        }
                        final String _tmpBookParentUuid;
                        if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
                            _tmpBookParentUuid = null;
                        } else {
                            _tmpBookParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
                        }
                        // The publication date is read as a nullable Long, so values beyond the
                        // int range are kept intact; NULL maps to null.
                        final Long _tmpBookPublicationDate;
                        if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
                            _tmpBookPublicationDate = null;
                        } else {
                            _tmpBookPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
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
                        // _tmp_2 holds the raw integer for book_synthesis_is_available and is then
                        // decoded with the same NULL/0/non-zero rule as the other flags.
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBookSynthesisIsAvailable)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisIsAvailable);
                        }
                        final Boolean _tmpBookSynthesisIsAvailable;
                        if (_tmp_2 == null) {
                            _tmpBookSynthesisIsAvailable = null;
                        } else {
                            _tmpBookSynthesisIsAvailable = _tmp_2 != 0;
                        }
                        final String _tmpEditorAnnotation;
                        if (_cursor.isNull(_cursorIndexOfEditorAnnotation)) {
                            _tmpEditorAnnotation = null;
                        } else {
                            _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfEditorAnnotation);
                        }
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
                        }
                        final Boolean _tmpIsRecapAvailable;
                        if (_tmp_3 == null) {
                            _tmpIsRecapAvailable = null;
                        } else {
                            _tmpIsRecapAvailable = _tmp_3 != 0;
                        }
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        // Arguments are passed by position, so their order must match the
                        // BookEntity constructor exactly; adding or reordering a column means
                        // changing both the index lookups above and this call.
                        final BookEntity _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpBookTitle,_tmpBookOwnerCatalogTitle,_tmpBookPublishers,_tmpBookAuthors,_tmpBookTranslators,_tmpBookIllustrators,_tmpBookOriginalYear,_tmpBookAnnotation,_tmpBookLanguage,_tmpBookCover,_tmpBookLabels,_tmpBookExternalLinks,_tmpBookInWishlist,_tmpBookIsAvailable,_tmpBookUnavailabilityReason,_tmpBookAccessRestrictions,_tmpBookAccessRestrictionsV2,_tmpBookPaperPages,_tmpBookQuotesCount,_tmpBookReadersCount,_tmpBookImpressionsCount,_tmpBookBookshelvesCount,_tmpBookVariantsCount,_tmpBookCardUuid,_tmpBookFromBookshelfUuid,_tmpBookSeries,_tmpBookSourceType,_tmpBookSerialState,_tmpBookEpisodePosition,_tmpBookEpisodesCount,_tmpBookParentUuid,_tmpBookPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpBookSynthesisIsAvailable,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTags);
                        final LibraryCardEntity _tmpLibraryCard;
                        final String _tmpUuid;
                        // The card uuid is read with no NULL check; since the inner join matched
                        // it against book_card_uuid it holds a real value on every returned row.
                        _tmpUuid = _cursor.getString(_cursorIndexOfLibraryCardUuid);
                        final String _tmpLibraryCardDocumentUuid;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardDocumentUuid)) {
                            _tmpLibraryCardDocumentUuid = null;
                        } else {
                            _tmpLibraryCardDocumentUuid = _cursor.getString(_cursorIndexOfLibraryCardDocumentUuid);
                        }
                        final String _tmpLibraryCardState;
                        // Card state is read without a NULL check; rows reaching here already
                        // passed the IN filter on this column, so it matches one of the caller's
                        // strings.
                        _tmpLibraryCardState = _cursor.getString(_cursorIndexOfLibraryCardState);
                        final Long _tmpStartedAt;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardStartedAt)) {
                            _tmpStartedAt = null;
                        } else {
                            _tmpStartedAt = _cursor.getLong(_cursorIndexOfLibraryCardStartedAt);
                        }
                        final Long _tmpAccessedAt;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardAccessedAt)) {
                            _tmpAccessedAt = null;
                        } else {
                            _tmpAccessedAt = _cursor.getLong(_cursorIndexOfLibraryCardAccessedAt);
                        }
                        final Long _tmpFinishedAt;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardFinishedAt)) {
                            _tmpFinishedAt = null;
                        } else {
                            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfLibraryCardFinishedAt);
                        }
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardIsPublic)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfLibraryCardIsPublic);
                        }
                        final Boolean _tmpIsPublic;
                        if (_tmp_4 == null) {
                            _tmpIsPublic = null;
                        } else {
                            _tmpIsPublic = _tmp_4 != 0;
                        }
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardIsInChildLibrary)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfLibraryCardIsInChildLibrary);
                        }
                        final Boolean _tmpIsInChildLibrary;
                        if (_tmp_5 == null) {
                            _tmpIsInChildLibrary = null;
                        } else {
                            _tmpIsInChildLibrary = _tmp_5 != 0;
                        }
                        final Integer _tmpProgress;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardProgress)) {
                            _tmpProgress = null;
                        } else {
                            _tmpProgress = _cursor.getInt(_cursorIndexOfLibraryCardProgress);
                        }
                        // The changes count is a nullable Long, read with getLong so large
                        // counters are not cut down to int.
                        final Long _tmpChangesCount;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardChangesCount)) {
                            _tmpChangesCount = null;
                        } else {
                            _tmpChangesCount = _cursor.getLong(_cursorIndexOfLibraryCardChangesCount);
                        }
                        final String _tmpLocalStatus;
                        // Local status, chapter and fragment are read straight into Strings with
                        // no NULL check, the same treatment as the book cover and labels.
                        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLibraryCardLocalStatus);
                        final Long _tmpSizeBytes;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardSizeBytes)) {
                            _tmpSizeBytes = null;
                        } else {
                            _tmpSizeBytes = _cursor.getLong(_cursorIndexOfLibraryCardSizeBytes);
                        }
                        final String _tmpChapter;
                        _tmpChapter = _cursor.getString(_cursorIndexOfLibraryCardChapter);
                        final String _tmpFragment;
                        _tmpFragment = _cursor.getString(_cursorIndexOfLibraryCardFragment);
                        final String _tmpCfi;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardCfi)) {
                            _tmpCfi = null;
                        } else {
                            _tmpCfi = _cursor.getString(_cursorIndexOfLibraryCardCfi);
                        }
                        final String _tmpCurrentEpisodeUuid;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardCurrentEpisodeUuid)) {
                            _tmpCurrentEpisodeUuid = null;
                        } else {
                            _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfLibraryCardCurrentEpisodeUuid);
                        }
                        final Integer _tmpCurrentEpisodePosition;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardCurrentEpisodePosition)) {
                            _tmpCurrentEpisodePosition = null;
                        } else {
                            _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfLibraryCardCurrentEpisodePosition);
                        }
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardHasNewEpisodes)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfLibraryCardHasNewEpisodes);
                        }
                        final Boolean _tmpHasNewEpisodes;
                        if (_tmp_6 == null) {
                            _tmpHasNewEpisodes = null;
                        } else {
                            _tmpHasNewEpisodes = _tmp_6 != 0;
                        }
                        // preview_finished_at is a primitive long with no NULL check, so the
                        // LibraryCardEntity always receives a plain number for it, unlike the
                        // other timestamps, which may be null.
                        final long _tmpPreviewFinishedAt;
                        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfLibraryCardPreviewFinishedAt);
                        final String _tmpPreviewFinishedInCycle;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardPreviewFinishedInCycle)) {
                            _tmpPreviewFinishedInCycle = null;
                        } else {
                            _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfLibraryCardPreviewFinishedInCycle);
                        }
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardIsUploaded)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfLibraryCardIsUploaded);
                        }
                        final Boolean _tmpIsUploaded;
                        if (_tmp_7 == null) {
                            _tmpIsUploaded = null;
                        } else {
                            _tmpIsUploaded = _tmp_7 != 0;
                        }
                        // Positional construction again: the 21 arguments must stay in the order
                        // the LibraryCardEntity constructor declares.
                        _tmpLibraryCard = new LibraryCardEntity(_tmpUuid,_tmpLibraryCardDocumentUuid,_tmpLibraryCardState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
                        final BookProgressEntity _tmpProgress_1;
                        // all progress columns NULL means the LEFT JOIN found no progress row
                        final boolean _tmp_8;
                        // The id column is checked first; only if it is NULL are the remaining
                        // seven progress columns also checked, and progress becomes null only when
                        // all eight are NULL.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp_8 = _cursor.isNull(_cursorIndexOfBookUuid_1) && _cursor.isNull(_cursorIndexOfDocumentUuid_1) && _cursor.isNull(_cursorIndexOfCfiStart) && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
                        } else {
                            // A non-null id means a progress row was joined, so the entity is
                            // built without looking at the other columns.
                            _tmp_8 = false;
                        }
                        if (_tmp_8) {
                            _tmpProgress_1 = null;
                        } else {
                            // From here every progress column is read directly without NULL
                            // checks, with the id as long, percent as int and timestamp as long.
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpBookUuid_1;
                            _tmpBookUuid_1 = _cursor.getString(_cursorIndexOfBookUuid_1);
                            final String _tmpDocumentUuid_1;
                            _tmpDocumentUuid_1 = _cursor.getString(_cursorIndexOfDocumentUuid_1);
                            final String _tmpCfiStart;
                            _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
                            final String _tmpCfiEnd;
                            _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
                            final int _tmpPercent;
                            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                            final long _tmpTimestamp;
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            final ProgressSource _tmpSource;
                            final String _tmp_9;
                            _tmp_9 = _cursor.getString(_cursorIndexOfSource);
                            // The stored source string is handed to the shared converter, which
                            // produces the ProgressSource value placed into the entity.
                            _tmpSource = converter.fromValue(_tmp_9);
                            _tmpProgress_1 = new BookProgressEntity(_tmpId,_tmpBookUuid_1,_tmpDocumentUuid_1,_tmpCfiStart,_tmpCfiEnd,_tmpPercent,_tmpTimestamp,_tmpSource);
                        }
                        // The composite always holds a book and a card; its progress part is null
                        // for rows where the left join found nothing.
                        _item_1 = new BookComposite(_tmpBook,_tmpLibraryCard,_tmpProgress_1);
                        _result.add(_item_1);
                    }
                    // Returned list reaches the Flow collector as one emission; a later table
                    // change produces a new list rather than changing this one.
                    return _result;
                } finally {
                    // The cursor is closed in finally so that a throw from a column lookup or a
                    // constructor still frees it; the statement stays open for the next re-run.
                    _cursor.close();
                }
            }

            // Release is tied to garbage collection of the callable because the Flow may run it
            // many times; releasing the statement after the first run would hand it back to the
            // pool while it is still needed.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an Observable of the number of joined rows whose book is 'html', whose card state is
     * in the given list and whose child-library flag matches inChildLibrary or is NULL; it
     * re-emits when any of the three tables changes.
     */
    @Override
    public Observable<Integer> observeFilteredItemList(@NonNull final List<String> uuids,
            final boolean inChildLibrary) {
        // The SQL is built at call time because the IN list size varies, just as in
        // observeItemsByIds, followed by one fixed placeholder for the child-library flag.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT");
        _stringBuilder.append("\n");
        // COUNT(*) counts joined rows, not distinct books: because of the left join, a card whose
        // document matches two progress rows adds 2 to the total.
        _stringBuilder.append("            COUNT (*)");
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
        // The left join is kept here although no progress column is read; it affects the count
        // only by multiplying rows when several progress rows share a document uuid.
        _stringBuilder.append("            books_progress ON library_card_document_uuid = books_progress_document_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE");
        _stringBuilder.append("\n");
        // The list strings are matched against library_card_state; with an empty list the clause
        // is "IN ()", which matches no row, so the count is 0.
        _stringBuilder.append("            book_source_type = 'html' AND library_card_state IN (");
        final int _inputSize = uuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        // A card whose child-library flag is NULL is counted for both true and false, so the two
        // counts for the same states can add up to more than the total.
        _stringBuilder.append("            AND (library_card_is_in_child_library = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR library_card_is_in_child_library IS NULL)");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // Arguments are the list values plus one flag: for 2 states this is 3 bindings, with the
        // states at indexes 1 and 2 and the flag at 3.
        final int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : uuids) {
            _statement.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // The index is reset explicitly to list size + 1 so the flag lands on the placeholder
        // written after the IN list, whatever the loop left in the variable.
        _argIndex = 1 + _inputSize;
        final int _tmp;
        // SQLite has no boolean type, so true is bound as 1 and false as 0, matching the integer
        // encoding that the mapping code decodes with "!= 0".
        _tmp = inChildLibrary ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // RxRoom re-runs the callable when Books, LibraryCards or books_progress change and pushes
        // the new count; false means no transaction wraps the query.
        return RxRoom.createObservable(database, false, new String[] {"Books","LibraryCards","books_progress"}, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _result;
                    // A COUNT query returns one row; the fallback to 0 covers the case where the
                    // cursor still comes back empty.
                    if (_cursor.moveToFirst()) {
                        // Column 0 is the only column in the result, so no name lookup is needed.
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As with the Flow query, the statement lives as long as the Observable's callable and
            // goes back to the pool only when the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the BookComposite for one book uuid, or null when no such book with a matching card
     * exists; unlike the list query there is no source-type or card-state filter, so any book
     * joined to a card qualifies.
     */
    @Override
    public Flow<BookComposite> observeItem(@NonNull final String uuid) {
        // A constant string is enough here because the query has exactly one placeholder; it is
        // the same SQL that findItemModel runs.
        final String _sql = "\n        SELECT\n            *\n        FROM\n            Books\n        JOIN\n            LibraryCards ON book_card_uuid = library_card_uuid\n        LEFT JOIN\n            books_progress ON library_card_document_uuid = books_progress_document_uuid\n        WHERE\n            book_uuid = ?\n    ";
        // One binding slot is requested for the single book uuid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, uuid);
        // createFlow re-emits on each change to the three tables; the callable is marked @Nullable
        // because a missing book gives a null emission rather than an empty value.
        return CoroutinesRoom.createFlow(database, false, new String[] {"Books","LibraryCards","books_progress"}, new Callable<BookComposite>() {
            @Override
            @Nullable
            public BookComposite call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The column lookups match those of the list query one for one, so a schema
                    // change needs the same edit in all three mapping paths.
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
                    final int _cursorIndexOfBookCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
                    final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
                    final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
                    final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
                    final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
                    final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
                    final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
                    final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
                    final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
                    final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                    final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
                    final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
                    final int _cursorIndexOfBookSynthesisIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
                    final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
                    final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfLibraryCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
                    final int _cursorIndexOfLibraryCardDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
                    final int _cursorIndexOfLibraryCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
                    final int _cursorIndexOfLibraryCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
                    final int _cursorIndexOfLibraryCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
                    final int _cursorIndexOfLibraryCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
                    final int _cursorIndexOfLibraryCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
                    final int _cursorIndexOfLibraryCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
                    final int _cursorIndexOfLibraryCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
                    final int _cursorIndexOfLibraryCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
                    final int _cursorIndexOfLibraryCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
                    final int _cursorIndexOfLibraryCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
                    final int _cursorIndexOfLibraryCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
                    final int _cursorIndexOfLibraryCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
                    final int _cursorIndexOfLibraryCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
                    final int _cursorIndexOfLibraryCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
                    final int _cursorIndexOfLibraryCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
                    final int _cursorIndexOfLibraryCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
                    final int _cursorIndexOfLibraryCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
                    final int _cursorIndexOfLibraryCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
                    final int _cursorIndexOfLibraryCardIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_id");
                    final int _cursorIndexOfBookUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_book_uuid");
                    final int _cursorIndexOfDocumentUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_document_uuid");
                    final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_cfi_start");
                    final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_cfi_end");
                    final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_percent");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_timestamp");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_source");
                    final BookComposite _result;
                    // Only the first row is mapped: if the book's document matches several
                    // progress rows, which progress ends up in the composite depends on the row
                    // order SQLite returns.
                    if (_cursor.moveToFirst()) {
                        final BookEntity _tmpBook;
                        final String _tmpBookUuid;
                        // book_uuid equals the bound uuid on this row, since it is the WHERE
                        // column, and it is read without a NULL check.
                        _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                        final String _tmpBookInitUuid;
                        if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
                            _tmpBookInitUuid = null;
                        } else {
                            _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
                        }
                        final String _tmpBookTitle;
                        _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
                        final String _tmpBookOwnerCatalogTitle;
                        if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
                            _tmpBookOwnerCatalogTitle = null;
                        } else {
                            _tmpBookOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
                        }
                        final String _tmpBookPublishers;
                        if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
                            _tmpBookPublishers = null;
                        } else {
                            _tmpBookPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
                        }
                        final String _tmpBookAuthors;
                        if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
                            _tmpBookAuthors = null;
                        } else {
                            _tmpBookAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
                        }
                        final String _tmpBookTranslators;
                        if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
                            _tmpBookTranslators = null;
                        } else {
                            _tmpBookTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
                        }
                        final String _tmpBookIllustrators;
                        if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
                            _tmpBookIllustrators = null;
                        } else {
                            _tmpBookIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
                        }
                        final Integer _tmpBookOriginalYear;
                        if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
                            _tmpBookOriginalYear = null;
                        } else {
                            _tmpBookOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
                        }
                        final String _tmpBookAnnotation;
                        if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
                            _tmpBookAnnotation = null;
                        } else {
                            _tmpBookAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
                        }
                        final String _tmpBookLanguage;
                        if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
                            _tmpBookLanguage = null;
                        } else {
                            _tmpBookLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
                        }
                        final String _tmpBookCover;
                        _tmpBookCover = _cursor.getString(_cursorIndexOfBookCover);
                        final String _tmpBookLabels;
                        _tmpBookLabels = _cursor.getString(_cursorIndexOfBookLabels);
                        final String _tmpBookExternalLinks;
                        if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
                            _tmpBookExternalLinks = null;
                        } else {
                            _tmpBookExternalLinks = _cursor.getString(_cursorIndexOfBookExternalLinks);
                        }
                        // Integer-to-Boolean decoding works as in the list query: NULL gives null,
                        // 0 gives false and, for example, a stored 1 gives true.
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
                        }
                        final Boolean _tmpBookInWishlist;
                        if (_tmp == null) {
                            _tmpBookInWishlist = null;
                        } else {
                            _tmpBookInWishlist = _tmp != 0;
                        }
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
                        }
                        final Boolean _tmpBookIsAvailable;
                        if (_tmp_1 == null) {
                            _tmpBookIsAvailable = null;
                        } else {
                            _tmpBookIsAvailable = _tmp_1 != 0;
                        }
                        final String _tmpBookUnavailabilityReason;
                        if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
                            _tmpBookUnavailabilityReason = null;
                        } else {
                            _tmpBookUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
                        }
                        final String _tmpBookAccessRestrictions;
                        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
                            _tmpBookAccessRestrictions = null;
                        } else {
                            _tmpBookAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
                        }
                        final String _tmpBookAccessRestrictionsV2;
                        if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
                            _tmpBookAccessRestrictionsV2 = null;
                        } else {
                            _tmpBookAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
                        }
                        final Integer _tmpBookPaperPages;
                        if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
                            _tmpBookPaperPages = null;
                        } else {
                            _tmpBookPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
                        }
                        final Integer _tmpBookQuotesCount;
                        if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
                            _tmpBookQuotesCount = null;
                        } else {
                            _tmpBookQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
                        }
                        final Integer _tmpBookReadersCount;
                        if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
                            _tmpBookReadersCount = null;
                        } else {
                            _tmpBookReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
                        }
                        final Integer _tmpBookImpressionsCount;
                        if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
                            _tmpBookImpressionsCount = null;
                        } else {
                            _tmpBookImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
                        }
                        final Integer _tmpBookBookshelvesCount;
                        if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
                            _tmpBookBookshelvesCount = null;
                        } else {
                            _tmpBookBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
                        }
                        final Integer _tmpBookVariantsCount;
                        if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
                            _tmpBookVariantsCount = null;
                        } else {
                            _tmpBookVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
                        }
                        // The card uuid on the book side is read nullable, though the inner join
                        // guarantees it matched a card for this row to exist.
                        final String _tmpBookCardUuid;
                        if (_cursor.isNull(_cursorIndexOfBookCardUuid)) {
                            _tmpBookCardUuid = null;
                        } else {
                            _tmpBookCardUuid = _cursor.getString(_cursorIndexOfBookCardUuid);
                        }
                        final String _tmpBookFromBookshelfUuid;
                        if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
                            _tmpBookFromBookshelfUuid = null;
                        } else {
                            _tmpBookFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
                        }
                        final String _tmpBookSeries;
                        if (_cursor.isNull(_cursorIndexOfBookSeries)) {
                            _tmpBookSeries = null;
                        } else {
                            _tmpBookSeries = _cursor.getString(_cursorIndexOfBookSeries);
                        }
                        final String _tmpBookSourceType;
                        if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
                            _tmpBookSourceType = null;
                        } else {
                            _tmpBookSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
                        }
                        final String _tmpBookSerialState;
                        if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
                            _tmpBookSerialState = null;
                        } else {
                            _tmpBookSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
                        }
                        final Integer _tmpBookEpisodePosition;
                        if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
                            _tmpBookEpisodePosition = null;
                        } else {
                            _tmpBookEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
                        }
                        final Integer _tmpBookEpisodesCount;
                        if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
                            _tmpBookEpisodesCount = null;
                        } else {
                            _tmpBookEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
                        }
                        final String _tmpBookParentUuid;
                        if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
                            _tmpBookParentUuid = null;
                        } else {
                            _tmpBookParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
                        }
                        final Long _tmpBookPublicationDate;
                        if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
                            _tmpBookPublicationDate = null;
                        } else {
                            _tmpBookPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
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
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBookSynthesisIsAvailable)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisIsAvailable);
                        }
                        final Boolean _tmpBookSynthesisIsAvailable;
                        if (_tmp_2 == null) {
                            _tmpBookSynthesisIsAvailable = null;
                        } else {
                            _tmpBookSynthesisIsAvailable = _tmp_2 != 0;
                        }
                        final String _tmpEditorAnnotation;
                        if (_cursor.isNull(_cursorIndexOfEditorAnnotation)) {
                            _tmpEditorAnnotation = null;
                        } else {
                            _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfEditorAnnotation);
                        }
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
                        }
                        final Boolean _tmpIsRecapAvailable;
                        if (_tmp_3 == null) {
                            _tmpIsRecapAvailable = null;
                        } else {
                            _tmpIsRecapAvailable = _tmp_3 != 0;
                        }
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        // Same positional BookEntity construction as in observeItemsByIds; the
                        // three copies must be kept in step.
                        _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpBookTitle,_tmpBookOwnerCatalogTitle,_tmpBookPublishers,_tmpBookAuthors,_tmpBookTranslators,_tmpBookIllustrators,_tmpBookOriginalYear,_tmpBookAnnotation,_tmpBookLanguage,_tmpBookCover,_tmpBookLabels,_tmpBookExternalLinks,_tmpBookInWishlist,_tmpBookIsAvailable,_tmpBookUnavailabilityReason,_tmpBookAccessRestrictions,_tmpBookAccessRestrictionsV2,_tmpBookPaperPages,_tmpBookQuotesCount,_tmpBookReadersCount,_tmpBookImpressionsCount,_tmpBookBookshelvesCount,_tmpBookVariantsCount,_tmpBookCardUuid,_tmpBookFromBookshelfUuid,_tmpBookSeries,_tmpBookSourceType,_tmpBookSerialState,_tmpBookEpisodePosition,_tmpBookEpisodesCount,_tmpBookParentUuid,_tmpBookPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpBookSynthesisIsAvailable,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTags);
                        final LibraryCardEntity _tmpLibraryCard;
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfLibraryCardUuid);
                        final String _tmpLibraryCardDocumentUuid;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardDocumentUuid)) {
                            _tmpLibraryCardDocumentUuid = null;
                        } else {
                            _tmpLibraryCardDocumentUuid = _cursor.getString(_cursorIndexOfLibraryCardDocumentUuid);
                        }
                        final String _tmpLibraryCardState;
                        // Card state is read without a NULL check; this query does not filter on
                        // it, so any stored state is passed through.
                        _tmpLibraryCardState = _cursor.getString(_cursorIndexOfLibraryCardState);
                        final Long _tmpStartedAt;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardStartedAt)) {
                            _tmpStartedAt = null;
                        } else {
                            _tmpStartedAt = _cursor.getLong(_cursorIndexOfLibraryCardStartedAt);
                        }
                        final Long _tmpAccessedAt;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardAccessedAt)) {
                            _tmpAccessedAt = null;
                        } else {
                            _tmpAccessedAt = _cursor.getLong(_cursorIndexOfLibraryCardAccessedAt);
                        }
                        final Long _tmpFinishedAt;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardFinishedAt)) {
                            _tmpFinishedAt = null;
                        } else {
                            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfLibraryCardFinishedAt);
                        }
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardIsPublic)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfLibraryCardIsPublic);
                        }
                        final Boolean _tmpIsPublic;
                        if (_tmp_4 == null) {
                            _tmpIsPublic = null;
                        } else {
                            _tmpIsPublic = _tmp_4 != 0;
                        }
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardIsInChildLibrary)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfLibraryCardIsInChildLibrary);
                        }
                        final Boolean _tmpIsInChildLibrary;
                        if (_tmp_5 == null) {
                            _tmpIsInChildLibrary = null;
                        } else {
                            _tmpIsInChildLibrary = _tmp_5 != 0;
                        }
                        final Integer _tmpProgress;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardProgress)) {
                            _tmpProgress = null;
                        } else {
                            _tmpProgress = _cursor.getInt(_cursorIndexOfLibraryCardProgress);
                        }
                        final Long _tmpChangesCount;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardChangesCount)) {
                            _tmpChangesCount = null;
                        } else {
                            _tmpChangesCount = _cursor.getLong(_cursorIndexOfLibraryCardChangesCount);
                        }
                        final String _tmpLocalStatus;
                        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLibraryCardLocalStatus);
                        final Long _tmpSizeBytes;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardSizeBytes)) {
                            _tmpSizeBytes = null;
                        } else {
                            _tmpSizeBytes = _cursor.getLong(_cursorIndexOfLibraryCardSizeBytes);
                        }
                        final String _tmpChapter;
                        _tmpChapter = _cursor.getString(_cursorIndexOfLibraryCardChapter);
                        final String _tmpFragment;
                        _tmpFragment = _cursor.getString(_cursorIndexOfLibraryCardFragment);
                        final String _tmpCfi;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardCfi)) {
                            _tmpCfi = null;
                        } else {
                            _tmpCfi = _cursor.getString(_cursorIndexOfLibraryCardCfi);
                        }
                        final String _tmpCurrentEpisodeUuid;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardCurrentEpisodeUuid)) {
                            _tmpCurrentEpisodeUuid = null;
                        } else {
                            _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfLibraryCardCurrentEpisodeUuid);
                        }
                        final Integer _tmpCurrentEpisodePosition;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardCurrentEpisodePosition)) {
                            _tmpCurrentEpisodePosition = null;
                        } else {
                            _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfLibraryCardCurrentEpisodePosition);
                        }
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardHasNewEpisodes)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfLibraryCardHasNewEpisodes);
                        }
                        final Boolean _tmpHasNewEpisodes;
                        if (_tmp_6 == null) {
                            _tmpHasNewEpisodes = null;
                        } else {
                            _tmpHasNewEpisodes = _tmp_6 != 0;
                        }
                        final long _tmpPreviewFinishedAt;
                        // Read as a primitive long with no NULL check, the same as in the list
                        // mapping.
                        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfLibraryCardPreviewFinishedAt);
                        final String _tmpPreviewFinishedInCycle;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardPreviewFinishedInCycle)) {
                            _tmpPreviewFinishedInCycle = null;
                        } else {
                            _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfLibraryCardPreviewFinishedInCycle);
                        }
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfLibraryCardIsUploaded)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfLibraryCardIsUploaded);
                        }
                        final Boolean _tmpIsUploaded;
                        if (_tmp_7 == null) {
                            _tmpIsUploaded = null;
                        } else {
                            _tmpIsUploaded = _tmp_7 != 0;
                        }
                        // The card entity is built after all its columns are decoded, in the
                        // constructor's declared order.
                        _tmpLibraryCard = new LibraryCardEntity(_tmpUuid,_tmpLibraryCardDocumentUuid,_tmpLibraryCardState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
                        final BookProgressEntity _tmpProgress_1;
                        // all progress columns NULL means the LEFT JOIN found no progress row
                        final boolean _tmp_8;
                        // Progress is treated as absent only when the id and the other seven
                        // progress columns are all NULL.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp_8 = _cursor.isNull(_cursorIndexOfBookUuid_1) && _cursor.isNull(_cursorIndexOfDocumentUuid_1) && _cursor.isNull(_cursorIndexOfCfiStart) && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
                        } else {
                            _tmp_8 = false;
                        }
                        if (_tmp_8) {
                            _tmpProgress_1 = null;
                        } else {
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpBookUuid_1;
                            _tmpBookUuid_1 = _cursor.getString(_cursorIndexOfBookUuid_1);
                            final String _tmpDocumentUuid_1;
                            _tmpDocumentUuid_1 = _cursor.getString(_cursorIndexOfDocumentUuid_1);
                            final String _tmpCfiStart;
                            _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
                            final String _tmpCfiEnd;
                            _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
                            final int _tmpPercent;
                            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                            final long _tmpTimestamp;
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            final ProgressSource _tmpSource;
                            final String _tmp_9;
                            _tmp_9 = _cursor.getString(_cursorIndexOfSource);
                            // The shared converter maps the stored source text to a
                            // ProgressSource, the same way as in the list query.
                            _tmpSource = converter.fromValue(_tmp_9);
                            _tmpProgress_1 = new BookProgressEntity(_tmpId,_tmpBookUuid_1,_tmpDocumentUuid_1,_tmpCfiStart,_tmpCfiEnd,_tmpPercent,_tmpTimestamp,_tmpSource);
                        }
                        // The single composite wraps book, card and possibly null progress; it is
                        // the value the Flow emits for this run.
                        _result = new BookComposite(_tmpBook,_tmpLibraryCard,_tmpProgress_1);
                    } else {
                        // No row means the uuid matched no book joined to a card, and the Flow
                        // emits null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Statement release waits until the callable is garbage collected, because the Flow
            // reuses the bound statement on every re-run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking one-shot version of observeItem: it runs the same query on the calling thread and
     * returns the composite or null, without observing later changes.
     */
    @Override
    @Nullable
    public BookComposite findItemModel(@NonNull final String uuid) {
        // Same SQL as observeItem, so both paths return the same row for a given uuid.
        final String _sql = "\n        SELECT\n            *\n        FROM\n            Books\n        JOIN\n            LibraryCards ON book_card_uuid = library_card_uuid\n        LEFT JOIN\n            books_progress ON library_card_document_uuid = books_progress_document_uuid\n        WHERE\n            book_uuid = ?\n    ";
        // The statement is used for a single run, so it can be released in finally rather than in
        // a finalizer.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, uuid);
        // Room throws here when the call happens inside a suspending transaction, since a blocking
        // query there could wait on the transaction's own connection.
        database.assertNotSuspendingTransaction();
        // The query runs immediately on the caller's thread; calling this from the main thread
        // blocks it until SQLite returns.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are resolved before moving the cursor, so a missing column throws
            // even when no row matches.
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
            final int _cursorIndexOfBookCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_card_uuid");
            final int _cursorIndexOfBookFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_from_bookshelf_uuid");
            final int _cursorIndexOfBookSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "book_series");
            final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_source_type");
            final int _cursorIndexOfBookSerialState = CursorUtil.getColumnIndexOrThrow(_cursor, "book_serial_state");
            final int _cursorIndexOfBookEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episode_position");
            final int _cursorIndexOfBookEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_episodes_count");
            final int _cursorIndexOfBookParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "book_parent_uuid");
            final int _cursorIndexOfBookPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_publication_date");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
            final int _cursorIndexOfSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
            final int _cursorIndexOfBookSynthesisIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "book_synthesis_is_available");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfLibraryCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_uuid");
            final int _cursorIndexOfLibraryCardDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_document_uuid");
            final int _cursorIndexOfLibraryCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_state");
            final int _cursorIndexOfLibraryCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_started_at");
            final int _cursorIndexOfLibraryCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_accessed_at");
            final int _cursorIndexOfLibraryCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_finished_at");
            final int _cursorIndexOfLibraryCardIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_public");
            final int _cursorIndexOfLibraryCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_in_child_library");
            final int _cursorIndexOfLibraryCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_progress");
            final int _cursorIndexOfLibraryCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_changes_count");
            final int _cursorIndexOfLibraryCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_local_status");
            final int _cursorIndexOfLibraryCardSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_size_bytes");
            final int _cursorIndexOfLibraryCardChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_chapter");
            final int _cursorIndexOfLibraryCardFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_fragment");
            final int _cursorIndexOfLibraryCardCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_cfi");
            final int _cursorIndexOfLibraryCardCurrentEpisodeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_uuid");
            final int _cursorIndexOfLibraryCardCurrentEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_current_episode_position");
            final int _cursorIndexOfLibraryCardHasNewEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_has_new_episodes");
            final int _cursorIndexOfLibraryCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_at");
            final int _cursorIndexOfLibraryCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_preview_finished_in_cycle");
            final int _cursorIndexOfLibraryCardIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "library_card_is_uploaded");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_id");
            final int _cursorIndexOfBookUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_book_uuid");
            final int _cursorIndexOfDocumentUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_document_uuid");
            final int _cursorIndexOfCfiStart = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_cfi_start");
            final int _cursorIndexOfCfiEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_cfi_end");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_percent");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_timestamp");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "books_progress_source");
            final BookComposite _result;
            // As in observeItem, only the first row is read, and no row at all leads to a null
            // return.
            if (_cursor.moveToFirst()) {
                final BookEntity _tmpBook;
                final String _tmpBookUuid;
                // The book uuid, title, cover and labels are read with no NULL check, as in the
                // other two mapping paths.
                _tmpBookUuid = _cursor.getString(_cursorIndexOfBookUuid);
                final String _tmpBookInitUuid;
                if (_cursor.isNull(_cursorIndexOfBookInitUuid)) {
                    _tmpBookInitUuid = null;
                } else {
                    _tmpBookInitUuid = _cursor.getString(_cursorIndexOfBookInitUuid);
                }
                final String _tmpBookTitle;
                _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
                final String _tmpBookOwnerCatalogTitle;
                if (_cursor.isNull(_cursorIndexOfBookOwnerCatalogTitle)) {
                    _tmpBookOwnerCatalogTitle = null;
                } else {
                    _tmpBookOwnerCatalogTitle = _cursor.getString(_cursorIndexOfBookOwnerCatalogTitle);
                }
                final String _tmpBookPublishers;
                if (_cursor.isNull(_cursorIndexOfBookPublishers)) {
                    _tmpBookPublishers = null;
                } else {
                    _tmpBookPublishers = _cursor.getString(_cursorIndexOfBookPublishers);
                }
                final String _tmpBookAuthors;
                if (_cursor.isNull(_cursorIndexOfBookAuthors)) {
                    _tmpBookAuthors = null;
                } else {
                    _tmpBookAuthors = _cursor.getString(_cursorIndexOfBookAuthors);
                }
                final String _tmpBookTranslators;
                if (_cursor.isNull(_cursorIndexOfBookTranslators)) {
                    _tmpBookTranslators = null;
                } else {
                    _tmpBookTranslators = _cursor.getString(_cursorIndexOfBookTranslators);
                }
                final String _tmpBookIllustrators;
                if (_cursor.isNull(_cursorIndexOfBookIllustrators)) {
                    _tmpBookIllustrators = null;
                } else {
                    _tmpBookIllustrators = _cursor.getString(_cursorIndexOfBookIllustrators);
                }
                final Integer _tmpBookOriginalYear;
                if (_cursor.isNull(_cursorIndexOfBookOriginalYear)) {
                    _tmpBookOriginalYear = null;
                } else {
                    _tmpBookOriginalYear = _cursor.getInt(_cursorIndexOfBookOriginalYear);
                }
                final String _tmpBookAnnotation;
                if (_cursor.isNull(_cursorIndexOfBookAnnotation)) {
                    _tmpBookAnnotation = null;
                } else {
                    _tmpBookAnnotation = _cursor.getString(_cursorIndexOfBookAnnotation);
                }
                final String _tmpBookLanguage;
                if (_cursor.isNull(_cursorIndexOfBookLanguage)) {
                    _tmpBookLanguage = null;
                } else {
                    _tmpBookLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
                }
                final String _tmpBookCover;
                _tmpBookCover = _cursor.getString(_cursorIndexOfBookCover);
                final String _tmpBookLabels;
                _tmpBookLabels = _cursor.getString(_cursorIndexOfBookLabels);
                final String _tmpBookExternalLinks;
                if (_cursor.isNull(_cursorIndexOfBookExternalLinks)) {
                    _tmpBookExternalLinks = null;
                } else {
                    _tmpBookExternalLinks = _cursor.getString(_cursorIndexOfBookExternalLinks);
                }
                // Nullable flags are decoded in two steps: first the raw Integer with NULL kept,
                // then the Boolean, where 0 is false and anything else true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfBookInWishlist)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfBookInWishlist);
                }
                final Boolean _tmpBookInWishlist;
                if (_tmp == null) {
                    _tmpBookInWishlist = null;
                } else {
                    _tmpBookInWishlist = _tmp != 0;
                }
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBookIsAvailable)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfBookIsAvailable);
                }
                final Boolean _tmpBookIsAvailable;
                if (_tmp_1 == null) {
                    _tmpBookIsAvailable = null;
                } else {
                    _tmpBookIsAvailable = _tmp_1 != 0;
                }
                final String _tmpBookUnavailabilityReason;
                if (_cursor.isNull(_cursorIndexOfBookUnavailabilityReason)) {
                    _tmpBookUnavailabilityReason = null;
                } else {
                    _tmpBookUnavailabilityReason = _cursor.getString(_cursorIndexOfBookUnavailabilityReason);
                }
                final String _tmpBookAccessRestrictions;
                if (_cursor.isNull(_cursorIndexOfBookAccessRestrictions)) {
                    _tmpBookAccessRestrictions = null;
                } else {
                    _tmpBookAccessRestrictions = _cursor.getString(_cursorIndexOfBookAccessRestrictions);
                }
                final String _tmpBookAccessRestrictionsV2;
                if (_cursor.isNull(_cursorIndexOfBookAccessRestrictionsV2)) {
                    _tmpBookAccessRestrictionsV2 = null;
                } else {
                    _tmpBookAccessRestrictionsV2 = _cursor.getString(_cursorIndexOfBookAccessRestrictionsV2);
                }
                final Integer _tmpBookPaperPages;
                if (_cursor.isNull(_cursorIndexOfBookPaperPages)) {
                    _tmpBookPaperPages = null;
                } else {
                    _tmpBookPaperPages = _cursor.getInt(_cursorIndexOfBookPaperPages);
                }
                final Integer _tmpBookQuotesCount;
                if (_cursor.isNull(_cursorIndexOfBookQuotesCount)) {
                    _tmpBookQuotesCount = null;
                } else {
                    _tmpBookQuotesCount = _cursor.getInt(_cursorIndexOfBookQuotesCount);
                }
                final Integer _tmpBookReadersCount;
                if (_cursor.isNull(_cursorIndexOfBookReadersCount)) {
                    _tmpBookReadersCount = null;
                } else {
                    _tmpBookReadersCount = _cursor.getInt(_cursorIndexOfBookReadersCount);
                }
                final Integer _tmpBookImpressionsCount;
                if (_cursor.isNull(_cursorIndexOfBookImpressionsCount)) {
                    _tmpBookImpressionsCount = null;
                } else {
                    _tmpBookImpressionsCount = _cursor.getInt(_cursorIndexOfBookImpressionsCount);
                }
                final Integer _tmpBookBookshelvesCount;
                if (_cursor.isNull(_cursorIndexOfBookBookshelvesCount)) {
                    _tmpBookBookshelvesCount = null;
                } else {
                    _tmpBookBookshelvesCount = _cursor.getInt(_cursorIndexOfBookBookshelvesCount);
                }
                final Integer _tmpBookVariantsCount;
                if (_cursor.isNull(_cursorIndexOfBookVariantsCount)) {
                    _tmpBookVariantsCount = null;
                } else {
                    _tmpBookVariantsCount = _cursor.getInt(_cursorIndexOfBookVariantsCount);
                }
                final String _tmpBookCardUuid;
                if (_cursor.isNull(_cursorIndexOfBookCardUuid)) {
                    _tmpBookCardUuid = null;
                } else {
                    _tmpBookCardUuid = _cursor.getString(_cursorIndexOfBookCardUuid);
                }
                final String _tmpBookFromBookshelfUuid;
                if (_cursor.isNull(_cursorIndexOfBookFromBookshelfUuid)) {
                    _tmpBookFromBookshelfUuid = null;
                } else {
                    _tmpBookFromBookshelfUuid = _cursor.getString(_cursorIndexOfBookFromBookshelfUuid);
                }
                final String _tmpBookSeries;
                if (_cursor.isNull(_cursorIndexOfBookSeries)) {
                    _tmpBookSeries = null;
                } else {
                    _tmpBookSeries = _cursor.getString(_cursorIndexOfBookSeries);
                }
                final String _tmpBookSourceType;
                if (_cursor.isNull(_cursorIndexOfBookSourceType)) {
                    _tmpBookSourceType = null;
                } else {
                    _tmpBookSourceType = _cursor.getString(_cursorIndexOfBookSourceType);
                }
                final String _tmpBookSerialState;
                if (_cursor.isNull(_cursorIndexOfBookSerialState)) {
                    _tmpBookSerialState = null;
                } else {
                    _tmpBookSerialState = _cursor.getString(_cursorIndexOfBookSerialState);
                }
                final Integer _tmpBookEpisodePosition;
                if (_cursor.isNull(_cursorIndexOfBookEpisodePosition)) {
                    _tmpBookEpisodePosition = null;
                } else {
                    _tmpBookEpisodePosition = _cursor.getInt(_cursorIndexOfBookEpisodePosition);
                }
                final Integer _tmpBookEpisodesCount;
                if (_cursor.isNull(_cursorIndexOfBookEpisodesCount)) {
                    _tmpBookEpisodesCount = null;
                } else {
                    _tmpBookEpisodesCount = _cursor.getInt(_cursorIndexOfBookEpisodesCount);
                }
                final String _tmpBookParentUuid;
                if (_cursor.isNull(_cursorIndexOfBookParentUuid)) {
                    _tmpBookParentUuid = null;
                } else {
                    _tmpBookParentUuid = _cursor.getString(_cursorIndexOfBookParentUuid);
                }
                final Long _tmpBookPublicationDate;
                if (_cursor.isNull(_cursorIndexOfBookPublicationDate)) {
                    _tmpBookPublicationDate = null;
                } else {
                    _tmpBookPublicationDate = _cursor.getLong(_cursorIndexOfBookPublicationDate);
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
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfBookSynthesisIsAvailable)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfBookSynthesisIsAvailable);
                }
                final Boolean _tmpBookSynthesisIsAvailable;
                if (_tmp_2 == null) {
                    _tmpBookSynthesisIsAvailable = null;
                } else {
                    _tmpBookSynthesisIsAvailable = _tmp_2 != 0;
                }
                final String _tmpEditorAnnotation;
                if (_cursor.isNull(_cursorIndexOfEditorAnnotation)) {
                    _tmpEditorAnnotation = null;
                } else {
                    _tmpEditorAnnotation = _cursor.getString(_cursorIndexOfEditorAnnotation);
                }
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsRecapAvailable)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecapAvailable);
                }
                final Boolean _tmpIsRecapAvailable;
                if (_tmp_3 == null) {
                    _tmpIsRecapAvailable = null;
                } else {
                    _tmpIsRecapAvailable = _tmp_3 != 0;
                }
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                // Positional BookEntity construction, identical to the Flow paths.
                _tmpBook = new BookEntity(_tmpBookUuid,_tmpBookInitUuid,_tmpBookTitle,_tmpBookOwnerCatalogTitle,_tmpBookPublishers,_tmpBookAuthors,_tmpBookTranslators,_tmpBookIllustrators,_tmpBookOriginalYear,_tmpBookAnnotation,_tmpBookLanguage,_tmpBookCover,_tmpBookLabels,_tmpBookExternalLinks,_tmpBookInWishlist,_tmpBookIsAvailable,_tmpBookUnavailabilityReason,_tmpBookAccessRestrictions,_tmpBookAccessRestrictionsV2,_tmpBookPaperPages,_tmpBookQuotesCount,_tmpBookReadersCount,_tmpBookImpressionsCount,_tmpBookBookshelvesCount,_tmpBookVariantsCount,_tmpBookCardUuid,_tmpBookFromBookshelfUuid,_tmpBookSeries,_tmpBookSourceType,_tmpBookSerialState,_tmpBookEpisodePosition,_tmpBookEpisodesCount,_tmpBookParentUuid,_tmpBookPublicationDate,_tmpAgeRestriction,_tmpDocumentUuid,_tmpSyncedBookUuid,_tmpBookSynthesisIsAvailable,_tmpEditorAnnotation,_tmpIsRecapAvailable,_tmpTags);
                final LibraryCardEntity _tmpLibraryCard;
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfLibraryCardUuid);
                final String _tmpLibraryCardDocumentUuid;
                if (_cursor.isNull(_cursorIndexOfLibraryCardDocumentUuid)) {
                    _tmpLibraryCardDocumentUuid = null;
                } else {
                    _tmpLibraryCardDocumentUuid = _cursor.getString(_cursorIndexOfLibraryCardDocumentUuid);
                }
                final String _tmpLibraryCardState;
                _tmpLibraryCardState = _cursor.getString(_cursorIndexOfLibraryCardState);
                final Long _tmpStartedAt;
                if (_cursor.isNull(_cursorIndexOfLibraryCardStartedAt)) {
                    _tmpStartedAt = null;
                } else {
                    _tmpStartedAt = _cursor.getLong(_cursorIndexOfLibraryCardStartedAt);
                }
                final Long _tmpAccessedAt;
                if (_cursor.isNull(_cursorIndexOfLibraryCardAccessedAt)) {
                    _tmpAccessedAt = null;
                } else {
                    _tmpAccessedAt = _cursor.getLong(_cursorIndexOfLibraryCardAccessedAt);
                }
                final Long _tmpFinishedAt;
                if (_cursor.isNull(_cursorIndexOfLibraryCardFinishedAt)) {
                    _tmpFinishedAt = null;
                } else {
                    _tmpFinishedAt = _cursor.getLong(_cursorIndexOfLibraryCardFinishedAt);
                }
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLibraryCardIsPublic)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfLibraryCardIsPublic);
                }
                final Boolean _tmpIsPublic;
                if (_tmp_4 == null) {
                    _tmpIsPublic = null;
                } else {
                    _tmpIsPublic = _tmp_4 != 0;
                }
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLibraryCardIsInChildLibrary)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfLibraryCardIsInChildLibrary);
                }
                final Boolean _tmpIsInChildLibrary;
                if (_tmp_5 == null) {
                    _tmpIsInChildLibrary = null;
                } else {
                    _tmpIsInChildLibrary = _tmp_5 != 0;
                }
                final Integer _tmpProgress;
                if (_cursor.isNull(_cursorIndexOfLibraryCardProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = _cursor.getInt(_cursorIndexOfLibraryCardProgress);
                }
                final Long _tmpChangesCount;
                if (_cursor.isNull(_cursorIndexOfLibraryCardChangesCount)) {
                    _tmpChangesCount = null;
                } else {
                    _tmpChangesCount = _cursor.getLong(_cursorIndexOfLibraryCardChangesCount);
                }
                final String _tmpLocalStatus;
                // Local status, chapter and fragment are read without NULL checks here as well.
                _tmpLocalStatus = _cursor.getString(_cursorIndexOfLibraryCardLocalStatus);
                final Long _tmpSizeBytes;
                if (_cursor.isNull(_cursorIndexOfLibraryCardSizeBytes)) {
                    _tmpSizeBytes = null;
                } else {
                    _tmpSizeBytes = _cursor.getLong(_cursorIndexOfLibraryCardSizeBytes);
                }
                final String _tmpChapter;
                _tmpChapter = _cursor.getString(_cursorIndexOfLibraryCardChapter);
                final String _tmpFragment;
                _tmpFragment = _cursor.getString(_cursorIndexOfLibraryCardFragment);
                final String _tmpCfi;
                if (_cursor.isNull(_cursorIndexOfLibraryCardCfi)) {
                    _tmpCfi = null;
                } else {
                    _tmpCfi = _cursor.getString(_cursorIndexOfLibraryCardCfi);
                }
                final String _tmpCurrentEpisodeUuid;
                if (_cursor.isNull(_cursorIndexOfLibraryCardCurrentEpisodeUuid)) {
                    _tmpCurrentEpisodeUuid = null;
                } else {
                    _tmpCurrentEpisodeUuid = _cursor.getString(_cursorIndexOfLibraryCardCurrentEpisodeUuid);
                }
                final Integer _tmpCurrentEpisodePosition;
                if (_cursor.isNull(_cursorIndexOfLibraryCardCurrentEpisodePosition)) {
                    _tmpCurrentEpisodePosition = null;
                } else {
                    _tmpCurrentEpisodePosition = _cursor.getInt(_cursorIndexOfLibraryCardCurrentEpisodePosition);
                }
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfLibraryCardHasNewEpisodes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfLibraryCardHasNewEpisodes);
                }
                final Boolean _tmpHasNewEpisodes;
                if (_tmp_6 == null) {
                    _tmpHasNewEpisodes = null;
                } else {
                    _tmpHasNewEpisodes = _tmp_6 != 0;
                }
                final long _tmpPreviewFinishedAt;
                _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfLibraryCardPreviewFinishedAt);
                final String _tmpPreviewFinishedInCycle;
                if (_cursor.isNull(_cursorIndexOfLibraryCardPreviewFinishedInCycle)) {
                    _tmpPreviewFinishedInCycle = null;
                } else {
                    _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfLibraryCardPreviewFinishedInCycle);
                }
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfLibraryCardIsUploaded)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfLibraryCardIsUploaded);
                }
                final Boolean _tmpIsUploaded;
                if (_tmp_7 == null) {
                    _tmpIsUploaded = null;
                } else {
                    _tmpIsUploaded = _tmp_7 != 0;
                }
                // LibraryCardEntity is built with the same 21 arguments in the same order as in
                // the other two paths.
                _tmpLibraryCard = new LibraryCardEntity(_tmpUuid,_tmpLibraryCardDocumentUuid,_tmpLibraryCardState,_tmpStartedAt,_tmpAccessedAt,_tmpFinishedAt,_tmpIsPublic,_tmpIsInChildLibrary,_tmpProgress,_tmpChangesCount,_tmpLocalStatus,_tmpSizeBytes,_tmpChapter,_tmpFragment,_tmpCfi,_tmpCurrentEpisodeUuid,_tmpCurrentEpisodePosition,_tmpHasNewEpisodes,_tmpPreviewFinishedAt,_tmpPreviewFinishedInCycle,_tmpIsUploaded);
                final BookProgressEntity _tmpProgress_1;
                // all progress columns NULL means the LEFT JOIN found no progress row
                final boolean _tmp_8;
                // All-NULL progress columns mean the left join matched nothing; a non-null id
                // alone is enough to build the progress entity.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp_8 = _cursor.isNull(_cursorIndexOfBookUuid_1) && _cursor.isNull(_cursorIndexOfDocumentUuid_1) && _cursor.isNull(_cursorIndexOfCfiStart) && _cursor.isNull(_cursorIndexOfCfiEnd) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSource);
                } else {
                    _tmp_8 = false;
                }
                if (_tmp_8) {
                    _tmpProgress_1 = null;
                } else {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpBookUuid_1;
                    _tmpBookUuid_1 = _cursor.getString(_cursorIndexOfBookUuid_1);
                    final String _tmpDocumentUuid_1;
                    _tmpDocumentUuid_1 = _cursor.getString(_cursorIndexOfDocumentUuid_1);
                    final String _tmpCfiStart;
                    _tmpCfiStart = _cursor.getString(_cursorIndexOfCfiStart);
                    final String _tmpCfiEnd;
                    _tmpCfiEnd = _cursor.getString(_cursorIndexOfCfiEnd);
                    final int _tmpPercent;
                    _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    final ProgressSource _tmpSource;
                    final String _tmp_9;
                    _tmp_9 = _cursor.getString(_cursorIndexOfSource);
                    // ProgressSource comes from the shared converter, as in the Flow-based paths.
                    _tmpSource = converter.fromValue(_tmp_9);
                    _tmpProgress_1 = new BookProgressEntity(_tmpId,_tmpBookUuid_1,_tmpDocumentUuid_1,_tmpCfiStart,_tmpCfiEnd,_tmpPercent,_tmpTimestamp,_tmpSource);
                }
                // The result pairs the book with its card and the optional progress read from the
                // first row.
                _result = new BookComposite(_tmpBook,_tmpLibraryCard,_tmpProgress_1);
            } else {
                // A uuid with no book joined to a card yields null, matching the @Nullable return.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first, then the statement goes back to the pool, both in
            // finally so that an exception during mapping does not leave either held.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the JDK's shared immutable empty list; any add on it throws
     * UnsupportedOperationException, and it does not touch the database.
     */
    @NonNull
    public static List<Object> emptyList() {
        return Collections.emptyList();
    }
}
