/*
 * Holds the snackbar building blocks: an icon that pairs a painter with an optional tint, a
 * composable helper that builds one from an ImageVector, and a visibility holder whose Compose
 * state show and hide change.
 */
package snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

object DsSnackbar {
    data class Icon(
        val painter: Painter,
        val tint: Color? = null,
    )

    /**
     * Must be called during composition, because rememberVectorPainter keeps the painter across
     * recompositions.
     */
    @Composable
    fun Icon(image: ImageVector, tint: Color? = null): Icon =
        Icon(rememberVectorPainter(image), tint)


    /**
     * Composables that read isVisible.value recompose when show or hide changes it.
     */
    class SnackbarVisibility(
        val isVisible: MutableState<Boolean> = mutableStateOf(false)
    ) {

        fun show() {
            isVisible.value = true
        }


        fun hide() {
            isVisible.value = false
        }

    }

    abstract class IconSpec

    abstract class IconDefaults
}
