/*
 * Runs an account upgrade. On create it reads UpgraderExtras from the intent, asks the upgrade
 * launch use case for a URL and account, then opens StandaloneSlothActivity with them. The sloth
 * result, or a launch failure, becomes an AuthResult. That result runs either the success use case
 * or the refuse use case for the extras' uid, and the activity then finishes with it.
 * upgraderExtras is set in onCreate and must be set before processAuthResult runs, since the
 * refuse path reads it.
 */
package com.yandex.passport.internal.ui

import activityresult.ActivityResultData
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.di.passportComponent
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.j2_2
import kotlinx.coroutines.launch
import com.yandex.passport.common.logger.PassportLogger

class AccountUpgraderActivity : AppCompatActivity() {
    private lateinit var contentUi: AccountUpgraderContentUi
    private lateinit var upgraderExtras: UpgraderExtras

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches the STARTED state.
     */
    private val resultLauncher = registerForActivityResult(StandaloneSlothActivity.Contract()) {
        processResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentUi = AccountUpgraderContentUi(this).also {
            setContentView(it.root)
        }

        // Without extras this throws IllegalStateException and onCreate fails, since the activity
        // cannot run without UpgraderExtras.
        val extras = intent.extras ?: error("no extras in $intent")
        upgraderExtras = UpgraderExtras.fromBundle(extras)

        // Tied to lifecycleScope, so the launch work is cancelled if the activity is destroyed
        // before it returns.
        lifecycleScope.launch {
            val useCase = passportComponent().accountUpgradeLaunchUseCase

            // execute returns a Result, and fold sends it either to launching the web flow or to
            // the failure branch.
            useCase.execute(
                    AccountUpgradeLaunchUseCase.Params(
                            this@AccountUpgraderActivity,
                            upgraderExtras
                    )
            )
                    .fold(
                            onSuccess = { upgraderResult ->
                                if (PassportLogger.isEnabled) {
                                    // If the result has no account uid, the lines below throw.
                                    // Because that happens inside onSuccess, the exception is not
                                    // routed to onFailure.
                                    PassportLogger.log(LogLevel.DEBUG, null, "result url ${upgraderResult.url}")
                                }

                                resultLauncher.launch(
                                        SlothParams(
                                                SlothVariant.AccountUpgrade(
                                                        url = upgraderResult.url,
                                                        uid = upgraderResult.account?.uid
                                                                ?: error("no uid in the result"),
                                                        theme = upgraderExtras.theme.toSlothTheme(),
                                                        cookies = null
                                                ),
                                                environment = upgraderResult.account.uid.environment.toCommonEnvironment(),
                                                properties = CommonWebProperties(true)
                                        )
                                )
                            },
                            onFailure = { throwable ->
                                Toast.makeText(this@AccountUpgraderActivity, "Error $throwable", Toast.LENGTH_SHORT).show()

                                if (PassportLogger.isEnabled) {
                                    // After the toast and the log, the failure still goes through
                                    // processAuthResult, so the refuse use case runs and the
                                    // activity finishes.
                                    PassportLogger.log(LogLevel.ERROR, null, "Failed to create webcard intent", throwable)
                                }

                                processAuthResult(AuthResult.Failure(throwable))
                            }
                    )
        }
    }

    /**
     * Called by the launcher when the sloth activity returns, and turns the raw activity result
     * into an AuthResult.
     */
    private fun processResult(activityResult: ActivityResultData) {
        val authResult = AuthResult.fromActivityResult(activityResult)

        // Uses a new scope built from j2_2.a rather than lifecycleScope, so this suspend work is
        // not bound to the activity's lifecycle.
        CoroutineScope(j2_2.a).launch {
            processAuthResult(authResult)
        }
    }

    /**
     * Success is reported through the success use case. Every other result, including launch
     * failures, is recorded as a refusal for the uid in the extras.
     */
    private suspend fun processAuthResult(authResult: AuthResult) {
        when (authResult) {
            is AuthResult.Success -> {
                passportComponent().accountUpgradeSuccessUseCase.execute(authResult)
            }

            else -> {
                passportComponent().accountUpgradeRefuseUseCase.execute(upgraderExtras.uid)
            }
        }

        // Runs only after the matching use case returns, so the caller gets the result once the
        // upgrade outcome has been recorded.
        finishWithResult(
                this@AccountUpgraderActivity,
                toActivityResult(authResult)
        )
    }

    companion object
}
