/*
 * Describes, for kotlinx.serialization, the JSON shape of a composite offer: button texts, an
 * optional tariff, option offers, legal text and invoices. Tariff and Option have the same fields,
 * and each holds a list of Plan. Plan is a sealed polymorphic type picked by a discriminator key.
 * Fields with default values may be missing from the input, and then the declared default is used.
 */
package com.yandex.plus.pay.data.mb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import app.serialization2.BigDecimalSerializer
import java.math.BigDecimal

/**
 * Only forActiveOffers and tariffOffer are nullable. The list fields default to empty lists
 * instead, so callers never see null for them.
 */
@Serializable
internal data class CompositeOfferDto(
    val positionId: String,
    val structureType: StructureType,
    val asset: Asset,
    val forActiveOffers: List<Tariff>? = null,
    val tariffOffer: Tariff? = null,
    val optionOffers: List<Option> = emptyList(),
    val legalInfo: LegalInfo,
    val silentInvoiceAvailable: Boolean = false,
    val invoices: List<Invoice> = emptyList(),
) {

    @Serializable
    data class Asset(
        val buttonText: String,
        val buttonTextWithDetails: String,
        val subscriptionName: String,
    )

    @Serializable
    data class Invoice(
        val totalPrice: Price,
        val timestamp: Long
    )

    /**
     * Each legal item has a key, a LINK or TEXT type, and a text with a link.
     */
    @Serializable
    data class LegalInfo(
        val text: String,
        val items: List<Item>,
    ) {

        @Serializable
        data class Item(
            val key: String,
            val type: Type,
            val data: Data
        ) {

            @Serializable
            data class Data(
                val text: String,
                val link: String,
            )

            @Serializable
            enum class Type {
                LINK, TEXT
            }
        }
    }

    /**
     * The JSON key "option" maps to optionName, which is a nested object holding only a name.
     */
    @Serializable
    data class Option(
        val additionText: String? = null,
        val commonPeriod: String,
        val commonPrice: Price,
        val description: String? = null,
        val name: String,
        val offerVendorType: Vendor = Vendor.UNKNOWN,
        val payload: Map<String, String>? = null,
        val text: String? = null,
        val title: String,
        @SerialName("option")
        val optionName: OptionName,
        val plans: List<Plan>
    ) {

        @Serializable
        data class OptionName(
            val name: String,
        )
    }

    /**
     * The value under "typename" chooses the subclass by its SerialName. For example,
     * {"typename":"TrialPlan","period":"P1M"} decodes to Trial.
     */
    @Serializable
    @JsonClassDiscriminator("typename")
    sealed interface Plan {

        @Serializable
        @SerialName("IntroPlan")
        data class Intro(
            val price: Price,
            val period: String,
            val repeatCount: Int
        ) : Plan

        @Serializable
        @SerialName("IntroUntilPlan")
        data class IntroUntil(
            val price: Price,
            val until: Long
        ) : Plan

        @Serializable
        @SerialName("TrialPlan")
        data class Trial(
            val period: String
        ) : Plan

        @Serializable
        @SerialName("TrialUntilPlan")
        data class TrialUntil(
            val until: Long
        ) : Plan
    }

    /**
     * amount is a BigDecimal, read through BigDecimalSerializer, so prices stay exact decimals and
     * are not binary floating-point values.
     */
    @Serializable
    data class Price(
        @Serializable(with = BigDecimalSerializer::class)
        val amount: BigDecimal,
        val currency: String,
    )

    @Serializable
    enum class StructureType {
        TARIFF, OPTION, COMPOSITE
    }

    /**
     * The JSON key "tariff" maps to tariffName. Apart from that key, the fields match Option.
     */
    @Serializable
    data class Tariff(
        val additionText: String? = null,
        val commonPeriod: String,
        val commonPrice: Price,
        val description: String? = null,
        val name: String,
        val offerVendorType: Vendor = Vendor.UNKNOWN,
        val payload: Map<String, String>? = null,
        val text: String? = null,
        val title: String,
        @SerialName("tariff")
        val tariffName: TariffName,
        val plans: List<Plan>
    ) {

        @Serializable
        data class TariffName(
            val name: String,
        )
    }

    /**
     * Tariff and Option fall back to UNKNOWN when offerVendorType is missing from the input.
     */
    @Serializable
    enum class Vendor {
        GOOGLE_PLAY, NATIVE_YANDEX, UNKNOWN
    }
}
