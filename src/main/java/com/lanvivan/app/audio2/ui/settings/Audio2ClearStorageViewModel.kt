/*
 * Gives the clear-storage screen a Float flow taken from the progress source's observeProgress(),
 * and removes all locally stored audiobooks when asked.
 */
package com.lanvivan.app.audio2.ui.settings

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.domain.usecase.audiobook.AudiobookLocalStore
import app.audio.progress.DownloadProgressSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class Audio2ClearStorageViewModel @Inject constructor(
    private val downloadUsecase: AudiobookLocalStore,
    downloadedAudiobooksSizeFormatter: DownloadProgressSource,
) : BaseViewModel() {

    val sizeFlow: Flow<Float> = downloadedAudiobooksSizeFormatter.observeProgress()

    fun clearAllDownloads() {
        launch {
            // removeAll runs on the IO dispatcher so storage work stays off the main thread; the
            // new size reaches the screen through sizeFlow.
            withContext(Dispatchers.IO) {
                downloadUsecase.removeAll()
            }
        }
    }
}
