/*
 * Builds multipart form parts from files and derives a method-and-path key from the Retrofit
 * annotation of the service method behind a request. File parts take their media type from the
 * file extension or a fixed image type.
 */
package com.lanvivan.core.data.utils

import android.webkit.MimeTypeMap

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Invocation
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

internal fun File.asBodyPart(partName: String): MultipartBody.Part {
    // An unknown extension yields an empty content type, which toMediaTypeOrNull turns into null,
    // so the part carries no media type.
    val part = asRequestBody(contentType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, name, part)
}

internal fun File.asImageBodyPart(partName: String): MultipartBody.Part {
    val part = asRequestBody("image/*".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, name, part)
}

private val File.contentType
    get() : String {
        val ext = extension.lowercase()
        // fb2 files are sent as generic binary data
        return if (ext == "fb2") {
            "application/octet-stream"
        } else {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            mimeTypeMap.getMimeTypeFromExtension(ext) ?: ""
        }
    }

// Builds "METHOD_path" from the Retrofit annotation of the invoked service method
internal fun Request.toTypedUrlScheme(): String? {
    // Without an Invocation tag the result is null; it is also null when no HTTP-method annotation
    // is found.
    val invocation = tag(Invocation::class.java) ?: return null
    // The first matching annotation wins, and the path is kept raw, e.g. @GET("books/{id}") gives
    // "GET_books/{id}" with the placeholder unfilled.
    val methodSpecificUrlScheme = invocation.method().annotations.firstNotNullOfOrNull {
        when (it) {
            is POST -> "POST_${it.value}"
            is GET -> "GET_${it.value}"
            is PUT -> "PUT_${it.value}"
            is DELETE -> "DELETE_${it.value}"
            is PATCH -> "PATCH_${it.value}"
            is OPTIONS -> "OPTIONS_${it.value}"
            is HEAD -> "HEAD_${it.value}"
            is HTTP -> "${it.method}_${it.path}"
            else -> null
        }
    }
    return methodSpecificUrlScheme
}
