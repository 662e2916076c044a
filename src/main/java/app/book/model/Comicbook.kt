/*
 * Holds an immutable comic record and exposes it through the Book interface, mapping many
 * interface properties onto the record's own fields. Construction derives some values once: the
 * first author's name, a fallback progress and a size in megabytes. These body properties sit
 * outside the constructor, so the data class's equality, hashing and copy ignore them, and every
 * new instance computes them again. The interface copy goes through the generated copy, so values
 * read through the interface getters land back in the same fields.
 */
package app.book.model

import app.comic.ComicCard
import app.progress.ComicProgress
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.ResourceType
import sync.progress2.toComicProgress

data class Comicbook(
    override val uuid: String = "",
    val subtitle: String? = null,
    override val title: String = "",
    override val annotation: String? = null,
    override val language: String = "",
    val cover: Image2 = Image2(),
    val byteSize: Long = 0L,
    override val sourceUrl: String? = "",
    override val publishers: List<Publisher> = emptyList(),
    override val authors: List<Author> = emptyList(),
    val translators: List<Author> = emptyList(),
    override val illustrators: List<Author> = emptyList(),
    val volume: Int? = null,
    val pagesCount: Int = 0,
    val readersCount: Int = 0,
    val likesCount: Int = 0,
    val bookshelvesCount: Int = 0,
    override val card: ComicCard? = null,
    val progress: ComicProgress? = null,
    val accessRestrictions: List<AccessRestriction> = emptyList(),
    override val accessRestrictionsV2: List<AccessRestrictionV2> = emptyList(),
    val series: List<SeriesIssue> = emptyList(),
    override val free: Boolean = false,
    override val readerNote: String? = null,
    val externalLinks: List<ExternalLink> = emptyList(),
    override val coverUrl: String? = null,
    val editorAnnotation: String? = null,
    override val restricted: Boolean = false,
    override val availability: Availability = Availability.Available,
    val tags: BookTags = BookTags(),
    val audioLength: Long? = null,
) : Book, Annotated {

    override val type: ResourceType = ResourceType.COMICBOOK

    /**
     * Null when authors is empty; it is fixed at construction, so a changed author list only shows
     * up on an instance made through copy.
     */
    override val primaryAuthorName: String? = authors.firstOrNull()?.name

    /**
     * Prefers the record's own progress and falls back to the value derived at construction, which
     * may itself be null.
     */
    val progressOrDefault: ComicProgress?
        get() = progress ?: defaultProgress

    /**
     * Evaluated during construction, after every constructor field is set, so the extension sees
     * the complete record.
     */
    private val defaultProgress: ComicProgress? = toComicProgress()

    /**
     * Integer division rounds down and the floor is 1, so a 3,500,000-byte file gives 3 and a
     * 500,000-byte or zero-byte file gives 1.
     */
    val mbSize: Long = maxOf(1L, byteSize / (1024 * 1024))

    private var cachedKey: String? = null

    // Book interface mappings

    override val contributors: List<Author> get() = translators

    override val quotes: List<AccessRestriction> get() = accessRestrictions

    override val key: String? get() = cachedKey

    override val expiresAt: Long? get() = audioLength

    override val narrators: List<Author> get() = authors

    override val publisher: String? get() = editorAnnotation

    override val image: Image2 get() = cover

    override val size: Int get() = likesCount

    override val rating: Int get() = readersCount

    override val pageCount: Int get() = bookshelvesCount

    override val bookTags: BookTags get() = tags

    override val categories: List<SeriesIssue> get() = series

    override val genres: List<ExternalLink> get() = externalLinks

    // True when the effective progress (own or derived) has a non-zero value
    override val hasProgress: Boolean
        get() {
            val current = progressOrDefault
            return current != null && current.percent != 0
        }

    /**
     * Reads through the interface getters, so it is true when readersCount or bookshelvesCount is
     * non-zero.
     */
    override val hasCounters: Boolean get() = rating != 0 || pageCount != 0

    override fun copy(
        uuid: String,
        title: String,
        annotation: String?,
        language: String,
        cover: Image2,
        sourceUrl: String?,
        publishers: List<Publisher>,
        authors: List<Author>,
        translators: List<Author>,
        card: ICard?,
        isVisible: Boolean,
        accessRestrictions: List<AccessRestriction>,
        accessRestrictionsV2: List<AccessRestrictionV2>,
        isAdult: Boolean,
        series: List<SeriesIssue>,
        size: Int,
        pageCount: Int,
        isFree: Boolean,
        readerNote: String?,
        externalLinks: List<ExternalLink>,
        coverUrl: String?,
        rating: Int,
        editorAnnotation: String?,
        availability: Availability,
        tags: BookTags,
        expiresAt: Long?,
    ): Book {
        // Each interface parameter lands in the field its getter reads, for example rating goes to
        // readersCount and size to likesCount. A null sourceUrl becomes an empty string, and a
        // card that is not a ComicCard becomes null. Fields without a parameter, such as subtitle,
        // byteSize, volume, progress and illustrators, keep this instance's values.
        return this.copy(
            uuid = uuid,
            title = title,
            annotation = annotation,
            language = language,
            cover = cover,
            sourceUrl = sourceUrl ?: "",
            publishers = publishers,
            authors = authors,
            translators = translators,
            card = card as? ComicCard,
            accessRestrictions = accessRestrictions,
            accessRestrictionsV2 = accessRestrictionsV2,
            series = series,
            free = isFree,
            readerNote = readerNote,
            externalLinks = externalLinks,
            coverUrl = coverUrl,
            editorAnnotation = editorAnnotation,
            availability = availability,
            tags = tags,
            audioLength = expiresAt,
            readersCount = rating,
            likesCount = size,
            bookshelvesCount = pageCount,
        )
    }

    /**
     * Replaces the generated form and shows the annotation only as a presence flag. It leaves out
     * fields such as progress, tags and the links, and adds the derived mbSize.
     */
    override fun toString(): String {
        return "Comicbook(" +
                "uuid='$uuid', " +
                "title='$title', " +
                "annotation.exists=${annotation != null}, " +
                "language='$language', " +
                "cover=$cover, " +
                "byteSize=$byteSize, " +
                "publisher=$publishers, " +
                "authors=$authors, " +
                "translators=$translators, " +
                "illustrators=$illustrators, " +
                "series=$series, " +
                "accessRestrictions=$accessRestrictions, " +
                "pagesCount=$pagesCount, " +
                "readersCount=$readersCount, " +
                "bookshelvesCount=$bookshelvesCount, " +
                "card=$card, " +
                "editorAnnotation=$editorAnnotation, " +
                "availability=$availability, " +
                "mbSize=$mbSize" +
                ")"
    }
}
