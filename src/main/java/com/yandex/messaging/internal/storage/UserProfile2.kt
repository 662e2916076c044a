/*
 * Models a user's profile together with the organizations the user belongs to, and answers
 * per-organization questions about status, rights and guest membership. Most lookups go through
 * findOrganization, a first-match linear scan of the organizations array. When no entry matches,
 * they fall back to a profile-wide value or to false.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.db.personal.PersonalOrganizationEntity
import com.yandex.messaging.core.net.entities.PersonalUserData
import app.bits.OrdinalProperty
import rights.RightsSet

class UserProfile(
    val id: String,
    val accountId: Long,
    val nickname: String?,
    val displayName: String,
    val avatarUrl: String?,
    val bio: String?,
    val registrationStatus: String,
    val isPublic: Boolean,
    private val isGuest: Boolean,
    private val isBlocked: Boolean,
    private val isVerified: Boolean,
    val organizations: Array<Organization>
) {

    /**
     * Computed once at construction. It is true only when some entry has the default organization
     * id and is also disabled.
     */
    val hasAdminOrganization: Boolean = organizations.any {
        it.organizationId == PersonalUserData.Organization.DEFAULT_ID && it.disabled
    }

    /**
     * Rebuilt on every read. It keeps entries that are neither public nor disabled and whose id is
     * not the default, so the default organization never appears in this list.
     */
    val memberOrganizations: List<Organization>
        get() {
            val result: MutableList<Organization> = ArrayList()
            for (organization in this.organizations) {
                if (!organization.isPublic && !organization.disabled && organization.organizationId != PersonalUserData.Organization.DEFAULT_ID) {
                    result.add(organization)
                }
            }
            return result
        }

    data class Organization(
        val organizationId: Long,
        val organizationName: String,
        val registrationStatus: String,
        val isPublic: Boolean,
        val disabled: Boolean,
        val isGuest: Boolean,
        private val rights: Long
    ) {
        fun hasRight(right: OrdinalProperty): Boolean {
            // toInt keeps only the low 32 bits of the stored Long mask before the mask is turned
            // into a rights set.
            return RightsSet.Companion.fromMask(this.rights.toInt()).has(right)
        }

        companion object {
            fun fromEntity(entity: PersonalOrganizationEntity): Organization {
                return Organization(
                    entity.organizationId,
                    entity.organizationName,
                    entity.registrationStatus,
                    entity.isPublic,
                    entity.disabled,
                    entity.isGuest,
                    entity.organizationRights
                )
            }
        }
    }

    fun getStatusForOrganization(organizationId: Long): String {
        val organization = findOrganization(organizationId)
        // Falls back to the profile-wide registration status when the user has no entry for that
        // organization.
        return organization?.registrationStatus ?: registrationStatus
    }

    /**
     * A null id never equals a non-null organizationId, so it yields null. With duplicate ids, the
     * earliest entry wins.
     */
    fun findOrganization(organizationId: Long?): Organization? {
        for (organization in organizations) {
            if (organization.organizationId == organizationId) {
                return organization
            }
        }
        return null
    }

    // The default organization is granted every right.
    fun hasRight(right: OrdinalProperty, organizationId: Long): Boolean {
        val organization = findOrganization(organizationId)
        // && binds tighter than ||, so the default id returns true even with no matching entry,
        // while id 5 with no entry returns false.
        return organization != null && organization.hasRight(right) || organizationId == PersonalUserData.Organization.DEFAULT_ID
    }

    /** The name the user goes by in the organization: the profile's nickname. */
    fun aliasFor(organizationId: Long?): String? = nickname

    fun isGuestIn(organizationId: Long?): Boolean {
        val organization = findOrganization(organizationId)
        // Only the organization's own isGuest counts; the profile-level flag is not consulted. An
        // unknown or null id yields false.
        return organization?.isGuest ?: false
    }

    companion object {
        @JvmStatic
        fun isValidRegistrationStatus(registrationStatus: String): Boolean {
            // Exact, case-sensitive match against two literal codes; any other string is rejected.
            return "U" == registrationStatus || "Lu" == registrationStatus
        }
    }
}
