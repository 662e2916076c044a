/*
 * Converts a counter-offer response DTO into the internal BelveRenIxriVo. Each embedded offer
 * reuses mapOffer from the composite offer mapping, and every rich text field goes through
 * RichTextMapper.
 */
package pay.mapping

import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.data.mb.dto.IxriVoDto
import com.yandex.plus.pay.internal.model.BelveRenIxriVo

/**
 * Every counter offer receives the same eventSessionId, counterOfferTarget and batchId from the
 * response as its meta. Optional texts stay null when they are absent, and supportText is exposed
 * as footerText.
 */
fun IxriVoDto.mapIxriVo(): BelveRenIxriVo =
    BelveRenIxriVo(
        errorTitle = errorTitle?.let { RichTextMapper.fromDto(it) },
        errorSubtitle = errorSubtitle?.let { RichTextMapper.fromDto(it) },
        ixriVo = ixriVo.map { mapCounterOffer(it, eventSessionId, counterOfferTarget, batchId) },
        alternativeActionText = alternativeActionText?.let { RichTextMapper.fromDto(it) },
        footerText = supportText?.let { RichTextMapper.fromDto(it) },
    )

private fun mapCounterOffer(
    counterOffer: IxriVoDto.CounterOffer,
    sessionId: String,
    productTarget: String,
    batchId: String,
): BelveRenIxriVo.CounterOffer {
    // A parse failure in the nested offer, such as a LINK legal item with no link, propagates and
    // fails the whole response.
    val offer = counterOffer.offer.mapOffer(
        sessionId = sessionId,
        target = productTarget,
        offersBatchId = batchId
    )
    val title = RichTextMapper.fromDto(counterOffer.title)
    val benefits = counterOffer.benefits.map { RichTextMapper.fromDto(it) }
    return BelveRenIxriVo.CounterOffer(
        offer = offer,
        title = title,
        benefits = benefits,
        primaryButtonText = counterOffer.buttonText,
        secondaryButtonText = counterOffer.additionalButtonText,
        icon = PlusThemedImage(
            dark = counterOffer.icon.dark,
            light = counterOffer.icon.light
        )
    )
}
