/*
 * Represents an audiobook as an immutable data class that can be used as a Book, an
 * AudioBookSummary or a Publication, with defaults for every constructor field. Several interface
 * values are computed once during construction: the first author's name, the first synced book id,
 * and whether there is listening progress. Progress comes from the explicit track-based value if
 * present, otherwise from the AudioCard mapped with the duration. The Book-level copy rebuilds an
 * Audiobook from generic fields and carries the audiobook-only fields over from the current
 * instance.
 */
package app.book.model

import app.listening.AudioListeningProgress
import com.lanvivan.core.model.AudioCard
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.ResourceType
import sync.progress2.AudioProgressMapper

/**
 * Only constructor parameters take part in the generated equals, hashCode and componentN
 * functions, so the values declared in the class body below do not affect equality.
 */
data class Audiobook(
    override val uuid: String = "",
    val subtitle5: String? = null,
    override val title: String = "",
    override val annotation: String? = null,
    override val ownerCatalogTitle: String = "",
    override val publishers: List<String> = emptyList(),
    override val authors: List<Author> = emptyList(),
    override val cover: Image2 = Image2(),
    override val language: String = "",
    val narrators: List<Author> = emptyList(),
    override val translators: List<Author> = emptyList(),
    val shareLink: String? = null,
    val duration: Int = 0,
    val listenersCount: Int = 0,

    override val card: AudioCard? = null,

    override val impressionsCount: Int = 0,
    override val bookshelvesCount: Int = 0,
    val variantsCount: Int = 0,


    override val accessRestrictions: List<String> = emptyList(),
    override val accessRestrictionsV2: List<String> = emptyList(),
    override val series: List<Any> = emptyList(),
    override val explicit: Boolean = false,
    override val copyright: String? = null,
    override val externalLinks: List<String> = emptyList(),
    override val sortTitle: String? = null,
    val documentUuid: String? = null,
    override val syncedBookUuids: List<String>? = null,
    override val editorAnnotation: String? = null,
    val progress: AudioListeningProgress.TrackBased? = null,
    override val downloadable: Boolean = false,
    override val availability: Availability = Availability.Available,
    override val tags: BookTags = BookTags(),
    val purchased: Boolean = false,

    override val version: Long? = null,
    override val ageRestriction: String? = null,
    val albums: List<String> = emptyList(),
) : Book, AudioBookSummary, Publication {

    // Fixed for every instance and not a constructor parameter, so neither copy overload can
    // change it.
    override val type: ResourceType = ResourceType.AUDIOBOOK

    // Set once from the constructor's authors and null when that list is empty.
    override val authorName: String? = authors.firstOrNull()?.name

    // A getter, so it always matches the current listenersCount.
    override val rating: Int
        get() = listenersCount

    override val isSample: Boolean
        get() = listenersCount != 0

    // Null both when syncedBookUuids is null and when it is an empty list.
    override val syncedBookUuid: String? = syncedBookUuids?.firstOrNull()

    /** Duration in milliseconds **/
    val durationMillis: Long
        get() = (duration * 1000).toLong()

    // Overload used through the Book interface. A card that is not an AudioCard becomes null
    // because of the safe cast, and a null ownerCatalogTitle becomes an empty string. Fields
    // missing from this parameter list, such as duration, narrators, progress and downloadable,
    // keep this instance's values.
    override fun copy(
        uuid: String,
        title: String,
        annotation: String?,
        language: String,
        cover: Image2,
        ownerCatalogTitle: String?,
        publishers: List<String>,
        authors: List<Author>,
        translators: List<Author>,
        card: ICard?,
        isAbridged: Boolean,
        accessRestrictions: List<String>,
        accessRestrictionsV2: List<String>,
        isIllustrated: Boolean,
        series: List<Any>,
        impressionsCount: Int,
        bookshelvesCount: Int,
        explicit: Boolean,
        copyright: String?,
        externalLinks: List<String>,
        sortTitle: String?,
        listenersCount: Int,
        editorAnnotation: String?,
        availability: Availability,
        tags: BookTags,
        version: Long?,
    ): Book = Audiobook(
        uuid = uuid,
        title = title,
        annotation = annotation,
        language = language,
        cover = cover,
        authors = authors,
        translators = translators,
        card = card as? AudioCard,
        downloadable = downloadable,
        accessRestrictions = accessRestrictions,
        accessRestrictionsV2 = accessRestrictionsV2,
        explicit = explicit,
        series = series,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        copyright = copyright,
        externalLinks = externalLinks,
        sortTitle = sortTitle,
        listenersCount = listenersCount,
        editorAnnotation = editorAnnotation,
        availability = availability,
        tags = tags,
        version = version,
        publishers = publishers,
        ownerCatalogTitle = ownerCatalogTitle ?: "",
        subtitle5 = subtitle5,
        duration = duration,
        shareLink = shareLink,
        documentUuid = documentUuid,
        syncedBookUuids = syncedBookUuids,
        progress = progress,
        narrators = narrators,
        variantsCount = variantsCount,
        purchased = purchased,
        ageRestriction = ageRestriction,
        albums = albums,
    )

    // Null when there is no card. It must be declared before hasProgress, because body
    // initializers run in declaration order and hasProgress reads it through resolveProgress.
    private val cardProgress: AudioListeningProgress? = card?.let {
        // Brings the mapper's extension into scope so the card is converted using this book's
        // duration.
        with(AudioProgressMapper) { it.toAudioProgress(duration) }
    }

    /** Прогресс аудио, если есть **/
    fun resolveProgress(): AudioListeningProgress? = progress ?: cardProgress

    // Any non-null explicit progress wins over the card, even one at 0 percent. In that case this
    // is false, even if the card would map to progress.
    override val hasProgress: Boolean = resolveProgress().let { it != null && it.percent != 0 }

    // trimMargin removes everything up to each leading bar, so each field starts its own line. The
    // annotation is shown only as an existence flag.
    override fun toString(): String = """
        |Audiobook(uuid='$uuid',
        |title='$title',
        |annotation.exists=${annotation != null},
        |authors=$authors,
        |cover=$cover,
        |language='$language',
        |narrators=$narrators,
        |translators=$translators,
        |shareLink=$shareLink,
        |duration=$duration,
        |listenersCount=$listenersCount,
        |impressionsCount=$impressionsCount,
        |bookshelvesCount=$bookshelvesCount,
        |variantsCount=$variantsCount,
        |accessRestrictions=$accessRestrictions,
        |progress=${resolveProgress()},
        |card=$card,
        |)documentUuid=$documentUuid,
        |editorAnnotation=$editorAnnotation,
        |syncedBookUuids=$syncedBookUuids
        |availability=$availability
        |
    """.trimMargin()
}
