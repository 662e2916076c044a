/*
 * Calls the load-more callback on each true value and ignores false ones.
 */
package app.ui.list

import kotlinx.coroutines.flow.FlowCollector

internal class OnBottomReachedCollector(
    private val onLoadMore: () -> Unit
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) onLoadMore()
    }
}
