/*
 * Supplies device, app, account and experiment fields for diagnostic events by implementing
 * ClientProvider. getClient reads every provider, the Metrica device id, the OS release and the
 * current account StateFlow value on each call. It passes them positionally into ClientInfoParams,
 * so the argument order must follow that class's parameter order. Absent values fall back to
 * "no_value", and names taken from enums are lowercased.
 */
package app.analytics9

import android.os.Build

import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.core.user.SubscriptionStatus

import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

import metrica.MetricaIdsProvider

import plus.experiments.PlusExperiments

import auth5.AccountState

import unnamed.ClientInfoParams
import unnamed.ClientProvider
import unnamed.PayEvgenSubscriptionState

internal class DiagnosticGlobalParams(
    private val clientAppPackage: String,
    private val clientAppVersion: String,
    private val sdkVersion: String,
    private val serviceName: String,
    private val logSessionIdProvider: () -> String,
    private val experimentsProvider: () -> PlusExperiments?,
    private val accountStateFlow: StateFlow<AccountState>,
    private val subscriptionStatusProvider: () -> SubscriptionStatus,
    private val metricaIdsProvider: MetricaIdsProvider,
    private val brandType: PlusSdkBrandType,
    private val deviceLocationProvider: () -> Any?,
    private val deviceLocaleProvider: () -> Locale,
    private val devicePreferredLocaleProvider: () -> Locale,
    private val storeBuildProvider: () -> Boolean,
) : ClientProvider {

    override fun getClient(): ClientInfoParams = ClientInfoParams(
        deviceId,
        osVersion,
        deviceLanguage,
        devicePreferredLanguage,
        deviceLocation,
        clientAppPackage,
        clientAppVersion,
        serviceName,
        sdkVersion,
        logSessionIdProvider(),
        accountId,
        experimentGroup,
        experimentFlags,
        brandName,
        subscriptionStateName,
        serviceEnvironmentName,
    )

    private val subscriptionStateName: String
        /**
         * Kotlin's lowercase() uses the root locale, so NotLoggedIn becomes "notloggedin" whatever
         * the device language is.
         */
        private get() = subscriptionState.name.lowercase()
    private val subscriptionState: PayEvgenSubscriptionState
        private get() {
            val status = subscriptionStatusProvider()
            val accountState = accountStateFlow.value
            // This uses the same precedence as AnalyticsGlobalParams: a Failed account is reported
            // as NotLoggedIn before the subscription status is considered, and statuses other than
            // the two named ones give Unknown.
            return when {
                accountState is AccountState.Failed -> PayEvgenSubscriptionState.NotLoggedIn
                status == SubscriptionStatus.NO_SUBSCRIPTION -> PayEvgenSubscriptionState.NoSubscription
                status == SubscriptionStatus.SUBSCRIPTION_PLUS -> PayEvgenSubscriptionState.Active
                else -> PayEvgenSubscriptionState.Unknown
            }
        }
    private val deviceLanguage: String
        private get() = deviceLocaleProvider().getLanguage()
    private val devicePreferredLanguage: String
        private get() = devicePreferredLocaleProvider().getLanguage()
    private val deviceId: String
        private get() = metricaIdsProvider.getDeviceId() ?: "no_value"
    private val deviceLocation: String
        /**
         * Kotlin's toString on a null Any? returns the string "null", so a missing location is
         * sent as "null", not as "no_value".
         */
        private get() = deviceLocationProvider().toString()
    private val osVersion: String
        private get() = Build.VERSION.RELEASE
    private val accountId: String
        private get() = accountStateFlow.value.id?.toString() ?: "no_value"
    private val experimentGroup: String
        /**
         * Group and flags come from two separate provider calls, and either one is "no_value" when
         * the provider returns null.
         */
        private get() = experimentsProvider()?.testIdsWithBucketNumber ?: "no_value"
    private val experimentFlags: String
        private get() = experimentsProvider()?.triggeredTestIdsWithBucketNumber ?: "no_value"
    private val brandName: String
        private get() = brandType.name.lowercase()
    private val serviceEnvironmentName: String
        /**
         * This is evaluated on each call, so a change reported by storeBuildProvider shows up in
         * the next event.
         */
        private get() = if (storeBuildProvider()) "store" else "testService"
}
