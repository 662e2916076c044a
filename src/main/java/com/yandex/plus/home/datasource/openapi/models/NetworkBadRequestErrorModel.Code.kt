/*
 * Single-constant enum for a bad-request error code, matched by constant name.
 */
package com.yandex.plus.home.datasource.openapi.models

internal enum class `NetworkBadRequestErrorModel$Code` {
    BAD_REQUEST
}
