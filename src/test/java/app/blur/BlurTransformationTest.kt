package app.blur

import android.graphics.Bitmap
import android.graphics.Color
import coil3.size.Size
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BlurTransformationTest {

    @Test
    fun sharpEdgeIsSoftenedAndFlatAreasStay() = runBlocking {
        // Left half black, right half white, 20 x 4.
        val input = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888)
        for (x in 0 until 20) for (y in 0 until 4) input.setPixel(x, y, if (x < 10) Color.BLACK else Color.WHITE)

        val output = BlurTransformation(radius = 6).transform(input, Size.ORIGINAL)

        assertEquals(20, output.width)
        // Far from the edge the colour is unchanged.
        assertEquals(Color.BLACK, output.getPixel(0, 1))
        assertEquals(Color.WHITE, output.getPixel(19, 1))
        // At the edge both sides become grey, darker on the black side, and stay opaque.
        val left = Color.red(output.getPixel(9, 1))
        val right = Color.red(output.getPixel(10, 1))
        assertTrue("left=$left right=$right", left in 1..254 && right in 1..254 && left < right)
        assertEquals(255, Color.alpha(output.getPixel(9, 1)))
    }
}
