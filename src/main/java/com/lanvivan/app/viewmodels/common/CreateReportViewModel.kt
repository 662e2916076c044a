/*
 * Sends a content problem report through CreateReportUseCase and tells the UI the outcome only
 * through one-shot events; the view state holds no data. Each sendReport call makes one
 * subscription and keeps it in compositeDisposable().
 */
package com.lanvivan.app.viewmodels.common

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.add
import com.lanvivan.core.model.ContentProblem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import report.CreateReportUseCase

@HiltViewModel
class CreateReportViewModel @Inject constructor(
    private val createReportUsecase: CreateReportUseCase) :
    BaseViewModel<CreateReportViewModel.CreateReportViewState, CreateReportViewModel.CreateReportEvent>() {

    override fun createInitialState() = CreateReportViewState()

    fun sendReport(problem: ContentProblem) {
        // Nothing guards against repeated calls, so each call starts its own send and produces its
        // own event.
        compositeDisposable() add createReportUsecase
            .send(problem)
            .subscribe(
                { emitEvent(CreateReportEvent.ShowReportSentEvent) },
                { emitEvent(CreateReportEvent.CreateReportErrorEvent(it)) }
            )
    }

    /**
     * This state is empty because the screen has nothing to render; all feedback comes from the
     * events below.
     */
    class CreateReportViewState : ViewModelState
    sealed class CreateReportEvent : ViewModelEvent {
        class CreateReportErrorEvent(val throwable: Throwable) : CreateReportEvent()
        data object ShowReportSentEvent : CreateReportEvent()
    }


}
