/*
 * Supplies the single header row above the discovery chats. It shows one row before any data
 * arrives and while chats exist, and hides it only for an empty loaded array. The title always
 * carries the skip-decoration tag.
 */
package app.ui.discovery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatlist.ChatListItemComponent
import chatlist.DiscoveryChatsUseCase.DiscoveryChatData
import com.yandex.messaging.AppResources
import app.util.Assertions
import javax.inject.Inject

class TitleAdapter @Inject constructor(
    private val viewHolderBuilder: ChatListItemComponent.Builder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null and non-empty arrays both give one row; only size 0 gives none.
     */
    private var items: Array<DiscoveryChatData>? = null

    // The title is hidden only when the loaded list is empty
    override fun getItemCount() = if (items?.size == 0) 0 else 1

    override fun getItemViewType(position: Int) = AppResources.ViewIds.chat_list_discovery_title

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTitle(holder = holder as TitleViewHolder, position = position)
    }

    fun bindTitle(holder: TitleViewHolder, position: Int) {
        // Tagged unconditionally, unlike chat rows, where only position 0 gets the tag.
        holder.itemView.setTag(AppResources.ViewIds.chat_list_skip_decoration, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        Assertions.checkItemViewType(AppResources.ViewIds.chat_list_discovery_title, viewType)
        return viewHolderBuilder
            .containerView(parent)
            .build()
            .createTitleViewHolder()
    }

    fun setItems(items: Array<DiscoveryChatData>?) {
        // Copied like the sibling adapters, although only the size is read.
        this.items = items?.clone()
    }
}
