/*
 * Stacks a title row, loading placeholders and discovery chat rows into one list, in the order the
 * child adapters are added, and passes each new item array to all three before refreshing the
 * whole list.
 */
package app.ui.discovery

import chatlist.DiscoveryChatsUseCase.DiscoveryChatData
import com.yandex.alicekit.core.views.ConcatenatedAdapter
import javax.inject.Inject

class DiscoveryAdapter @Inject constructor(
    private val titleAdapter: TitleAdapter,
    private val chatsAdapter: DiscoveryChatsAdapter,
    private val placeholderAdapter: PlaceholderAdapter
) : ConcatenatedAdapter() {

    private var items: Array<DiscoveryChatData>? = null

    /**
     * The order of the addAdapter calls is the on-screen order.
     */
    init {
        addAdapter(titleAdapter)
        addAdapter(placeholderAdapter)
        addAdapter(chatsAdapter)
        notifyDataSetChanged()
    }

    fun setItems(items: Array<DiscoveryChatData>?) {
        this.items = items
        titleAdapter.setItems(items)
        chatsAdapter.setItems(items)
        placeholderAdapter.setItems(items)
        notifyDataSetChanged()
    }
}
