/*
 * Base parser whose parseResponse returns null unless a subclass overrides it.
 */
package com.yandex.messaging.internal.net

import com.yandex.messaging.core.net.ApiResponse
import result.ApiResponse2

abstract class ApiResponseParser {

    open fun parseResponse(apiResponse: ApiResponse<*>): ApiResponse2<*>? {
        return null
    }
}
