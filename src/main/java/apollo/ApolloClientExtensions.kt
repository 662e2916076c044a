/*
 * Points an Apollo client builder's network traffic at a supplied OkHttp call factory or client,
 * and turns Apollo header lists into OkHttp Headers. Both builder helpers return the same builder
 * through apply, so they chain with other builder calls.
 */
package apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient

fun ApolloClient.Builder.withCallFactory(callFactory: Call.Factory) =
        apply {
            httpEngine(DefaultHttpEngine(callFactory))
        }

/**
 * Unlike withCallFactory, this replaces the WebSocket engine too, so subscriptions share the same
 * client.
 */
fun ApolloClient.Builder.withOkHttpClient(okHttpClient: OkHttpClient) =
        apply {
            httpEngine(DefaultHttpEngine(okHttpClient))
            webSocketEngine(DefaultWebSocketEngine(okHttpClient))
        }

/**
 * Headers.Builder.add appends, so repeated names stay as separate entries in list order.
 */
fun List<HttpHeader>.toHeaders(): Headers {
    val headersBuilder = Headers.Builder()
    this.forEach {
        headersBuilder.add(it.name, it.value)
    }
    return headersBuilder.build()
}
