/*
 * Holds the arguments for opening a paywall so they can be passed through Android parcels.
 * Equality, hashing and the text form cover all seven constructor properties, as a data class
 * would. writeToParcel and the nested creator must use the same field order: place name,
 * serializable book, four booleans as ints, then animation name. CREATOR exposes that creator so
 * the platform can rebuild instances.
 */
package com.lanvivan.feature.paywall

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import app.book.model.Book

class PaywallParams(
        val paymentPlace: PaymentPlace,
        val book: Book? = null,
        val bookIsOnlyForAnalytics: Boolean = false,
        val isTranslator: Boolean = false,
        val isSynthesis: Boolean = false,
        val preferYear: Boolean = false,
        val animationParam: ScreenAnimationParam = ScreenAnimationParam.SYSTEM
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaywallParams) return false

        if (paymentPlace != other.paymentPlace) return false
        if (book != other.book) return false
        if (bookIsOnlyForAnalytics != other.bookIsOnlyForAnalytics) return false
        if (isTranslator != other.isTranslator) return false
        if (isSynthesis != other.isSynthesis) return false
        if (preferYear != other.preferYear) return false
        if (animationParam != other.animationParam) return false

        return true
    }

    /**
     * Combines fields in the same order equals compares them, using the 31 multiplier, so equal
     * params give equal hashes.
     */
    override fun hashCode(): Int {
        var result = paymentPlace.hashCode()
        // A null book contributes 0, which keeps two params with null books hashing alike.
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + bookIsOnlyForAnalytics.hashCode()
        result = 31 * result + isTranslator.hashCode()
        result = 31 * result + isSynthesis.hashCode()
        result = 31 * result + preferYear.hashCode()
        result = 31 * result + animationParam.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaywallParams(paymentPlace=$paymentPlace, book=$book, bookIsOnlyForAnalytics=$bookIsOnlyForAnalytics, isTranslator=$isTranslator, isSynthesis=$isSynthesis, preferYear=$preferYear, animationParam=$animationParam)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are written by name, and valueOf on the read side throws if the name matches no
        // constant.
        dest.writeString(paymentPlace.name)
        // The book goes through Java serialization and may be null.
        dest.writeSerializable(book)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (bookIsOnlyForAnalytics) 1 else 0)
        dest.writeInt(if (isTranslator) 1 else 0)
        dest.writeInt(if (isSynthesis) 1 else 0)
        dest.writeInt(if (preferYear) 1 else 0)
        dest.writeString(animationParam.name)
    }

    override fun describeContents(): Int = 0

    class PaywallParamsCreator : Parcelable.Creator<PaywallParams> {

        override fun createFromParcel(parcel: Parcel): PaywallParams {
            // Reads values in exactly the order writeToParcel wrote them, since one mismatch would
            // shift every following field.
            return PaywallParams(
                    paymentPlace = PaymentPlace.valueOf(parcel.readString()!!),
                    book = parcel.readSerializable() as Book?,
                    bookIsOnlyForAnalytics = parcel.readInt() != 0,
                    isTranslator = parcel.readInt() != 0,
                    isSynthesis = parcel.readInt() != 0,
                    preferYear = parcel.readInt() != 0,
                    animationParam = ScreenAnimationParam.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PaywallParams?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaywallParams> = PaywallParams.PaywallParamsCreator()
    }

}
