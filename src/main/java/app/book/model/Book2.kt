/*
 * Holds one book's catalog data as an immutable data class and implements the shared book and
 * publication interfaces on top of it. Derived values such as the first author, first genre and a
 * locally computed reading progress are stored properties filled in once at construction, so each
 * copy recomputes them from its own constructor values. Reading progress from the server, when
 * present, takes precedence over the computed one. The format flags are plain string matches on
 * sourceType.
 */
package app.book.model

import sync.progress2.ProgressMapper
import app.progress.sync.ReadingProgress
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.lanvivan.core.model.ResourceType
import java.io.Serializable

/** Представление книги. */
data class Book2(
    override val uuid: String = "",
    val subtitle: String? = null,
    override val title: String = "",
    override val annotation: String? = null,
    override val language: String = "",
    override val cover: Image2 = Image2(),
    override val ownerCatalogTitle: String? = "",
    override val publishers: List<Author> = emptyList(),
    override val authors: List<Author> = emptyList(),
    override val translators: List<Author> = emptyList(),
    val illustrators: List<Author> = emptyList(),
    val originalYear: Int? = null,
    override val externalLinks: List<String> = emptyList(),
    val isInWishlist: Boolean = false,
    val paperPages: Int = 0,
    val quotesCount: Int = 0,
    override val readersCount: Int = 0,
    override val impressionsCount: Int = 0,
    override val bookshelvesCount: Int = 0,
    val variantsCount: Int = 0,
    override val card: LibraryCard? = null,
    override val accessRestrictions: List<String> = emptyList(),
    override val accessRestrictionsV2: List<String> = emptyList(),
    override val series: List<Any> = emptyList(),
    val sourceType: String = "html",
    val sourceUrl: String? = null,
    override val summary: String? = null,
    override val genres2: List<String>? = null,
    override val extraInfo: EpisodeInfo? = null,
    override val episodesCount: Int? = 0,
    override val hasEpisodeAudio: Boolean = false,
    override val synthesisText: String? = null,
    override val sourceVersion: String? = null,
    val synthesisIsAvailable: Boolean = false,
    override val editorAnnotation: String? = null,
    val progressV3: ReadingProgress? = null,
    val isRecapAvailable: Boolean = false,
    override val isPurchasable: Boolean = false,
    override val availability: Availability = Availability.Available,
    override val tags: BookTags = BookTags(),
    override val audioDuration: Long? = null,
    /** Uuids of the audiobooks that are this book's narration. */
    val linkedAudiobookUuids: List<String>? = null,
    val seriesPosition: Int? = null,
    val isPreorder: Boolean = false,
    val ageRestrictionNote: String? = null,
    val ageRating: String? = null,
    val awardsNote: String? = null,
    val initUuid: String? = null,
    val likesCount: Int = 0,
    val commentsCount: Int = 0,
    val updatedAt: Long? = null,
) : Book, Serializable, Describable, Episodic, AudioTextSyncable, Publication {

    /** Тип контента. */
    override val type: ResourceType get() = ResourceType.BOOK

    /** Имя первого автора. */
    override val authorName: String? = authors.firstOrNull()?.name

    // Null both when genres2 is null and when it is an empty list. Being a body property, it is
    // left out of the data class equals, hashCode and componentN functions.
    override val firstGenre: String? = genres2?.firstOrNull()

    /** Прогресс, вычисленный по самой книге при создании. */
    val defaultProgress: ReadingProgress? = with(ProgressMapper) { toProgress() }

    // Exact, case-sensitive match, so "HTML" gives false. Because sourceType defaults to "html", a
    // book built without that argument reports true here.
    val isHtml: Boolean
        get() = sourceType == "html"

    // At most one of the three format flags is true, and a sourceType such as "audio" leaves all
    // three false.
    val isSerial: Boolean
        get() = sourceType == "serial"

    // Compared with "serial", this needs the full "serial_episode" value, so neither flag matches
    // the other's string.
    val isSerialEpisode: Boolean
        get() = sourceType == "serial_episode"

    /** Прогресс с сервера, а если его нет — вычисленный. */
    val progressOrDefault: ReadingProgress?
        get() = progressV3 ?: defaultProgress

    // Null when there is no progress at all and also when the chosen progress is a different
    // ReadingProgress subtype, for example when progressV3 holds a non-text progress.
    val textProgress: ReadingProgress.TextBook?
        get() = progressOrDefault as? ReadingProgress.TextBook

    // A book whose progress exists but has percent 0 counts as having no progress.
    override val hasProgress: Boolean
        get() {
            // progressOrDefault has a custom getter, so it cannot be smart cast; reading it once
            // into a local lets the null check guard the percent access.
            val current = progressOrDefault
            // For example, progressV3 = null and a computed progress of 0 percent gives false,
            // while 15 percent gives true.
            return current != null && current.percent != 0
        }

    /** Есть ли хоть один ненулевой счётчик. */
    override val hasCounters: Boolean
        get() = bookshelvesCount != 0 || readersCount != 0 || impressionsCount != 0 || quotesCount != 0

    // Maps the interface's general copy onto the data class copy. A null ownerCatalogTitle is
    // stored as "". An ICard that is not a LibraryCard becomes null. Fields missing from the
    // parameter list, such as subtitle, progressV3, quotesCount and linkedAudiobookUuids, keep
    // this instance's values.
    override fun copyWith(
        uuid: String,
        title: String,
        annotation: String?,
        language: String,
        cover: Image2,
        ownerCatalogTitle: String?,
        publishers: List<Author>,
        authors: List<Author>,
        translators: List<Author>,
        card: ICard?,
        isInWishlist: Boolean,
        accessRestrictions: List<String>,
        accessRestrictionsV2: List<String>,
        synthesisIsAvailable: Boolean,
        series: List<Any>,
        impressionsCount: Int,
        bookshelvesCount: Int,
        hasEpisodeAudio: Boolean,
        synthesisText: String?,
        externalLinks: List<String>,
        sourceVersion: String?,
        readersCount: Int,
        editorAnnotation: String?,
        availability: Availability,
        tags: BookTags,
        audioDuration: Long?,
    ): Book = copy(
        uuid = uuid,
        title = title,
        annotation = annotation,
        language = language,
        cover = cover,
        ownerCatalogTitle = ownerCatalogTitle ?: "",
        publishers = publishers,
        authors = authors,
        translators = translators,
        externalLinks = externalLinks,
        readersCount = readersCount,
        impressionsCount = impressionsCount,
        bookshelvesCount = bookshelvesCount,
        card = card as? LibraryCard,
        isInWishlist = isInWishlist,
        accessRestrictions = accessRestrictions,
        accessRestrictionsV2 = accessRestrictionsV2,
        synthesisIsAvailable = synthesisIsAvailable,
        series = series,
        hasEpisodeAudio = hasEpisodeAudio,
        synthesisText = synthesisText,
        sourceVersion = sourceVersion,
        editorAnnotation = editorAnnotation,
        availability = availability,
        tags = tags,
        audioDuration = audioDuration,
    )

    // Writes out only whether an annotation exists, not its text, and leaves out several fields
    // such as subtitle and the counters for likes and comments. The progress entry uses
    // progressOrDefault, so it shows the computed progress when progressV3 is null.
    override fun toString(): String =
        "Book(uuid='$uuid, title=${title}, annotation.exists=${annotation != null}, " +
                "language=$language, cover=$cover, ownerCatalogTitle=$ownerCatalogTitle, " +
                "publishers=$publishers, authors=$authors, translators=$translators, " +
                "originalYear=$originalYear, externalLinks=$externalLinks, isInWishlist=$isInWishlist, " +
                "accessRestrictions=$accessRestrictions, paperPages=$paperPages, " +
                "impressionsCount=$impressionsCount, quotesCount=$quotesCount, readersCount=$readersCount, " +
                "episodesCount=$episodesCount, bookshelvesCount=$bookshelvesCount, variantsCount=$variantsCount, " +
                "sourceType=$sourceType, series=$series, synthesisIsAvailable=$synthesisIsAvailable, " +
                "editorAnnotation=$editorAnnotation, progress=$progressOrDefault, progressV3=$progressV3, " +
                "cardProgress=$defaultProgress, isRecapAvailable=$isRecapAvailable, " +
                "availability=$availability, card=$card) "
}
