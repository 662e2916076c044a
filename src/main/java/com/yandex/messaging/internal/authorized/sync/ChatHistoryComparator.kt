/*
 * Compares a chat-history response from the server with the locally stored entity. Each check
 * returns true at the first field that differs, and false only when every check passes. isChanged
 * covers chats, including participant count, pinned message, role and channel partner info.
 * needsUpdate covers threads with a shorter list built around the edit and last-message
 * timestamps.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.db.chats.ChatHistoryEntity
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.entities.ChatNamespaces
import debug.Assertions

object ChatHistoryComparator {
    fun isChanged(chat: ChatHistoryResponse, entity: ChatHistoryEntity): Boolean {
        // Mismatched ids fail an assertion when assertions are enabled, and otherwise still count
        // as a change.
        if (chat.chatId != entity.chatId) {
            // should not happen
            if (!Assertions.isDisabled()) {
                Assertions.fail("Trying to compare chat history with different ids")
            }
            return true
        }

        // Any message in the response counts as a change; message contents are never compared.
        if (chat.messages.isNullOrEmpty().not()) {
            return true
        }
        // Chat info, pinned message and role are compared only when the response carries them, so
        // a missing section is not a change.
        val chatInfo = chat.chatInfo
        if (chatInfo != null && chatInfo.participantsCount != entity.participantCount) {
            return true
        }

        // Partner info on a channel chat always counts as a change, whatever the stored data
        // holds.
        if (chat.partnerInfo != null && ChatNamespaces.isChannelChatId(chat.chatId)) {
            return true
        }
        val pinnedMessageInfo = chat.pinnedMessageInfo
        if (pinnedMessageInfo != null && pinnedMessageInfo.timestamp != entity.pinMessageTs) {
            return true
        }
        val myRole = chat.myRole
        if (myRole != null && myRole.version != entity.myRoleVersion) {
            return true
        }
        if (entity.approvedByMe != chat.approvedByMe) {
            return true
        }
        if (entity.lastEditTimestamp != chat.lastEditTimestamp) {
            return true
        }
        if (entity.otherSeenMarker != chat.otherSeenMarker) {
            return true
        }
        if (entity.ownerLastSeenSequenceNumber != chat.ownerLastSeenSequenceNumber) {
            return true
        }
        if (entity.ownerSeenMarker != chat.ownerSeenMarker) {
            return true
        }
        // A null stored timestamp always counts as a change, even when the response value is null
        // too.
        if (entity.minMessageTimestamp == null ||
            entity.minMessageTimestamp != chat.minMessageTimestamp
        ) {
            return true
        }

        return false
    }

    fun needsUpdate(
        thread: ChatHistoryResponse,
        entity: ChatHistoryEntity
    ): Boolean {
        if (entity.lastEditTimestamp != thread.lastEditTimestamp) {
            return true
        }
        // A null stored last-message timestamp forces an update, the same rule isChanged applies
        // to the minimum timestamp.
        if (entity.lastMessageTimestamp == null ||
            entity.lastMessageTimestamp != thread.lastMessageTimestamp
        ) {
            return true
        }
        val myRole = thread.myRole
        if (myRole != null && myRole.version != entity.myRoleVersion) {
            return true
        }
        if (entity.otherSeenMarker != thread.otherSeenMarker) {
            return true
        }
        if (entity.ownerLastSeenSequenceNumber != thread.ownerLastSeenSequenceNumber) {
            return true
        }
        if (entity.ownerSeenMarker != thread.ownerSeenMarker) {
            return true
        }
        return false
    }
}
