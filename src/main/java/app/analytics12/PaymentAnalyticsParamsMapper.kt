/*
 * Builds the payment analytics parameters for the acquisition SDK each time the property is read.
 * It combines the fixed client origin with the repository's current experiment state; when no
 * state is available, the experiments part is null.
 */
package app.analytics12

import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams
import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams.Experiments
import experiments.ExperimentsRepository

internal class PaymentAnalyticsParamsMapper(
    private val clientFrom: String,
    private val experimentsRepository: ExperimentsRepository,
) : PaymentAnalyticsParamsProvider {

    override val paymentAnalyticsParams: PlusAcquisitionSdkPaymentAnalyticsParams
        get() = PlusAcquisitionSdkPaymentAnalyticsParams(
            experimentsRepository.state.getOrNull()?.let {
                Experiments(
                    it.testIds.map { testId -> Experiments.TestId(testId.toLong()) }.toSet(),
                    it.flags,
                )
            },
            clientFrom,
            emptyMap(),
        )
}
