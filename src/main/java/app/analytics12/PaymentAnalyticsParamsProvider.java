/*
 * Supplies the payment analytics parameters object to callers that need it.
 */
package app.analytics12;

import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams;

public interface PaymentAnalyticsParamsProvider {

    PlusAcquisitionSdkPaymentAnalyticsParams getPaymentAnalyticsParams();
}
