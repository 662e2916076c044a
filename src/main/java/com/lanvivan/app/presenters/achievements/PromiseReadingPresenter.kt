/*
 * Drives a screen that creates a reading promise and then optionally generates an image for it,
 * tracking progress in the State enum of a ViewState. initView must run first: every other action
 * reads the current snapshot and throws IllegalStateException if none exists. createPromise moves
 * CREATE to CREATING, then to PROMISE_CREATED on success or back to CREATE on failure.
 * generateImage moves to GENERATING_IMAGE and ends in PROMISE_CREATED either way. Failures from
 * both use cases are first sent to the view as ErrorEvent by doOnError, then handled by the
 * subscriber's error callback.
 */
package com.lanvivan.app.presenters.achievements

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.user.BookItemListener
import com.lanvivan.core.domain.usecase.user.GenerateChallengeImageUseCase
import com.lanvivan.core.model.Trophy
import javax.inject.Inject

class PromiseReadingPresenter @Inject constructor(
    private val promiseReadingUsecase: BookItemListener,
    private val generateChallengeImageUsecase: GenerateChallengeImageUseCase,
) : BasePresenter<PromiseReadingPresenter.ViewState, PromiseReadingPresenter.Event>() {

    sealed class Event : Presenter.ViewEvent {
        class ErrorEvent(val throwable: Throwable) : Event()
    }

    enum class State {
        CREATE, CREATING, PROMISE_CREATED, GENERATING_IMAGE
    }

    data class ViewState(
        val challenge: Trophy?,
        val state: State,
        val year: Int,
    ) : Presenter.ViewStateSnapshot

    /**
     * The handler is passed to the use cases by value when an action starts, so setResultHandler
     * must be called before createPromise or generateImage to take effect for them.
     */
    private var resultHandler: (String) -> Unit = {}

    fun setResultHandler(handler: (String) -> Unit) {
        resultHandler = handler
    }

    fun createPromise(year: Int) {
        val viewState = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        setViewState(viewState.copy(state = State.CREATING))
        // Passes two years: the one stored by initView and the argument. For example,
        // initView(2023) followed by createPromise(2024) passes 2023, then 2024.
        subscriptions += promiseReadingUsecase.execute(viewStateSnapshot().year, year, resultHandler)
            .doOnError { sendEvent(Event.ErrorEvent(it)) }
            .subscribe(
                {
                    notifyChanged(it to viewStateSnapshot().year)
                    // Re-reads the snapshot rather than reusing viewState, so other fields changed
                    // while the call ran are kept.
                    val current = viewStateSnapshotIfExists()
                        ?: throw IllegalStateException("Call setViewState(VS) first")
                    setViewState(current.copy(challenge = it, state = State.PROMISE_CREATED))
                }
            ) {
                val current = viewStateSnapshotIfExists()
                    ?: throw IllegalStateException("Call setViewState(VS) first")
                setViewState(current.copy(state = State.CREATE))
            }
    }

    fun generateImage() {
        val viewState = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        setViewState(viewState.copy(state = State.GENERATING_IMAGE))
        subscriptions += generateChallengeImageUsecase.execute(viewStateSnapshot().year, resultHandler)
            .doOnError { sendEvent(Event.ErrorEvent(it)) }
            .subscribe({
                val current = viewStateSnapshotIfExists()
                    ?: throw IllegalStateException("Call setViewState(VS) first")
                setViewState(current.copy(challenge = it, state = State.PROMISE_CREATED))
            }) {
                val current = viewStateSnapshotIfExists()
                    ?: throw IllegalStateException("Call setViewState(VS) first")
                // A failed image generation still returns to PROMISE_CREATED and leaves the
                // existing challenge in place.
                setViewState(current.copy(state = State.PROMISE_CREATED))
            }
    }

    /**
     * Replaces the whole state, which clears any previous challenge.
     */
    fun initView(year: Int) {
        setViewState(ViewState(challenge = null, state = State.CREATE, year = year))
    }

    /**
     * Only the state changes; challenge and year are kept.
     */
    fun resetToCreate() {
        val viewState = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        setViewState(viewState.copy(state = State.CREATE))
    }
}
