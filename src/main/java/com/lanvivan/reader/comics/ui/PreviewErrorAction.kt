/*
 * Error callback that wraps a failure with its fixed page index, zoom and quality in a
 * PageErrorResult for the consumer.
 */
package com.lanvivan.reader.comics.ui

import pageresults.PageErrorResult
import consumers.ResultConsumer

internal class PreviewErrorAction(
    private val consumer: ResultConsumer,
    private val pageIndex: Int,
    private val zoom: Double,
    private val quality: Int,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        consumer.accept(PageErrorResult(pageIndex, zoom, quality, error))
    }
}
