/*
 * Finds the member id on the other side of a business chat.
 */
package app.chat.requests

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.entities.isBusiness
import javax.inject.Inject

class BusinessAddresseeIdCalculator @Inject constructor() {

    fun getOtherMemberId(chat: ChatData): String? {
        if (!chat.isBusiness) return null
        val currentProfileId = chat.currentProfileId ?: return null
        chat.members
            ?.toList()?.let { return findOtherMember(it, currentProfileId) }
        return null
    }

    private fun findOtherMember(memberIds: List<String>, currentProfileId: String): String? {
        // The first id unlike the current profile wins: members [p1, p2, p3] with current p1 give
        // p2, and a list holding only p1 gives null.
        return memberIds.firstOrNull { it != currentProfileId }
    }
}
