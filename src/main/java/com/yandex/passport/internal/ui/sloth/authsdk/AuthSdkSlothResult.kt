package com.yandex.passport.internal.ui.sloth.authsdk

import android.content.Intent

/** What the auth SDK web screen gave back, as its caller reads it from the activity result. */
internal class AuthSdkSlothResult(val result: AuthSdkResult) {

    override fun toString() = "AuthSdkSlothResult($result)"

    companion object {
        fun parseResult(resultCode: Int, intent: Intent?): AuthSdkSlothResult =
            AuthSdkSlothResult(AuthSdkResultMapper.parse(resultCode, intent))
    }
}
