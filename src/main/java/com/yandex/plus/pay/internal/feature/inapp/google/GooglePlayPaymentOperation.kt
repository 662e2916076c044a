/*
 * Holds the operation records for submitting a Google Play receipt and for waiting on a
 * subscription, each in a plain form and in a form that also carries a Throwable. Every record is
 * a kotlinx @Serializable data class that implements PlusPayOperation, and each also implements
 * Parcelable by hand. For each class, writeToParcel and its CREATOR's createFromParcel must read
 * and write the same fields in the same order with the same encoding, so any new field has to be
 * added to both in the same position. Booleans travel as ints, and enums travel as their constant
 * names and are rebuilt with valueOf.
 */
package com.yandex.plus.pay.internal.feature.inapp.google

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.pay.api.model.SyncType
import com.yandex.plus.pay.internal.model.BelveRenSubmitResult
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over these operations can cover every subtype without an else branch.
 */
sealed interface GooglePlayPaymentOperation : PlusPayOperation {

    /**
     * All fields are non-null here, so the reader side can use `!!` on every string and on the
     * list.
     */
    @Serializable
    data class SubmitGoogleReceipt(
        private val isSubscription: Boolean,
        private val acknowledge: Boolean,
        private val purchaseToken: String,
        private val products: List<String>,
        private val origin: String,
        private val status: BelveRenSubmitResult.Status,
        private val invoiceId: String
    ) : GooglePlayPaymentOperation, Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // True is written as 1 and false as 0, and the reader treats any non-zero int as true.
            parcel.writeInt(if (isSubscription) 1 else 0)
            parcel.writeInt(if (acknowledge) 1 else 0)
            parcel.writeString(purchaseToken)
            // writeStringList writes a length and then each string, which createStringArrayList
            // reads back as an ArrayList.
            parcel.writeStringList(products)
            parcel.writeString(origin)
            // Only the constant's name is stored, and valueOf on the reader side throws
            // IllegalArgumentException if no constant has that name.
            parcel.writeString(status.name)
            parcel.writeString(invoiceId)
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubmitGoogleReceipt> = object : Parcelable.Creator<SubmitGoogleReceipt> {
                override fun createFromParcel(parcel: Parcel): SubmitGoogleReceipt {
                    // Arguments are read in exactly the order writeToParcel wrote them, and named
                    // arguments map each read value to its field.
                    return SubmitGoogleReceipt(
                        isSubscription = parcel.readInt() != 0,
                        acknowledge = parcel.readInt() != 0,
                        purchaseToken = parcel.readString()!!,
                        products = parcel.createStringArrayList()!!,
                        origin = parcel.readString()!!,
                        status = BelveRenSubmitResult.Status.valueOf(parcel.readString()!!),
                        invoiceId = parcel.readString()!!
                    )
                }
                override fun newArray(size: Int): Array<SubmitGoogleReceipt?> = arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class SubmitGoogleReceiptError(
        private val isSubscription: Boolean,
        private val acknowledge: Boolean,
        private val purchaseToken: String,
        private val products: List<String>,
        private val origin: String,
        private val status: BelveRenSubmitResult.Status?,
        private val invoiceId: String?,
        @Contextual val error: Throwable
    ) : GooglePlayPaymentOperation, Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isSubscription) 1 else 0)
            parcel.writeInt(if (acknowledge) 1 else 0)
            parcel.writeString(purchaseToken)
            parcel.writeStringList(products)
            parcel.writeString(origin)
            // Because writeString takes no enum, a nullable status is sent as a presence flag. For
            // example, a null status writes only the int 0, and the reader sees 0 and skips the
            // string read.
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(status.name)
            }
            // No flag is needed for invoiceId because writeString accepts null and readString
            // returns it, which is why the reader omits `!!` for this field.
            parcel.writeString(invoiceId)
            // The throwable is written last with Java serialization, so everything it references
            // must be serializable for the write to succeed.
            parcel.writeSerializable(error)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubmitGoogleReceiptError> =
                object : Parcelable.Creator<SubmitGoogleReceiptError> {
                    override fun createFromParcel(parcel: Parcel): SubmitGoogleReceiptError {
                        // The status expression reads the flag first and reads the name string
                        // only when the flag is non-zero, which mirrors the branch in
                        // writeToParcel.
                        return SubmitGoogleReceiptError(
                            isSubscription = parcel.readInt() != 0,
                            acknowledge = parcel.readInt() != 0,
                            purchaseToken = parcel.readString()!!,
                            products = parcel.createStringArrayList()!!,
                            origin = parcel.readString()!!,
                            status = if (parcel.readInt() == 0) null else BelveRenSubmitResult.Status.valueOf(parcel.readString()!!),
                            invoiceId = parcel.readString(),
                            error = parcel.readSerializable() as Throwable
                        )
                    }
                    override fun newArray(size: Int): Array<SubmitGoogleReceiptError?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Carries the same receipt fields as SubmitGoogleReceipt plus the set of sync types.
     */
    @Serializable
    data class WaitForSubscription(
        private val isSubscription: Boolean,
        private val acknowledge: Boolean,
        private val purchaseToken: String,
        private val products: List<String>,
        private val origin: String,
        private val status: BelveRenSubmitResult.Status,
        private val invoiceId: String,
        private val syncTypes: Set<SyncType>
    ) : GooglePlayPaymentOperation, Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isSubscription) 1 else 0)
            parcel.writeInt(if (acknowledge) 1 else 0)
            parcel.writeString(purchaseToken)
            parcel.writeStringList(products)
            parcel.writeString(origin)
            parcel.writeString(status.name)
            parcel.writeString(invoiceId)
            // A count is written before the names so the reader knows how many strings follow. For
            // example, a set of two sync types writes 2 and then the two names in iteration order.
            parcel.writeInt(syncTypes.size)
            syncTypes.forEach { parcel.writeString(it.name) }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WaitForSubscription> =
                object : Parcelable.Creator<WaitForSubscription> {
                    override fun createFromParcel(parcel: Parcel): WaitForSubscription {
                        val isSubscription = parcel.readInt() != 0
                        val acknowledge = parcel.readInt() != 0
                        val purchaseToken = parcel.readString()!!
                        val products = parcel.createStringArrayList()!!
                        val origin = parcel.readString()!!
                        val status = BelveRenSubmitResult.Status.valueOf(parcel.readString()!!)
                        val invoiceId = parcel.readString()!!
                        val syncTypesCount = parcel.readInt()
                        // A LinkedHashSet keeps the order in which the names were written, and the
                        // count is used as a capacity hint.
                        val syncTypes = LinkedHashSet<SyncType>(syncTypesCount)
                        // Each iteration consumes exactly one name, so the count must match the
                        // number of strings written or every later read shifts.
                        repeat(syncTypesCount) {
                            syncTypes.add(SyncType.valueOf(parcel.readString()!!))
                        }
                        return WaitForSubscription(
                            isSubscription, acknowledge, purchaseToken, products, origin, status, invoiceId, syncTypes
                        )
                    }
                    override fun newArray(size: Int): Array<WaitForSubscription?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Status and invoiceId are non-null here, unlike in SubmitGoogleReceiptError, so no presence
     * flag is written for status.
     */
    @Serializable
    data class WaitForSubscriptionError(
        private val isSubscription: Boolean,
        private val acknowledge: Boolean,
        private val purchaseToken: String,
        private val products: List<String>,
        private val origin: String,
        private val status: BelveRenSubmitResult.Status,
        private val invoiceId: String,
        private val syncTypes: Set<SyncType>,
        @Contextual val error: Throwable
    ) : GooglePlayPaymentOperation, Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isSubscription) 1 else 0)
            parcel.writeInt(if (acknowledge) 1 else 0)
            parcel.writeString(purchaseToken)
            parcel.writeStringList(products)
            parcel.writeString(origin)
            parcel.writeString(status.name)
            parcel.writeString(invoiceId)
            parcel.writeInt(syncTypes.size)
            syncTypes.forEach { parcel.writeString(it.name) }
            // The error is written after the sync-type names, and the reader reads it only after
            // its loop has consumed them all.
            parcel.writeSerializable(error)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WaitForSubscriptionError> =
                object : Parcelable.Creator<WaitForSubscriptionError> {
                    override fun createFromParcel(parcel: Parcel): WaitForSubscriptionError {
                        val isSubscription = parcel.readInt() != 0
                        val acknowledge = parcel.readInt() != 0
                        val purchaseToken = parcel.readString()!!
                        val products = parcel.createStringArrayList()!!
                        val origin = parcel.readString()!!
                        val status = BelveRenSubmitResult.Status.valueOf(parcel.readString()!!)
                        val invoiceId = parcel.readString()!!
                        val syncTypesCount = parcel.readInt()
                        // Built the same way as in WaitForSubscription, so the sync types come
                        // back in their written order.
                        val syncTypes = LinkedHashSet<SyncType>(syncTypesCount)
                        repeat(syncTypesCount) {
                            syncTypes.add(SyncType.valueOf(parcel.readString()!!))
                        }
                        // The Serializable returned by readSerializable is cast to Throwable to
                        // fill the error field.
                        val error = parcel.readSerializable() as Throwable
                        return WaitForSubscriptionError(
                            isSubscription, acknowledge, purchaseToken, products, origin,
                            status, invoiceId, syncTypes, error
                        )
                    }
                    override fun newArray(size: Int): Array<WaitForSubscriptionError?> = arrayOfNulls(size)
                }
        }
    }
}
