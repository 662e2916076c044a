/*
 * Draws the book-screen HexagonGradientDecoration onto bitmaps and reads the alpha of single
 * pixels. A one-item RecyclerView is measured and laid out at 400 by 800 pixels so the decoration
 * has a parent to draw over. The decoration is drawn once at alpha 0 and once at alpha 255, each
 * time on a fresh bitmap of the same size.
 */
package decorations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.gradient.GradientColorsProvider
import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase
import app.gradient.HexagonOffsetsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HexagonGradientDecorationTest {

    @Test
    fun theBookScreenHexagonIsPaintedBehindTheHeaderOnceFadedIn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600)
                    }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
                override fun getItemCount() = 1
            }
            // Measuring and laying out by hand gives the list its size without attaching it to a
            // window.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
        }
        // The gradient colors take the width in dp: with a density of 2, the 400 pixels become 200
        // dp.
        val width = 400 / context.resources.displayMetrics.density
        val decoration = HexagonGradientDecoration(
            HexagonOffsetsProvider.offsetsFor(HexagonGradientCase.IBook),
            GradientColorsProvider.createColors(true, HexagonGradientCase.IBook, width),
        )
        // A point inside the hexagon (left edge from 190dp to 355dp) and one above it.
        val density = context.resources.displayMetrics.density
        val inside = (10 * density).toInt() to (250 * density).toInt()
        val above = (10 * density).toInt() to (100 * density).toInt()

        // At alpha 0 the point inside the hexagon stays fully transparent, so nothing shows before
        // the fade-in.
        decoration.setAlpha(0)
        val hidden = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)
        decoration.onDraw(Canvas(hidden), list, RecyclerView.State())
        assertEquals(0, Color.alpha(hidden.getPixel(inside.first, inside.second)))

        decoration.setAlpha(255)
        val shown = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)
        decoration.onDraw(Canvas(shown), list, RecyclerView.State())
        assertTrue(Color.alpha(shown.getPixel(inside.first, inside.second)) > 0)
        // Even at full alpha the point above the hexagon stays transparent, so only the shape is
        // painted, not the whole canvas.
        assertEquals(0, Color.alpha(shown.getPixel(above.first, above.second)))
    }
}
