/*
 * Routes a login request through whichever screen the view model picks and turns the returned
 * extras into this activity's own result. On first creation it asks LoginRouterViewModel to start
 * login, collects the view model's results and launches each one through LoginContract. Answers
 * come back to processResult, which may finish, relogin with a suggested account, or relaunch with
 * web AM forbidden. It may also hand a deletion-pending account to the web (sloth) flow, whose
 * answer returns to processBearResult. loginProperties is shared mutable state: the relogin paths
 * replace it and write it back into the intent extras, which onCreate resolves from.
 */
package com.yandex.passport.internal.ui.router

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import animations.animator
import com.evraro.android.ActivityResult
import com.evraro.android.ActivityResultCode
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.mapper.toAppTheme
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.common.util.nullIfEmpty
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.LoginPropertiesResolver
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.network.AuthUrlResolver
import com.yandex.passport.internal.network.exception.PartitionNotMatchedException
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.sloth.SlothMappers
import com.yandex.passport.internal.ui.ResultSender
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.PhoneBoundedDomikResult
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity
import com.yandex.passport.internal.ui.sloth.StandaloneSlothComposeActivity
import com.yandex.passport.internal.ui.sloth.StandaloneSlothProperties
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import com.yandex.passport.internal.ui.util.ThemeUtil
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.launch

internal open class LoginRouterActivity : AppCompatActivity() {

    private lateinit var ui: ProgressView2
    private lateinit var loginProperties: LoginProperties
    private lateinit var statefulReporter: DomikStatefulReporter
    private lateinit var eventReporter: EventReporter
    private lateinit var flagsRepository: ExperimentAwareFlagResolver
    private lateinit var component: PassportProcessGlobalComponent
    /**
     * The factory lambda reads component, which is only assigned in onCreate. viewModel must
     * therefore not be touched before onCreate has set component.
     */
    private val viewModel by viewModels<LoginRouterViewModel> { component.viewModelFactory }

    /**
     * The view model is passed as a lambda, so it is resolved only when an intent is created, not
     * when the activity is constructed. All three launchers are registered as field initialisers,
     * before the activity is started.
     */
    private val loginLauncher = registerForActivityResult(LoginContract { viewModel }) { processResult(it) }
    private val slothLauncher =
        registerForActivityResult(StandaloneSlothActivity.Contract()) { processBearResult(it) }
    private val composeSlothLauncher =
        registerForActivityResult(StandaloneSlothComposeActivity.StandaloneSlothContract()) { processBearResult(it) }

    /**
     * Defaults to true and survives recreation through the "saved_is_show_progress" key, which is
     * written in onSaveInstanceState and read in onCreate.
     */
    private val isShowProgress = mutableStateOf(true)

    /**
     * True when the account shares at least one partition with the filter. On false it has already
     * finished the activity with an error, so callers must return at once.
     */
    private fun isAccountAllowed(domikResult: DomikResult): Boolean =
        domikResult.modernAccount.partitions.containsAny(loginProperties.filter.partitions)
                .also {
                    if (!it) finishWithError()
                }

    /**
     * Result code 13 carries a PartitionNotMatchedException under the "exception" extra.
     */
    private fun finishWithError() {
        val intent = Intent().apply {
            putExtra("exception", PartitionNotMatchedException())
        }
        setResult(13, intent)
        finish()
    }

    /**
     * The steps run in order: partition check, then the hand-off for deletion-pending accounts,
     * then clearing the pending flag, building the result and reporting. A hand-off keeps the
     * activity open until the web flow answers.
     */
    private fun finishWithAccount(domikResult: DomikResult) {
        if (!isAccountAllowed(domikResult)) return
        val modernAccount = domikResult.modernAccount

        if (isChildishLogin(domikResult)) {
            startSlothLogin(modernAccount.uid)
            return
        }

        val clientToken = domikResult.clientToken
        val loginResult = LoginResult2.LoggedIn(
            UidMapper.toPassportUidImpl(modernAccount.uid),
            ModernAccountMapper.toPassportAccount(domikResult.modernAccount),
            domikResult.loginAction,
            domikResult.additionalActionResponse
        )

        PassportProcessComponents.getPassportProcessGlobalComponent().preferenceStorage
            .forUid(modernAccount.uid)
            .setPendingFlag(false)

        // A null built intent throws IllegalStateException rather than returning an empty result.
        var data: Intent = loginResult.toActivityResult().build()
            ?: error("Internal error: no data in result")

        val bundle = Bundle()
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, AccountTypes.get())
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, modernAccount.accountName)
        // The token extra is put whenever a token exists, even an empty one. The success report
        // below counts it only when non-empty, so a token with value "" adds KEY_AUTHTOKEN "" but
        // reports false.
        clientToken?.let { bundle.putString(AccountManager.KEY_AUTHTOKEN, clientToken.value) }

        // The phone number is added only for phone-bound results; other results carry no
        // "phone-number" extra.
        if (domikResult is PhoneBoundedDomikResult) {
            bundle.putString("phone-number", domikResult.phoneNumber)
        }

        data.putExtras(bundle)

        eventReporter.reportLoginSuccess(
            modernAccount.uid.value,
            clientToken != null && clientToken.value.nullIfEmpty() != null,
            ModernAccountMapper.toPassportAccount(modernAccount).accountType
        )
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The rebuilt properties replace the field and are also written into the intent. A recreated
     * activity, which resolves its properties from the intent in onCreate, then keeps the
     * suggested login and social configuration.
     */
    private fun reloginWithSocialConfig(suggestedLogin: String, socialConfiguration: PassportSocialConfiguration?) {
        getIntent().putExtras(
            LoginProperties.Builder(loginProperties)
                .setSuggestedLogin(suggestedLogin)
                .setSocialConfiguration(socialConfiguration)
                .build()
                .also { loginProperties = it }
                .toBundle()
        )
        viewModel.startLogin(this, loginProperties)
    }

    private fun relaunchWithoutWebAm() {
        // Forbidden unless web AM is forced. With null webAmProperties the flag is true; with
        // isWebAmForced = true it is false.
        val forbiddenWebAm = !(loginProperties.webAmProperties?.isWebAmForced ?: false)
        loginProperties = LoginProperties.Builder(loginProperties)
            .setWebAmForbidden(forbiddenWebAm)
            .build()

        // The updated properties are written into the intent so that a recreated activity keeps
        // them.
        getIntent().putExtras(loginProperties.toBundle())

        viewModel.startLogin(this, loginProperties)
    }

    /**
     * Parses the web flow's result into a LoginResult2, re-encodes it and delivers it through
     * ResultSender.
     */
    private fun returnSlothResult(result: ActivityResult) {
        ResultSender.sendResult(
            this,
            LoginResult2.parser
                .fromActivityResult(result)
                .toActivityResult()
        )
    }

    /**
     * Any code other than 666 finishes with the web flow's own result code and data.
     */
    private fun processBearResult(result: ActivityResult) {
        if (result.code.value == 666) {
            // Result code 666 asks to start the login flow again
            viewModel.startLogin(this, loginProperties)
        } else {
            setResult(result.code.value, result.data)
            finish()
        }
    }

    /**
     * True only for an account pending deletion when the filter does not include CHILDISH; such
     * accounts are sent to the web flow instead of being returned.
     */
    private fun isChildishLogin(domikResult: DomikResult) =
        domikResult.modernAccount.isDeletionPending
                && !loginProperties.filter.includes(PassportAccountType.CHILDISH)

    /**
     * The branches are checked in order, so a bundle holding both a relogin configuration and a
     * DomikResult takes the relogin path. Any non-OK code, or OK without extras, passes the code
     * and data through unchanged.
     */
    private fun processResult(result: ActivityResult) {
        val data: Intent? = result.data
        if (result.code == ActivityResultCode.Ok && data?.extras != null) {
            val extras = data.extras ?: error("internal error")
            when {
                extras.containsKey("configuration_to_relogin_with") -> {
                    reloginFromExtras(extras)
                }

                extras.getBoolean("forbidden_web_am_for_this_auth", false) -> {
                    relaunchWithoutWebAm()
                }

                LoginResult2.parser.isLoginResult(result) ->
                    returnSlothResult(result)

                // This call is only a probe; the bundle is then parsed a second time by
                // fromBundle.
                DomikResult.FACTORY.fromBundleOrNull(extras) != null -> {
                    val domikResult = DomikResult.FACTORY.fromBundle(extras)
                    finishWithAccount(domikResult)
                }

                else -> {
                    // Extras that match no branch are logged and end as a plain cancel with no
                    // data.
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.ERROR, null, "Unsupported result extras: $extras")
                    }
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        } else {
            setResult(result.code.value, data)
            finish()
        }
    }

    /**
     * A missing account name throws. The social configuration is null when the
     * "configuration_to_relogin_with" extra holds null.
     */
    private fun reloginFromExtras(extras: Bundle) {
        val suggestedLogin = extras.getString(AccountManager.KEY_ACCOUNT_NAME)
            ?: error("no authAccount in extras")

        reloginWithSocialConfig(
            suggestedLogin, (extras.getSerializable("configuration_to_relogin_with") as MailProvider?)
                ?.passportSocialConfiguration
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        component = PassportProcessComponents.getPassportProcessGlobalComponent()
        // The component and properties must be ready before setTheme. setTheme runs before
        // super.onCreate so the theme applies to the window.
        loginProperties = LoginPropertiesResolver.resolve(intent, component.properties)
        setTheme(ThemeUtil.getThemeResId(loginProperties.theme, this))
        super.onCreate(savedInstanceState)

        statefulReporter = component.statefulReporter
        eventReporter = component.eventReporter
        flagsRepository = component.flagRepository
        isShowProgress.value = savedInstanceState?.getBoolean("saved_is_show_progress", true) ?: true

        // The flag chooses between Compose and ProgressView2. ui is assigned only in the else
        // branch, hence the isInitialized check before animating.
        if (component.flagRepository.get(FeatureFlags.useComposeLoginRouter)) {
            setContent {
                PassportTheme(
                    isPassportInDarkMode(loginProperties.theme.toAppTheme()),
                    component.properties.isWhiteLabel
                ) { ComposeContent(this@LoginRouterActivity) }
            }
        } else {
            ui = ProgressView2(
                context = this,
                properties = loginProperties.visualProperties.progressProperties,
                isWhiteLabel = component.properties.isWhiteLabel
            ).also {
                setContentView(it.root)
            }
        }

        val results = viewModel.results
        // The collector is started on every creation, including after recreation, so later results
        // are still launched. Login itself starts only when there is no saved state, so recreation
        // does not restart it.
        lifecycleScope.launch {
            results.collect { reportLoginResult(it) }
        }

        when {
            savedInstanceState == null -> {
                viewModel.startLogin(this, loginProperties)
                if (this::ui.isInitialized) {
                    startProgressAnimation(ui)
                }
            }
        }
    }

    /**
     * The stateful reporter is reset and refilled from the current properties before each launch,
     * so a relogin reports with its updated properties.
     */
    private fun reportLoginResult(routerResult: RouterResult) {
        statefulReporter.reset()
        statefulReporter.setAnalyticsParams(loginProperties.analyticsParams)
        statefulReporter.setAuthMode(loginProperties.visualProperties.authMode)
        statefulReporter.setSource(loginProperties.source)
        loginLauncher.launch(routerResult)
    }

    /**
     * Fills the progress from 0 to 1 over 300 ms after a 100 ms delay, slowing toward the end.
     */
    private fun startProgressAnimation(ui: ProgressView2) {
        animator {
            targets {
                progress(ui.progress) {
                    values(0f to 1f)
                }
            }
            setDuration(300L)
            setStartDelay(100L)
            setInterpolator(DecelerateInterpolator())
        }.start()
    }

    /**
     * Both the URL and the sloth environment come from the filter's primary environment. Either
     * launcher delivers its answer to processBearResult, and the flag only picks which web
     * activity runs.
     */
    private fun startSlothLogin(uid: Uid) {
        val url = AuthUrlResolver.resolve(
            component.urlDispatcher,
            EnvironmentMapper.toEnvironment(loginProperties.filter.primaryEnvironment)
        )
        val theme = SlothMappers.toSlothTheme(loginProperties.theme)

        val request = SlothRequest.Bear(url, uid, theme, null)

        val slothParams = SlothParams(
            request = request,
            environment = EnvironmentMapper.toEnvironment(loginProperties.filter.primaryEnvironment),
            webProperties = SlothMappers.toWebProperties(
                loginProperties.webAmProperties,
                flagsRepository.get(FeatureFlags.alwaysAskForPermissions)
            )
        )

        if (flagsRepository.get(FeatureFlags.useComposeSloth)) {
            val properties = StandaloneSlothProperties(
                theme = loginProperties.theme.toAppTheme(),
                slothParams = slothParams
            )
            composeSlothLauncher.launch(properties)
        } else {
            slothLauncher.launch(slothParams)
        }
    }

    /**
     * Saves the progress flag that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("saved_is_show_progress", isShowProgress.value)
    }

    /**
     * Any code other than RESULT_OK or RESULT_CANCELED is kept as Other; for example 13 becomes
     * Other(13), which processResult passes through unchanged.
     */
    class LoginContract(private val viewModelProvider: () -> LoginRouterViewModel) : ActivityResultContract<RouterResult, ActivityResult>() {

        override fun createIntent(context: Context, input: RouterResult): Intent =
            viewModelProvider().createIntent2(context, input)


        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
            ActivityResult(
                code = when (resultCode) {
                    Activity.RESULT_OK -> ActivityResultCode.Ok
                    Activity.RESULT_CANCELED -> ActivityResultCode.Canceled
                    else -> ActivityResultCode.Other(resultCode)
                },
                data = intent
            )
    }

    companion object
}
