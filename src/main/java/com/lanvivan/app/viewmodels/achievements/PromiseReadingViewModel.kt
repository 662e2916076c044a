/*
 * Drives the reading-promise flow for a single year. createPromise moves State from CREATE through
 * CREATING to PROMISE_CREATED and publishes the challenge paired with its year as the screen
 * result. generateImage then goes through GENERATING_IMAGE and back to PROMISE_CREATED. Both calls
 * pass onResult to their use case and add their subscription to compositeSubscription. Failures
 * are sent as Result.Error events.
 */
package com.lanvivan.app.viewmodels.achievements

import androidx.lifecycle.SavedStateHandle

import com.lanvivan.architecture.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import model.Challenge

import usecase.GenerateChallengeImageUsecase
import usecase.PromiseReadingUsecase

import utils.currentYear
import utils.plusAssign

@HiltViewModel
class PromiseReadingViewModel @Inject constructor(
    private val promiseReadingUsecase: PromiseReadingUsecase,
    private val generateChallengeImageUsecase: GenerateChallengeImageUsecase,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<PromiseReadingViewModel.ViewState, PromiseReadingViewModel.Result>() {

    companion object;

    data class ViewState(
        val challenge: Challenge?,
        val state: State,
        val year: Int
    ) : BaseViewModel.UiState

    sealed class Result : BaseViewModel.UiEvent {
        class Error(val throwable: Throwable) : Result()
    }

    enum class State {
        CREATE,
        CREATING,
        PROMISE_CREATED,
        GENERATING_IMAGE
    }

    /**
     * A missing "year" argument falls back to the current year, fixed when the view model is
     * built.
     */
    private val year =
        savedStateHandle.get<Int>("year") ?: currentYear()

    /**
     * Defaults to 0 when the "promise" key is absent.
     */
    internal val promiseId =
        savedStateHandle.get<Int>("promise") ?: 0

    fun getPromiseId(): Int = promiseId

    override fun createInitialViewState(): ViewState =
        ViewState(
            null,
            State.CREATE,
            year
        )

    fun resetState() {
        updateState { it.copy(state = State.CREATE) }
    }

    // Callback handed to the use cases
    var onResult: (String) -> Unit = {}

    fun createPromise(promiseBooksCount: Int) {
        updateState { it.copy(state = State.CREATING) }
        // On failure, doOnError sends the Error event first and then the error consumer resets the
        // state to CREATE.
        compositeSubscription += promiseReadingUsecase.execute(viewState.year, promiseBooksCount, onResult)
            .doOnError { sendEvent(Result.Error(it)) }
            .subscribe({
                val promise = it
                // viewState.year is read at completion. It still equals year, since every
                // updateState here copies only challenge and state.
                setResult(Pair(promise, viewState.year))
                updateState { it.copy(challenge = promise, state = State.PROMISE_CREATED) }
            }, { updateState { it.copy(state = State.CREATE) } })
    }

    fun generateImage() {
        updateState { it.copy(state = State.GENERATING_IMAGE) }
        compositeSubscription += generateChallengeImageUsecase.execute(viewState.year, onResult)
            .doOnError { sendEvent(Result.Error(it)) }
            .subscribe({ challenge ->
                updateState { it.copy(challenge = challenge, state = State.PROMISE_CREATED) }
            }, {
                // An image failure keeps PROMISE_CREATED rather than CREATE because the promise
                // itself already exists.
                updateState { it.copy(state = State.PROMISE_CREATED) }
            })
    }
}
