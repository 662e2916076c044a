/*
 * Builds OkHttp multipart parts from files and tests Retrofit errors for HTTP 401. It also derives
 * a per-endpoint key for a request from the Retrofit method annotation stored in the request's
 * Invocation tag.
 */
package app.network8

import android.webkit.MimeTypeMap
import java.io.File
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

fun File.toFormPart(partName: String): MultipartBody.Part {
    // An unknown extension gives an empty string, which toMediaTypeOrNull turns into null, so the
    // part is sent without a content type.
    val mediaType = guessMimeType().toMediaTypeOrNull()
    val requestBody = asRequestBody(mediaType)
    return MultipartBody.Part.createFormData(partName, name, requestBody)
}

fun File.toImageFormPart(partName: String): MultipartBody.Part {
    // Uses the wildcard image type whatever the file's real format.
    val mediaType = "image/*".toMediaType()
    val requestBody = asRequestBody(mediaType)
    return MultipartBody.Part.createFormData(partName, name, requestBody)
}

private fun File.guessMimeType(): String {
    // Lowercasing lets "Book.FB2" match the fb2 case and the MimeTypeMap lookup.
    val ext = extension.lowercase()
    return when (ext) {
        EXT_FB2 -> MIME_FB2
        else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext).orEmpty()
    }
}

fun Throwable.isUnauthorized(): Boolean =
    this is HttpException && this.code() == HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Returns null for requests with no Invocation tag, or when the method has no HTTP annotation.
 */
fun Request.requestKey(): String? {
    val invocation = tag(Invocation::class.java) ?: return null
    // The first matching annotation wins. For example @GET("users/{id}") gives "GET_users/{id}",
    // and @HTTP(method = "DELETE", path = "x") gives "DELETE_x".
    return invocation.method().annotations.firstNotNullOfOrNull { annotation ->
        when (annotation) {
            is POST -> "POST_${annotation.value}"
            is GET -> "GET_${annotation.value}"
            is PUT -> "PUT_${annotation.value}"
            is DELETE -> "DELETE_${annotation.value}"
            is PATCH -> "PATCH_${annotation.value}"
            is OPTIONS -> "OPTIONS_${annotation.value}"
            is HEAD -> "HEAD_${annotation.value}"
            is HTTP -> "${annotation.method}_${annotation.path}"
            else -> null
        }
    }
}

private const val EXT_FB2 = "fb2"
private const val MIME_FB2 = "application/octet-stream"
