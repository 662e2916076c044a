/*
 * Shows a fixed block of skeleton rows while discovery data has not arrived, and nothing once any
 * array is set. Setting an empty array also hides them. Each placeholder holder is asked to update
 * on every bind and is tagged to skip decoration, like the title row.
 */
package app.ui.discovery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatlist.ChatListItemComponent
import chatlist.ChatListPlaceholderHolder
import chatlist.DiscoveryChatsUseCase.DiscoveryChatData
import com.yandex.messaging.AppResources
import app.util.Assertions
import javax.inject.Inject

class PlaceholderAdapter @Inject constructor(
    private val viewHolderBuilder: ChatListItemComponent.Builder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only nullness matters here; the contents are never read.
     */
    private var items: Array<DiscoveryChatData>? = null

    // Placeholders are shown only until the items arrive
    override fun getItemCount() = if (items == null) PLACEHOLDER_COUNT else 0

    override fun getItemViewType(position: Int) =
        AppResources.ViewIds.chat_list_discovery_placeholder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPlaceholder(holder as ChatListPlaceholderHolder, position)
    }

    fun bindPlaceholder(holder: ChatListPlaceholderHolder, position: Int) {
        // Called on every bind, including for recycled holders, so each placeholder refreshes
        // whenever it is shown.
        holder.requestUpdate()
        holder.itemView.setTag(AppResources.ViewIds.chat_list_skip_decoration, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListPlaceholderHolder {
        Assertions.checkItemViewType(
            AppResources.ViewIds.chat_list_discovery_placeholder,
            viewType
        )
        return viewHolderBuilder
            .containerView(parent)
            .build()
            .createPlaceholderViewHolder()
    }

    fun setItems(items: Array<DiscoveryChatData>?) {
        // Passing null brings back the full placeholder block, provided the parent refreshes.
        this.items = items?.clone()
    }

    companion object {
        /**
         * Number of placeholder rows while items is null.
         */
        const val PLACEHOLDER_COUNT = 8
    }
}
