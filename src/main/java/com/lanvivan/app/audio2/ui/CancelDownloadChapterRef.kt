/*
 * Adapts PlayerViewModel.cancelDownloadChapter into an (Int) -> Unit function value and passes the
 * chapter index through unchanged.
 */
package com.lanvivan.app.audio2.ui

private class CancelDownloadChapterRef(private val viewModel: PlayerViewModel) : (Int) -> Unit {
    private fun cancelDownloadChapter2(index: Int) = viewModel.cancelDownloadChapter(index)

    override fun invoke(index: Int) {
        cancelDownloadChapter2(index)
    }
}
