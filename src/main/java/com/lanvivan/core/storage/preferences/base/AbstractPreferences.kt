/*
 * Persists typed properties in a named SharedPreferences file and publishes their changes as
 * flows. Subclasses declare properties through the two delegates, which store every value as a
 * string. Primitive and String types go through toString and parsing, and other types are stored
 * as Gson JSON with lower_case_with_underscores field names. init must run before any property
 * access or clearData, because it sets the prefs handle. Each delegate caches its value, and a
 * write updates the cache, announces the property on a shared flow, then saves with apply.
 */
package com.lanvivan.core.storage.preferences.base

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.javaType

abstract class AbstractPreferences(private val name: String) {

    protected lateinit var prefs: SharedPreferences

    /**
     * Carries the property reference of every delegate write. Up to 64 events are buffered, and
     * the oldest is dropped when full, so tryEmit in the delegates never suspends.
     */
    private val prefUpdateFlow: MutableSharedFlow<KProperty<*>> = MutableSharedFlow(
            extraBufferCapacity = PREF_FLOW_BUFFER_SIZE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val gson: Gson by lazy {
        createGson()
    }

    private fun createGson(): Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    fun clearData() = prefs.edit().clear().apply()

    fun init(context: Context) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Emits Unit once when collection starts, so a collector can load its first state, then one
     * item per later write.
     */
    fun observeAnyPref(): Flow<Any> = flow {
        emit(Unit)
        emitAll(prefUpdateFlow)
    }

    fun observeAnyPrefChanges(): Flow<KProperty<*>> = prefUpdateFlow

    /**
     * flowOf(prop) makes the current value come first; after that, each write whose property name
     * matches re-reads the property, comparing by name only.
     */
    fun <T> observePref(prop: KProperty0<T>): Flow<T> = merge(prefUpdateFlow, flowOf(prop))
        .filter { (prop.name) == (it.name) }
        .map { prop.get() }

    /**
     * The same flow as observePref(prop), for a property reference written as the receiver.
     */
    @JvmName("observePrefOfReceiver")
    fun <T> KProperty0<T>.observePref(): Flow<T> = observePref(this)

    /**
     * Delegate for non-null properties. kClass picks the parsing branch and defaults to the
     * runtime class of default, so a default of false gives Boolean::class.
     */
    class SharedPreferenceDelegate<T : Any>(
        private val key: String? = null,
        private val default: T,
        private val kClass: KClass<*> = default::class
    ) : ReadWriteProperty<AbstractPreferences, T> {
        // Once set, read returns this value without consulting prefs, so changes made to the same
        // key outside this delegate are not seen.
        private var cachedValue: T? = null

        @Synchronized
        fun read(thisRef: AbstractPreferences, property: KProperty<*>): T {
            cachedValue?.also { return it }
            // The key is the explicit key when one is given, otherwise the property name.
            val stringValue: String? = runOrElse(null) { thisRef.prefs.getString(key ?: property.name, null) }
            // For example, a stored "42" with kClass Int gives 42, and a missing key gives
            // default, which is then cached as well.
            return (when (kClass) {
                Boolean::class -> stringValue?.toBoolean() ?: default
                Int::class -> stringValue?.toInt() ?: default
                Float::class -> stringValue?.toFloat() ?: default
                Double::class -> stringValue?.toDouble() ?: default
                Long::class -> stringValue?.toLong() ?: default
                String::class -> stringValue ?: default
                else -> runOrElse(default) {
                    thisRef.gson.fromJson(
                        stringValue,
                        property.returnType.javaType
                    )
                } ?: default
            } as T).also { cachedValue = it }
        }

        @Synchronized
        fun write(thisRef: AbstractPreferences, property: KProperty<*>, value: T) {
            val stringValue: String? = when (kClass) {
                Boolean::class,
                Int::class,
                Float::class,
                Double::class,
                Long::class,
                String::class -> value.toString()
                else -> thisRef.gson.toJson(value)
            }
            // Cache and notification happen before the save. apply writes asynchronously, and
            // observers re-read through the getter, which returns this cache.
            cachedValue = value
            thisRef.prefUpdateFlow.tryEmit(property)
            thisRef.prefs.edit().putString(key ?: property.name, stringValue).apply()
        }

        override fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): T =
                read(thisRef, property)

        override fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: T) =
                write(thisRef, property, value)

    }

    /**
     * Delegate for nullable properties; kClass must be given explicitly, since there is no default
     * to take it from.
     */
    class NullableSharedPreferenceDelegate<T : Any> (
        private val key: String? = null,
        private val kClass: KClass<*>
    ) : ReadWriteProperty<AbstractPreferences, T?> {
        /**
         * A null here means nothing is cached, so after a null read or write the next read goes
         * back to prefs.
         */
        private var cachedValue: T? = null

        @Synchronized
        fun read(thisRef: AbstractPreferences, property: KProperty<*>): T? {
            cachedValue?.let { return it }
            val stringValue: String? =
                runOrElse(null) { thisRef.prefs.getString(key ?: property.name, null) }
            // A missing key returns null and leaves the cache empty.
            if (stringValue == null && cachedValue == null) return null
            val value: Any? = when (kClass) {
                Boolean::class -> stringValue?.toBoolean()
                Int::class -> stringValue?.toInt()
                Float::class -> stringValue?.toFloat()
                Double::class -> stringValue?.toDouble()
                Long::class -> stringValue?.toLong()
                String::class -> stringValue
                else -> runOrElse(null) {
                    thisRef.gson.fromJson(
                        stringValue,
                        property.returnType.javaType
                    )
                }
            }
            return (value ?: cachedValue).also { cachedValue = it as T? } as T?
        }

        @Synchronized
        fun write(thisRef: AbstractPreferences, property: KProperty<*>, value: T?) {
            // A null value gives a null string, and putString with null removes the key, so the
            // next read returns null.
            val stringValue: String? = when (kClass) {
                Boolean::class,
                Int::class,
                Float::class,
                Double::class,
                Long::class,
                String::class -> value?.toString()
                else -> if (value != null) thisRef.gson.toJson(value) else null
            }
            cachedValue = value
            thisRef.prefUpdateFlow.tryEmit(property)

            thisRef.prefs.edit().putString(key ?: property.name, stringValue).apply()
        }

        override fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): T? =
            read(thisRef, property)

        override fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: T?) =
            write(thisRef, property, value)
    }

    private companion object {
        const val PREF_FLOW_BUFFER_SIZE: Int = 64
    }
}
