/*
 * Hands null to NamedValue, then overrides value() and putInto to use the string passed to the
 * constructor, stored under name().
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal class StringValueMethod(name: String, private val value: String) : NamedValue<String?>(name, null) {
    override fun value(): String = value
    override fun putInto(bundle: Bundle): Unit = bundle.putString(name(), value)
}
