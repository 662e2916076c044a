/*
 * Wraps a UserProfile.Builder so that each custom attribute set on it is also recorded in a debug
 * string. build() logs that string and then returns the profile.
 */
package com.lanvivan.analytics

import com.lanvivan.common.logger.Logger
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

internal class MetricaProfileBuilder(private val profileBuilder: UserProfile.Builder) {
    companion object

    /**
     * Never cleared, so a reused instance logs every earlier pair again.
     */
    private val debugStringBuilder = StringBuilder("Metrica profile update: ")

    fun addString(customString: String, value: String): MetricaProfileBuilder = apply {
        debugStringBuilder.append("$customString = {$value}, ")
        profileBuilder.apply(Attribute.customString(customString).withValue(value))
    }

    fun addBoolean(customBoolean: String, value: Boolean): MetricaProfileBuilder = apply {
        debugStringBuilder.append("$customBoolean = {$value}, ")
        profileBuilder.apply(Attribute.customBoolean(customBoolean).withValue(value))
    }

    fun build(): UserProfile {
        // endIndex is exclusive, so lastIndex - 1 cuts the last two characters. With no attributes
        // added, this trims the ": " from the prefix instead.
        Logger.d("MetricaProfile") {
            // Drops the trailing ", " separator.
            debugStringBuilder.substring(startIndex = 0, endIndex = debugStringBuilder.lastIndex - 1)
        }
        return profileBuilder.build()
    }
}
