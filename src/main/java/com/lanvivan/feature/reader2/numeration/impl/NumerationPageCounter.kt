/*
 * Calls the JavaScript function getTotalCountOfPage through the numeration web view manager, with
 * 0 as its only argument, and returns nothing to the caller.
 */
package com.lanvivan.feature.reader2.numeration.impl

import javax.inject.Inject

class NumerationPageCounter @Inject constructor(
    private val numerationWebViewManager: NumerationWebViewManager,
) {
    suspend fun loadTotalPageCount() {
        numerationWebViewManager.callJsApi("getTotalCountOfPage", arrayOf(0))
    }
}
