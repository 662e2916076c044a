/*
 * Holds the subscription that a purchase screen offers, both as kotlinx.serialization data and as
 * a hand-written Parcelable. Only the outer class is Parcelable. writeToParcel flattens the nested
 * Subscription into the parent's parcel, and CREATOR rebuilds it from the same sequence of values,
 * so both sides must keep the same order.
 */
package com.yandex.plus.home.repository.api.model.webconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Written from its callers: the subscription a purchase screen offers, as the pay button helpers read it.
 * Parcelled by hand like [WebConfiguration], which reads it through [CREATOR].
 */
@Serializable
public data class SubscriptionConfiguration(
    val name: String?,
    val id: String?,
    val subscription: Subscription,
) : Parcelable {

    @Serializable
    public data class Subscription(
        val isSilent: Boolean,
        val buttonType: ButtonType,
        val paymentMethod: PaymentMethod,
        val widgetType: WidgetType,
        val productTarget: String,
        val productFeatures: List<String>,
    ) {
        public enum class ButtonType { NATIVE, WEB, UNKNOWN }

        public enum class PaymentMethod { NATIVE, IN_APP, UNKNOWN }

        public enum class WidgetType { WEB_WIDGET, HOST, UNKNOWN }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        // The Boolean goes in as an int, 1 for true, and any non-zero int reads back as true.
        dest.writeInt(if (subscription.isSilent) 1 else 0)
        // Enums are written by constant name. On reading, valueOf throws IllegalArgumentException
        // if the name matches no constant of the enum.
        dest.writeString(subscription.buttonType.name)
        dest.writeString(subscription.paymentMethod.name)
        dest.writeString(subscription.widgetType.name)
        dest.writeString(subscription.productTarget)
        // The list comes back as an ArrayList. If the reader gets null, orEmpty turns it into an
        // empty list.
        dest.writeStringList(subscription.productFeatures)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SubscriptionConfiguration> = object : Parcelable.Creator<SubscriptionConfiguration> {
            // name and id are nullable and read as they are. Every other string is required, and
            // its !! throws if the value is missing.
            override fun createFromParcel(parcel: Parcel): SubscriptionConfiguration = SubscriptionConfiguration(
                name = parcel.readString(),
                id = parcel.readString(),
                subscription = Subscription(
                    isSilent = parcel.readInt() != 0,
                    buttonType = Subscription.ButtonType.valueOf(parcel.readString()!!),
                    paymentMethod = Subscription.PaymentMethod.valueOf(parcel.readString()!!),
                    widgetType = Subscription.WidgetType.valueOf(parcel.readString()!!),
                    productTarget = parcel.readString()!!,
                    productFeatures = parcel.createStringArrayList().orEmpty(),
                ),
            )

            override fun newArray(size: Int): Array<SubscriptionConfiguration?> = arrayOfNulls(size)
        }
    }
}
