/*
 * Runs the delete-forever challenge by building a DeleteForeverChallengeModel in createModel and
 * forwarding every wish, whether from the bouncer or from the Sloth web session, to that model.
 * startSloth builds and starts a Sloth session for the account's uid in the caller's coroutine
 * context. It then launches three collectors that turn Sloth UI commands, results and external
 * requests into model wishes or unsupported-event reports. The model is lateinit, so createModel
 * must run before any wish, startSloth collector or getModelStateFlow call.
 */
package com.yandex.passport.internal.ui.challenge.delete

import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl
import com.yandex.passport.internal.report.reporters.WebAmReporter
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.challenge.ChallengeData
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverChallengeModel.BouncerWish
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverChallengeModel.SlothWish
import com.yandex.passport.sloth.DaggerSlothComponent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothResultFormatter
import com.yandex.passport.sloth.SlothUiController
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class DeleteForeverChallengeViewModel : ChallengeViewModel() {

    /**
     * Assigned only in createModel; reading it earlier throws
     * UninitializedPropertyAccessException, which covers both wish methods, getModelStateFlow and
     * all three handlers.
     */
    private lateinit var model: DeleteForeverChallengeModel
    private val component: PassportProcessGlobalComponent = PassportProcessComponents.getPassportProcessGlobalComponent()
    private val webAmReporter = component.webAmReporter

    /**
     * Each wish is delivered in its own viewModelScope coroutine, so the caller does not suspend
     * and pending delivery is cancelled with the view model.
     */
    fun onBouncerWish(bouncerWish: BouncerWish) {
        viewModelScope.launch {
            model.receiveWish(bouncerWish)
        }
    }

    fun onSlothWish(slothWish: SlothWish) {
        viewModelScope.launch {
            model.receiveWish(slothWish)
        }
    }

    suspend fun startSloth(
        properties: PassportDeleteAccountPropertiesImpl,
        timestamp: Long
    ): SlothUiController {
        // The request carries the account uid, the caller-supplied timestamp and the theme
        // converted to its Sloth equivalent.
        val slothRequest = SlothRequest.AccountDeleteForever(
            properties.uid.toUid(),
            timestamp,
            properties.theme.toSlothTheme()
        )
        // The environment comes from the same uid, so the web session targets the environment the
        // account belongs to.
        val environment = properties.uid.toUid().environment
        val slothParams = SlothParams(
            requestParams = slothRequest,
            environment = environment,
            properties = CommonWebProperties()
        )

        // A new component, and therefore a new session, is built on every call from the
        // process-wide perform configuration and dependency factories.
        val slothComponent = DaggerSlothComponent.builder()
            .params(slothParams)
            .performConfiguration(component.slothStandalonePerformConfiguration.create())
            .dependencies(component.slothDependenciesFactory.create())
            .build()
        val sloth = slothComponent.getSession()

        // The caller's context is captured so the session and the collectors below share the
        // caller's Job; cancelling the caller also cancels the three collections.
        val context = coroutineContext
        sloth.start(context)

        val events = sloth.uiController.events
        // Each collect suspends until its flow ends, so the three flows get separate coroutines;
        // collecting them one after another would keep the later flows from ever being read.
        CoroutineScope(context).launch {
            events.collect(SlothEventHandler(viewModel = this@DeleteForeverChallengeViewModel))
        }
        val results = sloth.results
        CoroutineScope(context).launch {
            results.collect(SlothResultHandler(viewModel = this@DeleteForeverChallengeViewModel))
        }
        val externalRequests = sloth.externalRequests
        CoroutineScope(context).launch {
            externalRequests.collect(SlothExternalRequestHandler(viewModel = this@DeleteForeverChallengeViewModel))
        }

        // The session lives as long as the calling coroutine.
        coroutineContext[Job]?.invokeOnCompletion {
            sloth.close()
        }
        return sloth.uiController
    }

    /**
     * The cast throws ClassCastException for any ChallengeData other than DeleteForever. The
     * challenge is required for phone accounts and also when no account matches the uid, because
     * the null lookup falls back to true, so an unknown uid yields isChallengeNeeded(true).
     */
    override fun createModel(data: ChallengeData): ChallengeModel {
        val challengeData = data as ChallengeData.DeleteForever
        val account = component.accountsRetriever.retrieve().getByUid(challengeData.uid)
        val challengeNeeded = account?.isPhone ?: true
        model = component.createDeleteForever()
            .challengeData(challengeData)
            .isChallengeNeeded(challengeNeeded)
            .viewModel(this)
            .build()
            .getSessionProvider().get() as DeleteForeverChallengeModel
        return model
    }

    /**
     * Returns the model's state flow; calling this before createModel throws because model is
     * still uninitialized.
     */
    fun getModelStateFlow() = model.modelState

    private class SlothEventHandler(
        private val viewModel: DeleteForeverChallengeViewModel
    ) : FlowCollector<SlothCommand> {

        /**
         * Only OpenExternalUrl reaches the model, but every command, of any type, refreshes the UI
         * language provider afterwards.
         */
        override suspend fun emit(value: SlothCommand) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "New sloth event: $value")
            }

            if (value is SlothCommand.OpenExternalUrl) {
                viewModel.model.handleOpenExternalUrl()
            }

            viewModel.component.uiLanguageProvider.refresh()
        }
    }

    private class SlothResultHandler(
        private val viewModel: DeleteForeverChallengeViewModel
    ) : FlowCollector<SlothResult> {

        /**
         * Only Cancelled and Success become model wishes; any other result is reported as
         * unsupported using its formatted text, and fails an assertion when assertions are
         * enabled.
         */
        override suspend fun emit(value: SlothResult) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "New sloth result: $value")
            }

            when (value) {
                SlothResult.Cancelled -> viewModel.model.receiveWish(SlothWish.Cancel)
                SlothResult.Success -> viewModel.model.receiveWish(SlothWish.Success)
                else -> {
                    viewModel.webAmReporter.reportUnsupported(
                        SlothResultFormatter.format(value),
                        WebAmReporter.Companion.EventPlace.DELETE_FOREVER_ACCOUNT
                    )
                    if (LoggerAssertions.isEnabled()) {
                        LoggerAssertions.fail("$value is not supported at delete account forever sloth")
                    }
                }
            }
        }
    }

    private class SlothExternalRequestHandler(
        private val viewModel: DeleteForeverChallengeViewModel
    ) : FlowCollector<SlothAuthAction> {

        override suspend fun emit(value: SlothAuthAction) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "New sloth external request: $value")
            }

            // Relogin is the single request forwarded to the model; anything else is reported by
            // its toString text and fails an assertion when assertions are enabled.
            when (value) {
                is SlothAuthAction.Relogin -> viewModel.model.receiveWish(SlothWish.Relogin)
                else -> {
                    viewModel.webAmReporter.reportUnsupported(
                        value.toString(),
                        WebAmReporter.Companion.EventPlace.DELETE_FOREVER_ACCOUNT
                    )
                    if (LoggerAssertions.isEnabled()) {
                        LoggerAssertions.fail("$value is not supported at delete account forever sloth")
                    }
                }
            }
        }
    }
}
