/*
 * Boolean supplier whose invoke returns true on every call.
 */
package com.lanvivan.app.reader

internal object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
