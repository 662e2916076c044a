/*
 * Exposes call preferences as UI state and sends screen actions back to the preference store. The
 * state comes from combining four store flows, so a toggle written through onAction shows up in
 * state only when the store emits the new value. The navigate-back action changes no preference
 * and emits a one-shot event instead.
 */
package com.yandex.messaging.ui.settings.calls

import androidx.lifecycle.viewModelScope
import app.organization.CallSettings
import calls.settings.component.CallsSettingsEvent
import calls.settings.component.CallsSettingsUiAction
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import viewmodel.BaseViewModel

internal class CallsSettingsViewModel @Inject constructor(
    private val callPreferencesStore: CallSettings,
) : BaseViewModel() {

    /**
     * Flow order must match CallsSettingsUiState's constructor order, because transform passes
     * values by position: mic, camera, hide video, show self. Collection keeps running 5 seconds
     * after the last subscriber leaves. The cached value then resets at once, so a new subscriber
     * gets the default state until upstream emits.
     */
    val state: StateFlow<CallsSettingsUiState> = combine(
        flow = callPreferencesStore.disableMicForGroupCall,
        flow2 = callPreferencesStore.disableCameraForGroupCall,
        flow3 = callPreferencesStore.shutdownAllVideo,
        flow4 = callPreferencesStore.showMyVideo,
        transform = ::CallsSettingsUiState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(
            stopTimeout = 5.seconds,
            replayExpiration = Duration.ZERO
        ),
        initialValue = CallsSettingsUiState()
    )

    fun onAction(action: CallsSettingsUiAction) {
        when (action) {
            is CallsSettingsUiAction.AlwaysJoinWithCameraDisabledToggleChanged -> updateAlwaysJoinWithCameraDisabled(action.checked)
            is CallsSettingsUiAction.AlwaysJoinWithMicDisabledToggleChanged -> updateAlwaysJoinWithMicDisabled(action.checked)
            is CallsSettingsUiAction.HideParticipantsVideoToggleChanged -> updateHideParticipantsVideo(action.checked)
            is CallsSettingsUiAction.ShowSelfInGalleryToggleChanged -> updateShowSelfInGallery(action.checked)
            // Back navigation changes no preference; resetSettings only sends the NavigateBack
            // event.
            CallsSettingsUiAction.NavigateBackClicked -> resetSettings()
        }
    }

    private fun updateAlwaysJoinWithMicDisabled(value: Boolean) {
        callPreferencesStore.setDisableMicForGroupCall(value)
    }

    private fun updateAlwaysJoinWithCameraDisabled(value: Boolean) {
        callPreferencesStore.setDisableCameraForGroupCall(value)
    }

    private fun updateHideParticipantsVideo(value: Boolean) {
        callPreferencesStore.setShutdownAllVideo(value)
    }

    private fun updateShowSelfInGallery(value: Boolean) {
        callPreferencesStore.setShowMyVideo(value)
    }

    private fun resetSettings() {
        sendEvent(CallsSettingsEvent.NavigateBack)
    }
}
