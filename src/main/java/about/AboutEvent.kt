package about

import androidx.annotation.StringRes

/**
 * One-off events of the about screen, sent by [AboutViewModel] and handled once by the fragment:
 * open one of the screen's links, go back, or confirm a copy to the clipboard.
 */
sealed interface AboutEvent {
    class OpenUrl(@StringRes val urlRes: Int) : AboutEvent

    data object GoBack : AboutEvent

    data object CopyDone : AboutEvent
}
