/*
 * Models a Moshi-serialized pair of a boolean value and a type string; the nested enum lists the
 * accepted type strings.
 */
package com.yandex.messaging.internal.net.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OnboardingPassedParams(
    @Json(name = "value")
    val value: Boolean,
    @Json(name = "type")
    val type: String
) {
    /**
     * Each constant pairs its wire string with a fixed disabledValue: false for Corporate and
     * Organization, true for Migration and Guests.
     */
    enum class Type(val type: String, val disabledValue: Boolean) {
        Corporate("corporate", false),
        Organization("organization", false),
        Migration("migration", true),
        Guests("guests", true),
    }
}
