/*
 * Implements PaymentSheetPresenter around the current episode from ReaderContentState. Only show
 * and reset write the observable state; loadPaymentOptions, hide and setLoading pass the current
 * episode to download helpers and never touch that state. Every method except reset returns early,
 * with no effect, when there is no current episode.
 */
package app.books

import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import usecase.DownloadUsecase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import reader.content.PaymentSheetPresenter
import reader.content.ReaderContentState

class DownloadStateHolder @Inject constructor(
    private val bookManager: ReaderContentState,
    private val downloadUsecase: DownloadUsecase,
) : PaymentSheetPresenter {

    /**
     * Starts as NotShown, and only show and reset write it.
     */
    private val mutableState =
        MutableStateFlow<PaymentSheetPresenter.PaymentSheetState>(PaymentSheetPresenter.PaymentSheetState.NotShown)

    override val state: StateFlow<PaymentSheetPresenter.PaymentSheetState> = mutableState.asStateFlow()

    override suspend fun loadPaymentOptions() {
        val book = bookManager.getCurrentEpisode() ?: return
        DownloadStatusNotifier.awaitDownloaded(book)
    }

    override fun hide() {
        val book = bookManager.getCurrentEpisode() ?: return
        downloadUsecase.clear(book)
    }

    override fun reset() {
        mutableState.value = PaymentSheetPresenter.PaymentSheetState.NotShown
    }

    override fun setLoading(isLoading: Boolean) {
        val book = bookManager.getCurrentEpisode() ?: return
        downloadUsecase.setLoading(book, isLoading)
    }

    override fun show(paymentType: PaymentPlace) {
        val book = bookManager.getCurrentEpisode() ?: return
        val episodes = bookManager.getEpisodes()
        // The episode list is read once, when show runs, so later changes to it do not appear
        // until show is called again.
        mutableState.value = PaymentSheetPresenter.PaymentSheetState.Shown(paymentType, book, episodes)
    }
}
