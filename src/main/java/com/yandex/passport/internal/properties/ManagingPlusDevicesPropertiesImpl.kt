/*
 * Carries the settings for the Plus devices management screen (theme, uid, service, brand and a
 * force-show flag) as an immutable value that can be parcelled and put in a Bundle. A Builder
 * collects the values, fromProperties turns any ManagingPlusDevicesProperties into this type, and
 * toBundle stores it under a fixed key that fromBundle reads back. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package com.yandex.passport.internal.properties

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.ManagingPlusDevicesProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.toImpl

@PublishedApi
internal data class ManagingPlusDevicesPropertiesImpl(
    override val theme: PassportTheme,
    override val uid: PassportUidImpl,
    override val service: String,
    override val brand: String,
    override val isForceShowManagingPlusDevices: Boolean
) : ManagingPlusDevicesProperties, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order is theme name, uid, service, brand, then the flag; createFromParcel reads in
     * exactly this order, so any change here must be made there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        uid.writeToParcel(dest, flags)
        dest.writeString(service)
        dest.writeString(brand)
        // The Boolean is stored as an Int, 1 or 0, and the Creator reads back any non-zero value
        // as true.
        dest.writeInt(if (isForceShowManagingPlusDevices) 1 else 0)
    }

    override fun toString(): String {
        return "ManagingPlusDevicesPropertiesImpl(theme=$theme, uid=$uid, service=$service, brand=$brand, isForceShowManagingPlusDevices=$isForceShowManagingPlusDevices)"
    }

    fun toBundle(): Bundle {
        // This key must stay identical to the one fromBundle looks up.
        return bundleOf("key_managing_plus_devices_properties" to this)
    }

    /**
     * uid, service and brand are lateinit, so reading any of them before it is assigned, directly
     * or through copyFrom, throws UninitializedPropertyAccessException.
     */
    class Builder : ManagingPlusDevicesProperties.Builder {
        override var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        override lateinit var uid: PassportUid
        override lateinit var service: String
        override lateinit var brand: String
        override var isForceShowManagingPlusDevices: Boolean = false

        /**
         * A null argument leaves every current value as it is and still returns the builder.
         */
        fun copyFrom(properties: ManagingPlusDevicesProperties?) = apply {
            if (properties != null) {
                theme = properties.theme
                uid = properties.uid
                service = properties.service
                brand = properties.brand
                isForceShowManagingPlusDevices = properties.isForceShowManagingPlusDevices
            }
        }

    }

    class Creator : Parcelable.Creator<ManagingPlusDevicesPropertiesImpl> {
        override fun createFromParcel(parcel: Parcel): ManagingPlusDevicesPropertiesImpl {
            // The arguments are read in writeToParcel order; valueOf throws
            // IllegalArgumentException for an unknown theme name, and each !! throws
            // NullPointerException if a string was written as null.
            return ManagingPlusDevicesPropertiesImpl(
                PassportTheme.valueOf(parcel.readString()!!),
                PassportUidImpl.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ManagingPlusDevicesPropertiesImpl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagingPlusDevicesPropertiesImpl> = Creator()

        /**
         * Converts any ManagingPlusDevicesProperties into this parcelable form, turning the uid into
         * PassportUidImpl via toImpl.
         */
        fun fromProperties(properties: ManagingPlusDevicesProperties): ManagingPlusDevicesPropertiesImpl {
            return ManagingPlusDevicesPropertiesImpl(
                properties.theme,
                properties.uid.toImpl(),
                properties.service,
                properties.brand,
                properties.isForceShowManagingPlusDevices
            )
        }

        /**
         * Throws IllegalStateException when the key is absent or holds no parcelable of this type.
         */
        fun fromBundle(bundle: Bundle): ManagingPlusDevicesPropertiesImpl {
            // The typed lookup exists only from API 33 on
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("key_managing_plus_devices_properties", ManagingPlusDevicesPropertiesImpl::class.java)
            } else {
                bundle.getParcelable<ManagingPlusDevicesPropertiesImpl>("key_managing_plus_devices_properties")
            }
            return parcelable
                ?: throw IllegalStateException("can't get required parcelable key_managing_plus_devices_properties")
        }
    }
}
