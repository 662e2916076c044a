/*
 * Wraps a preference delegate so that, on Onyx devices, a non-null fixed value replaces what is
 * stored on reads. Writes always reach the stored value.
 */
package com.lanvivan.core.storage.preferences.reader

import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import device2.isOnyxDevice
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class OverridablePropertyDelegate(
    private val overrideValue: Any?,
    private val delegate: ReadWriteProperty<AbstractPreferences, Any?>
) : ReadWriteProperty<AbstractPreferences, Any?> {
    override fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): Any? {
        // Both conditions are needed. A null override, or any other device, falls through to the
        // stored value. With override 2 and stored 5, an Onyx device reads 2.
        return if (overrideValue != null && isOnyxDevice()) {
            overrideValue
        } else {
            delegate.getValue(thisRef, property)
        }
    }

    override fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: Any?) {
        delegate.setValue(thisRef, property, value)
    }
}
