/*
 * Runs AvatarLoader against a real ImageManager and AvatarBitmapRenderer under Robolectric's
 * native graphics, so pixels can be read back. load starts the suspend call on the test thread,
 * pumps the main looper until it completes, and waits at most ten seconds. One test expects a
 * round crop of a red PNG; the other expects a placeholder rendered at the requested size.
 */
package com.yandex.messaging.internal.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.avatar.AvatarPalette
import com.yandex.images.DefaultAuthorityProvider
import com.yandex.images.ImageCacheImpl
import com.yandex.images.ImageManager
import com.yandex.images.ImageManagers
import com.yandex.images.ImageResult
import com.yandex.images.SharedBitmapLruCache
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun load(params: AvatarParams): ImageResult {
        val cache = ImageCacheImpl(context, DefaultAuthorityProvider(), SharedBitmapLruCache(), null)
        val manager = ImageManagers.create(context, cache).build().get() as ImageManager
        val loader = AvatarLoader({ manager }, AvatarBitmapRenderer(AvatarPalette(context)))
        // Unconfined with UNDISPATCHED runs the coroutine on this thread until its first
        // suspension, so the loop below can poll it without another dispatcher.
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { loader.loadAvatar(params) }
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the shadow main looper delivers work that the loader posts there, and the short
        // sleep lets other threads progress. If ten seconds pass first, getCompleted throws
        // because the result is not ready.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result.getCompleted()
    }

    @Test
    fun anAvatarWithAPictureShowsThePictureCroppedRound() {
        val file = File(context.cacheDir, "avatar.png")
        val picture = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val avatar = load(AvatarParams(Uri.fromFile(file).toString(), 48, "Ann Lee", "ann"))

        assertNotEquals(ImageManager.From.MEMORY, avatar.from)
        // The center pixel keeps the picture's red, while corner (0,0) lies outside the round crop
        // and stays transparent.
        assertEquals(Color.RED, avatar.bitmap!!.getPixel(24, 24))
        assertEquals(Color.TRANSPARENT, avatar.bitmap!!.getPixel(0, 0))
    }

    @Test
    fun anAvatarWithoutAPictureShowsAPlaceholder() {
        val avatar = load(AvatarParams(null, 48, "Ann Lee", "ann"))

        // Unlike the picture above, the placeholder is expected to come from memory and to match
        // the requested 48 px width.
        assertEquals(ImageManager.From.MEMORY, avatar.from)
        assertNotNull(avatar.bitmap)
        assertEquals(48, avatar.bitmap!!.width)
    }
}
