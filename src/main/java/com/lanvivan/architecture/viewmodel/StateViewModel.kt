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

abstract class StateViewModel(TAG: String = "StateViewModel") : BaseViewModel(TAG) {
    /**
     * Lazy, so createInitialState runs on first access, after subclass fields are initialised,
     * rather than during this constructor.
     */
    protected val scope: MutableStateFlow<UiState> by lazy { MutableStateFlow(createInitialState()) }
    open val stateFlow: StateFlow<UiState> get() = scope.asStateFlow()
    open val state: UiState get() = stateFlow.value

    protected abstract fun createInitialState(): UiState

    /**
     * Posts with this view model as sender.
     */
    protected fun notifyEdited(value: Any) = ChangeBus.post(value, ChangeType.EDITED, this)
    protected fun notifyCreated(value: Any) = ChangeBus.post(value, ChangeType.CREATED, this)
    protected fun notifyRemoved(value: Any) = ChangeBus.post(value, ChangeType.REMOVED, this)

    /**
     * With one extra buffer slot and no subscriber replay, tryEmit drops an event when the buffer
     * is full, and an event sent while nobody collects is never seen later.
     */
    protected val eventChannel = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    open val eventFlow: SharedFlow<UiEvent> = eventChannel.asSharedFlow()
    protected fun sendEvent(ev: UiEvent) {
        eventChannel.tryEmit(ev)
    }

    interface UiState
    interface UiEvent

    protected fun runWithBannedUsers(action: suspend () -> Unit) {
        launchCoroutine {
            // The first emitted value is skipped; the action runs on later changes of the set
            PrefsRepository.getInstance().observePref(PrefsRepository.getInstance()::bannedUsersIdSet).drop(1).collectLatest {
                // collectLatest cancels a still-running action when the set changes again, so only
                // the newest change finishes.
                action()
            }
        }
    }
}
