/*
 * Reuses ReaderJsBridge for the numeration web view. It exposes the client and the JavaScript
 * callback publicly so that the composable wrapper can attach them to its web view.
 */
package com.lanvivan.feature.reader2.numeration.impl

import kotlinx.coroutines.CoroutineScope
import reader.tracking.api.ReaderEventsLogger
import javax.inject.Inject
import app.reader3.ReaderJsBridge

class NumerationWebViewManager @Inject constructor(
    val numerationWebViewClient: NumerationWebViewClient,
    val jsCallback: NumerationJsCallback,
    private val coroutineScope: CoroutineScope,
    readerEventsLogger: ReaderEventsLogger,
) : ReaderJsBridge(jsCallback, coroutineScope, readerEventsLogger)
