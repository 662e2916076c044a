/*
 * Converts domain objects into local database entities: books, audiobooks, comicbooks,
 * impressions, quotes, reader quotes, readings, bookmarks and watch-status keys. Nested lists and
 * objects are flattened into JSON strings, either through helper mappers such as AuthorMapper and
 * ImageMapper or directly through GsonMapper. Timestamps are stored as the Long from .time, except
 * the book publicationDate. The impression, quote and bookmark mappers take localStatus and
 * updatedAt from the caller, write updatedAt into changesCount and always set isRemoved to false.
 */
package com.lanvivan.core.data.mapper

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Emotion
import app.book.model.AccessRestriction
import app.book.model.ExternalLink
import app.book.model.SeriesIssue
import app.book.model.Impression
import app.book.model.Reading
import app.book.model.ReaderQuote
import app.book.model.UserBookmark
import app.util6.GsonMapper
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.entity.table.ReadingEntity
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.local.entity.table.WatchStatusEntity
import com.lanvivan.core.model.Quote

/**
 * Only the first synced book UUID is stored; a null or empty list leaves collection null, and any
 * further UUIDs are dropped.
 */
fun Audiobook.toBookEntity(): AudiobookEntity = AudiobookEntity(
    uuid = uuid,
    ownerCatalogUuid = subtitle5,
    title = title,
    ownerCatalogTitle = ownerCatalogTitle,
    authors = AuthorMapper.toEntityJson(authors),
    annotation = annotation,
    serializedImage = ImageMapper.domainToJson(cover),
    language = language,
    narrators = AuthorMapper.toEntityJson(narrators),
    translators = AuthorMapper.toEntityJson(translators),
    shareLink = shareLink,
    duration = duration,
    listenersCount = listenersCount,
    isAvailable = isAvailable,
    coverUrl = AvailabilityMapper.toReasonString(availability),
    sourceUrl = AccessRestrictionMapper.restrictionsToJson(accessRestrictions.map(::AccessRestriction)),
    copyright = AccessRestrictionMapper.restrictionsToJson(accessRestrictionsV2.map(::AccessRestriction)),
    audioCardUuid = card?.uuid,
    impressionsCount = impressionsCount,
    bookshelvesCount = bookshelvesCount,
    variantsCount = variantsCount,
    shareUuid = ExternalLinkMapper.domainLinksToJson(externalLinks.map { ExternalLink(null, null, it, null) }),
    collection = syncedBookUuids?.firstOrNull(),
    editorAnnotation = editorAnnotation,
    tags = BookTagsMapper.domainToJson(tags),
)

/**
 * Only SeriesIssue elements of series are kept, and any other element type is dropped before
 * serialization. Each external link is wrapped in an ExternalLink with only its third argument
 * set. When extraInfo is null, episodePosition, parentUid and publicationDate are all null. The
 * publication date is divided by 1000 with integer division, so a .time of 1700000000999 is stored
 * as 1700000000 and the sub-second part is lost.
 */
fun Book2.toBookDetailsEntity(): BookEntity = BookEntity(
    uuid = uuid,
    title = title,
    ownerCatalogTitle = ownerCatalogTitle,
    publishers = AuthorMapper.toEntityJson(publishers),
    authors = AuthorMapper.toEntityJson(authors),
    translators = AuthorMapper.toEntityJson(translators),
    narrators = AuthorMapper.toEntityJson(illustrators),
    publicationYear = originalYear,
    annotation = annotation,
    language = language,
    serializedCover = ImageMapper.domainToJson(cover),
    notes = ExternalLinkMapper.domainLinksToJson(externalLinks.map { ExternalLink(null, null, it, null) }),
    inWishlist = isInWishlist,
    isAvailable = isAvailable,
    isbn = AvailabilityMapper.toReasonString(availability),
    subtitle = AccessRestrictionMapper.restrictionsToJson(accessRestrictions.map(::AccessRestriction)),
    bookshelfTitle = AccessRestrictionMapper.restrictionsToJson(accessRestrictionsV2.map(::AccessRestriction)),
    paperPages = paperPages,
    quotesCount = quotesCount,
    readersCount = readersCount,
    impressionsCount = impressionsCount,
    bookshelvesCount = bookshelvesCount,
    variantsCount = variantsCount,
    libraryCardUuid = card?.uuid,
    series = SeriesIssueMapper.toEntityJson(series.filterIsInstance<SeriesIssue>()),
    sourceType = sourceType,
    episodePosition = extraInfo?.episodePosition,
    episodesCount = episodesCount,
    parentUid = extraInfo?.parentUuid,
    // stored in seconds
    publicationDate = extraInfo?.publicationDate?.let { it.time / 1000 },
    synthesisIsAvailable = synthesisIsAvailable,
    editorAnnotation = editorAnnotation,
    tags = BookTagsMapper.domainToJson(tags),
)

/**
 * Unlike the book and audiobook mappers, this one passes accessRestrictions and externalLinks to
 * their JSON mappers as they are, without first wrapping each element.
 */
fun Comicbook.toShelfEntity(): ComicbookEntity = ComicbookEntity(
    uuid = uuid,
    catalogUuid = subtitle,
    title = title,
    authors = AuthorMapper.toEntityJson(authors),
    translators = AuthorMapper.toEntityJson(translators),
    illustrators = AuthorMapper.toEntityJson(illustrators),
    annotation = annotation,
    language = language,
    serializedCover = ImageMapper.domainToJson(cover),
    byteSize = byteSize,
    isAvailable = isAvailable,
    cardUuid = AvailabilityMapper.toReasonString(availability),
    description = AccessRestrictionMapper.restrictionsToJson(accessRestrictions),
    pagesCount = pagesCount,
    readersCount = readersCount,
    bookshelvesCount = bookshelvesCount,
    comicCardUuid = card?.uuid,
    editorNotes = ExternalLinkMapper.domainLinksToJson(externalLinks),
    editorAnnotation = editorAnnotation,
    tags = BookTagsMapper.domainToJson(tags),
)

/**
 * The caller supplies localStatus, and updatedAt is written into changesCount.
 */
fun Impression.toSessionEntity(localStatus: String, updatedAt: Long): ImpressionEntity {
    // Only elements that are Emotion instances are converted and serialized into one JSON array
    // string, so other element types are dropped silently and an empty list yields an empty JSON
    // array.
    val emotionsJson = GsonMapper.instance.toJson(emotions.filterIsInstance<Emotion>().map { e ->
        e.toEmotionEntity()
    })
    // The resource is flattened to its uuid plus resource.type.value, so the entity holds no
    // reference to the resource object. likerAvatarUrls is serialized as given.
    return ImpressionEntity(
        uuid = uuid,
        content = content,
        isRemoved = false,
        localStatus = localStatus,
        createdAt = createdAt.time,
        likesCount = likesCount,
        liked = isLiked,
        likerAvatarUrls = GsonMapper.instance.toJson(likerAvatarUrls),
        commentsCount = commentsCount,
        changesCount = updatedAt,
        emotions = emotionsJson,
        creatorId = creator.id,
        resourceUuid = resource.uuid,
        resourceType = resource.type.value,
    )
}

/**
 * The book and serial UUIDs are read from the nested objects here. When serial is null, serialUuid
 * is stored as null.
 */
fun Quote.toQuoteEntity(localStatus: String, updatedAt: Long): QuoteEntity = QuoteEntity(
    uuid = uuid,
    content = content,
    comment = comment,
    isRemoved = false,
    localStatus = localStatus,
    createdAt = createdAt.time,
    likesCount = likesCount,
    liked = isLiked,
    commentsCount = commentsCount,
    cfi = cfi,
    color = color,
    changesCount = updatedAt,
    creatorId = creator.id,
    bookUuid = book.uuid,
    serialUuid = serial?.uuid,
    isHidden = isHidden,
    progress = progress,
)

/**
 * Writes the same QuoteEntity shape as Quote.toQuoteEntity, but ReaderQuote already carries
 * bookUuid and serialUuid as plain values.
 */
fun ReaderQuote.toNoteEntity(localStatus: String, updatedAt: Long): QuoteEntity = QuoteEntity(
    uuid = uuid,
    content = content,
    comment = comment,
    isRemoved = false,
    localStatus = localStatus,
    createdAt = createdAt.time,
    likesCount = likesCount,
    liked = isLiked,
    commentsCount = commentsCount,
    cfi = cfi,
    color = color,
    changesCount = updatedAt,
    creatorId = creator.id,
    bookUuid = bookUuid,
    serialUuid = serialUuid,
    isHidden = isHidden,
    progress = progress,
)

/**
 * localStatus is fixed to "pending" rather than passed in by the caller, so every mapped reading
 * starts in that state.
 */
fun Reading.toPendingEntity(): ReadingEntity = ReadingEntity(
    uuid = uuid,
    bookUuid = bookUuid,
    itemUuid = itemUuid,
    timestamp = timestamp.time,
    from = from,
    to = to,
    size = size,
    localStatus = "pending",
    deviceId = deviceId,
    timeZone = timeZone,
)

/**
 * The caller's updatedAt goes into changesCount, and bookmarks are always written as not removed.
 */
fun UserBookmark.toActivityEntity(localStatus: String, updatedAt: Long): UserBookmarkEntity = UserBookmarkEntity(
    uuid = uuid,
    content = content,
    cfi = cfi,
    createdAt = createdAt.time,
    isRemoved = false,
    bookUuid = bookUuid,
    bookInitUuid = bookInitUuid,
    progress = progress,
    changesCount = updatedAt,
    localStatus = localStatus,
)

/**
 * The row key joins the resource name and the UUID, so a UUID of "abc" gives the key "books_abc".
 * resourceName repeats the same "books" prefix.
 */
fun Book2.toBookKeyEntity(): WatchStatusEntity = WatchStatusEntity(
    uuid = "books_$uuid",
    resourceName = "books",
    resourceUuid = uuid,
)
