/*
 * Wraps another preference delegate so that reads pass straight through, while each write is
 * followed by a ReaderPreferences change notification for one fixed Property.
 */
package com.lanvivan.core.storage.preferences.reader

import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ObservedPropertyDelegate(
    private val delegate: ReadWriteProperty<AbstractPreferences, Any?>,
    private val observedProperty: ReaderPreferences.Property
) : ReadWriteProperty<AbstractPreferences, Any?> {
    override fun getValue(thisRef: AbstractPreferences, property: KProperty<*>): Any? {
        return delegate.getValue(thisRef, property)
    }

    override fun setValue(thisRef: AbstractPreferences, property: KProperty<*>, value: Any?) {
        delegate.setValue(thisRef, property, value)

        // Runs only after the inner write returns, so the snapshot passed here is read after the
        // new value has been stored.
        ReaderPreferences.notifyChanged(
            property = observedProperty,
            snapshot = ReaderPreferences.snapshot
        )
    }
}
