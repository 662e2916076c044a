/*
 * Checks that one retry() call on ReaderViewModel emits exactly once to an observer subscribed
 * earlier through observeRetry().
 */
package com.lanvivan.reader.book.ui.viewmodel

import org.junit.Test

class ReaderViewModelTest {

    @Test
    fun retryTapReachesTheLoaderWaitingForIt() {
        val viewModel = ReaderViewModel()
        val loader = viewModel.observeRetry().test()

        viewModel.retry()

        loader.assertValueCount(1)
    }
}
