/*
 * Sends chat membership changes to the server and acts on the answers: adding or removing a user,
 * group or department, subscribing the current profile, and leaving a chat or thread. Requests are
 * built on the thread of the "messenger_logic" looper. Membership requests carry the chat version
 * read from the chats extra table. Add and remove answers first pass through
 * GroupChatResponseHandler; then role changes go to the ChatEventDispatcher and an analytics event
 * is reported. A successful leave clears local chat data, while a 409 answer asks for a chat
 * refresh and calls the caller's onConflict.
 */
package com.yandex.messaging.internal.authorized

import android.os.Handler
import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.entities.ChangeChatMembersParams
import com.yandex.messaging.core.net.entities.EmptyResponse
import com.yandex.messaging.core.net.entities.GroupDepartmentRef
import com.yandex.messaging.core.net.entities.JoinThreadData
import com.yandex.messaging.core.net.entities.LeaveParams
import com.yandex.messaging.core.net.entities.LeaveThreadParams
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatEventDispatcher
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import javax.inject.Named
import app.platform2.UuidUtils

class ChatMembersController @Inject constructor(private val chatRoleChangesObservable: ChatEventDispatcher, private val errorObservable: AddRemoveUserErrorResolver, private val appDatabase: AppDatabase, private val messengerCacheStorage: MessengerCacheStorage, @Named(value = "messenger_logic") logicLooper: Looper, private val apiCalls: MessagingApi, private val persistentChat: PersistentChat, private val chatRefresher: ChatInfoRefresher, private val analytics: AppMetricaReporter) {
    /**
     * Used only to get the logic looper, which the looper assertions compare against the calling
     * thread.
     */
    private val handler = Handler(logicLooper)
    companion object

    /**
     * Base for the membership callbacks: every result and error goes to one
     * GroupChatResponseHandler built from the refresher and errorObservable. Subclasses that
     * override onResult must call super, or that handling is skipped.
     */
    private abstract inner class ChatRefreshCallback(chatRefresher: ChatInfoRefresher) : MessagingApi.ErrorCallback<GroupChatData> {
        private val helper = GroupChatResponseHandler(chatRefresher, errorObservable)

        override fun onResult(response: GroupChatData) {
            helper.onResult(response)
        }

        override fun onError(i: Int): Boolean {
            return helper.onError(i)
        }
    }

    /**
     * memberId may hold a group or department id (whatever BusinessItem parses out) or a plain
     * user id. If either parse gives an id, the request carries no user and only the matching
     * group or department reference.
     */
    private fun buildAddMemberRequest(memberId: String, organizationId: Long?, role: ChatRole): Cancellable {
        var userId: String? = memberId
        Assertions.assertSameLooper(handler.looper, Looper.myLooper())
        val groupId = BusinessItem.parseGroupId(memberId)
        val departmentId = BusinessItem.parseDepartmentId(memberId)

        var groupRef: GroupDepartmentRef? = null
        var departmentRef: GroupDepartmentRef? = null

        if (departmentId != null || groupId != null) {
            userId = null
        } else {
            val isValidUserId = UuidUtils.isValidUuid(memberId)
            // With assertions disabled, an id that is not a UUID is still sent as a user.
            if (!Assertions.isDisabled() && !isValidUserId) {
                Assertions.fail("Invalid userId")
            }
        }
        // A group or department id without an organizationId gets no reference, so the request
        // then names neither a user nor that group or department.
        if (groupId != null && organizationId != null) {
            groupRef = GroupDepartmentRef(groupId, organizationId)
        }
        if (departmentId != null && organizationId != null) {
            departmentRef = GroupDepartmentRef(departmentId, organizationId)
        }

        val params = ChangeChatMembersParams(
            persistentChat.chatId,
            ChangeChatMembersParams.AddRemove(userId?.let { arrayOf(it) }),
            null,
            null,
            groupRef?.let { arrayOf(it) }?.let { ChangeChatMembersParams.AddRemoveGroupDepartmentRef(add = it) },
            departmentRef?.let { arrayOf(it) }?.let { ChangeChatMembersParams.AddRemoveGroupDepartmentRef(add = it) },
            appDatabase.chatsExtraDao.getVersion(persistentChat.chatId),
            role.value
        )

        // Runs on the server's answer; the role notification and analytics fire only after the
        // base handling.
        return apiCalls.changeChatMembers(object: ChatRefreshCallback(chatRefresher) {
            override fun onResult(response: GroupChatData) {
                super.onResult(response)
                // A plain user counts as added only if the response lists no error for it
                if (groupId == null && departmentId == null && !getAddedUsersAfterErrors(params, response).contains(memberId)) {
                    return
                }
                // For a group or department, this runs on every result without checking the
                // response errors, and passes the raw memberId on.
                chatRoleChangesObservable.notifyAdded(role, memberId)
                reportAddMemberEvent(params)
            }
        }, params)
    }

    /**
     * Starts from the users asked to be added and drops each guid listed in the response errors.
     * Example: add = [a, b] with an error for b gives [a]. A null error entry removes nothing.
     */
    private fun getAddedUsersAfterErrors(params: ChangeChatMembersParams, data: GroupChatData) : MutableList<String> {
        val guids = mutableListOf(*(params.users.add ?: emptyArray()))
        data.errors?.forEach { guids.remove(it?.guid) }
        return guids
    }

    /**
     * Same filtering as getAddedUsersAfterErrors, applied to the remove list.
     */
    private fun getRemovedUsersAfterErrors(params: ChangeChatMembersParams, data: GroupChatData) : MutableList<String> {
        val guids = mutableListOf(*(params.users.remove ?: emptyArray()))
        data.errors?.forEach { guids.remove(it?.guid) }
        return guids
    }

    /**
     * A removal request carries no role, so the member is announced as removed from all three
     * roles.
     */
    private fun clearUserRoles(id: String) {
        chatRoleChangesObservable.notifyRemoved(ChatRole.Subscriber, id)
        chatRoleChangesObservable.notifyRemoved(ChatRole.Member, id)
        chatRoleChangesObservable.notifyRemoved(ChatRole.Admin, id)
    }

    private fun buildRemoveMemberRequest(memberId: String?, organizationId: Long?): Cancellable {
        var userId: String? = memberId
        Assertions.assertSameLooper(handler.looper, Looper.myLooper())
        // A null memberId throws here, before any request is built.
        val groupId = BusinessItem.parseGroupId(memberId!!)
        val departmentId = BusinessItem.parseDepartmentId(memberId)

        var groupRef: GroupDepartmentRef? = null
        var departmentRef: GroupDepartmentRef? = null

        if (departmentId != null || groupId != null) {
            userId = null
        } else {
            val isValidUserId = UuidUtils.isValidUuid(memberId)
            if (!Assertions.isDisabled() && !isValidUserId) {
                Assertions.fail("Invalid userId")
            }
        }
        if (groupId != null && organizationId != null) {
            groupRef = GroupDepartmentRef(groupId, organizationId)
        }
        if (departmentId != null && organizationId != null) {
            departmentRef = GroupDepartmentRef(departmentId, organizationId)
        }

        val params = ChangeChatMembersParams(
            persistentChat.chatId,
            ChangeChatMembersParams.AddRemove(remove = userId?.let { arrayOf(it) }),
            null,
            null,
            groupRef?.let { arrayOf(it) }?.let { ChangeChatMembersParams.AddRemoveGroupDepartmentRef(remove = it) },
            departmentRef?.let { arrayOf(it) }?.let { ChangeChatMembersParams.AddRemoveGroupDepartmentRef(remove = it) },
            appDatabase.chatsExtraDao.getVersion(persistentChat.chatId),
            null
        )

        return apiCalls.changeChatMembers(object: ChatRefreshCallback(chatRefresher) {
            override fun onResult(response: GroupChatData) {
                super.onResult(response)
                // A plain user counts as removed only if the response lists no error for it
                if (groupId == null && departmentId == null && !getRemovedUsersAfterErrors(params, response).contains(memberId)) {
                    return
                }
                clearUserRoles(memberId)
                reportRemoveMemberEvent(params)
            }
        }, params)
    }

    /**
     * Each list built in this class holds at most one element, so firstOrNull reports that
     * element, or null when the list is absent.
     */
    private fun reportAddMemberEvent(params: ChangeChatMembersParams) {
        analytics.reportEvent(
            "add member",
            mapOf(
                "chat id" to persistentChat.chatId,
                "chat type" to persistentChat.getIdentifier(),
                "role" to params.role,
                "user" to params.users.add?.firstOrNull(),
                "department" to params.departmentsRef?.add?.firstOrNull()?.id,
                "group" to params.groupsRef?.add?.firstOrNull()?.id,
            )
        )
    }

    /**
     * The chat type sent here is the ChatInfo cacheKey, not the persistentChat identifier that the
     * member events use.
     */
    private fun reportLeaveChat(info: ChatInfo) {
        analytics.logEventWithTwoParams(
            "leave chat",
            "chat id",
            info.chatId,
            "chat type",
            info.cacheKey
        )
    }

    /**
     * No role is reported, because removal requests carry none.
     */
    private fun reportRemoveMemberEvent(params: ChangeChatMembersParams) {
        analytics.reportEvent(
            "remove member",
            mapOf(
                "chat id" to persistentChat.chatId,
                "chat type" to persistentChat.getIdentifier(),
                "user" to params.users.remove?.firstOrNull(),
                "department" to params.departmentsRef?.remove?.firstOrNull()?.id,
                "group" to params.groupsRef?.remove?.firstOrNull()?.id,
            )
        )
    }

    /**
     * Adds with the Member role; the returned Cancellable comes straight from the API call.
     */
    fun addMember(memberId: String, organizationId: Long?): Cancellable {
        return buildAddMemberRequest(memberId, organizationId, ChatRole.Member)
    }

    /**
     * Same as addMember, but the notification and the request use the Subscriber role.
     */
    fun addSubscriber(memberId: String, organizationId: Long?): Cancellable {
        return buildAddMemberRequest(memberId, organizationId, ChatRole.Subscriber)
    }

    /**
     * Subscribes the current user (the chat's current profile) to this channel; complete runs once
     * the server has answered.
     */
    fun subscribe(complete: Runnable): Cancellable {
        Assertions.assertSameLooper(handler.looper, Looper.myLooper())
        // If currentProfileId is null, the add list is null and the request names no user.
        val params = ChangeChatMembersParams(
            persistentChat.chatId,
            ChangeChatMembersParams.AddRemove(persistentChat.currentProfileId?.let { arrayOf(it) }),
            null,
            null,
            null,
            null,
            appDatabase.chatsExtraDao.getVersion(persistentChat.chatId),
            ChatRole.Subscriber.value
        )
        return apiCalls.changeChatMembers(object: ChatRefreshCallback(chatRefresher) {
            override fun onResult(response: GroupChatData) {
                super.onResult(response)
                // complete is called only from onResult; an error answer never runs it.
                complete.run()
            }
        }, params)
    }

    fun leaveChat(callback: ResultCallback?, info: ChatInfo): Cancellable {
        Assertions.assertSameLooper(handler.looper, Looper.myLooper())
        // Threads go to leaveThreadRequest before the private-chat check, so that assertion
        // applies only to non-thread chats. With assertions disabled, a private chat still sends
        // the leave request.
        if (info.hasParent) {
            return leaveThreadRequest(callback, info)
        } else if (!Assertions.isDisabled() && persistentChat.isPrivate) {
            Assertions.fail("Can't leave from private chat")
        }
        return leaveChatRequest(callback, info)
    }

    /**
     * Public and, unlike leaveChat, has no looper assertion. On success, local chat data is
     * cleared before the caller is told, and then the leave is reported.
     */
    fun leaveChatRequest(callback: ResultCallback?, info: ChatInfo) : Cancellable {
        return apiCalls.leaveChat(object: MessagingApi.ErrorCallback<EmptyResponse> {
            override fun onResult(response: EmptyResponse) {
                chatRefresher.clearChatData()
                callback?.onSuccess()
                reportLeaveChat(info)
            }

            override fun onError(i: Int): Boolean {
                // A 409 answer refreshes the chat, calls onConflict and returns true to mark the
                // error as handled. Any other code returns false and the caller's callback is not
                // called.
                if (i == 409) {
                    chatRefresher.refreshChat()
                    callback?.onConflict()
                    return true
                }
                return false
            }
        }, LeaveParams(persistentChat.chatId, appDatabase.chatsExtraDao.getVersion(persistentChat.chatId)))
    }

    /**
     * Sends only the chat id, without the stored version that leaveChatRequest includes.
     */
    fun leaveThreadRequest(callback: ResultCallback?, info: ChatInfo) : Cancellable {
        return apiCalls.leaveThread(object: MessagingApi.ErrorCallback<JoinThreadData> {
            override fun onResult(response: JoinThreadData) {
                chatRefresher.clearChatData()
                // Stores the chatMember returned by the server in the cache; use closes the
                // transaction even if the update throws.
                messengerCacheStorage.beginTransaction().use{
                    it.updateChatMember(persistentChat.chatId, response.chatMember)
                    it.syncAll()
                }
                callback?.onSuccess()
                reportLeaveChat(info)
            }

            override fun onError(i: Int): Boolean {
                // Same conflict handling as leaveChatRequest.
                if (i == 409) {
                    chatRefresher.refreshChat()
                    callback?.onConflict()
                    return true
                }
                return false
            }
        }, LeaveThreadParams(persistentChat.chatId))
    }

    /**
     * The nullable memberId is passed through, and buildRemoveMemberRequest throws on null.
     */
    fun removeMember(memberId: String?, organizationId: Long?): Cancellable {
        return buildRemoveMemberRequest(memberId, organizationId)
    }

    /**
     * onSuccess follows a confirmed leave and a local data clear. onConflict follows a 409, once a
     * refresh has been requested.
     */
    interface ResultCallback {
        fun onSuccess()

        fun onConflict()
    }
}
