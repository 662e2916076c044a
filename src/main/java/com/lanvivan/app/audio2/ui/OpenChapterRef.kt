/*
 * Forwards a chapter index to PlayerViewModel.openChapter through an (Int) -> Unit function value.
 */
package com.lanvivan.app.audio2.ui

private class OpenChapterRef(private val viewModel: PlayerViewModel) : (Int) -> Unit {
    private fun openChapter2(index: Int) = viewModel.openChapter(index)

    override fun invoke(index: Int) {
        openChapter2(index)
    }
}
