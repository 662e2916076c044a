/*
 * Adapts PlayerViewModel.removeChapter into an (Int) -> Unit function value and passes the chapter
 * index through unchanged.
 */
package com.lanvivan.app.audio2.ui

private class RemoveChapterRef(private val viewModel: PlayerViewModel) : (Int) -> Unit {
    private fun removeChapter2(index: Int) = viewModel.removeChapter(index)

    override fun invoke(index: Int) {
        removeChapter2(index)
    }
}
