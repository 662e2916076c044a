/*
 * Lists the catalogue fields an audiobook exposes beyond Book, with a copy that takes every field
 * explicitly and returns a plain Book, so callers that need this type must cast the result.
 */
package app.book.model

import com.lanvivan.core.model.ICard

/** The catalogue description of an audiobook: its people, counters, restrictions and tags. */
sealed interface AudioBookSummary : Book {
    val ownerCatalogTitle: String
    val publishers: List<String>
    override val authors: List<Author>
    val cover: Image2
    val translators: List<Author>
    val impressionsCount: Int
    val bookshelvesCount: Int
    /**
     * Restriction levels here are plain strings, unlike the typed AccessRestriction lists of the
     * comic book model.
     */
    val accessRestrictions: List<String>
    val accessRestrictionsV2: List<String>
    /**
     * Series elements are untyped Any.
     */
    val series: List<Any>
    val explicit: Boolean
    val copyright: String?
    val externalLinks: List<String>
    val sortTitle: String?
    val syncedBookUuids: List<String>?
    val editorAnnotation: String?
    val downloadable: Boolean
    /**
     * Non-null here, whereas the comic book model's bookTags may be null.
     */
    val tags: BookTags
    val version: Long?
    val authorName: String?
    val rating: Int
    val isSample: Boolean
    /**
     * A nullable single uuid, kept next to the nullable syncedBookUuids list.
     */
    val syncedBookUuid: String?

    fun copy(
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
    ): Book
}
