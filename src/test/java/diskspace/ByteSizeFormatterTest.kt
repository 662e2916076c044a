/*
 * Checks where ByteSizeFormatter moves from one unit to the next and how it rounds. The unit texts
 * are taken from unitSuffix rather than written out.
 */
package diskspace

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ByteSizeFormatterTest {

    @Test
    fun sizesStayInTheSmallerUnitUpToTheBoundary() {
        val formatter = ByteSizeFormatter(Robolectric.buildActivity(Activity::class.java).get())
        val kb = formatter.unitSuffix(1L)
        val mb = formatter.unitSuffix(1024L * 1024 + 1)

        assertEquals("0.5 $kb", formatter.formatSize(512L))
        // 1024 * 1024 is 1048576 bytes, shown as 1024.0 kilobytes, so only sizes above it switch
        // to megabytes.
        assertEquals("1024.0 $kb", formatter.formatSize(1024L * 1024))
        assertEquals("1.5 $mb", formatter.formatSize(1024L * 1024 * 3 / 2))
        // 1362 / 1024 is about 1.3301, and the expected value is exactly 1.33, so the value is
        // kept to two decimals.
        assertEquals(1.33f, formatter.scaledValue(1362L), 0f)
    }
}
