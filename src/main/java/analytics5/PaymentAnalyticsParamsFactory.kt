/*
 * Builds payment analytics parameters from place, page and source strings plus custom pairs, by
 * filling the builder that BelveRenPaymentAnalyticsParams.create supplies.
 */
package analytics5

import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams

internal class PaymentAnalyticsParamsFactory : PaymentAnalyticsParamsSource {

    override fun createParams(
        place: String?,
        page: String?,
        from: String?,
        customParams: Map<String, String>
    ): BelveRenPaymentAnalyticsParams {
        return BelveRenPaymentAnalyticsParams.create {
            fillPaymentParams(place, page, from, customParams)
        }
    }

    private fun BelveRenPaymentAnalyticsParams.a_2.fillPaymentParams(
        place: String?,
        page: String?,
        from: String?,
        customParams: Map<String, String>
    ) {
        d(place)
        c(page)
        b(from)
        // Each custom entry is added in the map's iteration order after the three fixed values; an
        // empty map adds nothing.
        customParams.forEach { e(it.key, it.value) }
    }

}
