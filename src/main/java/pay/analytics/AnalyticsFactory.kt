/*
 * Builds the UI analytics object for the payment screens. Every event it emits goes to the
 * reporter tagged as a client event, and two providers built here add parameters to it. The user
 * provider reads account state, subscription status, experiment ids, the log session and the
 * locale each time it is asked, so its values follow changes made after creation. The platform
 * provider only maps the configured payment platform. createAnalytics is the only public method
 * and calls the private builders.
 */
package pay.analytics

import com.yandex.plus.core.user.SubscriptionStatus
import com.yandex.plus.pay.common.api.model.PlusPayPlatform
import com.yandex.plus.pay.reporter.api.BelveRenEvent
import kotlinx.coroutines.flow.StateFlow
import pay.analytics.NullSafeStrings.orNoValue
import locale.extensions.LocaleProvider
import locale.extensions.extractLanguage
import logging2.PayLogger
import auth5.AccountState
import plus.experiments.ExperimentsRepository
import plus.reporting.Reporter
import unnamed.AppEventParams
import unnamed.DebugEventSink
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenAnalyticsPlatform
import unnamed.PayUIEvgenSubscriptionState
import unnamed.PlatformAnalyticsParams
import unnamed.ResourceProvider2
import unnamed.SettingsProvider

/**
 * Собирает [PayUIEvgenAnalytics] для UI-событий: общие параметры приложения
 * и пользователя, платформу, а события отправляет в [reporter] с типом клиента.
 */
internal class AnalyticsFactory(
    private val serviceName: String,
    private val platform: PlusPayPlatform,
    private val clientAppPackage: String,
    private val clientAppVersion: String?,
    private val sdkVersion: String,
    private val accountState: StateFlow<AccountState>,
    private val getSubscriptionStatus: () -> SubscriptionStatus,
    private val experimentsRepository: ExperimentsRepository,
    private val localeProvider: LocaleProvider,
    private val reporter: Reporter,
    private val logger: PayLogger,
) {
    /**
     * Each call returns a new analytics object with its own sink and providers; nothing is cached
     * between calls.
     */
    fun createAnalytics(): PayUIEvgenAnalytics {
        return PayUIEvgenAnalytics(
            eventTracker = object : DebugEventSink {
                override fun sendEvent(event: String, parameters: Map<String, Any?>) {
                    // The event name and parameter map pass through unchanged; only the CLIENT
                    // type is added.
                    reporter.report(BelveRenEvent(BelveRenEvent.Type.CLIENT, event, parameters))
                }
            },
            globalParamsProvider = createUserInfoProvider(),
            platformParamsProvider = createPlatformInfoProvider(),
        )
    }

    private fun createUserInfoProvider(): SettingsProvider {
        return object : SettingsProvider {
            override fun getSettings(): AppEventParams {
                // A failed experiments result becomes null here, so both test-id fields below
                // reach orNoValue with null.
                val experimentsResult = experimentsRepository.experimentsResult().getOrNull()
                return AppEventParams(
                    appId = clientAppPackage,
                    appVersion = orNoValue(clientAppVersion),
                    service = serviceName,
                    sdkVersion = sdkVersion,
                    subscriptionState = computeSubscriptionState(),
                    testids = orNoValue(experimentsResult?.testIdsWithBucketNumber),
                    triggeredTestids = orNoValue(experimentsResult?.triggeredTestIdsWithBucketNumber),
                    puid = orNoValue(accountState.value.id?.toString()),
                    logSessionId = logger.sessionId.toString(),
                    language = localeProvider.extractLanguage().lowercase(),
                )
            }
        }
    }

    private fun createPlatformInfoProvider(): ResourceProvider2 {
        return object : ResourceProvider2 {
            override fun getResources() = PlatformAnalyticsParams(
                platform = when (platform) {
                    PlusPayPlatform.ANDROID -> PayUIEvgenAnalyticsPlatform.Android
                    PlusPayPlatform.ANDROID_TV -> PayUIEvgenAnalyticsPlatform.AndroidTv
                },
            )
        }
    }

    private fun computeSubscriptionState(): PayUIEvgenSubscriptionState {
        // The status is fetched on every call, even when the account check below decides the
        // result.
        val status = getSubscriptionStatus()
        // Order matters: a Failed account gives NotLoggedIn even when the status is
        // SUBSCRIPTION_PLUS. Otherwise NO_SUBSCRIPTION maps to NoSubscription, SUBSCRIPTION_PLUS
        // maps to Active, and any other status maps to Unknown.
        return when {
            accountState.value is AccountState.Failed -> PayUIEvgenSubscriptionState.NotLoggedIn
            status == SubscriptionStatus.NO_SUBSCRIPTION -> PayUIEvgenSubscriptionState.NoSubscription
            status == SubscriptionStatus.SUBSCRIPTION_PLUS -> PayUIEvgenSubscriptionState.Active
            else -> PayUIEvgenSubscriptionState.Unknown
        }
    }
}
