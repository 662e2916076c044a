/*
 * Tells whether text begins with an opening brace, ignoring leading whitespace.
 */
package com.yandex.xplat.common

fun String.isJsonObject(): Boolean {
    return trimStart().startsWith("{")
}
