/*
 * Drives the starred messages screen by stacking three adapters in one ConcatenatedAdapter: the
 * initial load-state row, the message list and the append load-state row. The message adapter
 * reports load-state changes, which are routed by load type to the matching load-state adapter. It
 * also reports data changes, which toggle the empty view. Both retry buttons retry through the
 * message adapter. onViewCreated installs the adapters and then reports that the screen was shown.
 */
package starred

import app.bricks.BaseBrick
import com.yandex.alicekit.core.views.ConcatenatedAdapter
import com.yandex.messaging.extension.view.setShown
import com.yandex.messaging.paging.PagedLoader
import javax.inject.Inject

class StarredListController @Inject constructor(
    override val ui: StarredMessagesView,
    private val starredListAdapter: StarredMessagesAdapter,
    private val starredListReporter: StarredListReporter,
): BaseBrick<StarredMessagesView>() {

    private val initialAdapter = LoadStateAdapter(true)
    private val appendAdapter = LoadStateAdapter(false)

    override fun onViewCreated() {
        super.onViewCreated()
        setupAdapter()
        starredListReporter.reportShown()
    }

    private fun setupAdapter() {
        // Adapter order sets the row order: initial state first, then messages, then the append
        // state at the end.
        ui.recycler.adapter = ConcatenatedAdapter().apply {
            initialAdapter.setRetryAction(::retryFromInitial)
            addAdapter(initialAdapter)
            starredListAdapter.setDataChangedListener(::onDataChanged)
            starredListAdapter.setStateChangedListener(::onStateChanged)
            addAdapter(starredListAdapter)
            appendAdapter.setRetryAction(::retryFromAppend)
            addAdapter(appendAdapter)
        }
    }

    private fun onDataChanged(data: List<MessageListItem>) {
        // The empty view appears only when the list is empty and the initial load is COMPLETE, so
        // an empty list during loading or after an error hides it.
        ui.emptyView.setShown(data.isEmpty() && initialAdapter.getLoadState() == PagedLoader.LoadState.COMPLETE)
    }

    /**
     * Both retry paths call the same retry() on the message adapter.
     */
    private fun retryFromInitial() {
        starredListAdapter.retry()
    }

    private fun retryFromAppend() {
        starredListAdapter.retry()
    }
    /**
     * Load types other than INIT and APPEND do not change any load-state row.
     */
    private fun onStateChanged(type: PagedLoader.LoadType, state: PagedLoader.LoadState) {
        when (type) {
            PagedLoader.LoadType.INIT -> initialAdapter.setLoadState(state)
            PagedLoader.LoadType.APPEND -> appendAdapter.setLoadState(state)
            else -> Unit
        }
    }

}
