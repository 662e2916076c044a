/*
 * Adapts an OperatorInfoStyles model to the Styles interface, carrying it through kotlinx
 * serialization under the actualStyles key and through Android parcels; equality, hashing, text
 * and parcel contents all come from that one wrapped value.
 */
package com.yandex.plus.pay.adapter.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter.CompositeOffer.Tariff.OperatorInfo.Styles
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer.Tariff.OperatorInfo.OperatorInfoStyles
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class OperatorInfoStylesImpl(
    @SerialName("actualStyles") private val actualStyles: OperatorInfoStyles,
) : Styles {

    /**
     * Wrapped only on first access and then cached; stays null when the source has no logo, and is
     * rebuilt after unparcelling because only actualStyles is written.
     */
    private val logo by lazy { actualStyles.logo?.let { OperatorInfoLogoImpl(it) } }
    private val darkLogo by lazy { actualStyles.darkLogo?.let { OperatorInfoLogoImpl(it) } }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperatorInfoStylesImpl) return false

        // Equality ignores the lazy logo fields, which are derived from actualStyles, so it stays
        // consistent with hashCode.
        if (actualStyles != other.actualStyles) return false

        return true
    }

    override fun hashCode(): Int {
        return actualStyles.hashCode()
    }

    override fun toString(): String {
        return "OperatorInfoStylesImpl(actualStyles=$actualStyles)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(actualStyles, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperatorInfoStylesImpl> = OperatorInfoStylesCreator()
    }

    class OperatorInfoStylesCreator : Parcelable.Creator<OperatorInfoStylesImpl> {
        override fun createFromParcel(parcel: Parcel): OperatorInfoStylesImpl {
            // Reads back the single value that writeToParcel wrote, using this class's loader so
            // the OperatorInfoStyles type can be resolved.
            return OperatorInfoStylesImpl(
                parcel.readParcelable<OperatorInfoStyles>(OperatorInfoStylesImpl::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<OperatorInfoStylesImpl?> {
            return arrayOfNulls(size)
        }
    }
}
