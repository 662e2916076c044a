/*
 * Rebuilds everything from the latest non-null profile. Each enabled organization gets its own
 * combined flow of unread count, chat mentions and thread mentions. Those rows are combined into
 * one list, and the list is paired with the selected organization id. A new profile cancels the
 * flows built for the previous one, and all the work runs on the use-case dispatcher.
 */
package app.organizations

import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.messaging.chat.ChatCacheLoader
import chat.pins.HasChatsMentionsUseCase
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import messaging.HasThreadsMentionUseCase
import organization.GetCurrentOrganizationUseCase

/**
 * The user's organizations with their unread counts and whether any chat or thread in them mentions the
 * user, and the selected organization (written from its callers: chatlist.organizations.OrganizationPickerController
 * and its Dagger factory EventHandlerFactory).
 */
class OrganizationsWithMentionsUseCase @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val hasChatsMentionsUseCase: HasChatsMentionsUseCase,
    private val hasThreadsMentionUseCase: HasThreadsMentionUseCase,
    private val chatCacheLoader: ChatCacheLoader
) {
    /**
     * One organization row; hasMentions is true when either its chats or its threads report a
     * mention.
     */
    class Organization(
        val organizationId: Long,
        val organizationName: String,
        val isGuest: Boolean,
        val unreadCount: Int,
        val hasMentions: Boolean
    )

    /**
     * organizations keeps the profile's order with disabled entries removed.
     */
    class Info(val selectedOrganizationId: Long, val organizations: List<Organization>)

    /**
     * Emits nothing until a non-null profile arrives and every per-organization input has emitted
     * at least once; params is only forwarded to the profile flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun buildFlow(params: Unit): Flow<Info> =
        getPersonalInfoUseCase.observe(params).filterNotNull().flatMapLatest { profile ->
            // Disabled organizations are not offered.
            val organizations = profile.organizations.filterNot { it.disabled }.map { organization ->
                combine(
                    chatCacheLoader.observeUnreadCount(organizationId = organization.organizationId),
                    hasChatsMentionsUseCase.observe(HasChatsMentionsUseCase.Params(organization.organizationId)),
                    hasThreadsMentionUseCase.observe(HasThreadsMentionUseCase.Params(organization.organizationId))
                ) { unread, chatMentions, threadMentions ->
                    Organization(
                        organization.organizationId,
                        organization.organizationName,
                        organization.isGuest,
                        unread.count,
                        chatMentions || threadMentions
                    )
                }
            }
            /**
             * combine over zero flows completes without emitting, so an empty list is sent
             * explicitly; with two organizations, a list appears only once both rows exist.
             */
            val list: Flow<List<Organization>> =
                if (organizations.isEmpty()) flowOf(emptyList()) else combine(organizations) { it.toList() }
            /**
             * Emits again on any row change or organization switch.
             */
            list.combine(getCurrentOrganizationUseCase.observeUnit()) { items, selected -> Info(selected, items) }
        }.flowOn(dispatchers.useCaseDispatcher())
}
