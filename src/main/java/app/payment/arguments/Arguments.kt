/*
 * Bundles the purchase target, offer filters, a forced-refresh flag and analytics parameters into
 * one immutable value.
 */
package app.payment.arguments

import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import plus.offers2.BelveRenOffersFilters

data class Arguments(
    val target: String,
    val filters: BelveRenOffersFilters,
    val forceUpdate: Boolean,
    val analyticsParams: BelveRenAnalyticsParams
)
