package com.yandex.plus.pay.adapter.api

import android.os.Parcelable

/**
 * The payment SDK as the Plus home sees it: its composite offers (a tariff, options, invoices and
 * assets), each a parcelable view over the SDK's own offer model (see pay.adapter.internal).
 */
interface PlusPaySdkAdapter {

    /** A price of an invoice or a plan. */
    interface Price : Parcelable

    /** Why a payment flow failed, as a parcelable pay-trace payload. */
    interface PaymentFlowErrorReason : Parcelable

    /** A store product offer. */
    interface ProductOffer {
        /** One way to buy the product, handed to the payment operation as is. */
        interface PurchaseOption : Parcelable
    }

    /** The offers of one batch. */
    interface CompositeOffers {
        val offers: List<CompositeOffer>
    }

    interface CompositeOffer : Parcelable {

        fun getStructureType(): StructureType

        fun getTariff(): Tariff?

        fun getOptionOffers(): List<PaymentOption>

        fun getInvoices(): List<Invoice>

        fun getAssets(): Assets?

        enum class StructureType { TARIFF, OPTION, COMPOSITE }

        enum class Vendor { GOOGLE_PLAY, NATIVE, UNKNOWN }

        interface Assets : Parcelable {
            fun getButtonText(): String

            fun getButtonTextWithDetails(): String
        }

        interface Invoice : Parcelable {
            val price: Price
        }

        interface LegalInfo : Parcelable {
            val items: List<Item>

            /** A link or a plain text of the legal note. */
            interface Item : Parcelable
        }

        interface Meta : Parcelable

        /** An option offered on top of the tariff. */
        interface PaymentOption : Parcelable

        interface Option : PaymentOption

        interface Plan : Parcelable

        interface Tariff : Parcelable {
            interface OperatorInfo : Parcelable {
                val styles: Styles

                interface Logo : Parcelable

                interface Styles : Parcelable
            }
        }
    }
}
