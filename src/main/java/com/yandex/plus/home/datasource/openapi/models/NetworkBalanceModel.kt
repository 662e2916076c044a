/*
 * Serializable money value pairing an amount with a currency from a fixed enum. The amount is a
 * BigDecimal, so decimal fractions are held exactly, and its wire form comes from
 * BigDecimalSerializer.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable
import app.serializers.BigDecimalSerializer
import java.math.BigDecimal

@kotlinx.serialization.Serializable
internal data class NetworkBalanceModel(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val currency: com.yandex.plus.home.datasource.openapi.models.NetworkBalanceModel.Currency,
) {
    /**
     * Decoded by constant name, so the wire string must match one of these spellings exactly.
     */
    internal enum class Currency {
        USD,
        RUB,
        UAH,
        KZT,
        BYR,
        BYN,
        AZN,
        UZS,
        MDL,
        AMD,
        ILS,
        GEL,
        KGS,
        AED,
        EUR,
        SAR,
        OMR,
        KWD,
        BHD,
        QAR,
        EGP,
        TRY
    }
}
