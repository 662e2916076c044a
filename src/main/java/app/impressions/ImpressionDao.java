/*
 * Maps joined impression, audiobook and audio-card rows from Room into AudiobookFullImpression
 * objects and exposes them as an Rx Single, a Kotlin Flow, suspend-style lookups and a blocking
 * count. Every read except the count runs the same three-table SELECT: Impressions inner-joined to
 * Audiobooks on the resource uuid, then left-joined to AudioCards on the audiobook's card uuid,
 * keeping only rows whose impression_is_removed equals 0. Four near-identical blocks map one
 * cursor row into entities, so a column added to or removed from any of the three tables must be
 * changed in all four. The single shared state is the RoomDatabase handed to the constructor,
 * which every query runs against.
 */
package app.impressions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanvivan.core.data.local.entity.table.AudioCardEntity;
import com.lanvivan.core.data.local.entity.table.AudiobookEntity;
import com.lanvivan.core.data.local.entity.table.ImpressionEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete Room-style DAO that overrides the abstract query methods of AudiobookImpressionDao; it
 * builds no cache of its own, so each call or each re-run of a returned stream goes back to the
 * database.
 */
public final class ImpressionDao extends AudiobookImpressionDao {
	/**
	 * Database every query in this class is issued against; it is fixed at construction and read
	 * from inside the anonymous Callable classes, either directly or through getDatabase.
	 */
	private final RoomDatabase database;

	/**
	 * Stores the database without opening it or touching any table; the first real database work
	 * happens only when one of the query methods runs its Callable.
	 */
	public ImpressionDao(RoomDatabase database) {
		this.database = database;
	}

	/**
	 * Static accessor used by the Callables of insertImpression and deleteImpression to reach the
	 * enclosing instance's database field; it does no work beyond returning the reference.
	 */
	static RoomDatabase getDatabase(ImpressionDao dao) {
		return dao.database;
	}

	/**
	 * Returns the JDK's shared immutable empty list as a raw List, so callers receive the same
	 * instance every time and any add or remove on it throws UnsupportedOperationException.
	 */
	public static List emptyList() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Emits, once per subscription, every non-removed impression that has a matching audiobook,
	 * newest created_at first, each paired with its audiobook and with its audio card or null. An
	 * impression whose resource uuid matches no audiobook row is dropped by the inner join, and no
	 * rows at all gives an empty list rather than an error.
	 */
	@Override
	public Single observeImpressions() {
		// SQLite sorts NULL below every value, so in this DESC ordering rows with a NULL
		// impression_created_at come last; rows with created_at 300, NULL, 500 come out as 500,
		// 300, NULL. The filter impression_is_removed = 0 is not true for NULL, so impressions
		// with a NULL removed flag are excluded as well.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
				"\n        SELECT \n            *\n        FROM\n            Impressions\n        JOIN\n            Audiobooks ON audiobook_uuid = impression_resource_uuid\n        LEFT JOIN\n            AudioCards ON audio_card_uuid = audiobook_card_uuid\n        WHERE\n            impression_is_removed = 0\n        ORDER BY impression_created_at DESC\n    ",
				0);
		// RxRoom.createSingle runs call() when the Single is subscribed to, so re-subscribing runs
		// the SELECT again on a fresh cursor; the acquired query therefore has to outlive one
		// execution and cannot be released inside call().
		return RxRoom.createSingle(
				new Callable() {
					// The query is kept for repeated subscriptions and handed back to Room's
					// statement pool only when the Callable object is garbage-collected, because
					// there is no single point at which the Single is known to be finished with
					// it.
					@Override
					protected void finalize() {
						query.release();
					}

					@Override
					public List call() {
						// The false argument asks DBUtil not to copy the cursor into memory, and
						// the null means no cancellation signal, so an in-flight read here cannot
						// be aborted and runs until it completes or throws.
						Cursor cursor = DBUtil.query(database, query, false, null);

						List impressions;
						// Everything that reads the cursor sits in this try so that a missing
						// column or a failed read still reaches the finally that closes the
						// cursor.
						try {
							// Column positions are resolved once per execution rather than once
							// per row; getColumnIndexOrThrow throws if a column is absent, so
							// renaming a column in any joined table makes this whole call fail
							// before a row is read.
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
							int audiobookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_uuid");
							int audiobookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_init_uuid");
							int audiobookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_title");
							int ownerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_owner_catalog_title");
							int publishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_publishers");
							int authorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_authors");
							int annotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_annotation");
							int labelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_labels");
							int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_image");
							int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_language");
							int narratorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_narrator");
							int translatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_translators");
							int shareLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_share_link");
							int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_duration");
							int listenersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_listeners_count");
							int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_is_available");
							int unavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_unavailability_reason");
							int accessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions");
							int accessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions_v2");
							// This is the audiobook's own pointer to a card, while audio_card_uuid
							// further down comes from the AudioCards side of the left join; the
							// two are equal whenever a card row was found.
							int audiobookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_card_uuid");
							int fromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_from_bookshelf_uuid");
							int impressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_impressions_count");
							int bookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_bookshelves_count");
							int variantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_variants_count");
							int seriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_series");
							int externalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_external_links");
							// These audiobook columns carry no table prefix, so they are looked up
							// under their bare names; a column with the same bare name in another
							// joined table would make the lookup ambiguous.
							int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
							int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
							int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
							int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
							int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
							int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
							// The audio card columns all come from the LEFT JOIN, so for an
							// audiobook with no matching card every one of them is NULL in that
							// row.
							int cardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_uuid");
							int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_progress");
							int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_speed");
							int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_state");
							int cardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_local_status");
							int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_hidden");
							int isInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_in_child_library");
							int cardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_changes_count");
							int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_started_at");
							int accessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_accessed_at");
							int finishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_finished_at");
							int previewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_at");
							int previewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_in_cycle");
							// The list is pre-sized from the row count; for an empty result this
							// is a zero-capacity list, and the loop below adds nothing, so the
							// Single still emits an empty list.
							impressions = new ArrayList<>(cursor.getCount());

							// moveToNext starts before the first row, so the first call lands on
							// row zero and the loop stops once the cursor runs past the last row;
							// no row is skipped or read twice.
							while (true) {
								if (!cursor.moveToNext()) {
									break;
								}

								// Read without a NULL check, unlike most neighbouring columns;
								// whatever the Cursor returns for a NULL here is passed straight
								// into the entity.
								String impressionUuid = cursor.getString(impressionUuidIndex);
								String impressionContent;
								if (cursor.isNull(impressionContentIndex)) {
									impressionContent = null;
								} else {
									impressionContent = cursor.getString(impressionContentIndex);
								}

								// anInt is a scratch holder reused later for the liked flag; each
								// use assigns it first, so the removed value cannot leak into the
								// liked result.
								Integer anInt;
								Boolean isRemoved;
								if (cursor.isNull(impressionIsRemovedIndex)) {
									anInt = null;
								} else {
									anInt = cursor.getInt(impressionIsRemovedIndex);
								}

								// Integer-to-Boolean mapping with three outcomes: NULL gives null,
								// 0 gives false, and any other value gives true, so 1, 2 and -1
								// all become true. Under this query's filter the stored value is
								// 0, so the result here is false.
								if (anInt == null) {
									isRemoved = null;
								} else {
									boolean nonZero = false;
									if (anInt != 0) {
										nonZero = true;
									}

									isRemoved = nonZero;
								}

								// Read without an isNull check, so the value goes into the entity
								// exactly as the Cursor reports it.
								String localStatus = cursor.getString(impressionLocalStatusIndex);
								Long createdAt;
								// Kept as a boxed Long so that a NULL created_at survives as null
								// instead of being turned into 0 by getLong.
								if (cursor.isNull(impressionCreatedAtIndex)) {
									createdAt = null;
								} else {
									createdAt = cursor.getLong(impressionCreatedAtIndex);
								}

								Integer likesCount;
								if (cursor.isNull(impressionLikesCountIndex)) {
									likesCount = null;
								} else {
									likesCount = cursor.getInt(impressionLikesCountIndex);
								}

								// Reuses anInt for the liked column; the assignment comes before
								// the null check below, so the removed flag read earlier does not
								// affect this result.
								if (cursor.isNull(impressionLikedIndex)) {
									anInt = null;
								} else {
									anInt = cursor.getInt(impressionLikedIndex);
								}

								// Same three-way mapping as the removed flag: a stored 0 gives
								// false, a stored 1 gives true, and NULL gives null rather than
								// false.
								Boolean liked;
								if (anInt == null) {
									liked = null;
								} else {
									boolean nonZero = false;
									if (anInt != 0) {
										nonZero = true;
									}

									liked = nonZero;
								}

								// The avatar URL column is copied as one raw string; any splitting
								// into separate URLs happens outside this class.
								String avatarUrls;
								if (cursor.isNull(likerAvatarUrlsIndex)) {
									avatarUrls = null;
								} else {
									avatarUrls = cursor.getString(likerAvatarUrlsIndex);
								}

								Integer commentsCount;
								if (cursor.isNull(impressionCommentsCountIndex)) {
									commentsCount = null;
								} else {
									commentsCount = cursor.getInt(impressionCommentsCountIndex);
								}

								// The impression's changes count is read as a Long while likes and
								// comments use Integer, so values beyond the int range survive
								// here but would not in those two fields.
								Long changesCount;
								if (cursor.isNull(impressionChangesCountIndex)) {
									changesCount = null;
								} else {
									changesCount = cursor.getLong(impressionChangesCountIndex);
								}

								String emotions;
								if (cursor.isNull(impressionEmotionsIndex)) {
									emotions = null;
								} else {
									emotions = cursor.getString(impressionEmotionsIndex);
								}

								// The creator id is boxed so a NULL stays distinguishable from an
								// id of 0.
								Long creatorId;
								if (cursor.isNull(impressionCreatorIdIndex)) {
									creatorId = null;
								} else {
									creatorId = cursor.getLong(impressionCreatorIdIndex);
								}

								// Resource type and resource uuid are read unconditionally; the
								// resource uuid is the join key, so under the inner join it equals
								// the audiobook_uuid read below.
								String resourceType = cursor.getString(impressionResourceTypeIndex);
								String resourceUuid = cursor.getString(impressionResourceUuidIndex);
								// Arguments are positional and must match the ImpressionEntity
								// constructor's parameter order exactly; swapping two values of
								// the same type, such as the two Integer counts, would still
								// compile but put each in the wrong field.
								ImpressionEntity impressionEntity = new ImpressionEntity(
										impressionUuid, impressionContent, isRemoved, localStatus,
										createdAt, likesCount, liked, avatarUrls,
										commentsCount, changesCount, emotions, creatorId,
										resourceType, resourceUuid);
								// Because of the JOIN condition, this equals the impression's
								// resource uuid read a few lines above.
								String audiobookUuid = cursor.getString(audiobookUuidIndex);
								String audiobookInitUuid;
								if (cursor.isNull(audiobookInitUuidIndex)) {
									audiobookInitUuid = null;
								} else {
									audiobookInitUuid = cursor.getString(audiobookInitUuidIndex);
								}

								// Title, authors, labels and image are the audiobook columns read
								// without a NULL check; the remaining audiobook text columns are
								// null-guarded.
								String title = cursor.getString(audiobookTitleIndex);
								String ownerCatalogTitle;
								if (cursor.isNull(ownerCatalogTitleIndex)) {
									ownerCatalogTitle = null;
								} else {
									ownerCatalogTitle = cursor.getString(ownerCatalogTitleIndex);
								}

								String publishers;
								if (cursor.isNull(publishersIndex)) {
									publishers = null;
								} else {
									publishers = cursor.getString(publishersIndex);
								}

								// Read without a NULL check, like the title, so the Cursor's value
								// is used as-is.
								String authors = cursor.getString(authorsIndex);
								String annotation;
								if (cursor.isNull(annotationIndex)) {
									annotation = null;
								} else {
									annotation = cursor.getString(annotationIndex);
								}

								// Labels and image are read directly with no null guard, so the
								// stored text is passed on unparsed.
								String labels = cursor.getString(labelsIndex);
								String image = cursor.getString(imageIndex);
								String language;
								if (cursor.isNull(languageIndex)) {
									language = null;
								} else {
									language = cursor.getString(languageIndex);
								}

								String narrator;
								if (cursor.isNull(narratorIndex)) {
									narrator = null;
								} else {
									narrator = cursor.getString(narratorIndex);
								}

								String translators;
								if (cursor.isNull(translatorsIndex)) {
									translators = null;
								} else {
									translators = cursor.getString(translatorsIndex);
								}

								String shareLink;
								if (cursor.isNull(shareLinkIndex)) {
									shareLink = null;
								} else {
									shareLink = cursor.getString(shareLinkIndex);
								}

								// Duration, like the other audiobook counters, is an Integer, so a
								// NULL column yields null instead of 0.
								Integer duration;
								if (cursor.isNull(durationIndex)) {
									duration = null;
								} else {
									duration = cursor.getInt(durationIndex);
								}

								Integer listenersCount;
								if (cursor.isNull(listenersCountIndex)) {
									listenersCount = null;
								} else {
									listenersCount = cursor.getInt(listenersCountIndex);
								}

								// Separate scratch variable for the availability flag; it follows
								// the same NULL-to-null, 0-to-false, nonzero-to-true rule as the
								// impression flags.
								Integer anInt2;
								Boolean isAvailable;
								if (cursor.isNull(isAvailableIndex)) {
									anInt2 = null;
								} else {
									anInt2 = cursor.getInt(isAvailableIndex);
								}

								// A NULL availability column gives null here, which is distinct
								// from false; code reading the entity has to handle all three
								// states.
								if (anInt2 == null) {
									isAvailable = null;
								} else {
									boolean nonZero = false;
									if (anInt2 != 0) {
										nonZero = true;
									}

									isAvailable = nonZero;
								}

								String unavailabilityReason;
								if (cursor.isNull(unavailabilityReasonIndex)) {
									unavailabilityReason = null;
								} else {
									unavailabilityReason = cursor.getString(unavailabilityReasonIndex);
								}

								String accessRestrictions;
								if (cursor.isNull(accessRestrictionsIndex)) {
									accessRestrictions = null;
								} else {
									accessRestrictions = cursor.getString(accessRestrictionsIndex);
								}

								// The plain and v2 access-restriction columns are read
								// independently, so either one, both or neither may be null in the
								// resulting entity.
								String accessRestrictions2;
								if (cursor.isNull(accessRestrictionsV2Index)) {
									accessRestrictions2 = null;
								} else {
									accessRestrictions2 = cursor.getString(accessRestrictionsV2Index);
								}

								// The audiobook's card pointer is kept on the audiobook entity
								// even when the left join finds no matching card row, so it may be
								// non-null while the card entity comes out null.
								String audiobookCardUuid;
								if (cursor.isNull(audiobookCardUuidIndex)) {
									audiobookCardUuid = null;
								} else {
									audiobookCardUuid = cursor.getString(audiobookCardUuidIndex);
								}

								String fromBookshelfUuid;
								if (cursor.isNull(fromBookshelfUuidIndex)) {
									fromBookshelfUuid = null;
								} else {
									fromBookshelfUuid = cursor.getString(fromBookshelfUuidIndex);
								}

								// The audiobook's stored impressions count is copied as-is and is
								// not recomputed from the rows this query returns.
								Integer impressionsCount;
								if (cursor.isNull(impressionsCountIndex)) {
									impressionsCount = null;
								} else {
									impressionsCount = cursor.getInt(impressionsCountIndex);
								}

								Integer bookshelvesCount;
								if (cursor.isNull(bookshelvesCountIndex)) {
									bookshelvesCount = null;
								} else {
									bookshelvesCount = cursor.getInt(bookshelvesCountIndex);
								}

								Integer variantsCount;
								if (cursor.isNull(variantsCountIndex)) {
									variantsCount = null;
								} else {
									variantsCount = cursor.getInt(variantsCountIndex);
								}

								String series;
								if (cursor.isNull(seriesIndex)) {
									series = null;
								} else {
									series = cursor.getString(seriesIndex);
								}

								String externalLinks;
								if (cursor.isNull(externalLinksIndex)) {
									externalLinks = null;
								} else {
									externalLinks = cursor.getString(externalLinksIndex);
								}

								String ageRestriction;
								if (cursor.isNull(ageRestrictionIndex)) {
									ageRestriction = null;
								} else {
									ageRestriction = cursor.getString(ageRestrictionIndex);
								}

								String documentUuid;
								if (cursor.isNull(documentUuidIndex)) {
									documentUuid = null;
								} else {
									documentUuid = cursor.getString(documentUuidIndex);
								}

								String syncedBookUuid;
								if (cursor.isNull(syncedBookUuidIndex)) {
									syncedBookUuid = null;
								} else {
									syncedBookUuid = cursor.getString(syncedBookUuidIndex);
								}

								String editorAnnotation;
								if (cursor.isNull(editorAnnotationIndex)) {
									editorAnnotation = null;
								} else {
									editorAnnotation = cursor.getString(editorAnnotationIndex);
								}

								String tags;
								if (cursor.isNull(tagsIndex)) {
									tags = null;
								} else {
									tags = cursor.getString(tagsIndex);
								}

								// The recap flag is converted the same way as the other booleans:
								// 0 becomes false, NULL becomes null and any other integer becomes
								// true.
								Integer anInt3;
								Boolean isRecapAvailable;
								if (cursor.isNull(isRecapAvailableIndex)) {
									anInt3 = null;
								} else {
									anInt3 = cursor.getInt(isRecapAvailableIndex);
								}

								if (anInt3 == null) {
									isRecapAvailable = null;
								} else {
									boolean nonZero = false;
									if (anInt3 != 0) {
										nonZero = true;
									}

									isRecapAvailable = nonZero;
								}

								// Thirty-two positional arguments; the order must track the
								// AudiobookEntity constructor, and each of the four mapping blocks
								// builds it the same way.
								AudiobookEntity audiobookEntity = new AudiobookEntity(
										audiobookUuid, audiobookInitUuid, title, ownerCatalogTitle,
										publishers, authors, annotation, labels, image, language,
										narrator, translators, shareLink, duration,
										listenersCount, isAvailable, unavailabilityReason,
										accessRestrictions, accessRestrictions2, audiobookCardUuid,
										fromBookshelfUuid, impressionsCount, bookshelvesCount,
										variantsCount, series, externalLinks, ageRestriction,
										documentUuid, syncedBookUuid, editorAnnotation, tags,
										isRecapAvailable);
								// Stays null when the left join produced no card for this row, so
								// AudiobookFullImpression can carry an absent card.
								AudioCardEntity audioCardEntity;
								// The card is treated as missing only if all thirteen card columns
								// are NULL; if any one holds a value, for example a progress of 40
								// with a NULL audio_card_uuid, a card entity is still built from
								// whatever the row contains.
								if (cursor.isNull(cardUuidIndex)
										&& cursor.isNull(progressIndex)
										&& cursor.isNull(speedIndex)
										&& cursor.isNull(stateIndex)
										&& cursor.isNull(cardLocalStatusIndex)
										&& cursor.isNull(isHiddenIndex)
										&& cursor.isNull(isInChildLibraryIndex)
										&& cursor.isNull(cardChangesCountIndex)
										&& cursor.isNull(startedAtIndex)
										&& cursor.isNull(accessedAtIndex)
										&& cursor.isNull(finishedAtIndex)
										&& cursor.isNull(previewFinishedAtIndex)
										&& cursor.isNull(previewFinishedInCycleIndex)) {
									audioCardEntity = null;
								} else {
									// Once the card is known to be present, its uuid, state and
									// local status are read without individual NULL checks.
									String cardUuid = cursor.getString(cardUuidIndex);
									Integer progress;
									if (cursor.isNull(progressIndex)) {
										progress = null;
									} else {
										progress = cursor.getInt(progressIndex);
									}

									// Speed is read into a primitive float, so it cannot carry
									// null; whatever the Cursor returns for a NULL speed is used
									// as the value.
									float speed = cursor.getFloat(speedIndex);
									String state = cursor.getString(stateIndex);
									String cardLocalStatus = cursor.getString(cardLocalStatusIndex);
									// The hidden and child-library flags each get their own
									// scratch Integer and the same three-way Boolean mapping as
									// the audiobook flags.
									Integer anInt4;
									Boolean isHidden;
									if (cursor.isNull(isHiddenIndex)) {
										anInt4 = null;
									} else {
										anInt4 = cursor.getInt(isHiddenIndex);
									}

									if (anInt4 == null) {
										isHidden = null;
									} else {
										boolean nonZero = false;
										if (anInt4 != 0) {
											nonZero = true;
										}

										isHidden = nonZero;
									}

									Integer anInt5;
									Boolean isInChildLibrary;
									if (cursor.isNull(isInChildLibraryIndex)) {
										anInt5 = null;
									} else {
										anInt5 = cursor.getInt(isInChildLibraryIndex);
									}

									if (anInt5 == null) {
										isInChildLibrary = null;
									} else {
										boolean nonZero = false;
										if (anInt5 != 0) {
											nonZero = true;
										}

										isInChildLibrary = nonZero;
									}

									// The card's changes count is boxed to a Long, so a NULL
									// column stays null rather than becoming 0.
									Long cardChangesCount;
									if (cursor.isNull(cardChangesCountIndex)) {
										cardChangesCount = null;
									} else {
										cardChangesCount = cursor.getLong(cardChangesCountIndex);
									}

									// The started, accessed and finished columns are each boxed,
									// so a card that was never started, for instance, can report
									// null for that field.
									Long startedAt;
									if (cursor.isNull(startedAtIndex)) {
										startedAt = null;
									} else {
										startedAt = cursor.getLong(startedAtIndex);
									}

									Long accessedAt;
									if (cursor.isNull(accessedAtIndex)) {
										accessedAt = null;
									} else {
										accessedAt = cursor.getLong(accessedAtIndex);
									}

									Long finishedAt;
									if (cursor.isNull(finishedAtIndex)) {
										finishedAt = null;
									} else {
										finishedAt = cursor.getLong(finishedAtIndex);
									}

									// Unlike the other card timestamps, this one is read into a
									// primitive long with no null guard, so the entity always
									// receives a number for it.
									long previewFinishedAt = cursor.getLong(previewFinishedAtIndex);
									String previewFinishedInCycle;
									if (cursor.isNull(previewFinishedInCycleIndex)) {
										previewFinishedInCycle = null;
									} else {
										previewFinishedInCycle = cursor.getString(previewFinishedInCycleIndex);
									}

									// Positional arguments again; a reorder in the AudioCardEntity
									// constructor must be mirrored in all four copies of this
									// call.
									audioCardEntity = new AudioCardEntity(
											cardUuid, progress, speed, state, cardLocalStatus,
											isHidden, isInChildLibrary, cardChangesCount,
											startedAt, accessedAt, finishedAt, previewFinishedAt,
											previewFinishedInCycle);
								}

								// Each row becomes exactly one list element, so the list keeps the
								// query's newest-first order and holds one entry per returned
								// impression row.
								impressions.add(new AudiobookFullImpression(
										impressionEntity, audiobookEntity, audioCardEntity));
							}
						} finally {
							// Closing happens on both success and failure, while the query itself
							// stays acquired for the next subscription.
							cursor.close();
						}

						// The returned list is never null: it is filled by the loop, or the call
						// throws.
						return impressions;
					}
				});
	}

	/**
	 * Blocking call that returns how many distinct audiobooks have at least one non-removed
	 * impression, counting only audiobooks whose audiobook_init_uuid is NULL. It runs on the
	 * calling thread and does not watch the tables for changes.
	 */
	@Override
	public int countImpressions() {
		// Example: impressions I1 and I2 on audiobook X and I3 on audiobook Y, all with a removed
		// flag of 0 and both audiobooks with a NULL init uuid, give 2, since X counts once; if Y's
		// init uuid is set, the result becomes 1. No AudioCards join is needed here because card
		// data does not affect the count.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
				"\n        SELECT COUNT(DISTINCT audiobook_uuid)\n        FROM Impressions\n        JOIN Audiobooks ON audiobook_uuid = impression_resource_uuid\n        WHERE impression_is_removed = 0 AND audiobook_init_uuid IS NULL\n        ",
				0);
		// Room's guard against issuing a blocking DAO call from a coroutine that holds a
		// suspending transaction; it throws instead of running the query in that situation.
		this.database.assertNotSuspendingTransaction();
		// The query runs directly on the current thread; Room's own query path rejects the main
		// thread unless the database was built to allow main-thread queries.
		Cursor cursor = DBUtil.query(this.database, query, false, null);

		int count;
		try {
			// An aggregate COUNT returns one row, so the first row's column 0 is the answer; the
			// fallback of 0 covers a cursor that somehow has no rows.
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			} else {
				count = 0;
			}
		} finally {
			// The cursor is closed and the query returned to Room's pool in the same finally,
			// because this query runs exactly once and is not reused.
			cursor.close();
			query.release();
		}

		return count;
	}

	/**
	 * Despite its name, this issues only a SELECT: it looks up the non-removed impression whose
	 * own impression_uuid equals the argument and returns it wrapped with its audiobook and card,
	 * or null if none matches. It runs through CoroutinesRoom, so the continuation receives the
	 * result when the query finishes.
	 */
	@Override
	public Object insertImpression(String uuid, Continuation continuation) {
		// Matching is on impression_uuid, so at most one row is expected per uuid; an impression
		// whose audiobook is absent, or whose removed flag is not 0, yields no row and therefore
		// null.
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
				"\n        SELECT \n            *\n        FROM\n            Impressions\n        JOIN\n            Audiobooks ON audiobook_uuid = impression_resource_uuid\n        LEFT JOIN\n            AudioCards ON audio_card_uuid = audiobook_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_uuid = ?\n    ",
				1);
		// Binds the argument to the single placeholder at position 1; the placeholder count given
		// to acquire is 1 to match.
		query.bindString(1, uuid);
		// Tying this signal to the query lets cancelling the calling coroutine abort the SQLite
		// read instead of letting it run to completion.
		CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
		// The false means no transaction is opened around the read, and the Callable runs on
		// Room's query executor, not on the caller's thread.
		return CoroutinesRoom.execute(
				this.database, false, cancellationSignal, new Callable() {
					@Override
					public AudiobookFullImpression call() {
						// Reaches the database through getDatabase and passes the cancellation
						// signal, so this read can be interrupted; the two observe methods pass
						// null here instead.
						Cursor cursor = DBUtil.query(getDatabase(ImpressionDao.this), query, false, cancellationSignal);

						AudiobookFullImpression result;
						try {
							// The same column list as in observeImpressions, resolved again for
							// this cursor; any schema change has to be reflected in this block
							// too.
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
							int audiobookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_uuid");
							int audiobookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_init_uuid");
							int audiobookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_title");
							int ownerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_owner_catalog_title");
							int publishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_publishers");
							int authorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_authors");
							int annotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_annotation");
							int labelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_labels");
							int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_image");
							int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_language");
							int narratorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_narrator");
							int translatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_translators");
							int shareLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_share_link");
							int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_duration");
							int listenersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_listeners_count");
							int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_is_available");
							int unavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_unavailability_reason");
							int accessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions");
							int accessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions_v2");
							int audiobookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_card_uuid");
							int fromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_from_bookshelf_uuid");
							int impressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_impressions_count");
							int bookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_bookshelves_count");
							int variantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_variants_count");
							int seriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_series");
							int externalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_external_links");
							int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
							int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
							int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
							int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
							int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
							int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
							int cardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_uuid");
							int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_progress");
							int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_speed");
							int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_state");
							int cardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_local_status");
							int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_hidden");
							int isInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_in_child_library");
							int cardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_changes_count");
							int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_started_at");
							int accessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_accessed_at");
							int finishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_finished_at");
							int previewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_at");
							int previewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(
									cursor, "audio_card_preview_finished_in_cycle");
							// Only the first row is mapped; any further rows are ignored, and an
							// empty cursor leads to a null result.
							if (cursor.moveToFirst()) {
								String impressionUuid = cursor.getString(impressionUuidIndex);
								String impressionContent;
								if (cursor.isNull(impressionContentIndex)) {
									impressionContent = null;
								} else {
									impressionContent = cursor.getString(impressionContentIndex);
								}

								// Scratch value shared by the removed and liked conversions, each
								// of which writes it before reading it.
								Integer anInt;
								Boolean isRemoved;
								if (cursor.isNull(impressionIsRemovedIndex)) {
									anInt = null;
								} else {
									anInt = cursor.getInt(impressionIsRemovedIndex);
								}

								// A stored 0, which the WHERE clause requires for this row, maps
								// to false; the null and true outcomes follow the same 0 or
								// nonzero rule as elsewhere.
								if (anInt == null) {
									isRemoved = null;
								} else {
									boolean nonZero = false;
									if (anInt != 0) {
										nonZero = true;
									}

									isRemoved = nonZero;
								}

								String localStatus = cursor.getString(impressionLocalStatusIndex);
								Long createdAt;
								if (cursor.isNull(impressionCreatedAtIndex)) {
									createdAt = null;
								} else {
									createdAt = cursor.getLong(impressionCreatedAtIndex);
								}

								Integer likesCount;
								if (cursor.isNull(impressionLikesCountIndex)) {
									likesCount = null;
								} else {
									likesCount = cursor.getInt(impressionLikesCountIndex);
								}

								// The liked column overwrites the scratch value left from the
								// removed flag before it is tested, so the two flags stay
								// independent.
								if (cursor.isNull(impressionLikedIndex)) {
									anInt = null;
								} else {
									anInt = cursor.getInt(impressionLikedIndex);
								}

								Boolean liked;
								if (anInt == null) {
									liked = null;
								} else {
									boolean nonZero = false;
									if (anInt != 0) {
										nonZero = true;
									}

									liked = nonZero;
								}

								String avatarUrls;
								if (cursor.isNull(likerAvatarUrlsIndex)) {
									avatarUrls = null;
								} else {
									avatarUrls = cursor.getString(likerAvatarUrlsIndex);
								}

								Integer commentsCount;
								if (cursor.isNull(impressionCommentsCountIndex)) {
									commentsCount = null;
								} else {
									commentsCount = cursor.getInt(impressionCommentsCountIndex);
								}

								// The changes count is kept as a Long here, matching how
								// observeImpressions reads it.
								Long changesCount;
								if (cursor.isNull(impressionChangesCountIndex)) {
									changesCount = null;
								} else {
									changesCount = cursor.getLong(impressionChangesCountIndex);
								}

								String emotions;
								if (cursor.isNull(impressionEmotionsIndex)) {
									emotions = null;
								} else {
									emotions = cursor.getString(impressionEmotionsIndex);
								}

								Long creatorId;
								if (cursor.isNull(impressionCreatorIdIndex)) {
									creatorId = null;
								} else {
									creatorId = cursor.getLong(impressionCreatorIdIndex);
								}

								// Resource uuid is read without a null check and, under the inner
								// join, matches the audiobook uuid that follows.
								String resourceType = cursor.getString(impressionResourceTypeIndex);
								String resourceUuid = cursor.getString(impressionResourceUuidIndex);
								// Constructor call identical in argument order to the one in
								// observeImpressions; both must change together.
								ImpressionEntity impressionEntity = new ImpressionEntity(
										impressionUuid, impressionContent, isRemoved, localStatus,
										createdAt, likesCount, liked, avatarUrls,
										commentsCount, changesCount, emotions, creatorId,
										resourceType, resourceUuid);
								// Equal to the resource uuid above because the JOIN requires it.
								String audiobookUuid = cursor.getString(audiobookUuidIndex);
								String audiobookInitUuid;
								if (cursor.isNull(audiobookInitUuidIndex)) {
									audiobookInitUuid = null;
								} else {
									audiobookInitUuid = cursor.getString(audiobookInitUuidIndex);
								}

								String title = cursor.getString(audiobookTitleIndex);
								String ownerCatalogTitle;
								if (cursor.isNull(ownerCatalogTitleIndex)) {
									ownerCatalogTitle = null;
								} else {
									ownerCatalogTitle = cursor.getString(ownerCatalogTitleIndex);
								}

								String publishers;
								if (cursor.isNull(publishersIndex)) {
									publishers = null;
								} else {
									publishers = cursor.getString(publishersIndex);
								}

								String authors = cursor.getString(authorsIndex);
								String annotation;
								if (cursor.isNull(annotationIndex)) {
									annotation = null;
								} else {
									annotation = cursor.getString(annotationIndex);
								}

								String labels = cursor.getString(labelsIndex);
								String image = cursor.getString(imageIndex);
								String language;
								if (cursor.isNull(languageIndex)) {
									language = null;
								} else {
									language = cursor.getString(languageIndex);
								}

								String narrator;
								if (cursor.isNull(narratorIndex)) {
									narrator = null;
								} else {
									narrator = cursor.getString(narratorIndex);
								}

								String translators;
								if (cursor.isNull(translatorsIndex)) {
									translators = null;
								} else {
									translators = cursor.getString(translatorsIndex);
								}

								String shareLink;
								if (cursor.isNull(shareLinkIndex)) {
									shareLink = null;
								} else {
									shareLink = cursor.getString(shareLinkIndex);
								}

								Integer duration;
								if (cursor.isNull(durationIndex)) {
									duration = null;
								} else {
									duration = cursor.getInt(durationIndex);
								}

								Integer listenersCount;
								if (cursor.isNull(listenersCountIndex)) {
									listenersCount = null;
								} else {
									listenersCount = cursor.getInt(listenersCountIndex);
								}

								// The availability flag can end up true, false or null depending
								// on whether the column holds a nonzero value, 0 or NULL.
								Integer anInt2;
								Boolean isAvailable;
								if (cursor.isNull(isAvailableIndex)) {
									anInt2 = null;
								} else {
									anInt2 = cursor.getInt(isAvailableIndex);
								}

								if (anInt2 == null) {
									isAvailable = null;
								} else {
									boolean nonZero = false;
									if (anInt2 != 0) {
										nonZero = true;
									}

									isAvailable = nonZero;
								}

								String unavailabilityReason;
								if (cursor.isNull(unavailabilityReasonIndex)) {
									unavailabilityReason = null;
								} else {
									unavailabilityReason = cursor.getString(unavailabilityReasonIndex);
								}

								String accessRestrictions;
								if (cursor.isNull(accessRestrictionsIndex)) {
									accessRestrictions = null;
								} else {
									accessRestrictions = cursor.getString(accessRestrictionsIndex);
								}

								String accessRestrictions2;
								if (cursor.isNull(accessRestrictionsV2Index)) {
									accessRestrictions2 = null;
								} else {
									accessRestrictions2 = cursor.getString(accessRestrictionsV2Index);
								}

								String audiobookCardUuid;
								if (cursor.isNull(audiobookCardUuidIndex)) {
									audiobookCardUuid = null;
								} else {
									audiobookCardUuid = cursor.getString(audiobookCardUuidIndex);
								}

								String fromBookshelfUuid;
								if (cursor.isNull(fromBookshelfUuidIndex)) {
									fromBookshelfUuid = null;
								} else {
									fromBookshelfUuid = cursor.getString(fromBookshelfUuidIndex);
								}

								Integer impressionsCount;
								if (cursor.isNull(impressionsCountIndex)) {
									impressionsCount = null;
								} else {
									impressionsCount = cursor.getInt(impressionsCountIndex);
								}

								Integer bookshelvesCount;
								if (cursor.isNull(bookshelvesCountIndex)) {
									bookshelvesCount = null;
								} else {
									bookshelvesCount = cursor.getInt(bookshelvesCountIndex);
								}

								Integer variantsCount;
								if (cursor.isNull(variantsCountIndex)) {
									variantsCount = null;
								} else {
									variantsCount = cursor.getInt(variantsCountIndex);
								}

								String series;
								if (cursor.isNull(seriesIndex)) {
									series = null;
								} else {
									series = cursor.getString(seriesIndex);
								}

								String externalLinks;
								if (cursor.isNull(externalLinksIndex)) {
									externalLinks = null;
								} else {
									externalLinks = cursor.getString(externalLinksIndex);
								}

								String ageRestriction;
								if (cursor.isNull(ageRestrictionIndex)) {
									ageRestriction = null;
								} else {
									ageRestriction = cursor.getString(ageRestrictionIndex);
								}

								String documentUuid;
								if (cursor.isNull(documentUuidIndex)) {
									documentUuid = null;
								} else {
									documentUuid = cursor.getString(documentUuidIndex);
								}

								String syncedBookUuid;
								if (cursor.isNull(syncedBookUuidIndex)) {
									syncedBookUuid = null;
								} else {
									syncedBookUuid = cursor.getString(syncedBookUuidIndex);
								}

								String editorAnnotation;
								if (cursor.isNull(editorAnnotationIndex)) {
									editorAnnotation = null;
								} else {
									editorAnnotation = cursor.getString(editorAnnotationIndex);
								}

								String tags;
								if (cursor.isNull(tagsIndex)) {
									tags = null;
								} else {
									tags = cursor.getString(tagsIndex);
								}

								Integer anInt3;
								Boolean isRecapAvailable;
								if (cursor.isNull(isRecapAvailableIndex)) {
									anInt3 = null;
								} else {
									anInt3 = cursor.getInt(isRecapAvailableIndex);
								}

								if (anInt3 == null) {
									isRecapAvailable = null;
								} else {
									boolean nonZero = false;
									if (anInt3 != 0) {
										nonZero = true;
									}

									isRecapAvailable = nonZero;
								}

								// Same positional AudiobookEntity construction as in the list
								// mapper; a mismatch between copies would only show up as wrong
								// field values, not as a compile error.
								AudiobookEntity audiobookEntity = new AudiobookEntity(
										audiobookUuid, audiobookInitUuid, title, ownerCatalogTitle,
										publishers, authors, annotation, labels, image, language,
										narrator, translators, shareLink, duration,
										listenersCount, isAvailable, unavailabilityReason,
										accessRestrictions, accessRestrictions2, audiobookCardUuid,
										fromBookshelfUuid, impressionsCount, bookshelvesCount,
										variantsCount, series, externalLinks, ageRestriction,
										documentUuid, syncedBookUuid, editorAnnotation, tags,
										isRecapAvailable);
								AudioCardEntity audioCardEntity;
								// All thirteen card columns must be NULL for the card to count as
								// absent; a single non-NULL card column produces a card entity
								// even if other card fields are NULL.
								if (cursor.isNull(cardUuidIndex)
										&& cursor.isNull(progressIndex)
										&& cursor.isNull(speedIndex)
										&& cursor.isNull(stateIndex)
										&& cursor.isNull(cardLocalStatusIndex)
										&& cursor.isNull(isHiddenIndex)
										&& cursor.isNull(isInChildLibraryIndex)
										&& cursor.isNull(cardChangesCountIndex)
										&& cursor.isNull(startedAtIndex)
										&& cursor.isNull(accessedAtIndex)
										&& cursor.isNull(finishedAtIndex)
										&& cursor.isNull(previewFinishedAtIndex)
										&& cursor.isNull(previewFinishedInCycleIndex)) {
									audioCardEntity = null;
								} else {
									String cardUuid = cursor.getString(cardUuidIndex);
									Integer progress;
									if (cursor.isNull(progressIndex)) {
										progress = null;
									} else {
										progress = cursor.getInt(progressIndex);
									}

									// Speed is read into a primitive float with no NULL check, so
									// the resulting entity always holds a number.
									float speed = cursor.getFloat(speedIndex);
									String state = cursor.getString(stateIndex);
									String cardLocalStatus = cursor.getString(cardLocalStatusIndex);
									Integer anInt4;
									Boolean isHidden;
									if (cursor.isNull(isHiddenIndex)) {
										anInt4 = null;
									} else {
										anInt4 = cursor.getInt(isHiddenIndex);
									}

									if (anInt4 == null) {
										isHidden = null;
									} else {
										boolean nonZero = false;
										if (anInt4 != 0) {
											nonZero = true;
										}

										isHidden = nonZero;
									}

									Integer anInt5;
									Boolean isInChildLibrary;
									if (cursor.isNull(isInChildLibraryIndex)) {
										anInt5 = null;
									} else {
										anInt5 = cursor.getInt(isInChildLibraryIndex);
									}

									if (anInt5 == null) {
										isInChildLibrary = null;
									} else {
										boolean nonZero = false;
										if (anInt5 != 0) {
											nonZero = true;
										}

										isInChildLibrary = nonZero;
									}

									Long cardChangesCount;
									if (cursor.isNull(cardChangesCountIndex)) {
										cardChangesCount = null;
									} else {
										cardChangesCount = cursor.getLong(cardChangesCountIndex);
									}

									Long startedAt;
									if (cursor.isNull(startedAtIndex)) {
										startedAt = null;
									} else {
										startedAt = cursor.getLong(startedAtIndex);
									}

									Long accessedAt;
									if (cursor.isNull(accessedAtIndex)) {
										accessedAt = null;
									} else {
										accessedAt = cursor.getLong(accessedAtIndex);
									}

									Long finishedAt;
									if (cursor.isNull(finishedAtIndex)) {
										finishedAt = null;
									} else {
										finishedAt = cursor.getLong(finishedAtIndex);
									}

									// The preview-finished timestamp is read as a primitive long,
									// unlike the boxed Long timestamps just above it.
									long previewFinishedAt = cursor.getLong(previewFinishedAtIndex);
									String previewFinishedInCycle;
									if (cursor.isNull(previewFinishedInCycleIndex)) {
										previewFinishedInCycle = null;
									} else {
										previewFinishedInCycle = cursor.getString(previewFinishedInCycleIndex);
									}

									audioCardEntity = new AudioCardEntity(
											cardUuid, progress, speed, state, cardLocalStatus,
											isHidden, isInChildLibrary, cardChangesCount,
											startedAt, accessedAt, finishedAt, previewFinishedAt,
											previewFinishedInCycle);
								}

								// Combines the three entities; the card part is null when the left
								// join found no card.
								result = new AudiobookFullImpression(
										impressionEntity, audiobookEntity, audioCardEntity);
							} else {
								// No matching row yields null, which the suspending caller
								// receives as its result.
								result = null;
							}
						} finally {
							// Closing the cursor and releasing the query both sit in finally, so a
							// thrown mapping error or a cancellation still frees them; this query
							// is used once and not kept.
							cursor.close();
							query.release();
						}

						return result;
					}
				}, continuation);
	}

	/**
	 * Despite its name, this performs only a SELECT: it finds a non-removed impression attached to
	 * the resource uuid given, reads the first matching row and returns it with its audiobook and
	 * card, or null if there is none. Nothing is deleted by this method.
	 */
	@Override
	public Object deleteImpression(String uuid, Continuation continuation) {
		// The filter is on impression_resource_uuid, which several impressions can share; with no
		// ORDER BY, which of them comes first is up to SQLite.
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
				"\n        SELECT \n            *\n        FROM\n            Impressions\n        JOIN\n            Audiobooks ON audiobook_uuid = impression_resource_uuid\n        LEFT JOIN\n            AudioCards ON audio_card_uuid = audiobook_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_resource_uuid = ?\n    ",
				1);
		// The resource uuid argument is bound to the lone placeholder; acquire was told to expect
		// one argument.
		query.bindString(1, uuid);
		// A fresh signal per call, passed both to CoroutinesRoom and to the query, so cancelling
		// this call stops only this read.
		CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
		// Runs outside a transaction on Room's executor and resumes the continuation with the
		// mapped result or null.
		return CoroutinesRoom.execute(
				this.database, false, cancellationSignal, new Callable() {
					@Override
					public AudiobookFullImpression call() {
						// The cancellation signal is handed to the query, so a cancelled coroutine
						// can stop the SQLite read partway.
						Cursor cursor = DBUtil.query(getDatabase(ImpressionDao.this), query, false, cancellationSignal);

						AudiobookFullImpression result;
						try {
							// Column indices are resolved again for this cursor; a column missing
							// from the joined result makes the call throw before any row is
							// mapped.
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
							int audiobookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_uuid");
							int audiobookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_init_uuid");
							int audiobookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_title");
							int ownerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_owner_catalog_title");
							int publishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_publishers");
							int authorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_authors");
							int annotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_annotation");
							int labelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_labels");
							int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_image");
							int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_language");
							int narratorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_narrator");
							int translatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_translators");
							int shareLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_share_link");
							int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_duration");
							int listenersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_listeners_count");
							int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_is_available");
							int unavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_unavailability_reason");
							int accessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions");
							int accessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions_v2");
							int audiobookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_card_uuid");
							int fromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_from_bookshelf_uuid");
							int impressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_impressions_count");
							int bookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_bookshelves_count");
							int variantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_variants_count");
							int seriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_series");
							int externalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_external_links");
							int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
							int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
							int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
							int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
							int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
							int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
							int cardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_uuid");
							int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_progress");
							int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_speed");
							int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_state");
							int cardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_local_status");
							int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_hidden");
							int isInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_in_child_library");
							int cardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_changes_count");
							int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_started_at");
							int accessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_accessed_at");
							int finishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_finished_at");
							int previewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_at");
							int previewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(
									cursor, "audio_card_preview_finished_in_cycle");
							// Only one row is mapped even if the resource has several impressions;
							// the rest of the cursor is left unread and then closed.
							if (cursor.moveToFirst()) {
								String impressionUuid = cursor.getString(impressionUuidIndex);
								String impressionContent;
								if (cursor.isNull(impressionContentIndex)) {
									impressionContent = null;
								} else {
									impressionContent = cursor.getString(impressionContentIndex);
								}

								// The removed and liked columns share this scratch Integer, and
								// each is assigned immediately before it is tested.
								Integer anInt;
								Boolean isRemoved;
								if (cursor.isNull(impressionIsRemovedIndex)) {
									anInt = null;
								} else {
									anInt = cursor.getInt(impressionIsRemovedIndex);
								}

								if (anInt == null) {
									isRemoved = null;
								} else {
									boolean nonZero = false;
									if (anInt != 0) {
										nonZero = true;
									}

									isRemoved = nonZero;
								}

								String localStatus = cursor.getString(impressionLocalStatusIndex);
								Long createdAt;
								if (cursor.isNull(impressionCreatedAtIndex)) {
									createdAt = null;
								} else {
									createdAt = cursor.getLong(impressionCreatedAtIndex);
								}

								Integer likesCount;
								if (cursor.isNull(impressionLikesCountIndex)) {
									likesCount = null;
								} else {
									likesCount = cursor.getInt(impressionLikesCountIndex);
								}

								// The scratch value is overwritten with the liked column before
								// the conversion below, so the liked result depends only on its
								// own column.
								if (cursor.isNull(impressionLikedIndex)) {
									anInt = null;
								} else {
									anInt = cursor.getInt(impressionLikedIndex);
								}

								Boolean liked;
								if (anInt == null) {
									liked = null;
								} else {
									boolean nonZero = false;
									if (anInt != 0) {
										nonZero = true;
									}

									liked = nonZero;
								}

								String avatarUrls;
								if (cursor.isNull(likerAvatarUrlsIndex)) {
									avatarUrls = null;
								} else {
									avatarUrls = cursor.getString(likerAvatarUrlsIndex);
								}

								Integer commentsCount;
								if (cursor.isNull(impressionCommentsCountIndex)) {
									commentsCount = null;
								} else {
									commentsCount = cursor.getInt(impressionCommentsCountIndex);
								}

								Long changesCount;
								if (cursor.isNull(impressionChangesCountIndex)) {
									changesCount = null;
								} else {
									changesCount = cursor.getLong(impressionChangesCountIndex);
								}

								String emotions;
								if (cursor.isNull(impressionEmotionsIndex)) {
									emotions = null;
								} else {
									emotions = cursor.getString(impressionEmotionsIndex);
								}

								Long creatorId;
								if (cursor.isNull(impressionCreatorIdIndex)) {
									creatorId = null;
								} else {
									creatorId = cursor.getLong(impressionCreatorIdIndex);
								}

								// Resource type is taken as stored; the resource uuid read next is
								// the value the query filtered on, so it equals the argument.
								String resourceType = cursor.getString(impressionResourceTypeIndex);
								String resourceUuid = cursor.getString(impressionResourceUuidIndex);
								// ImpressionEntity is built with the same fourteen positional
								// arguments as in the other three mappers.
								ImpressionEntity impressionEntity = new ImpressionEntity(
										impressionUuid, impressionContent, isRemoved, localStatus,
										createdAt, likesCount, liked, avatarUrls,
										commentsCount, changesCount, emotions, creatorId,
										resourceType, resourceUuid);
								// Matches both the bound argument and the resource uuid because of
								// the filter and the JOIN condition.
								String audiobookUuid = cursor.getString(audiobookUuidIndex);
								String audiobookInitUuid;
								if (cursor.isNull(audiobookInitUuidIndex)) {
									audiobookInitUuid = null;
								} else {
									audiobookInitUuid = cursor.getString(audiobookInitUuidIndex);
								}

								String title = cursor.getString(audiobookTitleIndex);
								String ownerCatalogTitle;
								if (cursor.isNull(ownerCatalogTitleIndex)) {
									ownerCatalogTitle = null;
								} else {
									ownerCatalogTitle = cursor.getString(ownerCatalogTitleIndex);
								}

								String publishers;
								if (cursor.isNull(publishersIndex)) {
									publishers = null;
								} else {
									publishers = cursor.getString(publishersIndex);
								}

								String authors = cursor.getString(authorsIndex);
								String annotation;
								if (cursor.isNull(annotationIndex)) {
									annotation = null;
								} else {
									annotation = cursor.getString(annotationIndex);
								}

								String labels = cursor.getString(labelsIndex);
								String image = cursor.getString(imageIndex);
								String language;
								if (cursor.isNull(languageIndex)) {
									language = null;
								} else {
									language = cursor.getString(languageIndex);
								}

								String narrator;
								if (cursor.isNull(narratorIndex)) {
									narrator = null;
								} else {
									narrator = cursor.getString(narratorIndex);
								}

								String translators;
								if (cursor.isNull(translatorsIndex)) {
									translators = null;
								} else {
									translators = cursor.getString(translatorsIndex);
								}

								String shareLink;
								if (cursor.isNull(shareLinkIndex)) {
									shareLink = null;
								} else {
									shareLink = cursor.getString(shareLinkIndex);
								}

								Integer duration;
								if (cursor.isNull(durationIndex)) {
									duration = null;
								} else {
									duration = cursor.getInt(durationIndex);
								}

								Integer listenersCount;
								if (cursor.isNull(listenersCountIndex)) {
									listenersCount = null;
								} else {
									listenersCount = cursor.getInt(listenersCountIndex);
								}

								// The availability flag maps NULL, 0 and nonzero into null, false
								// and true respectively.
								Integer anInt2;
								Boolean isAvailable;
								if (cursor.isNull(isAvailableIndex)) {
									anInt2 = null;
								} else {
									anInt2 = cursor.getInt(isAvailableIndex);
								}

								if (anInt2 == null) {
									isAvailable = null;
								} else {
									boolean nonZero = false;
									if (anInt2 != 0) {
										nonZero = true;
									}

									isAvailable = nonZero;
								}

								String unavailabilityReason;
								if (cursor.isNull(unavailabilityReasonIndex)) {
									unavailabilityReason = null;
								} else {
									unavailabilityReason = cursor.getString(unavailabilityReasonIndex);
								}

								String accessRestrictions;
								if (cursor.isNull(accessRestrictionsIndex)) {
									accessRestrictions = null;
								} else {
									accessRestrictions = cursor.getString(accessRestrictionsIndex);
								}

								String accessRestrictions2;
								if (cursor.isNull(accessRestrictionsV2Index)) {
									accessRestrictions2 = null;
								} else {
									accessRestrictions2 = cursor.getString(accessRestrictionsV2Index);
								}

								String audiobookCardUuid;
								if (cursor.isNull(audiobookCardUuidIndex)) {
									audiobookCardUuid = null;
								} else {
									audiobookCardUuid = cursor.getString(audiobookCardUuidIndex);
								}

								String fromBookshelfUuid;
								if (cursor.isNull(fromBookshelfUuidIndex)) {
									fromBookshelfUuid = null;
								} else {
									fromBookshelfUuid = cursor.getString(fromBookshelfUuidIndex);
								}

								Integer impressionsCount;
								if (cursor.isNull(impressionsCountIndex)) {
									impressionsCount = null;
								} else {
									impressionsCount = cursor.getInt(impressionsCountIndex);
								}

								Integer bookshelvesCount;
								if (cursor.isNull(bookshelvesCountIndex)) {
									bookshelvesCount = null;
								} else {
									bookshelvesCount = cursor.getInt(bookshelvesCountIndex);
								}

								Integer variantsCount;
								if (cursor.isNull(variantsCountIndex)) {
									variantsCount = null;
								} else {
									variantsCount = cursor.getInt(variantsCountIndex);
								}

								String series;
								if (cursor.isNull(seriesIndex)) {
									series = null;
								} else {
									series = cursor.getString(seriesIndex);
								}

								String externalLinks;
								if (cursor.isNull(externalLinksIndex)) {
									externalLinks = null;
								} else {
									externalLinks = cursor.getString(externalLinksIndex);
								}

								String ageRestriction;
								if (cursor.isNull(ageRestrictionIndex)) {
									ageRestriction = null;
								} else {
									ageRestriction = cursor.getString(ageRestrictionIndex);
								}

								String documentUuid;
								if (cursor.isNull(documentUuidIndex)) {
									documentUuid = null;
								} else {
									documentUuid = cursor.getString(documentUuidIndex);
								}

								String syncedBookUuid;
								if (cursor.isNull(syncedBookUuidIndex)) {
									syncedBookUuid = null;
								} else {
									syncedBookUuid = cursor.getString(syncedBookUuidIndex);
								}

								String editorAnnotation;
								if (cursor.isNull(editorAnnotationIndex)) {
									editorAnnotation = null;
								} else {
									editorAnnotation = cursor.getString(editorAnnotationIndex);
								}

								String tags;
								if (cursor.isNull(tagsIndex)) {
									tags = null;
								} else {
									tags = cursor.getString(tagsIndex);
								}

								Integer anInt3;
								Boolean isRecapAvailable;
								if (cursor.isNull(isRecapAvailableIndex)) {
									anInt3 = null;
								} else {
									anInt3 = cursor.getInt(isRecapAvailableIndex);
								}

								if (anInt3 == null) {
									isRecapAvailable = null;
								} else {
									boolean nonZero = false;
									if (anInt3 != 0) {
										nonZero = true;
									}

									isRecapAvailable = nonZero;
								}

								// Same AudiobookEntity construction as in the other three mappers;
								// the argument order must stay aligned with the constructor.
								AudiobookEntity audiobookEntity = new AudiobookEntity(
										audiobookUuid, audiobookInitUuid, title, ownerCatalogTitle,
										publishers, authors, annotation, labels, image, language,
										narrator, translators, shareLink, duration,
										listenersCount, isAvailable, unavailabilityReason,
										accessRestrictions, accessRestrictions2, audiobookCardUuid,
										fromBookshelfUuid, impressionsCount, bookshelvesCount,
										variantsCount, series, externalLinks, ageRestriction,
										documentUuid, syncedBookUuid, editorAnnotation, tags,
										isRecapAvailable);
								AudioCardEntity audioCardEntity;
								// The card is absent only when every card column is NULL, which is
								// what the left join produces when no AudioCards row matches.
								if (cursor.isNull(cardUuidIndex)
										&& cursor.isNull(progressIndex)
										&& cursor.isNull(speedIndex)
										&& cursor.isNull(stateIndex)
										&& cursor.isNull(cardLocalStatusIndex)
										&& cursor.isNull(isHiddenIndex)
										&& cursor.isNull(isInChildLibraryIndex)
										&& cursor.isNull(cardChangesCountIndex)
										&& cursor.isNull(startedAtIndex)
										&& cursor.isNull(accessedAtIndex)
										&& cursor.isNull(finishedAtIndex)
										&& cursor.isNull(previewFinishedAtIndex)
										&& cursor.isNull(previewFinishedInCycleIndex)) {
									audioCardEntity = null;
								} else {
									String cardUuid = cursor.getString(cardUuidIndex);
									Integer progress;
									if (cursor.isNull(progressIndex)) {
										progress = null;
									} else {
										progress = cursor.getInt(progressIndex);
									}

									// Read as a primitive float with no NULL guard, unlike
									// progress just above it, which is boxed.
									float speed = cursor.getFloat(speedIndex);
									String state = cursor.getString(stateIndex);
									String cardLocalStatus = cursor.getString(cardLocalStatusIndex);
									Integer anInt4;
									Boolean isHidden;
									if (cursor.isNull(isHiddenIndex)) {
										anInt4 = null;
									} else {
										anInt4 = cursor.getInt(isHiddenIndex);
									}

									if (anInt4 == null) {
										isHidden = null;
									} else {
										boolean nonZero = false;
										if (anInt4 != 0) {
											nonZero = true;
										}

										isHidden = nonZero;
									}

									Integer anInt5;
									Boolean isInChildLibrary;
									if (cursor.isNull(isInChildLibraryIndex)) {
										anInt5 = null;
									} else {
										anInt5 = cursor.getInt(isInChildLibraryIndex);
									}

									if (anInt5 == null) {
										isInChildLibrary = null;
									} else {
										boolean nonZero = false;
										if (anInt5 != 0) {
											nonZero = true;
										}

										isInChildLibrary = nonZero;
									}

									Long cardChangesCount;
									if (cursor.isNull(cardChangesCountIndex)) {
										cardChangesCount = null;
									} else {
										cardChangesCount = cursor.getLong(cardChangesCountIndex);
									}

									Long startedAt;
									if (cursor.isNull(startedAtIndex)) {
										startedAt = null;
									} else {
										startedAt = cursor.getLong(startedAtIndex);
									}

									Long accessedAt;
									if (cursor.isNull(accessedAtIndex)) {
										accessedAt = null;
									} else {
										accessedAt = cursor.getLong(accessedAtIndex);
									}

									Long finishedAt;
									if (cursor.isNull(finishedAtIndex)) {
										finishedAt = null;
									} else {
										finishedAt = cursor.getLong(finishedAtIndex);
									}

									// Read into a primitive long without a NULL check, so this
									// timestamp is never null in the entity.
									long previewFinishedAt = cursor.getLong(previewFinishedAtIndex);
									String previewFinishedInCycle;
									if (cursor.isNull(previewFinishedInCycleIndex)) {
										previewFinishedInCycle = null;
									} else {
										previewFinishedInCycle = cursor.getString(previewFinishedInCycleIndex);
									}

									audioCardEntity = new AudioCardEntity(
											cardUuid, progress, speed, state, cardLocalStatus,
											isHidden, isInChildLibrary, cardChangesCount,
											startedAt, accessedAt, finishedAt, previewFinishedAt,
											previewFinishedInCycle);
								}

								// The returned object groups the impression, its audiobook and
								// possibly its card; only the card part can be null.
								result = new AudiobookFullImpression(
										impressionEntity, audiobookEntity, audioCardEntity);
							} else {
								// Null when no non-removed impression with a matching audiobook
								// exists for this resource uuid.
								result = null;
							}
						} finally {
							// Releases the one-shot query together with the cursor; a later call
							// acquires a new query.
							cursor.close();
							query.release();
						}

						return result;
					}
				}, continuation);
	}

	/**
	 * Returns a Flow that re-runs the same resource-uuid lookup as deleteImpression whenever
	 * Impressions, Audiobooks or AudioCards change, emitting the first matching row mapped to
	 * AudiobookFullImpression, or null when nothing matches. Each emission reflects the tables at
	 * the time of that re-run.
	 */
	@Override
	public Flow observeImpressionsByUuid(final String uuid) {
		// Same WHERE clause as deleteImpression, filtering on the resource uuid, so a resource
		// with several impressions still produces one value per emission, and with no ORDER BY the
		// chosen row is whichever SQLite returns first.
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
				"\n        SELECT \n            *\n        FROM\n            Impressions\n        JOIN\n            Audiobooks ON audiobook_uuid = impression_resource_uuid\n        LEFT JOIN\n            AudioCards ON audio_card_uuid = audiobook_card_uuid\n        WHERE\n            impression_is_removed = 0 AND\n            impression_resource_uuid = ?\n    ",
				1);
		// The binding is done once; every re-run of the Flow reuses this bound query, so the uuid
		// cannot change for the Flow's lifetime.
		query.bindString(1, uuid);
		// Room's invalidation tracker watches these three table names, so a write to any of them
		// triggers a new call(); a table missing from this array would not cause re-emission when
		// it changes.
		return CoroutinesRoom.createFlow(this.database, false, new String[]{
				"Impressions", "Audiobooks", "AudioCards"}, new Callable() {
			// The bound query is reused across every re-run of the Flow, so it goes back to Room's
			// pool only when this Callable is garbage-collected.
			@Override
			protected void finalize() {
				query.release();
			}

			@Override
			public AudiobookFullImpression call() {
				// No cancellation signal is passed, so a re-run already in progress runs to
				// completion even if the collector stops.
				Cursor cursor = DBUtil.query(database, query, false, null);

				AudiobookFullImpression result;
				try {
					// Indices are looked up on each re-run because each run gets a new cursor.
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
					int audiobookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_uuid");
					int audiobookInitUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_init_uuid");
					int audiobookTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_title");
					int ownerCatalogTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_owner_catalog_title");
					int publishersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_publishers");
					int authorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_authors");
					int annotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_annotation");
					int labelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_labels");
					int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_image");
					int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_language");
					int narratorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_narrator");
					int translatorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_translators");
					int shareLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_share_link");
					int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_duration");
					int listenersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_listeners_count");
					int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_is_available");
					int unavailabilityReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_unavailability_reason");
					int accessRestrictionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions");
					int accessRestrictionsV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions_v2");
					int audiobookCardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_card_uuid");
					int fromBookshelfUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_from_bookshelf_uuid");
					int impressionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_impressions_count");
					int bookshelvesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_bookshelves_count");
					int variantsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_variants_count");
					int seriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_series");
					int externalLinksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_external_links");
					int ageRestrictionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
					int documentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
					int syncedBookUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
					int editorAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
					int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
					int isRecapAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
					int cardUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_uuid");
					int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_progress");
					int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_speed");
					int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_state");
					int cardLocalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_local_status");
					int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_hidden");
					int isInChildLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_in_child_library");
					int cardChangesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_changes_count");
					int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_started_at");
					int accessedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_accessed_at");
					int finishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_finished_at");
					int previewFinishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_at");
					int previewFinishedInCycleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_in_cycle");
					// Only the first row becomes the emitted value; an empty result makes this run
					// emit null.
					if (cursor.moveToFirst()) {
						String impressionUuid = cursor.getString(impressionUuidIndex);
						String impressionContent;
						if (cursor.isNull(impressionContentIndex)) {
							impressionContent = null;
						} else {
							impressionContent = cursor.getString(impressionContentIndex);
						}

						// The scratch Integer is shared with the liked conversion and reassigned
						// before each use.
						Integer anInt;
						Boolean isRemoved;
						if (cursor.isNull(impressionIsRemovedIndex)) {
							anInt = null;
						} else {
							anInt = cursor.getInt(impressionIsRemovedIndex);
						}

						// With this query's filter the removed column reads 0, which maps to
						// false.
						if (anInt == null) {
							isRemoved = null;
						} else {
							boolean nonZero = false;
							if (anInt != 0) {
								nonZero = true;
							}

							isRemoved = nonZero;
						}

						String localStatus = cursor.getString(impressionLocalStatusIndex);
						Long createdAt;
						if (cursor.isNull(impressionCreatedAtIndex)) {
							createdAt = null;
						} else {
							createdAt = cursor.getLong(impressionCreatedAtIndex);
						}

						Integer likesCount;
						if (cursor.isNull(impressionLikesCountIndex)) {
							likesCount = null;
						} else {
							likesCount = cursor.getInt(impressionLikesCountIndex);
						}

						// Replaces the removed flag's value before the liked conversion, so each
						// flag reflects only its own column.
						if (cursor.isNull(impressionLikedIndex)) {
							anInt = null;
						} else {
							anInt = cursor.getInt(impressionLikedIndex);
						}

						Boolean liked;
						if (anInt == null) {
							liked = null;
						} else {
							boolean nonZero = false;
							if (anInt != 0) {
								nonZero = true;
							}

							liked = nonZero;
						}

						String avatarUrls;
						if (cursor.isNull(likerAvatarUrlsIndex)) {
							avatarUrls = null;
						} else {
							avatarUrls = cursor.getString(likerAvatarUrlsIndex);
						}

						Integer commentsCount;
						if (cursor.isNull(impressionCommentsCountIndex)) {
							commentsCount = null;
						} else {
							commentsCount = cursor.getInt(impressionCommentsCountIndex);
						}

						Long changesCount;
						if (cursor.isNull(impressionChangesCountIndex)) {
							changesCount = null;
						} else {
							changesCount = cursor.getLong(impressionChangesCountIndex);
						}

						String emotions;
						if (cursor.isNull(impressionEmotionsIndex)) {
							emotions = null;
						} else {
							emotions = cursor.getString(impressionEmotionsIndex);
						}

						Long creatorId;
						if (cursor.isNull(impressionCreatorIdIndex)) {
							creatorId = null;
						} else {
							creatorId = cursor.getLong(impressionCreatorIdIndex);
						}

						String resourceType = cursor.getString(impressionResourceTypeIndex);
						String resourceUuid = cursor.getString(impressionResourceUuidIndex);
						// Same positional ImpressionEntity arguments as the other mappers, in a
						// different line layout.
						ImpressionEntity impressionEntity = new ImpressionEntity(
								impressionUuid, impressionContent, isRemoved, localStatus, createdAt,
								likesCount, liked, avatarUrls, commentsCount, changesCount, emotions,
								creatorId, resourceType, resourceUuid);
						// Equal to the bound uuid: the WHERE clause fixes the resource uuid and
						// the JOIN ties it to the audiobook.
						String audiobookUuid = cursor.getString(audiobookUuidIndex);
						String audiobookInitUuid;
						if (cursor.isNull(audiobookInitUuidIndex)) {
							audiobookInitUuid = null;
						} else {
							audiobookInitUuid = cursor.getString(audiobookInitUuidIndex);
						}

						String title = cursor.getString(audiobookTitleIndex);
						String ownerCatalogTitle;
						if (cursor.isNull(ownerCatalogTitleIndex)) {
							ownerCatalogTitle = null;
						} else {
							ownerCatalogTitle = cursor.getString(ownerCatalogTitleIndex);
						}

						String publishers;
						if (cursor.isNull(publishersIndex)) {
							publishers = null;
						} else {
							publishers = cursor.getString(publishersIndex);
						}

						String authors = cursor.getString(authorsIndex);
						String annotation;
						if (cursor.isNull(annotationIndex)) {
							annotation = null;
						} else {
							annotation = cursor.getString(annotationIndex);
						}

						String labels = cursor.getString(labelsIndex);
						String image = cursor.getString(imageIndex);
						String language;
						if (cursor.isNull(languageIndex)) {
							language = null;
						} else {
							language = cursor.getString(languageIndex);
						}

						String narrator;
						if (cursor.isNull(narratorIndex)) {
							narrator = null;
						} else {
							narrator = cursor.getString(narratorIndex);
						}

						String translators;
						if (cursor.isNull(translatorsIndex)) {
							translators = null;
						} else {
							translators = cursor.getString(translatorsIndex);
						}

						String shareLink;
						if (cursor.isNull(shareLinkIndex)) {
							shareLink = null;
						} else {
							shareLink = cursor.getString(shareLinkIndex);
						}

						Integer duration;
						if (cursor.isNull(durationIndex)) {
							duration = null;
						} else {
							duration = cursor.getInt(durationIndex);
						}

						Integer listenersCount;
						if (cursor.isNull(listenersCountIndex)) {
							listenersCount = null;
						} else {
							listenersCount = cursor.getInt(listenersCountIndex);
						}

						Integer anInt2;
						Boolean isAvailable;
						if (cursor.isNull(isAvailableIndex)) {
							anInt2 = null;
						} else {
							anInt2 = cursor.getInt(isAvailableIndex);
						}

						// A NULL availability column emits null for this field, not false.
						if (anInt2 == null) {
							isAvailable = null;
						} else {
							boolean nonZero = false;
							if (anInt2 != 0) {
								nonZero = true;
							}

							isAvailable = nonZero;
						}

						String unavailabilityReason;
						if (cursor.isNull(unavailabilityReasonIndex)) {
							unavailabilityReason = null;
						} else {
							unavailabilityReason = cursor.getString(unavailabilityReasonIndex);
						}

						String accessRestrictions;
						if (cursor.isNull(accessRestrictionsIndex)) {
							accessRestrictions = null;
						} else {
							accessRestrictions = cursor.getString(accessRestrictionsIndex);
						}

						String accessRestrictions2;
						if (cursor.isNull(accessRestrictionsV2Index)) {
							accessRestrictions2 = null;
						} else {
							accessRestrictions2 = cursor.getString(accessRestrictionsV2Index);
						}

						String audiobookCardUuid;
						if (cursor.isNull(audiobookCardUuidIndex)) {
							audiobookCardUuid = null;
						} else {
							audiobookCardUuid = cursor.getString(audiobookCardUuidIndex);
						}

						String fromBookshelfUuid;
						if (cursor.isNull(fromBookshelfUuidIndex)) {
							fromBookshelfUuid = null;
						} else {
							fromBookshelfUuid = cursor.getString(fromBookshelfUuidIndex);
						}

						Integer impressionsCount;
						if (cursor.isNull(impressionsCountIndex)) {
							impressionsCount = null;
						} else {
							impressionsCount = cursor.getInt(impressionsCountIndex);
						}

						Integer bookshelvesCount;
						if (cursor.isNull(bookshelvesCountIndex)) {
							bookshelvesCount = null;
						} else {
							bookshelvesCount = cursor.getInt(bookshelvesCountIndex);
						}

						Integer variantsCount;
						if (cursor.isNull(variantsCountIndex)) {
							variantsCount = null;
						} else {
							variantsCount = cursor.getInt(variantsCountIndex);
						}

						String series;
						if (cursor.isNull(seriesIndex)) {
							series = null;
						} else {
							series = cursor.getString(seriesIndex);
						}

						String externalLinks;
						if (cursor.isNull(externalLinksIndex)) {
							externalLinks = null;
						} else {
							externalLinks = cursor.getString(externalLinksIndex);
						}

						String ageRestriction;
						if (cursor.isNull(ageRestrictionIndex)) {
							ageRestriction = null;
						} else {
							ageRestriction = cursor.getString(ageRestrictionIndex);
						}

						String documentUuid;
						if (cursor.isNull(documentUuidIndex)) {
							documentUuid = null;
						} else {
							documentUuid = cursor.getString(documentUuidIndex);
						}

						String syncedBookUuid;
						if (cursor.isNull(syncedBookUuidIndex)) {
							syncedBookUuid = null;
						} else {
							syncedBookUuid = cursor.getString(syncedBookUuidIndex);
						}

						String editorAnnotation;
						if (cursor.isNull(editorAnnotationIndex)) {
							editorAnnotation = null;
						} else {
							editorAnnotation = cursor.getString(editorAnnotationIndex);
						}

						String tags;
						if (cursor.isNull(tagsIndex)) {
							tags = null;
						} else {
							tags = cursor.getString(tagsIndex);
						}

						Integer anInt3;
						Boolean isRecapAvailable;
						if (cursor.isNull(isRecapAvailableIndex)) {
							anInt3 = null;
						} else {
							anInt3 = cursor.getInt(isRecapAvailableIndex);
						}

						if (anInt3 == null) {
							isRecapAvailable = null;
						} else {
							boolean nonZero = false;
							if (anInt3 != 0) {
								nonZero = true;
							}

							isRecapAvailable = nonZero;
						}

						// Positional AudiobookEntity construction identical in order to the three
						// other copies.
						AudiobookEntity audiobookEntity = new AudiobookEntity(
								audiobookUuid, audiobookInitUuid, title, ownerCatalogTitle,
								publishers, authors, annotation, labels, image, language, narrator,
								translators, shareLink, duration, listenersCount,
								isAvailable, unavailabilityReason, accessRestrictions,
								accessRestrictions2, audiobookCardUuid, fromBookshelfUuid,
								impressionsCount, bookshelvesCount, variantsCount, series,
								externalLinks, ageRestriction, documentUuid, syncedBookUuid,
								editorAnnotation, tags, isRecapAvailable);
						AudioCardEntity audioCardEntity;
						// A card is built if any of its thirteen columns holds a value; only an
						// entirely NULL card part, as produced by an unmatched left join, leaves
						// it null.
						if (cursor.isNull(cardUuidIndex)
								&& cursor.isNull(progressIndex)
								&& cursor.isNull(speedIndex)
								&& cursor.isNull(stateIndex)
								&& cursor.isNull(cardLocalStatusIndex)
								&& cursor.isNull(isHiddenIndex)
								&& cursor.isNull(isInChildLibraryIndex)
								&& cursor.isNull(cardChangesCountIndex)
								&& cursor.isNull(startedAtIndex)
								&& cursor.isNull(accessedAtIndex)
								&& cursor.isNull(finishedAtIndex)
								&& cursor.isNull(previewFinishedAtIndex)
								&& cursor.isNull(previewFinishedInCycleIndex)) {
							audioCardEntity = null;
						} else {
							String cardUuid = cursor.getString(cardUuidIndex);
							Integer progress;
							if (cursor.isNull(progressIndex)) {
								progress = null;
							} else {
								progress = cursor.getInt(progressIndex);
							}

							// Primitive float read with no NULL check, as in the other mappers.
							float speed = cursor.getFloat(speedIndex);
							String state = cursor.getString(stateIndex);
							String cardLocalStatus = cursor.getString(cardLocalStatusIndex);
							Integer anInt4;
							Boolean isHidden;
							if (cursor.isNull(isHiddenIndex)) {
								anInt4 = null;
							} else {
								anInt4 = cursor.getInt(isHiddenIndex);
							}

							if (anInt4 == null) {
								isHidden = null;
							} else {
								boolean nonZero = false;
								if (anInt4 != 0) {
									nonZero = true;
								}

								isHidden = nonZero;
							}

							Integer anInt5;
							Boolean isInChildLibrary;
							if (cursor.isNull(isInChildLibraryIndex)) {
								anInt5 = null;
							} else {
								anInt5 = cursor.getInt(isInChildLibraryIndex);
							}

							if (anInt5 == null) {
								isInChildLibrary = null;
							} else {
								boolean nonZero = false;
								if (anInt5 != 0) {
									nonZero = true;
								}

								isInChildLibrary = nonZero;
							}

							Long cardChangesCount;
							if (cursor.isNull(cardChangesCountIndex)) {
								cardChangesCount = null;
							} else {
								cardChangesCount = cursor.getLong(cardChangesCountIndex);
							}

							Long startedAt;
							if (cursor.isNull(startedAtIndex)) {
								startedAt = null;
							} else {
								startedAt = cursor.getLong(startedAtIndex);
							}

							Long accessedAt;
							if (cursor.isNull(accessedAtIndex)) {
								accessedAt = null;
							} else {
								accessedAt = cursor.getLong(accessedAtIndex);
							}

							Long finishedAt;
							if (cursor.isNull(finishedAtIndex)) {
								finishedAt = null;
							} else {
								finishedAt = cursor.getLong(finishedAtIndex);
							}

							// This card timestamp is a primitive long and always carries a number,
							// whereas the three timestamps before it can be null.
							long previewFinishedAt = cursor.getLong(previewFinishedAtIndex);
							String previewFinishedInCycle;
							if (cursor.isNull(previewFinishedInCycleIndex)) {
								previewFinishedInCycle = null;
							} else {
								previewFinishedInCycle = cursor.getString(previewFinishedInCycleIndex);
							}

							audioCardEntity = new AudioCardEntity(
									cardUuid, progress, speed, state, cardLocalStatus, isHidden,
									isInChildLibrary, cardChangesCount, startedAt, accessedAt,
									finishedAt, previewFinishedAt, previewFinishedInCycle);
						}

						// Emitted as this run's value; the next change in any of the three watched
						// tables triggers a fresh lookup.
						result = new AudiobookFullImpression(
								impressionEntity, audiobookEntity, audioCardEntity);
					} else {
						// A null emission tells collectors that no matching impression exists at
						// this moment; a later insert into the watched tables can bring the value
						// back.
						result = null;
					}
				} finally {
					// Only the cursor is closed here; the query stays acquired because the Flow
					// may run call() again.
					cursor.close();
				}

				// The value returned here is what this run of the Flow emits.
				return result;
			}
		});
	}
}
