package app.error2

import java.io.IOException

/**
 * The server answered 410 Gone: this version of the app is no longer served. An IOException, so an
 * OkHttp interceptor may throw it.
 */
object GoneException : IOException("HTTP 410 Gone")
