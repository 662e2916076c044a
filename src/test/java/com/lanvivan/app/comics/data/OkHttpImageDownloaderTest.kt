package com.lanvivan.app.comics.data

import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpImageDownloaderTest {

    @Test
    fun httpImagesAreFetchedThroughTheGivenClient() {
        val requested = mutableListOf<String>()
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                requested += chain.request().url.toString()
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body("page-1".toByteArray().toResponseBody())
                    .build()
            }
            .build()
        val downloader = object : OkHttpImageDownloader(ApplicationProvider.getApplicationContext(), client) {}

        val bytes = downloader.getStream("https://comics.example/page/1.png", null).use { it.readBytes() }

        assertEquals("page-1", String(bytes))
        assertEquals(listOf("https://comics.example/page/1.png"), requested)
    }
}
