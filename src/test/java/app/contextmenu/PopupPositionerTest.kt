/*
 * Checks that a popup preferring to sit above a selection, with room on both sides on a 1080 by
 * 2000 screen, ends with its bottom edge at or above the selection start.
 */
package app.contextmenu

import android.graphics.Point
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PopupPositionerTest {

    @Test
    fun preferAboveWithRoomOnBothSidesPlacesThePopupAboveTheSelection() {
        val start = Point(500, 800)
        val popupHeight = 100
        val position = PopupPositioner(
            start, Point(500, 900), preferAbove = true,
            popupWidth = 200, anchorSize = popupHeight, screenWidth = 1080, screenHeight = 2000,
        ).computePosition()

        // The popup height 100 is also passed as anchorSize; with the start at y 800, y must be at
        // most 700 for the popup's bottom not to pass the start.
        assertTrue("popup at ${position.y}", position.y + popupHeight <= start.y)
    }
}
