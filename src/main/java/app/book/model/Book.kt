package app.book.model

import app.search2.BookShareContent
import app.sharing.Identifiable
import app.sharing.ShareTarget
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.lanvivan.core.model.LibraryOwner
import com.lanvivan.core.model.UnavailabilityReason
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Serializable, so every property type stored here must be serializable too.
 */
interface Book : CatalogItem, ImpressionResource, FeatureItem, Searchable, Identifiable, Serializable {

    override val uuid: String
    override val title: String

    val authors: List<*>
    val narrators: List<*>
    val categories: List<*>
    val contributors: List<*>
    val illustrators: List<*>
    val genres: List<*>
    val quotes: List<*>

    val annotation: String
    val coverUrl: String
    val image: Image2
    val availability: Availability

    val publisher: String
    val seriesTitle: String
    val size: Int
    val pageCount: Int
    val language: String
    val rating: Int
    val bookTags: IBookTags?
    val nielsenId: String
    val isbn: String
    val isIllustrated: Boolean

    val isPurchased: Boolean
    val card: ICard?
    val isCardLinked: Boolean

    val isSample: Boolean

    val publishedTimestamp: Long?
    val expiresAt: Long?

    fun copyIBook(
        uuid: String = this.uuid,
        title: String = this.title,
        annotation: String = this.annotation,
        language: String = this.language,
        image: Image2 = this.image,
        coverUrl: String = this.coverUrl,
        authors: List<*> = this.authors,
        narrators: List<*> = this.narrators,
        contributors: List<*> = this.contributors,
        card: ICard? = this.card,
        isPurchased: Boolean = this.isPurchased,
        quotes: List<*> = this.quotes,
        illustrators: List<*> = this.illustrators,
        isSample: Boolean = this.isSample,
        categories: List<*> = this.categories,
        size: Int = this.size,
        pageCount: Int = this.pageCount,
        isIllustrated: Boolean = this.isIllustrated,
        isbn: String = this.isbn,
        genres: List<*> = this.genres,
        publisher: String = this.publisher,
        rating: Int = this.rating,
        seriesTitle: String = this.seriesTitle,
        availability: Availability = this.availability,
        bookTags: IBookTags? = this.bookTags,
        expiresAt: Long? = this.expiresAt,
    ): Book

    val libraryOwner: LibraryOwner
        get() = BookConverter.ownerOf(isPurchased, isLibraryBook = card?.isArchived ?: false)

    val hasCardUuid: Boolean
        get() = !card?.uuid.isNullOrBlank()

    val isCardUsable: Boolean
        get() = card != null && isCardLinked

    val isCardFlagged: Boolean
        get() = (card as? LibraryCard)?.isUploaded == true

    val publicationDate: LocalDate?
        get() {
            // A missing timestamp gives no date rather than the epoch.
            val timestamp = publishedTimestamp ?: return null
            // The timestamp is read as epoch seconds, not milliseconds, and the date is taken in
            // the device's current time zone, so it can shift by a day across zones.
            return LocalDate.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())
        }

    /**
     * The book's own expiry wins; the card's progress time is used only when the book has none.
     */
    fun resolveExpiresAt(): Long? =
        expiresAt ?: card?.progressTime

    val isAvailable: Boolean
        get() = availability is Availability.Available

    /**
     * Reserved means restricted by unknown access levels, not unavailable.
     */
    val isReserved: Boolean
        get() = availability is Availability.RestrictedByUnknownAccessLevels

    /**
     * Only these four Unavailable reasons count; any other reason, or any other availability,
     * gives false.
     */
    val isUnavailable: Boolean
        get() = when (val availability = availability) {
            is Availability.Unavailable -> when (availability.reason) {
                UnavailabilityReason.BLOCKED -> true
                UnavailabilityReason.DEMAND -> true
                UnavailabilityReason.PUSHKIN -> true
                UnavailabilityReason.UNKNOWN -> true
                else -> false
            }
            else -> false
        }

    val isBlocked: Boolean
        get() = (availability as? Availability.Unavailable)?.reason == UnavailabilityReason.BLOCKED

    val asBookItem: ShareTarget
        get() = BookShareContent(this)
}
