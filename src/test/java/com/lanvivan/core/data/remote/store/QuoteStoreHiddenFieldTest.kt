/*
 * Sends QuoteStore.updateQuote through a real Retrofit stack built with the app's Gson and the
 * RxJava adapter. The OkHttp interceptor reads the outgoing form body and answers every request
 * itself with a 500, so no connection is opened. The resulting error is absorbed, and only the
 * recorded form fields are checked.
 */
package com.lanvivan.core.data.remote.store

import app.network.NetworkModule
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.rest.QuoteRestApi
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** An updated quote's hidden flag goes out under the form field the other quote fields are named like. */
class QuoteStoreHiddenFieldTest {

    @Test
    fun updateSendsTheHiddenFlag() {
        val fields = mutableMapOf<String, String>()
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val body = chain.request().body as FormBody
                // Every field is copied before the response is built, so the fields are kept even
                // though the call then fails.
                for (i in 0 until body.size) fields[body.name(i)] = body.value(i)
                // The interceptor returns without chain.proceed, so this canned 500 is the only
                // response and the Rx single ends in an error.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("stop")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            }
            .build()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").client(client)
            .addConverterFactory(GsonConverterFactory.create(NetworkModule().provideGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build().create(QuoteRestApi::class.java)

        // runCatching swallows the error from the 500, so the assertion on the captured fields
        // still runs.
        runCatching {
            QuoteStore(api).updateQuote("q-salt-1", QuoteModel.Dto("Rope", null, "cfi", 1, true, null)).toBlocking().value()
        }

        // The only boolean true in the Dto must arrive as the string "true".
        assertEquals("true", fields["quote[permanent_hidden]"])
    }
}
