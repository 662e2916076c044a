/*
 * Enum with one constant, so NOT_FOUND is its only code value.
 */
package com.yandex.plus.home.datasource.openapi.models

enum class `NetworkNotFoundErrorModel$Code` {
    NOT_FOUND
}
