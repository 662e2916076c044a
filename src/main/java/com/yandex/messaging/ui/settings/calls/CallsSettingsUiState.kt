/*
 * Holds the four call-setting toggles shown on screen, each false by default.
 */
package com.yandex.messaging.ui.settings.calls

data class CallsSettingsUiState(
    val alwaysJoinWithMicDisabled: Boolean = false,
    val alwaysJoinWithCameraDisabled: Boolean = false,
    val hideParticipantsVideo: Boolean = false,
    val showSelfInGallery: Boolean = false,
)
