/*
 * Carries a formatted phone number and whether it allows calls and flash calls.
 */
package com.yandex.passport.data.models

data class PhoneNumberValidationResult(
    val formattedPhoneNumber: String,
    val validForCall: Boolean,
    val validForFlashCall: Boolean
)
