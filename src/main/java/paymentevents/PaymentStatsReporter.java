/*
 * Reports purchase clicks, errors and successes. All three take identical arguments: a source, a
 * purchase type, a button type, a string value, a raw item list and a boolean flag. A caller can
 * therefore report each outcome from the same data.
 */
package paymentevents;

import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat;

import java.util.List;

public interface PaymentStatsReporter {
    void reportPurchaseClick(

            PlusPaymentStat.Source source, PlusPaymentStat.PurchaseType purchaseType, PlusPaymentStat.ButtonType buttonType,
            String value, List items, boolean flag);

    void reportPurchaseError(

            PlusPaymentStat.Source source, PlusPaymentStat.PurchaseType purchaseType, PlusPaymentStat.ButtonType buttonType,
            String value, List items, boolean flag);

    void reportPurchaseSuccess(

            PlusPaymentStat.Source source, PlusPaymentStat.PurchaseType purchaseType, PlusPaymentStat.ButtonType buttonType,
            String value, List items, boolean flag);
}
