/*
 * Enumerates four verification error kinds: missing phone, email, both, or already merged.
 */
package com.lanvivan.core.model

enum class VerificationErrorType {
    NO_PHONE,
    NO_EMAIL,
    NO_PHONE_AND_EMAIL,
    ALREADY_MERGED
}
