/*
 * Wraps an icon as either a Painter or an ImageVector, each with an optional tint;
 * asPainterResource turns either one into a Painter.
 */
package accounts

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.graphics.painter.Painter

sealed class IconResource {
    abstract val tint: Color?

    data class PainterR(val painter: Painter, override val tint: Color?) :
        IconResource()

    /**
     * Unlike PainterR, the tint here defaults to null.
     */
    data class ImageVectorRes(val imageVector: ImageVector, override val tint: Color? = null) : IconResource()

    companion object {
        // It is composable because rememberVectorPainter keeps the painter across recompositions.
        @Composable
        fun IconResource.asPainterResource(): Painter = when (this) {
            is ImageVectorRes -> rememberVectorPainter(imageVector)
            is PainterR -> painter
        }
    }
}
