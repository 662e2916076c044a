/*
 * Reads impressions from a Room database, joins each one to the comicbook it points at and, when
 * one exists, to that comicbook's card, and turns each joined row into a ComicbookFullImpression.
 * Four readers share one SELECT * that joins Impressions to Comicbooks and left-joins ComicCards,
 * skipping removed impressions. They differ in their filter, in how many rows they keep and in how
 * they deliver results: an RxJava Single, a suspending call through CoroutinesRoom, or a Flow that
 * reruns when the tables change. countImpressions instead returns a plain count on the calling
 * thread. The row-to-object mapping is written out in full in each reader, so a column change in
 * any entity has to be made in all four copies.
 */
package app.impressions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanvivan.core.data.local.entity.table.ComicCardEntity;
import com.lanvivan.core.data.local.entity.table.ComicbookEntity;
import com.lanvivan.core.data.local.entity.table.ImpressionEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract ComicbookImpressionDao queries against one Room database. It keeps no
 * state besides the database handle, and each method acquires its own query object on every call,
 * so no bound parameter is shared between calls.
 */
public final class ImpressionDao2 extends ComicbookImpressionDao {
    /**
     * Database that every query runs against. It is fixed in the constructor, and the inner
     * callables read it through getDatabase.
     */
    private final RoomDatabase db;

    /**
     * Takes the database that owns the Impressions, Comicbooks and ComicCards tables named in the
     * SQL below. Nothing is checked here, so a missing table or column only shows up when a query
     * first runs.
     */
    public ImpressionDao2(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
    }

    /**
     * Returns the given DAO's database. The anonymous Callable classes below call it with
     * ImpressionDao2.this on every run, so each run uses the handle this instance was built with.
     */
    static RoomDatabase getDatabase(ImpressionDao2 dao) {
        return dao.db;
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        // Collections.EMPTY_LIST is a shared immutable list, so a caller that tries to add to the
        // result gets an UnsupportedOperationException rather than a fresh list it can fill.
        return Collections.EMPTY_LIST;
    }

    /**
     * Loads every non-removed impression with its comicbook and optional card as one list, newest
     * first. The Single runs the query again on each subscription rather than caching it, and it
     * emits the list even when the list is empty, because the callable always returns a list and
     * never null. Rows are read once per subscription, so later table changes are not pushed to
     * the subscriber the way observeImpressionsByUuid pushes them.
     */
    @Override
    public Single observeImpressions() {
        // The inner JOIN drops impressions whose impression_resource_uuid matches no
        // comicbook_uuid. The LEFT JOIN keeps comicbooks with no matching card and fills their
        // card columns with NULL. ORDER BY impression_created_at DESC puts the largest value
        // first: created_at values 100, 300, 200 come back as 300, 200, 100. SQLite sorts NULL
        // lowest, so rows with no creation time end up last. The 0 tells the pooled query object
        // that there are no ? parameters to bind.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Comicbooks ON comicbook_uuid = impression_resource_uuid\n        LEFT JOIN\n            ComicCards ON comic_card_uuid = comicbook_card_uuid\n        WHERE\n            impression_is_removed = 0\n        ORDER BY impression_created_at DESC\n    ", 0);
        // The callable captures the query object and keeps it for its whole life. A Single can be
        // subscribed to more than once, and each subscription runs call() again with the same
        // query.
        return RxRoom.createSingle(new Callable() {
            @Override
            public List call() {
                // The read runs on the subscribing thread. false asks Room not to copy the cursor
                // into memory first, and the null signal means the read cannot be cancelled once
                // it has started.
                Cursor cursor = DBUtil.query(ImpressionDao2.getDatabase(ImpressionDao2.this), query, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop, so
                    // each row reads by index. getColumnIndexOrThrow throws if a name is absent
                    // from the result, which is how a renamed column in any of the three tables
                    // surfaces here. Because the query is SELECT *, these lookups rely on the
                    // prefixed column names being unique across the joined tables.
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
                    int comicbookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_uuid");
                    int comicbookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_init_uuid");
                    int comicbookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_title");
                    int comicbookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_owner_catalog_title");
                    int comicbookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_authors");
                    int comicbookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_publishers");
                    int comicbookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_translators");
                    int comicbookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_illustrators");
                    int comicbookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_original_year");
                    int comicbookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_series");
                    int comicbookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_annotation");
                    int comicbookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_language");
                    int comicbookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_cover");
                    int comicbookByteSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_byte_size");
                    int comicbookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_labels");
                    int comicbookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_is_available");
                    int comicbookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_unavailability_reason");
                    int comicbookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions");
                    int comicbookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions_v2");
                    int comicbookPagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_pages_count");
                    int comicbookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_readers_count");
                    int comicbookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_bookshelves_count");
                    int comicbookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_card_uuid");
                    int comicbookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_from_bookshelf_uuid");
                    int comicbookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_impressions_count");
                    int comicbookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_external_links");
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int comicCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_uuid");
                    int comicCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_state");
                    int comicCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_started_at");
                    int comicCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_accessed_at");
                    int comicCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_finished_at");
                    int comicCardIsHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_hidden");
                    int comicCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_in_child_library");
                    int comicCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_progress");
                    int comicCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_changes_count");
                    int comicCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_local_status");
                    int comicCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_at");
                    int comicCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_in_cycle");
                    // Sizing the list to cursor.getCount() up front means it never grows during
                    // the loop. When no rows match, it starts empty and is returned empty.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // Each pass maps one joined row into three entities and wraps them. The loop
                    // ends when moveToNext returns false after the last row, and the list keeps
                    // the row order from the SQL.
                    while (cursor.moveToNext()) {
                        ComicCardEntity comicCardEntity;
                        // Columns read with getString and no isNull check, here and for local
                        // status, resource type and uuid, comicbook uuid, title, cover and labels,
                        // are treated as always present. Each nullable numeric column is checked
                        // with isNull first, because getInt and getLong give 0 for NULL. The
                        // checked value is then boxed, so NULL reaches the entity as null while a
                        // stored 0 stays 0.
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String impressionContent = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        // Booleans are stored as integers and mapped in two steps so that all
                        // three states survive. NULL becomes null, 0 becomes false, and any other
                        // value, 1 or even 5, becomes true.
                        Integer impressionIsRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean impressionIsRemoved = impressionIsRemovedValue == null ? null : Boolean.valueOf(impressionIsRemovedValue.intValue() != 0);
                        String impressionLocalStatus = cursor.getString(impressionLocalStatusIndex);
                        Long impressionCreatedAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        Integer impressionLikesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer impressionLikedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean impressionLiked = impressionLikedValue == null ? null : Boolean.valueOf(impressionLikedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer impressionCommentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        Long impressionChangesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        // ImpressionEntity takes its fourteen values by position, so the argument
                        // order here must match the constructor exactly. The last four are read
                        // inline: emotions and creator id go through the isNull check, while
                        // resource type and resource uuid are read directly.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, impressionContent, impressionIsRemoved, impressionLocalStatus, impressionCreatedAt, impressionLikesCount, impressionLiked, likerAvatarUrls, impressionCommentsCount, impressionChangesCount, cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex), cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex)), cursor.getString(impressionResourceTypeIndex), cursor.getString(impressionResourceUuidIndex));
                        // The inner JOIN guarantees a matching Comicbooks row for each result row,
                        // so the comicbook columns are filled from a real row. Only the fields
                        // that allow NULL are checked.
                        String comicbookUuid = cursor.getString(comicbookUuidIndex);
                        String comicbookInitUuid = cursor.isNull(comicbookInitUuidIndex) ? null : cursor.getString(comicbookInitUuidIndex);
                        String comicbookTitle = cursor.getString(comicbookTitleIndex);
                        String comicbookOwnerCatalogTitle = cursor.isNull(comicbookOwnerCatalogTitleIndex) ? null : cursor.getString(comicbookOwnerCatalogTitleIndex);
                        String comicbookAuthors = cursor.isNull(comicbookAuthorsIndex) ? null : cursor.getString(comicbookAuthorsIndex);
                        String comicbookPublishers = cursor.isNull(comicbookPublishersIndex) ? null : cursor.getString(comicbookPublishersIndex);
                        String comicbookTranslators = cursor.isNull(comicbookTranslatorsIndex) ? null : cursor.getString(comicbookTranslatorsIndex);
                        String comicbookIllustrators = cursor.isNull(comicbookIllustratorsIndex) ? null : cursor.getString(comicbookIllustratorsIndex);
                        Integer comicbookOriginalYear = cursor.isNull(comicbookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(comicbookOriginalYearIndex));
                        String comicbookSeries = cursor.isNull(comicbookSeriesIndex) ? null : cursor.getString(comicbookSeriesIndex);
                        String comicbookAnnotation = cursor.isNull(comicbookAnnotationIndex) ? null : cursor.getString(comicbookAnnotationIndex);
                        String comicbookLanguage = cursor.isNull(comicbookLanguageIndex) ? null : cursor.getString(comicbookLanguageIndex);
                        String comicbookCover = cursor.getString(comicbookCoverIndex);
                        Long comicbookByteSize = cursor.isNull(comicbookByteSizeIndex) ? null : Long.valueOf(cursor.getLong(comicbookByteSizeIndex));
                        String comicbookLabels = cursor.getString(comicbookLabelsIndex);
                        Integer comicbookIsAvailableValue = cursor.isNull(comicbookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(comicbookIsAvailableIndex));
                        Boolean comicbookIsAvailable = comicbookIsAvailableValue == null ? null : Boolean.valueOf(comicbookIsAvailableValue.intValue() != 0);
                        String comicbookUnavailabilityReason = cursor.isNull(comicbookUnavailabilityReasonIndex) ? null : cursor.getString(comicbookUnavailabilityReasonIndex);
                        String comicbookAccessRestrictions = cursor.isNull(comicbookAccessRestrictionsIndex) ? null : cursor.getString(comicbookAccessRestrictionsIndex);
                        String comicbookAccessRestrictionsV2 = cursor.isNull(comicbookAccessRestrictionsV2Index) ? null : cursor.getString(comicbookAccessRestrictionsV2Index);
                        Integer comicbookPagesCount = cursor.isNull(comicbookPagesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookPagesCountIndex));
                        Integer comicbookReadersCount = cursor.isNull(comicbookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookReadersCountIndex));
                        Integer comicbookBookshelvesCount = cursor.isNull(comicbookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookBookshelvesCountIndex));
                        String comicbookCardUuid = cursor.isNull(comicbookCardUuidIndex) ? null : cursor.getString(comicbookCardUuidIndex);
                        String comicbookFromBookshelfUuid = cursor.isNull(comicbookFromBookshelfUuidIndex) ? null : cursor.getString(comicbookFromBookshelfUuidIndex);
                        Integer comicbookImpressionsCount = cursor.isNull(comicbookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookImpressionsCountIndex));
                        // ComicbookEntity also takes its twenty-nine values by position. Swapping
                        // two neighbours of the same type, such as authors and publishers, would
                        // still compile but would store each value in the other's field.
                        ComicbookEntity comicbookEntity = new ComicbookEntity(comicbookUuid, comicbookInitUuid, comicbookTitle, comicbookOwnerCatalogTitle, comicbookAuthors, comicbookPublishers, comicbookTranslators, comicbookIllustrators, comicbookOriginalYear, comicbookSeries, comicbookAnnotation, comicbookLanguage, comicbookCover, comicbookByteSize, comicbookLabels, comicbookIsAvailable, comicbookUnavailabilityReason, comicbookAccessRestrictions, comicbookAccessRestrictionsV2, comicbookPagesCount, comicbookReadersCount, comicbookBookshelvesCount, comicbookCardUuid, comicbookFromBookshelfUuid, comicbookImpressionsCount, cursor.isNull(comicbookExternalLinksIndex) ? null : cursor.getString(comicbookExternalLinksIndex), cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex), cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        // A card counts as absent only when all twelve of its columns are NULL.
                        // The LEFT JOIN produces that when no ComicCards row has comic_card_uuid
                        // equal to comicbook_card_uuid, including when comicbook_card_uuid is
                        // itself NULL, since NULL equals nothing in SQL. If even one card column
                        // holds a value, a ComicCardEntity is built.
                        if (cursor.isNull(comicCardUuidIndex) && cursor.isNull(comicCardStateIndex) && cursor.isNull(comicCardStartedAtIndex)
                                && cursor.isNull(comicCardAccessedAtIndex) && cursor.isNull(comicCardFinishedAtIndex) && cursor.isNull(comicCardIsHiddenIndex)
                                && cursor.isNull(comicCardIsInChildLibraryIndex) && cursor.isNull(comicCardProgressIndex) && cursor.isNull(comicCardChangesCountIndex)
                                && cursor.isNull(comicCardLocalStatusIndex) && cursor.isNull(comicCardPreviewFinishedAtIndex) && cursor.isNull(comicCardPreviewFinishedInCycleIndex)) {
                            comicCardEntity = null;
                        } else {
                            // Card uuid, state and local status are read without an isNull check,
                            // so they are treated as set whenever a card row exists.
                            String comicCardUuid = cursor.getString(comicCardUuidIndex);
                            String comicCardState = cursor.getString(comicCardStateIndex);
                            Long comicCardStartedAt = cursor.isNull(comicCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardStartedAtIndex));
                            Long comicCardAccessedAt = cursor.isNull(comicCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardAccessedAtIndex));
                            Long comicCardFinishedAt = cursor.isNull(comicCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardFinishedAtIndex));
                            Integer comicCardIsHiddenValue = cursor.isNull(comicCardIsHiddenIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsHiddenIndex));
                            Boolean comicCardIsHidden = comicCardIsHiddenValue == null ? null : Boolean.valueOf(comicCardIsHiddenValue.intValue() != 0);
                            Integer comicCardIsInChildLibraryValue = cursor.isNull(comicCardIsInChildLibraryIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsInChildLibraryIndex));
                            Boolean comicCardIsInChildLibrary = comicCardIsInChildLibraryValue == null ? null : Boolean.valueOf(comicCardIsInChildLibraryValue.intValue() != 0);
                            Integer comicCardProgress = cursor.isNull(comicCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(comicCardProgressIndex));
                            Long comicCardChangesCount = cursor.isNull(comicCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(comicCardChangesCountIndex));
                            String comicCardLocalStatus = cursor.getString(comicCardLocalStatusIndex);
                            // Unlike the other card times, this one is read as a primitive long
                            // with no isNull check. A NULL in comic_card_preview_finished_at
                            // therefore reaches the entity as 0 rather than null.
                            long comicCardPreviewFinishedAt = cursor.getLong(comicCardPreviewFinishedAtIndex);
                            String comicCardPreviewFinishedInCycle = cursor.isNull(comicCardPreviewFinishedInCycleIndex) ? null : cursor.getString(comicCardPreviewFinishedInCycleIndex);
                            // The twelve card values go in constructor order. The started,
                            // accessed and finished times stay boxed Longs, so a missing time
                            // arrives as null rather than 0.
                            comicCardEntity = new ComicCardEntity(comicCardUuid, comicCardState, comicCardStartedAt, comicCardAccessedAt, comicCardFinishedAt, comicCardIsHidden, comicCardIsInChildLibrary, comicCardProgress, comicCardChangesCount, comicCardLocalStatus, comicCardPreviewFinishedAt, comicCardPreviewFinishedInCycle);
                        }
                        // The impression and the comicbook are always built at this point; only
                        // the card argument can be null, and consumers of ComicbookFullImpression
                        // have to allow for that.
                        arrayList.add(new ComicbookFullImpression(impressionEntity, comicbookEntity, comicCardEntity));
                    }
                    // The list is returned before the finally block closes the cursor. Every
                    // entity holds values already read out of the cursor, so nothing in the list
                    // depends on the cursor staying open.
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor both on the normal path and when a
                    // lookup or read throws. The query object is not released here, because later
                    // subscriptions still run with it.
                    cursor.close();
                }
            }

            // The pooled query is handed back only when the callable is garbage-collected, since
            // no single run can know it is the last. Until then every run reuses the same SQL.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Returns how many distinct comicbooks have at least one non-removed impression, counting only
     * comicbooks whose comicbook_init_uuid is NULL. Unlike the other readers, it runs
     * synchronously and blocks the calling thread until the count has been read.
     */
    @Override
    public int countImpressions() {
        // COUNT(DISTINCT comicbook_uuid) counts each comicbook once, however many impressions it
        // has. Three live impressions on book A and one on book B give 2, not 4. The inner JOIN
        // leaves out impressions that have no comicbook, and the IS NULL test excludes any
        // comicbook that has an init uuid.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT COUNT(DISTINCT comicbook_uuid)\n        FROM Impressions\n        JOIN Comicbooks ON comicbook_uuid = impression_resource_uuid\n        WHERE impression_is_removed = 0 AND comicbook_init_uuid IS NULL\n        ", 0);
        // Room throws here if this thread is inside a suspending transaction, where a blocking
        // read could deadlock. The check comes before the query runs, so no cursor is opened when
        // it fails.
        db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal are used, since the result is one small row
        // read straight from the cursor.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // The count starts at 0, so an empty cursor yields 0. An aggregate COUNT normally
            // returns exactly one row, so moveToFirst succeeds and column 0 holds the count.
            int i = 0;
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            // The cursor is closed before the pooled query is released, and both happen before
            // returning, because this method runs its query only once and nothing reuses it.
            cursor.close();
            query.release();
            return i;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    /**
     * Reads, without writing anything, the single non-removed impression with the given uuid,
     * joined to its comicbook and optional card. The call suspends during the read and resumes
     * with a ComicbookFullImpression, or with null when no row matches.
     */
    @Override
    public Object insertImpression(String impressionUuid, Continuation continuation) {
        // This is the same join as observeImpressions, with an extra condition on impression_uuid
        // and no ORDER BY. The 1 reserves one ? slot for binding.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Comicbooks ON comicbook_uuid = impression_resource_uuid\n        LEFT JOIN\n            ComicCards ON comic_card_uuid = comicbook_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_uuid = ?\n    ", 1);
        // Binds the uuid into slot 1; the slots are 1-based. The value is bound as text and
        // compared with plain equality, so it must match impression_uuid exactly, including case.
        query.bindString(1, impressionUuid);
        // The signal lets Room cancel the running SQLite read when the calling coroutine is
        // cancelled, instead of letting the read finish for nobody.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read is not wrapped in a transaction. CoroutinesRoom runs the callable
        // through Room's coroutine support and resumes the suspended caller with its result or its
        // exception.
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable() {
            @Override
            public ComicbookFullImpression call() {
                ComicCardEntity comicCardEntity;
                // Passing the signal here is what ties the SQLite read to coroutine cancellation;
                // the two observe methods pass null instead.
                Cursor cursor = DBUtil.query(ImpressionDao2.getDatabase(ImpressionDao2.this), query, false, cancellationSignal);
                try {
                    // These index lookups mirror the ones in observeImpressions and must change
                    // together with them. A missing name throws before any row is read, and the
                    // catch below still closes the cursor and releases the query.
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
                    int comicbookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_uuid");
                    int comicbookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_init_uuid");
                    int comicbookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_title");
                    int comicbookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_owner_catalog_title");
                    int comicbookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_authors");
                    int comicbookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_publishers");
                    int comicbookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_translators");
                    int comicbookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_illustrators");
                    int comicbookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_original_year");
                    int comicbookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_series");
                    int comicbookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_annotation");
                    int comicbookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_language");
                    int comicbookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_cover");
                    int comicbookByteSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_byte_size");
                    int comicbookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_labels");
                    int comicbookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_is_available");
                    int comicbookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_unavailability_reason");
                    int comicbookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions");
                    int comicbookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions_v2");
                    int comicbookPagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_pages_count");
                    int comicbookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_readers_count");
                    int comicbookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_bookshelves_count");
                    int comicbookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_card_uuid");
                    int comicbookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_from_bookshelf_uuid");
                    int comicbookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_impressions_count");
                    int comicbookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_external_links");
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int comicCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_uuid");
                    int comicCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_state");
                    int comicCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_started_at");
                    int comicCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_accessed_at");
                    int comicCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_finished_at");
                    int comicCardIsHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_hidden");
                    int comicCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_in_child_library");
                    int comicCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_progress");
                    int comicCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_changes_count");
                    int comicCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_local_status");
                    int comicCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_at");
                    int comicCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_in_cycle");
                    // The result stays null unless a first row exists. So a uuid with no live
                    // impression, or an impression whose comicbook row is missing, resumes the
                    // caller with null.
                    ComicbookFullImpression comicbookFullImpression = null;
                    // Only the first row is mapped, and any further rows the join produces are
                    // ignored rather than reported.
                    if (cursor.moveToFirst()) {
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String impressionContent = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        Integer impressionIsRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean impressionIsRemoved = impressionIsRemovedValue == null ? null : Boolean.valueOf(impressionIsRemovedValue.intValue() != 0);
                        String impressionLocalStatus = cursor.getString(impressionLocalStatusIndex);
                        Long impressionCreatedAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        Integer impressionLikesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer impressionLikedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean impressionLiked = impressionLikedValue == null ? null : Boolean.valueOf(impressionLikedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer impressionCommentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        Long impressionChangesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        // This builds ImpressionEntity by position, as in the list query. Its
                        // Boolean fields keep the NULL, 0 and non-zero mapping, so a liked value
                        // of 1 arrives as true and NULL arrives as null.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, impressionContent, impressionIsRemoved, impressionLocalStatus, impressionCreatedAt, impressionLikesCount, impressionLiked, likerAvatarUrls, impressionCommentsCount, impressionChangesCount, cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex), cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex)), cursor.getString(impressionResourceTypeIndex), cursor.getString(impressionResourceUuidIndex));
                        String comicbookUuid = cursor.getString(comicbookUuidIndex);
                        String comicbookInitUuid = cursor.isNull(comicbookInitUuidIndex) ? null : cursor.getString(comicbookInitUuidIndex);
                        String comicbookTitle = cursor.getString(comicbookTitleIndex);
                        String comicbookOwnerCatalogTitle = cursor.isNull(comicbookOwnerCatalogTitleIndex) ? null : cursor.getString(comicbookOwnerCatalogTitleIndex);
                        String comicbookAuthors = cursor.isNull(comicbookAuthorsIndex) ? null : cursor.getString(comicbookAuthorsIndex);
                        String comicbookPublishers = cursor.isNull(comicbookPublishersIndex) ? null : cursor.getString(comicbookPublishersIndex);
                        String comicbookTranslators = cursor.isNull(comicbookTranslatorsIndex) ? null : cursor.getString(comicbookTranslatorsIndex);
                        String comicbookIllustrators = cursor.isNull(comicbookIllustratorsIndex) ? null : cursor.getString(comicbookIllustratorsIndex);
                        Integer comicbookOriginalYear = cursor.isNull(comicbookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(comicbookOriginalYearIndex));
                        String comicbookSeries = cursor.isNull(comicbookSeriesIndex) ? null : cursor.getString(comicbookSeriesIndex);
                        String comicbookAnnotation = cursor.isNull(comicbookAnnotationIndex) ? null : cursor.getString(comicbookAnnotationIndex);
                        String comicbookLanguage = cursor.isNull(comicbookLanguageIndex) ? null : cursor.getString(comicbookLanguageIndex);
                        String comicbookCover = cursor.getString(comicbookCoverIndex);
                        Long comicbookByteSize = cursor.isNull(comicbookByteSizeIndex) ? null : Long.valueOf(cursor.getLong(comicbookByteSizeIndex));
                        String comicbookLabels = cursor.getString(comicbookLabelsIndex);
                        Integer comicbookIsAvailableValue = cursor.isNull(comicbookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(comicbookIsAvailableIndex));
                        Boolean comicbookIsAvailable = comicbookIsAvailableValue == null ? null : Boolean.valueOf(comicbookIsAvailableValue.intValue() != 0);
                        String comicbookUnavailabilityReason = cursor.isNull(comicbookUnavailabilityReasonIndex) ? null : cursor.getString(comicbookUnavailabilityReasonIndex);
                        String comicbookAccessRestrictions = cursor.isNull(comicbookAccessRestrictionsIndex) ? null : cursor.getString(comicbookAccessRestrictionsIndex);
                        String comicbookAccessRestrictionsV2 = cursor.isNull(comicbookAccessRestrictionsV2Index) ? null : cursor.getString(comicbookAccessRestrictionsV2Index);
                        Integer comicbookPagesCount = cursor.isNull(comicbookPagesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookPagesCountIndex));
                        Integer comicbookReadersCount = cursor.isNull(comicbookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookReadersCountIndex));
                        Integer comicbookBookshelvesCount = cursor.isNull(comicbookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookBookshelvesCountIndex));
                        String comicbookCardUuid = cursor.isNull(comicbookCardUuidIndex) ? null : cursor.getString(comicbookCardUuidIndex);
                        String comicbookFromBookshelfUuid = cursor.isNull(comicbookFromBookshelfUuidIndex) ? null : cursor.getString(comicbookFromBookshelfUuidIndex);
                        Integer comicbookImpressionsCount = cursor.isNull(comicbookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookImpressionsCountIndex));
                        // The comicbook mapping repeats the list query column for column. A field
                        // added to ComicbookEntity has to be read in each of the four copies, or
                        // the constructor calls stop matching.
                        ComicbookEntity comicbookEntity = new ComicbookEntity(comicbookUuid, comicbookInitUuid, comicbookTitle, comicbookOwnerCatalogTitle, comicbookAuthors, comicbookPublishers, comicbookTranslators, comicbookIllustrators, comicbookOriginalYear, comicbookSeries, comicbookAnnotation, comicbookLanguage, comicbookCover, comicbookByteSize, comicbookLabels, comicbookIsAvailable, comicbookUnavailabilityReason, comicbookAccessRestrictions, comicbookAccessRestrictionsV2, comicbookPagesCount, comicbookReadersCount, comicbookBookshelvesCount, comicbookCardUuid, comicbookFromBookshelfUuid, comicbookImpressionsCount, cursor.isNull(comicbookExternalLinksIndex) ? null : cursor.getString(comicbookExternalLinksIndex), cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex), cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        // This is the negated form of the all-NULL test. The card is built when at
                        // least one of its twelve columns is non-NULL, and left null only when the
                        // LEFT JOIN found no card.
                        if (!(cursor.isNull(comicCardUuidIndex) && cursor.isNull(comicCardStateIndex) && cursor.isNull(comicCardStartedAtIndex)
                                && cursor.isNull(comicCardAccessedAtIndex) && cursor.isNull(comicCardFinishedAtIndex) && cursor.isNull(comicCardIsHiddenIndex)
                                && cursor.isNull(comicCardIsInChildLibraryIndex) && cursor.isNull(comicCardProgressIndex) && cursor.isNull(comicCardChangesCountIndex)
                                && cursor.isNull(comicCardLocalStatusIndex) && cursor.isNull(comicCardPreviewFinishedAtIndex) && cursor.isNull(comicCardPreviewFinishedInCycleIndex))) {
                            // From here the card is built as in observeImpressions, except that
                            // most values are read inline in the constructor call.
                            String comicCardUuid = cursor.getString(comicCardUuidIndex);
                            String comicCardState = cursor.getString(comicCardStateIndex);
                            Long comicCardStartedAt = cursor.isNull(comicCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardStartedAtIndex));
                            Long comicCardAccessedAt = cursor.isNull(comicCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardAccessedAtIndex));
                            Long comicCardFinishedAt = cursor.isNull(comicCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardFinishedAtIndex));
                            Integer comicCardIsHiddenValue = cursor.isNull(comicCardIsHiddenIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsHiddenIndex));
                            Boolean comicCardIsHidden = comicCardIsHiddenValue == null ? null : Boolean.valueOf(comicCardIsHiddenValue.intValue() != 0);
                            Integer comicCardIsInChildLibraryValue = cursor.isNull(comicCardIsInChildLibraryIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsInChildLibraryIndex));
                            // comic_card_preview_finished_at is again read as a primitive long, so
                            // a NULL there becomes 0 while the other card times become null.
                            comicCardEntity = new ComicCardEntity(comicCardUuid, comicCardState, comicCardStartedAt, comicCardAccessedAt, comicCardFinishedAt, comicCardIsHidden, comicCardIsInChildLibraryValue == null ? null : Boolean.valueOf(comicCardIsInChildLibraryValue.intValue() != 0), cursor.isNull(comicCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(comicCardProgressIndex)), cursor.isNull(comicCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(comicCardChangesCountIndex)), cursor.getString(comicCardLocalStatusIndex), cursor.getLong(comicCardPreviewFinishedAtIndex), cursor.isNull(comicCardPreviewFinishedInCycleIndex) ? null : cursor.getString(comicCardPreviewFinishedInCycleIndex));
                        } else {
                            comicCardEntity = null;
                        }
                        // Each call produces at most one result object, and the card is the only
                        // argument that can be null.
                        comicbookFullImpression = new ComicbookFullImpression(impressionEntity, comicbookEntity, comicCardEntity);
                    }
                    // Clean-up runs inside the callable right after the single read, because this
                    // query object serves one call and is not needed afterwards. The order, cursor
                    // first and then the query, is the same as in countImpressions.
                    cursor.close();
                    query.release();
                    return comicbookFullImpression;
                } catch (Throwable throwable) {
                    cursor.close();
                    query.release();
                    throw throwable;
                }
            }
        }, continuation);
    }

    /**
     * Only reads: it fetches the first non-removed impression attached to the given resource uuid,
     * with its comicbook and optional card. It suspends during the read and resumes with a
     * ComicbookFullImpression, or with null. It runs the same SQL as observeImpressionsByUuid, so
     * it returns what one emission of that Flow would give for the same uuid at the same moment.
     */
    @Override
    public Object deleteImpression(String resourceUuid, Continuation continuation) {
        // The filter is on impression_resource_uuid rather than impression_uuid, so every live
        // impression on that comicbook qualifies. With no ORDER BY, the query does not fix which
        // of them comes first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Comicbooks ON comicbook_uuid = impression_resource_uuid\n        LEFT JOIN\n            ComicCards ON comic_card_uuid = comicbook_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_resource_uuid = ?\n    ", 1);
        // The uuid is bound once, before the callable is created, so the single run sees that
        // value.
        query.bindString(1, resourceUuid);
        // Each call gets a fresh signal that belongs to this one execution and is not shared with
        // other calls.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // As in insertImpression, false keeps the read outside a transaction, and the callable's
        // return value becomes the suspend result.
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable() {
            @Override
            public ComicbookFullImpression call() {
                ComicCardEntity comicCardEntity;
                Cursor cursor = DBUtil.query(ImpressionDao2.getDatabase(ImpressionDao2.this), query, false, cancellationSignal);
                try {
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
                    int comicbookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_uuid");
                    int comicbookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_init_uuid");
                    int comicbookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_title");
                    int comicbookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_owner_catalog_title");
                    int comicbookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_authors");
                    int comicbookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_publishers");
                    int comicbookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_translators");
                    int comicbookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_illustrators");
                    int comicbookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_original_year");
                    int comicbookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_series");
                    int comicbookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_annotation");
                    int comicbookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_language");
                    int comicbookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_cover");
                    int comicbookByteSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_byte_size");
                    int comicbookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_labels");
                    int comicbookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_is_available");
                    int comicbookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_unavailability_reason");
                    int comicbookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions");
                    int comicbookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions_v2");
                    int comicbookPagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_pages_count");
                    int comicbookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_readers_count");
                    int comicbookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_bookshelves_count");
                    int comicbookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_card_uuid");
                    int comicbookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_from_bookshelf_uuid");
                    int comicbookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_impressions_count");
                    int comicbookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_external_links");
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int comicCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_uuid");
                    int comicCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_state");
                    int comicCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_started_at");
                    int comicCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_accessed_at");
                    int comicCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_finished_at");
                    int comicCardIsHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_hidden");
                    int comicCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_in_child_library");
                    int comicCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_progress");
                    int comicCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_changes_count");
                    int comicCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_local_status");
                    int comicCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_at");
                    int comicCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_in_cycle");
                    // The result is null unless at least one row matched. A resource uuid with no
                    // live impressions, or one that matches no comicbook, yields null.
                    ComicbookFullImpression comicbookFullImpression = null;
                    // Only the first row is taken. If the resource has several live impressions,
                    // the remaining rows are not read, and the caller cannot tell from the result
                    // that they exist.
                    if (cursor.moveToFirst()) {
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String impressionContent = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        Integer impressionIsRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean impressionIsRemoved = impressionIsRemovedValue == null ? null : Boolean.valueOf(impressionIsRemovedValue.intValue() != 0);
                        String impressionLocalStatus = cursor.getString(impressionLocalStatusIndex);
                        Long impressionCreatedAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        Integer impressionLikesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer impressionLikedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean impressionLiked = impressionLikedValue == null ? null : Boolean.valueOf(impressionLikedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer impressionCommentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        Long impressionChangesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        // The last ImpressionEntity argument is impression_resource_uuid from the
                        // row. For any row that passed the WHERE clause, it equals the bound
                        // resourceUuid.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, impressionContent, impressionIsRemoved, impressionLocalStatus, impressionCreatedAt, impressionLikesCount, impressionLiked, likerAvatarUrls, impressionCommentsCount, impressionChangesCount, cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex), cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex)), cursor.getString(impressionResourceTypeIndex), cursor.getString(impressionResourceUuidIndex));
                        String comicbookUuid = cursor.getString(comicbookUuidIndex);
                        String comicbookInitUuid = cursor.isNull(comicbookInitUuidIndex) ? null : cursor.getString(comicbookInitUuidIndex);
                        String comicbookTitle = cursor.getString(comicbookTitleIndex);
                        String comicbookOwnerCatalogTitle = cursor.isNull(comicbookOwnerCatalogTitleIndex) ? null : cursor.getString(comicbookOwnerCatalogTitleIndex);
                        String comicbookAuthors = cursor.isNull(comicbookAuthorsIndex) ? null : cursor.getString(comicbookAuthorsIndex);
                        String comicbookPublishers = cursor.isNull(comicbookPublishersIndex) ? null : cursor.getString(comicbookPublishersIndex);
                        String comicbookTranslators = cursor.isNull(comicbookTranslatorsIndex) ? null : cursor.getString(comicbookTranslatorsIndex);
                        String comicbookIllustrators = cursor.isNull(comicbookIllustratorsIndex) ? null : cursor.getString(comicbookIllustratorsIndex);
                        Integer comicbookOriginalYear = cursor.isNull(comicbookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(comicbookOriginalYearIndex));
                        String comicbookSeries = cursor.isNull(comicbookSeriesIndex) ? null : cursor.getString(comicbookSeriesIndex);
                        String comicbookAnnotation = cursor.isNull(comicbookAnnotationIndex) ? null : cursor.getString(comicbookAnnotationIndex);
                        String comicbookLanguage = cursor.isNull(comicbookLanguageIndex) ? null : cursor.getString(comicbookLanguageIndex);
                        String comicbookCover = cursor.getString(comicbookCoverIndex);
                        Long comicbookByteSize = cursor.isNull(comicbookByteSizeIndex) ? null : Long.valueOf(cursor.getLong(comicbookByteSizeIndex));
                        String comicbookLabels = cursor.getString(comicbookLabelsIndex);
                        Integer comicbookIsAvailableValue = cursor.isNull(comicbookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(comicbookIsAvailableIndex));
                        Boolean comicbookIsAvailable = comicbookIsAvailableValue == null ? null : Boolean.valueOf(comicbookIsAvailableValue.intValue() != 0);
                        String comicbookUnavailabilityReason = cursor.isNull(comicbookUnavailabilityReasonIndex) ? null : cursor.getString(comicbookUnavailabilityReasonIndex);
                        String comicbookAccessRestrictions = cursor.isNull(comicbookAccessRestrictionsIndex) ? null : cursor.getString(comicbookAccessRestrictionsIndex);
                        String comicbookAccessRestrictionsV2 = cursor.isNull(comicbookAccessRestrictionsV2Index) ? null : cursor.getString(comicbookAccessRestrictionsV2Index);
                        Integer comicbookPagesCount = cursor.isNull(comicbookPagesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookPagesCountIndex));
                        Integer comicbookReadersCount = cursor.isNull(comicbookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookReadersCountIndex));
                        Integer comicbookBookshelvesCount = cursor.isNull(comicbookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookBookshelvesCountIndex));
                        String comicbookCardUuid = cursor.isNull(comicbookCardUuidIndex) ? null : cursor.getString(comicbookCardUuidIndex);
                        String comicbookFromBookshelfUuid = cursor.isNull(comicbookFromBookshelfUuidIndex) ? null : cursor.getString(comicbookFromBookshelfUuidIndex);
                        Integer comicbookImpressionsCount = cursor.isNull(comicbookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookImpressionsCountIndex));
                        // Because the join condition is comicbook_uuid = impression_resource_uuid,
                        // the comicbook built here always has the same uuid as the requested
                        // resource.
                        ComicbookEntity comicbookEntity = new ComicbookEntity(comicbookUuid, comicbookInitUuid, comicbookTitle, comicbookOwnerCatalogTitle, comicbookAuthors, comicbookPublishers, comicbookTranslators, comicbookIllustrators, comicbookOriginalYear, comicbookSeries, comicbookAnnotation, comicbookLanguage, comicbookCover, comicbookByteSize, comicbookLabels, comicbookIsAvailable, comicbookUnavailabilityReason, comicbookAccessRestrictions, comicbookAccessRestrictionsV2, comicbookPagesCount, comicbookReadersCount, comicbookBookshelvesCount, comicbookCardUuid, comicbookFromBookshelfUuid, comicbookImpressionsCount, cursor.isNull(comicbookExternalLinksIndex) ? null : cursor.getString(comicbookExternalLinksIndex), cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex), cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        // The card branch and its preview-time read work as in insertImpression.
                        // All-NULL card columns give a null card; anything else builds one, with a
                        // NULL preview time turned into 0.
                        if (!(cursor.isNull(comicCardUuidIndex) && cursor.isNull(comicCardStateIndex) && cursor.isNull(comicCardStartedAtIndex)
                                && cursor.isNull(comicCardAccessedAtIndex) && cursor.isNull(comicCardFinishedAtIndex) && cursor.isNull(comicCardIsHiddenIndex)
                                && cursor.isNull(comicCardIsInChildLibraryIndex) && cursor.isNull(comicCardProgressIndex) && cursor.isNull(comicCardChangesCountIndex)
                                && cursor.isNull(comicCardLocalStatusIndex) && cursor.isNull(comicCardPreviewFinishedAtIndex) && cursor.isNull(comicCardPreviewFinishedInCycleIndex))) {
                            String comicCardUuid = cursor.getString(comicCardUuidIndex);
                            String comicCardState = cursor.getString(comicCardStateIndex);
                            Long comicCardStartedAt = cursor.isNull(comicCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardStartedAtIndex));
                            Long comicCardAccessedAt = cursor.isNull(comicCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardAccessedAtIndex));
                            Long comicCardFinishedAt = cursor.isNull(comicCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardFinishedAtIndex));
                            Integer comicCardIsHiddenValue = cursor.isNull(comicCardIsHiddenIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsHiddenIndex));
                            Boolean comicCardIsHidden = comicCardIsHiddenValue == null ? null : Boolean.valueOf(comicCardIsHiddenValue.intValue() != 0);
                            Integer comicCardIsInChildLibraryValue = cursor.isNull(comicCardIsInChildLibraryIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsInChildLibraryIndex));
                            comicCardEntity = new ComicCardEntity(comicCardUuid, comicCardState, comicCardStartedAt, comicCardAccessedAt, comicCardFinishedAt, comicCardIsHidden, comicCardIsInChildLibraryValue == null ? null : Boolean.valueOf(comicCardIsInChildLibraryValue.intValue() != 0), cursor.isNull(comicCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(comicCardProgressIndex)), cursor.isNull(comicCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(comicCardChangesCountIndex)), cursor.getString(comicCardLocalStatusIndex), cursor.getLong(comicCardPreviewFinishedAtIndex), cursor.isNull(comicCardPreviewFinishedInCycleIndex) ? null : cursor.getString(comicCardPreviewFinishedInCycleIndex));
                        } else {
                            comicCardEntity = null;
                        }
                        comicbookFullImpression = new ComicbookFullImpression(impressionEntity, comicbookEntity, comicCardEntity);
                    }
                    // The query is released inside the callable for the same one-shot reason as in
                    // insertImpression, after the cursor is closed.
                    cursor.close();
                    query.release();
                    return comicbookFullImpression;
                } catch (Throwable throwable) {
                    // The failure path repeats the success path's clean-up before rethrowing, so
                    // the caller's coroutine sees the original exception.
                    cursor.close();
                    query.release();
                    throw throwable;
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow that emits the first live impression for the given resource uuid, with its
     * comicbook and optional card. It emits again whenever Room reports a change to any of the
     * three joined tables. When no row matches, the emitted value is null, for example after that
     * impression's impression_is_removed becomes non-zero, so collectors must accept null.
     */
    @Override
    public Flow observeImpressionsByUuid(String resourceUuid) {
        // This is the same SQL as deleteImpression, so each emission equals what that suspending
        // call would return at the same moment.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Impressions\n        JOIN\n            Comicbooks ON comicbook_uuid = impression_resource_uuid\n        LEFT JOIN\n            ComicCards ON comic_card_uuid = comicbook_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_resource_uuid = ?\n    ", 1);
        // The uuid is bound once when the Flow is created, and every rerun of the callable reuses
        // it. Watching a different resource needs a new call.
        query.bindString(1, resourceUuid);
        // Room watches these three table names for invalidation. A write to any of them, even one
        // unrelated to this resource, reruns the callable and emits again. A table used in the
        // joins but left out of this array would not trigger updates, so the array has to list
        // every table the SQL reads.
        return CoroutinesRoom.createFlow(db, false, new String[]{"Impressions", "Comicbooks", "ComicCards"}, new Callable() {
            @Override
            public ComicbookFullImpression call() {
                ComicCardEntity comicCardEntity;
                // No cancellation signal is passed, so cancelling the collector does not interrupt
                // a read that has already started.
                Cursor cursor = DBUtil.query(ImpressionDao2.getDatabase(ImpressionDao2.this), query, false, null);
                try {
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
                    int comicbookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_uuid");
                    int comicbookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_init_uuid");
                    int comicbookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_title");
                    int comicbookOwnerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_owner_catalog_title");
                    int comicbookAuthorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_authors");
                    int comicbookPublishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_publishers");
                    int comicbookTranslatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_translators");
                    int comicbookIllustratorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_illustrators");
                    int comicbookOriginalYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_original_year");
                    int comicbookSeriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_series");
                    int comicbookAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_annotation");
                    int comicbookLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_language");
                    int comicbookCoverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_cover");
                    int comicbookByteSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_byte_size");
                    int comicbookLabelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_labels");
                    int comicbookIsAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_is_available");
                    int comicbookUnavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_unavailability_reason");
                    int comicbookAccessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions");
                    int comicbookAccessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_access_restrictions_v2");
                    int comicbookPagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_pages_count");
                    int comicbookReadersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_readers_count");
                    int comicbookBookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_bookshelves_count");
                    int comicbookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_card_uuid");
                    int comicbookFromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_from_bookshelf_uuid");
                    int comicbookImpressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_impressions_count");
                    int comicbookExternalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comicbook_external_links");
                    int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
                    int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
                    int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int comicCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_uuid");
                    int comicCardStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_state");
                    int comicCardStartedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_started_at");
                    int comicCardAccessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_accessed_at");
                    int comicCardFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_finished_at");
                    int comicCardIsHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_hidden");
                    int comicCardIsInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_is_in_child_library");
                    int comicCardProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_progress");
                    int comicCardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_changes_count");
                    int comicCardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_local_status");
                    int comicCardPreviewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_at");
                    int comicCardPreviewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_card_preview_finished_in_cycle");
                    // The result is reset on every run, so an emission never carries a row from a
                    // previous run.
                    ComicbookFullImpression comicbookFullImpression = null;
                    // Only the first row is read, as in deleteImpression. When the resource has
                    // several live impressions, the query does not fix which one is emitted.
                    if (cursor.moveToFirst()) {
                        String impressionUuid = cursor.getString(impressionUuidIndex);
                        String impressionContent = cursor.isNull(impressionContentIndex) ? null : cursor.getString(impressionContentIndex);
                        Integer impressionIsRemovedValue = cursor.isNull(impressionIsRemovedIndex) ? null : Integer.valueOf(cursor.getInt(impressionIsRemovedIndex));
                        Boolean impressionIsRemoved = impressionIsRemovedValue == null ? null : Boolean.valueOf(impressionIsRemovedValue.intValue() != 0);
                        String impressionLocalStatus = cursor.getString(impressionLocalStatusIndex);
                        Long impressionCreatedAt = cursor.isNull(impressionCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatedAtIndex));
                        Integer impressionLikesCount = cursor.isNull(impressionLikesCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikesCountIndex));
                        Integer impressionLikedValue = cursor.isNull(impressionLikedIndex) ? null : Integer.valueOf(cursor.getInt(impressionLikedIndex));
                        Boolean impressionLiked = impressionLikedValue == null ? null : Boolean.valueOf(impressionLikedValue.intValue() != 0);
                        String likerAvatarUrls = cursor.isNull(likerAvatarUrlsIndex) ? null : cursor.getString(likerAvatarUrlsIndex);
                        Integer impressionCommentsCount = cursor.isNull(impressionCommentsCountIndex) ? null : Integer.valueOf(cursor.getInt(impressionCommentsCountIndex));
                        Long impressionChangesCount = cursor.isNull(impressionChangesCountIndex) ? null : Long.valueOf(cursor.getLong(impressionChangesCountIndex));
                        // This impression mapping is the fourth copy of the same code; keep it in
                        // step with the three readers above.
                        ImpressionEntity impressionEntity = new ImpressionEntity(impressionUuid, impressionContent, impressionIsRemoved, impressionLocalStatus, impressionCreatedAt, impressionLikesCount, impressionLiked, likerAvatarUrls, impressionCommentsCount, impressionChangesCount, cursor.isNull(impressionEmotionsIndex) ? null : cursor.getString(impressionEmotionsIndex), cursor.isNull(impressionCreatorIdIndex) ? null : Long.valueOf(cursor.getLong(impressionCreatorIdIndex)), cursor.getString(impressionResourceTypeIndex), cursor.getString(impressionResourceUuidIndex));
                        String comicbookUuid = cursor.getString(comicbookUuidIndex);
                        String comicbookInitUuid = cursor.isNull(comicbookInitUuidIndex) ? null : cursor.getString(comicbookInitUuidIndex);
                        String comicbookTitle = cursor.getString(comicbookTitleIndex);
                        String comicbookOwnerCatalogTitle = cursor.isNull(comicbookOwnerCatalogTitleIndex) ? null : cursor.getString(comicbookOwnerCatalogTitleIndex);
                        String comicbookAuthors = cursor.isNull(comicbookAuthorsIndex) ? null : cursor.getString(comicbookAuthorsIndex);
                        String comicbookPublishers = cursor.isNull(comicbookPublishersIndex) ? null : cursor.getString(comicbookPublishersIndex);
                        String comicbookTranslators = cursor.isNull(comicbookTranslatorsIndex) ? null : cursor.getString(comicbookTranslatorsIndex);
                        String comicbookIllustrators = cursor.isNull(comicbookIllustratorsIndex) ? null : cursor.getString(comicbookIllustratorsIndex);
                        Integer comicbookOriginalYear = cursor.isNull(comicbookOriginalYearIndex) ? null : Integer.valueOf(cursor.getInt(comicbookOriginalYearIndex));
                        String comicbookSeries = cursor.isNull(comicbookSeriesIndex) ? null : cursor.getString(comicbookSeriesIndex);
                        String comicbookAnnotation = cursor.isNull(comicbookAnnotationIndex) ? null : cursor.getString(comicbookAnnotationIndex);
                        String comicbookLanguage = cursor.isNull(comicbookLanguageIndex) ? null : cursor.getString(comicbookLanguageIndex);
                        String comicbookCover = cursor.getString(comicbookCoverIndex);
                        Long comicbookByteSize = cursor.isNull(comicbookByteSizeIndex) ? null : Long.valueOf(cursor.getLong(comicbookByteSizeIndex));
                        String comicbookLabels = cursor.getString(comicbookLabelsIndex);
                        Integer comicbookIsAvailableValue = cursor.isNull(comicbookIsAvailableIndex) ? null : Integer.valueOf(cursor.getInt(comicbookIsAvailableIndex));
                        Boolean comicbookIsAvailable = comicbookIsAvailableValue == null ? null : Boolean.valueOf(comicbookIsAvailableValue.intValue() != 0);
                        String comicbookUnavailabilityReason = cursor.isNull(comicbookUnavailabilityReasonIndex) ? null : cursor.getString(comicbookUnavailabilityReasonIndex);
                        String comicbookAccessRestrictions = cursor.isNull(comicbookAccessRestrictionsIndex) ? null : cursor.getString(comicbookAccessRestrictionsIndex);
                        String comicbookAccessRestrictionsV2 = cursor.isNull(comicbookAccessRestrictionsV2Index) ? null : cursor.getString(comicbookAccessRestrictionsV2Index);
                        Integer comicbookPagesCount = cursor.isNull(comicbookPagesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookPagesCountIndex));
                        Integer comicbookReadersCount = cursor.isNull(comicbookReadersCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookReadersCountIndex));
                        Integer comicbookBookshelvesCount = cursor.isNull(comicbookBookshelvesCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookBookshelvesCountIndex));
                        String comicbookCardUuid = cursor.isNull(comicbookCardUuidIndex) ? null : cursor.getString(comicbookCardUuidIndex);
                        String comicbookFromBookshelfUuid = cursor.isNull(comicbookFromBookshelfUuidIndex) ? null : cursor.getString(comicbookFromBookshelfUuidIndex);
                        Integer comicbookImpressionsCount = cursor.isNull(comicbookImpressionsCountIndex) ? null : Integer.valueOf(cursor.getInt(comicbookImpressionsCountIndex));
                        ComicbookEntity comicbookEntity = new ComicbookEntity(comicbookUuid, comicbookInitUuid, comicbookTitle, comicbookOwnerCatalogTitle, comicbookAuthors, comicbookPublishers, comicbookTranslators, comicbookIllustrators, comicbookOriginalYear, comicbookSeries, comicbookAnnotation, comicbookLanguage, comicbookCover, comicbookByteSize, comicbookLabels, comicbookIsAvailable, comicbookUnavailabilityReason, comicbookAccessRestrictions, comicbookAccessRestrictionsV2, comicbookPagesCount, comicbookReadersCount, comicbookBookshelvesCount, comicbookCardUuid, comicbookFromBookshelfUuid, comicbookImpressionsCount, cursor.isNull(comicbookExternalLinksIndex) ? null : cursor.getString(comicbookExternalLinksIndex), cursor.isNull(ageRestrictionIndex) ? null : cursor.getString(ageRestrictionIndex), cursor.isNull(editorAnnotationIndex) ? null : cursor.getString(editorAnnotationIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex));
                        // Card presence follows the all-NULL rule used throughout. Because
                        // ComicCards is watched, deleting the matching card makes the next
                        // emission carry a null card.
                        if (!(cursor.isNull(comicCardUuidIndex) && cursor.isNull(comicCardStateIndex) && cursor.isNull(comicCardStartedAtIndex)
                                && cursor.isNull(comicCardAccessedAtIndex) && cursor.isNull(comicCardFinishedAtIndex) && cursor.isNull(comicCardIsHiddenIndex)
                                && cursor.isNull(comicCardIsInChildLibraryIndex) && cursor.isNull(comicCardProgressIndex) && cursor.isNull(comicCardChangesCountIndex)
                                && cursor.isNull(comicCardLocalStatusIndex) && cursor.isNull(comicCardPreviewFinishedAtIndex) && cursor.isNull(comicCardPreviewFinishedInCycleIndex))) {
                            String comicCardUuid = cursor.getString(comicCardUuidIndex);
                            String comicCardState = cursor.getString(comicCardStateIndex);
                            Long comicCardStartedAt = cursor.isNull(comicCardStartedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardStartedAtIndex));
                            Long comicCardAccessedAt = cursor.isNull(comicCardAccessedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardAccessedAtIndex));
                            Long comicCardFinishedAt = cursor.isNull(comicCardFinishedAtIndex) ? null : Long.valueOf(cursor.getLong(comicCardFinishedAtIndex));
                            Integer comicCardIsHiddenValue = cursor.isNull(comicCardIsHiddenIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsHiddenIndex));
                            Boolean comicCardIsHidden = comicCardIsHiddenValue == null ? null : Boolean.valueOf(comicCardIsHiddenValue.intValue() != 0);
                            Integer comicCardIsInChildLibraryValue = cursor.isNull(comicCardIsInChildLibraryIndex) ? null : Integer.valueOf(cursor.getInt(comicCardIsInChildLibraryIndex));
                            // This is the same constructor call as in the suspending readers,
                            // including the primitive long read of the preview finish time.
                            comicCardEntity = new ComicCardEntity(comicCardUuid, comicCardState, comicCardStartedAt, comicCardAccessedAt, comicCardFinishedAt, comicCardIsHidden, comicCardIsInChildLibraryValue == null ? null : Boolean.valueOf(comicCardIsInChildLibraryValue.intValue() != 0), cursor.isNull(comicCardProgressIndex) ? null : Integer.valueOf(cursor.getInt(comicCardProgressIndex)), cursor.isNull(comicCardChangesCountIndex) ? null : Long.valueOf(cursor.getLong(comicCardChangesCountIndex)), cursor.getString(comicCardLocalStatusIndex), cursor.getLong(comicCardPreviewFinishedAtIndex), cursor.isNull(comicCardPreviewFinishedInCycleIndex) ? null : cursor.getString(comicCardPreviewFinishedInCycleIndex));
                        } else {
                            comicCardEntity = null;
                        }
                        comicbookFullImpression = new ComicbookFullImpression(impressionEntity, comicbookEntity, comicCardEntity);
                    }
                    // The result is returned while the cursor is still open; the finally block
                    // then closes it. The built objects hold only values already copied out of the
                    // cursor.
                    return comicbookFullImpression;
                } finally {
                    // The cursor is closed on success and on error, but the query itself is left
                    // alone, because the Flow will run this callable again after the next table
                    // change.
                    cursor.close();
                }
            }

            // Handing the query back to Room's pool only at garbage collection keeps it valid for
            // every emission of the Flow. A collector that stops collecting does not release the
            // query by itself.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
