package payments.analytics

import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics

/** Turns the acquisition SDK's analytics params into the payment analytics params. */
public interface PaymentAnalyticsParamsAdapter {
    public fun map(params: PlusAcquisitionSdkPaymentAnalyticsParams): PlusAcquisitionPaymentAnalytics.Params
}
