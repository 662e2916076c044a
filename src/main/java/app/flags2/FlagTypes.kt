/*
 * Maps a flag's Kotlin class onto one of five supported kinds and builds the matching object
 * through caller-supplied factories. createNullableSource and createSource share selectByType.
 * They turn an unsupported type, a null factory result or any thrown exception into
 * IllegalArgumentException, keeping the original exception as the cause. The extension helpers
 * check and convert untyped sets into string sets.
 */
@file:JvmName("FlagTypes")

package app.flags2

import kotlin.reflect.KClass
import kotlin.jvm.javaObjectType

/**
 * javaObjectType gives boxed classes such as java.lang.Boolean, so primitive and boxed forms of a
 * requested type compare equal.
 */
private val booleanClass: Class<*> = Boolean::class.javaObjectType
private val stringClass: Class<*> = String::class.java
private val stringSetClass: Class<*> = Set::class.java
private val intClass: Class<*> = Int::class.javaObjectType
private val floatClass: Class<*> = Float::class.javaObjectType

internal fun createNullableSource(
    klass: KClass<*>,
    createBoolean: () -> ValueHolder.FlowHolder?,
    createString: () -> ValueHolder.StoreHolder?,
    createStringSet: () -> ValueHolder.CacheHolder?,
    createInt: () -> ValueHolder.StateHolder?,
    createFloat: () -> ValueHolder.LiveHolder?,
): ValueHolder {
    val result = kotlin
        .runCatching {
            // runCatching captures exceptions thrown by the chosen factory or by the cast; a null
            // result, including one for an unsupported type, is rejected below.
            selectByType(klass, createBoolean, createString, createStringSet, createInt, createFloat) as ValueHolder?
        }
    val flagHolder = result.getOrNull()
    val exception = result.exceptionOrNull()
    if (flagHolder == null || exception != null) {
        throw IllegalArgumentException(
            "Feature flags can only be of Boolean, String, Set<String>, Int or Float type and can not be of $klass type!",
            exception,
        )
    }

    return flagHolder
}

internal fun createSource(
    klass: KClass<*>,
    createBoolean: () -> Readable.FlowReadable?,
    createString: () -> Readable.StoreReadable?,
    createStringSet: () -> Readable.CacheReadable?,
    createInt: () -> Readable.ValueReadable?,
    createFloat: () -> Readable.LiveReadable?,
): Readable {
    val result = kotlin
        .runCatching {
            selectByType(klass, createBoolean, createString, createStringSet, createInt, createFloat) as Readable?
        }
    val flagHolder = result.getOrNull()
    val exception = result.exceptionOrNull()
    if (flagHolder == null || exception != null) {
        throw IllegalArgumentException(
            "Feature flags can only be of Boolean, String, Set<String>, Int or Float type and can not be of $klass type!",
            exception,
        )
    }

    return flagHolder
}

// Calls the factory matching the given flag type, or returns null for unsupported types
internal fun selectByType(
    klass: KClass<*>,
    onBoolean: () -> Any?,
    onString: () -> Any?,
    onStringSet: () -> Any?,
    onInt: () -> Any?,
    onFloat: () -> Any?,
): Any? {
    // isAssignableFrom matches the listed class or any subtype of it, so a LinkedHashSet class
    // selects onStringSet; because generics are erased, Set<Int> also lands there.
    val javaObjectType = klass.javaObjectType
    return when {
        booleanClass.isAssignableFrom(javaObjectType) -> onBoolean()
        stringClass.isAssignableFrom(javaObjectType) -> onString()
        stringSetClass.isAssignableFrom(javaObjectType) -> onStringSet()
        intClass.isAssignableFrom(javaObjectType) -> onInt()
        floatClass.isAssignableFrom(javaObjectType) -> onFloat()
        else -> null
    }
}

/**
 * An empty set counts as a string set, since all returns true when there are no elements.
 */
internal fun Any.isStringSet(): Boolean = this is Set<*> && all { it is String }

internal fun Any.toStringSet(): Set<String>? {
    return if (this is Set<*>) {
        // Unlike isStringSet, a non-string or null element makes this cast throw
        // ClassCastException instead of returning null.
        this.map { it as String }.toSet()
    } else {
        null
    }
}
