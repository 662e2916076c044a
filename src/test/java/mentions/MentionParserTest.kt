/*
 * Checks that MentionParser returns each mention's username and range: @abc-1 spans 0 to 6 with
 * the end exclusive, and the @ in a@b is not matched.
 */
package mentions

import org.junit.Assert.assertEquals
import org.junit.Test

class MentionParserTest {

    @Test
    fun findsEachGuidMentionWithItsRange() {
        val mentions = MentionParser.parse("@abc-1 hi @x_2, mail a@b")

        assertEquals(listOf("abc-1", "x_2"), mentions.map { it.username })
        assertEquals(listOf(0, 10), mentions.map { it.start })
        assertEquals(listOf(6, 14), mentions.map { it.end })
    }
}
