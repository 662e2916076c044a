package com.yandex.passport.sloth.ui.error

import com.yandex.passport.sloth.ui.UiEvent
import com.yandex.passport.sloth.ui.string.SlothString

/**
 * Written from its users (SlothComposeZeroPage, SlothViewModel): what the sloth screen shows in place of the
 * web page: a progress, an error picture, a message, and a button that does [action].
 */
data class ErrorPageState(
    val showProgress: Boolean,
    val showErrorIcon: Boolean,
    val message: SlothString?,
    val buttonMode: ButtonMode?,
    val action: ErrorPageAction?,
) {
    companion object {
        /**
         * While the first page loads: the progress only, as the web view's progress state shows it
         * (WebViewStatePresenter: no picture, no message, the cancel button hidden).
         */
        fun initial() = ErrorPageState(
            showProgress = true,
            showErrorIcon = false,
            message = null,
            buttonMode = ButtonMode.HIDDEN,
            action = null,
        )
    }
}

/** Which button the page shows: the platform's cancel, the sloth's close, or none. */
enum class ButtonMode { CANCEL, CLOSE, HIDDEN }

/** What the page's button does: close the web view, or send an event to the screen. */
sealed interface ErrorPageAction {
    data object CloseWebView : ErrorPageAction
    data class SendEvent(val event: UiEvent) : ErrorPageAction
}
