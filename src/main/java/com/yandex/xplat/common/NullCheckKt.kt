/*
 * Returns the value when it is non-null and otherwise throws the given error, which is built
 * before the check even when unused.
 */
package com.yandex.xplat.common

fun requireOrThrow(value: Any?, error: YSError): Any {
    if (value == null) {
        throw error
    }

    return value
}
