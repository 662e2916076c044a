/*
 * Wraps startDownloadAudiobook as a (Boolean) -> Unit function, and the flag p1 reaches the view
 * model unchanged as isDownload.
 */
package com.lanvivan.app.audio2.ui

private class StartDownloadAudiobookRef(private val viewModel: PlayerViewModel) : (Boolean) -> Unit {
    private fun startDownloadAudiobook2(isDownload: Boolean) = viewModel.startDownloadAudiobook(isDownload)

    override fun invoke(p1: Boolean) {
        startDownloadAudiobook2(p1)
    }
}
