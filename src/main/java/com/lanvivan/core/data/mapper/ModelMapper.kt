/*
 * Converts network response models into domain objects: books, audiobooks, comicbooks,
 * bookshelves, posts, quotes, comments, profiles, notifications and settings. One top-level
 * function converts privacy settings back into a request model. Most mappers take a nullable model
 * and return null for null input, and several also return null when a required nested part cannot
 * be mapped (creator, book, bookshelf, login), so callers must handle null even for non-null
 * input. Mappers build on each other: quotes map their book through toBook, posts map their
 * bookshelf through toBookshelf, and most objects with a creator go through toUserProfile. Book,
 * audiobook and comicbook uuids depend on the global AppSettings.isEnabled3 flag, which is read on
 * every call.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import app.book.model.Audiobook
import app.book.model.Availability
import app.book.model.Banner
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Comment
import app.book.model.Emotion
import app.book.model.EpisodeInfo
import app.book.model.FeaturedWork
import app.book.model.Image2
import app.book.model.Impression
import app.book.model.Notification2
import app.book.model.OldLanvivanMergeInfo
import app.book.model.Post
import app.book.model.Publisher
import app.book.model.Topic
import app.book.model.VerificationResult
import app.book.model.WelcomeScreen
import base.LinkedEntity
import base.RemoteEntity
import app.time.TimeUtils
import app.util6.nullIfBlank
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.data.remote.model.BannerModel
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.model.BookshelfPostModel
import com.lanvivan.core.data.remote.model.ComicbookModel
import com.lanvivan.core.data.remote.model.CommentModel
import com.lanvivan.core.data.remote.model.DataRecoveryVerificationModel
import com.lanvivan.core.data.remote.model.EmotionModel
import com.lanvivan.core.data.remote.model.FeaturedWorkModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.model.Languages as ApiLanguages
import com.lanvivan.core.data.remote.model.MusicAlbumModel
import com.lanvivan.core.data.remote.model.NotificationModelApi4
import com.lanvivan.core.data.remote.model.OldLanvivanMergeInfoModel
import com.lanvivan.core.data.remote.model.PrivacySettingsModel
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.model.ShowcasePostModel
import com.lanvivan.core.data.remote.model.SupportedLanguagesModel
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.data.remote.model.UserPublicModelApi4
import com.lanvivan.core.data.remote.model.WelcomeScreenModel
import com.lanvivan.core.data.remote.results.PushSettingsResult
import com.lanvivan.core.model.AgeRestriction
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.CommunicationType
import com.lanvivan.core.model.LanguagePair
import com.lanvivan.core.model.Languages
import com.lanvivan.core.model.MergeError
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.model.MusicAlbum
import com.lanvivan.core.model.PrivacySettings
import com.lanvivan.core.model.PushSettings
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.SubscriptionBalance
import com.lanvivan.core.model.TranslationLanguages
import com.lanvivan.core.model.UserProfile
import java.util.Date
import feature.toggle.AppSettings

object ModelMapper {

    // Prefers the initial uuid when the setting is enabled and one is present
    @JvmStatic
    fun <T> getEffectiveUuid(model: T): String where T : RemoteEntity, T : LinkedEntity {
        // The flag is read on every call, so switching it changes the uuid of objects mapped
        // afterwards but not of those already mapped. For example, with initUuid "a" and uuid "b"
        // the result is "a" when enabled and "b" when disabled; with initUuid null it is "b"
        // either way.
        return if (AppSettings.isEnabled3()) {
            model.initUuid ?: model.uuid
        } else {
            model.uuid
        }
    }

    /**
     * Applies the same initial-uuid rule to a bookmark's book. As a member extension of the
     * object, Kotlin callers need ModelMapper in scope (for example with(ModelMapper)), while Java
     * sees a static method that takes the bookmark as its argument.
     */
    @JvmStatic
    fun UserBookmarkModel.getEffectiveBookUuid(): String {
        return if (AppSettings.isEnabled3()) {
            this.bookInitUuid ?: bookUuid
        } else {
            this.bookUuid
        }
    }

    /**
     * Returns null only for null input. The model's own creator wins, and creatorOverride is used
     * only when the response has no creator; toBookshelfPost relies on this to pass the post's
     * creator down.
     */
    @JvmStatic
    fun toBookshelf(model: BookshelfModel?, creatorOverride: UserProfile? = null): Bookshelf? {
        if (null == model) {
            return null
        }
        // Only the first mapped author is kept; it is null when authors is null or empty. A state
        // of exactly "hidden" gives HIDDEN and isPublic false, and any other value gives PUBLISHED
        // and public. lastDocumentAt is in seconds. showcaseNavigations and isPinned are fixed
        // regardless of the response.
        return Bookshelf(
            uuid = model.uuid,
            title = model.title,
            annotation = model.annotation ?: "",
            cover = ImageMapper.modelToDomain(model.cover),
            creator = model.creator?.let { toUserProfile(it) } ?: creatorOverride,
            author = model.authors?.let { AuthorMapper.toDomainListFromModels(it).getOrNull(0) },
            isEditable = model.editable,
            isFollowing = model.following,
            booksCount = model.booksCount,
            postsCount = model.postsCount,
            followersCount = model.followersCount,
            lastPostAt = Date(TimeUtils.secondsToMillis(model.lastDocumentAt)),
            state = if (model.state == "hidden") Bookshelf.State.HIDDEN else Bookshelf.State.PUBLISHED,
            isNotificationsEnabled = model.notificationsEnabled,
            isPublic = model.state != "hidden",
            resourceCreators = BookshelfMapper.mapBookshelf(model.resourceCreators),
            showcaseNavigations = emptyList(),
            isPinned = false,
            settings = model.availability,
            ageRestriction = model.ageRestriction
        )
    }

    /**
     * Copies the symmetric flag and turns each pair into a LanguagePair, keeping the pairs in
     * their original order.
     */
    @JvmStatic
    fun toLanguages(languages: ApiLanguages): Languages {
        return Languages(
            languages.symmetric,
            languages.pairs.map { source -> LanguagePair(source.from, source.to) }
        )
    }

    /**
     * Copies the album id and track ids as they arrive, with no filtering.
     */
    @JvmStatic
    fun toMusicAlbum(model: MusicAlbumModel): MusicAlbum {
        return MusicAlbum(
            model.albumId,
            model.trackIds
        )
    }

    /**
     * Reverses toPrivacySettingsModel: only the exact value "for_none" means private, so "for_all"
     * and any unrecognised value both map to not private. A visible new bookshelf means not
     * private. The fourth constructor argument is always false here.
     */
    @JvmStatic
    fun toPrivacySettings(settingsRs: PrivacySettingsModel): PrivacySettings {
        return PrivacySettings(
            settingsRs.contentVisibility == "for_none",
            settingsRs.bookshelvesVisibility == "for_none",
            !settingsRs.newBookshelfVisible,
            false
        )
    }

    /**
     * The response lists disabled groups, and the result holds the enabled ones. For example,
     * disabled ["likes", "news"] gives {REPLIES, BOOKSHELVES}. Matching is exact and
     * case-sensitive, and names outside these four are ignored. The second constructor argument is
     * always false.
     */
    @JvmStatic
    fun toPushSettings(pushSettingsRs: PushSettingsResult): PushSettings {
        return PushSettings(
            listOfNotNull(
                PushSettings.Group.LIKES.takeIf { pushSettingsRs.disabledPushNotifications.contains("likes").not() },
                PushSettings.Group.REPLIES.takeIf { pushSettingsRs.disabledPushNotifications.contains("replies").not() },
                PushSettings.Group.BOOKSHELVES.takeIf { pushSettingsRs.disabledPushNotifications.contains("bookshelves").not() },
                PushSettings.Group.NEWS.takeIf { pushSettingsRs.disabledPushNotifications.contains("news").not() },
            ).toSet(),
            false
        )
    }

    @JvmStatic
    fun toQuoteGroup(quoteGroup: QuoteModel.Group): Quote.Group? {
        // A group whose quote cannot be mapped is dropped entirely, since Group requires a
        // non-null quote.
        val quote: Quote = toQuote(quoteGroup.quote)
            ?: return null

        // allQuotesCount passes through unchanged, so it can be larger than the single quote the
        // group carries.
        return Quote.Group(
            quote,
            quoteGroup.allQuotesCount
        )
    }

    /**
     * Returns null when the item is null, when it has no creator, or when its book cannot be
     * mapped. Both toQuoteGroup and list callers rely on that null to skip the quote.
     */
    @JvmStatic
    fun toQuote(item: QuoteModel?): Quote? {
        if (null == item) {
            return null
        }

        val profile: UserProfile = item.creator?.let { toUserProfile(it) }
            ?: return null
        // The book is required, but the serial is optional: a missing or unmappable serial simply
        // leaves serial null.
        val book: Book2 = toBook(item.book)
            ?: return null
        val serial: Book2? = toBook(item.serial)

        // createdAt is converted to Long before the seconds-to-millis conversion. Likers without
        // an avatar or a large avatar url are skipped, so likerAvatarUrls can be shorter than
        // likerUsers. A missing cfi becomes "". isUnsynced is false because the data comes from
        // the server.
        return Quote(
            uuid = item.uuid,
            content = item.content,
            comment = item.comment,
            createdAt = Date(TimeUtils.secondsToMillis(item.createdAt.toLong())),
            isLiked = item.liked,
            likesCount = item.likesCount,
            likerAvatarUrls = item.likerUsers.mapNotNull { likerUser ->
                likerUser.avatar?.large
            },
            commentsCount = item.commentsCount,
            color = item.color,
            cfi = item.cfi ?: "",
            isUnsynced = false,
            creator = profile,
            book = book,
            serial = serial,
            isHidden = item.permanentHidden,
            progress = item.progress
        )
    }

    /**
     * Maps the dictionary and phrase language sets independently through toLanguages.
     */
    @JvmStatic
    fun toTranslationLanguages(model: SupportedLanguagesModel): TranslationLanguages {
        return TranslationLanguages(
            dictionaryLanguages = toLanguages(model.dictionaryLanguages),
            phraseLanguages = toLanguages(model.phraseLanguages)
        )
    }

    /**
     * counters defaults to all zeros, for callers that only have the profile. isFollowing and the
     * profile-level counts come from the profile itself.
     */
    @JvmStatic
    fun toUserProfile(
        profile: UserProfileModel,
        counters: UserProfileModel.Counters = UserProfileModel.Counters(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
        isOwnerAdmirer: Boolean = false,
        ageRestriction: AgeRestriction? = null
    ): UserProfile {
        // For series, library cards and bookshelves, a zero in counters falls back to the
        // profile's own count. For example, counters.total 0 with profile.libraryCardsCount 7
        // gives 7, while counters.total 3 gives 3, so a real zero in counters cannot override a
        // non-zero profile value. All other counters come only from counters. Gender is FEMALE
        // only when the first character is 'f'; null or any other value gives MALE. A blank name
        // becomes null.
        return UserProfile(
            uuid = profile.uuid,
            id = profile.id,
            anonym = profile.anonym,
            login = profile.login,
            name = profile.name?.nullIfBlank(),
            avatarUrl = profile.avatar?.large,
            isFollowing = profile.following,
            gender = if (profile.gender?.getOrNull(0) == 'f') UserProfile.Gender.FEMALE else UserProfile.Gender.MALE,
            info = UserProfile.Info(
                email = profile.email,
                about = profile.about,
                site = profile.site
            ),
            counters = UserProfile.Counters(
                followingCount = profile.followingsCount,
                followersCount = profile.followersCount,
                followingBookshelvesCount = counters.followingBookshelves,
                followingSeriesCount = counters.followingSeries.takeIf { it != 0 } ?: profile.followingSeriesCount,
                followingPersonsCount = counters.followingPersons,
                nowReadingLibraryCardsCount = counters.reading,
                readLaterLibraryCardsCount = counters.readLater,
                finishedLibraryCardsCount = counters.finished,
                libraryCardsCount = counters.total.takeIf { it != 0 } ?: profile.libraryCardsCount,
                quotesCount = counters.quotes,
                impressionsCount = counters.impressions,
                bookshelvesCount = counters.bookshelves.takeIf { it != 0 } ?: profile.bookshelvesCount,
                newSeriesCount = counters.updatedSeries
            ),
            ageRestriction = ageRestriction
        )
    }

    @JvmStatic
    fun toUserProfileWithDefaults(
        profile: UserProfileModel,
        counters: UserProfileModel.Counters = UserProfileModel.Counters(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    ): UserProfile = toUserProfile(profile, counters)

    /**
     * Returns null only when login is null: the return inside the argument list leaves before the
     * UserProfile is built. The uuid is always null and anonym always false. quotesCount comes
     * from markersCount, and followingPersonsCount and newSeriesCount are fixed at 0.
     */
    @JvmStatic
    fun toPublicUserProfile(model: UserPublicModelApi4): UserProfile? {
        return UserProfile(
            uuid = null,
            id = model.id,
            anonym = false,
            login = model.login ?: return null,
            name = model.name?.nullIfBlank(),
            avatarUrl = model.avatarUrl,
            isFollowing = model.following,
            gender = if (model.gender == 'f') UserProfile.Gender.FEMALE else UserProfile.Gender.MALE,
            info = UserProfile.Info(
                email = model.email,
                about = model.about,
                site = model.site
            ),
            counters = UserProfile.Counters(
                followingCount = model.followingCount,
                followersCount = model.followersCount,
                followingBookshelvesCount = model.followingBookshelvesCount,
                followingSeriesCount = model.followingSeriesCount,
                followingPersonsCount = 0,
                nowReadingLibraryCardsCount = model.nowReadingLibraryCardsCount,
                readLaterLibraryCardsCount = model.readLaterLibraryCardsCount,
                finishedLibraryCardsCount = model.finishedLibraryCardsCount,
                libraryCardsCount = model.libraryCardsCount,
                quotesCount = model.markersCount,
                impressionsCount = model.impressionsCount,
                bookshelvesCount = model.followingBookshelvesCount,
                newSeriesCount = 0
            )
        )
    }

    /**
     * Returns null only for null input. The uuid follows getEffectiveUuid.
     */
    @JvmStatic
    fun toAudiobook(model: AudiobookModel?): Audiobook? {
        if (null == model) {
            return null
        }
        // Unlike toBook, this reduces several lists to single fields: publishers to names, access
        // restrictions to levels, series to uuids, and external links to the non-null urls.
        // Missing ownerCatalogTitle and language become "". Availability is derived from
        // canBeListened, and the card is built through CardMapper's toCard extension on audioCard.
        return Audiobook(
            uuid = getEffectiveUuid(model),
            title = model.title,
            annotation = model.annotation,
            ownerCatalogTitle = model.ownerCatalogTitle ?: "",
            publishers = AuthorMapper.toDomainListFromModels(model.publishers).map { it.name },
            authors = AuthorMapper.toDomainListFromModels(model.authors),
            cover = ImageMapper.modelToDomain(model.cover),
            language = model.language ?: "",
            narrators = AuthorMapper.toDomainListFromModels(model.narrators),
            translators = AuthorMapper.toDomainListFromModels(model.translators),
            shareLink = model.shareLink,
            duration = model.duration,
            listenersCount = model.listenersCount,
            impressionsCount = model.impressionsCount,
            bookshelvesCount = model.bookshelvesCount,
            variantsCount = model.variantsCount,
            accessRestrictions = AccessRestrictionMapper.modelsToRestrictions(model.accessRestrictions).map { it.level },
            card = with(CardMapper) { model.audioCard.toCard() },
            series = SeriesIssueMapper.modelsToIssues(model.seriesList).map { it.uuid },
            externalLinks = ExternalLinkMapper.modelsToDomainLinks(model.externalLinks).mapNotNull { it.url },
            documentUuid = model.documentUuid,
            syncedBookUuids = model.linkedBookUuids,
            editorAnnotation = model.editorAnnotation,
            availability = Availability.of(model.canBeListened),
            tags = BookTagsMapper.modelToDomain(model.tags),
            ageRestriction = model.ageRestriction,
        )
    }

    /**
     * Returns null only for null input. A missing buttons list becomes an empty list, and each
     * button copies its text, colours and link.
     */
    @JvmStatic
    fun toBanner(model: BannerModel?): Banner? {
        if (null == model) {
            return null
        }
        return Banner(
            tag = model.tag,
            isClosable = model.closable,
            titleText = model.titleText,
            titleColor = model.titleColor,
            backgroundColor = model.backgroundColor,
            backgroundImage = model.backgroundImage,
            buttons = model.buttons.orEmpty().mapNotNullSafely { button ->
                Banner.Button(
                    text = button.text,
                    textColor = button.textColor,
                    backgroundColor = button.backgroundColor,
                    link = button.link,
                )
            }
        )
    }

    /**
     * Returns null only for null input. A missing language becomes "", and a missing sourceType is
     * treated as "html". The uuid follows getEffectiveUuid, and availability comes from canBeRead.
     */
    @JvmStatic
    fun toBook(model: BookModel?): Book2? {
        if (null == model) {
            return null
        }
        return Book2(
            uuid = getEffectiveUuid(model),
            title = model.title,
            annotation = model.annotation,
            language = model.language ?: "",
            cover = ImageMapper.modelToDomain(model.cover),
            ownerCatalogTitle = model.ownerCatalogTitle,
            publishers = AuthorMapper.toDomainListFromModels(model.publishers),
            authors = AuthorMapper.toDomainListFromModels(model.authorsObjects),
            translators = AuthorMapper.toDomainListFromModels(model.translators),
            illustrators = AuthorMapper.toDomainListFromModels(model.illustrators),
            originalYear = model.originalYear,
            externalLinks = ExternalLinkMapper.modelsToDomainLinks(model.externalLinks).mapNotNull { it.url },
            isInWishlist = model.inWishlist,
            accessRestrictions = AccessRestrictionMapper.modelsToRestrictions(model.accessRestrictions).map { it.level },
            paperPages = model.paperPages,
            impressionsCount = model.impressionsCount,
            quotesCount = model.quotesCount,
            readersCount = model.readersCount,
            bookshelvesCount = model.bookshelvesCount,
            variantsCount = model.variantsCount,
            card = LibraryCardMapper.modelToCard(model.libraryCard),
            series = SeriesIssueMapper.modelsToIssues(model.seriesList),
            sourceType = model.sourceType ?: "html",
            extraInfo = if (model.parentUuid != null && model.sourceType == "serial_episode") {
                // EpisodeInfo is built only when parentUuid is set and sourceType is exactly
                // "serial_episode". A missing position becomes 0.
                EpisodeInfo(
                    parentUuid = model.parentUuid,
                    episodePosition = model.position ?: 0,
                    publicationDate = model.publicationDate?.let {
                        // publicationDate is in seconds and is widened to Long before multiplying,
                        // so the product is computed in Long. For example, 1700000000 becomes
                        // 1700000000000 ms.
                        Date(1000 * it.toLong())
                    }
                )
            } else {
                // Every other book gets no episode info, including a "serial_episode" without a
                // parentUuid. episodesCount is kept only when sourceType is "serial", and is
                // dropped for all other types even if the server sent it.
                null
            },
            episodesCount = if (model.sourceType == "serial") model.episodesCount else null,
            editorAnnotation = model.editorAnnotation,
            availability = Availability.of(model.canBeRead),
            tags = BookTagsMapper.modelToDomain(model.tags),
            linkedAudiobookUuids = model.linkedAudiobookUuids,
        )
    }

    /**
     * Returns null only for null input. Unlike toBook and toAudiobook, this keeps the full access
     * restriction and external link objects instead of reducing them to levels or urls. Publishers
     * are rebuilt as Publisher(uuid, name), and a missing language becomes "".
     */
    @JvmStatic
    fun toComicbook(model: ComicbookModel?): Comicbook? {
        if (null == model) {
            return null
        }
        return Comicbook(
            uuid = getEffectiveUuid(model),
            title = model.title,
            annotation = model.annotation,
            language = model.language ?: "",
            cover = ImageMapper.modelToDomain(model.cover),
            byteSize = model.byteSize,
            publishers = AuthorMapper.toDomainListFromModels(model.publishers).map { Publisher(it.uuid, it.name) },
            authors = AuthorMapper.toDomainListFromModels(model.authors),
            translators = AuthorMapper.toDomainListFromModels(model.translators),
            illustrators = AuthorMapper.toDomainListFromModels(model.illustrators),
            accessRestrictions = AccessRestrictionMapper.modelsToRestrictions(model.accessRestrictions),
            pagesCount = model.pagesCount,
            readersCount = model.readersCount,
            bookshelvesCount = model.bookshelvesCount,
            card = ComicCardMapper.toDomainFromModel(model.comicCard),
            externalLinks = ExternalLinkMapper.modelsToDomainLinks(model.externalLinks),
            editorAnnotation = model.editorAnnotation,
            availability = Availability.of(model.canBeRead),
            tags = BookTagsMapper.modelToDomain(model.tags)
        )
    }

    /**
     * Returns null when the model is null or has no creator. The parent is mapped recursively
     * through this same method, so a parent without a creator yields parent null and the child
     * comment is kept.
     */
    @JvmStatic
    fun toComment(model: CommentModel?): Comment? {
        if (null == model) {
            return null
        }
        return Comment(
            id = model.id,
            uuid = model.uuid,
            content = model.content,
            createdAt = Date(TimeUtils.secondsToMillis(model.createdAt)),
            isLiked = model.liked,
            likesCount = model.likesCount,
            creator = toUserProfile(model.creator ?: return null),
            parent = toComment(model.parent)
        )
    }

    /**
     * The result is always Success. Only the exact values "email" and "SMS" are accepted, and any
     * other value, such as "sms", throws IllegalStateException through error().
     */
    @JvmStatic
    fun toDataRecoveryVerification(model: DataRecoveryVerificationModel): VerificationResult {
        return VerificationResult.Success(
            email = model.email,
            phoneNumber = model.phoneNumber,
            communicationType = when (val communicationType = model.communicationType) {
                "email" -> CommunicationType.EMAIL
                "SMS" -> CommunicationType.PHONE
                else -> error("Unknown communication type: $communicationType")
            }
        )
    }

    /**
     * The colour Int is written as lowercase hex with a leading '#'. For example, 0xFF5733 gives
     * "#ff5733". A colour with the top bit set is negative as an Int and produces eight hex
     * digits.
     */
    @JvmStatic
    fun toEmotion(model: EmotionModel): Emotion{
        return Emotion(
            internalName = model.name,
            unicode = model.unicode,
            backgroundColor = "#${Integer.toHexString(model.color)}",
            stucked = model.stucked,
            imageUrl = model.imageUrl
        )
    }

    /**
     * The resource is mapped according to resourceType. A topic is built only when the response
     * has one, with its background mapped through ImageMapper and its subtopics through
     * TopicMapper.
     */
    @JvmStatic
    fun toFeaturedWork(model: FeaturedWorkModel): FeaturedWork {
        return FeaturedWork(
            annotation = model.annotation,
            book = ResourceModelMapper.mapResource(model.resource, model.resourceType),
            topic = model.topic?.let { topic ->
                Topic(
                    uuid = topic.uuid,
                    title = topic.title,
                    background = ImageMapper.modelToDomain(topic.background),
                    icon = topic.icon,
                    subTopics = TopicMapper.toTopics(topic.subtopics),
                    subtopic = topic.isSubtopic
                )
            }
        )
    }

    /**
     * The input is non-null, but the result is null when there is no creator or when
     * ContentJsonParser cannot parse the resource; either return abandons the Impression being
     * built. A missing emotions list becomes empty, and each emotion goes through toEmotion.
     */
    @JvmStatic
    fun toImpression(model: ImpressionModel): Impression? {
        return Impression(
            uuid = model.uuid,
            content = model.content,
            createdAt = Date(TimeUtils.secondsToMillis(model.createdAt.toLong())),
            isLiked = model.liked,
            likesCount = model.likesCount,
            likerAvatarUrls = model.likerUsers.mapNotNull { it.avatar?.large },
            commentsCount = model.commentsCount,
            isUnsynced = false,
            creator = model.creator?.let { toUserProfile(it) } ?: return null,
            resource = ContentJsonParser.parseEntity(model.resource, model.resourceType) ?: return null,
            emotions = model.emotions.orEmpty().mapNotNullSafely(ModelMapper::toEmotion)
        )
    }

    /**
     * Returns null when there is no activist or when toPublicUserProfile rejects it because it has
     * no login. A missing body becomes an empty list, and an element with no text gets "".
     */
    @JvmStatic
    fun toNotification(
        api: NotificationModelApi4
    ) : Notification2? {
        return Notification2(
            key = api.key,
            activist = api.activist?.let(ModelMapper::toPublicUserProfile) ?: return null,
            createdAt = Date(TimeUtils.secondsToMillis(api.createdAt)),
            primaryDeeplink = api.primaryAction,
            elements = api.body.orEmpty().mapNotNullSafely { element ->
                Notification2.ContentElement(
                    text = element.text ?: "",
                    deeplink = element.action
                )
            }
        )
    }

    /**
     * Both the state and the balance must be one of the listed strings or null; any other value
     * throws IllegalStateException. The whole mapping therefore fails when the server adds a new
     * state or balance value.
     */
    @JvmStatic
    fun toMergeInfo(model: OldLanvivanMergeInfoModel): OldLanvivanMergeInfo {
        return OldLanvivanMergeInfo(
            state = when (val state = model.state) {
                "rest_diff_started" -> MergeState.REST_DIFF_STARTED
                "rest_diff_success" -> MergeState.REST_DIFF_SUCCESS
                "rejected" -> MergeState.REJECT
                "new" -> MergeState.NEW
                "init_merge_started" -> MergeState.INIT_MERGE_STARTED
                "init_merge_success" -> MergeState.INIT_MERGE_SUCCESS
                "core_diff_started" -> MergeState.CORE_DIFF_STARTED
                "core_diff_success" -> MergeState.CORE_DIFF_SUCCESS
                // A missing state is not an error: it means no merge and maps to NONE.
                null -> MergeState.NONE
                else -> error("Unknown state: $state")
            },
            balance = when (val balance = model.subscriptionBalance) {
                // The balance strings are month counts: "0m", "6m" and "12m" map to ZERO,
                // SIX_MONTH and YEAR.
                null -> SubscriptionBalance.NONE
                "0m" -> SubscriptionBalance.ZERO
                "6m" -> SubscriptionBalance.SIX_MONTH
                "12m" -> SubscriptionBalance.YEAR
                else -> error("Unknown subscription balance: $balance")
            },
            hasLanvivanOption = model.hasLanvivanOption,
            hasPlus = model.hasPlus,
            mergeError = if (model.mergeError == null) {
                // Any non-null mergeError counts as ERROR. Its content is not kept.
                MergeError.NONE
            } else {
                MergeError.ERROR
            }
        )
    }

    /**
     * Returns null when the model is null, or when neither the response's bookshelf nor
     * defaultBookshelf is available. A blank annotation becomes null, createdAt is in seconds, and
     * a position of 0 becomes null.
     */
    @JvmStatic
    fun toBookshelfPost(
            model: BookshelfPostModel?,
            defaultBookshelf: Bookshelf? = null
    ): Post? {
        if (null == model) {
            return null
        }
        // The creator is mapped once and used twice: as the post's creator and as the fallback
        // creator of its bookshelf when the bookshelf response has none.
        val creator = model.creator?.let { toUserProfile(it) }

        return Post(
            uuid = model.uuid,
            annotation = model.annotation?.takeIf { it.isNotBlank() },
            createdAt = Date(TimeUtils.secondsToMillis(model.createdAt.toLong())),
            isLiked = model.liked,
            likesCount = model.likes,
            likerAvatarUrls = model.likerUsers.mapNotNull { it.avatar?.large },
            commentsCount = model.commentsCount,
            readersCount = model.readersCount,
            isUnsynced = false,
            book = ResourceModelMapper.mapResource(model.resource, model.resourceType),
            creator = creator,
            bookshelf = toBookshelf(model.bookshelf, creator) ?: defaultBookshelf ?: return null,
            position = model.position.takeIf { it != 0 },
            resourceType = ResourceTypeMapper.findByValue(model.resourceType)
        )
    }

    /**
     * Returns null only for null input. The showcase response carries no counters or timestamps,
     * so createdAt is the time of mapping, every count is zero and isLiked is false.
     */
    @JvmStatic
    fun toShowcasePost(model: ShowcasePostModel?): Post? {
        if (null == model) {
            return null
        }
        val creator = model.creator?.let { toUserProfile(it) }

        // The bookshelf is built from fixed values: empty uuid and title, a creator with id -1 and
        // all-zero counters, PUBLISHED and public, and lastPostAt set to the mapping time. Its
        // fields do not describe any shelf from the response.
        return Post(
            uuid = model.uuid,
            annotation = model.annotation?.takeIf { it.isNotBlank() },
            createdAt = Date(),
            isLiked = false,
            likesCount = 0,
            likerAvatarUrls = listOf(),
            commentsCount = 0,
            readersCount = 0,
            isUnsynced = false,
            book = ResourceModelMapper.mapResource(model.resource, model.resourceType),
            creator = creator,
            bookshelf = Bookshelf(
                    uuid = "",
                    title = "",
                    annotation = "",
                    cover = Image2(
                            small = null,
                            large = null,
                            placeholder = null,
                            ratio = 0.0,
                            backgroundColorHex = null
                    ),
                    creator = UserProfile(
                            uuid = null,
                            anonym = false,
                            login = "",
                            avatarUrl = null,
                            isFollowing = false,
                            gender = UserProfile.Gender.MALE,
                            info = UserProfile.Info(
                                    email = null,
                                    about = null,
                                    site = null,
                            ),
                            counters = UserProfile.Counters(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                            name = null,
                            id = -1
                    ),
                    author = null,
                    isEditable = false,
                    isFollowing = false,
                    followersCount = 0,
                    booksCount = 0,
                    postsCount = 0,
                    lastPostAt = Date(),
                    state = Bookshelf.State.PUBLISHED,
                    isNotificationsEnabled = false,
                    isPublic = true,
                    resourceCreators = null,
                    showcaseNavigations = emptyList(),
                    isPinned = false,
                    settings = null,
                    ageRestriction = null
            ),
            position = null,
            resourceType = ResourceTypeMapper.findByValue(model.resourceType)
    )
    }

    /**
     * Delegates to WelcomeScreenModel.toWelcomeScreen(), so Java callers can reach it through
     * ModelMapper like the other mappers.
     */
    @JvmStatic
    fun toWelcomeScreen(model: WelcomeScreenModel): WelcomeScreen = model.toWelcomeScreen()

}

/**
 * Each private flag maps to "for_none" and a false flag to "for_all". newBookshelfVisible is the
 * inverse of newBookshelfIsPrivate, so a private new bookshelf sends false.
 */
fun PrivacySettings.toPrivacySettingsModel(): PrivacySettingsModel {
    // Passing the result back through ModelMapper.toPrivacySettings restores the three flags, but
    // the fourth constructor argument comes back false. As a top-level function it is visible from
    // Java as a static method of ModelMapperKt.
    return PrivacySettingsModel(
        contentVisibility = if (contentIsPrivate) "for_none" else "for_all",
        bookshelvesVisibility = if (bookshelvesArePrivate) "for_none" else "for_all",
        newBookshelfVisible = !newBookshelfIsPrivate,
    )
}
