/*
 * Supplies the report screen state: the form info is fetched once through the suspend action and
 * published as Loaded in a StateFlow that starts at Loading. close passes straight to the router.
 */
package debugreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.ReportFormInfo
import app.coroutines.SuspendAction
import app.navigation10.DebugInfoRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

internal class ReportFormViewModel(
    private val getReportFormInfoInteractor: SuspendAction<ReportFormInfo>,
    private val router: DebugInfoRouter,
) : ViewModel() {

    /**
     * Eagerly starts in viewModelScope when the view model is created, so the fetch runs once per
     * view model, outlives fragment view recreation, and is not retried after a failure.
     */
    val screenState: StateFlow<ReportScreenState> = flow {
        emit(getFormInfo().toScreenState())
    }.catch {
        // The state stays at Loading.
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ReportScreenState.Loading,
    )

    fun close() {
        router.close()
    }

    private suspend fun getFormInfo() = getReportFormInfoInteractor()

    private fun ReportFormInfo.toScreenState() = ReportScreenState.Loaded(
        formInfo = this,
    )
}
