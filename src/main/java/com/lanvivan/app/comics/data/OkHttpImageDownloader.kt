/*
 * Base image downloader that fetches network images through OkHttp, with each call wrapped for
 * Firebase Performance monitoring.
 */
package com.lanvivan.app.comics.data

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class OkHttpImageDownloader(
    context: Context,
    private val httpClient: OkHttpClient
) : BaseImageDownloader(context) {

    @Throws(IOException::class)
    override fun getStreamFromNetwork(imageUri: String, extra: Any?): InputStream? {
        val request = Request.Builder()
            .url(imageUri)
            .build()
        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        // Any code outside 200–299 closes the response, releasing its connection, before throwing.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Unexpected response code ${response.code} for $imageUri")
        }
        // The caller owns this stream and must close it; a response without a body yields null.
        return response.body?.byteStream()
    }
}
