package messaging.gallery

import org.junit.Assert.assertEquals
import org.junit.Test

class GridSpacingTest {

    @Test
    fun cornerOfTwoByTwoGridIsRoundedOnlyForItsOwner() {
        val spacing = GridSpacing(4, 12)
        spacing.setLayoutMode(4)
        spacing.setCurrent(CornerRadii(16, 16, 16, 16))

        // The last item of a 2x2 grid owns the bottom-right corner: it gets the current radius
        // capped at the maximum, its other corners the base size.
        val last = spacing.computeSpacing(3, false)
        assertEquals(listOf(4, 4, 12, 4), listOf(last.topLeft, last.topRight, last.bottomRight, last.bottomLeft))

        val first = spacing.computeSpacing(0, false)
        assertEquals(listOf(12, 4, 4, 4), listOf(first.topLeft, first.topRight, first.bottomRight, first.bottomLeft))
    }

    @Test
    fun fiveImageGridRoundsTheBottomLeftOfItsLastRowsFirstImage() {
        val spacing = GridSpacing(4, 12)
        spacing.setLayoutMode(5)
        spacing.setCurrent(CornerRadii(16, 16, 16, 16))

        // Five images stand in rows of two and three: the bottom-left corner belongs to the third image, the
        // first of the last row, and the first image keeps only its top-left one.
        val third = spacing.computeSpacing(2, false)
        assertEquals(listOf(4, 4, 4, 12), listOf(third.topLeft, third.topRight, third.bottomRight, third.bottomLeft))
        val first = spacing.computeSpacing(0, false)
        assertEquals(listOf(12, 4, 4, 4), listOf(first.topLeft, first.topRight, first.bottomRight, first.bottomLeft))
    }
}
