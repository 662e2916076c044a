/*
 * Serializable enum of offer kinds, encoded by each constant's own name.
 */
package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common

import kotlinx.serialization.Serializable

@Serializable
@SuppressWarnings("EnumNaming")
enum class OfferTypeDto {
    COMPOSITE, OPTION, TARIFF
}
