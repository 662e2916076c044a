/*
 * Emits whether a chat can be offered for the given id string, recomputing whenever any of four
 * observed inputs changes. combine produces nothing until every source has emitted at least once.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import organization.GetCurrentOrganizationUseCase
import app.factories.CoroutineDispatchers
import app.chat.admins.ListenableFlow

class ChatStateFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val checkIfPersonalChatExistUseCase: ChatInfoFlowUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val isUserDeletedUseCase: ChatUserInfoFlowUseCase,
) : ListenableFlow<String, Boolean>(dispatchers.getFlowDispatcher()) {

    /**
     * An existing personal chat wins over a deleted user. Otherwise the result needs rights info
     * granting CanCreateChat for the current organization, and null rights info gives false.
     */
    override fun createFlow(params: String): Flow<Boolean> = combine(
        checkIfPersonalChatExistUseCase.observe(params),
        getCurrentOrganizationUseCase.observe(Unit),
        getPersonalInfoUseCase.observe(Unit),
        isUserDeletedUseCase.observe(params),
    ) { isPersonalChatAdded, organizationId, rightsInfo, isDeleted ->
        when {
            isPersonalChatAdded -> true
            isDeleted -> false
            else -> rightsInfo?.hasRight(OrganizationRightsFlag.CanCreateChat, organizationId) == true
        }
    }
}
