package util

import retrofit2.HttpException
import java.net.HttpURLConnection

/** Whether the server refused the request for want of a valid sign-in. */
fun Throwable.isAuthError(): Boolean =
    this is HttpException && code() == HttpURLConnection.HTTP_UNAUTHORIZED
