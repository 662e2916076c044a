/*
 * Fills mutable builders for the URL, headers and body parts, then turns them into one OkHttp
 * request in build. Only one body is sent: a JSON body if one was set, else the multipart parts,
 * else the form.
 */
package com.yandex.passport.common.network

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds one back-end request from the environment's base URL: a GET, or a POST once a form
 * parameter, a JSON body or a form-data part is added. Null values are left out.
 */
class RequestBuilder(baseUrl: String, path: String? = null) {

    /**
     * toHttpUrl throws IllegalArgumentException for a base that isn't a valid http or https URL.
     */
    private val urlBuilder = baseUrl.toHttpUrl().newBuilder()
    private val headers = Headers.Builder()
    private var form: FormBody.Builder? = null
    private var body: RequestBody? = null
    private var multipart: MultipartBody.Builder? = null

    init {
        path?.let { setPath(it) }
    }

    fun setPath(path: String) {
        urlBuilder.addEncodedPathSegments(path.trimStart('/'))
    }

    fun addHeader(name: String, value: String?) {
        if (value != null) headers.add(name, value)
    }

    fun addQueryParameter(name: String, value: String?) {
        if (value != null) urlBuilder.addQueryParameter(name, value)
    }

    fun addParam(name: String, value: String?) {
        // The form is created even for a null value, so such a call still makes the request a
        // POST, with an empty form if nothing else was added.
        val body = form ?: FormBody.Builder().also { form = it }
        if (value != null) body.add(name, value)
    }

    /**
     * A later call replaces the earlier JSON body.
     */
    fun setJsonBody(json: String) {
        body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    fun addFormDataPart(name: String, fileName: String, contentType: MediaType, bytes: ByteArray) {
        val parts = multipart ?: MultipartBody.Builder().setType(MultipartBody.FORM).also { multipart = it }
        parts.addFormDataPart(name, fileName, bytes.toRequestBody(contentType))
    }

    /**
     * With no body part added, the request stays a GET, OkHttp's default method.
     */
    fun build(): Request {
        val builder = Request.Builder().url(urlBuilder.build()).headers(headers.build())
        (body ?: multipart?.build() ?: form?.build())?.let { builder.post(it) }
        return builder.build()
    }
}
