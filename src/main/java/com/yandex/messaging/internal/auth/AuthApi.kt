package com.yandex.messaging.internal.auth

import android.content.Intent
import javax.inject.Inject

/**
 * Takes the result a sign-in screen returns. Written from its callers. Sign-in is a stand-in here:
 * no result carries an account, so none is processed (false).
 */
class AuthApi @Inject constructor() {

    fun processResult(resultCode: Int, data: Intent?): Boolean = false

    fun tryProcessResult(resultCode: Int, data: Intent?): Boolean = processResult(resultCode, data)
}
