/*
 * Converts the mailing-ads agreement from the repository model to the BelveRen model and back.
 * toBelveRenAgreement derives isAllowed from the status and the text logic. toMailingAdsStatus
 * inverts that rule to rebuild a status from a user choice and the text logic.
 */
package pay.mapping

import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement
import com.yandex.plus.pay.repository.api.model.mailingads.MailingAdsAgreement

internal class MailingAdsAgreementMapper(private val legalMapper: LegalInfoMapper) {

    /**
     * Returns null when the agreement is null or when legalMapper yields no legal info, so the
     * agreement is dropped entirely rather than mapped without legal text.
     */
    fun toBelveRenAgreement(agreement: MailingAdsAgreement?): BelveRenMailingAdsAgreement? = agreement
        ?.let {
            legalMapper.toBelveRenLegalInfo(it.legalInfo)?.let { belveRenLegalInfo ->
                BelveRenMailingAdsAgreement(
                    legalInfo = belveRenLegalInfo,
                    isAllowed = it.status.isAllowedByLogic(it.textLogic),
                    status = mapStatus(it.status),
                    textLogic = mapTextLogic(it.textLogic)
                )
            }
        }

    /**
     * This is the inverse of isAllowedByLogic. With INVERTED text, isAllowed true gives REFUSE and
     * false gives ALLOW, so mapping the result back restores the same isAllowed.
     */
    fun toMailingAdsStatus(isAllowed: Boolean, textLogic: BelveRenMailingAdsAgreement.TextLogic): MailingAdsAgreement.Status =
        if (isAllowed && textLogic == BelveRenMailingAdsAgreement.TextLogic.DIRECT
            || !isAllowed && textLogic == BelveRenMailingAdsAgreement.TextLogic.INVERTED
        ) MailingAdsAgreement.Status.ALLOW
        else MailingAdsAgreement.Status.REFUSE

    /**
     * True only for ALLOW with DIRECT or REFUSE with INVERTED.
     */
    private fun MailingAdsAgreement.Status.isAllowedByLogic(logic: MailingAdsAgreement.TextLogic) =
        this == MailingAdsAgreement.Status.ALLOW && logic == MailingAdsAgreement.TextLogic.DIRECT
            || this == MailingAdsAgreement.Status.REFUSE && logic == MailingAdsAgreement.TextLogic.INVERTED

    private fun mapStatus(status: MailingAdsAgreement.Status): BelveRenMailingAdsAgreement.Status =
        when (status) {
            MailingAdsAgreement.Status.ALLOW -> BelveRenMailingAdsAgreement.Status.ALLOW
            MailingAdsAgreement.Status.REFUSE -> BelveRenMailingAdsAgreement.Status.REFUSE
        }

    private fun mapTextLogic(logic: MailingAdsAgreement.TextLogic): BelveRenMailingAdsAgreement.TextLogic =
        when (logic) {
            MailingAdsAgreement.TextLogic.DIRECT -> BelveRenMailingAdsAgreement.TextLogic.DIRECT
            MailingAdsAgreement.TextLogic.INVERTED -> BelveRenMailingAdsAgreement.TextLogic.INVERTED
        }

}
