/*
 * Requests carrying either tag get headers-only logging from LoggingInterceptor.
 */
package com.yandex.messaging.internal.net

internal enum class HttpRequestTag {
    FileRequest, YaDiskFileRequest
}
