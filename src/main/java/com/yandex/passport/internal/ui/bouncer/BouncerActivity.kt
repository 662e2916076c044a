package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.account.toPassportUidImpl
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackContract
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import com.yandex.passport.internal.ui.domik.DomikResult

/**
 * Written from its callers (the login router's view model, the delete-account screen, the bouncer's
 * module and router): the sign-in flow's main screen, started with the login properties and answering
 * with a [LoginResult2] in the result codes [LoginResult2.parseResultCode] reads.
 *
 * The screen itself (BouncerModule's renderer: BouncerPresenter or BouncerController) has no graph to
 * come from yet: the tree holds no implementation of [BouncerComponent] and the global component no
 * builder for it. Until it does, the activity shows the bouncer's native fallback (its Fallback state:
 * the Domik sign-in, through [FallbackContract]) and answers with that sign-in's account, as the
 * bouncer's fallback-result handling reads it: a signed-in account, a cancel, or the fallback's error.
 */
internal class BouncerActivity : AppCompatActivity() {

    lateinit var loginProperties: LoginProperties
        private set

    private val fallbackLauncher = registerForActivityResult(FallbackContract(), ::onFallbackResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginProperties = LoginProperties.fromBundle(checkNotNull(intent.extras) { "Bouncer started without LoginProperties" })
        // A recreated bouncer gets the running fallback's result through the launcher.
        if (savedInstanceState == null) {
            fallbackLauncher.launch(BouncerState4.Fallback(loginProperties, canGoBack = false))
        }
    }

    private fun onFallbackResult(result: ActivityResult) {
        val domikResult = result.data?.extras?.let { DomikResult.FACTORY.findResult(it) }
        finishWith(
            when {
                result.resultCode == Activity.RESULT_OK && domikResult != null -> LoginResult2.LoggedIn(
                    domikResult.modernAccount.uid.toPassportUidImpl(),
                    domikResult.modernAccount.toPassportAccount(),
                    domikResult.loginAction,
                    domikResult.additionalActionResponse?.let(::AdditionalActionResponse),
                )
                result.resultCode == Activity.RESULT_CANCELED -> LoginResult2.Cancelled
                else -> LoginResult2.FailedWithException(
                    result.data?.extras?.getSerializable("exception") as? Exception
                        ?: IllegalStateException("Unknown result code: ${result.resultCode}")
                )
            }
        )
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
