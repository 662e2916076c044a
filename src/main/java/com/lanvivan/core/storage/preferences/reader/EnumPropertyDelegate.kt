/*
 * Persists an enum property as its ordinal through an Int shared-preference delegate and maps it
 * back by indexing the supplied values array, so the array order must match the ordinals.
 */
package com.lanvivan.core.storage.preferences.reader

import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.core.storage.preferences.base.AbstractPreferences.SharedPreferenceDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EnumPropertyDelegate<T : Enum<T>>(
    private val delegate: SharedPreferenceDelegate<Int>,
    private val values: Array<T>
) : ReadWriteProperty<AbstractPreferences, T> {
    override operator fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): T {
        // A stored number outside the array's range throws on read, and reordering the enum
        // constants makes old stored numbers map to different constants.
        return values[delegate.getValue(thisRef, property)]
    }

    override operator fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: T) {
        delegate.setValue(thisRef, property, value.ordinal)
    }
}
