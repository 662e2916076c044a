/*
 * Holds the subscription configuration for one native pay button, with optional offer and button
 * texts and two flags.
 */
package app.nativepay

import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration

data class NativePayButtonConfig(
    val config: SubscriptionConfiguration,
    val offerText: String?,
    val offerSubText: String?,
    val buttonText: String?,
    val isOfferTrial: Boolean,
    val isShowLoadingNeeded: Boolean
)
