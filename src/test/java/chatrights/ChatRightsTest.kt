package chatrights

import app.bits.OrdinalProperty
import com.yandex.messaging.base.rights.ChatRightsFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rights a chat's timeline reads: write access from the names on the wire, and a change in them. */
class ChatRightsTest {

    @Test
    fun writeRightComesFromItsNameAndGoesWhenRemoved() {
        val rights = ChatRights.fromNames(arrayOf("read", "write", "no_such_right"))
        assertTrue(rights.canWrite)
        assertEquals(0b11, rights.mask)

        val readOnly = rights.modify(remove = arrayOf<OrdinalProperty>(ChatRightsFlag.Write))
        assertFalse(readOnly.canWrite)
        assertTrue(readOnly.version != rights.version)
    }
}
