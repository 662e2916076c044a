/*
 * Lists the catalogue fields a text book exposes beyond Book: people, reader counters, access
 * restrictions, tags and episode info. Its copyWith rebuilds the book from every field and returns
 * a plain Book.
 */
package app.book.model

import com.lanvivan.core.model.ICard

/** The catalogue description of a text book: its people, counters, restrictions and tags. */
sealed interface Describable : Book {
    val cover: Image2
    val ownerCatalogTitle: String?
    val publishers: List<Author>
    override val authors: List<Author>
    val translators: List<Author>
    val externalLinks: List<String>
    /**
     * These counters are non-null Ints, unlike the nullable episodesCount of Episodic.
     */
    val readersCount: Int
    val impressionsCount: Int
    val bookshelvesCount: Int
    val accessRestrictions: List<String>
    val accessRestrictionsV2: List<String>
    val series: List<Any>
    val summary: String?
    val genres2: List<String>?
    val extraInfo: EpisodeInfo?
    val editorAnnotation: String?
    val isPurchasable: Boolean
    val tags: BookTags
    val authorName: String?
    val firstGenre: String?
    val hasCounters: Boolean

    /**
     * Takes fields this interface does not declare, such as synthesisText, sourceVersion and
     * audioDuration of AudioTextSyncable and hasEpisodeAudio of Episodic; there are no defaults,
     * so each call passes all of them.
     */
    fun copyWith(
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
    ): Book
}
