/*
 * A Dagger module that keeps the dependencies handed to its constructor and exposes each one
 * through a @Provides method that returns the stored value unchanged. Apart from
 * applicationContext and messagingConfiguration, every constructor parameter has a default, mostly
 * an empty, idle or no-op implementation. The analytics sink and identity provider defaults are
 * instead built from applicationContext. Nullable providers (push delegate, messaging delegate,
 * analytics sink, optional handler) may yield null, so whatever injects them must accept a missing
 * value.
 */
package com.yandex.messaging.sdk

import android.content.Context
import app.auth3.OptionalCallsFeature
import app.telemetry2.AnalyticsListener
import app.telemetry2.BitmapCacheHolder
import app.telemetry2.ContentState
import app.telemetry2.PlaybackState
import actions.UriHandler
import links.NoopUriHandler
import com.yandex.messaging.AppMetricaIdentifiers
import com.yandex.messaging.MessageListener
import com.yandex.messaging.MessagingDelegate
import com.yandex.messaging.MessengerEnvironment
import dagger.Provides
import identity.IdentityProvider
import experiments.ExperimentConfig
import messenger.hosts.HostProvider
import passport.auth.PassportAuthClient

/**
 * Only applicationContext and messagingConfiguration must be passed. The defaults for
 * analyticsSink and identityProvider are constructed from applicationContext once per module
 * instance, whereas the other defaults do not depend on it.
 */
class MessengerSdkModule(
    private val applicationContext: Context,
    private val metricaProvider: ContentState = ContentState.EmptyContentState,
    private val metricaInterceptor: AnalyticsListener = AnalyticsListener.NoOpAnalyticsListener,
    private val speechKitProvider: PlaybackState = PlaybackState.IdlePlaybackState,
    private val experimentConfig: ExperimentConfig = ExperimentConfig(),
    private val uriHandler: UriHandler = NoopUriHandler(),
    private val openProfileClickInterceptor: ShareTargetFilter = ShareTargetFilter.RejectAllShareTargetFilter,
    private val environment: EnvironmentProvider = EnvironmentProvider { MessengerEnvironment.PRODUCTION },
    private val pushDelegate: MessageListener? = null,
    private val imageManagerCacheProvider: BitmapCacheHolder = BitmapCacheHolder(),
    private val messagingDelegate: MessagingDelegate? = null,
    private val messagingConfiguration: MessagingConfiguration,
    optionalHandler: SdkBindings? = null,
    private val chatNotificationAction: NotificationAction = NotificationAction.Dismiss,
    private val chatNotificationDecorator: ChatTextMapper = object : ChatTextMapper {},
    private val analyticsSink: OptionalCallsFeature? = PassportAuthClient(applicationContext),
    private val identityProvider: IdentityProvider = AppMetricaIdentifiers(applicationContext),
    private val hostProvider: HostProvider = object : HostProvider {
        // The default host provider answers null for both the API hosts and the tools hosts.
        override fun getApiHosts() = null

        override fun getToolsHosts() = null
    }
) {
    // Yields null unless a push delegate was passed to the constructor.
    @Provides
    fun getPushDelegate(): MessageListener? {
        return pushDelegate
    }

    @Provides
    fun getContext(): Context {
        return applicationContext
    }

    // Declared nullable because a caller may pass null explicitly, even though the default is a
    // PassportAuthClient.
    @Provides
    fun getAnalyticsSink(): OptionalCallsFeature? {
        return analyticsSink
    }

    @Provides
    fun getChatNotificationAction(): NotificationAction {
        return chatNotificationAction
    }

    // The handler passed to the constructor is not provided.
    @Provides
    fun getOptionalHandler(): SdkBindings? {
        return null
    }

    @Provides
    fun getChatNotificationDecorator(): ChatTextMapper {
        return chatNotificationDecorator
    }

    // Null unless the constructor received a messaging delegate.
    @Provides
    fun getOptionalMessagingDelegate(): MessagingDelegate? {
        return messagingDelegate
    }

    // Unless replaced, the provider always reports MessengerEnvironment.PRODUCTION.
    @Provides
    fun getEnvironment(): EnvironmentProvider {
        return environment
    }

    @Provides
    fun getExperimentConfig(): ExperimentConfig {
        return experimentConfig
    }

    @Provides
    fun getHostProvider(): HostProvider {
        return hostProvider
    }

    @Provides
    fun getIdentityProvider(): IdentityProvider {
        return identityProvider
    }

    @Provides
    fun getImageManagerCache(): BitmapCacheHolder {
        return imageManagerCacheProvider
    }

    // This is the only non-context value with no default, so it always comes from the caller.
    @Provides
    fun getMessagingConfiguration(): MessagingConfiguration {
        return messagingConfiguration
    }

    @Provides
    fun getMetricaInterceptor(): AnalyticsListener {
        return metricaInterceptor
    }

    @Provides
    fun getMetricaProvider(): ContentState {
        return metricaProvider
    }

    @Provides
    fun getOpenProfileClickInterceptor(): ShareTargetFilter {
        return openProfileClickInterceptor
    }

    @Provides
    fun getSpeechKitProvider(): PlaybackState {
        return speechKitProvider
    }

    @Provides
    fun getUriHandler(): UriHandler {
        return uriHandler
    }
}
