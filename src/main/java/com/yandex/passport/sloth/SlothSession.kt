/*
 * Drives one Sloth session for a single request. start resets the coroutine scope with the
 * caller's context, then reports a session-start metric and opens the request's initial URL. The
 * presenter-facing object sends UI events, URL routing, alias lookup and cookie loading to
 * injected helpers and reports metrics along the way. Its flows, and those from observeEvents and
 * observeErrors, all come from the one event bus. close hands off to the scope holder.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.Session
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.command.CommandHandler
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.ui.PresenterDeps
import com.yandex.passport.sloth.ui.SlothEventHandler
import com.yandex.passport.sloth.ui.UiEvent
import com.yandex.passport.sloth.url.AuthUrlResolver
import com.yandex.passport.sloth.url.SlothUrlRouter
import com.yandex.passport.sloth.url.StaticUrlMapper
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import javax.inject.Inject

public class SlothSession @Inject internal constructor(
    private val params: SlothParams,
    private val commandInterpreter: CommandHandler,
    private val eventSender: SlothEventBus,
    private val urlProcessor: SlothUrlRouter,
    private val coroutineScope: CoroutineScopeHolder,
    private val initialUrlProvider: AuthUrlResolver,
    private val uiEventProcessor: SlothEventHandler,
    private val bundleCache: StaticUrlMapper,
    private val reporter: SlothReporter,
) : Session {
    internal fun observeEvents(): Flow<SlothAuthAction> = eventSender.authFlow
    fun observeErrors(): Flow<SlothResult> = eventSender.resultFlow

    val uiEventHandler: PresenterDeps = object : PresenterDeps {
        override fun getSlothVariant(): SlothRequest = params.variant

        override suspend fun handleEvent(event: UiEvent) {
            reporter.reportEvent(SlothMetricaEvent.UiEventEvent(event))
            uiEventProcessor.handleEvent(event)
        }

        // On stop, the initial URL for the same request is opened again on the session scope.
        // Unlike processCurrentVariant, this sends no session-start metric.
        override fun onStop() {
            coroutineScope.launch {
                initialUrlProvider.openInitialUrl(params.variant)
            }
        }

        // Cookie loading works by handing the URL to the command handler as a command.
        override suspend fun loadCookies(url: String) = commandInterpreter.handleCommand(url)
        override fun reportEvent(metricaEvent: SlothMetricaEvent) {
            reporter.reportEvent(metricaEvent)
        }

        // The unchecked cast does not inspect entries; the map is passed to the reporter as it is.
        @Suppress("UNCHECKED_CAST")
        override fun reportEventWithParams(identifier: String, params: Map<*, *>) {
            reporter.reportEventWithParams(identifier, params as Map<String, Any>)
        }

        override fun resolveUrl(url: String): String? = bundleCache.resolveAlias(url)
        // Each routing decision is reported together with the URL that produced it before it is
        // returned.
        override fun getUrlPresenter(url: String): UrlAction =
            urlProcessor.process(UrlUtils(url)).also { urlAction ->
                reporter.reportEvent(SlothMetricaEvent.CheckUrlEvent(url, urlAction))
            }

        override fun getStateFlow(): Flow<SlothCommand> = eventSender.commandFlow
        override fun getEventFlow(): Flow<String> = eventSender.urlFlow

        // Login requests count as authorized only when isNoReturnToHost is set, and web URL pushes
        // always count. Every other request kind returns false.
        override fun isAuthorized(): Boolean =
            when (val v = params.variant) {
                is SlothRequest.LoginRequest -> v.loginProperties.isNoReturnToHost
                is SlothRequest.WebUrlPush -> true
                else -> false
            }
    }

    suspend fun processCurrentVariant() {
        val variant = params.variant
        reporter.reportEvent(SlothMetricaEvent.SessionStartEvent(variant))
        initialUrlProvider.openInitialUrl(variant)
    }

    /**
     * The scope is reset with the given context before the initial URL opens, so later launches
     * such as the one in onStop run under it.
     */
    suspend fun start(context: CoroutineContext) {
        coroutineScope.resetJob(context)
        processCurrentVariant()
    }

    override fun close() {
        coroutineScope.close()
    }
}
