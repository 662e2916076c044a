/*
 * Parses a small layout JSON into DivData and runs the image preloader over it. The loader records
 * each requested URL and answers at once with a 1x1 bitmap. The expected list shows what gets
 * preloaded: the image marked preload_required and the url-typed variable, in that order. The
 * image without the flag is never requested.
 */
package preload

import android.graphics.Bitmap
import android.net.Uri
import com.yandex.div.core.images.BitmapSource
import com.yandex.div.core.images.CachedBitmap
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.ImageDownloadCallback
import com.yandex.div.core.images.LoadReference
import com.yandex.div.data.DivParsingEnvironment
import com.yandex.div2.DivData
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImagePreloaderTest {

    private val layout = """
        {"log_id": "splash", "states": [{"state_id": 0, "div": {"type": "container", "items": [
          {"type": "image", "image_url": "https://img.example/cover.png", "preload_required": true},
          {"type": "image", "image_url": "https://img.example/lazy.png"}
        ]}}],
         "variables": [{"type": "url", "name": "bg", "value": "https://img.example/bg.png"}]}
    """

    @Test
    fun loadsTheLayoutsPreloadedImagesBeforeReporting() = runBlocking {
        val requested = mutableListOf<String>()
        val loader = object : DivImageLoader {
            override fun supportsCancellation() = true

            // onSuccess is called before loadBitmap returns, so every load has already finished
            // when the preloader gets its reference back.
            override fun loadBitmap(imageUrl: String, callback: ImageDownloadCallback): LoadReference {
                requested += imageUrl
                val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                callback.onSuccess(CachedBitmap(bitmap, Uri.parse(imageUrl), BitmapSource.NETWORK))
                return LoadReference {}
            }

            // Drawable loads go through the same recording path as bitmaps, so either kind of
            // request shows up in the list.
            override fun loadDrawable(imageUrl: String, callback: ImageDownloadCallback) =
                loadBitmap(imageUrl, callback)
        }
        // The parsing environment's error logger rethrows, so any parse error fails the test
        // instead of being skipped.
        val divData = DivData(DivParsingEnvironment { throw it }, JSONObject(layout))

        val result = ImagePreloader(loader).handleAction("splash", divData)

        assertTrue(result.isSuccess)
        assertEquals(listOf("https://img.example/cover.png", "https://img.example/bg.png"), requested)
    }
}
