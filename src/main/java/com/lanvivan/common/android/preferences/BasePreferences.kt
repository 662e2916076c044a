package com.lanvivan.common.android.preferences

import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass

/**
 * Preferences kept in one named file. A value is stored under its key, or under the property name
 * when the key is null; init(context) must run before the first read.
 */
abstract class BasePreferences(name: String) : AbstractPreferences(name) {

    class Preference<T : Any>(key: String? = null, default: T, kClass: KClass<*> = default::class) :
        ReadWriteProperty<AbstractPreferences, T> by SharedPreferenceDelegate(key, default, kClass)

    class PreferenceDelegate<T : Any>(key: String? = null, default: T, kClass: KClass<*> = default::class) :
        ReadWriteProperty<AbstractPreferences, T> by SharedPreferenceDelegate(key, default, kClass)

    /**
     * An object stored as JSON; null until first written.
     */
    class ObjectPreference<T : Any>(key: String? = null, kClass: KClass<T>) :
        ReadWriteProperty<AbstractPreferences, T?> by NullableSharedPreferenceDelegate(key, kClass)

    @Suppress("FunctionName")
    protected inline fun <reified T : Any> NullablePreference(key: String? = null): ReadWriteProperty<AbstractPreferences, T?> =
        NullableSharedPreferenceDelegate(key, T::class)
}
