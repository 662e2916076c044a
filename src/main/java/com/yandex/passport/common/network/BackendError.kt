/*
 * Keeps the back-end's error codes as constants, so request code checks an error reply's codes
 * against one spelling each.
 */
package com.yandex.passport.common.network

/**
 * The back-end error codes the requests tell apart.
 */
object BackendError {
    const val INVALID_GRANT = "invalid_grant"
    const val BAD_VERIFICATION_CODE = "bad_verification_code"
    const val SESSIONID_INVALID = "sessionid.invalid"
    const val DEVICE_MAX_COUNT = "device.max_count"
    const val PHONE_NUMBER_ALREADY_CONFIRMED_ERROR = "phone.confirmed"
    const val NUMBER_FOR_PICTURE_CHALLENGE_NEEDED = "number_for_picture_challenge.needed"
}
