/*
 * Parcelable payment option holding an id, account, system, bank, optional family info and
 * optional partner info, with equals, hashCode and toString over all six fields. writeToParcel and
 * the b_2 creator must agree on field order, including a 0 or 1 marker before the inline partner
 * info. The companion reads six strings from u3_2.a once and exposes them through b to g. The
 * factories a and h to l each use one of those strings as the id.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.BankName
import com.yandex.payment.sdk.core.data.FamilyInfo
import com.yandex.xplat.payment.sdk.u3_2

@Deprecated(message = "Will be deprecated soon, prepare to use PaymentMethod instead")
class PaymentOption(
    val id: String,
    val account: String,
    val system: String,
    private val bankName: BankName,
    private val familyInfo: FamilyInfo?,
    val partnerInfo: PartnerInfo?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaymentOption) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (account != other.account) {
            return false
        }
        if (system != other.system) {
            return false
        }
        if (bankName != other.bankName) {
            return false
        }
        if (familyInfo != other.familyInfo) {
            return false
        }
        return partnerInfo == other.partnerInfo
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + system.hashCode()
        result = 31 * result + bankName.hashCode()
        // Null family or partner info contributes 0, so equal options with absent values still
        // hash alike.
        result = 31 * result + (familyInfo?.hashCode() ?: 0)
        result = 31 * result + (partnerInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentOption(id=$id, account=$account, system=$system, bankName=$bankName, familyInfo=$familyInfo, partnerInfo=$partnerInfo)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(account)
        dest.writeString(system)
        // The bank is stored by enum name and rebuilt with BankName.valueOf, so both sides need
        // the same constant names.
        dest.writeString(bankName.name)
        dest.writeParcelable(familyInfo, flags)
        // Partner info is written inline after a presence marker rather than through
        // writeParcelable, so the reader checks the marker and calls PartnerInfo.CREATOR directly.
        if (partnerInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            partnerInfo.writeToParcel(dest, flags)
        }
    }

    class b_2 : Parcelable.Creator<PaymentOption> {
        override fun createFromParcel(source: Parcel): PaymentOption {
            // Reads fields in exactly the order writeToParcel wrote them; the !! calls throw if
            // any of the first four strings is null.
            return PaymentOption(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                BankName.valueOf(source.readString()!!),
                source.readParcelable(PaymentOption::class.java.classLoader),
                if (source.readInt() == 0) null else PartnerInfo.CREATOR.createFromParcel(
                    source
                )
            )
        }

        override fun newArray(size: Int): Array<PaymentOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * These six values are fetched once, when the companion is initialized. The getter letters
         * do not match the field letters; for example c() returns h and b() returns l.
         */
        private val h = u3_2.a.b()
        private val i = u3_2.a.e()
        private val j = u3_2.a.d()
        private val k = u3_2.a.c()
        private val l = u3_2.a.a()
        private val m = u3_2.a.f()

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption> = b_2()

        /**
         * The factories differ only in id: a uses b(), h uses c(), i uses d(), j uses e(), k uses
         * f() and l uses g(). Account and system are empty and the bank is UnknownBank, so two
         * results of one factory compare equal.
         */
        fun a(): PaymentOption {
            return PaymentOption(
                b(),
                "",
                "",
                BankName.UnknownBank,
                null,
                null
            )
        }

        fun b(): String {
            return l
        }

        fun c(): String {
            return h
        }

        fun d(): String {
            return k
        }

        fun e(): String {
            return j
        }

        fun f(): String {
            return i
        }

        fun g(): String {
            return m
        }

        fun h(): PaymentOption {
            return PaymentOption(
                c(),
                "",
                "",
                BankName.UnknownBank,
                null,
                null
            )
        }

        fun i(): PaymentOption {
            return PaymentOption(
                d(),
                "",
                "",
                BankName.UnknownBank,
                null,
                null
            )
        }

        fun j(): PaymentOption {
            return PaymentOption(
                e(),
                "",
                "",
                BankName.UnknownBank,
                null,
                null
            )
        }

        fun k(): PaymentOption {
            return PaymentOption(
                f(),
                "",
                "",
                BankName.UnknownBank,
                null,
                null
            )
        }

        fun l(): PaymentOption {
            return PaymentOption(
                g(),
                "",
                "",
                BankName.UnknownBank,
                null,
                null
            )
        }
    }
}
