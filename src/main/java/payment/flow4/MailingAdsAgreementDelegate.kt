/*
 * Implements MailingAdsAgreementPort by forwarding both suspend calls unchanged to
 * MailingAdsAgreementRepository, so fetching and saving, including a null agreement, follow the
 * repository.
 */
package payment.flow4

import checkout.mailingads.MailingAdsAgreementRepository
import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement

class MailingAdsAgreementDelegate(
    private val mailingAdsAgreementRepository: MailingAdsAgreementRepository
) : MailingAdsAgreementPort {

    override suspend fun fetchAgreement() = mailingAdsAgreementRepository.fetchAgreement()

    override suspend fun saveAgreement(agreement: BelveRenMailingAdsAgreement?) {
        mailingAdsAgreementRepository.saveAgreement(agreement)
    }
}
