/*
 * Wraps the activity's changeDownloadState as a (DownloadButtonState) -> Unit function, so a
 * caller can report a new download button state without referring to the activity itself.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.ui.compose.components.download.DownloadButtonState

private class ChangeDownloadStateRef(
    private val activity: Player2Activity,
) : (DownloadButtonState) -> Unit {
    private fun changeDownloadState2(state: DownloadButtonState) = activity.`changeDownloadState`(state)

    override fun invoke(p1: DownloadButtonState) {
        changeDownloadState2(p1)
    }
}
