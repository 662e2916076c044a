/*
 * Checks that SafeLazy runs its initializer only for the first get. It keeps even a null result
 * and ignores the arguments of later calls.
 */
package app.image.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SafeLazyTest {

    @Test
    fun computesOnceFromTheFirstArgumentEvenWhenTheValueIsNull() {
        val calls = mutableListOf<Int>()
        val lazyNull = SafeLazy<Int, String?> { calls += it; null }
        assertNull(lazyNull.get(1))
        assertNull(lazyNull.get(2))
        assertEquals(listOf(1), calls)
    }
}
