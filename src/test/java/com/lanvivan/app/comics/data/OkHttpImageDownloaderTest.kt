/*
 * Checks OkHttpImageDownloader against an OkHttpClient whose interceptor answers every request
 * itself, so no network is used. With a 200 answer, the body comes back as the image stream and
 * the requested URL is recorded. With a 404, getStream throws IOException instead of returning the
 * error body.
 */
package com.lanvivan.app.comics.data

import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpImageDownloaderTest {

    @Test
    fun httpImagesAreFetchedThroughTheGivenClient() {
        val requested = mutableListOf<String>()
        val downloader = downloaderAnswering(200, "OK", "page-1", requested)

        // use closes the stream once its bytes are read.
        val bytes = downloader.getStream("https://comics.example/page/1.png", null).use { it.readBytes() }

        assertEquals("page-1", String(bytes))
        assertEquals(listOf("https://comics.example/page/1.png"), requested)
    }

    @Test
    fun anErrorAnswerFailsInsteadOfGivingItsBodyAsTheImage() {
        val downloader = downloaderAnswering(404, "Not Found", "not found")

        assertThrows(IOException::class.java) {
            // Only a 404 status differs from the first test, so the status alone must make
            // getStream throw.
            downloader.getStream("https://comics.example/page/404.png", null)
        }
    }

    private fun downloaderAnswering(
        code: Int,
        message: String,
        body: String,
        requested: MutableList<String> = mutableListOf()
    ): OkHttpImageDownloader {
        // The interceptor builds the response without calling chain.proceed, so the request never
        // leaves the client.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                requested += chain.request().url.toString()
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message(message)
                    .body(body.toByteArray().toResponseBody())
                    .build()
            }
            .build()
        // An empty anonymous subclass: Kotlin allows object : Type(...) {} only for an open or
        // abstract class, and the downloader is built this way here.
        return object : OkHttpImageDownloader(ApplicationProvider.getApplicationContext(), client) {}
    }
}
