/*
 * Runs an account upgrade. On first creation it asks the view model to start the upgrade, then
 * collects the view model's partial results. A sloth request launches one of two standalone sloth
 * activities, chosen by a feature flag. The sloth's returned result, or a view model failure,
 * becomes a LoginResult2. Success or refusal is then reported through use cases from the global
 * component, and the activity finishes with that result. The extras must be parsed in onCreate
 * before any result handler runs, because the refusal path reads their uid.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportBaseParams
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.api.mapper.toAppTheme
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.ui.ActivityUtils
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity
import com.yandex.passport.internal.ui.sloth.StandaloneSlothComposeActivity
import com.yandex.passport.internal.ui.sloth.StandaloneSlothProperties
import intentresult.IntentResult
import intentresult.ResultCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import app.android.createIntent

internal class AccountUpgraderActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate from the intent bundle; it is read on the refusal path and for the
     * compose sloth theme.
     */
    private lateinit var extras: UpgraderExtras

    private val upgraderViewModel: AccountUpgradeViewModel by viewModels {
        createViewModelFactory()
    }

    /**
     * Result launchers are registered when the activity is constructed, before it is created. Both
     * feed the same processResult.
     */
    private val slothLauncher =
        registerForActivityResult(StandaloneSlothActivity.Contract(), ::processResult)

    private val slothComposeLauncher =
        registerForActivityResult(
            StandaloneSlothComposeActivity.StandaloneSlothContract(),
            ::processResult
        )

    private val globalComponent: PassportProcessGlobalComponent =
        PassportProcessComponents.getPassportProcessGlobalComponent()

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return PassportProcessComponents.getPassportProcessGlobalComponent().viewModelsFactory
    }

    /**
     * A LoggedIn result reports success with its uid converted by UidMapper. Any other result,
     * such as cancel or failure, reports a refusal for the uid from the extras. The activity
     * finishes in both cases.
     */
    private suspend fun handleAuthResult(loginResult: LoginResult2) {
        if (loginResult is LoginResult2.LoggedIn) {
            globalComponent.accountUpgradeSuccessUseCase.execute(UidMapper.passportUidToUid(loginResult.uid))
        } else {
            globalComponent.accountUpgradeRefuseUseCase.execute(extras.uid)
        }
        ActivityUtils.finishWithResult(this, loginResult.toActivityResult())
    }

    private fun processResult(activityResult: IntentResult) {
        // Maps back to a plain int. Ok becomes RESULT_OK, Canceled becomes RESULT_CANCELED, and
        // Other passes its raw code, so parseResultCode sees the usual Activity codes.
        val resultCode = when (val code = activityResult.resultCode) {
            ResultCode.Ok -> Activity.RESULT_OK
            ResultCode.Canceled -> Activity.RESULT_CANCELED
            is ResultCode.Other -> code.code
        }
        val loginResult = LoginResult2.parseResultCode(resultCode, activityResult.data)

        // The scope is not bound to the activity lifecycle, so reporting and finishing are not
        // cancelled if the activity is being destroyed.
        CoroutineScope(NonCancellable).launch {
            handleAuthResult(loginResult)
        }
    }

    private fun createComposeView(appTheme: AppTheme) = ComposeView(this).apply {
        setContent {
            PassportTheme(
                isPassportInDarkMode(appTheme),
                whiteLabel = globalComponent.properties.isWhiteLabel
            ) {

            }
        }
    }

    private fun createLegacyView(): View {
        return ButtonFrameLayout(this, globalComponent.properties.isWhiteLabel).root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException naming the intent when it carries no extras.
        val extras = checkNotNull(intent.extras) { "no extras in $intent" }
        this.extras = UpgraderExtras.fromBundle(extras)
        val isComposeEnabled =
            globalComponent.flagRepository.resolve(FeatureFlags.composeAccountUpgrader) as Boolean

        // The compose path turns on edge-to-edge with status and navigation bar styles from the
        // resolver for the extras theme. The legacy path inflates ButtonFrameLayout.
        val view = if (isComposeEnabled) {
            val appTheme = this.extras.theme.toAppTheme()
            val themeResolver = getThemeResolver(appTheme)
            enableEdgeToEdge(
                statusBarStyle = getThemeResolver(appTheme),
                navigationBarStyle = themeResolver
            )
            createComposeView(appTheme)

        } else {
            createLegacyView()
        }

        setContentView(view)

        lifecycleScope.launch {
            // Collection restarts whenever the lifecycle reaches CREATED and stops once it falls
            // below it.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                upgraderViewModel.partialResults().collect { data ->
                    when (data) {
                        is AccountUpgradeViewModel.PartialResult.SlothRequest -> {
                            // A second flag picks the sloth screen. The compose variant also
                            // receives the theme from the extras, while the legacy one gets only
                            // the params.
                            val root = globalComponent.flagRepository.resolve(FeatureFlags.composeStandaloneSloth) as Boolean

                            if (root) {
                                val theme = this@AccountUpgraderActivity.extras.theme.toAppTheme()

                                slothComposeLauncher.launch(
                                    StandaloneSlothProperties(
                                        theme,
                                        data.params
                                    )
                                )
                            } else {
                                slothLauncher.launch(data.params)
                            }
                        }
                        is AccountUpgradeViewModel.PartialResult.Failure -> {
                            // A failure shows a short toast, then goes through handleAuthResult as
                            // FailedWithException. That counts as a refusal and finishes the
                            // activity.
                            val message = "Error ${data.error}"
                            Toast.makeText(this@AccountUpgraderActivity, message, Toast.LENGTH_SHORT).show()
                            handleAuthResult(LoginResult2.FailedWithException(data.error))
                        }
                    }
                }
            }
        }

        // Starts only on a fresh launch. After recreation the view model from viewModels is
        // retained, so the upgrade is not started twice.
        if (savedInstanceState == null) {
            upgraderViewModel.startUpgrade(this.extras)
        }
    }

    internal companion object IntentFactory {
        fun createIntent(context: Context, upgradeProperties: PassportBaseParams): Intent {
            // The params go into the extras bundle under this key, and onCreate hands that bundle
            // to UpgraderExtras.fromBundle.
            return context.createIntent(AccountUpgraderActivity::class.java, bundleOf("key-upgrader-extras" to upgradeProperties))
        }
    }
}
