package com.yandex.messaging.core.net

/**
 * The envelope of a messenger API answer: its status ("ok" or "error") and its data.
 */
class ApiResponse<T>(
    val status: String,
    val data: T,
)
