/*
 * Adapts a BelveRenCompositeOffers.Offer to the adapter's CompositeOffer interface by converting
 * its parts with mapping extension functions. Each part is converted on first request through a
 * lazy property and reused afterward, while the structure type is mapped anew on every call.
 * Equality, hashing and parceling rest only on the wrapped offer, so the cached conversions never
 * affect them and are rebuilt after unparceling.
 */
package com.yandex.plus.pay.adapter.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.serialization.Serializable

@Serializable
internal class CompositeOfferImpl(
    val actualOffer: BelveRenCompositeOffers.Offer,
) :
    PlusPaySdkAdapter.CompositeOffer,
    Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeOfferImpl) return false

        if (actualOffer != other.actualOffer) return false

        return true
    }

    override fun hashCode(): Int {
        return actualOffer.hashCode()
    }

    override fun toString(): String {
        return "CompositeOfferImpl(actualOffer=$actualOffer)"
    }

    /**
     * The lazy delegates use the default synchronized mode, so each create function runs at most
     * once per instance even if getters race across threads; a mapper that throws leaves the value
     * uncomputed, and it is retried on the next access.
     */
    private val cachedTariff: PlusPaySdkAdapter.CompositeOffer.Tariff? by lazy {
        createTariff()
    }
    private val cachedOptionOffers: List<PlusPaySdkAdapter.CompositeOffer.PaymentOption> by lazy {
        createOptionOffers()
    }
    private val legalInfo: PlusPaySdkAdapter.CompositeOffer.LegalInfo? by lazy {
        createLegalInfo()
    }
    private val cachedInvoices: List<PlusPaySdkAdapter.CompositeOffer.Invoice> by lazy {
        createInvoices()
    }
    private val cachedAssets: PlusPaySdkAdapter.CompositeOffer.Assets? by lazy {
        createAssets()
    }
    private val meta: PlusPaySdkAdapter.CompositeOffer.Meta by lazy {
        createMeta()
    }

    /**
     * Unlike the other getters this is not cached, so mapStructureType runs on every call.
     */
    override fun getStructureType(): PlusPaySdkAdapter.CompositeOffer.StructureType =
        actualOffer.structureType.mapStructureType()

    override fun getTariff(): PlusPaySdkAdapter.CompositeOffer.Tariff? = cachedTariff

    override fun getOptionOffers(): List<PlusPaySdkAdapter.CompositeOffer.PaymentOption> = cachedOptionOffers

    override fun getInvoices(): List<PlusPaySdkAdapter.CompositeOffer.Invoice> = cachedInvoices

    override fun getAssets(): PlusPaySdkAdapter.CompositeOffer.Assets? = cachedAssets

    /**
     * A null tariffOffer yields a null tariff without calling mapTariff; legal info and assets
     * follow the same rule below.
     */
    private fun createTariff(): PlusPaySdkAdapter.CompositeOffer.Tariff? {
        return actualOffer.tariffOffer?.let { it.mapTariff() }
    }

    /**
     * Maps element by element and keeps the source order; an empty optionOffers list gives an
     * empty result.
     */
    private fun createOptionOffers(): List<PlusPaySdkAdapter.CompositeOffer.PaymentOption> {
        return actualOffer.optionOffers.map { it.mapOption() }
    }

    private fun createLegalInfo(): PlusPaySdkAdapter.CompositeOffer.LegalInfo? {
        return actualOffer.legalInfo?.let { it.mapLegalInfo() }
    }

    private fun createInvoices(): List<PlusPaySdkAdapter.CompositeOffer.Invoice> {
        return actualOffer.invoices.map { it.mapInvoice() }
    }

    private fun createAssets(): PlusPaySdkAdapter.CompositeOffer.Assets? {
        return actualOffer.assets?.let { it.mapAssets() }
    }

    private fun createMeta(): PlusPaySdkAdapter.CompositeOffer.Meta {
        return actualOffer.meta.mapMeta()
    }

    override fun describeContents(): Int = 0

    /**
     * Only the offer is written; CREATOR rebuilds the instance from it with empty lazy caches.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(actualOffer, flags)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompositeOfferImpl> = object : Parcelable.Creator<CompositeOfferImpl> {
            override fun createFromParcel(parcel: Parcel): CompositeOfferImpl {
                return CompositeOfferImpl(
                    parcel.readParcelable(CompositeOfferImpl::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<CompositeOfferImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
