/*
 * Renders one row per discovery chat, creating holders through the injected component builder and
 * binding each with its chat data, the join controller and one shared dependency bundle. The
 * parent adapter supplies items through setItems. That method only stores a copy and does not
 * notify, so the caller must refresh the list afterwards.
 */
package app.ui.discovery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatlist.ChatListItemComponent
import chatlist.DiscoveryChatsUseCase.DiscoveryChatData
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.storage.ChatListState
import messaging.discovery.RecommendedChatsController
import app.navigation3.Router
import app.util.Assertions
import javax.inject.Inject

class DiscoveryChatsAdapter @Inject constructor(
    private val viewHolderBuilder: ChatListItemComponent.Builder,
    private val joinHandler: RecommendedChatsController,
    profileRemovedDispatcher: LifecycleDispatcher,
    analytics: AppMetricaReporter,
    chatViewDataProvider: ChatDisplayNameFlowProvider,
    router: Router,
    recommendedChatsHolder: ChatListState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once and passed to every bind, so all chat holders share the same dispatcher,
     * analytics reporter, display-name provider, router and list state.
     */
    private val chatViewHolderFactory = DiscoveryItemViewHolder.Dependencies(
        profileRemovedDispatcher = profileRemovedDispatcher,
        analytics = analytics,
        chatViewDataProvider = chatViewDataProvider,
        router = router,
        recommendedChatsHolder = recommendedChatsHolder
    )

    /**
     * Null until the first setItems, which makes getItemCount return 0.
     */
    private var items: Array<DiscoveryChatData>? = null

    override fun getItemCount() = items?.size ?: 0

    /**
     * Every row here has the same view type, and onCreateViewHolder asserts it.
     */
    override fun getItemViewType(position: Int) = AppResources.ViewIds.chat_list_discovery

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DiscoveryItemViewHolder, position)
    }

    fun bindItem(holder: DiscoveryItemViewHolder, position: Int) {
        // With null items nothing is bound, but the decoration tag below is still applied;
        // position must index the array, e.g. 0 to 2 for three chats.
        items?.let {
            holder.bind(
                DiscoveryItemViewHolder.ChatItemKey(
                    chatData = it[position],
                    inviteHandler = joinHandler
                ),
                chatViewHolderFactory
            )
        }

        // Only the first chat row is tagged to skip decoration. A recycled holder has the tag
        // cleared when it is later bound at another position.
        if (position == 0) {
            holder.itemView.setTag(AppResources.ViewIds.chat_list_skip_decoration, true)
        } else {
            holder.itemView.setTag(AppResources.ViewIds.chat_list_skip_decoration, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoveryItemViewHolder {
        Assertions.checkItemViewType(AppResources.ViewIds.chat_list_discovery, viewType)

        return viewHolderBuilder
            .containerView(parent)
            .build()
            .createChatItemViewHolder()
    }

    fun setItems(items: Array<DiscoveryChatData>?) {
        // Shallow copy: replacing elements in the caller's array afterwards does not change what
        // this adapter shows.
        this.items = items?.clone()
    }
}
