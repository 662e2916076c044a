/*
 * Builds a BelveRenPresale from its DTO. The offer goes through mapOffer with the currency, locale
 * and region, and each text asset is converted with fromDto.
 */
package pay.mapping

import com.yandex.plus.pay.data.mb.dto.PresaleDto
import com.yandex.plus.pay.internal.model.BelveRenPresale

/**
 * subtitle is the only asset allowed to be null; a null subtitle maps to null.
 */
internal fun PresaleDto.toPresale(): BelveRenPresale = BelveRenPresale(
    offer = mapOffer(this.offer, this.currency, this.locale, this.region),
    presaleId = this.presaleId,
    assets = BelveRenPresale.Assets(
        header = this.header.fromDto(),
        subtitle = this.subtitle?.fromDto(),
        footer = this.footer.fromDto(),
        terms = this.terms.fromDto(),
        notice = this.notice.fromDto(),
        caption = this.caption.fromDto(),
        hint = this.hint.fromDto(),
        legal = this.legal.fromDto(),
    )
)
