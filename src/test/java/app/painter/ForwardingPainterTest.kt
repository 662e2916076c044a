/*
 * Checks that the painter built by create passes each draw's alpha through to its onDraw callback,
 * so drawing at 0.5 and then at 1 leaves the last reported alpha at 1 instead of the faded value.
 */
package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ForwardingPainterTest {

    @Test
    fun fullOpacityAfterAFadeDrawsOpaqueAgain() {
        // -1 marks that no draw has reported yet.
        var drawnAlpha = -1f
        val painter = create(ColorPainter(Color.Red), onDraw = { drawnAlpha = it.alpha })

        // CanvasDrawScope over a plain Android canvas lets the painter draw without any
        // composition; size inside the block is the 4 by 4 given here.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(4f, 4f)) {
            with(painter) { draw(size, alpha = 0.5f) }
            with(painter) { draw(size, alpha = 1f) }
        }

        assertEquals(1f, drawnAlpha)
    }
}
