package com.yandex.messaging.core.db.chats

/**
 * Row of chat_organization_cross_ref: a chat belongs to an organization.
 */
data class ChatOrganizationCrossRef(
    val chatInternalId: Long,
    val organizationId: Long
)
