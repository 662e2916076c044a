/*
 * Sends a content problem report through the report use case and turns the result into one-shot
 * view events: a report-sent event on success, or an error toast event that carries the throwable.
 * There is no view state, since the state type is Nothing, and each call adds its subscription to
 * the inherited disposables.
 */
package com.lanvivan.app.presenters.common

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.addDisposable
import com.lanvivan.core.model.ContentProblem
import app.social.CreateReportUsecase
import javax.inject.Inject

class CreateReportPresenter @Inject constructor(
    private val createReportUsecase: CreateReportUsecase
) : BasePresenter<Nothing, CreateReportPresenter.Event>() {

    sealed class Event : Presenter.ViewEvent {
        class ShowReportSentEvent : Event()
        class ShowErrorToastEvent(
            val throwable: Throwable
        ) : Event()
    }

    fun createReport(problem: ContentProblem) {
        disposables.addDisposable(
            createReportUsecase.sendReport(problem)
                .subscribe(
                    {
                        sendEvent(Event.ShowReportSentEvent())
                    },
                    { throwable ->
                        sendEvent(Event.ShowErrorToastEvent(throwable))
                    }
                )
        )
    }
}
