/*
 * One-off events sent to the UI: dialogs, toasts, a paywall, an added audiobook and error reports.
 * Objects carry no data, while data classes carry what the UI needs to show the event.
 */
package app.player.recap

import app.book.model.Audiobook
import app.error5.WrappedException
import com.lanvivan.analytics.payment.PaymentPlace

/**
 * BrisaRenError needs a WrappedException, while the other error effects take any Throwable.
 */
sealed class UiEffect {

    data class Error(val throwable: Throwable) : UiEffect()

    data object ShowDownloadDialog : UiEffect()

    data class DownloadError(val throwable: Throwable) : UiEffect()

    data object ShowRemoveAudiobookConfirmationDialog : UiEffect()

    data class ShowPaywall(val paymentPlace: PaymentPlace) : UiEffect()

    data object ShowPlusRequiredForChildAccount : UiEffect()

    data class BrisaRenError(val throwable: WrappedException) : UiEffect()

    /**
     * The throwable is optional and defaults to null.
     */
    data class ShowMusicIdIsInvalidToast(val throwable: Throwable? = null) : UiEffect()

    data class AudiobookAdded(val audiobook: Audiobook) : UiEffect()

    data object ShowDeviceLimitUI : UiEffect()

    data object ShowMeldedorDeviceIsUnavailableToast : UiEffect()
}
