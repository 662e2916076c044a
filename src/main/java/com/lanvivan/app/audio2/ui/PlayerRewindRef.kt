/*
 * Exposes PlayerPreferences.playerRewindMs as a mutable property reference bound to one
 * preferences instance; reads and writes go through that receiver.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.PlayerPreferences
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to PlayerPreferences.playerRewindMs.
internal class PlayerRewindRef(receiver: PlayerPreferences) : MutablePropertyReference0Impl(
    receiver, PlayerPreferences::class.java, "playerRewindMs", "getPlayerRewindMs()J", 0
) {

    override fun get(): Any? {
        return (receiver as PlayerPreferences).playerRewindMs
    }

    /**
     * Any Number is converted to Long before storing; a value that is not a Number throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as PlayerPreferences).playerRewindMs = (value as Number).toLong()
    }
}
