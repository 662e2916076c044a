/*
 * Declares three fixed profile gender values; the enum carries no data or logic.
 */
package com.yandex.quark.analytics.profile

enum class ProfileGender {
    MALE,
    FEMALE,
    OTHER
}
