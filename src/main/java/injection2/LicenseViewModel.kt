/*
 * Fetches the license layout and publishes it for display together with the current theme.
 * updateTheme starts an asynchronous fetch through the confirm use case. That fetch uses a parsing
 * environment that reports layout parse errors as analytics events. The parsed DivData is then
 * emitted on eventFlow with an "isLightTheme" parameter.
 */
package injection2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DivParsingEnvironment
import com.yandex.div2.DivData
import com.yandex.payment.evsanix.DivEventHelper
import com.yandex.payment.evsanix.usecases.ConfirmUseCase
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class LicenseViewModel(
    private val fetchLicenseUseCase: ConfirmUseCase,
    private val eventReporter: EventReporter,
) : ViewModel() {

    // Parsing errors of the license layout are reported as analytics events.
    private val licenseRequest = DivParsingEnvironment({
        eventReporter.report(AnalyticsEvents.tracker.divParsingError(it.message ?: it.toString()))
    })
    private var lightTheme: Boolean = true
    /**
     * replay = 1 keeps the latest event, so a collector that subscribes after the fetch finishes
     * still receives the layout.
     */
    private val mutableEventFlow: MutableSharedFlow<DivEventHelper> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 1)

    val eventFlow: Flow<DivEventHelper>
        get() = mutableEventFlow

    fun updateTheme(isLightTheme: Boolean) {
        fetchLicense()
        // lightTheme is read when the fetched layout is emitted, not when the fetch starts.
        lightTheme = isLightTheme
    }

    private fun fetchLicense() {
        // Launching in viewModelScope cancels the fetch when the ViewModel is cleared.
        viewModelScope.launch {
            val divData = fetchLicenseUseCase.confirm(licenseRequest)
            sendLicenseParams(divData)
        }
    }

    /**
     * The parameter value is the string "true" or "false".
     */
    private suspend fun sendLicenseParams(divData: DivData) {
        mutableEventFlow.emit(
            DivEventHelper(
                divData,
                listOf("isLightTheme" to lightTheme.toString())
            )
        )
    }
}
