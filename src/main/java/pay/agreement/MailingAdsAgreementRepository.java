/*
 * Coroutine-style storage for a BelveRenMailingAdsAgreement: load yields the agreement, save
 * completes with Unit instead of returning one.
 */
package pay.agreement;

import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MailingAdsAgreementRepository {
    Object loadMailingAdsAgreement(Continuation<? super BelveRenMailingAdsAgreement> $completion);

    Object saveMailingAdsAgreement(BelveRenMailingAdsAgreement belveRenMailingAdsAgreement, Continuation<? super Unit> $completion);
}
