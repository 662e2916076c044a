package chatlist

import analytics.NavigationSource
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.navigation3.Router
import app.support.inflateWithDirection
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * One chat row of the chat list: avatar, title and unread counter of a ChatListItem. A click opens
 * the chat.
 */
class ChatListRowViewHolder(
    containerView: ViewGroup,
    private val router: Router,
    private val chatDisplayNameProvider: ChatDisplayNameFlowProvider,
) : ViewHolderBrick(containerView.inflateWithDirection(R.layout.msg_vh_chatlist_item, false)) {

    private val avatarView: ImageView = itemView.findViewById<View>(R.id.chat_list_item_avatar_view) as ImageView
    private val titleView: TextView = itemView.findViewById<View>(R.id.chat_list_item_title_text_view) as TextView
    private val counterView: TextView = itemView.findViewById<View>(R.id.chat_list_item_counter_text_view) as TextView

    init {
        // The bound item is read at click time, so a recycled row opens the chat it shows now.
        itemView.setOnClickListener {
            router.openTimeline(
                ChatOpenArguments(
                    source = NavigationSource.Chatlist,
                    chatRequest = (data as ChatListItem).existingChatRequest
                )
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        val item = data as ChatListItem
        titleView.text = item.chatName
        counterView.text = item.unseen.toString()
        counterView.visibility = if (item.unseen > 0) View.VISIBLE else View.GONE
        // Collected in the brick scope, so it stops when the row is unbound or recycled.
        chatDisplayNameProvider.observeDisplayData(item.existingChatRequest, R.dimen.avatar_size_48)
            .onEach {
                // An empty display name keeps the name the item came with.
                if (it.chatName.isNotEmpty()) titleView.text = it.chatName
                avatarView.setImageDrawable(it.avatar)
            }
            .launchIn(listeners)
    }

    /**
     * ChatListItem compares all its fields, so any change in the item rebinds the row.
     */
    override fun isSameData(thisData: Any, newData: Any): Boolean = thisData == newData
}
