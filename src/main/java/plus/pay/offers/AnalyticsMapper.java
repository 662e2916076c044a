/*
 * Turns a raw list of smart offers, together with payment analytics parameters, into a raw list of
 * analytics items.
 */
package plus.pay.offers;

import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics;

import java.util.List;

public interface AnalyticsMapper {
    List buildAnalyticsItems(
            List smartOffers,
            PlusAcquisitionPaymentAnalytics.Params params
    );
}
