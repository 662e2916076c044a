package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.CommonUrl

/**
 * Closed set of page UI events that SlothEventHandler matches exhaustively, carrying failure flags
 * or an error code and URL.
 */
sealed interface UiEvent {
    data class FailedCurrentAuth(val showMessage: Boolean): UiEvent
    data class Fail(val runInNative: Boolean): UiEvent
    object LoadedEvent: UiEvent
    object CrashedEvent: UiEvent
    data class Error(val code: Int, val url: CommonUrl): UiEvent
}
