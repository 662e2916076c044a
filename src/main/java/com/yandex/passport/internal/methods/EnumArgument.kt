/*
 * Stores an enum in a Bundle as its ordinal under key, and reads it back by matching that ordinal
 * against the constants of klass.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import kotlin.reflect.KClass

abstract class EnumArgument(override val key: String, private val klass: KClass<*>) : BundleCodec<Enum<*>> {
    override fun write(bundle: Bundle, param: Enum<*>): Unit = bundle.putValue(param)
    override fun read(bundle: Bundle): Enum<*> {
        // Enums are stored by ordinal.
        val ordinal = bundle.getInt(key)
        // Fails if klass is not an enum or no constant has the ordinal. A missing key reads as 0,
        // which gives the first constant.
        return (klass.java.enumConstants as Array<out Enum<*>>?)?.firstOrNull { it.ordinal == ordinal } ?: error("can't get required enum $key")
    }

    fun Bundle.putValue(value: Enum<*>): Unit = putInt(key, value.ordinal)
}
