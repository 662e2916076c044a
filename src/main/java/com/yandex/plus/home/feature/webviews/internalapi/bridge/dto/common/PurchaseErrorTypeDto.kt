package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common

import kotlinx.serialization.Serializable

/**
 * Why a purchase could not start, as the purchase messages send it to the page
 * (one for each SubscriptionInfoError).
 */
@Serializable
enum class PurchaseErrorTypeDto {
    PARSE_CONFIG_ERROR,
    NO_TARGET,
    NO_PRODUCTS_BY_TARGET,
    EMPTY_PRODUCTS_BY_TARGET,
    INVALID_PAYMENT_METHOD,
}
