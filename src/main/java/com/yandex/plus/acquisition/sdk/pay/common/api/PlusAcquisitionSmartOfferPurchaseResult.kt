/*
 * Models the outcome of buying a smart offer as a closed set of Parcelable results: a success
 * carrying the purchased offer, a user cancel, and several error kinds. Each variant writes and
 * reads its own payload through the CREATOR on its own type. Stateless objects write one
 * placeholder int and rebuild by discarding it. Message-carrying errors write a single string. No
 * variant writes a tag saying which type it is, so a reader must already know the concrete class,
 * as Parcel.writeParcelable and readParcelable arrange by recording the class name.
 */
package com.yandex.plus.acquisition.sdk.pay.common.api

import android.os.Parcel
import android.os.Parcelable

public sealed interface PlusAcquisitionSmartOfferPurchaseResult : Parcelable {

    public data class Success(
        val smartOffer: PlusAcquisitionSmartOffer,
    ) : PlusAcquisitionSmartOfferPurchaseResult {
        /**
         * Success adds no bytes of its own and delegates entirely to the offer. The reader below
         * must therefore consume exactly what PlusAcquisitionSmartOffer writes, in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            smartOffer.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success {
                    // Reads through the offer's own CREATOR, mirroring the delegation in
                    // writeToParcel, so the format stays defined in one place.
                    return Success(PlusAcquisitionSmartOffer.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Success?> {
                    // Returns an array of nulls; the caller fills each slot.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    public data object Cancel : PlusAcquisitionSmartOfferPurchaseResult {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Cancel has no state, so the constant 1 is only a placeholder. Its CREATOR must read
            // exactly one int back, or any data that follows in the same parcel is read
            // misaligned.
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Cancel> = object : Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel {
                // The value is ignored; reading it only keeps the parcel position in step with the
                // single int written above.
                parcel.readInt()
                // Returns the singleton rather than a new instance, so identity and equality
                // checks against Cancel keep working after a round trip.
                return Cancel
            }

            override fun newArray(size: Int): Array<Cancel?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Suppress("KDocMissingDocumentation")
    public sealed interface Error : PlusAcquisitionSmartOfferPurchaseResult {
        public data object Connection : Error {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Connection> = object : Parcelable.Creator<Connection> {
                override fun createFromParcel(parcel: Parcel): Connection {
                    parcel.readInt()
                    return Connection
                }

                override fun newArray(size: Int): Array<Connection?> {
                    return arrayOfNulls(size)
                }
            }
        }

        public data class Back(
            val message: String,
        ) : Error {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // message is non-null, so the string written here is never null. That is what lets
                // createFromParcel assert non-null with !!.
                dest.writeString(message)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Back> {
                    override fun createFromParcel(parcel: Parcel): Back {
                        // The !! throws NullPointerException if the parcel holds a null string at
                        // this position, for example when it was not written by
                        // Back.writeToParcel.
                        return Back(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Back?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        public data class GooglePlay(
            val message: String,
        ) : Error {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(message)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<GooglePlay> {
                    override fun createFromParcel(parcel: Parcel): GooglePlay {
                        // Same one-string layout and non-null assertion as Back.
                        return GooglePlay(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<GooglePlay?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        public data class PaymentMethodSelection(
            val message: String,
        ) : Error {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(message)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<PaymentMethodSelection> {
                    override fun createFromParcel(parcel: Parcel): PaymentMethodSelection {
                        // Same one-string layout and non-null assertion as Back.
                        return PaymentMethodSelection(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<PaymentMethodSelection?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        public data object Unauthorized : Error {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Unauthorized> = object : Parcelable.Creator<Unauthorized> {
                override fun createFromParcel(parcel: Parcel): Unauthorized {
                    // The placeholder int is discarded, and the singleton is returned as with
                    // Cancel.
                    parcel.readInt()
                    return Unauthorized
                }

                override fun newArray(size: Int): Array<Unauthorized?> {
                    return arrayOfNulls(size)
                }
            }
        }

        public data object Unexpected : Error {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Unexpected> = object : Parcelable.Creator<Unexpected> {
                override fun createFromParcel(parcel: Parcel): Unexpected {
                    // The placeholder int is discarded, and the singleton is returned as with
                    // Cancel.
                    parcel.readInt()
                    return Unexpected
                }

                override fun newArray(size: Int): Array<Unexpected?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
