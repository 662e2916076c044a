/*
 * Checks that ColorParser.parseHexColor accepts hex digits without a leading hash and with a
 * trailing newline, and yields the same colour int as Color.parseColor("#FF8800").
 */
package app.ui.color

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorParserTest {

    @Test
    fun bareHexWithATrailingNewlineParses() {
        assertEquals(Color.parseColor("#FF8800"), ColorParser.parseHexColor("FF8800\n"))
    }
}
