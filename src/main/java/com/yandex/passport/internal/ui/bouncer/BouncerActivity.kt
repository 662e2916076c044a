package com.yandex.passport.internal.ui.bouncer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.properties.LoginProperties

/**
 * Written from its callers (the login router's view model, the delete-account screen, the bouncer's
 * module and router): the sign-in flow's main screen, started with the login properties and answering
 * with a [LoginResult2] in the result codes [LoginResult2.parseResultCode] reads.
 *
 * The screen itself (BouncerModule's renderer: BouncerPresenter or BouncerController) has no graph to
 * come from yet: the tree holds no implementation of [BouncerComponent] and the global component no
 * builder for it. Until it does, the activity answers at once with a failure, which its callers already
 * handle (the delete-account screen turns it into a failed relogin), rather than showing an empty window.
 */
internal class BouncerActivity : AppCompatActivity() {

    lateinit var loginProperties: LoginProperties
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginProperties = LoginProperties.fromBundle(checkNotNull(intent.extras) { "Bouncer started without LoginProperties" })
        finishWith(LoginResult2.FailedWithException(IllegalStateException("The bouncer's component is not assembled")))
    }

    private fun finishWith(result: LoginResult2) {
        val activityResult = result.toActivityResult()
        setResult(activityResult.resultCode, activityResult.data)
        finish()
    }

    /** Starts the bouncer with the given login properties and reads its answer. */
    class Contract : ActivityResultContract<LoginProperties, LoginResult2>() {
        override fun createIntent(context: Context, input: LoginProperties): Intent =
            BouncerActivity.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResult2 =
            LoginResult2.parseResultCode(resultCode, intent)
    }

    companion object {
        fun createIntent(context: Context, loginProperties: LoginProperties): Intent =
            Intent(context, BouncerActivity::class.java).putExtras(loginProperties.toBundle())
    }
}
