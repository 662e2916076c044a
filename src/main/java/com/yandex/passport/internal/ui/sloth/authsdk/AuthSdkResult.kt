package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.common.core.Uid

/** How the auth SDK's web page ended (the screen's store sets it from the page's results and actions). */
internal sealed interface AuthSdkResult {

    /** The page gave the token (the OAuth answer's access_token, token_type and expires_in). */
    data class Success(val accessToken: String, val tokenType: String, val expiresIn: Long) : AuthSdkResult {
        // The token is not exposed in logs.
        override fun toString() = "Success(tokenType=$tokenType, expiresIn=$expiresIn)"
    }

    data object Cancelled : AuthSdkResult

    /** The page went idle: the flow is to start again for the account. */
    data class Restart(val uid: Uid) : AuthSdkResult

    /** The page asked for the account to sign in again. */
    data class Relogin(val uid: Uid) : AuthSdkResult

    data class Error(val throwable: Throwable) : AuthSdkResult
}
