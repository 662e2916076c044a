/*
 * Finds which organizations a chat belongs to, which one is selected, and changes the chat's
 * organization. Lookups read the chat and its organization ids from MessengerCacheStorage for the
 * chat in persistentChat. The fetch methods call MessagingApi only when findOrganizationChatIds
 * returns a list; otherwise they return null without a request. The update path checks that the
 * target id is among the cached ids, calls the update API, and on success writes the returned chat
 * back to the cache.
 */
package app.chat.flows

import app.factories.CoroutineDispatchers
import app.factory.auth.UpdateChatOrganizations
import app.imageloader.ExperimentFlags
import app.organization.OrganizationPrefs
import assertions.Assertions
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.chat.UpdateChatOrganizationsParams
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.getOrganizations
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import experiments.ExperimentConfig
import result.Result2
import javax.inject.Inject

class ChatOrganizationsRepository @Inject constructor(
    private val chatApiCalls: UpdateChatOrganizations,
    private val persistentChat: PersistentChat,
    private val cacheStorage: MessengerCacheStorage,
    private val sdkPreferenceStore: OrganizationPrefs,
    private val dispatchers: CoroutineDispatchers,
    private val authorizedApiCalls: MessagingApi,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * Maps API organizations to OrganizationInfo by id and name. A failed call and a reply without
     * an organization list both return null, so callers cannot tell them apart.
     */
    private suspend fun requestOrganizations(
        chatIds: List<Long>,
        chatId: String? = null
    ): List<OrganizationInfo>? {
        val result = authorizedApiCalls.getOrganizations(chatIds, chatId).valueOrNull
        val organizations = result?.organizations
        if (organizations != null) {
            val organizationInfos = ArrayList<OrganizationInfo>(organizations.size)
            for (org in organizations) {
                organizationInfos.add(OrganizationInfo(org.id, org.name))
            }
            return organizationInfos
        }
        return null
    }

    /**
     * Keeps failure distinct from an empty reply. Any failure becomes Failure(Error.GENERIC),
     * which drops the original error. A success without an organization list becomes
     * Success(null).
     */
    private suspend fun requestOrganizationsResult(
        chatIds: List<Long>,
        chatId: String?
    ): Result2<List<OrganizationInfo>?, Error> {
        val apiResult = authorizedApiCalls.getOrganizations(chatIds, chatId)
        return when (apiResult) {
            is Result2.Failure<*> -> Result2.Failure(Error.GENERIC)
            is Result2.Success<*> -> {
                val result = apiResult.valueOrNull
                val orgs = result?.organizations
                if (orgs != null) {
                    val organizationInfos = ArrayList<OrganizationInfo>(orgs.size)
                    for (org in orgs) {
                        organizationInfos.add(OrganizationInfo(org.id, org.name))
                    }
                    Result2.Success(organizationInfos)
                } else {
                    Result2.Success(null)
                }
            }
        }
    }

    /**
     * An outer null means the chat is not eligible and no request was made. Otherwise the API
     * result is returned as is.
     */
    suspend fun fetchOrganizations(): Result2<List<OrganizationInfo>?, Error>? {
        val findOrganizationChatIds = findOrganizationChatIds()
        return if (findOrganizationChatIds == null) null else requestOrganizationsResult(findOrganizationChatIds, persistentChat.chatId)
    }

    /**
     * Queries only the first cached organization id and returns the first entry of the reply, or
     * null.
     */
    suspend fun fetchFirstOrganization(): OrganizationInfo? {
        val findOrganizationChatIds = findOrganizationChatIds()
        if (findOrganizationChatIds == null) {
            return null
        }
        val firstOrNull = findOrganizationChatIds.firstOrNull()
        if (firstOrNull == null) {
            return null
        }
        return requestOrganizations(
            listOf(firstOrNull)
        )?.let {it.firstOrNull() }
    }

    /**
     * Returns the ids only when the flag is on, the chat is cached, it is not a channel and it
     * lists more than one id. For example, [5] gives null and [5, 7] gives [5, 7].
     */
    private fun findOrganizationChatIds(): List<Long>? {
        dispatchers.ensureInitialized()
        if (!ExperimentFlags.isChatOrganizationsEnabled(experimentConfig)) {
            return null
        }
        val chatById = cacheStorage.getChatByChatId(persistentChat.chatId) ?: return null
        if (chatById.isChannel) {
            return null
        }
        // Despite the name, these are the chat's organization ids.
        val chatMessageIds = cacheStorage.getChatOrganizations(persistentChat).orEmpty()
        if (chatMessageIds.isNotEmpty() && hasMultipleChats(chatMessageIds)) {
            return chatMessageIds
        }
        return null
    }

    private fun hasMultipleChats(chatIds: List<Long>): Boolean {
        return chatIds.size > 1
    }

    /**
     * With no cached ids, returns the default id only if the user has no organizations. Otherwise
     * the stored current organization wins if the chat lists it. Failing that, it takes the first
     * of the user's organizations that the chat lists, and a public one maps to the default id.
     * Example: chat [5, 7], current 3, user [9, 7 public] gives DEFAULT_ID.
     */
    fun getSelectedOrganizationId(): Long? {
        dispatchers.ensureInitialized()
        val chatById = cacheStorage.getChatByChatId(persistentChat.chatId) ?: return null
        if (chatById.isChannel) {
            return null
        }
        val chatIds = cacheStorage.getChatOrganizations(persistentChat).orEmpty()
        if (chatIds.isEmpty()) {
            return if (!cacheStorage.hasOrganizations()) PersonalUserData.Organization.DEFAULT_ID else null
        }
        val currentOrgIdOrDefault = sdkPreferenceStore.currentOrgIdOrDefault
        if (chatIds.contains(currentOrgIdOrDefault)) {
            return currentOrgIdOrDefault
        }
        val personalInfo = cacheStorage.getPersonalInfo()
        val organizationList =
            personalInfo?.organizations?.toList() ?: emptyList()
        // Returns null when personal info is missing or none of its organizations overlap the
        // chat's ids.
        val firstOrNull = organizationList.firstOrNull {
            chatIds.contains(it.organizationId)
        } ?: return null

        return if (firstOrNull.isPublic) PersonalUserData.Organization.DEFAULT_ID else firstOrNull.organizationId
    }

    /**
     * Asserts the id is one of the chat's cached organizations. Only on Success are the returned
     * chat inserted and syncAll run, inside one cache transaction. Other results leave the cache
     * untouched.
     */
    suspend fun updateChatOrganization(organizationId: Long): UpdateOrganizationResult {
        val chatMessageIds = cacheStorage.getChatOrganizations(persistentChat).orEmpty()
        val longValue = organizationId
        Assertions.require(chatMessageIds.contains(longValue))
        val updateChatOrganizationsParams =
            UpdateChatOrganizationsParams(persistentChat.chatId, longValue)
        val value = chatApiCalls.updateChatOrganizations(updateChatOrganizationsParams)
        if (value is UpdateOrganizationResult.Success) {
            cacheStorage.beginTransaction().use { transaction ->
                transaction.insertChat(value.chat)
                transaction.syncAll()
            }
        }
        return value
    }
}
