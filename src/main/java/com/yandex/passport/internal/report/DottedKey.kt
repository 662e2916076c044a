/*
 * Builds dotted key names by prefixing the ancestors' text, e.g. parent "a", child "b" gives
 * "a.b".
 */
package com.yandex.passport.internal.report

internal abstract class DottedKey(private val parent: DottedKey? = null, val value: String) {
    override fun toString() = parent?.let { "$parent.$value" } ?: value
}
