package com.lanvivan.core.data.mapper

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.BookshelfEntity
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.EmotionEntity
import com.lanvivan.core.data.mapper.CardMapper.toCardModel
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.AgeRestriction
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Quote
import com.google.gson.reflect.TypeToken
import java.util.Date
import app.book.model.Audiobook
import app.book.model.Availability
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.EpisodeInfo
import app.book.model.Impression
import app.book.model.ImpressionResource
import app.book.model.SeriesIssue
import app.book.model.ReaderQuote
import app.book.model.UserBookmark
import app.util6.GsonMapper
import app.version.AppBuildInfo

/*
 * Maps database entities to domain models.
 */

fun QuoteEntity.toQuoteWithBook(
    bookEntity: BookEntity,
    libraryCardEntity: LibraryCardEntity?,
    serialBookEntity: BookEntity?,
    serialLibraryCardEntity: LibraryCardEntity?,
): Quote = toQuote(
    book = bookEntity.toBook(libraryCardEntity),
    serial = serialBookEntity?.toBook(serialLibraryCardEntity),
)

/**
 * The creator is always the logged-in profile, whatever creatorId the row holds. A mismatch is
 * only logged, never rejected, so the returned Quote still carries the row's content.
 */
fun QuoteEntity.toQuote(book: Book, serial: Book?): Quote {
    // Read once, so the ownership check and the creator field use the same profile value.
    val loggedInUserProfile = ProfileInfoManager.profile
    // A stored row is expected to belong to the logged-in profile
    loggedInUserProfile.id.let { loggedId ->
        if (loggedId != creatorId) {
            // The log call runs only in debug builds, and only when WTF is at or above
            // Logger.minPriority. Otherwise the mismatch passes silently.
            if (AppBuildInfo.getInstance().isDebug()) {
                val priority = Logger.Priority.WTF
                if (priority >= Logger.minPriority) {
                    Logger.log(
                        priority,
                        "EntityToDomain",
                        "QuoteEntity.toDomain(): expected creatorId: $creatorId. $this",
                        null,
                    )
                }
            }
        }
    }
    // A null createdAt becomes Date(0), the epoch, not null. Only the literal localStatus
    // "updated" counts as synced; any other status is unsynced.
    return Quote(
        uuid = uuid,
        content = content,
        comment = comment,
        createdAt = Date(createdAt ?: 0),
        isLiked = liked ?: false,
        likesCount = likesCount ?: 0,
        commentsCount = commentsCount ?: 0,
        color = color ?: 0,
        cfi = cfi,
        isUnsynced = localStatus != "updated",
        creator = loggedInUserProfile,
        book = book,
        serial = serial,
        isHidden = isHidden ?: false,
        progress = progress,
    )
}

/**
 * Builds the audiobook model from its row. Numeric counts default to 0 and strings to "", so the
 * domain model never sees nulls there. A null restrictions column gives an empty list.
 */
fun AudiobookEntity.toAudiobook(
    cardEntity: AudioCardEntity?,
) = Audiobook(
    uuid = uuid,
    subtitle5 = ownerCatalogUuid,
    title = title,
    annotation = annotation,
    ownerCatalogTitle = ownerCatalogTitle ?: "",
    authors = AuthorMapper.fromEntityJson(authors),
    cover = ImageMapper.jsonToDomain(serializedImage),
    language = language ?: "",
    narrators = AuthorMapper.fromEntityJson(narrators),
    translators = AuthorMapper.fromEntityJson(translators),
    shareLink = shareLink,
    duration = duration ?: 0,
    listenersCount = listenersCount ?: 0,
    card = cardEntity.toCardModel(),
    impressionsCount = impressionsCount ?: 0,
    bookshelvesCount = bookshelvesCount ?: 0,
    variantsCount = variantsCount ?: 0,
    accessRestrictions = sourceUrl?.let { AccessRestrictionMapper.restrictionsFromJson(it) }?.map { it.level } ?: emptyList(),
    accessRestrictionsV2 = copyright?.let { AccessRestrictionMapper.restrictionsFromJson(it) }?.map { it.level } ?: emptyList(),
    externalLinks = ExternalLinkMapper.jsonToDomainLinks(shareUuid).mapNotNull { it.url },
    syncedBookUuids = collection?.let { listOf(it) },
    editorAnnotation = editorAnnotation,
    availability = AvailabilityMapper.toAvailability(coverUrl, isAvailable),
    tags = BookTagsMapper.jsonToDomain(tags),
)

/**
 * Nullable text defaults to "", counts and flags default to 0 or false, and a missing sourceType
 * is treated as "html". Each restriction list is empty when its column is null; otherwise it holds
 * the parsed restrictions reduced to their level. External links keep only entries whose url is
 * non-null.
 */
fun BookEntity.toBook(cardEntity: LibraryCardEntity?) = Book2(
    uuid = uuid,
    title = title,
    annotation = annotation,
    language = language ?: "",
    cover = ImageMapper.jsonToDomain(serializedCover),
    ownerCatalogTitle = ownerCatalogTitle ?: "",
    publishers = AuthorMapper.fromEntityJson(publishers),
    authors = AuthorMapper.fromEntityJson(authors),
    translators = AuthorMapper.fromEntityJson(translators),
    illustrators = AuthorMapper.fromEntityJson(narrators),
    originalYear = publicationYear,
    externalLinks = ExternalLinkMapper.jsonToDomainLinks(notes).mapNotNull { it.url },
    isInWishlist = inWishlist ?: false,
    paperPages = paperPages ?: 0,
    impressionsCount = impressionsCount ?: 0,
    quotesCount = quotesCount ?: 0,
    readersCount = readersCount ?: 0,
    bookshelvesCount = bookshelvesCount ?: 0,
    variantsCount = variantsCount ?: 0,
    card = LibraryCardMapper.entityToCard(cardEntity),
    accessRestrictions = subtitle?.let { AccessRestrictionMapper.restrictionsFromJson(it) }?.map { it.level } ?: emptyList(),
    accessRestrictionsV2 = bookshelfTitle?.let { AccessRestrictionMapper.restrictionsFromJson(it) }?.map { it.level } ?: emptyList(),
    series = SeriesIssueMapper.fromEntityJson(series),
    sourceType = sourceType ?: "html",
    extraInfo = parentUid?.let { bookUuid ->
        if (sourceType == "serial_episode") {
            // Episode info exists only when parentUid is set and the stored sourceType is exactly
            // "serial_episode". A null sourceType fails this test, even though the field above
            // defaults it to "html". publicationDate is multiplied by 1000 before reaching Date,
            // which takes milliseconds, so 86400 becomes Date(86400000), one day after the epoch.
            // A null date stays null and a null position becomes 0.
            EpisodeInfo(
                parentUuid = bookUuid,
                episodePosition = episodePosition ?: 0,
                publicationDate = publicationDate?.toLong()?.let { Date(it * 1000) },
            )
        } else {
            // A book with a parent that is not a serial episode gets no extra info. episodesCount
            // below works the same way and is kept only for sourceType "serial".
            null
        }
    },
    episodesCount = if (sourceType == "serial") episodesCount else null,
    synthesisIsAvailable = synthesisIsAvailable ?: false,
    editorAnnotation = editorAnnotation,
    availability = AvailabilityMapper.toAvailability(isbn, isAvailable),
    tags = BookTagsMapper.jsonToDomain(tags),
)

/**
 * Unlike the book and audiobook mappers, this one keeps access restrictions as the parsed
 * restriction objects rather than their levels. It also passes the full external link objects
 * through without filtering by url. A null restrictions column still gives an empty list, and
 * missing sizes and counts become 0.
 */
fun ComicbookEntity.toComicbook(cardEntity: ComicCardEntity?) = Comicbook(
    uuid = uuid,
    subtitle = catalogUuid,
    title = title,
    annotation = annotation,
    language = language ?: "",
    cover = ImageMapper.jsonToDomain(serializedCover),
    byteSize = byteSize ?: 0,
    authors = AuthorMapper.fromEntityJson(authors),
    translators = AuthorMapper.fromEntityJson(translators),
    illustrators = AuthorMapper.fromEntityJson(illustrators),
    availability = AvailabilityMapper.toAvailability(cardUuid, isAvailable),
    pagesCount = pagesCount ?: 0,
    readersCount = readersCount ?: 0,
    bookshelvesCount = bookshelvesCount ?: 0,
    card = ComicCardMapper.toDomain(cardEntity),
    accessRestrictions = description?.let { AccessRestrictionMapper.restrictionsFromJson(it) } ?: emptyList(),
    externalLinks = ExternalLinkMapper.jsonToDomainLinks(editorNotes),
    editorAnnotation = editorAnnotation,
    tags = BookTagsMapper.jsonToDomain(tags),
)

fun ImpressionEntity.toAudiobookImpression(
    audiobookEntity: AudiobookEntity,
    cardEntity: AudioCardEntity?,
) = toDomain(resource = audiobookEntity.toAudiobook(cardEntity = cardEntity))

fun ImpressionEntity.toBookImpression(
    bookEntity: BookEntity,
    libraryCardEntity: LibraryCardEntity?,
) = toDomain(resource = bookEntity.toBook(cardEntity = libraryCardEntity))

fun ImpressionEntity.toComicbookImpression(
    comicbookEntity: ComicbookEntity,
    cardEntity: ComicCardEntity?,
) = toDomain(resource = comicbookEntity.toComicbook(cardEntity = cardEntity))

/**
 * Shared by every impression kind. The resource arrives already mapped, so this maps only the
 * impression's own columns and attaches the logged-in profile as creator.
 */
private fun ImpressionEntity.toDomain(
    resource: ImpressionResource,
): Impression {
    val loggedInUserProfile = ProfileInfoManager.profile
    // A stored row is expected to belong to the logged-in profile
    loggedInUserProfile.id.let { loggedId ->
        if (loggedId != creatorId) {
            if (AppBuildInfo.getInstance().isDebug()) {
                val priority = Logger.Priority.WTF
                if (priority >= Logger.minPriority) {
                    Logger.log(
                        priority,
                        "EntityToDomain",
                        "ImpressionEntity.toDomain(): expected creatorId: $creatorId. $this",
                        null,
                    )
                }
            }
        }
    }
    return Impression(
        uuid = uuid,
        content = content,
        createdAt = Date(createdAt ?: 0),
        isLiked = liked ?: false,
        likesCount = likesCount ?: 0,
        likerAvatarUrls = GsonMapper.instance.fromJsonType<List<String>>(likerAvatarUrls, object : TypeToken<List<String>>() {}.type) ?: emptyList<String>(),
        commentsCount = commentsCount ?: 0,
        isUnsynced = localStatus != "updated",
        creator = loggedInUserProfile,
        resource = resource,
        emotions = (GsonMapper.instance.fromJsonType<List<EmotionEntity>>(emotions, object : TypeToken<List<EmotionEntity>>() {}.type) ?: emptyList()).map { it.toDomain() },
    )
}

/**
 * Bookmarks get no creator and no ownership check. createdAt and the unsynced flag follow the
 * quote rules, so a row whose localStatus is null is reported as unsynced.
 */
fun UserBookmarkEntity.toNote() = UserBookmark(
    uuid = uuid,
    bookUuid = bookUuid,
    bookInitUuid = bookInitUuid,
    cfi = cfi,
    content = content,
    createdAt = Date(createdAt ?: 0),
    progress = progress,
    unsynced = localStatus != "updated",
)

/**
 * A lighter variant of toQuote that needs no book rows: it keeps bookUuid and serialUuid as plain
 * ids. It sets the logged-in profile as creator without comparing it to creatorId.
 */
fun QuoteEntity.toQuoteSummary(): ReaderQuote {
    val loggedInUserProfile = ProfileInfoManager.profile
    return ReaderQuote(
        uuid = uuid,
        content = content,
        comment = comment,
        createdAt = Date(createdAt ?: 0),
        isLiked = liked ?: false,
        likesCount = likesCount ?: 0,
        commentsCount = commentsCount ?: 0,
        color = color ?: 0,
        cfi = cfi,
        isUnsynced = localStatus != "updated",
        creator = loggedInUserProfile,
        bookUuid = bookUuid,
        serialUuid = serialUuid,
        isHidden = isHidden ?: false,
        progress = progress,
    )
}

/**
 * The nullable receiver lets callers pass a possibly missing row straight in. A null row returns
 * null before the profile is read.
 */
fun BookshelfEntity?.toBookshelf(): Bookshelf? { // Bookshelf info from database
    if (this == null) {
        return null
    }
    // Some fields are fixed rather than read from the row: showcaseNavigations is always empty and
    // isPinned always false. settings treats a null isPrivate as not private.
    val loggedInUserProfile = ProfileInfoManager.profile
    // A stored row is expected to belong to the logged-in profile
    loggedInUserProfile.id.let { loggedId ->
        if (loggedId != creatorId) {
            // This is the same debug-only check as in toQuote. The shelf is returned with the
            // logged-in profile as creator either way.
            if (AppBuildInfo.getInstance().isDebug()) {
                val priority = Logger.Priority.WTF
                if (priority >= Logger.minPriority) {
                    Logger.log(
                        priority,
                        "EntityToDomain",
                        "BookshelfEntity.toDomain(): expected creatorId: $creatorId. $this",
                        null,
                    )
                }
            }
        }
    }
    // Only the first parsed author becomes the shelf's author; an empty list gives null. Any state
    // other than "hidden", including null, maps to PUBLISHED. ageRestriction carries sortOrder
    // both as its string form and as an Int, and is null when sortOrder is null.
    return Bookshelf(
        uuid = uuid,
        title = title,
        annotation = annotation,
        cover = ImageMapper.jsonToDomain(this.serializedCover),
        creator = loggedInUserProfile,
        author = this.authors.let { AuthorMapper.fromEntityJson(it).getOrNull(0) },
        isEditable = isEditable ?: false,
        isFollowing = isFollowing ?: false,
        booksCount = booksCount ?: 0,
        postsCount = postsCount ?: 0,
        followersCount = followersCount ?: 0,
        lastPostAt = Date(lastPostAt ?: 0),
        state = if (state == "hidden") Bookshelf.State.HIDDEN else Bookshelf.State.PUBLISHED,
        isNotificationsEnabled = notificationsEnabled ?: false,
        isPublic = state != "hidden",
        resourceCreators = BookshelfMapper.parseBookshelf(this.description),
        showcaseNavigations = emptyList(),
        isPinned = false,
        settings = Availability.of(this.isPrivate == true),
        ageRestriction = sortOrder?.let { AgeRestriction(sortOrder.toString(), it.toInt()) },
    )
}
