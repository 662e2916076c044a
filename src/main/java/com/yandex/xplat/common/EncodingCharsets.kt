/*
 * Maps an Encoding to a Java charset, with null for Base64.
 */
package com.yandex.xplat.common

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

fun Encoding.toCharset(): Charset? {
    return when (this) {
        Encoding.Utf8 -> StandardCharsets.UTF_8
        Encoding.Base64 -> null
    }
}
