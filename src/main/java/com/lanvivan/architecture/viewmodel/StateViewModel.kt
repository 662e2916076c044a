/*
 * Holds one screen state in a lazily created MutableStateFlow that subclasses change only through
 * reducers, which are applied atomically. Alongside it runs a stream of one-off events buffered by
 * a single slot. Change notices are posted to ChangeBus with this view model as the sender. A
 * helper reruns an action whenever the banned-users preference changes.
 */
package com.lanvivan.architecture.viewmodel

import app.notifier.ChangeBus
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.domain.utils.ChangeType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update

abstract class StateViewModel<S : Any, E : Any>(TAG: String = "StateViewModel") : BaseViewModel(TAG) {
    /**
     * Lazy creation defers createInitialState to first access, so it does not run during base
     * construction before the subclass's fields are initialized.
     */
    protected val scope: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }
    open val stateFlow: StateFlow<S> get() = scope.asStateFlow()
    open val state: S get() = stateFlow.value

    protected abstract fun createInitialState(): S

    val viewState: S get() = scope.value
    val currentState: S get() = scope.value

    /**
     * The reducer gets the current state both as receiver and as argument, so either
     * `updateState { copy(...) }` or `updateState { it.copy(...) }` reads it.
     */
    protected fun updateState(reducer: S.(S) -> S) = scope.update { it.reducer(it) }

    protected fun setState(reducer: S.(S) -> S) = updateState(reducer)

    protected fun notifyEdited(value: Any) = ChangeBus.post(value, ChangeType.EDITED, this)
    protected fun notifyCreated(value: Any) = ChangeBus.post(value, ChangeType.CREATED, this)
    protected fun notifyRemoved(value: Any) = ChangeBus.post(value, ChangeType.REMOVED, this)

    /**
     * Replay is zero, so an event sent while nothing collects eventFlow is not kept for a later
     * collector.
     */
    protected val eventChannel = MutableSharedFlow<E>(extraBufferCapacity = 1)
    open val eventFlow: SharedFlow<E> = eventChannel.asSharedFlow()
    protected fun sendEvent(ev: E) {
        eventChannel.tryEmit(ev)
    }

    interface UiState
    interface UiEvent

    protected fun runWithBannedUsers(action: suspend () -> Unit) {
        launchSafe {
            // The first emitted value is skipped; the action runs on later changes of the set
            PrefsRepository.getInstance().observePref(PrefsRepository.getInstance()::bannedUsersIdSet).drop(1).collectLatest {
                // collectLatest cancels an action still running when a newer set arrives.
                action()
            }
        }
    }
}
