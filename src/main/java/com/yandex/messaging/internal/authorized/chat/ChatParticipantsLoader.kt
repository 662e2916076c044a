/*
 * Fetches a page or a search of chat participants through the messaging API and turns a successful
 * response into a list of BusinessItem. Departments and groups go into their own caches. Users,
 * with their roles in the current chat, are written to storage in one transaction. Results are
 * ordered departments, then groups, then users. A failed call, or a value that is not
 * ChatParticipantsData, yields an empty list, so callers cannot tell an error from a chat with no
 * matches.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.net.entities.ChatParticipantsData
import com.yandex.messaging.core.net.entities.ChatParticipantsParams
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.core.net.entities.ChatParticipantsSearchParams
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.getChatParticipants
import com.yandex.messaging.internal.net.searchChatParticipants
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.io.use
import app.organization.DepartmentCache
import app.organization.GroupCache
import result.ApiError
import result.Result2

class ChatParticipantsLoader @Inject constructor(
    private val apiCalls: MessagingApi,
    private val timelineContext: ChatInfoSource,
    private val cacheStorage: MessengerCacheStorage,
    private val departmentCache: DepartmentCache,
    private val groupsCache: GroupCache
) {
    /**
     * Builds the result while writing to the caches as a side effect, so each successful load or
     * search also refreshes the stored departments, groups, users and roles.
     */
    private fun toBusinessItems(data: ChatParticipantsData): List<BusinessItem> {
        val businessItems = mutableListOf<BusinessItem>()
        val departments = data.departments
        val groups = data.groups

        // Null departments or groups are skipped without touching their cache; an empty array
        // still calls put with an empty list.
        departments?.let { departmentCache.putDepartments(it.toList()); businessItems.addAll(it.map { departmentData -> BusinessItem.fromDepartmentData(departmentData)}) }
        groups?.let { groupsCache.putGroups(it.toList()); businessItems.addAll(it.map { groupData -> BusinessItem.fromGroupData(groupData)}) }

        // The return happens inside use, so the transaction is closed after syncAll on the normal
        // path and also when an update throws.
        cacheStorage.beginTransaction().use { chatStorage ->
            for (user in data.users) {
                chatStorage.updateUser(user)
                // The role is keyed by the chat's internal id, which is read again for every user.
                chatStorage.updateChatUserRole(timelineContext.getChatInfo().chatInternalId, user.userId, user.memberRights)
                businessItems.add(BusinessItem.User(user.userId))
            }
            chatStorage.syncAll()
            return businessItems
        }
    }

    /**
     * The chat id and chat version come from the timeline context at call time, so a page always
     * targets whichever chat the context holds then.
     */
    suspend fun loadParticipants(params: ChatParticipantsReducedParams): List<BusinessItem> {
        val result = apiCalls.getChatParticipants<Result2<Any, ApiError>>(
            coroutineContext, ChatParticipantsParams(
                timelineContext.getChatInfo().chatId,
                timelineContext.getChatVersion(),
                params.offset,
                params.limit, params.roles, params.includeUsers, params.includeGroups,
                includeDepartments = params.includeDepartments,
                userFilter = params.userFilter
            )
        )

        (result.valueOrNull as? ChatParticipantsData)?.run {
            // toBusinessItems never returns null, so this returns whenever the cast succeeds.
            toBusinessItems(this)?.let { return it }
        }
        return listOf()
    }

    suspend fun searchParticipants(query: String): List<BusinessItem> {
        // Search uses the same chat lookup and the same conversion as loadParticipants, so matched
        // users are also persisted.
        val result = apiCalls.searchChatParticipants<Result2<Any, ApiError>>(
            coroutineContext, ChatParticipantsSearchParams(
                timelineContext.getChatInfo().chatId, query, 100
            )
        )

        (result.valueOrNull as? ChatParticipantsData)?.run {
            toBusinessItems(this)?.let { return it }
        }
        return listOf()
    }
}
