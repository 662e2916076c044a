/*
 * Sends a user's content problem report and turns the outcome into a one-time event for the
 * screen. reportProblem starts the request and keeps its subscription in disposables. Completion
 * goes to the sent event and failure to the error event, and the view state carries no data.
 */
package app.viewmodel.launch

import app.social.CreateReportUsecase
import app.util6.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.core.model.ContentProblem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReportProblemViewModel @Inject constructor(
    private val createReportUsecase: CreateReportUsecase,
) : StateViewModel<ReportProblemViewModel.ReportViewState, ReportProblemViewModel.ReportEvent>() {

    fun reportProblem(problem: ContentProblem) {
        // Each call sends a separate report; nothing here blocks repeated calls.
        disposables += createReportUsecase
            .sendReport(problem)
            .subscribe(::showReportSent, ::showReportError)
    }

    private fun showReportSent() {
        sendEvent(ReportEvent.ShowReportSentEvent)
    }

    private fun showReportError(throwable: Throwable) {
        sendEvent(ReportEvent.ShowReportErrorEvent(throwable))
    }

    override fun createInitialState() = ReportViewState()

    sealed class ReportEvent : UiEvent {
        data object ShowReportSentEvent : ReportEvent() {
            override fun toString() = "ShowReportSentEvent"
        }

        // Carries the failure to the UI. As a plain class it compares by identity, not by its
        // throwable.
        class ShowReportErrorEvent(val throwable: Throwable) : ReportEvent()
    }

    class ReportViewState : UiState
}
