package com.yandex.messaging.core.net.entities

import com.yandex.messaging.core.net.entities.proto.ChatEventTypes

/**
 * A chat as the server describes it; JSON names are the property names. [members] holds the
 * members' user ids, [rights] the user's right names in the chat (ChatRightsFlag.flagName) with
 * its [role] at [roleVersion]. The constructor's order is the one ChatCreateController's personal
 * chat passes positionally; the fields are those the readers take (ChatUpdater, ChatRightsStorage,
 * BusinessAddresseeIdCalculator, the discovery list).
 */
class ChatData(
    val chatId: String,
    val version: Long = 0L,
    val name: String? = null,
    val avatarId: String? = null,
    val description: String? = null,
    val isPrivate: Boolean = false,
    val createTimestamp: Double = 0.0,
    val members: Array<String>? = null,
    val roles: Roles? = null,
    val role: String? = null,
    val roleVersion: Long? = null,
    val rights: Array<String> = emptyArray(),
    val inviteHash: String? = null,
    val alias: String? = null,
    val isPublic: Boolean? = null,
    val channelPublicity: Boolean? = null,
    val federative: Boolean? = null,
    val currentProfileId: String? = null,
    val isTransient: Boolean? = null,
    val interlocutor: UserData? = null,
    val metadata: Metadata? = null,
    val organizationIds: LongArray? = null,
    val supportedEvents: ChatEventTypes? = null,
    val participantsCount: Long? = null,
    val hasGuests: Boolean = false,
) {
    /** The chat's roles: the user ids of its admins. */
    class Roles(
        val admin: Array<String>? = null,
    )
}
