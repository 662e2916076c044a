/*
 * Converts remote models into local database entities, and sync state into SyncResult2. Nested
 * objects and lists are stored as JSON strings through helper mappers or GsonMapper, second-based
 * timestamps are multiplied by 1000 into milliseconds, and content entities start with isRemoved
 * false and localStatus "updated". Receivers lacking a required part yield null rather than an
 * entity, and the link-pair functions likewise return null when initUuid is absent.
 */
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

fun BookshelfModel?.toBookshelfEntity(): BookshelfEntity? {
    // creator is read once into a local so that, after the null check, it smart-casts to non-null
    // inside the if.
    val creator = this?.creator
    if (this != null && creator != null) {
        // lastDocumentAt is in seconds, so 1_700_000_000 becomes 1_700_000_000_000 ms; any state
        // other than "hidden", null included, is stored as "published", and a null annotation
        // becomes an empty string.
        return BookshelfEntity(
            uuid = uuid,
            title = title,
            serializedCover = ImageMapper.modelToJson(cover),
            followersCount = followersCount,
            booksCount = booksCount,
            postsCount = postsCount,
            isFollowing = following,
            notificationsEnabled = notificationsEnabled,
            annotation = annotation.orEmpty(),
            isEditable = editable,
            lastPostAt = lastDocumentAt * 1000,
            state = if (state == "hidden") "hidden" else "published",
            creatorId = creator.id,
            authors = AuthorMapper.toEntityJsonFromModels(authors),
            description = BookshelfMapper.toJson(resourceCreators),
            isPrivate = availability is Availability.Available,
            sortOrder = ageRestriction?.maxAge,
        )
    }

    // Reached when the receiver or its creator is null.
    return null
}

fun BookModel.toBookEntity(): BookEntity {
    // uuid comes from ModelMapper.getEffectiveUuid while ownerUuid keeps the raw initUuid;
    // syncedBookUuid keeps only the first linked audiobook uuid and is null for a null or empty
    // list.
    return BookEntity(
        uuid = ModelMapper.getEffectiveUuid(this),
        ownerUuid = initUuid,
        title = title,
        ownerCatalogTitle = ownerCatalogTitle,
        publishers = AuthorMapper.toEntityJsonFromModels(publishers),
        authors = AuthorMapper.toEntityJsonFromModels(authorsObjects),
        translators = AuthorMapper.toEntityJsonFromModels(translators),
        narrators = AuthorMapper.toEntityJsonFromModels(illustrators),
        publicationYear = originalYear,
        annotation = annotation,
        language = language,
        serializedCover = ImageMapper.modelToJson(cover),
        notes = ExternalLinkMapper.modelsToJson(externalLinks),
        inWishlist = inWishlist,
        isAvailable = canBeRead,
        subtitle = AccessRestrictionMapper.restrictionsToModelJson(accessRestrictions),
        paperPages = paperPages,
        quotesCount = quotesCount,
        readersCount = readersCount,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        variantsCount = variantsCount,
        libraryCardUuid = libraryCard?.uuid,
        series = SeriesIssueMapper.issuesToModelJson(seriesList),
        sourceType = sourceType,
        serialState = state,
        episodePosition = position,
        episodesCount = episodesCount,
        parentUid = parentUuid,
        publicationDate = publicationDate,
        documentUuid = documentUuid,
        syncedBookUuid = linkedAudiobookUuids?.firstOrNull(),
        editorAnnotation = editorAnnotation,
        tags = BookTagsMapper.modelToJson(tags)
    )
}

fun AudiobookModel.toAudiobookLinkEntity(): AudiobookUuidPair? {
    // A pair is produced only when the model has an initUuid, tying its uuid to it; otherwise the
    // result is null.
    return initUuid?.let { initUUID ->
        AudiobookUuidPair(
            uuid = uuid,
            initUuid = initUUID
        )
    }
}

fun BookModel.toBookLinkEntity(): BookUuidPair? {
    // Same rule as the audiobook pair: no initUuid means no link row.
    return initUuid?.let { initUUID ->
        BookUuidPair(
            uuid = uuid,
            initUuid = initUUID
        )
    }
}

/**
 * Arguments are positional, uuid first and then initUuid.
 */
fun ComicbookModel.toComicbookLinkEntity(): ComicbookUuids? =
    initUuid?.let { ComicbookUuids(uuid, it) }


fun AudiobookModel.toAudiobookEntity(): AudiobookEntity {
    // A null language is stored as an empty string, and null narrator or translator lists are
    // serialized as empty lists; collection holds only the first linked book uuid.
    return AudiobookEntity(
        uuid = ModelMapper.getEffectiveUuid(this),
        ownerCatalogUuid = initUuid,
        title = title,
        ownerCatalogTitle = ownerCatalogTitle,
        publishers = AuthorMapper.toEntityJsonFromModels(publishers),
        authors = AuthorMapper.toEntityJsonFromModels(authors),
        annotation = annotation,
        serializedImage = ImageMapper.modelToJson(cover),
        language = language.orEmpty(),
        narrators = AuthorMapper.toEntityJsonFromModels(narrators ?: emptyList()),
        translators = AuthorMapper.toEntityJsonFromModels(translators ?: emptyList()),
        shareLink = shareLink,
        duration = duration,
        listenersCount = listenersCount,
        isAvailable = canBeListened,
        sourceUrl = AccessRestrictionMapper.restrictionsToModelJson(accessRestrictions),
        audioCardUuid = audioCard?.uuid,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        variantsCount = variantsCount,
        series = SeriesIssueMapper.issuesToModelJson(seriesList),
        shareUuid = ExternalLinkMapper.modelsToJson(externalLinks),
        collection = linkedBookUuids?.firstOrNull(),
        editorAnnotation = editorAnnotation,
        tags = BookTagsMapper.modelToJson(tags),
        isRecapAvailable = isRecapAvailable,
    )
}

/**
 * Follows the book mapping with the comic fields, using the effective uuid and keeping initUuid as
 * catalogUuid.
 */
fun ComicbookModel.toComicbookEntity() = ComicbookEntity(
    uuid = ModelMapper.getEffectiveUuid(this),
    catalogUuid = initUuid,
    title = title,
    ownerCatalogTitle = ownerCatalogTitle,
    authors = AuthorMapper.toEntityJsonFromModels(authors),
    publishers = AuthorMapper.toEntityJsonFromModels(publishers),
    translators = AuthorMapper.toEntityJsonFromModels(translators),
    illustrators = AuthorMapper.toEntityJsonFromModels(illustrators),
    originalYear = originalYear,
    series = SeriesIssueMapper.issuesToModelJson(seriesList),
    annotation = annotation,
    language = language,
    serializedCover = ImageMapper.modelToJson(cover),
    byteSize = byteSize,
    isAvailable = canBeRead,
    description = AccessRestrictionMapper.restrictionsToModelJson(accessRestrictions),
    pagesCount = pagesCount,
    readersCount = readersCount,
    bookshelvesCount = bookshelvesCount,
    comicCardUuid = comicCard?.uuid,
    editorNotes = ExternalLinkMapper.modelsToJson(externalLinks),
    editorAnnotation = editorAnnotation,
    tags = BookTagsMapper.modelToJson(tags),
)

fun ImpressionModel?.toImpressionEntity(): ImpressionEntity? {
    // creator and resource are required; a null for either, or for the receiver, gives no entity.
    if (this == null || creator == null || resource == null) return null
    // The resource is also rejected when ContentJsonParser cannot turn it into an entity for the
    // given resourceType; its parsed uuid and type value are what get stored.
    val impressionResource = ContentJsonParser.parseEntity(resource, resourceType) ?: return null
    // likerAvatarUrls serializes each liker's large avatar in order, with null elements for likers
    // lacking one, and null emotions are serialized as an empty list of EmotionEntity.
    return ImpressionEntity(
        uuid = uuid,
        content = content,
        isRemoved = false,
        localStatus = "updated",
        createdAt = createdAt * 1000,
        likesCount = likesCount,
        liked = liked,
        likerAvatarUrls = GsonMapper.instance.toJson(likerUsers.map { it.avatar?.large }),
        commentsCount = commentsCount,
        changesCount = changesCount,
        emotions = GsonMapper.instance.toJson((emotions ?: emptyList()).map { it.toEmotionEntity() }),
        creatorId = creator.id,
        resourceUuid = impressionResource.uuid,
        resourceType = impressionResource.type.value,
    )
}

/**
 * Integer.toHexString gives unsigned lowercase hex without padding, so 255 becomes "#ff" and
 * -16711936 becomes "#ff00ff00".
 */
fun EmotionModel.toEmotionEntity() = EmotionEntity(
    name = name,
    unicode = unicode,
    color = "#" + Integer.toHexString(color),
    isStucked = stucked,
    imageUrl = imageUrl,
)

fun QuoteModel?.toQuoteEntity(): QuoteEntity? {
    // A quote needs both a creator and a book to map.
    if (this == null || creator == null || book == null) return null
    // A null cfi is stored as an empty string; serialUuid is set only when a serial is attached,
    // using the same effective-uuid rule as the book.
    return QuoteEntity(
        uuid = uuid,
        content = content,
        comment = comment,
        isRemoved = false,
        localStatus = "updated",
        createdAt = createdAt * 1000,
        likesCount = likesCount,
        liked = liked,
        commentsCount = commentsCount,
        cfi = cfi ?: "",
        color = color,
        changesCount = changesCount,
        creatorId = creator.id,
        bookUuid = ModelMapper.getEffectiveUuid(book),
        serialUuid = serial?.let { ModelMapper.getEffectiveUuid(it) },
        isHidden = permanentHidden,
        progress = progress,
    )
}

/**
 * createdAt is turned into Long before scaling, so the millisecond product is computed in 64 bits:
 * 1_700_000_000 s gives 1_700_000_000_000, beyond Int range. bookUuid comes from ModelMapper's
 * getEffectiveBookUuid extension, brought into scope by with.
 */
fun UserBookmarkModel.toBookmarkEntity() = UserBookmarkEntity(
    uuid = uuid,
    content = content,
    cfi = cfi,
    createdAt = createdAt.toLong() * 1000,
    isRemoved = false,
    bookUuid = with(ModelMapper) { getEffectiveBookUuid() },
    bookInitUuid = bookInitUuid,
    progress = progress,
    changesCount = changesCount,
    localStatus = "updated"
)

/**
 * SyncResult2 takes its values positionally, in the order changesCount, fullSyncBefore,
 * currentTime.
 */
fun SyncStateModel.toSyncState() =
    SyncResult2(changesCount, fullSyncBefore, currentTime)
