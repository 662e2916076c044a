/*
 * Hosts the standalone web sign-in screen in Compose and turns the session's outcomes into this
 * activity's result. onCreate reads the launch properties and builds the feature component. It
 * starts the session work only on first creation, then collects two flows: one whose Idle value
 * ends the screen, and one whose events become a result, a dialog or a report. Callers launch it
 * through StandaloneSlothContract and read back an IntentResult.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContract
import app.android.createIntent
import com.yandex.passport.R
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.ui.compose.getParamsCatching
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.common.ui.progress.CommonProgressAnimation
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.common.ui.progress.ProgressTint
import com.yandex.passport.common.ui.progress.SizeSpec
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.report.reporters.WebAmReporter
import com.yandex.passport.internal.sloth.toPassportAuthResult
import com.yandex.passport.internal.sloth.toPassportErrorResult
import com.yandex.passport.internal.ui.ActivityResultUtils
import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothAuthResult
import com.yandex.passport.sloth.SlothEmptyResult
import com.yandex.passport.sloth.SlothFailure
import com.yandex.passport.sloth.SlothResultFormatter
import com.yandex.passport.sloth.ui.SlothScreenContent
import dialogs.AlertDialogBuilder
import intentresult.IntentResult
import intentresult.ResultCode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StandaloneSlothComposeActivity : ComponentActivity() {

    /**
     * Assigned in onCreate only after the launch properties parse. On a parse failure it stays
     * unset and the activity finishes with an error.
     */
    lateinit var component: SlothFeatureComponent

    /**
     * The viewModels delegate reads component.viewModelFactory only on first access, which in
     * onCreate comes after component is assigned.
     */
    private val viewModel: SlothViewModel by viewModels { component.viewModelFactory }

    internal class StandaloneSlothContract : ActivityResultContract<StandaloneSlothProperties, IntentResult>() {

        override fun createIntent(context: Context, input: StandaloneSlothProperties): Intent {
            return context.createIntent(StandaloneSlothComposeActivity::class.java, input.toBundle())
        }

        /**
         * Maps the platform codes onto ResultCode: RESULT_OK gives Ok and RESULT_CANCELED gives
         * Canceled. Any other code, such as 666 set on Idle below, gives Other with that value,
         * and the intent is passed through as is, possibly null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): IntentResult {
            return IntentResult(
                when (resultCode) {
                    Activity.RESULT_OK -> ResultCode.Ok
                    Activity.RESULT_CANCELED -> ResultCode.Canceled
                    else -> ResultCode.Other(resultCode)
                },
                intent
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the properties cannot be read, all setup is skipped and the activity finishes through
        // ActivityResultUtils.finishWithError with the caught error.
        getParamsCatching("SlothProperties", StandaloneSlothProperties.Companion::from).fold(
            onSuccess = { params ->
                val theme = params.theme
                enableEdgeToEdge(
                    navigationBarStyle = getThemeResolver(theme),
                    statusBarStyle = getThemeResolver(theme),
                )
                component = PassportProcessComponents.getPassportProcessGlobalComponent()
                    .createStandaloneSlothComposeComponentBuilder()
                    .progressProperties(
                        ProgressProperties(
                            animation = CommonProgressAnimation.DefaultProgressAnimation(),
                            size = SizeSpec.WrapContent,
                            background = ProgressTint.Default,
                            true,
                        )
                    )
                    .activity(this)
                    .params(params.slothParams)
                    .build()

                if (lastNonConfigurationInstance == null) {
                    // Runs only on a fresh start. After a configuration change
                    // lastNonConfigurationInstance is non-null, and the retained ViewModel's work
                    // is already running in viewModelScope, so another launch would start a second
                    // processCurrentVariant.
                    viewModel.launchSessionWork()
                }

                setContent {
                    // Dark mode follows the theme from the launch properties, and the white-label
                    // flag comes from the component.
                    PassportTheme(
                        darkTheme = isPassportInDarkMode(theme),
                        whiteLabel = component.isWhiteLabel,
                    ) {
                        SlothScreenContent(component)
                    }
                }

                with(component.webAmReporter) {
                    // Both collections run in lifecycleScope, so they stop when the activity is
                    // destroyed and start afresh on each recreation.
                    viewModel.states.onEach {
                        when (it) {
                            // Idle ends the screen with a result code that parseResult maps to
                            // ResultCode.Other.
                            SlothAuthAction.Idle -> {
                                setResult(666)
                                finish()
                            }

                            else -> {
                                // Any other state is only reported through webAmReporter, the
                                // receiver of the enclosing with block, and logged when logging is
                                // on. The screen stays open.
                                reportUnsupported(
                                    it.toString(),
                                    eventPlace = WebAmReporter.Companion.EventPlace.STANDALONE
                                )
                                if (PassportLogger.isEnabled) {
                                    PassportLogger.log(LogLevel.DEBUG, null, "$it is not supported at standalone sloth")
                                }
                            }
                        }
                    }.launchIn(lifecycleScope)

                    viewModel.events.onEach {
                        when {
                            // Branches are checked in order, so an event that matches several
                            // takes the first. A close event finishes with whatever result is
                            // already set, which by default is canceled.
                            it is CloseEvent -> finish()

                            // Routed to deliverFailure, which sets the converted auth result and
                            // finishes.
                            it is SlothAuthResult -> deliverFailure(it)

                            // The empty result is matched by equality, not by type. It shows a
                            // fatal-error dialog instead of finishing at once.
                            it == SlothEmptyResult -> AlertDialogBuilder(this@StandaloneSlothComposeActivity, -1).apply {
                                setMessage(R.string.passport_fatal_error_dialog_text)
                                setTitle(R.string.passport_error_unknown)
                                // The dialog cannot be cancelled, so back presses and outside taps
                                // do not dismiss it. Only the positive button ends the activity.
                                setCancelable(false)
                                setPositiveButton(
                                    R.string.passport_fatal_error_dialog_button
                                ) { dialog, _ ->
                                    dialog as AlertDialog
                                    finish()
                                }
                                show()
                            }

                            // Failures go to deliverResult, which converts them to a Passport
                            // error result before finishing.
                            it is SlothFailure -> deliverResult(it)

                            else -> {
                                if (PassportLogger.isEnabled) {
                                    PassportLogger.log(LogLevel.DEBUG, null, "$it is not supported at standalone sloth")
                                }
                                // Unrecognised events are formatted with SlothResultFormatter for
                                // the report, and they leave the screen open.
                                reportUnsupportedEvent(
                                    SlothResultFormatter.format(it),
                                    eventPlace = WebAmReporter.Companion.EventPlace.STANDALONE
                                )
                            }
                        }
                    }.launchIn(lifecycleScope)
                }
            },
            onFailure = {
                ActivityResultUtils.finishWithError(this@StandaloneSlothComposeActivity, it)
            }
        )
    }

    /**
     * Converts through toPassportAuthResult and then toActivityResult, so the caller's contract
     * receives an ordinary activity result.
     */
    private fun deliverFailure(result: SlothAuthResult) {
        // The web sign-in's account is set as the activity result (LoggedIn).
        val activityResult = result.toPassportAuthResult().toActivityResult()
        ActivityResultUtils.setResultAndFinish(this, activityResult)
    }

    private fun deliverResult(result: SlothFailure) {
        // Uses the same chain as deliverFailure but goes through toPassportErrorResult, so
        // failures reach the caller as an error result, not an auth result.
        val activityResult = result.toPassportErrorResult().toActivityResult()
        ActivityResultUtils.setResultAndFinish(this, activityResult)
    }
}
