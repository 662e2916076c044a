/*
 * Decides which chats and users a search may offer as targets for sharing a voice message.
 * Thread-namespace chats are always rejected; otherwise, when restricted, the availability
 * controller decides each chat and user.
 */
package sharing

import com.yandex.messaging.internal.storage.PersistentChat
import search.SearchFilter
import app.search.UserFilterParams
import voice.VoiceMessageSharingAvailabilityController

class VoiceSharingFilter(
    query: String,
    restricted: Boolean,
    private val availabilityController: VoiceMessageSharingAvailabilityController,
    filterEmptyProfiles: Boolean
) : SearchFilter(query, false, true, filterEmptyProfiles) {

    /**
     * Stored inverted so both match methods can return true early without calling the controller.
     */
    private val unrestricted: Boolean = !restricted

    private fun matchesUserFilter(params: UserFilterParams): Boolean {
        if (unrestricted) return true
        return availabilityController.canShareToUser(params.getUserId(), params.isRobot, true, false)
    }

    private fun matchesChatFilter(chat: PersistentChat): Boolean {
        if (unrestricted) return true
        return availabilityController.canShareToChat(chat)
    }

    override fun isPersistentChatAccepted(persistentChat: PersistentChat): Boolean {
        // Checked before the restriction, so threads are rejected even when unrestricted.
        if (persistentChat.isThreadNamespace()) return false
        return matchesChatFilter(persistentChat)
    }

    override fun isUserAccepted(userFilterParams: UserFilterParams): Boolean {
        return matchesUserFilter(userFilterParams)
    }
}
