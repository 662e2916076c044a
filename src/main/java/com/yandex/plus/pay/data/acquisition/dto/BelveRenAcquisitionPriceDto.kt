/*
 * Decodes a price whose amount BigDecimalSerializer turns into a BigDecimal, paired with a
 * currency string.
 */
package com.yandex.plus.pay.data.acquisition.dto

import kotlinx.serialization.Serializable
import app.serialization2.BigDecimalSerializer
import java.math.BigDecimal

@Serializable
public data class BelveRenAcquisitionPriceDto(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val currency: String,
)
