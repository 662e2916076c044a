/*
 * Coroutine-style contract to fetch and update a BelveRenMailingAdsAgreement; each method takes a
 * Continuation and its Object result follows Kotlin's suspend convention.
 */
package pay.agreement;

import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement;

import kotlin.coroutines.Continuation;

public interface MailingAdsAgreementHandler {
    Object fetchMailingAdsAgreement(Continuation<? super BelveRenMailingAdsAgreement> $completion);

    Object updateMailingAdsAgreement(BelveRenMailingAdsAgreement belveRenMailingAdsAgreement, Continuation<? super BelveRenMailingAdsAgreement> $completion);
}
