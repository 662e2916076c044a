package app.error2

import java.io.IOException

/**
 * No network connection is available. An IOException, so an OkHttp interceptor may throw it.
 */
class NoNetworkException : IOException("No network connection")
