/*
 * Tests MemberRights. The default ordinal is not admin, adding CanPromoteAdmin makes it admin, and
 * rawFlags read back through fromOrdinal keeps it admin.
 */
package app.bits

import com.yandex.messaging.base.rights.MemberRightsFlag
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MemberRightsTest {

    @Test
    fun theDefaultMemberMayNotBeMadeAdminUntilTheFlagIsSet() {
        val rights = MemberRights.fromOrdinal(MemberRights.defaultOrdinal())
        assertFalse(rights.isAdmin)

        val promoted = rights.withFlags(arrayOf(MemberRightsFlag.CanPromoteAdmin))
        assertTrue(promoted.isAdmin)
        assertTrue(MemberRights.fromOrdinal(promoted.rawFlags()).isAdmin)
    }
}
