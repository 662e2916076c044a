/*
 * Wraps another preference delegate so reads return a fixed override value when one is set and
 * FeatureFlags.isOverrideEnabled() is true. Otherwise reads, and every write, go to the wrapped
 * delegate.
 */
package com.lanvivan.reader.book.preferences

import com.lanvivan.common.android.FeatureFlags
import com.lanvivan.common.android.preferences.PreferencesHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OverridablePreferenceDelegate<T>(
    private val overrideValue: T?,
    private val delegate: ReadWriteProperty<PreferencesHolder, T?>
) : ReadWriteProperty<PreferencesHolder, T?> {

    fun readValue(thisRef: PreferencesHolder, property: KProperty<*>): T? {
        // A null override never masks the stored value, so overriding to null is impossible. The
        // flag is checked on each read, so toggling it takes effect at once.
        return if (overrideValue != null && FeatureFlags.isOverrideEnabled()) overrideValue
        else delegate.getValue(thisRef, property)
    }

    fun writeValue(thisRef: PreferencesHolder, property: KProperty<*>, value: T?) {
        // Writes reach storage even while the override is active, so the stored value shows again
        // once the flag turns off.
        delegate.setValue(thisRef, property, value)
    }

    override fun getValue(thisRef: PreferencesHolder, property: KProperty<*>): T? {
        return readValue(thisRef, property)
    }

    override fun setValue(thisRef: PreferencesHolder, property: KProperty<*>, value: T?) {
        writeValue(thisRef, property, value)
    }
}
