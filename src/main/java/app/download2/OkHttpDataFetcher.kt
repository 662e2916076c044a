/*
 * Fetches a URI with one blocking GET, timed through the Firebase Performance wrapper, and returns
 * the body stream, which the caller must close.
 */
package app.download2

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException

/**
 * Loads data as [InputStream] using [OkHttpClient]
 */
class OkHttpDataFetcher(
    private val client: OkHttpClient
) : DataFetcher {

    override fun openStream(uri: String): InputStream {
        val request = Request.Builder().url(uri).build()
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        // Any non-2xx status becomes a Retrofit HttpException carrying the error body.
        if (!response.isSuccessful) {
            throw HttpException(retrofit2.Response.error<Any>(response.body!!, response))
        }

        return response.body!!.byteStream()
    }

}
