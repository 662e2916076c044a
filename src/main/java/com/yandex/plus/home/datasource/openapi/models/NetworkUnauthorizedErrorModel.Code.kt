/*
 * Defines a single error code value, UNAUTHORIZED.
 */
package com.yandex.plus.home.datasource.openapi.models

enum class Code {
    UNAUTHORIZED
}
