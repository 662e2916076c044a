package com.yandex.messaging.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.auth.ui.AuthLoadingLayout
import app.bricks.BaseBrick
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage

/**
 * The brick of [AuthorizeActivity]: a loading spinner while it opens the sign-in screen for the "reason" of its
 * arguments, then it answers the activity with the result and closes it. Written from its callers (AuthorizeActivity,
 * AuthorizeComponent). With no sign-in screen to open (AuthStorage gives none), the activity answers
 * RESULT_CANCELED at once.
 */
class AuthorizeBrick(
    private val activity: Activity,
    override val ui: AuthLoadingLayout,
    private val arguments: Bundle,
    savedState: Bundle,
    private val authStorage: AuthStorage,
    private val authApi: AuthApi,
) : BaseBrick() {

    // Kept across re-creation, so the sign-in screen is not opened twice.
    private var loginStarted = savedState.getBoolean(KEY_LOGIN_STARTED)

    override fun onStart() {
        super.onStart()
        if (loginStarted) return
        val intent = authStorage.createLoginIntent(arguments.getString("reason"))
        if (intent == null) {
            finish(Activity.RESULT_CANCELED)
            return
        }
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE)
        loginStarted = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != LOGIN_REQUEST_CODE) return
        // The account counts only when the sign-in result could be processed.
        finish(if (authApi.tryProcessResult(resultCode, data)) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LOGIN_STARTED, loginStarted)
    }

    private fun finish(resultCode: Int) {
        activity.setResult(resultCode)
        activity.finish()
    }

    private companion object {
        const val LOGIN_REQUEST_CODE = 1
        const val KEY_LOGIN_STARTED = "Messaging.Authorize.LoginStarted"
    }
}
