/*
 * Two-argument function value that forwards a chapter index and then the isDownload flag, in that
 * order, to PlayerViewModel.startDownloadChapter.
 */
package com.lanvivan.app.audio2.ui

private class StartDownloadChapterRef(private val viewModel: PlayerViewModel) : (Int, Boolean) -> Unit {
    private fun startDownloadChapter2(index: Int, isDownload: Boolean) = viewModel.startDownloadChapter(
        index,
        isDownload
    )

    override fun invoke(p1: Int, p2: Boolean) {
        startDownloadChapter2(p1, p2)
    }
}
