/*
 * Bundles the Kotlin class, Java class and type of a value, with nullability read from the type.
 */
package app.dalsania.convert

import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(val klass: KClass<*>, val clazz: Class<*>, val type: KType) {
    val isNullable: Boolean
        get() = type.isMarkedNullable

    companion object
}
