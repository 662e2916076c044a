package app.book.model

import app.progress.sync.ReadingProgress
import app.search2.BookShareContent
import app.sharing.Identifiable
import app.sharing.ShareTarget
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.UnavailabilityReason
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Serializable, so every property type stored here must be serializable too.
 */
sealed interface Book : Identifiable, Serializable, Presentable {

    override val uuid: String
    val title: String

    val annotation: String?
    val language: String
    val authors: List<Author>
    val card: ICard?
    val availability: Availability
    val type: ResourceType
    val hasProgress: Boolean

    /** The age restriction as the catalogue gives it ("18" and so on), null when none. */
    val ageRestriction: String?
        get() = null

    /** A serial episode's place in its serial (its extra info); null for other books. */
    val episodeInfo: EpisodeInfo?
        get() = (this as? Describable)?.extraInfo

    /** A serial episode's reading state (finished, in progress, unread); null for other books and when unknown. */
    val typedProgress: ReadingProgress.ReadingState?
        get() = (this as? Book2)?.progressOrDefault as? ReadingProgress.ReadingState

    val hasCardUuid: Boolean
        get() = !card?.uuid.isNullOrBlank()

    val isCardFlagged: Boolean
        get() = (card as? LibraryCard)?.isUploaded == true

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

    /** A book that is not unavailable is shown and opened; an unavailable one is not. */
    val isVisible: Boolean
        get() = !isUnavailable

    /**
     * The day the user finished the book: the finish time its library card keeps (read as
     * progressTime); null without a card or before the book is finished.
     */
    val publicationDate: LocalDate?
        get() = card?.progressTime?.takeIf { it > 0 }?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }

    /** Only comic books carry a free mark. */
    val isFree: Boolean
        get() = (this as? Comicbook)?.free == true

    val isBlocked: Boolean
        get() = (availability as? Availability.Unavailable)?.reason == UnavailabilityReason.BLOCKED

    val asBookItem: ShareTarget
        get() = BookShareContent(this)
}
