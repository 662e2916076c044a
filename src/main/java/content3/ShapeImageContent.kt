/*
 * Holds an image URL and four corner radii, each zero unless given.
 */
package content3

public data class ShapeImageContent(
    val url: String,
    val topLeftCornerRadius: Float = 0f,
    val topRightCornerRadius: Float = 0f,
    val bottomLeftCornerRadius: Float = 0f,
    val bottomRightCornerRadius: Float = 0f,
)
