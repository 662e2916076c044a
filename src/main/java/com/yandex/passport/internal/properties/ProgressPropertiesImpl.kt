/*
 * Holds the progress-screen settings (animation, size, background and whether a cancel button
 * shows) as an immutable Parcelable value. Instances come from the constructor defaults, from
 * createDefault through a fresh Builder, or by copying any ProgressProperties. writeToParcel and
 * ParcelCreator must keep the same field order so that a parcel round trip rebuilds an equal
 * object.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressProperties
import com.yandex.passport.api.ProgressSize

@PublishedApi
internal data class ProgressPropertiesImpl(
    override val animation: ProgressAnimation = ProgressAnimation.Default(),
    override val size: ProgressSize = ProgressSize.Default,
    override val background: ProgressBackground = ProgressBackground.Default,
    override val showCancelButton: Boolean = true
) : Parcelable, ProgressProperties {
    /**
     * Its fields start at the same defaults as the data class constructor, so a fresh Builder
     * describes the default properties.
     */
    class Builder internal constructor() : ProgressProperties.ProgressPropertiesBuilder {
        override var animation: ProgressAnimation = ProgressAnimation.Default()
        override var size: ProgressSize = ProgressSize.Default
        override var background: ProgressBackground = ProgressBackground.Default
        override var showCancelButton: Boolean = true
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the three parcelable fields in declaration order, then the flag as an int (1 for
     * true, 0 for false); ParcelCreator reads them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(animation, flags)
        dest.writeParcelable(size, flags)
        dest.writeParcelable(background, flags)
        dest.writeInt(if (showCancelButton) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressPropertiesImpl> = ParcelCreator()

        /**
         * Converts an untouched Builder, so the result depends only on the Builder's initial field
         * values.
         */
        fun createDefault(): ProgressPropertiesImpl = Builder().toProgressProperties()

        /**
         * Copies each field of any ProgressProperties implementation, so callers get a Parcelable
         * value whatever the source type.
         */
        fun fromPassportProperties(passportProgressProperties: ProgressProperties): ProgressPropertiesImpl =
            ProgressPropertiesImpl(
                animation = passportProgressProperties.animation,
                size = passportProgressProperties.size,
                background = passportProgressProperties.background,
                showCancelButton = passportProgressProperties.showCancelButton
            )
    }


    class ParcelCreator : Parcelable.Creator<ProgressPropertiesImpl> {
        /**
         * Each readParcelable result is asserted non-null with !!, so a null in any of these slots
         * throws instead of falling back to a default; any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): ProgressPropertiesImpl {
            return ProgressPropertiesImpl(
                animation = parcel.readParcelable(ProgressPropertiesImpl::class.java.classLoader)!!,
                size = parcel.readParcelable(ProgressPropertiesImpl::class.java.classLoader)!!,
                background = parcel.readParcelable(ProgressPropertiesImpl::class.java.classLoader)!!,
                showCancelButton = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProgressPropertiesImpl?> {
            return arrayOfNulls(size)
        }
    }
}
