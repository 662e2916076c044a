/*
 * Decides whether the year paywall may be shown by combining subscription state, a remote feature
 * toggle and a release flag.
 */
package app.plus.offers2

import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.feature.flags.api.domain.FlagsManager
import payment.PaywallGate
import app.subscription.access.SubscriptionManager
import app.features.GetFeatureToggleUsecase
import javax.inject.Inject

class PaywallAvailability @Inject constructor(
    private val subscriptionManager: SubscriptionManager,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
    private val flagsManager: FlagsManager,
) : PaywallGate {
    override fun isYearPaywallAvailable(): Boolean {
        // All three checks must pass: no pending subscription, the year paywall toggle on, and the
        // releasing flag off.
        return !subscriptionManager.isPending()
            && getFeatureToggleUsecase.isToggleEnabled(FeaturesRepository.FeatureTogglesConfig.YEAR_PAYWALL)
            && !flagsManager.isEnabled(FlagsManager.Flag.RELEASING)
    }
}
