package playerstate

import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.reader.book.ReaderException

/**
 * The player screen's one-off events, sent by its view model: errors, the paywall and the
 * messages the screen shows once.
 */
sealed class PlayerEvent {
    data class Error(val throwable: Throwable) : PlayerEvent()

    data class ReaderError(val exception: ReaderException) : PlayerEvent()

    data class ShowPaywall(val paymentPlace: PaymentPlace) : PlayerEvent()

    /** The speaker's album for the audiobook was not found; the cause when there was one. */
    data class AlbumNotFound(val throwable: Throwable? = null) : PlayerEvent()

    data object DownloadFailed : PlayerEvent()

    data object DownloadRestricted : PlayerEvent()

    data object DeviceUnavailable : PlayerEvent()

    data object ChildContentRestricted : PlayerEvent()

    data object DeviceLimitReached : PlayerEvent()
}
