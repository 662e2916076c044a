package com.lanvivan.core.data.mapper

import app.book.model.Availability
import app.book.model.SyncResult2
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.AudiobookUuidPair
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.BookUuidPair
import com.lanvivan.core.data.local.entity.table.BookshelfEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.ComicbookUuids
import com.lanvivan.core.data.local.entity.table.EmotionEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.EmotionModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.model.SyncStateModel
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import app.util6.GsonMapper

/**
 * Returns null when the model or its creator is missing, since the entity needs a creator uuid.
 * lastDocumentAt is in seconds and is stored in milliseconds, for example 1700000000 becomes
 * 1700000000000. Any state other than "hidden", including null, is stored as "published".
 */
fun BookshelfModel?.toBookshelfEntity(): BookshelfEntity? {
    val creator = this?.creator
    if (this != null && creator != null) {
        return BookshelfEntity(
            uuid = uuid,
            name = title,
            coverUrls = ImageMapper.modelToJson(cover),
            followersCount = followersCount,
            booksCount = booksCount,
            postsCount = postsCount,
            isFollowing = following,
            isSubscribed = notificationsEnabled,
            annotation = annotation.orEmpty(),
            isEditable = editable,
            updatedTimestamp = lastDocumentAt * 1000,
            state = if (state == "hidden") "hidden" else "published",
            creatorUuid = creator.id,
            creatorAuthors = AuthorMapper.authorsToJson(authors),
            resourceCreators = BookshelfMapper.toJson(resourceCreators),
            isPublic = availability is Availability.Available,
            maxAge = ageRestriction?.maxAge,
        )
    }

    return null
}

/**
 * The stored uuid comes from getEffectiveUuid, not the raw uuid, and initUuid is kept beside it.
 * Only the first linked audiobook uuid is kept as the main one, and it is null when the list is
 * null or empty.
 */
fun BookModel.toBookEntity(): BookEntity {
    return BookEntity(
        uuid = getEffectiveUuid(this),
        initUuid = initUuid,
        title = title,
        publisherTitle = ownerCatalogTitle,
        publishers = AuthorMapper.authorsToJson(publishers),
        authors = AuthorMapper.authorsToJson(authorsObjects),
        translators = AuthorMapper.authorsToJson(translators),
        illustrators = AuthorMapper.authorsToJson(illustrators),
        originalYear = originalYear,
        annotation = annotation,
        language = language,
        coverUrls = ImageMapper.modelToJson(cover),
        externalLinks = ExternalLinkMapper.modelsToJson(externalLinks),
        inWishlist = inWishlist,
        isFinished = canBeRead,
        accessRestrictions = AccessRestrictionMapper.restrictionsToModelJson(accessRestrictions),
        paperPages = paperPages,
        quotesCount = quotesCount,
        readersCount = readersCount,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        variantsCount = variantsCount,
        libraryCardUuid = libraryCard?.uuid,
        seriesIssuesJson = SeriesIssueMapper.issuesToModelJson(seriesList),
        sourceType = sourceType,
        state = state,
        position = position,
        episodesCount = episodesCount,
        parentUuid = parentUuid,
        publicationDate = publicationDate,
        maxAge = ageRestriction,
        documentUuid = documentUuid,
        mainAudiobookUuid = linkedAudiobookUuids?.firstOrNull(),
        annotationEditor = editorAnnotation,
        tagsJson = BookTagsMapper.modelToJson(tags)
    )
}

/**
 * Gives a link row only when initUuid is present, pairing the raw uuid, not the effective one,
 * with it. Without an initUuid the result is null.
 */
fun AudiobookModel.toAudiobookLinkEntity(): AudiobookUuidPair? {
    return initUuid?.let { initUUID ->
        AudiobookUuidPair(
            uuid = uuid,
            initUuid = initUUID
        )
    }
}

/**
 * Same rule as the audiobook link: null without initUuid, otherwise the raw uuid paired with
 * initUuid.
 */
fun BookModel.toBookLinkEntity(): BookUuidPair? {
    return initUuid?.let { initUUID ->
        BookUuidPair(
            uuid = uuid,
            initUuid = initUUID
        )
    }
}

fun ComicbookModel.toComicbookLinkEntity(): ComicbookUuids? =
    initUuid?.let { ComicbookUuids(uuid, it) }


/**
 * Null narrator and translator lists are stored as an empty list's JSON, and a null language as an
 * empty string. Only the first linked book uuid becomes mainBookUuid.
 */
fun AudiobookModel.toAudiobookEntity(): AudiobookEntity {
    return AudiobookEntity(
        uuid = getEffectiveUuid(this),
        initUuid = initUuid,
        title = title,
        publisherTitle = ownerCatalogTitle,
        publishers = AuthorMapper.authorsToJson(publishers),
        authors = AuthorMapper.authorsToJson(authors),
        annotation = annotation,
        coverUrls = ImageMapper.modelToJson(cover),
        language = language.orEmpty(),
        narrators = AuthorMapper.authorsToJson(narrators ?: emptyList()),
        translators = AuthorMapper.authorsToJson(translators ?: emptyList()),
        shareUrl = shareLink,
        length = duration,
        listenersCount = listenersCount,
        isFinished = canBeListened,
        accessRestrictions = AccessRestrictionMapper.restrictionsToModelJson(accessRestrictions),
        audioCardUuid = audioCard?.uuid,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        variantsCount = variantsCount,
        seriesIssuesJson = SeriesIssueMapper.issuesToModelJson(seriesList),
        externalLinks = ExternalLinkMapper.modelsToJson(externalLinks),
        maxAge = ageRestriction,
        documentUuid = documentUuid,
        mainBookUuid = linkedBookUuids?.firstOrNull(),
        annotationEditor = editorAnnotation,
        tagsJson = BookTagsMapper.modelToJson(tags),
        recapAvailable = isRecapAvailable,
    )
}

fun ComicbookModel.toComicbookEntity() = ComicbookEntity(
    uuid = getEffectiveUuid(this),
    initUuid = initUuid,
    title = title,
    publisherTitle = ownerCatalogTitle,
    authors = AuthorMapper.authorsToJson(authors),
    publishers = AuthorMapper.authorsToJson(publishers),
    translators = AuthorMapper.authorsToJson(translators),
    illustrators = AuthorMapper.authorsToJson(illustrators),
    originalYear = originalYear,
    seriesJson = SeriesIssueMapper.issuesToModelJson(seriesList),
    annotation = annotation,
    language = language,
    coverUrls = ImageMapper.modelToJson(cover),
    byteSize = byteSize,
    isFinished = canBeRead,
    accessRestrictions = AccessRestrictionMapper.restrictionsToModelJson(accessRestrictions),
    pages = pagesCount,
    readersCount = readersCount,
    bookshelvesCount = bookshelvesCount,
    impressionsCount = impressionsCount,
    comicCardUuid = comicCard?.uuid,
    externalLinks = ExternalLinkMapper.modelsToJson(externalLinks),
    maxAge = ageRestriction,
    annotationEditor = editorAnnotation,
    tagsJson = BookTagsMapper.modelToJson(tags),
)

/**
 * Returns null when the creator or resource is missing, or when the resource cannot be parsed for
 * its resourceType. Freshly mapped rows are never deleted and are marked "updated", and createdAt
 * goes from seconds to milliseconds.
 */
fun ImpressionModel?.toImpressionEntity(): ImpressionEntity? {
    if (this == null || creator == null || resource == null) return null
    val impressionResource = ContentJsonParser.parseEntity(resource, resourceType) ?: return null
    return ImpressionEntity(
        uuid = uuid,
        content = content,
        isDeleted = false,
        state = "updated",
        createdTimestamp = createdAt * 1000,
        likesCount = likesCount,
        isLiked = liked,
        likers = GsonMapper.instance.toJson(likerUsers.map { it.avatar?.large }),
        commentsCount = commentsCount,
        changesCount = changesCount,
        emotions = GsonMapper.instance.toJson((emotions ?: emptyList()).map { it.toEmotionEntity() }),
        creatorUuid = creator.id,
        resourceUuid = impressionResource.uuid,
        resourceType = impressionResource.type.value,
    )
}

/**
 * The colour int is written as "#" plus its unpadded hex, so 0x00FF00 gives "#ff00" and a negative
 * int gives eight hex digits.
 */
fun EmotionModel.toEmotionEntity() = EmotionEntity(
    name = name,
    unicode = unicode,
    color = "#" + Integer.toHexString(color),
    stuck = stucked,
    imageUrl = imageUrl,
)

/**
 * Returns null without a creator or book. A missing cfi becomes an empty position string, and the
 * book and audiobook uuids both go through getEffectiveUuid.
 */
fun QuoteModel?.toQuoteEntity(): QuoteEntity? {
    if (this == null || creator == null || book == null) return null
    return QuoteEntity(
        uuid = uuid,
        content = content,
        comment = comment,
        isDeleted = false,
        state = "updated",
        createdAt = createdAt * 1000,
        likesCount = likesCount,
        isLiked = liked,
        commentsCount = commentsCount,
        position = cfi ?: "",
        color = color,
        changesCount = changesCount,
        creatorUuid = creator.id,
        bookUuid = getEffectiveUuid(book),
        audiobookUuid = serial?.let { getEffectiveUuid(it) },
        hideFromLikers = permanentHidden,
        progress = progress,
    )
}

/**
 * createdAt is widened to Long before it is multiplied by 1000, so the seconds value cannot
 * overflow Int when it is turned into milliseconds.
 */
fun UserBookmarkModel.toBookmarkEntity() = UserBookmarkEntity(
    uuid = uuid,
    name = content,
    position = cfi,
    updateTime = createdAt.toLong() * 1000,
    isDeleted = false,
    bookUuid = effectiveBookUuid,
    initUuid = bookInitUuid,
    progress = progress,
    changesCount = changesCount,
    state = "updated"
)

fun SyncStateModel.toSyncState() =
    SyncResult2(changesCount, fullSyncBefore, currentTime)
