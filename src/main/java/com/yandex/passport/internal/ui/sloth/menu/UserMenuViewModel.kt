/*
 * Builds a sloth user-menu session from UserMenuProperties and an optional account, then relays
 * its traffic to views through the view model's shared flows. loadUserMenu starts the session in
 * the caller's coroutine context and launches collectors as children of that context. They forward
 * user-menu events, sloth command requests and sloth results into the matching flows. The session
 * is closed when the caller's job completes, and the caller receives the session's UI event
 * handler.
 */
package com.yandex.passport.internal.ui.sloth.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.sloth.DaggerSlothComponent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class UserMenuViewModel : ViewModel(), CoroutineScope {

    /**
     * Delegates to viewModelScope, so coroutines launched on this view model are cancelled when
     * the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext
    /**
     * With replay of one, a view that subscribes late still receives the latest command request;
     * results below behave the same way.
     */
    val commandRequests: MutableSharedFlow<SlothAuthAction> = MutableSharedFlow(replay = 1)
    val results: MutableSharedFlow<SlothResult> = MutableSharedFlow(replay = 1)
    /**
     * With no replay or buffer, an event emitted while no view is collecting is dropped.
     */
    val userMenuEvents: MutableSharedFlow<UserMenuEvent> = MutableSharedFlow()

    /**
     * The cause is ignored, so the session is closed whether the job finished normally, failed or
     * was cancelled.
     */
    private fun closeSessionOnCancel(session: SlothSession, cause: Throwable?) {
        session.close()
    }

    suspend fun loadUserMenu(properties: UserMenuProperties, account: ModernAccount?): Any? {
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        // A missing account leaves currentUid and expTs null in the request.
        val slothParams = SlothParams(
            slothRequest = SlothRequest.UserMenu(
                theme = properties.theme.toSlothTheme(),
                uiParams = properties.customWebParams,
                currentUid = account?.uid,
                expTs = account?.expiresAt
            ),
            environment = EnvironmentMapper.implToEnvironment(properties.environment),
            commonWebProperties = CommonWebProperties()
        )
        val slothComponent = DaggerSlothComponent.builder()
            .params(slothParams)
            .performConfiguration(component.slothUserMenuPerformConfiguration.configuration)
            .dependencies(component.slothDependenciesFactory.create())
            .build()

        val session = slothComponent.session()
        val menuEventFlow = component.userMenuEventSender.flow()
        // notify views when user selects an option in user menu
        CoroutineScope(currentCoroutineContext()).launch {
            // These collectors are children of the caller's job, so they run until that job is
            // cancelled.
            menuEventFlow.collect { userMenuEvent ->
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New user menu event: $userMenuEvent")
                }
                userMenuEvents.emit(userMenuEvent)
            }
        }
        // The session runs in the caller's context, so cancelling the caller also stops the
        // session's work.
        session.startWithContext(currentCoroutineContext())
        // notify views when sloth wants to execute some UI action
        val eventFlow = session.observeEvents()
        CoroutineScope(currentCoroutineContext()).launch {
            eventFlow.collect { slothRequest ->
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $slothRequest")
                }
                commandRequests.emit(slothRequest)
            }
        }
        // forward sloth results to views
        val resultFlow = session.observeErrors()
        CoroutineScope(currentCoroutineContext()).launch {
            resultFlow.collect { slothResult ->
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New sloth result: $slothResult")
                }
                results.emit(slothResult)
            }
        }
        // If the caller's context has no Job, no close callback is registered and the session is
        // not closed here.
        currentCoroutineContext()[Job]?.invokeOnCompletion { closeSessionOnCancel(session, it) }
        return session.getUiEventHandler()
    }

}
