package apollo

import Q3.d_2
import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient

fun O3.b_2.a_2.withCallFactory(callFactory: Call.Factory) =
        apply {
            k(com.apollographql.apollo3.network.http.a_2(callFactory))
        }

fun O3.b_2.a_2.withOkHttpClient(okHttpClient: OkHttpClient) =
        apply {
            // The OkHttp client is handed to both factories below, so both share one client.
            k(com.apollographql.apollo3.network.http.a_2(okHttpClient))
            n(Z3.a_2(okHttpClient))
        }

/**
 * Duplicate names are kept as separate header entries because add appends rather than replaces.
 */
fun List<d_2>.toHeaders(): Headers {
    val headersBuilder = Headers.Builder()
    this.forEach {
        headersBuilder.add(it.a(), it.b())
    }
    return headersBuilder.build()
}
