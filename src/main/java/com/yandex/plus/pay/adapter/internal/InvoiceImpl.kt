/*
 * Presents an invoice from the pay API's composite-offer model as the adapter's invoice type,
 * whose price is the invoice total mapped to the adapter's price form. The mapped price is built
 * lazily on first read and then reused. Equality, hashing and text use only the wrapped invoice,
 * and parceling writes just that invoice for CREATOR to wrap again.
 */
package com.yandex.plus.pay.adapter.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.serialization.Serializable

@Serializable
internal class InvoiceImpl(
    private val actualInvoice: BelveRenCompositeOffers.Offer.Invoice
) : PlusPaySdkAdapter.CompositeOffer.Invoice {
    /**
     * The mapping runs once, on the first read, so later reads return the same Price object.
     */
    override val price: PlusPaySdkAdapter.Price by lazy {
        actualInvoice.totalPrice.mapPrice()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another InvoiceImpl can match; equality then falls to the wrapped invoice, which
        // keeps hashCode consistent with it.
        if (javaClass != other?.javaClass) return false
        other as InvoiceImpl
        return actualInvoice == other.actualInvoice
    }

    override fun hashCode(): Int = actualInvoice.hashCode()

    override fun toString(): String {
        return "InvoiceImpl(actualInvoice=$actualInvoice)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(actualInvoice, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvoiceImpl> {
            override fun newArray(len: Int): Array<InvoiceImpl?> = arrayOfNulls(len)

            // Restores the invoice written by writeToParcel with this class's class loader; the
            // non-null assertion throws if none was read.
            override fun createFromParcel(parcel: Parcel): InvoiceImpl = InvoiceImpl(
                actualInvoice = parcel.readParcelable<BelveRenCompositeOffers.Offer.Invoice>(
                    InvoiceImpl::class.java.classLoader
                )!!
            )
        }
    }
}
