/*
 * Forwards each value to the wrapped collector only while the view model is not in preview mode,
 * and the check runs again on every emission.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector(private val collector: FlowCollector<Any?>, private val viewModel: PlayerViewModel): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (!viewModel.isPreviewMode()) collector.emit(value)
    }
}
