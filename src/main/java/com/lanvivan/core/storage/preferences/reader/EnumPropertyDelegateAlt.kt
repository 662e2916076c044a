/*
 * Stores an enum as its ordinal using an Int preference delegate, and rebuilds it by looking the
 * number up in values.
 */
package com.lanvivan.core.storage.preferences.reader

import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.core.storage.preferences.base.AbstractPreferences.SharedPreferenceDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EnumPropertyDelegateAlt<T : Enum<T>>(
    private val delegate: SharedPreferenceDelegate<Int>,
    private val values: Array<T>
) : ReadWriteProperty<AbstractPreferences, T> {
    override operator fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): T {
        // For example, with values A, B, C, a stored 2 reads back as C. Any stored number at or
        // beyond values.size throws.
        return values[delegate.getValue(thisRef, property)]
    }

    override operator fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: T) {
        delegate.setValue(thisRef, property, value.ordinal)
    }
}
