/*
 * Holds mutable drawing settings: a color, a line width and an eraser flag, all zero or false by
 * default.
 */
package app.drawing

data class Pen(
    var lineColor: Int = 0,
    var lineWidth: Float = 0F,
    var eraser: Boolean = false,
)
