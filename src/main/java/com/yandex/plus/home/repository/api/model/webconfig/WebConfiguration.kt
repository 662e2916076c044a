/*
 * Carries a message, a place, an optional subscription configuration and a bank widget flag, and
 * works both as a kotlinx serializable class and as a Parcelable. writeToParcel and
 * WebConfigurationCreator share one layout: two nullable strings, then a 0/1 marker with the
 * nested configuration when it is present, then the flag as an int.
 */
package com.yandex.plus.home.repository.api.model.webconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * isBankWidgetExists defaults to false, so serialized input that lacks it still decodes.
 */
@Serializable
public data class WebConfiguration(
    val message: String?,
    val place: String?,
    val subscriptionConfiguration: SubscriptionConfiguration?,
    val isBankWidgetExists: Boolean = false
) : Parcelable {
    internal class WebConfigurationCreator : Parcelable.Creator<WebConfiguration> {
        /**
         * The nested configuration is read through its own CREATOR at the current parcel position,
         * so it must consume exactly what its writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): WebConfiguration {
            return WebConfiguration(
                message = parcel.readString(),
                place = parcel.readString(),
                subscriptionConfiguration = if (parcel.readInt() == 0) null else SubscriptionConfiguration.CREATOR.createFromParcel(
                    parcel
                ),
                isBankWidgetExists = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WebConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(place)
        if (subscriptionConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscriptionConfiguration.writeToParcel(dest, flags)
        }
        // The flag is non-nullable, so it is always written without a marker, as 1 or 0.
        dest.writeInt(if (isBankWidgetExists) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<WebConfiguration> = WebConfigurationCreator()
    }
}
