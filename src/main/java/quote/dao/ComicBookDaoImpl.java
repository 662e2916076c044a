/*
 * Reads comic book records from a Room-managed SQLite database and turns each joined row into a
 * ComicbookComposite holding a ComicbookEntity, its ComicCardEntity and an optional
 * ComicProgressEntity. Every query joins Comicbooks to ComicCards on the card uuid, then
 * left-joins comics_progress on the comic uuid, so a comic with no matching card is dropped and a
 * comic with no progress appears with a null progress part. Three methods query once on the
 * calling thread; two wrap the same mapping in a Flow that re-runs when any of the three tables
 * changes. All of them share one RoomDatabase and one source converter.
 */
package quote.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import app.comics.ComicProgressEntity;
import app.comics.ComicProgressSourceMapper;

import com.lanvivan.core.data.local.entity.table.ComicCardEntity;
import com.lanvivan.core.data.local.entity.table.ComicbookEntity;
import com.lanvivan.data.sync.comic.ComicProgressSource;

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
 * Implements ComicCardQueries with hand-written cursor mapping: each method builds SQL, binds its
 * arguments to a pooled RoomSQLiteQuery, walks the cursor and maps columns by name into the three
 * entity types. The class keeps no per-call state in fields, so calls from different threads only
 * share the database and the converter. The same column list and mapping steps appear in every
 * method, so a schema change to any of the three tables must be applied to all five mappings, or
 * the new column is silently ignored and a removed one fails the name lookup.
 */
public final class ComicBookDaoImpl implements ComicCardQueries {

    /**
     * One converter instance, created with the DAO, turns the stored comics_progress_source text
     * into a ComicProgressSource for every progress row read by any method, including rows read
     * later inside the Flow callables.
     */
    private final ComicProgressSourceMapper converter = new ComicProgressSourceMapper();
    /**
     * Supplies the connection for every query here; the direct methods use it to assert the
     * calling context and open cursors, and the Flow methods pass it to CoroutinesRoom so it can
     * watch the three tables for invalidation.
     */
    private final RoomDatabase database;

    /**
     * Only stores the database; nothing is queried here, so construction is cheap and no statement
     * is acquired until a query method runs.
     */
    public ComicBookDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
    }

    /**
     * Hands back the shared immutable empty list from Collections as a raw List; callers that try
     * to add to or remove from it get an UnsupportedOperationException, and every call returns the
     * same instance.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

//region ComicCardQueries methods
    @Override
    public List<ComicbookComposite> queryByColumns(@NonNull final List<String> uuids, final String[] cardStates) {
        // Builds the SQL in pieces because both IN lists have a length known only at call time;
        // the result holds one composite per joined row whose comicbook_uuid is in uuids and whose
        // comic_card_state is in cardStates. A null cardStates throws NullPointerException when
        // its length is read, before any statement is acquired.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("            *");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("            Comicbooks");
        _stringBuilder.append("\n");
        _stringBuilder.append("        JOIN");
        _stringBuilder.append("\n");
        // An inner join: a comicbook row whose comicbook_card_uuid is NULL or matches no
        // ComicCards row never reaches the cursor, so callers never see a composite without a
        // card.
        _stringBuilder.append("            ComicCards ON comicbook_card_uuid = comic_card_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        LEFT JOIN");
        _stringBuilder.append("\n");
        // A left join keeps the comic even when no progress row exists; in that case every
        // comics_progress column comes back NULL, which the mapping below detects. If several
        // progress rows match one comic, the comic appears once per progress row.
        _stringBuilder.append("            comics_progress ON comicbook_uuid == comics_progress_comic_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE");
        _stringBuilder.append("\n");
        // The uuid placeholders are written first in the SQL text, so the uuid values must be
        // bound to the first positions; the binding loops below depend on this order.
        _stringBuilder.append("            comicbook_uuid IN (");
        final int _inputSize = uuids.size();
        // Appends one question mark per element, separated by commas; for two uuids the text
        // becomes IN (?,?). An empty list leaves IN (), which SQLite evaluates as false, so the
        // query returns no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND");
        _stringBuilder.append("\n");
        // The second list comes after the first in the SQL text, so its placeholders are numbered
        // after all uuid placeholders.
        _stringBuilder.append("            comic_card_state IN (");
        final int _inputSize_1 = cardStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        // The newlines and indentation are only whitespace inside the SQL and do not change what
        // the query selects.
        final String _sql = _stringBuilder.toString();
        // Counts every placeholder across both lists; for uuids [a, b] and cardStates [s] this is
        // 0 + 2 + 1 = 3, matching the three question marks in the text.
        final int _argCount = 0 + _inputSize + _inputSize_1;
        // Takes a statement object from Room's shared pool sized for the argument count; it must
        // be handed back with release, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // SQLite argument positions start at 1, so with uuids [a, b] the values land on positions
        // 1 and 2.
        for (String _item : uuids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Sets the start of the state arguments explicitly to one past the uuid count, so for two
        // uuids the first state goes to position 3, matching the order the placeholders were
        // written in.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : cardStates) {
            _statement.bindString(_argIndex, _item_1);
            _argIndex++;
        }
        // Throws when called from inside a suspending transaction, where a blocking query on this
        // thread is not allowed; callers in coroutines must use the Flow methods or leave the
        // transaction first.
        this.database.assertNotSuspendingTransaction();
        // Runs the bound statement and opens a cursor over the joined rows with no cancellation
        // signal, so the query cannot be interrupted once it starts.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        // Everything that reads the cursor sits in this try so the cursor is closed and the
        // statement returned to the pool even when a column lookup or an entity constructor
        // throws.
        try {
            // Columns are found by name because SELECT * leaves their order to the table
            // definitions; a missing column makes this throw before any row is read. Names must
            // stay distinct across the three tables for each index to point at the intended one.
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
            // This is the card reference stored on the comicbook side; it differs from
            // comic_card_uuid below, which belongs to the ComicCards table, and both are kept
            // because each entity takes its own copy.
            final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_card_uuid");
            final int _cursorIndexOfFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_from_bookshelf_uuid");
            final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_impressions_count");
            final int _cursorIndexOfExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_external_links");
            // These three columns carry no table prefix, unlike the rest; the lookup still works
            // only while neither joined table has a column of the same name.
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // The ComicCards key; because of the join condition it always equals
            // comicbook_card_uuid on every row the cursor returns.
            final int _cursorIndexOfCardUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
            final int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
            final int _cursorIndexOfInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
            final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
            final int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
            final int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
            // The seven comics_progress columns are read as a group; on rows where the left join
            // found no progress row all of them are NULL.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_id");
            final int _cursorIndexOfComicUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_comic_uuid");
            final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_document_uuid");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_page_number");
            final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_viewed_at");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_percent");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_source");
            // Sizes the list to the row count so it does not grow while filling; getCount may make
            // the cursor count all rows up front.
            final List<ComicbookComposite> _result = new ArrayList<>(_cursor.getCount());
            // Each joined row becomes its own composite, so a comic with two matching progress
            // rows yields two composites with the same comicbook and card parts.
            while (_cursor.moveToNext()) {
                final String _tmpUuid;
                // Read without a null check, so the mapping relies on comicbook_uuid always
                // holding a value; the same holds for title, cover, labels, the card uuid, state,
                // local status and preview finished time below.
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final String _tmpInitUuid;
                // Nullable columns are checked first so SQL NULL becomes Java null instead of
                // whatever the typed getter returns for NULL.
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
                // Boxed Integer rather than int so a missing year stays null and is not confused
                // with a stored zero.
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
                // Long keeps byte sizes beyond the int range and allows null when the size is
                // unknown.
                final Long _tmpByteSize;
                if (_cursor.isNull(_cursorIndexOfByteSize)) {
                    _tmpByteSize = null;
                } else {
                    _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
                }
                final String _tmpLabels;
                _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
                // Availability is stored as an integer and rebuilt as a three-state Boolean
                // through the boxed temporary: NULL gives null, 0 gives false, and any other value
                // gives true.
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
                    // Any non-zero value counts as true, so a stored 1 and a stored 2 both map to
                    // TRUE; only 0 maps to FALSE.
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
                // On rows that passed the inner join this value cannot be NULL, since NULL never
                // equals comic_card_uuid, but it is still read through the null check like the
                // other optional columns.
                final String _tmpCardUuid;
                if (_cursor.isNull(_cursorIndexOfCardUuid)) {
                    _tmpCardUuid = null;
                } else {
                    _tmpCardUuid = _cursor.getString(_cursorIndexOfCardUuid);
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
                // Arguments are positional and several neighbours share a type, so swapping two
                // String or Integer arguments still compiles but stores values in the wrong
                // fields; the order must match the ComicbookEntity constructor exactly.
                final ComicbookEntity _tmpComicbook = new ComicbookEntity(_tmpUuid, _tmpInitUuid, _tmpTitle, _tmpOwnerCatalogTitle, _tmpAuthors, _tmpPublishers, _tmpTranslators, _tmpIllustrators, _tmpOriginalYear, _tmpSeries, _tmpAnnotation, _tmpLanguage, _tmpCover, _tmpByteSize, _tmpLabels, _tmpIsAvailable, _tmpUnavailabilityReason, _tmpAccessRestrictions, _tmpAccessRestrictionsV2, _tmpPagesCount, _tmpReadersCount, _tmpBookshelvesCount, _tmpCardUuid, _tmpFromBookshelfUuid, _tmpImpressionsCount, _tmpExternalLinks, _tmpAgeRestriction, _tmpEditorAnnotation, _tmpTags);
                final String _tmpUuid_1;
                // Read from the ComicCards side of the join; it carries the same value as the
                // comicbook's card reference read above.
                _tmpUuid_1 = _cursor.getString(_cursorIndexOfCardUuid_1);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                final Long _tmpStartedAt;
                if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                    _tmpStartedAt = null;
                } else {
                    _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                }
                final Long _tmpAccessedAt;
                if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
                    _tmpAccessedAt = null;
                } else {
                    _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
                }
                final Long _tmpFinishedAt;
                if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                    _tmpFinishedAt = null;
                } else {
                    _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
                }
                // Hidden and child-library flags follow the same integer-to-Boolean rule as
                // availability: NULL stays null, 0 is false, anything else is true.
                final Boolean _tmpIsHidden;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsHidden)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                }
                if (_tmp_1 == null) {
                    _tmpIsHidden = null;
                } else {
                    _tmpIsHidden = _tmp_1 != 0;
                }
                final Boolean _tmpInChildLibrary;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInChildLibrary)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfInChildLibrary);
                }
                if (_tmp_2 == null) {
                    _tmpInChildLibrary = null;
                } else {
                    _tmpInChildLibrary = _tmp_2 != 0;
                }
                final Integer _tmpProgress;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                }
                // Changes count is read as a long, so it keeps values beyond the int range.
                final Long _tmpChangesCount;
                if (_cursor.isNull(_cursorIndexOfChangesCount)) {
                    _tmpChangesCount = null;
                } else {
                    _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
                }
                final String _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                // A primitive long read without a null check, so the card always gets a number
                // here; the constructor takes long, not Long, and cannot receive null.
                final long _tmpPreviewFinishedAt;
                _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                final String _tmpPreviewFinishedInCycle;
                if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
                    _tmpPreviewFinishedInCycle = null;
                } else {
                    _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                }
                // Twelve positional arguments in the order the ComicCardEntity constructor
                // expects; as with the comicbook entity, swapping same-typed values would compile
                // silently.
                final ComicCardEntity _tmpCard = new ComicCardEntity(_tmpUuid_1, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle);
                final ComicProgressEntity _tmpProgress_1;
                // Progress is treated as absent only when all seven progress columns are NULL,
                // which is what the left join yields when no progress row matches; then the
                // composite gets null instead of an entity full of default values.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComicUuid) && _cursor.isNull(_cursorIndexOfDocumentUuid) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfViewedAt) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfSource)) {
                    _tmpProgress_1 = null;
                } else {
                    final long _tmpId;
                    // These reads use primitive getters without null checks; they run only when at
                    // least one progress column held a value.
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpComicUuid;
                    _tmpComicUuid = _cursor.getString(_cursorIndexOfComicUuid);
                    final String _tmpDocumentUuid;
                    _tmpDocumentUuid = _cursor.getString(_cursorIndexOfDocumentUuid);
                    final int _tmpPageNumber;
                    _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                    final long _tmpViewedAt;
                    _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
                    final int _tmpPercent;
                    _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                    final String _tmpSource;
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    // The stored text goes through the shared converter, so the progress entity
                    // receives a ComicProgressSource value rather than the raw column string.
                    final ComicProgressSource _tmp_3 = converter.fromStorageValue(_tmpSource);
                    // Seven positional arguments; the comic uuid taken here matches the comicbook
                    // uuid, since that equality is the join condition.
                    _tmpProgress_1 = new ComicProgressEntity(_tmpId, _tmpComicUuid, _tmpDocumentUuid, _tmpPageNumber, _tmpViewedAt, _tmpPercent, _tmp_3);
                }
                // Combines the three parts read from this one row; the progress part may be null
                // when the comic has no progress row.
                _result.add(new ComicbookComposite(_tmpComicbook, _tmpCard, _tmpProgress_1));
            }
            // The list keeps cursor order, which the query leaves undefined because there is no
            // ORDER BY; with no matching rows the list is empty, not null.
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, so the pooled
            // object is never reused while this cursor still reads from it.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one comic by its comicbook_uuid with the same three-table join and returns its
     * composite, or null when no row matches. Because of the progress join a comic can produce
     * several rows, and only the first one is mapped; without an ORDER BY the query does not fix
     * which row that is.
     */
    @Override
    public ComicbookComposite findByUuid(final String uuid) {
        // A fixed string is enough here because there is exactly one placeholder; the SQL matches
        // the list queries apart from the WHERE clause.
        final String _sql = "\n        SELECT\n            *\n        FROM\n            Comicbooks\n        JOIN\n            ComicCards ON comicbook_card_uuid = comic_card_uuid\n        LEFT JOIN\n            comics_progress ON comicbook_uuid == comics_progress_comic_uuid\n        WHERE\n            comicbook_uuid = ?\n    ";
        // Acquired with room for exactly one argument to match the single question mark.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binds the uuid to position 1, the only placeholder in the SQL.
        _statement.bindString(_argIndex, uuid);
        // Same guard as the list query: this blocking read throws if the current thread is inside
        // a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Opens the cursor on the calling thread; like the other direct methods, the call blocks
        // until the query has run.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Every column index is resolved before moving the cursor, so a missing column throws
            // even when no comic matches.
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
            final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_card_uuid");
            final int _cursorIndexOfFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_from_bookshelf_uuid");
            final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_impressions_count");
            final int _cursorIndexOfExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_external_links");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfCardUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
            final int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
            final int _cursorIndexOfInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
            final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
            final int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
            final int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_id");
            final int _cursorIndexOfComicUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_comic_uuid");
            final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_document_uuid");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_page_number");
            final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_viewed_at");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_percent");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_source");
            // Declared final and assigned in both branches below, so every path through the method
            // sets it exactly once.
            final ComicbookComposite _result;
            // moveToFirst returns false on an empty cursor, which sends control to the null
            // branch; when it returns true only this first row is read and any further rows are
            // ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpUuid;
                // As in the list mapping, the uuid, title, cover and labels are read without null
                // checks.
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
                // Same three-state conversion: NULL stays null, 0 becomes false, any other integer
                // becomes true.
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
                final String _tmpCardUuid;
                if (_cursor.isNull(_cursorIndexOfCardUuid)) {
                    _tmpCardUuid = null;
                } else {
                    _tmpCardUuid = _cursor.getString(_cursorIndexOfCardUuid);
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
                // The comicbook part of the single result, built from the first row with the same
                // positional order as in queryByColumns.
                final ComicbookEntity _tmpComicbook = new ComicbookEntity(_tmpUuid, _tmpInitUuid, _tmpTitle, _tmpOwnerCatalogTitle, _tmpAuthors, _tmpPublishers, _tmpTranslators, _tmpIllustrators, _tmpOriginalYear, _tmpSeries, _tmpAnnotation, _tmpLanguage, _tmpCover, _tmpByteSize, _tmpLabels, _tmpIsAvailable, _tmpUnavailabilityReason, _tmpAccessRestrictions, _tmpAccessRestrictionsV2, _tmpPagesCount, _tmpReadersCount, _tmpBookshelvesCount, _tmpCardUuid, _tmpFromBookshelfUuid, _tmpImpressionsCount, _tmpExternalLinks, _tmpAgeRestriction, _tmpEditorAnnotation, _tmpTags);
                final String _tmpUuid_1;
                _tmpUuid_1 = _cursor.getString(_cursorIndexOfCardUuid_1);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                final Long _tmpStartedAt;
                if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                    _tmpStartedAt = null;
                } else {
                    _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                }
                final Long _tmpAccessedAt;
                if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
                    _tmpAccessedAt = null;
                } else {
                    _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
                }
                final Long _tmpFinishedAt;
                if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                    _tmpFinishedAt = null;
                } else {
                    _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
                }
                final Boolean _tmpIsHidden;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsHidden)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                }
                if (_tmp_1 == null) {
                    _tmpIsHidden = null;
                } else {
                    _tmpIsHidden = _tmp_1 != 0;
                }
                final Boolean _tmpInChildLibrary;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInChildLibrary)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfInChildLibrary);
                }
                if (_tmp_2 == null) {
                    _tmpInChildLibrary = null;
                } else {
                    _tmpInChildLibrary = _tmp_2 != 0;
                }
                final Integer _tmpProgress;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                }
                final Long _tmpChangesCount;
                if (_cursor.isNull(_cursorIndexOfChangesCount)) {
                    _tmpChangesCount = null;
                } else {
                    _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
                }
                final String _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                // Primitive long read without a null check, as in the list mapping.
                final long _tmpPreviewFinishedAt;
                _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                final String _tmpPreviewFinishedInCycle;
                if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
                    _tmpPreviewFinishedInCycle = null;
                } else {
                    _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                }
                // The card part for the first row, built with the same argument order used by the
                // other methods.
                final ComicCardEntity _tmpCard = new ComicCardEntity(_tmpUuid_1, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle);
                final ComicProgressEntity _tmpProgress_1;
                // All seven progress columns NULL means the left join found no progress row for
                // this comic, so the result carries null progress.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComicUuid) && _cursor.isNull(_cursorIndexOfDocumentUuid) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfViewedAt) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfSource)) {
                    _tmpProgress_1 = null;
                } else {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpComicUuid;
                    _tmpComicUuid = _cursor.getString(_cursorIndexOfComicUuid);
                    final String _tmpDocumentUuid;
                    _tmpDocumentUuid = _cursor.getString(_cursorIndexOfDocumentUuid);
                    final int _tmpPageNumber;
                    _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                    final long _tmpViewedAt;
                    _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
                    final int _tmpPercent;
                    _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                    final String _tmpSource;
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    // Converts the stored source text with the converter field, as the other
                    // methods do.
                    final ComicProgressSource _tmp_3 = converter.fromStorageValue(_tmpSource);
                    _tmpProgress_1 = new ComicProgressEntity(_tmpId, _tmpComicUuid, _tmpDocumentUuid, _tmpPageNumber, _tmpViewedAt, _tmpPercent, _tmp_3);
                }
                // Built only from the first row; progress rows beyond it never reach the caller.
                _result = new ComicbookComposite(_tmpComicbook, _tmpCard, _tmpProgress_1);
            } else {
                // Returned when no comicbook matches the uuid, or when the comic exists but fails
                // the inner join with ComicCards.
                _result = null;
            }
            return _result;
        } finally {
            // The statement is returned to the pool after the cursor closes, on both the found and
            // the not-found path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow that emits the composite for one comicbook uuid, re-reading it each time
     * Comicbooks, ComicCards or comics_progress is invalidated. Nothing is queried when this
     * method returns; the query runs inside the callable each time the flow needs a value. When no
     * row matches, the emitted value is null, and as in findByUuid only the first joined row is
     * mapped.
     */
    @Override
    public Flow<ComicbookComposite> observeByComicbookUuid(@NonNull final String comicbookUuid) {
        // Same join and filter as findByUuid; only the whitespace in the WHERE line differs, which
        // does not change the query.
        final String _sql = "\n        SELECT\n            *\n        FROM\n            Comicbooks\n        JOIN\n            ComicCards ON comicbook_card_uuid = comic_card_uuid\n        LEFT JOIN\n            comics_progress ON comicbook_uuid == comics_progress_comic_uuid\n        WHERE comicbook_uuid = ?\n    ";
        // Acquired once per Flow and reused for every emission, so it is not released in a finally
        // block but tied to the callable's lifetime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The uuid is bound once here; every re-run of the callable queries the same uuid, and
        // changing it needs a new Flow.
        _statement.bindString(_argIndex, comicbookUuid);
        // The table array decides which writes trigger a re-query; it must list every table named
        // in the SQL, or changes to an omitted table would not refresh the emitted value. The
        // false flag runs each query outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Comicbooks", "ComicCards", "comics_progress"}, new Callable<ComicbookComposite>() {
            // The statement is released once this callable is garbage collected.
            @Override
            protected void finalize() {
                // The statement is reused by every call, so it cannot be released when one call
                // finishes; release waits until the callable itself is unreachable.
                _statement.release();
            }

            // Called once for the first emission and again after each invalidation of the watched
            // tables; each call opens and closes its own cursor over the shared statement.
            @Nullable
            @Override
            public ComicbookComposite call() {
                // Uses the enclosing instance's database field; unlike the direct methods, no
                // suspending-transaction assertion is made before this query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indices are looked up again on every call, since each call opens a
                    // fresh cursor.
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
                    final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_card_uuid");
                    final int _cursorIndexOfFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_from_bookshelf_uuid");
                    final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_impressions_count");
                    final int _cursorIndexOfExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_external_links");
                    final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                    final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfCardUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
                    final int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
                    final int _cursorIndexOfInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
                    final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
                    final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
                    final int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
                    final int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_id");
                    final int _cursorIndexOfComicUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_comic_uuid");
                    final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_document_uuid");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_page_number");
                    final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_viewed_at");
                    final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_percent");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_source");
                    final ComicbookComposite _result;
                    // On an empty cursor the callable yields null, and the flow emits null for
                    // that run; otherwise only the first row is mapped.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUuid;
                        // Read without a null check, like the other required comicbook columns in
                        // this mapping.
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
                        // Same availability rule as the direct queries: NULL is null, 0 is false,
                        // other values are true.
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
                        final String _tmpCardUuid;
                        if (_cursor.isNull(_cursorIndexOfCardUuid)) {
                            _tmpCardUuid = null;
                        } else {
                            _tmpCardUuid = _cursor.getString(_cursorIndexOfCardUuid);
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
                        // Comicbook part of the emitted value, built with the same positional
                        // argument order as the other mappings.
                        final ComicbookEntity _tmpComicbook = new ComicbookEntity(_tmpUuid, _tmpInitUuid, _tmpTitle, _tmpOwnerCatalogTitle, _tmpAuthors, _tmpPublishers, _tmpTranslators, _tmpIllustrators, _tmpOriginalYear, _tmpSeries, _tmpAnnotation, _tmpLanguage, _tmpCover, _tmpByteSize, _tmpLabels, _tmpIsAvailable, _tmpUnavailabilityReason, _tmpAccessRestrictions, _tmpAccessRestrictionsV2, _tmpPagesCount, _tmpReadersCount, _tmpBookshelvesCount, _tmpCardUuid, _tmpFromBookshelfUuid, _tmpImpressionsCount, _tmpExternalLinks, _tmpAgeRestriction, _tmpEditorAnnotation, _tmpTags);
                        final String _tmpUuid_1;
                        _tmpUuid_1 = _cursor.getString(_cursorIndexOfCardUuid_1);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final Long _tmpStartedAt;
                        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                            _tmpStartedAt = null;
                        } else {
                            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                        }
                        final Long _tmpAccessedAt;
                        if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
                            _tmpAccessedAt = null;
                        } else {
                            _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
                        }
                        final Long _tmpFinishedAt;
                        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                            _tmpFinishedAt = null;
                        } else {
                            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
                        }
                        final Boolean _tmpIsHidden;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsHidden = null;
                        } else {
                            _tmpIsHidden = _tmp_1 != 0;
                        }
                        final Boolean _tmpInChildLibrary;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfInChildLibrary)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfInChildLibrary);
                        }
                        if (_tmp_2 == null) {
                            _tmpInChildLibrary = null;
                        } else {
                            _tmpInChildLibrary = _tmp_2 != 0;
                        }
                        final Integer _tmpProgress;
                        if (_cursor.isNull(_cursorIndexOfProgress)) {
                            _tmpProgress = null;
                        } else {
                            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        }
                        final Long _tmpChangesCount;
                        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
                            _tmpChangesCount = null;
                        } else {
                            _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
                        }
                        final String _tmpLocalStatus;
                        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                        final long _tmpPreviewFinishedAt;
                        // Primitive long with no null check, as in every other mapping of this
                        // column.
                        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                        final String _tmpPreviewFinishedInCycle;
                        if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
                            _tmpPreviewFinishedInCycle = null;
                        } else {
                            _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                        }
                        // Card part for the emitted value, with the same twelve-argument order.
                        final ComicCardEntity _tmpCard = new ComicCardEntity(_tmpUuid_1, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle);
                        final ComicProgressEntity _tmpProgress_1;
                        // All-NULL progress columns mean no progress row joined, so the emitted
                        // composite carries null progress.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComicUuid) && _cursor.isNull(_cursorIndexOfDocumentUuid) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfViewedAt) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfSource)) {
                            _tmpProgress_1 = null;
                        } else {
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpComicUuid;
                            _tmpComicUuid = _cursor.getString(_cursorIndexOfComicUuid);
                            final String _tmpDocumentUuid;
                            _tmpDocumentUuid = _cursor.getString(_cursorIndexOfDocumentUuid);
                            final int _tmpPageNumber;
                            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                            final long _tmpViewedAt;
                            _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
                            final int _tmpPercent;
                            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                            final String _tmpSource;
                            _tmpSource = _cursor.getString(_cursorIndexOfSource);
                            // Goes through the converter field shared with every other query in
                            // the instance.
                            final ComicProgressSource _tmp_3 = converter.fromStorageValue(_tmpSource);
                            _tmpProgress_1 = new ComicProgressEntity(_tmpId, _tmpComicUuid, _tmpDocumentUuid, _tmpPageNumber, _tmpViewedAt, _tmpPercent, _tmp_3);
                        }
                        // A new composite is built on every run, so each emission is a separate
                        // object from the one emitted before.
                        _result = new ComicbookComposite(_tmpComicbook, _tmpCard, _tmpProgress_1);
                    } else {
                        // The flow emits null rather than ending when the comic is missing or
                        // loses its card; a later insert can make a following run emit a
                        // composite.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired because the
                    // next invalidation runs this same callable again.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Despite its parameter name, the list's values are matched against comic_card_state, so the
     * result holds one composite for every joined row whose card state equals any given string. It
     * runs once on the calling thread, like queryByColumns, but has a single IN list and no uuid
     * filter.
     */
    @Override
    public List<ComicbookComposite> getByUuids(@NonNull final List<String> cardUuids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("            *");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("            Comicbooks");
        _stringBuilder.append("\n");
        _stringBuilder.append("        JOIN");
        _stringBuilder.append("\n");
        // Same inner join as the other queries, so comics without a matching card never appear.
        _stringBuilder.append("            ComicCards ON comicbook_card_uuid = comic_card_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        LEFT JOIN");
        _stringBuilder.append("\n");
        // Same left join; comics without progress still appear, and a comic with several progress
        // rows appears once per row.
        _stringBuilder.append("            comics_progress ON comicbook_uuid == comics_progress_comic_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE");
        _stringBuilder.append("\n");
        // The IN list filters on the card state column; each string passed in is compared with
        // comic_card_state, not with any uuid column.
        _stringBuilder.append("            comic_card_state IN (");
        final int _inputSize = cardUuids.size();
        // One placeholder per list element; three values give IN (?,?,?), and an empty list gives
        // IN () and therefore no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // Only one list contributes arguments, so the count equals its size; for three values it
        // is 0 + 3 = 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds list values to positions 1 to n in iteration order, matching the placeholders
        // written above.
        for (String _item : cardUuids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Blocking read guarded like the other direct methods: it throws inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // Opens the cursor on the calling thread with no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indices are resolved by name before the first row; a missing column throws here
            // regardless of the filter.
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
            final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_card_uuid");
            final int _cursorIndexOfFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_from_bookshelf_uuid");
            final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_impressions_count");
            final int _cursorIndexOfExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_external_links");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfCardUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
            final int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
            final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
            final int _cursorIndexOfInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
            final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
            final int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
            final int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_id");
            final int _cursorIndexOfComicUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_comic_uuid");
            final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_document_uuid");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_page_number");
            final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_viewed_at");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_percent");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_source");
            // Pre-sized from the row count; an empty cursor produces an empty list, never null.
            final List<ComicbookComposite> _result = new ArrayList<>(_cursor.getCount());
            // Each row yields one composite; order follows the cursor, which this query leaves
            // unordered.
            while (_cursor.moveToNext()) {
                final String _tmpUuid;
                // Required columns are read directly, as in queryByColumns.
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
                // Same three-state Boolean rule for availability as in the other mappings.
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
                final String _tmpCardUuid;
                if (_cursor.isNull(_cursorIndexOfCardUuid)) {
                    _tmpCardUuid = null;
                } else {
                    _tmpCardUuid = _cursor.getString(_cursorIndexOfCardUuid);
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
                // Positional construction in the same order as the other mappings; any column
                // added to ComicbookEntity must be threaded through here too.
                final ComicbookEntity _tmpComicbook = new ComicbookEntity(_tmpUuid, _tmpInitUuid, _tmpTitle, _tmpOwnerCatalogTitle, _tmpAuthors, _tmpPublishers, _tmpTranslators, _tmpIllustrators, _tmpOriginalYear, _tmpSeries, _tmpAnnotation, _tmpLanguage, _tmpCover, _tmpByteSize, _tmpLabels, _tmpIsAvailable, _tmpUnavailabilityReason, _tmpAccessRestrictions, _tmpAccessRestrictionsV2, _tmpPagesCount, _tmpReadersCount, _tmpBookshelvesCount, _tmpCardUuid, _tmpFromBookshelfUuid, _tmpImpressionsCount, _tmpExternalLinks, _tmpAgeRestriction, _tmpEditorAnnotation, _tmpTags);
                final String _tmpUuid_1;
                _tmpUuid_1 = _cursor.getString(_cursorIndexOfCardUuid_1);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                final Long _tmpStartedAt;
                if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                    _tmpStartedAt = null;
                } else {
                    _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                }
                final Long _tmpAccessedAt;
                if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
                    _tmpAccessedAt = null;
                } else {
                    _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
                }
                final Long _tmpFinishedAt;
                if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                    _tmpFinishedAt = null;
                } else {
                    _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
                }
                final Boolean _tmpIsHidden;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsHidden)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                }
                if (_tmp_1 == null) {
                    _tmpIsHidden = null;
                } else {
                    _tmpIsHidden = _tmp_1 != 0;
                }
                final Boolean _tmpInChildLibrary;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInChildLibrary)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfInChildLibrary);
                }
                if (_tmp_2 == null) {
                    _tmpInChildLibrary = null;
                } else {
                    _tmpInChildLibrary = _tmp_2 != 0;
                }
                final Integer _tmpProgress;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                }
                final Long _tmpChangesCount;
                if (_cursor.isNull(_cursorIndexOfChangesCount)) {
                    _tmpChangesCount = null;
                } else {
                    _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
                }
                final String _tmpLocalStatus;
                _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                final long _tmpPreviewFinishedAt;
                // Primitive long, read without a null check.
                _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                final String _tmpPreviewFinishedInCycle;
                if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
                    _tmpPreviewFinishedInCycle = null;
                } else {
                    _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                }
                // Card part built from this row, same argument order.
                final ComicCardEntity _tmpCard = new ComicCardEntity(_tmpUuid_1, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle);
                final ComicProgressEntity _tmpProgress_1;
                // All-NULL progress columns mark a comic with no joined progress row, giving null
                // progress for this composite.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComicUuid) && _cursor.isNull(_cursorIndexOfDocumentUuid) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfViewedAt) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfSource)) {
                    _tmpProgress_1 = null;
                } else {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpComicUuid;
                    _tmpComicUuid = _cursor.getString(_cursorIndexOfComicUuid);
                    final String _tmpDocumentUuid;
                    _tmpDocumentUuid = _cursor.getString(_cursorIndexOfDocumentUuid);
                    final int _tmpPageNumber;
                    _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                    final long _tmpViewedAt;
                    _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
                    final int _tmpPercent;
                    _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                    final String _tmpSource;
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    // Source text converted through the shared converter.
                    final ComicProgressSource _tmp_3 = converter.fromStorageValue(_tmpSource);
                    _tmpProgress_1 = new ComicProgressEntity(_tmpId, _tmpComicUuid, _tmpDocumentUuid, _tmpPageNumber, _tmpViewedAt, _tmpPercent, _tmp_3);
                }
                // Adds the three parts read from this one row as a single composite.
                _result.add(new ComicbookComposite(_tmpComicbook, _tmpCard, _tmpProgress_1));
            }
            // Rows come back in whatever order the cursor produced them.
            return _result;
        } finally {
            // Closing before release keeps the pooled statement out of reuse until this cursor is
            // done.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The Flow form of getByUuids: it emits the list of composites whose comic_card_state is among
     * the given strings, and emits a fresh list after each invalidation of any of the three joined
     * tables. The query runs inside the callable, not when this method returns.
     */
    @Override
    public Flow<List<ComicbookComposite>> observeByUuids(
            @NonNull final List<String> cardUuids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("            *");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("            Comicbooks");
        _stringBuilder.append("\n");
        _stringBuilder.append("        JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ComicCards ON comicbook_card_uuid = comic_card_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        LEFT JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("            comics_progress ON comicbook_uuid == comics_progress_comic_uuid");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE");
        _stringBuilder.append("\n");
        // As in getByUuids, the list values are compared with comic_card_state.
        _stringBuilder.append("            comic_card_state IN (");
        final int _inputSize = cardUuids.size();
        // Placeholder count is fixed by the list size at the moment this method runs; later size
        // changes to the list do not alter the SQL.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // One argument per list element; an empty list gives zero arguments and IN (), so every
        // emission is an empty list.
        final int _argCount = 0 + _inputSize;
        // Acquired once for the Flow's lifetime and reused by every emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Values are bound now, once; the flow keeps querying these same values even if the caller
        // later changes the list.
        for (String _item : cardUuids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Watches exactly the three tables the SQL reads; adding a table to the query means adding
        // it here, or its writes will not trigger a new emission. The false flag keeps each run
        // out of a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Comicbooks", "ComicCards", "comics_progress"}, new Callable<List<ComicbookComposite>>() {
            // The statement is released once this callable is garbage collected.
            @Override
            protected void finalize() {
                // Release is tied to the callable rather than to each call, because each
                // invalidation reuses the same bound statement.
                _statement.release();
            }

            // Despite the annotation, every path through call returns a list, empty or filled.
            @Nullable
            @Override
            public List<ComicbookComposite> call() {
                // Each run opens its own cursor with the enclosing database; no
                // suspending-transaction assertion is made before it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Looked up on every run, since each run has a fresh cursor.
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
                    final int _cursorIndexOfCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_card_uuid");
                    final int _cursorIndexOfFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_from_bookshelf_uuid");
                    final int _cursorIndexOfImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_impressions_count");
                    final int _cursorIndexOfExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "comicbook_external_links");
                    final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                    final int _cursorIndexOfEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfCardUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_uuid");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_state");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_started_at");
                    final int _cursorIndexOfAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_accessed_at");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_finished_at");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_hidden");
                    final int _cursorIndexOfInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_is_in_child_library");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_progress");
                    final int _cursorIndexOfChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_changes_count");
                    final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_local_status");
                    final int _cursorIndexOfPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_at");
                    final int _cursorIndexOfPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_card_preview_finished_in_cycle");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_id");
                    final int _cursorIndexOfComicUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_comic_uuid");
                    final int _cursorIndexOfDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_document_uuid");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_page_number");
                    final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_viewed_at");
                    final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_percent");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "comics_progress_source");
                    // A new list per run, so collectors never see an earlier emission mutated.
                    final List<ComicbookComposite> _result = new ArrayList<>(_cursor.getCount());
                    // One composite per joined row, as in the direct list queries.
                    while (_cursor.moveToNext()) {
                        final String _tmpUuid;
                        // Required columns are read without null checks here too.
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
                        // Integer-to-Boolean rule shared by all mappings: NULL stays null, 0 is
                        // false, other values are true.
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
                        final String _tmpCardUuid;
                        if (_cursor.isNull(_cursorIndexOfCardUuid)) {
                            _tmpCardUuid = null;
                        } else {
                            _tmpCardUuid = _cursor.getString(_cursorIndexOfCardUuid);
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
                        // Comicbook part for this row, in the same positional order as elsewhere.
                        final ComicbookEntity _tmpComicbook = new ComicbookEntity(_tmpUuid, _tmpInitUuid, _tmpTitle, _tmpOwnerCatalogTitle, _tmpAuthors, _tmpPublishers, _tmpTranslators, _tmpIllustrators, _tmpOriginalYear, _tmpSeries, _tmpAnnotation, _tmpLanguage, _tmpCover, _tmpByteSize, _tmpLabels, _tmpIsAvailable, _tmpUnavailabilityReason, _tmpAccessRestrictions, _tmpAccessRestrictionsV2, _tmpPagesCount, _tmpReadersCount, _tmpBookshelvesCount, _tmpCardUuid, _tmpFromBookshelfUuid, _tmpImpressionsCount, _tmpExternalLinks, _tmpAgeRestriction, _tmpEditorAnnotation, _tmpTags);
                        final String _tmpUuid_1;
                        _tmpUuid_1 = _cursor.getString(_cursorIndexOfCardUuid_1);
                        final String _tmpState;
                        _tmpState = _cursor.getString(_cursorIndexOfState);
                        final Long _tmpStartedAt;
                        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                            _tmpStartedAt = null;
                        } else {
                            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                        }
                        final Long _tmpAccessedAt;
                        if (_cursor.isNull(_cursorIndexOfAccessedAt)) {
                            _tmpAccessedAt = null;
                        } else {
                            _tmpAccessedAt = _cursor.getLong(_cursorIndexOfAccessedAt);
                        }
                        final Long _tmpFinishedAt;
                        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                            _tmpFinishedAt = null;
                        } else {
                            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
                        }
                        final Boolean _tmpIsHidden;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsHidden = null;
                        } else {
                            _tmpIsHidden = _tmp_1 != 0;
                        }
                        final Boolean _tmpInChildLibrary;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfInChildLibrary)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfInChildLibrary);
                        }
                        if (_tmp_2 == null) {
                            _tmpInChildLibrary = null;
                        } else {
                            _tmpInChildLibrary = _tmp_2 != 0;
                        }
                        final Integer _tmpProgress;
                        if (_cursor.isNull(_cursorIndexOfProgress)) {
                            _tmpProgress = null;
                        } else {
                            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        }
                        final Long _tmpChangesCount;
                        if (_cursor.isNull(_cursorIndexOfChangesCount)) {
                            _tmpChangesCount = null;
                        } else {
                            _tmpChangesCount = _cursor.getLong(_cursorIndexOfChangesCount);
                        }
                        final String _tmpLocalStatus;
                        _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
                        final long _tmpPreviewFinishedAt;
                        // Primitive long without a null check.
                        _tmpPreviewFinishedAt = _cursor.getLong(_cursorIndexOfPreviewFinishedAt);
                        final String _tmpPreviewFinishedInCycle;
                        if (_cursor.isNull(_cursorIndexOfPreviewFinishedInCycle)) {
                            _tmpPreviewFinishedInCycle = null;
                        } else {
                            _tmpPreviewFinishedInCycle = _cursor.getString(_cursorIndexOfPreviewFinishedInCycle);
                        }
                        // Card part for this row.
                        final ComicCardEntity _tmpCard = new ComicCardEntity(_tmpUuid_1, _tmpState, _tmpStartedAt, _tmpAccessedAt, _tmpFinishedAt, _tmpIsHidden, _tmpInChildLibrary, _tmpProgress, _tmpChangesCount, _tmpLocalStatus, _tmpPreviewFinishedAt, _tmpPreviewFinishedInCycle);
                        final ComicProgressEntity _tmpProgress_1;
                        // Null progress when every progress column is NULL, meaning the left join
                        // found no match.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComicUuid) && _cursor.isNull(_cursorIndexOfDocumentUuid) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfViewedAt) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfSource)) {
                            _tmpProgress_1 = null;
                        } else {
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpComicUuid;
                            _tmpComicUuid = _cursor.getString(_cursorIndexOfComicUuid);
                            final String _tmpDocumentUuid;
                            _tmpDocumentUuid = _cursor.getString(_cursorIndexOfDocumentUuid);
                            final int _tmpPageNumber;
                            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                            final long _tmpViewedAt;
                            _tmpViewedAt = _cursor.getLong(_cursorIndexOfViewedAt);
                            final int _tmpPercent;
                            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                            final String _tmpSource;
                            _tmpSource = _cursor.getString(_cursorIndexOfSource);
                            // Converted with the instance's shared converter.
                            final ComicProgressSource _tmp_3 = converter.fromStorageValue(_tmpSource);
                            _tmpProgress_1 = new ComicProgressEntity(_tmpId, _tmpComicUuid, _tmpDocumentUuid, _tmpPageNumber, _tmpViewedAt, _tmpPercent, _tmp_3);
                        }
                        // Appends this row's composite; duplicates appear when a comic joins to
                        // several progress rows.
                        _result.add(new ComicbookComposite(_tmpComicbook, _tmpCard, _tmpProgress_1));
                    }
                    // An empty list is emitted when nothing matches, so collectors see a value on
                    // every run.
                    return _result;
                } finally {
                    // The cursor closes after each run; the statement stays acquired for the next
                    // invalidation.
                    _cursor.close();
                }
            }
        });
    }
//endregion
}
