/*
 * Builds the messenger API's POST requests and reads their answers into ApiResponse2. Requests go
 * through createRequestBuilder, whose URL comes from the host resolver on every call. The three
 * parse entry points all end in read, which consumes the response body once. An error answer gets
 * its code from errorCode, and a successful one gets its result from the top-level "data" field.
 */
package com.yandex.messaging.internal.net

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import javax.inject.Inject
import messenger.hosts.HostResolver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import result.ApiResponse2

/**
 * Builds the messenger API's requests and reads their answers. A call is a POST of its params as
 * JSON to `<api base URL>/api/<method>` ([apiBaseUrl]); the answer is
 * `{"status": "ok", "data": ...}`, or an HTTP error whose body may hold
 * `{"data": {"code": ..., "text": ...}}`.
 */
class ApiCallFactory @Inject constructor(
    private val moshi: Moshi,
    private val hostResolver: HostResolver,
) {
    fun request(methodName: String, params: Any?): Request.Builder =
        createRequestBuilder(methodName, params)

    fun createRequestBuilder(methodName: String, params: Any?): Request.Builder {
        // A null params sends an empty JSON object; otherwise the adapter is picked by the runtime
        // class of params, so a subclass is written with its own fields.
        val body = if (params == null) {
            "{}".toRequestBody(JSON)
        } else {
            JsonRequestBody(moshi.adapter(params.javaClass), params)
        }
        // The host is resolved on each call, so a changed API host applies from the next request
        // on.
        return Request.Builder()
            .url("${apiBaseUrl(hostResolver.getApiHost())}/api/$methodName")
            .post(body)
    }

    fun <T> parse(methodName: String, dataClass: Class<T>, response: Response): ApiResponse2<T> =
        parseResponse(methodName, dataClass, response)

    fun parse(methodName: String, dataType: Type, response: Response): ApiResponse2<Any> =
        read(dataType, response)

    fun <T> parseResponse(methodName: String, dataClass: Class<T>, response: Response): ApiResponse2<T> =
        read(dataClass, response)

    private fun <T> read(dataType: Type, response: Response): ApiResponse2<T> {
        // The body can be read only once; a response without a body reads as an empty string.
        val body = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            // For example, a 404 whose body has no readable data.code gets the code "404", and the
            // raw body is kept in the error.
            return ApiResponse2.error(ApiResponse2.ApiError(response.code, errorCode(body) ?: response.code.toString(), body))
        }
        val adapter = moshi.adapter<T>(dataType)
        val reader = JsonReader.of(Buffer().writeUtf8(body))
        var data: T? = null
        // A body that is not a JSON object throws here, and nothing in this method catches it. If
        // "data" is absent, null is returned as the result.
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.nextName() == "data") data = adapter.fromJson(reader) else reader.skipValue()
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return ApiResponse2.success(data as T)
    }

    private fun errorCode(body: String): String? = try {
        val reader = JsonReader.of(Buffer().writeUtf8(body))
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The code is taken only when "data" is an object. Moshi's nextString also accepts a
            // numeric code, so 42 becomes "42".
            if (reader.nextName() == "data" && reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject()
                while (reader.hasNext()) {
                    if (reader.nextName() == "code") code = reader.nextString() else reader.skipValue()
                }
                reader.endObject()
            } else {
                reader.skipValue()
            }
        }
        code
    } catch (e: Exception) {
        // Any failure here, such as an empty or non-JSON body or a non-string code, yields null,
        // so the caller falls back to the HTTP status.
        null
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}

/** Reads the answer of [methodName] through [apiCallFactory]. */
fun <T> parseApiResponse(
    apiCallFactory: ApiCallFactory,
    methodName: String,
    dataClass: Class<T>,
    response: Response,
): ApiResponse2<T> = apiCallFactory.parseResponse(methodName, dataClass, response)
