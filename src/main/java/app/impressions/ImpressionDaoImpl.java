/*
 * Reads impressions joined with the book each one points at and, when present, that book's library
 * card, and maps every joined row to a BookFullImpression. Four methods run the same SELECT * over
 * Impressions JOIN Books LEFT JOIN LibraryCards and keep rows whose impression_is_removed equals
 * 0. They differ in filter and delivery: an RxJava Single of all rows, two suspending one-row
 * lookups, and a Flow re-run on table changes. countImpressions blocks and returns a count instead
 * of entities. The only shared state is the RoomDatabase from the constructor, and each call
 * acquires its own pooled query.
 */
package app.impressions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.lanvivan.core.data.local.entity.table.BookEntity;
import com.lanvivan.core.data.local.entity.table.ImpressionEntity;
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Concrete BookImpressionDao whose methods each build a RoomSQLiteQuery, run it on the stored
 * database and map the cursor by hand into entities. The class keeps no cache or other mutable
 * state, so two calls never share results and each call reads whatever the tables hold when its
 * query actually runs.
 */
public final class ImpressionDaoImpl extends BookImpressionDao {

    /**
     * Sole field and the only state the methods share. It is set once in the constructor and is
     * the connection every query below runs on; the anonymous Callables reach it through
     * getDatabase when they execute.
     */
    private final RoomDatabase database;

    /**
     * Only stores the database. No query object is acquired and no SQL is run here; each SQL
     * string is handed to RoomSQLiteQuery only when the matching method is called.
     */
    public ImpressionDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Static accessor the anonymous Callables below call with ImpressionDaoImpl.this to fetch the
     * database at the moment they run. That moment can come well after the method that created the
     * Callable has returned, for example when a Single is subscribed to later or a Flow re-runs.
     */
    static RoomDatabase getDatabase(ImpressionDaoImpl impressionDaoImpl) {
        return impressionDaoImpl.database;
    }

    /**
     * Room asks each DAO for the type converter classes it depends on. The mappings here read only
     * strings, ints and longs straight from the cursor and decode integer flags inline, so no
     * converter is needed and the shared immutable empty list is returned.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Loads every live impression with its book and optional card in one query and emits the whole
     * list once per subscription. createSingle does not watch the tables, so a later insert or
     * update reaches a subscriber only if it subscribes again. When nothing matches, the list is
     * empty rather than missing, so the Single still succeeds.
     */
    @Override
    public Single<List<BookFullImpression>> observeImpressions() {
        // The inner JOIN drops any impression whose impression_resource_uuid matches no book_uuid,
        // while the LEFT JOIN keeps books that have no card. The filter impression_is_removed = 0
        // also excludes rows where that column is NULL, because NULL = 0 is not true in SQL. DESC
        // puts the newest impression_created_at first; SQLite sorts NULL below every value, so
        // impressions with no timestamp come last. The 0 tells acquire the query has no bind
        // arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Books ON book_uuid = impression_resource_uuid\n        LEFT JOIN\n            LibraryCards ON library_card_uuid = book_card_uuid\n        WHERE\n            impression_is_removed = 0\n        ORDER BY impression_created_at DESC\n    ", 0);
        // createSingle runs call() each time a subscriber subscribes and reports an exception
        // thrown by it as an error. Every subscription re-executes the same query object, so it is
        // not released inside call().
        Single<List<BookFullImpression>> single = RxRoom.createSingle(new Callable<List<BookFullImpression>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<BookFullImpression> call() {
                // No cancellation signal is passed, so disposing the Single does not interrupt a
                // query that is already running. The false argument leaves the cursor uncopied.
                Cursor cursor = DBUtil.query(ImpressionDaoImpl.getDatabase(ImpressionDaoImpl.this), query, false, null);
                try {
                    // Indexes are looked up once per run, before any row is read, and reused for
                    // every row. getColumnIndexOrThrow throws IllegalArgumentException if a name
                    // is absent from the result, for example after a column rename, and the
                    // finally block below still closes the cursor in that case.
                    int impressionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_uuid");
                    int impressionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_content");
                    // impression_is_removed is read back even though the WHERE clause already
                    // fixed it to 0, so the entity still carries the flag like every other column.
                    int impressionIsRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_is_removed");
                    int impressionLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_local_status");
                    int impressionCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_created_at");
                    int impressionLikesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_likes_count");
                    int impressionLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_liked");
                    // liker_avatar_urls is kept as one string; the mapping passes it through
                    // without splitting or parsing it.
                    int likerAvatarUrlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liker_avatar_urls");
                    int impressionCommentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_comments_count");
                    int impressionChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_changes_count");
                    // impression_emotions, like liker_avatar_urls, is read as a single string and
                    // handed to the entity unparsed.
                    int impressionEmotionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_emotions");
                    int impressionCreatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_creator_id");
                    int impressionResourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_type");
                    int impressionResourceUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_uuid");
                    // book_uuid equals impression_resource_uuid in every row, because that
                    // equality is the JOIN condition, so the impression half and book half of a
                    // row always describe the same book.
                    int bookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_uuid");
                    int bookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_init_uuid");
                    int bookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                    int bookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_owner_catalog_title");
                    int bookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publishers");
                    int bookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_authors");
                    int bookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_translators");
                    int bookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_illustrators");
                    int bookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_original_year");
                    int bookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_annotation");
                    int bookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_language");
                    int bookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_cover");
                    int bookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_labels");
                    int bookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_external_links");
                    // book_in_wishlist and book_is_available are integer flags, decoded into
                    // nullable Booleans further down rather than read as booleans directly.
                    int bookInWishlistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_in_wishlist");
                    int bookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_is_available");
                    int bookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_unavailability_reason");
                    int bookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions");
                    // book_access_restrictions and book_access_restrictions_v2 are two separate
                    // text columns; each is read and passed to BookEntity independently, and
                    // neither is derived from the other.
                    int bookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions_v2");
                    int bookPaperPagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_paper_pages");
                    int bookQuotesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_quotes_count");
                    int bookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_readers_count");
                    int bookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_impressions_count");
                    int bookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_bookshelves_count");
                    int bookVariantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_variants_count");
                    // book_card_uuid is the LEFT JOIN key matched against library_card_uuid. It is
                    // also read into BookEntity as its own value, whether or not a matching card
                    // row was found.
                    int bookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_card_uuid");
                    int bookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_from_bookshelf_uuid");
                    int bookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_series");
                    int bookSourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_source_type");
                    int bookSerialStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_serial_state");
                    int bookEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episode_position");
                    int bookEpisodesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episodes_count");
                    int bookParentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_parent_uuid");
                    int bookPublicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publication_date");
                    // age_restriction, document_uuid, synced_book_uuid, editor_annotation,
                    // is_recap_available and tags carry no book_ prefix, yet they are looked up
                    // the same way and all feed BookEntity.
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
                    int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
                    int bookSynthesisIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_synthesis_is_available");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    // The 21 card indexes from here on are resolved even for rows that turn out to
                    // have no card; the null test further down decides, row by row, whether they
                    // are read at all.
                    int libraryCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_uuid");
                    int libraryCardDocumentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_document_uuid");
                    int libraryCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_state");
                    int libraryCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_started_at");
                    int libraryCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_accessed_at");
                    int libraryCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_finished_at");
                    int libraryCardIsPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_public");
                    int libraryCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_in_child_library");
                    int libraryCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_progress");
                    int libraryCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_changes_count");
                    int libraryCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_local_status");
                    int libraryCardSizeBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_size_bytes");
                    int libraryCardChapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_chapter");
                    int libraryCardFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_fragment");
                    // library_card_cfi is later read as a nullable string, while
                    // library_card_chapter and library_card_fragment beside it get no null check.
                    int libraryCardCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_cfi");
                    int libraryCardCurrentEpisodeUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_uuid");
                    int libraryCardCurrentEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_position");
                    int libraryCardHasNewEpisodesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_has_new_episodes");
                    // library_card_preview_finished_at is the one card column later read as a
                    // primitive long instead of a boxed value.
                    int libraryCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_at");
                    int libraryCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_in_cycle");
                    int libraryCardIsUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_uploaded");
                    // Presizes the list to the cursor's row count, so adding one element per row
                    // never has to grow the backing array. With 0 rows the list starts and stays
                    // empty.
                    ArrayList<BookFullImpression> impressions = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row and returns false after the last, so
                    // the body runs exactly once per row. The list keeps the ORDER BY order:
                    // newest impression first.
                    while (cursor.moveToNext()) {
                        // impression_uuid, impression_local_status, impression_resource_type and
                        // impression_resource_uuid are read without isNull checks, so the mapping
                        // expects them to hold values. Every other impression column may be NULL
                        // and reaches the entity as Java null.
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String content = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        // Flags are stored as integers and decoded in two steps: NULL stays null,
                        // and any other value becomes TRUE unless it is 0. For example 1 gives
                        // TRUE, 0 gives FALSE and NULL gives null. Here the WHERE clause admits
                        // only impression_is_removed = 0, so isRemoved is FALSE in every row this
                        // query returns.
                        Integer isRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean isRemoved = isRemovedValue == null ? null : Boolean.valueOf(isRemovedValue.intValue() != 0);
                        String localStatus = cursor.getString(impressionLocalStatusIndex);
                        // Timestamps and counters are boxed, so a NULL column reaches the entity
                        // as null rather than as whatever number getLong would report for it.
                        Long createdAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        // likesCount and commentsCount are Integers while changesCount below is a
                        // Long; each keeps null for a NULL column instead of defaulting to 0.
                        Integer likesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer likedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean liked = likedValue == null ? null : Boolean.valueOf(likedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer commentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        // impression_changes_count is read with getLong, unlike the int counters
                        // above it, and goes into the Long slot of the ImpressionEntity
                        // constructor.
                        Long changesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        String emotions = cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex);
                        // creatorId is a boxed Long, so an impression with no creator id keeps
                        // null.
                        Long creatorId = cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex));
                        // resourceType and impressionResourceUuid fill the last two constructor
                        // slots. The second is the same value as bookUuid read just below, so both
                        // entities carry one shared key.
                        String resourceType = cursor.getString(impressionResourceTypeIndex);
                        String impressionResourceUuid = cursor.getString(impressionResourceUuidIndex);
                        // The constructor takes its 14 values positionally in the same order the
                        // indexes were resolved. Swapping two arguments of the same type, such as
                        // content and likerAvatarUrls, would compile and silently store wrong
                        // data.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, content, isRemoved, localStatus, createdAt, likesCount, liked, likerAvatarUrls, commentsCount, changesCount, emotions, creatorId, resourceType, impressionResourceUuid);
                        // Book columns follow. book_uuid, book_title, book_cover and book_labels
                        // are read without isNull checks; every other book value is nullable.
                        String bookUuid = cursor.getString(bookUuidIndex);
                        // book_init_uuid may be NULL. countImpressions counts only books where it
                        // is NULL, so this value decides whether a book contributes to that count.
                        String initUuid = cursor.isNull(bookInitUuidIndex) ? null : cursor.getString(bookInitUuidIndex);
                        String title = cursor.getString(bookTitleIndex);
                        String ownerCatalogTitle = cursor.isNull(bookOwnerCatalogTitleIndex) ? null : cursor.getString(bookOwnerCatalogTitleIndex);
                        String publishers = cursor.isNull(bookPublishersIndex) ? null : cursor.getString(bookPublishersIndex);
                        String authors = cursor.isNull(bookAuthorsIndex) ? null : cursor.getString(bookAuthorsIndex);
                        String translators = cursor.isNull(bookTranslatorsIndex) ? null : cursor.getString(bookTranslatorsIndex);
                        String illustrators = cursor.isNull(bookIllustratorsIndex) ? null : cursor.getString(bookIllustratorsIndex);
                        // originalYear is a boxed Integer, so an unknown year stays null instead
                        // of turning into a number.
                        Integer originalYear = cursor.isNull(bookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(bookOriginalYearIndex));
                        String annotation = cursor.isNull(bookAnnotationIndex) ? null : cursor.getString(bookAnnotationIndex);
                        String language = cursor.isNull(bookLanguageIndex) ? null : cursor.getString(bookLanguageIndex);
                        // cover and labels are read with plain getString, unlike the neighbouring
                        // text columns that are checked with isNull first.
                        String cover = cursor.getString(bookCoverIndex);
                        String labels = cursor.getString(bookLabelsIndex);
                        String externalLinks = cursor.isNull(bookExternalLinksIndex) ? null : cursor.getString(bookExternalLinksIndex);
                        // Each book flag uses the same two-step decode as the impression flags:
                        // NULL becomes null, 0 becomes FALSE, any other integer TRUE.
                        Integer inWishlistValue = cursor.isNull(bookInWishlistIndex) ? null : Integer.valueOf(cursor.getInt(bookInWishlistIndex));
                        Boolean inWishlist = inWishlistValue == null ? null : Boolean.valueOf(inWishlistValue.intValue() != 0);
                        Integer isAvailableValue = cursor.isNull(bookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookIsAvailableIndex));
                        Boolean isAvailable = isAvailableValue == null ? null : Boolean.valueOf(isAvailableValue.intValue() != 0);
                        // unavailabilityReason is read independently of isAvailable just above;
                        // the mapping does not tie one to the other, so any combination the row
                        // holds is passed on.
                        String unavailabilityReason = cursor.isNull(bookUnavailabilityReasonIndex) ? null : cursor.getString(bookUnavailabilityReasonIndex);
                        String accessRestrictions = cursor.isNull(bookAccessRestrictionsIndex) ? null : cursor.getString(bookAccessRestrictionsIndex);
                        String accessRestrictionsV2 = cursor.isNull(bookAccessRestrictionsV2Index) ? null : cursor.getString(bookAccessRestrictionsV2Index);
                        // The six counters from paperPages to variantsCount are Integers, each
                        // null for a NULL column.
                        Integer paperPages = cursor.isNull(bookPaperPagesIndex) ? null : Integer.valueOf(cursor.getInt(bookPaperPagesIndex));
                        Integer quotesCount = cursor.isNull(bookQuotesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookQuotesCountIndex));
                        Integer readersCount = cursor.isNull(bookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(bookReadersCountIndex));
                        Integer impressionsCount = cursor.isNull(bookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookImpressionsCountIndex));
                        Integer bookshelvesCount = cursor.isNull(bookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookBookshelvesCountIndex));
                        Integer variantsCount = cursor.isNull(bookVariantsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookVariantsCountIndex));
                        // cardUuid is the book's link to a card. When it is NULL, or names a uuid
                        // with no LibraryCards row, the join supplies no card and the card entity
                        // below stays null.
                        String cardUuid = cursor.isNull(bookCardUuidIndex) ? null : cursor.getString(bookCardUuidIndex);
                        String fromBookshelfUuid = cursor.isNull(bookFromBookshelfUuidIndex) ? null : cursor.getString(bookFromBookshelfUuidIndex);
                        String series = cursor.isNull(bookSeriesIndex) ? null : cursor.getString(bookSeriesIndex);
                        String sourceType = cursor.isNull(bookSourceTypeIndex) ? null : cursor.getString(bookSourceTypeIndex);
                        String serialState = cursor.isNull(bookSerialStateIndex) ? null : cursor.getString(bookSerialStateIndex);
                        // episodePosition and episodesCount are independent nullable Integers;
                        // nothing here checks that the position lies within the count.
                        Integer episodePosition = cursor.isNull(bookEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodePositionIndex));
                        Integer episodesCount = cursor.isNull(bookEpisodesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodesCountIndex));
                        String parentUuid = cursor.isNull(bookParentUuidIndex) ? null : cursor.getString(bookParentUuidIndex);
                        // publicationDate is a Long while originalYear above is an Integer; both
                        // are boxed so NULL survives as null.
                        Long publicationDate = cursor.isNull(bookPublicationDateIndex) ? null : Long.valueOf(cursor.getLong(bookPublicationDateIndex));
                        String ageRestriction = cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex);
                        String documentUuid = cursor.isNull(documentUuidIndex) ? null : cursor.getString(documentUuidIndex);
                        String syncedBookUuid = cursor.isNull(syncedBookUuidIndex) ? null : cursor.getString(syncedBookUuidIndex);
                        // The synthesis flag follows the same nullable decode: NULL gives null, 0
                        // gives FALSE, anything else TRUE.
                        Integer synthesisIsAvailableValue = cursor.isNull(bookSynthesisIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookSynthesisIsAvailableIndex));
                        Boolean synthesisIsAvailable = synthesisIsAvailableValue == null ? null : Boolean.valueOf(synthesisIsAvailableValue.intValue() != 0);
                        String editorAnnotation = cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex);
                        // isRecapAvailable and tags are finished inline inside the constructor
                        // call below instead of in locals, with the same NULL-to-null rule.
                        Integer isRecapAvailableValue = cursor.isNull(isRecapAvailableIndex) ? null : Integer.valueOf(cursor.getInt(isRecapAvailableIndex));
                        // BookEntity receives 41 positional arguments, one per book column
                        // resolved above and in the same order. Many neighbours share a type, so
                        // an added column must be inserted at the matching position in both the
                        // index list and this call.
                        BookEntity bookEntity = new BookEntity(bookUuid, initUuid, title, ownerCatalogTitle, publishers, authors, translators, illustrators, originalYear, annotation, language, cover, labels, externalLinks, inWishlist, isAvailable, unavailabilityReason, accessRestrictions, accessRestrictionsV2, paperPages, quotesCount, readersCount, impressionsCount, bookshelvesCount, variantsCount, cardUuid, fromBookshelfUuid, series, sourceType, serialState, episodePosition, episodesCount, parentUuid, publicationDate, ageRestriction, documentUuid, syncedBookUuid, synthesisIsAvailable, editorAnnotation, isRecapAvailableValue == null ? null : Boolean.valueOf(isRecapAvailableValue.intValue() != 0), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        // Declared without a value and assigned in exactly one branch below, so
                        // the compiler guarantees it is set before the BookFullImpression is
                        // built.
                        LibraryCardEntity libraryCardEntity;
                        // The LEFT JOIN leaves every library card column null when the book has no card
                        if (cursor.isNull(libraryCardUuidIndex) && cursor.isNull(libraryCardDocumentUuidIndex) && cursor.isNull(libraryCardStateIndex) && cursor.isNull(libraryCardStartedAtIndex) && cursor.isNull(libraryCardAccessedAtIndex) && cursor.isNull(libraryCardFinishedAtIndex) && cursor.isNull(libraryCardIsPublicIndex) && cursor.isNull(libraryCardIsInChildLibraryIndex) && cursor.isNull(libraryCardProgressIndex) && cursor.isNull(libraryCardChangesCountIndex) && cursor.isNull(libraryCardLocalStatusIndex) && cursor.isNull(libraryCardSizeBytesIndex) && cursor.isNull(libraryCardChapterIndex) && cursor.isNull(libraryCardFragmentIndex) && cursor.isNull(libraryCardCfiIndex) && cursor.isNull(libraryCardCurrentEpisodeUuidIndex) && cursor.isNull(libraryCardCurrentEpisodePositionIndex) && cursor.isNull(libraryCardHasNewEpisodesIndex) && cursor.isNull(libraryCardPreviewFinishedAtIndex) && cursor.isNull(libraryCardPreviewFinishedInCycleIndex) && cursor.isNull(libraryCardIsUploadedIndex)) {
                            // A row with no card is still kept: the impression and book are
                            // returned with a null card, so consumers of BookFullImpression must
                            // accept a missing card.
                            libraryCardEntity = null;
                        } else {
                            // Reached when at least one card column is non-NULL. A single non-null
                            // value, say library_card_progress = 40 with everything else NULL, is
                            // enough to build an entity. library_card_uuid, library_card_state,
                            // library_card_local_status, library_card_chapter and
                            // library_card_fragment are then read without null checks.
                            String libraryCardUuid = cursor.getString(libraryCardUuidIndex);
                            // The card's document uuid is nullable, unlike the card uuid read just
                            // above it.
                            String libraryCardDocumentUuid = cursor.isNull(libraryCardDocumentUuidIndex) ? null : cursor.getString(libraryCardDocumentUuidIndex);
                            String state = cursor.getString(libraryCardStateIndex);
                            // startedAt, accessedAt and finishedAt are boxed Longs, so each NULL
                            // timestamp stays null independently of the others.
                            Long startedAt = cursor.isNull(libraryCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardStartedAtIndex));
                            Long accessedAt = cursor.isNull(libraryCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardAccessedAtIndex));
                            Long finishedAt = cursor.isNull(libraryCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardFinishedAtIndex));
                            // Card flags use the same nullable decode, so a card with
                            // library_card_is_public NULL yields isPublic null, not FALSE.
                            Integer isPublicValue = cursor.isNull(libraryCardIsPublicIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardIsPublicIndex));
                            Boolean isPublic = isPublicValue == null ? null : Boolean.valueOf(isPublicValue.intValue() != 0);
                            Integer isInChildLibraryValue = cursor.isNull(libraryCardIsInChildLibraryIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardIsInChildLibraryIndex));
                            Boolean isInChildLibrary = isInChildLibraryValue == null ? null : Boolean.valueOf(isInChildLibraryValue.intValue() != 0);
                            // progress is an Integer and the changes count a Long; both stay null
                            // when their column is NULL.
                            Integer progress = cursor.isNull(libraryCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardProgressIndex));
                            Long libraryCardChangesCount = cursor.isNull(libraryCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(libraryCardChangesCountIndex));
                            // Local status, chapter and fragment are read with plain getString and
                            // no isNull check.
                            String libraryCardLocalStatus = cursor.getString(libraryCardLocalStatusIndex);
                            Long sizeBytes = cursor.isNull(libraryCardSizeBytesIndex) ? null : Long.valueOf(cursor.getLong(libraryCardSizeBytesIndex));
                            String chapter = cursor.getString(libraryCardChapterIndex);
                            String fragment = cursor.getString(libraryCardFragmentIndex);
                            String cfi = cursor.isNull(libraryCardCfiIndex) ? null : cursor.getString(libraryCardCfiIndex);
                            String currentEpisodeUuid = cursor.isNull(libraryCardCurrentEpisodeUuidIndex) ? null : cursor.getString(libraryCardCurrentEpisodeUuidIndex);
                            // currentEpisodePosition is a nullable Integer, read independently of
                            // currentEpisodeUuid above, so either can be null while the other is
                            // set.
                            Integer currentEpisodePosition = cursor.isNull(libraryCardCurrentEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardCurrentEpisodePositionIndex));
                            Integer hasNewEpisodesValue = cursor.isNull(libraryCardHasNewEpisodesIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardHasNewEpisodesIndex));
                            Boolean hasNewEpisodes = hasNewEpisodesValue == null ? null : Boolean.valueOf(hasNewEpisodesValue.intValue() != 0);
                            // previewFinishedAt is the only card value here read as a primitive
                            // long with no isNull check, and it is passed to the constructor
                            // unboxed.
                            long previewFinishedAt = cursor.getLong(libraryCardPreviewFinishedAtIndex);
                            // previewFinishedInCycle is a nullable string, separate from the
                            // primitive timestamp above.
                            String previewFinishedInCycle = cursor.isNull(libraryCardPreviewFinishedInCycleIndex) ? null : cursor.getString(libraryCardPreviewFinishedInCycleIndex);
                            Integer isUploadedValue = cursor.isNull(libraryCardIsUploadedIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardIsUploadedIndex));
                            // 21 positional arguments in index order. The four flags isPublic,
                            // isInChildLibrary, hasNewEpisodes and isUploaded are the values
                            // decoded from integers.
                            libraryCardEntity = new LibraryCardEntity(libraryCardUuid, libraryCardDocumentUuid, state, startedAt, accessedAt, finishedAt, isPublic, isInChildLibrary, progress, libraryCardChangesCount, libraryCardLocalStatus, sizeBytes, chapter, fragment, cfi, currentEpisodeUuid, currentEpisodePosition, hasNewEpisodes, previewFinishedAt, previewFinishedInCycle, isUploadedValue == null ? null : Boolean.valueOf(isUploadedValue.intValue() != 0));
                        }
                        // Each row yields its own BookFullImpression with newly built entities,
                        // even when the same book appears in several rows; no entity object is
                        // shared between rows.
                        impressions.add(new BookFullImpression(impressionEntity, bookEntity, libraryCardEntity));
                    }
                    // Returned while the cursor is still open; the finally block closes it
                    // afterwards, since every entity was already built from values read out of the
                    // cursor.
                    return impressions;
                } finally {
                    // Closing in finally frees the cursor even when an index lookup or conversion
                    // throws. The query itself is kept for the next subscription and is released
                    // only in finalize.
                    cursor.close();
                }
            }
        });
        return single;
    }

    /**
     * Blocking count of distinct books that have at least one live impression and a NULL
     * book_init_uuid. It runs on the calling thread and returns an int directly.
     */
    @Override
    public int countImpressions() {
        // COUNT(DISTINCT book_uuid) counts books, not impressions. Example: live impressions A and
        // B on book X and C on book Y, with X's book_init_uuid NULL and Y's set, count X once and
        // skip Y, giving 1. A removed impression, or one whose resource uuid matches no book, adds
        // nothing. No LibraryCards join is needed because no card column is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT COUNT(DISTINCT book_uuid)\n        FROM Impressions\n        JOIN Books ON book_uuid = impression_resource_uuid\n        WHERE impression_is_removed = 0 AND book_init_uuid IS NULL\n        ", 0);
        // Room's guard against running this blocking read inside a suspending transaction; in that
        // case it throws instead of querying.
        this.database.assertNotSuspendingTransaction();
        // The query runs here on the caller's thread, with no cancellation signal and an uncopied
        // cursor.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // COUNT without GROUP BY always yields exactly one row, so moveToFirst succeeds and
            // column 0 holds the count, which is 0 when nothing matches. The : 0 branch covers
            // only a cursor with no rows at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor closes before the query goes back to the pool, and both steps sit in
            // finally, so an exception from getInt still releases them.
            cursor.close();
            // The query runs once here, so it is handed to i() right after use. Compare the
            // reusable queries in observeImpressions and the Flow.
            query.release();
        }
    }

    /**
     * Suspending lookup of a single live impression by its impression_uuid, with its book and
     * optional card; it runs only a SELECT and writes nothing. The result is the mapped
     * BookFullImpression, or null when no live row has that uuid. The Object return and
     * Continuation parameter are the Kotlin suspend convention, so Kotlin callers see a plain
     * suspend function.
     */
    @Override
    public Object insertImpression(final String uuid, Continuation<? super BookFullImpression> continuation) {
        // Same joins and column set as observeImpressions, with one placeholder for the uuid and
        // no ORDER BY; the 1 tells acquire to reserve one bind slot.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Books ON book_uuid = impression_resource_uuid\n        LEFT JOIN\n            LibraryCards ON library_card_uuid = book_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_uuid = ?\n    ", 1);
        // Binding happens once, before execution. Bind indexes start at 1, so this fills the
        // single ? in the WHERE clause.
        query.bindString(1, uuid);
        // Created per call, so cancelling the calling coroutine can abort this query through the
        // signal passed to DBUtil.query below.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // execute with false runs the Callable once, outside a transaction, and resumes the
        // continuation with its return value or its exception.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<BookFullImpression>() {
            @Override
            public BookFullImpression call() {
                // Unlike observeImpressions, the cancellation signal is passed through, so a
                // cancelled caller stops the SQLite query instead of waiting for it to finish.
                Cursor cursor = DBUtil.query(ImpressionDaoImpl.getDatabase(ImpressionDaoImpl.this), query, false, cancellationSignal);
                try {
                    // The 76 column indexes are resolved the same way and in the same order as in
                    // observeImpressions; a schema change has to be mirrored in every one of the
                    // four mappings.
                    int impressionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_uuid");
                    int impressionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_content");
                    int impressionIsRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_is_removed");
                    int impressionLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_local_status");
                    int impressionCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_created_at");
                    int impressionLikesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_likes_count");
                    int impressionLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_liked");
                    int likerAvatarUrlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liker_avatar_urls");
                    int impressionCommentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_comments_count");
                    int impressionChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_changes_count");
                    int impressionEmotionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_emotions");
                    int impressionCreatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_creator_id");
                    int impressionResourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_type");
                    int impressionResourceUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_uuid");
                    int bookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_uuid");
                    int bookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_init_uuid");
                    int bookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                    int bookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_owner_catalog_title");
                    int bookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publishers");
                    int bookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_authors");
                    int bookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_translators");
                    int bookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_illustrators");
                    int bookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_original_year");
                    int bookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_annotation");
                    int bookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_language");
                    int bookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_cover");
                    int bookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_labels");
                    int bookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_external_links");
                    int bookInWishlistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_in_wishlist");
                    int bookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_is_available");
                    int bookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_unavailability_reason");
                    int bookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions");
                    int bookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions_v2");
                    int bookPaperPagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_paper_pages");
                    int bookQuotesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_quotes_count");
                    int bookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_readers_count");
                    int bookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_impressions_count");
                    int bookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_bookshelves_count");
                    int bookVariantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_variants_count");
                    int bookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_card_uuid");
                    int bookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_from_bookshelf_uuid");
                    int bookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_series");
                    int bookSourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_source_type");
                    int bookSerialStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_serial_state");
                    int bookEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episode_position");
                    int bookEpisodesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episodes_count");
                    int bookParentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_parent_uuid");
                    int bookPublicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publication_date");
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
                    int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
                    int bookSynthesisIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_synthesis_is_available");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int libraryCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_uuid");
                    int libraryCardDocumentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_document_uuid");
                    int libraryCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_state");
                    int libraryCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_started_at");
                    int libraryCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_accessed_at");
                    int libraryCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_finished_at");
                    int libraryCardIsPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_public");
                    int libraryCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_in_child_library");
                    int libraryCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_progress");
                    int libraryCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_changes_count");
                    int libraryCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_local_status");
                    int libraryCardSizeBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_size_bytes");
                    int libraryCardChapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_chapter");
                    int libraryCardFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_fragment");
                    int libraryCardCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_cfi");
                    int libraryCardCurrentEpisodeUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_uuid");
                    int libraryCardCurrentEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_position");
                    int libraryCardHasNewEpisodesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_has_new_episodes");
                    int libraryCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_at");
                    int libraryCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_in_cycle");
                    int libraryCardIsUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_uploaded");
                    // Stays null unless a row is found; that null becomes the suspend function's
                    // result.
                    BookFullImpression bookFullImpression = null;
                    // Only the first row is mapped and any further rows are ignored. The query has
                    // no ORDER BY, so if several rows matched, which one comes first is left to
                    // SQLite.
                    if (cursor.moveToFirst()) {
                        // Row values are read exactly as in observeImpressions: columns that may
                        // be empty are checked with isNull, and flags decode to nullable Booleans.
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String content = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        Integer isRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean isRemoved = isRemovedValue == null ? null : Boolean.valueOf(isRemovedValue.intValue() != 0);
                        String localStatus = cursor.getString(impressionLocalStatusIndex);
                        Long createdAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        Integer likesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer likedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean liked = likedValue == null ? null : Boolean.valueOf(likedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer commentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        Long changesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        String emotions = cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex);
                        Long creatorId = cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex));
                        // The resource type and uuid are read inline as the last two arguments
                        // instead of through locals; the values are the same ones
                        // observeImpressions passes.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, content, isRemoved, localStatus, createdAt, likesCount, liked, likerAvatarUrls, commentsCount, changesCount, emotions, creatorId, cursor.getString(impressionResourceTypeIndex), cursor.getString(impressionResourceUuidIndex));
                        String bookUuid = cursor.getString(bookUuidIndex);
                        // A non-null initUuid on this book does not stop the lookup; only
                        // countImpressions filters on book_init_uuid.
                        String initUuid = cursor.isNull(bookInitUuidIndex) ? null : cursor.getString(bookInitUuidIndex);
                        String title = cursor.getString(bookTitleIndex);
                        String ownerCatalogTitle = cursor.isNull(bookOwnerCatalogTitleIndex) ? null : cursor.getString(bookOwnerCatalogTitleIndex);
                        String publishers = cursor.isNull(bookPublishersIndex) ? null : cursor.getString(bookPublishersIndex);
                        String authors = cursor.isNull(bookAuthorsIndex) ? null : cursor.getString(bookAuthorsIndex);
                        String translators = cursor.isNull(bookTranslatorsIndex) ? null : cursor.getString(bookTranslatorsIndex);
                        String illustrators = cursor.isNull(bookIllustratorsIndex) ? null : cursor.getString(bookIllustratorsIndex);
                        Integer originalYear = cursor.isNull(bookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(bookOriginalYearIndex));
                        String annotation = cursor.isNull(bookAnnotationIndex) ? null : cursor.getString(bookAnnotationIndex);
                        String language = cursor.isNull(bookLanguageIndex) ? null : cursor.getString(bookLanguageIndex);
                        String cover = cursor.getString(bookCoverIndex);
                        String labels = cursor.getString(bookLabelsIndex);
                        String externalLinks = cursor.isNull(bookExternalLinksIndex) ? null : cursor.getString(bookExternalLinksIndex);
                        Integer inWishlistValue = cursor.isNull(bookInWishlistIndex) ? null : Integer.valueOf(cursor.getInt(bookInWishlistIndex));
                        Boolean inWishlist = inWishlistValue == null ? null : Boolean.valueOf(inWishlistValue.intValue() != 0);
                        Integer isAvailableValue = cursor.isNull(bookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookIsAvailableIndex));
                        Boolean isAvailable = isAvailableValue == null ? null : Boolean.valueOf(isAvailableValue.intValue() != 0);
                        String unavailabilityReason = cursor.isNull(bookUnavailabilityReasonIndex) ? null : cursor.getString(bookUnavailabilityReasonIndex);
                        String accessRestrictions = cursor.isNull(bookAccessRestrictionsIndex) ? null : cursor.getString(bookAccessRestrictionsIndex);
                        String accessRestrictionsV2 = cursor.isNull(bookAccessRestrictionsV2Index) ? null : cursor.getString(bookAccessRestrictionsV2Index);
                        Integer paperPages = cursor.isNull(bookPaperPagesIndex) ? null : Integer.valueOf(cursor.getInt(bookPaperPagesIndex));
                        Integer quotesCount = cursor.isNull(bookQuotesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookQuotesCountIndex));
                        Integer readersCount = cursor.isNull(bookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(bookReadersCountIndex));
                        Integer impressionsCount = cursor.isNull(bookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookImpressionsCountIndex));
                        Integer bookshelvesCount = cursor.isNull(bookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookBookshelvesCountIndex));
                        Integer variantsCount = cursor.isNull(bookVariantsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookVariantsCountIndex));
                        String cardUuid = cursor.isNull(bookCardUuidIndex) ? null : cursor.getString(bookCardUuidIndex);
                        String fromBookshelfUuid = cursor.isNull(bookFromBookshelfUuidIndex) ? null : cursor.getString(bookFromBookshelfUuidIndex);
                        String series = cursor.isNull(bookSeriesIndex) ? null : cursor.getString(bookSeriesIndex);
                        String sourceType = cursor.isNull(bookSourceTypeIndex) ? null : cursor.getString(bookSourceTypeIndex);
                        String serialState = cursor.isNull(bookSerialStateIndex) ? null : cursor.getString(bookSerialStateIndex);
                        Integer episodePosition = cursor.isNull(bookEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodePositionIndex));
                        Integer episodesCount = cursor.isNull(bookEpisodesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodesCountIndex));
                        String parentUuid = cursor.isNull(bookParentUuidIndex) ? null : cursor.getString(bookParentUuidIndex);
                        Long publicationDate = cursor.isNull(bookPublicationDateIndex) ? null : Long.valueOf(cursor.getLong(bookPublicationDateIndex));
                        String ageRestriction = cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex);
                        String documentUuid = cursor.isNull(documentUuidIndex) ? null : cursor.getString(documentUuidIndex);
                        String syncedBookUuid = cursor.isNull(syncedBookUuidIndex) ? null : cursor.getString(syncedBookUuidIndex);
                        Integer synthesisIsAvailableValue = cursor.isNull(bookSynthesisIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookSynthesisIsAvailableIndex));
                        Boolean synthesisIsAvailable = synthesisIsAvailableValue == null ? null : Boolean.valueOf(synthesisIsAvailableValue.intValue() != 0);
                        String editorAnnotation = cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex);
                        Integer isRecapAvailableValue = cursor.isNull(isRecapAvailableIndex) ? null : Integer.valueOf(cursor.getInt(isRecapAvailableIndex));
                        // Same 41-argument BookEntity construction as in observeImpressions, with
                        // isRecapAvailable and tags decoded inline.
                        BookEntity bookEntity = new BookEntity(bookUuid, initUuid, title, ownerCatalogTitle, publishers, authors, translators, illustrators, originalYear, annotation, language, cover, labels, externalLinks, inWishlist, isAvailable, unavailabilityReason, accessRestrictions, accessRestrictionsV2, paperPages, quotesCount, readersCount, impressionsCount, bookshelvesCount, variantsCount, cardUuid, fromBookshelfUuid, series, sourceType, serialState, episodePosition, episodesCount, parentUuid, publicationDate, ageRestriction, documentUuid, syncedBookUuid, synthesisIsAvailable, editorAnnotation, isRecapAvailableValue == null ? null : Boolean.valueOf(isRecapAvailableValue.intValue() != 0), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        LibraryCardEntity libraryCardEntity;
                        // The LEFT JOIN leaves every library card column null when the book has no card
                        if (cursor.isNull(libraryCardUuidIndex) && cursor.isNull(libraryCardDocumentUuidIndex) && cursor.isNull(libraryCardStateIndex) && cursor.isNull(libraryCardStartedAtIndex) && cursor.isNull(libraryCardAccessedAtIndex) && cursor.isNull(libraryCardFinishedAtIndex) && cursor.isNull(libraryCardIsPublicIndex) && cursor.isNull(libraryCardIsInChildLibraryIndex) && cursor.isNull(libraryCardProgressIndex) && cursor.isNull(libraryCardChangesCountIndex) && cursor.isNull(libraryCardLocalStatusIndex) && cursor.isNull(libraryCardSizeBytesIndex) && cursor.isNull(libraryCardChapterIndex) && cursor.isNull(libraryCardFragmentIndex) && cursor.isNull(libraryCardCfiIndex) && cursor.isNull(libraryCardCurrentEpisodeUuidIndex) && cursor.isNull(libraryCardCurrentEpisodePositionIndex) && cursor.isNull(libraryCardHasNewEpisodesIndex) && cursor.isNull(libraryCardPreviewFinishedAtIndex) && cursor.isNull(libraryCardPreviewFinishedInCycleIndex) && cursor.isNull(libraryCardIsUploadedIndex)) {
                            // No card was found: the result still carries the impression and book,
                            // with the card left null.
                            libraryCardEntity = null;
                        } else {
                            // The card is built in one expression, decoding each flag as
                            // getInt(...) != 0 behind an isNull check. That gives the same null,
                            // FALSE or TRUE as the two-step decoding in observeImpressions, and
                            // previewFinishedAt again goes in as an unchecked primitive long.
                            libraryCardEntity = new LibraryCardEntity(cursor.getString(libraryCardUuidIndex), cursor.isNull(libraryCardDocumentUuidIndex) ? null : cursor.getString(libraryCardDocumentUuidIndex), cursor.getString(libraryCardStateIndex), cursor.isNull(libraryCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardStartedAtIndex)), cursor.isNull(libraryCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardAccessedAtIndex)), cursor.isNull(libraryCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardFinishedAtIndex)), cursor.isNull(libraryCardIsPublicIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsPublicIndex) != 0), cursor.isNull(libraryCardIsInChildLibraryIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsInChildLibraryIndex) != 0), cursor.isNull(libraryCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardProgressIndex)), cursor.isNull(libraryCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(libraryCardChangesCountIndex)), cursor.getString(libraryCardLocalStatusIndex), cursor.isNull(libraryCardSizeBytesIndex) ? null : Long.valueOf(cursor.getLong(libraryCardSizeBytesIndex)), cursor.getString(libraryCardChapterIndex), cursor.getString(libraryCardFragmentIndex), cursor.isNull(libraryCardCfiIndex) ? null : cursor.getString(libraryCardCfiIndex), cursor.isNull(libraryCardCurrentEpisodeUuidIndex) ? null : cursor.getString(libraryCardCurrentEpisodeUuidIndex), cursor.isNull(libraryCardCurrentEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardCurrentEpisodePositionIndex)), cursor.isNull(libraryCardHasNewEpisodesIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardHasNewEpisodesIndex) != 0), cursor.getLong(libraryCardPreviewFinishedAtIndex), cursor.isNull(libraryCardPreviewFinishedInCycleIndex) ? null : cursor.getString(libraryCardPreviewFinishedInCycleIndex), cursor.isNull(libraryCardIsUploadedIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsUploadedIndex) != 0));
                        }
                        // Wraps the three entities of the first row; the card may be null.
                        bookFullImpression = new BookFullImpression(impressionEntity, bookEntity, libraryCardEntity);
                    }
                    // Null when moveToFirst found no row, for example for an unknown uuid or for
                    // one whose impression_is_removed is 1.
                    return bookFullImpression;
                } finally {
                    // Both cursor and query are released here, unlike in the Single and the Flow,
                    // because execute runs this Callable only once and the query is never needed
                    // again.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending lookup of the first live impression attached to a resource uuid, returned with
     * its book and optional card; it only reads, so every row stays in place. When no live
     * impression has that resource uuid, or its resource matches no book, the result is null.
     */
    @Override
    public Object deleteImpression(final String resourceUuid, Continuation<? super BookFullImpression> continuation) {
        // Filters on impression_resource_uuid instead of impression_uuid, so several impressions
        // on one resource can match. Because of the JOIN, this is the same as filtering on
        // book_uuid.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Books ON book_uuid = impression_resource_uuid\n        LEFT JOIN\n            LibraryCards ON library_card_uuid = book_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_resource_uuid = ?\n    ", 1);
        // Binds the resource uuid into the only placeholder before the query runs.
        query.bindString(1, resourceUuid);
        // A fresh signal per call ties cancellation of this coroutine to the query it starts.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Runs the Callable once outside a transaction and hands its result or exception back
        // through the continuation.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<BookFullImpression>() {
            @Override
            public BookFullImpression call() {
                // Passing the signal lets coroutine cancellation abort the query; false leaves the
                // cursor uncopied.
                Cursor cursor = DBUtil.query(ImpressionDaoImpl.getDatabase(ImpressionDaoImpl.this), query, false, cancellationSignal);
                try {
                    // Index resolution is identical to the other three mappings; all 76 names must
                    // exist in the joined result, or getColumnIndexOrThrow throws before any row
                    // is read.
                    int impressionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_uuid");
                    int impressionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_content");
                    int impressionIsRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_is_removed");
                    int impressionLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_local_status");
                    int impressionCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_created_at");
                    int impressionLikesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_likes_count");
                    int impressionLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_liked");
                    int likerAvatarUrlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liker_avatar_urls");
                    int impressionCommentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_comments_count");
                    int impressionChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_changes_count");
                    int impressionEmotionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_emotions");
                    int impressionCreatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_creator_id");
                    int impressionResourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_type");
                    int impressionResourceUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_uuid");
                    int bookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_uuid");
                    int bookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_init_uuid");
                    int bookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                    int bookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_owner_catalog_title");
                    int bookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publishers");
                    int bookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_authors");
                    int bookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_translators");
                    int bookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_illustrators");
                    int bookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_original_year");
                    int bookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_annotation");
                    int bookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_language");
                    int bookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_cover");
                    int bookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_labels");
                    int bookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_external_links");
                    int bookInWishlistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_in_wishlist");
                    int bookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_is_available");
                    int bookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_unavailability_reason");
                    int bookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions");
                    int bookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions_v2");
                    int bookPaperPagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_paper_pages");
                    int bookQuotesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_quotes_count");
                    int bookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_readers_count");
                    int bookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_impressions_count");
                    int bookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_bookshelves_count");
                    int bookVariantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_variants_count");
                    int bookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_card_uuid");
                    int bookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_from_bookshelf_uuid");
                    int bookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_series");
                    int bookSourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_source_type");
                    int bookSerialStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_serial_state");
                    int bookEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episode_position");
                    int bookEpisodesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episodes_count");
                    int bookParentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_parent_uuid");
                    int bookPublicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publication_date");
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
                    int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
                    int bookSynthesisIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_synthesis_is_available");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int libraryCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_uuid");
                    int libraryCardDocumentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_document_uuid");
                    int libraryCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_state");
                    int libraryCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_started_at");
                    int libraryCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_accessed_at");
                    int libraryCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_finished_at");
                    int libraryCardIsPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_public");
                    int libraryCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_in_child_library");
                    int libraryCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_progress");
                    int libraryCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_changes_count");
                    int libraryCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_local_status");
                    int libraryCardSizeBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_size_bytes");
                    int libraryCardChapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_chapter");
                    int libraryCardFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_fragment");
                    int libraryCardCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_cfi");
                    int libraryCardCurrentEpisodeUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_uuid");
                    int libraryCardCurrentEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_position");
                    int libraryCardHasNewEpisodesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_has_new_episodes");
                    int libraryCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_at");
                    int libraryCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_in_cycle");
                    int libraryCardIsUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_uploaded");
                    // Remains null until a matching row is mapped.
                    BookFullImpression bookFullImpression = null;
                    // With several live impressions on the same resource, only the one the cursor
                    // returns first is mapped. Nothing orders the rows, so callers cannot rely on
                    // which impression that is.
                    if (cursor.moveToFirst()) {
                        // Values are decoded with the same null and flag rules as in the other
                        // mappings.
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String content = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        Integer isRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean isRemoved = isRemovedValue == null ? null : Boolean.valueOf(isRemovedValue.intValue() != 0);
                        String localStatus = cursor.getString(impressionLocalStatusIndex);
                        Long createdAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        Integer likesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer likedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean liked = likedValue == null ? null : Boolean.valueOf(likedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer commentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        Long changesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        String emotions = cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex);
                        Long creatorId = cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex));
                        // ImpressionEntity gets the same 14 positional values as elsewhere, with
                        // the last two read inline.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, content, isRemoved, localStatus, createdAt, likesCount, liked, likerAvatarUrls, commentsCount, changesCount, emotions, creatorId, cursor.getString(impressionResourceTypeIndex), cursor.getString(impressionResourceUuidIndex));
                        String bookUuid = cursor.getString(bookUuidIndex);
                        String initUuid = cursor.isNull(bookInitUuidIndex) ? null : cursor.getString(bookInitUuidIndex);
                        String title = cursor.getString(bookTitleIndex);
                        String ownerCatalogTitle = cursor.isNull(bookOwnerCatalogTitleIndex) ? null : cursor.getString(bookOwnerCatalogTitleIndex);
                        String publishers = cursor.isNull(bookPublishersIndex) ? null : cursor.getString(bookPublishersIndex);
                        String authors = cursor.isNull(bookAuthorsIndex) ? null : cursor.getString(bookAuthorsIndex);
                        String translators = cursor.isNull(bookTranslatorsIndex) ? null : cursor.getString(bookTranslatorsIndex);
                        String illustrators = cursor.isNull(bookIllustratorsIndex) ? null : cursor.getString(bookIllustratorsIndex);
                        Integer originalYear = cursor.isNull(bookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(bookOriginalYearIndex));
                        String annotation = cursor.isNull(bookAnnotationIndex) ? null : cursor.getString(bookAnnotationIndex);
                        String language = cursor.isNull(bookLanguageIndex) ? null : cursor.getString(bookLanguageIndex);
                        String cover = cursor.getString(bookCoverIndex);
                        String labels = cursor.getString(bookLabelsIndex);
                        String externalLinks = cursor.isNull(bookExternalLinksIndex) ? null : cursor.getString(bookExternalLinksIndex);
                        Integer inWishlistValue = cursor.isNull(bookInWishlistIndex) ? null : Integer.valueOf(cursor.getInt(bookInWishlistIndex));
                        Boolean inWishlist = inWishlistValue == null ? null : Boolean.valueOf(inWishlistValue.intValue() != 0);
                        Integer isAvailableValue = cursor.isNull(bookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookIsAvailableIndex));
                        Boolean isAvailable = isAvailableValue == null ? null : Boolean.valueOf(isAvailableValue.intValue() != 0);
                        String unavailabilityReason = cursor.isNull(bookUnavailabilityReasonIndex) ? null : cursor.getString(bookUnavailabilityReasonIndex);
                        String accessRestrictions = cursor.isNull(bookAccessRestrictionsIndex) ? null : cursor.getString(bookAccessRestrictionsIndex);
                        String accessRestrictionsV2 = cursor.isNull(bookAccessRestrictionsV2Index) ? null : cursor.getString(bookAccessRestrictionsV2Index);
                        Integer paperPages = cursor.isNull(bookPaperPagesIndex) ? null : Integer.valueOf(cursor.getInt(bookPaperPagesIndex));
                        Integer quotesCount = cursor.isNull(bookQuotesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookQuotesCountIndex));
                        Integer readersCount = cursor.isNull(bookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(bookReadersCountIndex));
                        Integer impressionsCount = cursor.isNull(bookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookImpressionsCountIndex));
                        Integer bookshelvesCount = cursor.isNull(bookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookBookshelvesCountIndex));
                        Integer variantsCount = cursor.isNull(bookVariantsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookVariantsCountIndex));
                        String cardUuid = cursor.isNull(bookCardUuidIndex) ? null : cursor.getString(bookCardUuidIndex);
                        String fromBookshelfUuid = cursor.isNull(bookFromBookshelfUuidIndex) ? null : cursor.getString(bookFromBookshelfUuidIndex);
                        String series = cursor.isNull(bookSeriesIndex) ? null : cursor.getString(bookSeriesIndex);
                        String sourceType = cursor.isNull(bookSourceTypeIndex) ? null : cursor.getString(bookSourceTypeIndex);
                        String serialState = cursor.isNull(bookSerialStateIndex) ? null : cursor.getString(bookSerialStateIndex);
                        Integer episodePosition = cursor.isNull(bookEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodePositionIndex));
                        Integer episodesCount = cursor.isNull(bookEpisodesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodesCountIndex));
                        String parentUuid = cursor.isNull(bookParentUuidIndex) ? null : cursor.getString(bookParentUuidIndex);
                        Long publicationDate = cursor.isNull(bookPublicationDateIndex) ? null : Long.valueOf(cursor.getLong(bookPublicationDateIndex));
                        String ageRestriction = cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex);
                        String documentUuid = cursor.isNull(documentUuidIndex) ? null : cursor.getString(documentUuidIndex);
                        String syncedBookUuid = cursor.isNull(syncedBookUuidIndex) ? null : cursor.getString(syncedBookUuidIndex);
                        Integer synthesisIsAvailableValue = cursor.isNull(bookSynthesisIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookSynthesisIsAvailableIndex));
                        Boolean synthesisIsAvailable = synthesisIsAvailableValue == null ? null : Boolean.valueOf(synthesisIsAvailableValue.intValue() != 0);
                        String editorAnnotation = cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex);
                        Integer isRecapAvailableValue = cursor.isNull(isRecapAvailableIndex) ? null : Integer.valueOf(cursor.getInt(isRecapAvailableIndex));
                        // Book built exactly as in the other mappings; bookUuid here equals the
                        // resourceUuid argument, because both the filter and the JOIN pin it to
                        // that value.
                        BookEntity bookEntity = new BookEntity(bookUuid, initUuid, title, ownerCatalogTitle, publishers, authors, translators, illustrators, originalYear, annotation, language, cover, labels, externalLinks, inWishlist, isAvailable, unavailabilityReason, accessRestrictions, accessRestrictionsV2, paperPages, quotesCount, readersCount, impressionsCount, bookshelvesCount, variantsCount, cardUuid, fromBookshelfUuid, series, sourceType, serialState, episodePosition, episodesCount, parentUuid, publicationDate, ageRestriction, documentUuid, syncedBookUuid, synthesisIsAvailable, editorAnnotation, isRecapAvailableValue == null ? null : Boolean.valueOf(isRecapAvailableValue.intValue() != 0), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        LibraryCardEntity libraryCardEntity;
                        // The LEFT JOIN leaves every library card column null when the book has no card
                        if (cursor.isNull(libraryCardUuidIndex) && cursor.isNull(libraryCardDocumentUuidIndex) && cursor.isNull(libraryCardStateIndex) && cursor.isNull(libraryCardStartedAtIndex) && cursor.isNull(libraryCardAccessedAtIndex) && cursor.isNull(libraryCardFinishedAtIndex) && cursor.isNull(libraryCardIsPublicIndex) && cursor.isNull(libraryCardIsInChildLibraryIndex) && cursor.isNull(libraryCardProgressIndex) && cursor.isNull(libraryCardChangesCountIndex) && cursor.isNull(libraryCardLocalStatusIndex) && cursor.isNull(libraryCardSizeBytesIndex) && cursor.isNull(libraryCardChapterIndex) && cursor.isNull(libraryCardFragmentIndex) && cursor.isNull(libraryCardCfiIndex) && cursor.isNull(libraryCardCurrentEpisodeUuidIndex) && cursor.isNull(libraryCardCurrentEpisodePositionIndex) && cursor.isNull(libraryCardHasNewEpisodesIndex) && cursor.isNull(libraryCardPreviewFinishedAtIndex) && cursor.isNull(libraryCardPreviewFinishedInCycleIndex) && cursor.isNull(libraryCardIsUploadedIndex)) {
                            // Book without a card: the returned BookFullImpression carries a null
                            // card.
                            libraryCardEntity = null;
                        } else {
                            // One-expression card construction with inline flag decoding,
                            // identical in result to the locals used in observeImpressions.
                            libraryCardEntity = new LibraryCardEntity(cursor.getString(libraryCardUuidIndex), cursor.isNull(libraryCardDocumentUuidIndex) ? null : cursor.getString(libraryCardDocumentUuidIndex), cursor.getString(libraryCardStateIndex), cursor.isNull(libraryCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardStartedAtIndex)), cursor.isNull(libraryCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardAccessedAtIndex)), cursor.isNull(libraryCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardFinishedAtIndex)), cursor.isNull(libraryCardIsPublicIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsPublicIndex) != 0), cursor.isNull(libraryCardIsInChildLibraryIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsInChildLibraryIndex) != 0), cursor.isNull(libraryCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardProgressIndex)), cursor.isNull(libraryCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(libraryCardChangesCountIndex)), cursor.getString(libraryCardLocalStatusIndex), cursor.isNull(libraryCardSizeBytesIndex) ? null : Long.valueOf(cursor.getLong(libraryCardSizeBytesIndex)), cursor.getString(libraryCardChapterIndex), cursor.getString(libraryCardFragmentIndex), cursor.isNull(libraryCardCfiIndex) ? null : cursor.getString(libraryCardCfiIndex), cursor.isNull(libraryCardCurrentEpisodeUuidIndex) ? null : cursor.getString(libraryCardCurrentEpisodeUuidIndex), cursor.isNull(libraryCardCurrentEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardCurrentEpisodePositionIndex)), cursor.isNull(libraryCardHasNewEpisodesIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardHasNewEpisodesIndex) != 0), cursor.getLong(libraryCardPreviewFinishedAtIndex), cursor.isNull(libraryCardPreviewFinishedInCycleIndex) ? null : cursor.getString(libraryCardPreviewFinishedInCycleIndex), cursor.isNull(libraryCardIsUploadedIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsUploadedIndex) != 0));
                        }
                        // Wraps the first matching row's three entities.
                        bookFullImpression = new BookFullImpression(impressionEntity, bookEntity, libraryCardEntity);
                    }
                    // A null result means there is no live impression for this resource.
                    return bookFullImpression;
                } finally {
                    // Single-run Callable, so the pooled query is returned right after the cursor
                    // closes.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Stream of the first live impression for a resource uuid. It emits once when collected and
     * again after each write to Impressions, Books or LibraryCards. Emissions are null while no
     * impression matches, and a later write that adds one produces a new, non-null emission. The
     * query and binding are set up when this method is called, not per collection.
     */
    @Override
    public Flow<BookFullImpression> observeImpressionsByUuid(String resourceUuid) {
        // Same query as deleteImpression, but observed as a stream.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Books ON book_uuid = impression_resource_uuid\n        LEFT JOIN\n            LibraryCards ON library_card_uuid = book_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_resource_uuid = ?\n    ", 1);
        // Bound once here and reused by every re-run, so the resource uuid cannot change for the
        // lifetime of this Flow; a different uuid needs a new call.
        query.bindString(1, resourceUuid);
        // The table array is what Room watches. A write to any of the three tables triggers
        // another call(), even if it touched unrelated rows, while a write to any other table does
        // not. The false argument means the re-runs are not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Impressions", "Books", "LibraryCards"}, new Callable<BookFullImpression>() {
            @Override
            public BookFullImpression call() {
                // No cancellation signal is passed here, so a collector that stops does not
                // interrupt a query already in progress.
                Cursor cursor = DBUtil.query(ImpressionDaoImpl.getDatabase(ImpressionDaoImpl.this), query, false, null);
                try {
                    // Indexes are resolved afresh on every re-run, since each call() gets a new
                    // cursor.
                    int impressionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_uuid");
                    int impressionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_content");
                    int impressionIsRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_is_removed");
                    int impressionLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_local_status");
                    int impressionCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_created_at");
                    int impressionLikesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_likes_count");
                    int impressionLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_liked");
                    int likerAvatarUrlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liker_avatar_urls");
                    int impressionCommentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_comments_count");
                    int impressionChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_changes_count");
                    int impressionEmotionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_emotions");
                    int impressionCreatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_creator_id");
                    int impressionResourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_type");
                    int impressionResourceUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "impression_resource_uuid");
                    int bookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_uuid");
                    int bookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_init_uuid");
                    int bookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                    int bookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_owner_catalog_title");
                    int bookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publishers");
                    int bookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_authors");
                    int bookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_translators");
                    int bookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_illustrators");
                    int bookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_original_year");
                    int bookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_annotation");
                    int bookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_language");
                    int bookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_cover");
                    int bookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_labels");
                    int bookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_external_links");
                    int bookInWishlistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_in_wishlist");
                    int bookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_is_available");
                    int bookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_unavailability_reason");
                    int bookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions");
                    int bookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "book_access_restrictions_v2");
                    int bookPaperPagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_paper_pages");
                    int bookQuotesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_quotes_count");
                    int bookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_readers_count");
                    int bookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_impressions_count");
                    int bookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_bookshelves_count");
                    int bookVariantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_variants_count");
                    int bookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_card_uuid");
                    int bookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_from_bookshelf_uuid");
                    int bookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_series");
                    int bookSourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_source_type");
                    int bookSerialStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_serial_state");
                    int bookEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episode_position");
                    int bookEpisodesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_episodes_count");
                    int bookParentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_parent_uuid");
                    int bookPublicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_publication_date");
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
                    int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
                    int bookSynthesisIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_synthesis_is_available");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int libraryCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_uuid");
                    int libraryCardDocumentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_document_uuid");
                    int libraryCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_state");
                    int libraryCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_started_at");
                    int libraryCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_accessed_at");
                    int libraryCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_finished_at");
                    int libraryCardIsPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_public");
                    int libraryCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_in_child_library");
                    int libraryCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_progress");
                    int libraryCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_changes_count");
                    int libraryCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_local_status");
                    int libraryCardSizeBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_size_bytes");
                    int libraryCardChapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_chapter");
                    int libraryCardFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_fragment");
                    int libraryCardCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_cfi");
                    int libraryCardCurrentEpisodeUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_uuid");
                    int libraryCardCurrentEpisodePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_current_episode_position");
                    int libraryCardHasNewEpisodesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_has_new_episodes");
                    int libraryCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_at");
                    int libraryCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_preview_finished_in_cycle");
                    int libraryCardIsUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "library_card_is_uploaded");
                    // Default emission when the resource has no live impression.
                    BookFullImpression bookFullImpression = null;
                    // As in deleteImpression, only the first matching row is mapped and its order
                    // among several matches is not fixed.
                    if (cursor.moveToFirst()) {
                        // Decoding follows the same null and flag rules as the other mappings.
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String content = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        Integer isRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean isRemoved = isRemovedValue == null ? null : Boolean.valueOf(isRemovedValue.intValue() != 0);
                        String localStatus = cursor.getString(impressionLocalStatusIndex);
                        Long createdAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        Integer likesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer likedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean liked = likedValue == null ? null : Boolean.valueOf(likedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer commentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        Long changesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        String emotions = cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex);
                        Long creatorId = cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex));
                        // ImpressionEntity receives its 14 positional values, the last two read
                        // inline.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, content, isRemoved, localStatus, createdAt, likesCount, liked, likerAvatarUrls, commentsCount, changesCount, emotions, creatorId, cursor.getString(impressionResourceTypeIndex), cursor.getString(impressionResourceUuidIndex));
                        String bookUuid = cursor.getString(bookUuidIndex);
                        String initUuid = cursor.isNull(bookInitUuidIndex) ? null : cursor.getString(bookInitUuidIndex);
                        String title = cursor.getString(bookTitleIndex);
                        String ownerCatalogTitle = cursor.isNull(bookOwnerCatalogTitleIndex) ? null : cursor.getString(bookOwnerCatalogTitleIndex);
                        String publishers = cursor.isNull(bookPublishersIndex) ? null : cursor.getString(bookPublishersIndex);
                        String authors = cursor.isNull(bookAuthorsIndex) ? null : cursor.getString(bookAuthorsIndex);
                        String translators = cursor.isNull(bookTranslatorsIndex) ? null : cursor.getString(bookTranslatorsIndex);
                        String illustrators = cursor.isNull(bookIllustratorsIndex) ? null : cursor.getString(bookIllustratorsIndex);
                        Integer originalYear = cursor.isNull(bookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(bookOriginalYearIndex));
                        String annotation = cursor.isNull(bookAnnotationIndex) ? null : cursor.getString(bookAnnotationIndex);
                        String language = cursor.isNull(bookLanguageIndex) ? null : cursor.getString(bookLanguageIndex);
                        String cover = cursor.getString(bookCoverIndex);
                        String labels = cursor.getString(bookLabelsIndex);
                        String externalLinks = cursor.isNull(bookExternalLinksIndex) ? null : cursor.getString(bookExternalLinksIndex);
                        Integer inWishlistValue = cursor.isNull(bookInWishlistIndex) ? null : Integer.valueOf(cursor.getInt(bookInWishlistIndex));
                        Boolean inWishlist = inWishlistValue == null ? null : Boolean.valueOf(inWishlistValue.intValue() != 0);
                        Integer isAvailableValue = cursor.isNull(bookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookIsAvailableIndex));
                        Boolean isAvailable = isAvailableValue == null ? null : Boolean.valueOf(isAvailableValue.intValue() != 0);
                        String unavailabilityReason = cursor.isNull(bookUnavailabilityReasonIndex) ? null : cursor.getString(bookUnavailabilityReasonIndex);
                        String accessRestrictions = cursor.isNull(bookAccessRestrictionsIndex) ? null : cursor.getString(bookAccessRestrictionsIndex);
                        String accessRestrictionsV2 = cursor.isNull(bookAccessRestrictionsV2Index) ? null : cursor.getString(bookAccessRestrictionsV2Index);
                        Integer paperPages = cursor.isNull(bookPaperPagesIndex) ? null : Integer.valueOf(cursor.getInt(bookPaperPagesIndex));
                        Integer quotesCount = cursor.isNull(bookQuotesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookQuotesCountIndex));
                        Integer readersCount = cursor.isNull(bookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(bookReadersCountIndex));
                        Integer impressionsCount = cursor.isNull(bookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookImpressionsCountIndex));
                        Integer bookshelvesCount = cursor.isNull(bookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookBookshelvesCountIndex));
                        Integer variantsCount = cursor.isNull(bookVariantsCountIndex) ? null : Integer.valueOf(cursor.getInt(bookVariantsCountIndex));
                        String cardUuid = cursor.isNull(bookCardUuidIndex) ? null : cursor.getString(bookCardUuidIndex);
                        String fromBookshelfUuid = cursor.isNull(bookFromBookshelfUuidIndex) ? null : cursor.getString(bookFromBookshelfUuidIndex);
                        String series = cursor.isNull(bookSeriesIndex) ? null : cursor.getString(bookSeriesIndex);
                        String sourceType = cursor.isNull(bookSourceTypeIndex) ? null : cursor.getString(bookSourceTypeIndex);
                        String serialState = cursor.isNull(bookSerialStateIndex) ? null : cursor.getString(bookSerialStateIndex);
                        Integer episodePosition = cursor.isNull(bookEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodePositionIndex));
                        Integer episodesCount = cursor.isNull(bookEpisodesCountIndex) ? null : Integer.valueOf(cursor.getInt(bookEpisodesCountIndex));
                        String parentUuid = cursor.isNull(bookParentUuidIndex) ? null : cursor.getString(bookParentUuidIndex);
                        Long publicationDate = cursor.isNull(bookPublicationDateIndex) ? null : Long.valueOf(cursor.getLong(bookPublicationDateIndex));
                        String ageRestriction = cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex);
                        String documentUuid = cursor.isNull(documentUuidIndex) ? null : cursor.getString(documentUuidIndex);
                        String syncedBookUuid = cursor.isNull(syncedBookUuidIndex) ? null : cursor.getString(syncedBookUuidIndex);
                        Integer synthesisIsAvailableValue = cursor.isNull(bookSynthesisIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bookSynthesisIsAvailableIndex));
                        Boolean synthesisIsAvailable = synthesisIsAvailableValue == null ? null : Boolean.valueOf(synthesisIsAvailableValue.intValue() != 0);
                        String editorAnnotation = cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex);
                        Integer isRecapAvailableValue = cursor.isNull(isRecapAvailableIndex) ? null : Integer.valueOf(cursor.getInt(isRecapAvailableIndex));
                        // Same 41-argument BookEntity construction as the other mappings.
                        BookEntity bookEntity = new BookEntity(bookUuid, initUuid, title, ownerCatalogTitle, publishers, authors, translators, illustrators, originalYear, annotation, language, cover, labels, externalLinks, inWishlist, isAvailable, unavailabilityReason, accessRestrictions, accessRestrictionsV2, paperPages, quotesCount, readersCount, impressionsCount, bookshelvesCount, variantsCount, cardUuid, fromBookshelfUuid, series, sourceType, serialState, episodePosition, episodesCount, parentUuid, publicationDate, ageRestriction, documentUuid, syncedBookUuid, synthesisIsAvailable, editorAnnotation, isRecapAvailableValue == null ? null : Boolean.valueOf(isRecapAvailableValue.intValue() != 0), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        LibraryCardEntity libraryCardEntity;
                        // The LEFT JOIN leaves every library card column null when the book has no card
                        if (cursor.isNull(libraryCardUuidIndex) && cursor.isNull(libraryCardDocumentUuidIndex) && cursor.isNull(libraryCardStateIndex) && cursor.isNull(libraryCardStartedAtIndex) && cursor.isNull(libraryCardAccessedAtIndex) && cursor.isNull(libraryCardFinishedAtIndex) && cursor.isNull(libraryCardIsPublicIndex) && cursor.isNull(libraryCardIsInChildLibraryIndex) && cursor.isNull(libraryCardProgressIndex) && cursor.isNull(libraryCardChangesCountIndex) && cursor.isNull(libraryCardLocalStatusIndex) && cursor.isNull(libraryCardSizeBytesIndex) && cursor.isNull(libraryCardChapterIndex) && cursor.isNull(libraryCardFragmentIndex) && cursor.isNull(libraryCardCfiIndex) && cursor.isNull(libraryCardCurrentEpisodeUuidIndex) && cursor.isNull(libraryCardCurrentEpisodePositionIndex) && cursor.isNull(libraryCardHasNewEpisodesIndex) && cursor.isNull(libraryCardPreviewFinishedAtIndex) && cursor.isNull(libraryCardPreviewFinishedInCycleIndex) && cursor.isNull(libraryCardIsUploadedIndex)) {
                            // A book without a card still emits, with the card left null.
                            libraryCardEntity = null;
                        } else {
                            // Card decoded inline; a NULL flag stays null, and any nonzero integer
                            // becomes TRUE.
                            libraryCardEntity = new LibraryCardEntity(cursor.getString(libraryCardUuidIndex), cursor.isNull(libraryCardDocumentUuidIndex) ? null : cursor.getString(libraryCardDocumentUuidIndex), cursor.getString(libraryCardStateIndex), cursor.isNull(libraryCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardStartedAtIndex)), cursor.isNull(libraryCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardAccessedAtIndex)), cursor.isNull(libraryCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(libraryCardFinishedAtIndex)), cursor.isNull(libraryCardIsPublicIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsPublicIndex) != 0), cursor.isNull(libraryCardIsInChildLibraryIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsInChildLibraryIndex) != 0), cursor.isNull(libraryCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardProgressIndex)), cursor.isNull(libraryCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(libraryCardChangesCountIndex)), cursor.getString(libraryCardLocalStatusIndex), cursor.isNull(libraryCardSizeBytesIndex) ? null : Long.valueOf(cursor.getLong(libraryCardSizeBytesIndex)), cursor.getString(libraryCardChapterIndex), cursor.getString(libraryCardFragmentIndex), cursor.isNull(libraryCardCfiIndex) ? null : cursor.getString(libraryCardCfiIndex), cursor.isNull(libraryCardCurrentEpisodeUuidIndex) ? null : cursor.getString(libraryCardCurrentEpisodeUuidIndex), cursor.isNull(libraryCardCurrentEpisodePositionIndex) ? null : Integer.valueOf(cursor.getInt(libraryCardCurrentEpisodePositionIndex)), cursor.isNull(libraryCardHasNewEpisodesIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardHasNewEpisodesIndex) != 0), cursor.getLong(libraryCardPreviewFinishedAtIndex), cursor.isNull(libraryCardPreviewFinishedInCycleIndex) ? null : cursor.getString(libraryCardPreviewFinishedInCycleIndex), cursor.isNull(libraryCardIsUploadedIndex) ? null : Boolean.valueOf(cursor.getInt(libraryCardIsUploadedIndex) != 0));
                        }
                        // Builds this run's value from the first row's three entities.
                        bookFullImpression = new BookFullImpression(impressionEntity, bookEntity, libraryCardEntity);
                    }
                    // Value emitted for this run. Null here means the Flow emits null until a
                    // write to a watched table makes a matching row appear.
                    return bookFullImpression;
                } finally {
                    // Only the cursor is closed: the query must stay bound for the next run
                    // triggered by a table change, so it is released in finalize instead.
                    cursor.close();
                }
            }

            // Returns the pooled query once the garbage collector finalizes the Flow's Callable,
            // at no fixed time after collection stops.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
