/*
 * Assembles the MessengerSdkModule for this app. Shared dependencies come from the Hilt singleton
 * graph through an entry point. To these it adds a fixed origin service id and workspace, the
 * app's theme overlay, and a notification tap that opens MessengerActivity. Test settings in
 * TestHacks decide both the messenger environment and whether API hosts are overridden to the
 * local test server. createConfiguration builds a fresh module on each call.
 */
package com.yandex.messaging.sdk

import actions.UriHandler
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.auth3.AuthUid
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.messenger.MessengerActivity
import com.yandex.messaging.MessageListener
import com.yandex.messaging.MessagingDelegate
import com.yandex.messaging.MessengerEnvironment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.alice.sdk.SessionExtras
import app.telemetry2.PlaybackState
import messenger.hosts.EnvironmentHosts
import messenger.hosts.HostProvider
import com.lanvivan.R

public class MessengerSdkProvider(
    private val context: Context,
) {

    /**
     * Resolved when the provider is constructed, so the application's Hilt singleton component
     * must already exist at that point.
     */
    private val entryPoint = EntryPointAccessors.fromApplication(context, MessengerEntryPoint::class.java)

    /**
     * Resolved through resolveEnvironment. The result depends only on the test endpoint setting
     * and never on the account passed in.
     */
    private val environmentResolver = EnvironmentProvider { authUid -> resolveEnvironment(authUid) }

    /**
     * Hilt generates an implementation of this interface from the singleton graph. That is how the
     * non-injected provider reaches those bindings.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface MessengerEntryPoint {
        val messenger: MessageListener
        val messagingConfiguration: MessagingDelegate
        val deviceInfo: UriHandler
        val hostInfoProvider: SessionExtras
    }

    /**
     * Each property of the entry point is mapped to a module argument: messenger becomes
     * pushDelegate and deviceInfo becomes uriHandler. MessagingConfiguration keeps its defaults
     * except for the four values set here.
     */
    fun createConfiguration(): MessengerSdkModule {
        return MessengerSdkModule(
            applicationContext = context.applicationContext,
            speechKitProvider = PlaybackState.IdlePlaybackState,
            uriHandler = entryPoint.deviceInfo,
            environment = environmentResolver,
            pushDelegate = entryPoint.messenger,
            messagingDelegate = entryPoint.messagingConfiguration,
            messagingConfiguration = MessagingConfiguration(
                originServiceId = 123,
                workspaceId = "lanvivan",
                hostInfoProvider = entryPoint.hostInfoProvider,
                themeOverlayProvider = ::getThemeResId,
            ),
            hostProvider = object : HostProvider {
                // The test endpoint points the messenger at the messenger stand-in on this machine.
                override fun getApiHosts() =
                    if (TestHacks.endpoint == Endpoint.E2E_TEST) EnvironmentHosts(MESSENGER_TEST_HOST, MESSENGER_TEST_HOST) else null

                // Tools hosts are never overridden.
                override fun getToolsHosts(): EnvironmentHosts? = null
            },
            chatNotificationAction = NotificationAction.Provided { _, _ ->
                PendingIntent.getActivity(
                    context, 0, Intent(context, MessengerActivity::class.java), PendingIntent.FLAG_IMMUTABLE
                )
            },
        )
    }

    // Theme overlay style resource of the app
    private fun getThemeResId() = R.style.Messaging_ThemeOverlay_DayNight

    /**
     * Returns a fixed package name string, not one read from the context.
     */
    fun getPackageName(): String {
        return "ru.plus.lanvivan"
    }

    companion object {
        /** The messenger server of the test endpoint, on this machine (stubs' MessengerStandIn). */
        const val MESSENGER_TEST_HOST = "http://localhost:8082"

        /**
         * Any non-production endpoint, E2E_TEST included, selects TESTING. Everything else selects
         * PRODUCTION.
         */
        private fun resolveEnvironment(authUid: AuthUid?): MessengerEnvironment {
            return if (TestHacks.isNonProdEndpoint) {
                MessengerEnvironment.TESTING
            } else {
                MessengerEnvironment.PRODUCTION
            }
        }
    }
}
