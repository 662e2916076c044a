/*
 * Checks that UserProfile reads rights from each organization's bit mask and builds its list of
 * member organizations. `Right` is a minimal OrdinalProperty whose ordinal picks the bit to test;
 * its delegate value is never read. `organization` and `profile` build fixtures in which only
 * organization 7 is a guest.
 */
package com.yandex.messaging.internal.storage

import app.bits.OrdinalProperty
import com.yandex.messaging.core.net.entities.PersonalUserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.reflect.KProperty

class UserProfileTest {

    /**
     * The ordinal is used as the bit position in the organization's rights mask.
     */
    private class Right(private val ordinal: Int) : OrdinalProperty {
        override fun getOrdinalValue(): Int = ordinal
        override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = null
    }

    /**
     * isGuest is true only for id 7, which the isGuestIn check relies on.
     */
    private fun organization(id: Long, rights: Long = 0L, isPublic: Boolean = false, disabled: Boolean = false) =
        UserProfile.Organization(id, "org$id", "U", isPublic, disabled, isGuest = id == 7L, rights = rights)

    private fun profile(vararg organizations: UserProfile.Organization) = UserProfile(
        "user", 1L, null, "User", null, null, "U", false, false, false, false, arrayOf(*organizations)
    )

    @Test
    fun rightsAreReadFromTheOrganizationMaskAndThePersonalSpaceHasAll() {
        // A mask of 0b100 sets only bit 2. Right(2) holds in organization 5 and Right(1) does not.
        // Organization 6 is not in the profile, so it has no rights. The personal space
        // (DEFAULT_ID) grants Right(1) without being listed in the profile.
        val profile = profile(organization(5L, rights = 0b100L))

        assertTrue(profile.hasRight(Right(2), 5L))
        assertFalse(profile.hasRight(Right(1), 5L))
        assertFalse(profile.hasRight(Right(2), 6L))
        assertTrue(profile.hasRight(Right(1), PersonalUserData.Organization.DEFAULT_ID))
    }

    @Test
    fun memberOrganizationsLeaveOutPublicDisabledAndPersonalOnes() {
        // The personal organization, the public one (6) and the disabled one (8) are dropped. That
        // leaves 5 and 7, in their original order.
        val profile = profile(
            organization(PersonalUserData.Organization.DEFAULT_ID, disabled = true),
            organization(5L),
            organization(6L, isPublic = true),
            organization(7L),
            organization(8L, disabled = true),
        )

        assertEquals(listOf(5L, 7L), profile.memberOrganizations.map { it.organizationId })
        assertTrue(profile.hasAdminOrganization)
        assertTrue(profile.isGuestIn(7L))
        // Organization 99 matches no organization in the profile, and the status still comes back
        // as "U".
        assertEquals("U", profile.getStatusForOrganization(99L))
    }
}
