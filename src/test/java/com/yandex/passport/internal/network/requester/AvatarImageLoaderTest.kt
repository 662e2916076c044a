/*
 * Serves a PNG encoded from a real 2x2 bitmap through an interceptor-only OkHttp client. The same
 * URL is loaded twice through AvatarImageLoader. The test checks that the second load returns the
 * very same Bitmap object and that only one request reached the client, carrying the library's
 * user agent.
 */
package com.yandex.passport.internal.network.requester

import android.graphics.Bitmap
import com.yandex.passport.common.util.UserAgent
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AvatarImageLoaderTest {

    @Test
    fun `second load of one url is served from the cache and the download names the library agent`() {
        // The bitmap is encoded with Bitmap.compress, so the bytes decode back into a Bitmap.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val agents = mutableListOf<String?>()
        // The interceptor answers every request itself and never calls proceed, so nothing goes to
        // the network. Each request appends its User-Agent.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            agents += chain.request().header("User-Agent")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(png.toResponseBody("image/png".toMediaType())).build()
        }.build()
        val loader = AvatarImageLoader(client)

        // compute() runs each load right away, so both results exist before the assertions.
        val first = loader.loadBitmap("https://avatars.example/a/1").compute() as Bitmap?
        val second = loader.loadBitmap("https://avatars.example/a/1").compute() as Bitmap?

        assertNotNull(first)
        // assertSame checks identity, not equality, so the second bitmap must come from the cache.
        assertSame(first, second)
        // A single entry proves that one download happened, and its value shows that the loader
        // set the user agent.
        assertEquals(listOf(UserAgent.userAgent), agents)
    }
}
