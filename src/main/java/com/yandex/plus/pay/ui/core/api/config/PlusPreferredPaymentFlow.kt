/*
 * Lets the two payment flow values travel through an Android Parcel as their constant name, which
 * the nested Creator turns back into a constant with valueOf.
 */
package com.yandex.plus.pay.ui.core.api.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Значение выбранного платежного флоу.
 */
public enum class PlusPreferredPaymentFlow : Parcelable {

    SILENT,
    DEFAULT;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    public class Creator : Parcelable.Creator<PlusPreferredPaymentFlow> {

        override fun createFromParcel(parcel: Parcel): PlusPreferredPaymentFlow {
            // A name matching no constant makes valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlusPreferredPaymentFlow?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup expects.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PlusPreferredPaymentFlow> = Creator()
    }
}
