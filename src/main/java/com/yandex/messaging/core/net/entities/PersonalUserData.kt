package com.yandex.messaging.core.net.entities

/**
 * The signed-in user's own data as the messenger server sends it. A user's chats and rights are
 * kept per organization; the personal space (outside every organization) is [Organization.DEFAULT_ID].
 */
class PersonalUserData {

    /** One organization of the user as the server lists it (fields written from their readers: CacheBucketUpdater, InitialOrganizationStrategy). */
    class Organization(
        val organizationId: Long = DEFAULT_ID,
        val organizationName: String? = null,
        val registrationStatus: String? = null,
        val isPublic: Boolean = false,
        val isGuest: Boolean = false,
        val organizationRights: Long = 0L,
        val disabled: Boolean = false,
    ) {
        companion object {
            /** The personal space: chats and contacts that belong to no organization. */
            const val DEFAULT_ID: Long = 0L

            /** The organization whose members see the organization banner; no organization id names it, so no real one matches. */
            const val MOB_ADMIN_ORG_ID: Long = -1L

            /** Every organization at once (the thread list's whole count); no organization id names it. */
            const val ALL_CHATS: Long = -2L
        }
    }
}
