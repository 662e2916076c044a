/*
 * Wraps observeChapterDownloadProgress as an (Int) -> Flow<*> function that returns the view
 * model's flow for that chapter index without collecting it.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow

private class ObserveChapterProgressRef(private val viewModel: PlayerViewModel) : (Int) -> Flow<*> {
    private fun observeChapterDownloadProgress2(index: Int): Flow<*> = viewModel.observeChapterDownloadProgress(index)

    override fun invoke(index: Int): Flow<*> = observeChapterDownloadProgress2(index)
}
