/*
 * Holds a payment's total, currency, environment and optional extras, and moves them through a
 * Parcel. writeToParcel and PaymentSettingsCreator must keep the same field order. Nullable
 * strings use writeString, the acquirer enum uses a presence int followed by its name, the nested
 * objects use writeParcelable, and the boolean is written as an int.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

open class PaymentSettings(
    val total: String,
    val currency: String,
    val licenseURL: String?,
    val acquirer: Acquirer?,
    val environment: String,
    val merchantInfo: MerchantInfo?,
    val payMethodMarkup: PaymethodMarkup?,
    val creditFormUrl: String?,
    val legalForSbpQr: Boolean,
    val payload: String?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or reordered here must change createFromParcel in the same position, or
     * every later read is misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(total)
        out.writeString(currency)
        out.writeString(licenseURL)
        // A 0 means no acquirer, and no name string follows it.
        if (acquirer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(acquirer.name)
        }

        out.writeString(environment)
        // writeParcelable writes a null marker when the value is null, so readParcelable returns
        // null for the two optional objects.
        out.writeParcelable(merchantInfo, flags)
        out.writeParcelable(payMethodMarkup, flags)
        out.writeString(creditFormUrl)
        // The boolean is stored as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (legalForSbpQr) 1 else 0)
        out.writeString(payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSettings> = PaymentSettingsCreator()
    }

    class PaymentSettingsCreator : Parcelable.Creator<PaymentSettings> {
        override fun createFromParcel(parcel: Parcel): PaymentSettings {
            // The !! on total, currency and environment matches their non-null constructor
            // parameters.
            return PaymentSettings(
                total = parcel.readString()!!,
                currency = parcel.readString()!!,
                licenseURL = parcel.readString(),
                acquirer = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The stored name must match a current Acquirer constant, or valueOf throws.
                    Acquirer.valueOf(parcel.readString()!!)
                },
                environment = parcel.readString()!!,
                merchantInfo = parcel.readParcelable(PaymentSettings::class.java.classLoader),
                payMethodMarkup = parcel.readParcelable(PaymentSettings::class.java.classLoader),
                creditFormUrl = parcel.readString(),
                legalForSbpQr = parcel.readInt() != 0,
                payload = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PaymentSettings?> {
            return arrayOfNulls(size)
        }
    }
}
