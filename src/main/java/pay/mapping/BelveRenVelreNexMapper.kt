/*
 * Converts a composite offer DTO into a BelveRenVelreNex. Rich-text fields go through
 * RichTextMapper, dark and light image pairs become PlusThemedImage, and the nested offer is built
 * by CompositeOfferMapper with the DTO's posId, serviceToken and offerId.
 */
package pay.mapping

import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.data.mb.dto.CompositeOfferDto
import com.yandex.plus.pay.internal.model.BelveRenVelreNex

internal fun CompositeOfferDto.toVelreNex() = BelveRenVelreNex(
    image = PlusThemedImage(image.dark, image.light),
    title = RichTextMapper.fromDto(title),
    subtitle = subtitle?.let(RichTextMapper::fromDto),
    compositeOffer = CompositeOfferMapper.mapOffer(
        offerDto = offer,
        posId = posId,
        serviceToken = serviceToken,
        id = offerId
    ),
    assets = assets.map(::toVelreNexAsset),
    buttonText = buttonText,
    buttonUrl = buttonUrl,
    footer = footer?.let(RichTextMapper::fromDto)
)

/**
 * Each asset's title and subtitle are always converted, while the badge stays null when it is
 * absent.
 */
private fun toVelreNexAsset(
    assetDto: CompositeOfferDto.VelreNexAssetDto
): BelveRenVelreNex.VelreNexAsset {
    return BelveRenVelreNex.VelreNexAsset(
        title = RichTextMapper.fromDto(assetDto.title),
        subtitle = RichTextMapper.fromDto(assetDto.subtitle),
        icon = PlusThemedImage(assetDto.image.dark, assetDto.image.light),
        badge = assetDto.badge?.let(RichTextMapper::fromDto)
    )
}
