/*
 * Picks the organization ID a user starts in. Zero always returns the default ID. FirstAvailable
 * returns the first organization that is neither public nor disabled. It falls back to the default
 * ID when the array is null or empty, or when no entry qualifies.
 */
package com.yandex.messaging

import com.yandex.messaging.core.net.entities.PersonalUserData

enum class InitialOrganizationStrategy {
    Zero {
        override fun resolve(organizations: Array<PersonalUserData.Organization>?): Long {
            return PersonalUserData.Organization.DEFAULT_ID
        }
    },
    FirstAvailable {
        override fun resolve(organizations: Array<PersonalUserData.Organization>?): Long {
            val first = organizations?.firstOrNull { !it.isPublic && !it.disabled }
            return first?.organizationId ?: PersonalUserData.Organization.DEFAULT_ID
        }
    };

    abstract fun resolve(organizations: Array<PersonalUserData.Organization>?): Long
}
