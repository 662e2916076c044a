/*
 * Exposes the preferences' flags map as a property, reading and writing through the receiver each
 * time.
 */
package com.lanvivan.core.domain.flags

import com.lanvivan.core.preferences.FlagsPreferences

private class FlagsPropertyReference(private val receiver: FlagsPreferences) {
    var flags: Map<String, String>
        get() = receiver.flags
        set(value) { receiver.flags = value }
}
