/*
 * Translates a completed Retrofit response or a thrown error into a NetworkResult, attaching Meta
 * built from the OkHttp request. ResultCall uses fromResponse for delivered responses and
 * fromThrowable for exceptions.
 */
package network3

import parsing.BodyParseException

import java.io.IOException

import network.body.responseBodyToString

import okhttp3.Request

import retrofit2.Response

internal class ResultMapper {
    private fun toResponseMeta(request: Request) = NetworkResult.Meta(
        requestMethod = request.method,
        requestUrl = request.url.toString(),
        requestHeaders = request.headers.toMap()
    )

    /**
     * 5xx codes become Backend errors; any other unsuccessful code, for example 404 or 302,
     * becomes ClientOrRedirect.
     */
    private fun isServerError(code: Int) = code in 500..599

    fun <T> fromResponse(retrofitResponse: Response<T>): NetworkResult<T> {
        val rawResponse = retrofitResponse.raw()
        val deserializedBody = retrofitResponse.body()
        val meta = toResponseMeta(request = rawResponse.request)
        if (retrofitResponse.isSuccessful) {
            // A successful status with a null body, such as a 204, is reported as a Parse failure,
            // so Success is never built here with a null value.
            return if (deserializedBody != null) {
                NetworkResult.Success(deserializedBody, meta)
            } else {
                NetworkResult.Failure.Parse(
                    meta,
                    IllegalArgumentException("deserializedBody is null, but expected non-null value")
                )
            }
        }
        val code = retrofitResponse.code()
        val message = retrofitResponse.message()
        val errorBodyString = retrofitResponse.errorBody()?.responseBodyToString()
        return if (isServerError(code)) {
            NetworkResult.Failure.HttpError.Backend(meta, code, message, errorBodyString)
        } else {
            NetworkResult.Failure.HttpError.ClientOrRedirect(meta, code, message, errorBodyString)
        }
    }

    fun <T> fromThrowable(request: Request, throwable: Throwable): NetworkResult<T> {
        val meta = toResponseMeta(request)
        // Parse errors are kept apart from I/O errors so bad payloads can be told from
        // connectivity problems; any other throwable falls into Other.
        return when (throwable) {
            is BodyParseException -> NetworkResult.Failure.Parse(
                meta, throwable
            )

            is IOException -> NetworkResult.Failure.Network(meta, throwable)

            else -> NetworkResult.Failure.Other(meta, throwable)
        }
    }
}
