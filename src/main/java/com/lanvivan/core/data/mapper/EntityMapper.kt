package com.lanvivan.core.data.mapper

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.ContentValidator
import app.book.model.Emotion
import app.book.model.Impression
import app.book.model.Reading
import app.book.model.ReaderQuote
import app.book.model.UserBookmark
import app.util.JsonMapper
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.EmotionEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.entity.table.ReadingEntity
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.local.entity.table.WatchStatusEntity
import com.lanvivan.core.model.Quote

/**
 * Only the first synced book UUID is stored; a null or empty list leaves bookUuid null, and any
 * further UUIDs are dropped.
 */
fun Audiobook.toBookEntity(): AudiobookEntity = AudiobookEntity(
    uuid = uuid,
    catalogUuid = subtitle5,
    title = title,
    authorsJson = AuthorMapper.toEntityJson(authors),
    narratorsJson = AuthorMapper.toEntityJson(narrators),
    annotation = annotation,
    imageJson = ImageMapper.domainToJson(image),
    language = language,
    narrators2Json = AuthorMapper.toEntityJson(narrators2),
    contributorsJson = AuthorMapper.toEntityJson(contributors),
    shareLink = shareLink,
    durationSeconds = duration,
    listeners = listeners,
    sizeBytes = size,
    pageCount = pageCount,
    variantsCount = variantsCount,
    isAvailable = isVisible,
    availabilityReason = AvailabilityMapper.toReasonString(availability),
    quotesJson = AccessRestrictionMapper.restrictionsToJson(quotes),
    illustratorsJson = AccessRestrictionMapper.restrictionsToJson(illustrators),
    cardUuid = card?.uuid,
    categoriesJson = SeriesIssueMapper.toEntityJson(categories),
    genresJson = ExternalLinkMapper.domainLinksToJson(genres),
    publisher = publisher,
    documentUuid = documentUuid,
    bookUuid = syncedBookUuids?.firstOrNull(),
    seriesTitle = seriesTitle,
    bookTagsJson = BookTagsMapper.domainToJson(bookTags),
    isPurchased = isPurchased2
)

/**
 * publicationDate is divided by 1000 to store seconds, for example 1700000000123 ms becomes
 * 1700000000; any code reading it back must multiply by 1000.
 */
fun Book2.toBookDetailsEntity(): BookEntity = BookEntity(
    uuid = uuid,
    catalogUuid = subtitle6,
    title = title,
    subtitle = coverUrl,
    authorsJson = AuthorMapper.toEntityJson(authors),
    narratorsJson = AuthorMapper.toEntityJson(narrators),
    contributorsJson = AuthorMapper.toEntityJson(contributors),
    illustrators2Json = AuthorMapper.toEntityJson(illustrators2),
    originalYear = originalYear,
    annotation = annotation,
    annotationText = language,
    imageJson = ImageMapper.domainToJson(image),
    genresJson = ExternalLinkMapper.domainLinksToJson(genres),
    isInWishlist = isInWishlistFlag,
    isVisible = isVisible,
    availabilityReason = AvailabilityMapper.toReasonString(availability),
    quotesJson = AccessRestrictionMapper.restrictionsToJson(quotes),
    illustratorsJson = AccessRestrictionMapper.restrictionsToJson(illustrators),
    paperPages = paperPages,
    quotesCount = quotesCount,
    rating = rating,
    sizeBytes = size,
    pageCount = pageCount,
    variantsCount = variantsCount,
    cardUuid = card?.uuid,
    categoriesJson = SeriesIssueMapper.toEntityJson(categories),
    sourceType = sourceType,
    sourceUrl = sourceUrl,
    episodePosition = extraInfo?.episodePosition,
    episodesCount = episodesCount,
    headBookUuid = extraInfo?.parentUuid,
    // stored in seconds
    publicationDate = extraInfo?.publicationDate?.let { it.time / 1000 },
    publisher = publisher,
    summary = summary,
    bookUuid = syncedBookUuids?.firstOrNull(),
    isSynthesisAvailable = isSynthesisAvailable,
    seriesTitle = seriesTitle,
    isRecapAvailable = isRecapAvailableFlag,
    bookTagsJson = BookTagsMapper.domainToJson(bookTags)
)

/**
 * The domain variantsCount is stored in contentPages, and the domain illustrators3 and
 * illustrators go to illustratorsJson and illustrators2Json, crossed compared with the book
 * mapping.
 */
fun Comicbook.toShelfEntity(): ComicbookEntity = ComicbookEntity(
    uuid = uuid,
    catalogUuid = subtitle7,
    title = title,
    narratorsJson = AuthorMapper.toEntityJson(narrators),
    authorsJson = AuthorMapper.toEntityJson(authors),
    contributorsJson = AuthorMapper.toEntityJson(contributors),
    illustratorsJson = AuthorMapper.toEntityJson(illustrators3),
    categoriesJson = SeriesIssueMapper.toEntityJson(categories),
    annotation = annotation,
    annotationText = language,
    imageJson = ImageMapper.domainToJson(image),
    byteSize = byteSize,
    isVisible = isVisible,
    availabilityReason = AvailabilityMapper.toReasonString(availability),
    quotesJson = AccessRestrictionMapper.restrictionsToJson(quotes),
    illustrators2Json = AccessRestrictionMapper.restrictionsToJson(illustrators),
    pagesCount = pagesCount,
    rating = rating,
    contentPages = variantsCount,
    cardUuid = card?.uuid,
    genresJson = ExternalLinkMapper.domainLinksToJson(genres),
    publisher = publisher,
    seriesTitle = seriesTitle,
    bookTagsJson = BookTagsMapper.domainToJson(bookTags)
)

/**
 * Emotions are stored as one JSON string built from EmotionEntity, not from Emotion, so the stored
 * shape follows the entity's fields; an empty list still serializes to a JSON array.
 */
fun Impression.toSessionEntity(localStatus: String, updatedAt: Long): ImpressionEntity {
    val emotionsJson = JsonMapper.serializer.toJson(emotions.map { e ->
        e.toEmotionEntity()
    })
    // isHtml is always false for impressions, whatever the content holds.
    return ImpressionEntity(
        uuid = uuid,
        content = content,
        isHtml = false,
        localStatus = localStatus,
        createdAt = createdAt.time,
        likesCount = likesCount,
        isLiked = isLiked,
        likerAvatarUrlsJson = JsonMapper.serializer.toJson(likerAvatarUrls),
        commentsCount = commentsCount,
        updatedAt = updatedAt,
        emotionsJson = emotionsJson,
        creatorId = creator.id,
        resourceId = resource.uuid,
        resourceType = resource.type.value
    )
}

/**
 * hasContent is true only when content is empty, so the flag holds the opposite of what its name
 * says; readers of QuoteEntity must read it that way.
 */
fun Quote.toQuoteEntity(localStatus: String, updatedAt: Long): QuoteEntity = QuoteEntity(
    uuid = uuid,
    content = content,
    comment = comment,
    hasContent = content.isEmpty(),
    localStatus = localStatus,
    createdAt = createdAt.time,
    likesCount = likesCount,
    isLiked = isLiked,
    commentsCount = commentsCount,
    cfi = cfi,
    color = color,
    updatedAt = updatedAt,
    creatorId = creator.id,
    bookUuid = book.uuid,
    comicbookUuid = serial?.uuid,
    isHidden = isHidden,
    progress = progress
)

/**
 * hasContent here is the negation of ContentValidator.isValidContent, which matches the
 * empty-content sense used in toQuoteEntity only if that validator rejects empty text.
 */
fun ReaderQuote.toNoteEntity(localStatus: String, updatedAt: Long): QuoteEntity = QuoteEntity(
    uuid = uuid,
    content = content,
    comment = comment,
    hasContent = ContentValidator.isValidContent(content).not(),
    localStatus = localStatus,
    createdAt = createdAt.time,
    likesCount = likesCount,
    isLiked = isLiked,
    commentsCount = commentsCount,
    cfi = cfi,
    color = color,
    updatedAt = updatedAt,
    creatorId = creator.id,
    bookUuid = bookUuid,
    comicbookUuid = serialUuid,
    isHidden = isHidden,
    progress = progress
)

/**
 * Readings always start with status "pending"; timestamp is stored in milliseconds via Date.time,
 * unlike publicationDate in toBookDetailsEntity, which is stored in seconds.
 */
fun Reading.toPendingEntity(): ReadingEntity = ReadingEntity(
    uuid = uuid,
    bookUuid = bookUuid,
    syncedBookUuid = itemUuid,
    timestamp = timestamp.time,
    positionFrom = from,
    positionTo = to,
    positionsCount = size,
    status = "pending",
    deviceId = deviceId,
    timeZone = timeZone
)

/**
 * isHtml is set from content.isEmpty(), so an empty bookmark name gives true and any non-empty
 * name gives false.
 */
fun UserBookmark.toActivityEntity(localStatus: String, updatedAt: Long): UserBookmarkEntity = UserBookmarkEntity(
    uuid = uuid,
    name = content,
    cfi = cfi,
    createdAt = createdAt.time,
    isHtml = content.isEmpty(),
    bookUuid = bookUuid,
    bookInitUuid = bookInitUuid,
    progress = progress,
    updatedAt = updatedAt,
    localStatus = localStatus
)

/**
 * The key joins the "books_" prefix with the uuid, so every book gets one row per uuid in the
 * "books" category, and writing the same book again targets the same key.
 */
fun Book2.toBookKeyEntity(): WatchStatusEntity = WatchStatusEntity(
    key = "books_$uuid",
    category = "books",
    lastWatchedId = uuid
)
