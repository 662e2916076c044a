/*
 * Three open types, IN, OUT or UNKNOWN, with no data or behavior.
 */
package com.yandex.plus.home.navigation.uri.converters

 enum class OpenType {
    IN, OUT, UNKNOWN
}
