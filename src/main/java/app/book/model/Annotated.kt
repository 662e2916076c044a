/*
 * Describes a comic book's full catalogue entry on top of Book. It holds people, publishers,
 * restrictions, counters and tags, has a copy that rebuilds the book from every field at once, and
 * gives an expiry time that falls back to the library card.
 */
package app.book.model

import com.lanvivan.core.model.ICard

/**
 * A book with the full catalogue description (comic books); a downloadable item of the notifiers.
 */
sealed interface Annotated : Book {

    /**
     * Overrides Book's authors with an explicit List<Author> type.
     */
    override val authors: List<Author>
    /**
     * These lists are star-projected, so their elements read as Any? unless cast.
     */
    val narrators: List<*>
    val categories: List<*>
    val contributors: List<*>
    val illustrators: List<*>
    val genres: List<*>
    val quotes: List<*>

    val coverUrl: String?
    val image: Image2
    val sourceUrl: String?
    val publishers: List<Publisher>
    val accessRestrictionsV2: List<AccessRestrictionV2>

    val publisher: String?
    val primaryAuthorName: String?
    val size: Int
    val pageCount: Int
    val rating: Int
    val bookTags: BookTags?
    val free: Boolean
    val readerNote: String?
    val restricted: Boolean
    val key: String?
    val hasCounters: Boolean

    val expiresAt: Long?

    fun copy(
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
    ): Book

    /**
     * Prefers the book's own expiresAt, uses the library card's progressTime only when that is
     * null, and returns null when neither is set; for example expiresAt = null and
     * card.progressTime = 5000 give 5000.
     */
    fun resolveExpiresAt(): Long? =
        expiresAt ?: card?.progressTime
}
