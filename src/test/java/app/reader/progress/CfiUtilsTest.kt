/*
 * Checks the CFI helpers on a CFI that begins with a spine step and on one that does not. For the
 * prefixed CFI, extractRange and stripSpinePrefix both keep what follows the comma after the
 * indirection mark, and getSpineItemIndex reads the spine step.
 */
package app.reader.progress

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CfiUtilsTest {

    private val spineCfi = "/6/4!,/2/4/10/1:5,/2/4/12/1:3"

    @Test
    fun spinePrefixedCfi_givesRangeAndSpineIndex() {
        assertEquals("/2/4/10/1:5,/2/4/12/1:3", extractRange(spineCfi))
        assertEquals("/2/4/10/1:5,/2/4/12/1:3", spineCfi.stripSpinePrefix())
        // Step 4 in the spine is the second item (index 1).
        assertEquals(1, getSpineItemIndex(spineCfi))
    }

    @Test
    fun cfiWithoutSpinePrefix_isLeftAsItIs() {
        val range = "/2/4/10/1:5,/2/4/12/1:3"
        // Without the spine prefix, extractRange and getSpineItemIndex return null, while
        // stripSpinePrefix returns its input unchanged.
        assertNull(extractRange(range))
        assertNull(getSpineItemIndex(range))
        assertEquals(range, range.stripSpinePrefix())
    }
}
