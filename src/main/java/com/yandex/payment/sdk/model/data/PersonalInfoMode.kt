/*
 * Modes that PersonalInfoVisibility.create turns into a show-or-hide decision.
 */
package com.yandex.payment.sdk.model.data

internal enum class PersonalInfoMode {
    SHOW, SHOW_IF_NOT_AUTHORIZED, SHOW_IF_HAS_NO_EMAIL, HIDE
}
