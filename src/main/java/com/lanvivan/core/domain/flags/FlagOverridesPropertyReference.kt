/*
 * Exposes the preferences' flagOverrides map as a property, reading and writing through the
 * receiver each time.
 */
package com.lanvivan.core.domain.flags

import com.lanvivan.core.preferences.FlagsPreferences

private class FlagOverridesPropertyReference(private val receiver: FlagsPreferences) {
    var flagOverrides: Map<String, String>
        get() = receiver.flagOverrides
        set(value) { receiver.flagOverrides = value }
}
