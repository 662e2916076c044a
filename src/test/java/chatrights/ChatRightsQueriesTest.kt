/*
 * Builds one set of rights from a bit mask and another from names. It checks the has query for
 * single flags and the canAddUsers and canChange shortcuts on each.
 */
package chatrights

import com.yandex.messaging.base.rights.ChatRightsFlag
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rights the chat-info screens ask about: adding members and admins, leaving, editing. */
class ChatRightsQueriesTest {

    @Test
    fun anAdminMayAddUsersAndChangeRolesButAMemberMayOnlyLeave() {
        // Each flag maps to the bit at its ordinal, so OR-ing three distinct flags gives a mask
        // with exactly those three bits set.
        val bit = { flag: ChatRightsFlag -> 1 shl flag.ordinal }
        val admin = ChatRights.fromFlags(bit(ChatRightsFlag.AddUsers) or bit(ChatRightsFlag.ChangeRole) or bit(ChatRightsFlag.Change))
        assertTrue(admin.has(ChatRightsFlag.AddUsers) && admin.has(ChatRightsFlag.ChangeRole))
        assertTrue(admin.canAddUsers && admin.canChange)
        assertFalse(admin.has(ChatRightsFlag.Leave))

        val member = ChatRights.fromNames(arrayOf("read", "leave"))
        assertTrue(member.has(ChatRightsFlag.Leave))
        assertFalse(member.has(ChatRightsFlag.ChangeRole) || member.canAddUsers || member.canChange)
    }
}
