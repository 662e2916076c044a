/*
 * Serializable OTP command payload: kind is required, and every other field is optional, decoding
 * to null when absent.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
internal data class GetOtpData(
    val kind: String,
    val uid: String? = null,
    val machineReadableLogin: String? = null,
    val isTeam: Boolean? = null,
    val pin: String? = null,
    val secret: String? = null,
    val timestamp: Long? = null
)
