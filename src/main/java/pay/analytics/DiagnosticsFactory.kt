/*
 * Builds the diagnostic reporting object for the payment screens, alongside the analytics factory
 * but with device-level parameters. Metrics it records go to the reporter tagged as diagnostic
 * events, and a device provider and a platform provider supply the parameters attached to them.
 * The device provider is evaluated again on each request, reading account state, subscription
 * status, experiments, device id, build origin and locale at that moment. The subscription field
 * is sent as a lowercased state name, not as the state object.
 */
package pay.analytics

import android.os.Build
import com.yandex.plus.core.strings.PlusSdkBrandType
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
import geo.GeoLocationProvider
import metrica.MetricaIdsProvider
import plus.reporting.Reporter
import unnamed.DeviceEventParams
import unnamed.DiagnosticPlatformInfo
import unnamed.MetricsSink
import unnamed.ModuleProvider
import unnamed.PayUIEvgenDiagnostic
import unnamed.PayUIEvgenDiagnosticPlatform
import unnamed.PayUIEvgenSubscriptionState
import unnamed.RequestProvider

/**
 * Собирает [PayUIEvgenDiagnostic]: параметры устройства, приложения и платформы,
 * а события отправляет в [reporter] с типом диагностики.
 */
internal class DiagnosticsFactory(
    private val serviceName: String,
    private val platform: PlusPayPlatform,
    private val brandType: PlusSdkBrandType,
    private val clientAppPackage: String,
    private val clientAppVersion: String,
    private val sdkVersion: String,
    private val accountState: StateFlow<AccountState>,
    private val getSubscriptionStatus: () -> SubscriptionStatus,
    private val experimentsRepository: ExperimentsRepository,
    private val localeProvider: LocaleProvider,
    private val geoLocationProvider: GeoLocationProvider,
    private val metricaIdsProvider: MetricaIdsProvider,
    private val isStoreBuild: () -> Boolean,
    private val reporter: Reporter,
    private val logger: PayLogger,
) {
    /**
     * Each call builds a new diagnostics object; the sink and providers are not shared between
     * calls.
     */
    fun createDiagnostics(): PayUIEvgenDiagnostic {
        return PayUIEvgenDiagnostic(
            metricsSink = object : MetricsSink {
                override fun recordMetric(event: String, parameters: Map<String, Any?>) {
                    // The name and parameters are forwarded as they are, with the DIAGNOSTIC type
                    // added.
                    reporter.report(BelveRenEvent(BelveRenEvent.Type.DIAGNOSTIC, event, parameters))
                }
            },
            moduleProvider = createDeviceInfoProvider(),
            requestProvider = createDiagnosticPlatformProvider(),
        )
    }

    private fun createDeviceInfoProvider(): ModuleProvider {
        return object : ModuleProvider {
            /**
             * Both language fields come from two separate extractLanguage calls and, unlike the
             * analytics language, are not lowercased. The experiments result is fetched twice,
             * once per test-id field, so the two lists come from separate reads. The brand is the
             * lowercased enum name, and buildOrigin is "store" only when isStoreBuild returns
             * true, otherwise "testService".
             */
            override fun getModules() = DeviceEventParams(
                deviceId = orNoValue(metricaIdsProvider.getDeviceId()),
                osVersion = Build.VERSION.RELEASE,
                deviceLanguage = localeProvider.extractLanguage(),
                devicePreferredLanguage = localeProvider.extractLanguage(),
                // The provider is queried, but the country is always sent as the string "null".
                deviceRegion = geoLocationProvider.getGeoLocation().let { "null" },
                clientAppPackage = clientAppPackage,
                clientAppVersion = clientAppVersion,
                service = serviceName,
                sdkVersion = sdkVersion,
                logSessionId = logger.sessionId.toString(),
                puid = orNoValue(accountState.value.id?.toString()),
                testIds = orNoValue(
                    experimentsRepository.experimentsResult().getOrNull()?.testIdsWithBucketNumber
                ),
                triggeredTestIds = orNoValue(
                    experimentsRepository.experimentsResult().getOrNull()?.triggeredTestIdsWithBucketNumber
                ),
                brand = brandType.name.lowercase(),
                userStatus = resolveSubscriptionStateName(),
                buildOrigin = if (isStoreBuild()) "store" else "testService",
            )
        }
    }

    private fun createDiagnosticPlatformProvider(): RequestProvider {
        return object : RequestProvider {
            override fun getRequests() = DiagnosticPlatformInfo(
                platform = when (platform) {
                    PlusPayPlatform.ANDROID -> PayUIEvgenDiagnosticPlatform.Android
                    PlusPayPlatform.ANDROID_TV -> PayUIEvgenDiagnosticPlatform.AndroidTv
                },
            )
        }
    }

    /**
     * Uses the same decision order as the analytics subscription state: a Failed account wins over
     * any status, then NO_SUBSCRIPTION, then SUBSCRIPTION_PLUS, and anything else gives Unknown.
     * The chosen state's name is lowercased into a plain string for the userStatus field.
     */
    private fun resolveSubscriptionStateName(): String {
        val status = getSubscriptionStatus()
        return when {
            accountState.value is AccountState.Failed -> PayUIEvgenSubscriptionState.NotLoggedIn
            status == SubscriptionStatus.NO_SUBSCRIPTION -> PayUIEvgenSubscriptionState.NoSubscription
            status == SubscriptionStatus.SUBSCRIPTION_PLUS -> PayUIEvgenSubscriptionState.Active
            else -> PayUIEvgenSubscriptionState.Unknown
        }.name.lowercase()
    }
}
