/*
 * Wraps another preference delegate so that reads can be overridden by a fixed value while writes
 * always go through to the wrapped delegate. The overrides of getValue and setValue just route to
 * readPreference and writePreference. DebugFlags is checked on every read rather than cached.
 */
package com.lanvivan.core.preferences.reader

import com.lanvivan.common.android.DebugFlags
import com.lanvivan.common.android.preferences.BasePreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate2(
    private val forcedValue: Any?,
    private val delegate: ReadWriteProperty<BasePreferences, Any?>,
) : ReadWriteProperty<BasePreferences, Any?> {

    // The forced value wins only when it is set and the flag is on.
    fun readPreference(
        thisRef: BasePreferences,
        property: KProperty<*>,
    ): Any? {
        return if (forcedValue == null || !DebugFlags.isEnabled()) {
            delegate.getValue(thisRef, property)
        } else {
            // A null forcedValue never reaches this branch, so it cannot force a stored value to
            // read as null.
            forcedValue
        }
    }

    fun writePreference(
        thisRef: BasePreferences,
        property: KProperty<*>,
        value: Any?,
    ) {
        // Writes reach the wrapped delegate even while a forced value masks reads, so the stored
        // value shows again once the flag is off.
        delegate.setValue(thisRef, property, value)
    }

    override fun getValue(thisRef: BasePreferences, property: KProperty<*>): Any? =
        readPreference(thisRef, property)

    override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: Any?) =
        writePreference(thisRef, property, value)
}
