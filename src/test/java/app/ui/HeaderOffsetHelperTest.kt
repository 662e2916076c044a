/*
 * Checks the setHeaderSpacing extension on RecyclerView. A new positive value replaces the old
 * spacing rather than adding a second decoration, a negative value still leaves one decoration,
 * and zero removes it.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeaderOffsetHelperTest {

    private val list = RecyclerView(ApplicationProvider.getApplicationContext())

    @Test
    fun headerSpacingReplacesTheOldOneAndZeroRemovesIt() {
        list.setHeaderSpacing(10)
        list.setHeaderSpacing(20)
        assertEquals(1, list.itemDecorationCount)

        list.setHeaderSpacing(-1)
        assertEquals(1, list.itemDecorationCount)

        list.setHeaderSpacing(0)
        assertEquals(0, list.itemDecorationCount)
    }
}
