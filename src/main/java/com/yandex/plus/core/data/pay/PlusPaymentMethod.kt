/*
 * Models the payment methods as a closed set of Parcelable variants, so a when over them can be
 * exhaustive. Each variant writes its fields in writeToParcel and reads them back in its CREATOR,
 * and the order in both must stay identical. Only NewSbpToken has a null id; every other variant
 * requires one.
 */
package com.yandex.plus.core.data.pay

import android.os.Parcel
import android.os.Parcelable

public sealed interface PlusPaymentMethod : Parcelable {

    public val id: String?

    public data object NewSbpToken : PlusPaymentMethod {

        // The interface allows a null id, and this variant is the only one that uses it.
        override val id: String? = null

        override fun describeContents(): Int = 0

        // Writes one int that carries no value; createFromParcel reads and drops it so the read
        // position matches what was written.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NewSbpToken> = object : Parcelable.Creator<NewSbpToken> {

            override fun createFromParcel(parcel: Parcel): NewSbpToken {
                parcel.readInt()
                return NewSbpToken
            }

            override fun newArray(size: Int) = arrayOfNulls<NewSbpToken>(size)
        }
    }

    public data class Card(
        override val id: String,
    ) : PlusPaymentMethod {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }

        internal companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {

                override fun createFromParcel(parcel: Parcel): Card {
                    // Card.id is non-null, so a null string in the parcel throws
                    // NullPointerException here instead of building a Card.
                    return Card(id = parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
            }
        }
    }

    public data class SbpToken(
        override val id: String,
        private val memberName: String?,
    ) : PlusPaymentMethod {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            // memberName may be null; it is written after id and read back from the same position.
            dest.writeString(memberName)
        }

        internal companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SbpToken> = object : Parcelable.Creator<SbpToken> {

                override fun createFromParcel(parcel: Parcel): SbpToken {
                    return SbpToken(
                        id = parcel.readString()!!,
                        memberName = parcel.readString(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<SbpToken>(size)
            }
        }
    }

    public data class YbCard(
        override val id: String,
        private val isOwner: Boolean,
    ) : PlusPaymentMethod {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            // The flag is encoded as 1 for true and 0 for false; the reader treats any non-zero
            // int as true, so 1 gives isOwner = true.
            dest.writeInt(if (isOwner) 1 else 0)
        }

        internal companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<YbCard> = object : Parcelable.Creator<YbCard> {

                override fun createFromParcel(parcel: Parcel): YbCard {
                    return YbCard(
                        id = parcel.readString()!!,
                        isOwner = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<YbCard>(size)
            }
        }
    }
}
