/*
 * Builds analytics parameter objects from a session id, optional experiments and custom key-value
 * pairs. createParams hands a builder lambda to BelveRenAnalyticsParams.create, and the private
 * extension fills that builder, converting each experiment test id along the way.
 */
package analytics5

import com.yandex.plus.acquisition.sdk.api.PlusAcquisitionExperiments
import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import com.yandex.plus.pay.api.analytics.BelveRenTestId

internal class PayAnalyticsParamsFactory : PayAnalyticsParamsSource {

    override fun createParams(
        sessionId: String?,
        experiments: PlusAcquisitionExperiments?,
        customParams: Map<String, String>
    ): BelveRenAnalyticsParams {
        return BelveRenAnalyticsParams.create {
            fillAnalyticsParams(sessionId, experiments, customParams)
        }
    }

    private fun BelveRenAnalyticsParams.a_2.fillAnalyticsParams(
        sessionId: String?,
        experiments: PlusAcquisitionExperiments?,
        customParams: Map<String, String>,
    ) {
        e(sessionId)
        // A null experiments value passes null here, not an empty list; otherwise each test id is
        // converted in its original order.
        d(experiments?.b()?.map { it.toBelveRenTestId() })
        c(experiments?.a())
        customParams.forEach { b(it.key, it.value) }
    }

    private fun PlusAcquisitionExperiments.TestId.toBelveRenTestId(): BelveRenTestId {
        return BelveRenTestId(
            this.b(),
            this.a(),
        )
    }
}
