package com.lanvivan.app.book2

import com.lanvivan.core.domain.utils.notifier.DownloadNotifier
import app.download.ui.DownloadState

/**
 * Combines the enabled flag with the notifier status into a [DownloadState],
 * reporting the status error to the view model if there is one.
 */
internal class NotifierCombineLambda(private val viewModel: BookViewModel) {
    suspend fun combine(enabled: Boolean, notifierState: DownloadNotifier.Status): DownloadState {
        // The error is sent as an event before the state is built, and the combined result is
        // still returned.
        notifierState.errorOrNull?.let { viewModel.sendEvent(BookViewModel.ViewEvent.ShowErrorMessage(it)) }
        // Only the enabled flag and the progress value reach the result, and the error has no
        // effect on it.
        return DownloadState.create(enabled, notifierState.progressValue)
    }
}
