package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.chat.ChatItemListener
import javax.inject.Inject

/**
 * The timeline brick of the chat screen: the message list that ChatTimelinePresenter shows in its
 * timeline slot. The presenter hands it a profile listener (an author's avatar or chat name was
 * tapped) and an action listener (retry, a message reference was tapped); as the ChatItemListener
 * of TimelineModule it takes the local id of the item to show (a pinned message tapped). Written
 * from its callers, with the members they call.
 */
class ChatNotifyAction @Inject constructor(
    private val activity: Activity
) : Brick(), ChatItemListener {

    interface ProfileListener {
        fun onUserClick(userId: String)
        fun onChatClick(chatId: String)
    }

    interface ActionListener {
        fun onRetry()
        fun onMessageRef(chatId: String, ref: ServerMessageRef)
    }

    private var profileListener: ProfileListener? = null
    private var actionListener: ActionListener? = null

    /** The local id of the item last asked for; the list shows it once it holds it. */
    var requestedItemId: Long? = null
        private set

    override fun createView(): View = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true)
    }

    fun setProfileListener(listener: ProfileListener) {
        profileListener = listener
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    override fun onItemId(localId: Long) {
        requestedItemId = localId
    }
}
