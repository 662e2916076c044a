/*
 * Stores the user's role and rights mask for each chat in chatRoleDao, keyed by internal id and
 * versioned. Each public update method converts its input into a mask and a role int and passes
 * them to saveRole. saveRole drops stale versions, writes the record, reports it to
 * ChatChangeTracker, and for non-thread chats passes the change down to the threads. Thread rights
 * are derived by applyRoleRestrictions from the parent chat's rights, its role and the thread's
 * role.
 */
package com.yandex.messaging.internal.storage

import app.bits.ChatRights
import app.bits.ChatRights2
import app.bits.OrdinalProperty
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.db.chats.ChatIndex
import com.yandex.messaging.core.db.chats.ChatRoleRecord
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.internal.ChatIdUtils
import javax.inject.Inject

class ChatRightsStorage @Inject constructor(
    private val chatsDao: ChatsDao2,
    private val chatRoleDao: ChatIndex,
    private val changes: ChatChangeTracker
) {
    /**
     * A missing record gives mask 0 and DEFAULT_ROLE. DEFAULT_ROLE is passed as the expected role
     * and the stored role as the actual role.
     */
    private fun getChatRights(internalId: Long): ChatRights2 {
        val roleRecord = chatRoleDao.findById(internalId)
        val rights = ChatRights2.fromMask(roleRecord?.rights ?: 0)
        val role = roleRecord?.role ?: DEFAULT_ROLE

        return applyRoleRestrictions(rights, DEFAULT_ROLE, role)
    }

    /**
     * Join, Leave and Write are always removed first. If actualRole is DEFAULT_ROLE, the stripped
     * set is returned. Otherwise a channel calls modify with Join and Write when expectedRole is
     * DEFAULT_ROLE, and with Leave and Write if not; a broadcast does the same with Join or Leave
     * alone. Channel is checked before broadcast, and other chats keep the stripped set.
     */
    private fun applyRoleRestrictions(rights: ChatRights2, expectedRole: Int, actualRole: Int): ChatRights2 {
        var newRights: ChatRights = rights.modify(
            remove = arrayOf<OrdinalProperty>(ChatRightsFlag.Join, ChatRightsFlag.Leave, ChatRightsFlag.Write)
        )

        if (actualRole == DEFAULT_ROLE) {
            return newRights as ChatRights2
        }
        // The kind flags are read from the incoming rights, not from the stripped copy.
        val isChannel: Boolean = rights.isChannel
        val isBroadcast = rights.isBroadcast
        if (isChannel) {
            newRights = if (expectedRole == DEFAULT_ROLE) {
                newRights.modify(
                    arrayOf<OrdinalProperty>(ChatRightsFlag.Join, ChatRightsFlag.Write)
                )
            } else {
                newRights.modify(
                    arrayOf<OrdinalProperty>(ChatRightsFlag.Leave, ChatRightsFlag.Write)
                )
            }
        } else if (isBroadcast) {
            newRights = if (expectedRole == DEFAULT_ROLE) {
                newRights.modify(
                    arrayOf<OrdinalProperty>(ChatRightsFlag.Join)
                )
            } else {
                newRights.modify(arrayOf<OrdinalProperty>(ChatRightsFlag.Leave))
            }
        }
        return newRights  as ChatRights2
    }

    // Recomputes the roles and rights of the chat's threads when the chat's role or kind changes.
    private fun propagateRoleChanges(chatId: String, internalId: Long,
                                     oldRole: ChatRoleRecord?, newRole: ChatRoleRecord) {
        // Threads themselves never push changes further down.
        if (ChatIdUtils.isThread(chatId)) return

        val threads = chatsDao.getThreadIds(internalId)
        if (threads.isEmpty()) return

        val originalRole = oldRole?.role ?: DEFAULT_ROLE
        val finalRole = newRole.role
        val oldRights = ChatRights2.fromMask(oldRole?.rights ?: 0)
        val newRights = ChatRights2.fromMask(newRole.rights)

        // Threads are touched only when the role or the channel or broadcast kind changes; other
        // changes to the rights mask alone leave them as they are.
        if (originalRole != finalRole ||
            newRights.isChannel != oldRights.isChannel || newRights.isBroadcast != oldRights.isBroadcast
        ) {
            for (thread in threads) {
                val oldThreadRecord = chatRoleDao.findById(thread)
                var threadRole = oldThreadRecord?.role ?: DEFAULT_ROLE
                // When the chat role becomes DEFAULT_ROLE, threads reset to it. A move between two
                // non-default roles carries threads with a non-default role along; e.g. 1→2 makes
                // a role-1 thread 2 but leaves a role-3 thread at 3. A move away from DEFAULT_ROLE
                // keeps thread roles.
                if (originalRole != finalRole) {
                    if (finalRole == DEFAULT_ROLE) {
                        threadRole = DEFAULT_ROLE
                    } else if (originalRole != DEFAULT_ROLE && threadRole != DEFAULT_ROLE) {
                        threadRole = finalRole
                    }
                }
                // The thread role acts as the expected role and the chat's final role as the
                // actual role. If the chat ends at DEFAULT_ROLE, only the stripped rights remain.
                val threadRights = applyRoleRestrictions(newRights, threadRole, finalRole).mask
                // Writes and notifies only when the role or rights differ or no record exists, so
                // repeated updates do not send duplicate notifications.
                if (threadRole != (oldThreadRecord?.role ?: DEFAULT_ROLE) ||
                    oldThreadRecord == null || threadRights != oldThreadRecord.rights
                ) {
                    // Thread records are written with version 0. A later non-forced saveRole at
                    // version 0 for that thread is therefore skipped.
                    chatRoleDao.insert(ChatRoleRecord(thread, 0L, threadRole, threadRights))
                    changes.addThreadChat(thread)
                    changes.notifyThreadListChanged()
                }
            }
        }
    }

    /**
     * Copies the rights mask of roleInternalId's record to the thread with DEFAULT_ROLE and
     * version 0, without force. Nothing is written if the thread already has a record at version 0
     * or above.
     */
    fun updateThreadRights(threadId: String, chatInternalId: Long, roleInternalId: Long) {
        saveRole(threadId, chatInternalId, getChatRights(roleInternalId).mask, DEFAULT_ROLE, 0, false)
    }

    /**
     * Chat ids without an internal id are ignored.
     */
    fun updateMemberRole(chatId: String, chatMember: ChatMember) {
        val internalId = chatsDao.getInternalId(chatId) ?: return
        saveRole(
            chatId, internalId,
            ChatRights2.fromNames(chatMember.rights).mask,
            ChatRole.parseRole(chatMember.role), chatMember.version, false
        )
    }

    /**
     * A missing roleVersion is treated as 0.
     */
    fun updateFromChatData(internalId: Long, chat: ChatData, force: Boolean) {
        updateRights(
            chat.chatId, internalId, chat.rights, chat.role,
            chat.roleVersion ?: 0L, force
        )
    }

    /**
     * Does nothing when the response carries no myRole.
     */
    fun updateFromHistory(internalId: Long, chat: ChatHistoryResponse, force: Boolean) {
        val myRole  = chat.myRole ?: return
        saveRole(chat.chatId, internalId, myRole.rights, myRole.role, myRole.version, force)
    }

    fun saveRole(
        chatId: String,
        internalId: Long,
        rightsMask: Int,
        role: Int,
        version: Long,
        force: Boolean
    ) {
        // With no stored version, -1 lets any version from 0 up through. With 5 stored, 4 is
        // dropped, 5 is dropped unless force is set, and 6 is written; force never lets an older
        // version through.
        val oldVersion = chatRoleDao.getVersion(internalId) ?: -1L
        if (oldVersion > version || !force && oldVersion == version) return

        // The old record is read before the insert so that propagateRoleChanges can compare old
        // against new.
        val oldRole = chatRoleDao.findById(internalId)
        val newRole = ChatRoleRecord(internalId, version, role, rightsMask).also {
            chatRoleDao.insert(it)
        }
        // The chat itself is reported through addThreadChat, even when it is not a thread.
        changes.addThreadChat(internalId)

        propagateRoleChanges(chatId, internalId, oldRole, newRole)
    }

    fun updateRole(chatId: String, internalId: Long, chatRole: ChatRole, force: Boolean) {
        saveRole(chatId, internalId, chatRole.rights, chatRole.role, chatRole.version, force)
    }

    fun updateRights(
        chatId: String,
        internalId: Long,
        rights: Array<String>,
        role: String?, version: Long, force: Boolean
    ) {
        saveRole(
            chatId,
            internalId,
            ChatRights2.fromNames(rights).mask,
            ChatRole.parseRole(role), version, force
        )
    }

    private companion object {
        // Role used when no role record is stored.
        const val DEFAULT_ROLE = 3
    }
}
