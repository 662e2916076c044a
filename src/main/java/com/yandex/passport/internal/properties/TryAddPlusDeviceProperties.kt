/*
 * Holds an account uid plus service and brand strings, all required, and sends them between
 * components as a Parcelable. fromPassportProperties copies any UidStringParams into this class
 * and converts the uid with PassportUidImpl.from. writeToParcel writes uid, service and brand in
 * that order, and CREATOR reads them in the same order, so any change to the field order must be
 * made in both places together. The nested Builder offers lateinit properties that copyFrom can
 * fill from existing params.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.UidStringParams
import com.yandex.passport.api.UidStringParams.UidStringParamsBuilder

@PublishedApi
internal class TryAddPlusDeviceProperties(
    override val uid: PassportUidImpl,
    override val service: String,
    override val brand: String
) : UidStringParams, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        uid.writeToParcel(parcel, flags)
        // service and brand are non-null types, so CREATOR can read them back with !!.
        parcel.writeString(service)
        parcel.writeString(brand)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TryAddPlusDeviceProperties) return false

        if (uid != other.uid) return false
        if (service != other.service) return false
        if (brand != other.brand) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, in the same order.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + brand.hashCode()
        return result
    }

    override fun toString(): String {
        return "TryAddPlusDeviceProperties(uid=$uid, service=$service, brand=$brand)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TryAddPlusDeviceProperties> {
            override fun createFromParcel(parcel: Parcel): TryAddPlusDeviceProperties {
                // Arguments are positional, uid then service then brand, matching the constructor.
                // Swapping the two string reads would silently swap service and brand.
                return TryAddPlusDeviceProperties(
                    PassportUidImpl.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TryAddPlusDeviceProperties?> {
                return arrayOfNulls(size)
            }
        }

        fun fromPassportProperties(properties: UidStringParams): TryAddPlusDeviceProperties {
            return TryAddPlusDeviceProperties(
                uid = PassportUidImpl.from(properties.uid),
                service = properties.service,
                brand = properties.brand
            )
        }
    }

    @Suppress("VirtualMemberNameInspection")
    class Builder : UidStringParamsBuilder {
        /**
         * Reading any of these lateinit properties before it is set throws
         * UninitializedPropertyAccessException, and copyFrom(null) sets none of them.
         */
        override lateinit var uid: PassportUid
        override lateinit var service: String
        override lateinit var brand: String

        /**
         * Copies all three values when properties is non-null and returns the builder either way.
         */
        fun copyFrom(properties: UidStringParams?) = apply {
            if (properties != null) {
                uid = properties.uid
                service = properties.service
                brand = properties.brand
            }
        }
    }
}
