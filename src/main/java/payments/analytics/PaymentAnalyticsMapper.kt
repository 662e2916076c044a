/*
 * Converts SDK payment analytics parameters into the payments Params type. from and customParams
 * are passed through unchanged. experiments is mapped only when present and is null otherwise.
 */
package payments.analytics

import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams
import com.yandex.plus.acquisition.sdk.api.PlusAcquisitionExperiments
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics

public class PaymentAnalyticsMapper : PaymentAnalyticsParamsAdapter {

    private fun mapExperiments(experiments: PlusAcquisitionSdkPaymentAnalyticsParams.Experiments): PlusAcquisitionExperiments {
        return PlusAcquisitionExperiments(
            testIds = experiments.testIds
                .map { mapTestId(it) }
                .toSet(),
            flags = experiments.flags
        )
    }

    private fun mapTestId(id: PlusAcquisitionSdkPaymentAnalyticsParams.Experiments.TestId) =
        PlusAcquisitionExperiments.TestId(
            id = id.value,
            bucketId = id.bucketNumber
        )

    override fun map(params: PlusAcquisitionSdkPaymentAnalyticsParams): PlusAcquisitionPaymentAnalytics.Params {
        return PlusAcquisitionPaymentAnalytics.Params(
            experiments = params.experiments?.let { mapExperiments(it) },
            from = params.from,
            customParams = params.customParams,
        )
    }
}
