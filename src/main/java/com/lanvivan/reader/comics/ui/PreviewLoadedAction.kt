/*
 * Success callback for a page preview that logs the request only when the view model has a log
 * tag, then passes the bitmap with its fixed page index, zoom and quality to the consumer as a
 * PageLoadedResult.
 */
package com.lanvivan.reader.comics.ui

import android.graphics.Bitmap
import com.lanvivan.common.logger.Logger
import pageresults.PageLoadedResult
import consumers.ResultConsumer

internal class PreviewLoadedAction(
    private val viewModel: ComicsReaderFragmentViewModel,
    private val consumer: ResultConsumer,
    private val pageIndex: Int,
    private val zoom: Double,
    private val quality: Int,
    private val request: PageRequest,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        viewModel.logTag?.let { Logger.debug(it) { "loadPreview(): show preview request = $request" } }
        consumer.accept(PageLoadedResult(pageIndex, zoom, quality, bitmap))
    }
}
