/*
 * Starts or removes the download of the book currentBook returns, on the given scope. download
 * first checks access through SubscriptionManager. Without access, it parks a ShowPaymentDialog
 * event in a StateFlow that events exposes. The screen must call onEventHandled after showing it,
 * otherwise the event is replayed to each new collector.
 */
package purchase

import app.book.model.Book2
import app.subscription.access.SubscriptionManager
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Downloading the open book for offline reading. Without access to the book the payment dialog is
 * asked for instead; the request waits here until the screen has shown it.
 */
class PurchaseManager(
    private val scope: CoroutineScope,
    private val subscriptionManager: SubscriptionManager,
    private val currentBook: () -> Book2?,
    private val downloadBook: suspend (Book2) -> Unit,
    private val removeDownloadedBook: suspend (Book2) -> Unit,
) {

    sealed interface Event {
        data class ShowPaymentDialog(val book: Book2, val paymentPlace: PaymentPlace) : Event
    }

    /**
     * Holds at most one undelivered event; null means nothing is pending.
     */
    private val pending = MutableStateFlow<Event?>(null)
    /**
     * New collectors get the pending event at once because StateFlow replays its current value.
     */
    val events: Flow<Event> = pending.filterNotNull()

    fun download(paymentPlace: PaymentPlace) {
        val book = currentBook() ?: return
        // With no current book, the call returns before any access check.
        if (!subscriptionManager.hasAccessTo(book)) {
            // Assigning an event equal to the one already pending emits nothing new, since
            // StateFlow ignores equal values; a second tap on the same book and place before
            // handling shows no second dialog.
            pending.value = Event.ShowPaymentDialog(book, paymentPlace)
            return
        }
        scope.launch {
            // Failures are logged with the book's uuid and do not reach the caller.
            runCatching { downloadBook(book) }
                .onFailure { Logger.e(TAG, it) { "download() failed: ${book.uuid}" } }
        }
    }

    fun removeDownloaded() {
        val book = currentBook() ?: return
        scope.launch {
            runCatching { removeDownloadedBook(book) }
                .onFailure { Logger.e(TAG, it) { "removeDownloaded() failed: ${book.uuid}" } }
        }
    }

    fun onEventHandled() {
        // Clears the event so that later collectors do not see the same dialog again.
        pending.value = null
    }

    private companion object {
        const val TAG = "PurchaseManager"
    }
}
