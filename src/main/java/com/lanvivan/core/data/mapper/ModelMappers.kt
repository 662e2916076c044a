/*
 * Converts app domain objects (books, audiobooks, comics, series, shelves, profiles, navigation)
 * into remote model classes, and local database entities into outgoing DTO and model objects.
 * Every function is a stateless extension with no call order to follow. Nested values go through
 * other mappers in this file: authors through toAuthorModel, images through toImageModel, and
 * series issues through toSeriesIssueModel, which chains into toNextIssueMetaModel. Entity mappers
 * swap nullable fields for concrete defaults such as 0, false or an empty string, and several
 * places turn millisecond times into seconds with millisToSeconds. Tag and card-state conversion
 * is handed to BookTagsMapper, CardMapper, ComicCardMapper and LibraryCardMapper.
 */
package com.lanvivan.core.data.mapper

import app.book.model.AccessRestriction
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.ExternalLink
import app.book.model.Image
import app.book.model.NextIssueMeta
import app.book.model.Series
import app.book.model.SeriesIssue
import app.book.model.ShowcaseNavigation
import app.book.model.UserProgress
import app.comic.ComicImage
import app.comic.ComicPage
import app.comic.ComicbookMetadata
import com.lanvivan.core.data.remote.model.AccessRestrictionModel
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.AuthorModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.model.ComicImageModel
import com.lanvivan.core.data.remote.model.ComicPageModel
import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.ExternalLinkModel
import com.lanvivan.core.data.remote.model.ImageModel
import com.lanvivan.core.data.remote.model.NextIssueMetaModel
import com.lanvivan.core.data.remote.model.NextPartModel
import com.lanvivan.core.data.remote.model.PrivacySettingsModel
import com.lanvivan.core.data.remote.model.ResourceUuidModel
import com.lanvivan.core.data.remote.model.SeriesIssueModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.ShowcaseNavigationModel
import com.lanvivan.core.data.remote.model.ShowcaseNavigationModelParams
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.data.remote.model.UserProgressModel
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.PrivacySettings
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.entity.table.EmotionEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.ListeningEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.entity.table.Reading2Entity
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.local.entity.table.ViewingEntity
import com.lanvivan.core.data.local.entity.table.WatchStatusEntity
import com.lanvivan.core.data.remote.model.AudioCardModel
import com.lanvivan.core.data.remote.model.ComicCardModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.model.ListeningModel
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.model.Reading2Model
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.model.ViewingModel
import com.lanvivan.core.data.remote.model.WatchStatusModel
import com.google.gson.reflect.TypeToken
import app.util6.GsonMapper
import time.millisToSeconds

/**
 * Only the level is carried over. Comicbook mapping uses this function, while audiobook and book
 * mapping pass each restriction element straight to the AccessRestrictionModel constructor.
 */
fun AccessRestriction.toAccessRestrictionModel() = AccessRestrictionModel(level)

/**
 * audioCard is always null in the outgoing model. Only the link urls are kept, as the domain model
 * holds them.
 */
fun Audiobook.toAudiobookModel() =
    AudiobookModel(
        uuid = uuid,
        initUuid = subtitle5,
        title = title,
        annotation = annotation,
        ownerCatalogTitle = ownerCatalogTitle,
        authors = authors.map { it.toAuthorModel() },
        cover = cover.toImageModel(),
        language = language,
        narrators = narrators.map { it.toAuthorModel() },
        translators = translators.map { it.toAuthorModel() },
        shareLink = shareLink,
        accessRestrictions = accessRestrictions.map(::AccessRestrictionModel),
        duration = duration,
        listenersCount = listenersCount,
        canBeListened = isAvailable,
        audioCard = null,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        variantsCount = variantsCount,
        externalLinks = externalLinks.map { ExternalLinkModel(null, null, it, null) },
        documentUuid = documentUuid,
        linkedBookUuids = syncedBookUuids,
        editorAnnotation = editorAnnotation,
        tags = BookTagsMapper.domainToModel(tags),
    )

/**
 * featuredWork is always null here, so author mapping never recurses into works. Roles are
 * flattened to their string values.
 */
fun Author.toAuthorModel() =
    AuthorModel(
        uuid = uuid,
        name = name,
        about = aboutText,
        image = image.toImageModel(),
        worksCount = worksCount,
        bornAt = bornAt,
        diedAt = diedAt,
        externalLinks = externalLinks.filterIsInstance<ExternalLink>().map { it.toExternalLinkModel() },
        featuredWork = null,
        removed = isActive,
        authorRoles = roles.map { it.value },
    )

/**
 * Series position and parent uuid come from extraInfo and are null whenever extraInfo is null.
 * libraryCard is always sent as null; publicationDate goes back to seconds.
 */
fun Book2.toBookModel() =
    BookModel(
        uuid = uuid,
        title = title,
        ownerCatalogTitle = ownerCatalogTitle,
        publishers = publishers.map { it.toAuthorModel() },
        authorsObjects = authors.map { it.toAuthorModel() },
        annotation = annotation,
        language = language,
        cover = cover.toImageModel(),
        translators = translators.map { it.toAuthorModel() },
        illustrators = illustrators.map { it.toAuthorModel() },
        originalYear = originalYear,
        externalLinks = externalLinks.map { ExternalLinkModel(null, null, it, null) },
        inWishlist = isInWishlist,
        canBeRead = isAvailable,
        accessRestrictions = accessRestrictions.map(::AccessRestrictionModel),
        paperPages = paperPages,
        quotesCount = quotesCount,
        readersCount = readersCount,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        variantsCount = variantsCount,
        libraryCard = null,
        seriesList = series.filterIsInstance<SeriesIssue>().map { it.toSeriesIssueModel() },
        sourceType = sourceType,
        position = extraInfo?.episodePosition,
        episodesCount = episodesCount,
        parentUuid = extraInfo?.parentUuid,
        publicationDate = extraInfo?.publicationDate?.time?.millisToSeconds(),
        editorAnnotation = editorAnnotation,
        tags = BookTagsMapper.domainToModel(tags),
    )

/**
 * lastPostAt is converted from milliseconds to seconds before it is sent. A missing author yields
 * an empty authors list, not a list holding null. The state goes out in the wire's lowercase form.
 */
fun Bookshelf.toBookshelfModel() =
    BookshelfModel(
        uuid = uuid,
        title = title,
        annotation = annotation,
        cover = cover.toImageModel(),
        followersCount = followersCount,
        booksCount = booksCount,
        postsCount = postsCount,
        following = isFollowing,
        editable = isEditable,
        lastDocumentAt = lastPostAt.time.millisToSeconds(),
        state = state.name.lowercase(),
        creator = creator?.toUserProfileModel(),
        authors = listOfNotNull(author?.toAuthorModel()),
        notificationsEnabled = isNotificationsEnabled,
        createdAt = null,
        resourceCreators = null,
        availability = settings,
        ageRestriction = ageRestriction,
    )

/**
 * sizeBytes goes into the field named size, and the other fields are copied by name. Each comic
 * page uses this for both its content and its preview image.
 */
fun ComicImage.toComicImageModel() =
    ComicImageModel(
        size = sizeBytes,
        width = width,
        height = height,
        contentType = contentType,
        uri = uri,
        path = path,
    )

/**
 * Position, placeholder and background colour are copied unchanged, and both images go through
 * toComicImageModel.
 */
fun ComicPage.toComicPageModel() =
    ComicPageModel(
        position = position,
        placeholder = placeholder,
        backgroundColor = backgroundColor,
        content = content.toComicImageModel(),
        preview = preview.toComicImageModel(),
    )

/**
 * createdAt is passed through unchanged, unlike the bookshelf and series timestamps, which are
 * converted to seconds.
 */
fun ComicbookMetadata.toComicbookMetaModel() =
    ComicbookMetaModel(
        uuid = uuid,
        sizeBytes = sizeBytes,
        sha256 = sha256,
        backgroundColor = backgroundColor,
        createdAt = createdAt,
        pagesShown = pagesShown,
        pagesTotal = pagesTotal,
        pages = pages.map { it.toComicPageModel() },
        comicbookType =
            when {
                // invertedPagination is tested first, so a comic with both invertedPagination and
                // isWebtoon set goes out as "MANGA".
                invertedPagination -> "MANGA"
                // Reached only when invertedPagination is false. A comic with neither flag set
                // gets "DEFAULT".
                isWebtoon -> "WEBTOON"
                else -> "DEFAULT"
            },
    )

/**
 * subtitle is sent as initUuid and comicCard is always null. External links here are full
 * ExternalLink objects with all four fields. Audiobook and book mapping instead wrap bare url
 * values and leave title, description and image url null.
 */
fun Comicbook.toComicbookModel() =
    ComicbookModel(
        uuid = uuid,
        initUuid = subtitle,
        title = title,
        annotation = annotation,
        cover = cover.toImageModel(),
        language = language,
        accessRestrictions = accessRestrictions.map { it.toAccessRestrictionModel() },
        pagesCount = pagesCount,
        bookshelvesCount = bookshelvesCount,
        readersCount = readersCount,
        canBeRead = isAvailable,
        byteSize = byteSize,
        authors = authors.map { it.toAuthorModel() },
        translators = translators.map { it.toAuthorModel() },
        illustrators = illustrators.map { it.toAuthorModel() },
        comicCard = null,
        externalLinks = externalLinks.map { it.toExternalLinkModel() },
        editorAnnotation = editorAnnotation,
        tags = BookTagsMapper.domainToModel(tags),
    )

/**
 * Field-for-field copy, used by author mapping (after filtering to ExternalLink instances) and by
 * comic mapping.
 */
fun ExternalLink.toExternalLinkModel() =
    ExternalLinkModel(
        title = title,
        description = description,
        url = url,
        imageUrl = imageUrl,
    )

/**
 * Straight copy of all five image fields, used for covers and author images. The user avatar
 * builds its own ImageModel and fills only small and large.
 */
fun Image.toImageModel() =
    ImageModel(
        small = small,
        large = large,
        placeholder = placeholder,
        ratio = ratio,
        backgroundColorHex = backgroundColorHex,
    )

/**
 * A null resourceType becomes an empty string rather than null. The resource is wrapped in
 * ResourceUuidModel using resourceUuid.uuid, whereas UserProgress mapping passes
 * nextPart.resourceUuid itself.
 */
fun NextIssueMeta.toNextIssueMetaModel() =
    NextIssueMetaModel(
        uuid = uuid,
        resource = ResourceUuidModel(uuid = resourceUuid.uuid),
        resourceType = resourceType?.value ?: "",
        position = position,
        positionLabel = positionLabel,
    )

/**
 * nextPart is mapped only when present and stays null otherwise. Each issue therefore carries at
 * most one next-issue reference, with no further nesting.
 */
fun SeriesIssue.toSeriesIssueModel() =
    SeriesIssueModel(
        uuid = uuid,
        position = position,
        positionLabel = positionLabel,
        partUuid = partUuid,
        title = title,
        nextPart = nextPart?.toNextIssueMetaModel(),
    )

/**
 * lastPartAddedTime is converted from milliseconds to seconds; for example, 1500000 ms becomes
 * 1500 s when millisToSeconds divides by 1000. Kinds are flattened to their value strings, and
 * userProgress is mapped only when present.
 */
fun Series.toSeriesModel() =
    SeriesModel(
        uuid = uuid,
        title = title,
        followersCount = followersCount,
        partsCount = partsCount,
        cover = cover.toImageModel(),
        kinds = kinds.map { it.value },
        authors = authors.map { it.toAuthorModel() },
        lastPartAt = lastPartAddedTime.millisToSeconds(),
        description = description,
        following = isFollowing,
        notificationsEnabled = notificationEnabled,
        userProgress = userProgress?.toUserProgressModel(),
        hasNewParts = hasNewParts,
    )

/**
 * Maps the parent chain by calling itself on each parent. Recursion stops at the first navigation
 * whose parent is null, so a three-level chain produces three nested models.
 */
fun ShowcaseNavigation.toShowcaseNavigationModel(): ShowcaseNavigationModel {
    // type is sent as its value string, and the params object is rebuilt field by field with uuid,
    // contentType, language and slug.
    return ShowcaseNavigationModel(
        title = title,
        type = type.value,
        params =
            ShowcaseNavigationModelParams(
                uuid = params.uuid,
                contentType = params.contentType,
                language = params.language,
                slug = params.slug,
            ),
        booksCount = booksCount,
        parent = parent?.toShowcaseNavigationModel(),
    )
}

/**
 * The one avatarUrl fills both the small and large image slots. Only FEMALE is sent as "f", every
 * other gender as "m". Counter fields are read from the nested counters object, and email, about
 * and site from info.
 */
fun UserProfile.toUserProfileModel() =
    UserProfileModel(
        uuid = uuid,
        id = id,
        anonym = anonym,
        login = login,
        name = name,
        libraryCardsCount = counters.libraryCardsCount,
        bookshelvesCount = counters.bookshelvesCount,
        followingsCount = counters.followingCount,
        followersCount = counters.followersCount,
        followingSeriesCount = counters.followingSeriesCount,
        avatar =
            ImageModel(
                small = avatarUrl,
                large = avatarUrl,
            ),
        gender = if (gender == UserProfile.Gender.FEMALE) "f" else "m",
        following = isFollowing,
        email = info.email,
        about = info.about,
        site = info.site,
    )

/**
 * As in NextIssueMeta mapping, a null state or resourceType becomes an empty string.
 */
fun UserProgress.toUserProgressModel() =
    UserProgressModel(
        state = state?.value ?: "",
        nextPart =
            NextPartModel(
                uuid = nextPart.uuid,
                resourceType = nextPart.resourceType?.value ?: "",
                resource = ResourceUuidModel(uuid = nextPart.resourceUuid),
                position = nextPart.position,
                positionLabel = nextPart.positionLabel,
            ),
    )

/**
 * Only the two creation orders have a wire value. Every other PostsOrder constant maps to null.
 */
fun PostsOrder.toPostsOrderValue(): String? =
    when (this) {
        PostsOrder.CREATION_ASC -> "asc"
        PostsOrder.CREATION_DESC -> "desc"
        else -> null
    }

/**
 * A null progress becomes 0, and null hidden or isInChildLibrary flags become false. The entity
 * state is converted through CardMapper.entityStateToModel.
 */
fun AudioCardEntity.toAudioCardDto(): AudioCardModel.Dto =
    AudioCardModel.Dto(
        state = CardMapper.entityStateToModel(state),
        progress = progress ?: 0,
        hidden = isHidden ?: false,
        isInChildLibrary = isInChildLibrary ?: false
    )

/**
 * Same defaults as the audio card. State conversion uses ComicCardMapper instead of CardMapper.
 */
fun ComicCardEntity.toComicCardDto(): ComicCardModel.Dto =
    ComicCardModel.Dto(
        state = ComicCardMapper.entityStateToModel(state),
        progress = progress ?: 0,
        hidden = isHidden ?: false,
        isInChildLibrary = isInChildLibrary ?: false
    )

/**
 * Emotions are stored in the entity as a JSON string. They are parsed back into EmotionEntity
 * objects, and only their names are sent.
 */
fun ImpressionEntity.toImpressionDto(): ImpressionModel.Dto {
    // The anonymous TypeToken subclass keeps the generic List<EmotionEntity> type at runtime,
    // which a plain class literal would lose to erasure. A null result from fromJsonType becomes
    // an empty list, so the mapping below never receives null.
    val dtoEmotions = GsonMapper.instance.fromJsonType<List<EmotionEntity>>(
        emotions,
        object : TypeToken<List<EmotionEntity>>() {}.type
    ) ?: emptyList()
    // Names keep the stored order; for example, two parsed emotions produce a two-element list of
    // their name strings.
    return ImpressionModel.Dto(
        content = content,
        emotions = dtoEmotions.map { it.name }
    )
}

/**
 * State goes through LibraryCardMapper.normalizeEntityState, and isPublic is sent as public. Null
 * cfi and currentEpisodeUuid become empty strings, while fragment, chapterUuid and
 * currentEpisodePosition pass through even when null.
 */
fun LibraryCardEntity.toLibraryCardDto(): LibraryCardModel.Dto =
    LibraryCardModel.Dto(
        state = LibraryCardMapper.normalizeEntityState(state),
        progress = progress ?: 0,
        public = isPublic ?: false,
        isInChildLibrary = isInChildLibrary ?: false,
        fragment = fragment,
        cfi = cfi ?: "",
        chapterUuid = chapterUuid,
        currentEpisodeUuid = currentEpisodeUuid ?: "",
        currentEpisodePosition = currentEpisodePosition
    )

/**
 * A null comment becomes an empty string, a null color becomes 0 and a null isHidden becomes
 * false. cfi and progress are passed on as stored.
 */
fun QuoteEntity.toQuoteDto(): QuoteModel.Dto =
    QuoteModel.Dto(
        content = content,
        comment = comment ?: "",
        cfi = cfi,
        color = color ?: 0,
        isHidden = isHidden ?: false,
        progress = progress
    )

/**
 * Plain copy with no defaults, so any nulls in cfi, content or progress reach the DTO unchanged.
 */
fun UserBookmarkEntity.toUserBookmarkDto(): UserBookmarkModel.Dto =
    UserBookmarkModel.Dto(
        cfi = cfi,
        content = content,
        progress = progress
    )

/**
 * Null from, to and listenedAt become 0, and a null speedMultiplier becomes 0f. listenedAt is
 * passed through without unit conversion, unlike the reading timestamp, which is turned into
 * seconds.
 */
fun ListeningEntity.toListeningModel(): ListeningModel =
    ListeningModel(
        uuid = uuid,
        audiobookUuid = audiobookUuid,
        audioCardUuid = audioCardUuid,
        importUrn = importUrn,
        subscriptionCountry = subscriptionCountry,
        from = from ?: 0,
        to = to ?: 0,
        listenedAt = listenedAt ?: 0,
        speedMultiplier = speedMultiplier ?: 0f,
        deviceId = deviceId,
        timeZone = timeZone
    )

/**
 * The timestamp is converted from milliseconds to seconds, and a null timestamp yields 0.
 * bookIsSerialEpisode picks "episode" when true and "textbook" otherwise, and the two CFI bounds
 * are packed into a nested CfiModel.
 */
fun Reading2Entity.toReading2Model(): Reading2Model =
    Reading2Model(
        timestamp = timestamp?.millisToSeconds() ?: 0,
        bookType = if (bookIsSerialEpisode) "episode" else "textbook",
        textbookUuid = bookUuid,
        textDocumentUuid = documentUuid,
        cfi = Reading2Model.CfiModel(start = cfiStart, end = cfiEnd),
        isSynthesis = isSynthesis,
        deviceId = deviceId,
        timeZone = timeZone
    )

/**
 * position is increased by one to form page, so position 0 gives page 1 and position 4 gives page
 * 5. A null position also gives page 1, and a null viewedAt gives 0L. importUrn is sent under the
 * importUuid field.
 */
fun ViewingEntity.toViewingModel(): ViewingModel =
    ViewingModel(
        uuid = uuid,
        viewedAt = viewedAt ?: 0L,
        page = position?.inc() ?: 1,
        comicbookUuid = comicbookUuid,
        comicCardUuid = comicCardUuid,
        importUuid = importUrn,
        deviceId = deviceId,
        timeZone = timeZone
    )

/**
 * Copies only the resource name and uuid.
 */
fun WatchStatusEntity.toWatchStatusModel(): WatchStatusModel =
    WatchStatusModel(
        resourceName = resourceName,
        resourceUuid = resourceUuid
    )
