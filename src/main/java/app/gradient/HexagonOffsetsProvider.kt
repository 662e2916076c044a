/*
 * Maps each HexagonGradientCase to a fixed HexagonOffsets preset. Only the bottom-right y offset
 * of BookSnippet and SectionRating depends on the given height.
 */
package app.gradient

import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase

object HexagonOffsetsProvider {

    /**
     * Height defaults to 0 and is ignored for IBook. For the other cases it is truncated with
     * toInt, so 120.7 gives 120, and SectionRating then subtracts 25, giving 95.
     */
    fun offsetsFor(case: HexagonGradientCase, height: Float = 0f): HexagonOffsets =
        when (case) {
            HexagonGradientCase.IBook -> createIBookOffsets()
            HexagonGradientCase.BookSnippet -> createBookSnippetOffsets(height)
            HexagonGradientCase.SectionRating -> createSectionRatingOffsets(height)
        }

    private fun createBookSnippetOffsets(height: Float) = HexagonOffsets(
        topLeftOffset = 0,
        topRightOffset = 0,
        topMiddleOffsetFromTop = 0,
        topMiddleOffsetFromRight = 0,
        rightMiddleOffsetFromTop = 0,
        bottomRightOffsetX = 100,
        bottomRightOffsetY = height.toInt(),
        leftBottomOffsetFromTopLeft = 96,
    )

    private fun createIBookOffsets() = HexagonOffsets(
        topLeftOffset = 190,
        topRightOffset = 26,
        topMiddleOffsetFromTop = 26,
        topMiddleOffsetFromRight = 0,
        rightMiddleOffsetFromTop = 312,
        bottomRightOffsetX = 64,
        bottomRightOffsetY = 230,
        leftBottomOffsetFromTopLeft = 165,
    )

    /**
     * A height under 25 makes bottomRightOffsetY negative. For example, 10 gives -15, and the
     * default height gives -25.
     */
    private fun createSectionRatingOffsets(height: Float) = HexagonOffsets(
        topLeftOffset = 0,
        topRightOffset = 25,
        topMiddleOffsetFromTop = 25,
        topMiddleOffsetFromRight = 25,
        rightMiddleOffsetFromTop = 0,
        bottomRightOffsetX = 90,
        bottomRightOffsetY = height.toInt() - 25,
        leftBottomOffsetFromTopLeft = 54,
    )
}
