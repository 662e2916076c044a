/*
 * Holds a signed-in user's profile, passport uid, token, secret and two flags, each bound to a
 * JSON name. When omitted, isYandexoid defaults to false and isTokenValid to true.
 */
package com.lanvivan.core.account.session

import com.lanvivan.core.model.UserProfile
import json.JsonName
import app.util.mask.mask

data class SessionInfo(

    @JsonName("profile")
    val profile: UserProfile,

    @JsonName("passportUid")
    val passportUid: Long,

    @JsonName("passportToken")
    val passportToken: String,

    @JsonName("secret")
    val secret: String,

    @JsonName("isYandexoid")
    val isYandexoid: Boolean = false,

    @JsonName("isTokenValid")
    val isTokenValid: Boolean = true,
) {
    // Token and secret are masked so they never show up in logs.
    override fun toString(): String {
        val maskedToken = mask(passportToken)
        val maskedSecret = mask(secret)
        // The order differs from the constructor: isTokenValid comes before secret and is wrapped
        // in quotes like a string.
        return "SessionInfo(profile=$profile," +
            " passportUid=$passportUid," +
            " passportToken='$maskedToken'," +
            " isTokenValid='$isTokenValid'," +
            " secret='$maskedSecret'," +
            " isYandexoid=$isYandexoid)"
    }
}
