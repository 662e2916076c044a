package app.chat.create

import com.yandex.messaging.internal.entities.BusinessItem

/**
 * Told which members were picked in the chat-create chooser (ChatCreateChooserBrick calls it when
 * the choice is confirmed; ChatCreateChooserLauncher turns the members into a chat-creation
 * request). Written from its callers.
 */
fun interface ChatMembersListener {
    fun onMembersSelected(members: Array<BusinessItem>)
}
