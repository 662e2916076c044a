/*
 * Fetches exit-screen data for a payment or non-payment flow and publishes it on a shared flow.
 * setIsPayment stores the flag and launches a coroutine in viewModelScope. That coroutine passes
 * the flag and a parsing environment to the use case, then emits a DivEventHelper carrying the
 * result and the flag as a trigger parameter. Parsing errors sent to the environment's callback
 * are reported as analytics events.
 */
package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DivParsingEnvironment
import com.yandex.div2.DivData
import com.yandex.payment.evsanix.DivEventHelper
import com.yandex.payment.evsanix.usecases.BooleanUseCase
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ExitScreenViewModel(
    private val fetchExitScreenUseCase: BooleanUseCase,
    private val eventReporter: EventReporter
) : ViewModel() {

    /**
     * handleFetchError is passed in as the environment's error callback, so errors handed to it
     * become parsingError analytics events.
     */
    private val paymentRequest = DivParsingEnvironment(::handleFetchError)

    private var isPayment: Boolean = false

    /**
     * With replay = 1, a collector that subscribes after the fetch still gets the latest result,
     * and extraBufferCapacity = 1 lets one emission complete without a waiting collector.
     */
    private val resultFlow = MutableSharedFlow<DivEventHelper>(
        replay = 1, extraBufferCapacity = 1
    )

    fun getResultFlow(): kotlinx.coroutines.flow.i_2<DivEventHelper> = resultFlow

    /**
     * Each call starts a new fetch, so two calls launch two coroutines, and each emits its own
     * result.
     */
    fun setIsPayment(isPayment: Boolean) {
        this.isPayment = isPayment
        fetchExitScreen()
    }

    private fun fetchExitScreen() {
        viewModelScope.launch {
            val divData = fetchExitScreenUseCase.setFlag(
                isPayment,
                paymentRequest
            )
            reportExitScreen(divData)
        }
    }

    // Parsing errors are reported with their message, or the exception itself when there is none.
    private fun handleFetchError(throwable: Exception) {
        eventReporter.report(AnalyticsEvents.factory().parsingError(throwable.message ?: throwable.toString()))
    }

    private suspend fun reportExitScreen(divData: DivData?) {
        // isPayment is read at emit time, so a true flag yields the pair
        // ("exit_screen_is_payment", "true").
        val triggerParams = ("exit_screen_is_payment" to isPayment.toString())
        resultFlow.emit(DivEventHelper(divData, listOf(triggerParams)))
    }
}
