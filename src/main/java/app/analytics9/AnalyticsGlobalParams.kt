/*
 * Builds the account-level parameter set that the analytics layer attaches to events, by
 * implementing AccountProvider. Each call to getAccount reads every provider function and the
 * current value of the account StateFlow again, so nothing is cached between events. A missing
 * account id or missing experiment data falls back to the literal "no_value".
 */
package app.analytics9

import com.yandex.plus.core.user.SubscriptionStatus

import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

import plus.experiments.PlusExperiments

import auth5.AccountState

import unnamed.AccountProvider
import unnamed.PayEvgenSubscriptionState
import unnamed.SubscriptionParams

public class AnalyticsGlobalParams(
    private val clientAppPackage: String,
    private val clientAppVersion: String,
    private val sdkVersion: String,
    private val serviceName: String,
    private val logSessionIdProvider: () -> String,
    private val experimentsProvider: () -> PlusExperiments?,
    private val accountStateFlow: StateFlow<AccountState>,
    private val subscriptionStatusProvider: () -> SubscriptionStatus,
    private val deviceLocaleProvider: () -> Locale,
) : AccountProvider {

    override fun getAccount(): SubscriptionParams {
        val internalSessionId = logSessionIdProvider()
        val yandexId = accountId
        val experimentGroup = experimentGroup
        val experimentFlags = experimentFlags
        val subscriptionState = subscriptionState
        val locale = deviceLocaleProvider().getLanguage()
        // Arguments are positional, so their order must match the SubscriptionParams parameter
        // list; swapping two of the String values here or there would silently exchange those
        // fields.
        return SubscriptionParams(
            clientAppPackage,
            clientAppVersion,
            serviceName,
            sdkVersion,
            subscriptionState,
            experimentGroup,
            experimentFlags,
            yandexId,
            internalSessionId,
            locale
        )
    }

    private val accountId: String
        private get() = accountStateFlow.value.id?.toString() ?: "no_value"
    private val subscriptionState: PayEvgenSubscriptionState
        private get() {
            val status = subscriptionStatusProvider()
            val accountState = accountStateFlow.value
            // A Failed account wins over any subscription status, so Failed with SUBSCRIPTION_PLUS
            // still yields NotLoggedIn; any status other than the two named ones maps to Unknown.
            return when {
                accountState is AccountState.Failed -> PayEvgenSubscriptionState.NotLoggedIn
                status == SubscriptionStatus.NO_SUBSCRIPTION -> PayEvgenSubscriptionState.NoSubscription
                status == SubscriptionStatus.SUBSCRIPTION_PLUS -> PayEvgenSubscriptionState.Active
                else -> PayEvgenSubscriptionState.Unknown
            }
        }
    private val experimentGroup: String
        /**
         * Each getter calls experimentsProvider separately, so group and flags come from two
         * reads, and a null experiments object gives "no_value".
         */
        private get() = experimentsProvider()?.testIdsWithBucketNumber ?: "no_value"
    private val experimentFlags: String
        private get() = experimentsProvider()?.triggeredTestIdsWithBucketNumber ?: "no_value"
}
