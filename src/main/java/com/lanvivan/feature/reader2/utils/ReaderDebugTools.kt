package com.lanvivan.feature.reader2.utils

import androidx.lifecycle.viewModelScope
import clock.currentTimeMillis
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.BookReader2ViewModel
import contentloading.ContentLoadingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Developer-build tools of the reader: logs how long the content takes to render, measured from
 * the last [resetRenderTimings] (the reader view being bound) to the content being loaded.
 */
object ReaderDebugTools {

    private const val TAG = "ReaderDebugTools"

    private var job: Job? = null

    @Volatile
    internal var renderStartedAt: Long = currentTimeMillis()

    fun attach(viewModel: BookReader2ViewModel) {
        detach()
        job = viewModel.viewModelScope.launch {
            viewModel.contentLoading.state
                .filter { it is ContentLoadingManager.State.Loaded }
                .collect { Logger.d(TAG, "content rendered in ${currentTimeMillis() - renderStartedAt} ms") }
        }
    }

    fun detach() {
        job?.cancel()
        job = null
    }
}

/**
 * Starts the render timing again, for the reader view that is bound next.
 */
fun resetRenderTimings() {
    ReaderDebugTools.renderStartedAt = currentTimeMillis()
}
