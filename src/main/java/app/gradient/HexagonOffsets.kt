/*
 * Groups eight integer offsets named after hexagon positions. Each defaults to zero, so a preset
 * can set only the ones it needs.
 */
package app.gradient

data class HexagonOffsets(
    val topLeftOffset: Int = 0,
    val topRightOffset: Int = 0,
    val topMiddleOffsetFromTop: Int = 0,
    val topMiddleOffsetFromRight: Int = 0,
    val rightMiddleOffsetFromTop: Int = 0,
    val bottomRightOffsetX: Int = 0,
    val bottomRightOffsetY: Int = 0,
    val leftBottomOffsetFromTopLeft: Int = 0,
)
