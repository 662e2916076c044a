/*
 * Makes OkHttp request builders for a given URL string, and keeps a URL builder preset to a fixed
 * HTTPS host and the v1/disk/ path prefix.
 */
package app.factory.auth

import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.Request

class DiskApiClient @Inject constructor(private val moshi: Moshi) {

    companion object

    private val baseUrlBuilder = HttpUrl.Builder()
        .scheme("https")
        .host("cloud-api.yandex.net")
        .addEncodedPathSegments("v1/disk/")

    fun createRequest(url: String) = Request.Builder()
        .url(url)
}
