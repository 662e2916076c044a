/*
 * Holds an optional light and dark color as Ints that can be serialized with kotlinx or passed
 * through an Android Parcel. In the parcel, each field is a presence flag followed by the value
 * when present, and CREATOR reads them back in the same light-then-dark order. fromStrings builds
 * a pair from color strings, leaving a field null when its string is null or parseColorOrNull
 * yields null.
 */
package com.yandex.plus.core.data.common

import android.os.Parcel
import android.os.Parcelable
import colors.parseColorOrNull
import kotlinx.serialization.Serializable
import themes.ThemedColors

@Serializable
data class ColorPair(
    override val light: Int? = null,
    override val dark: Int? = null
) : Parcelable, ThemedColors {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each value is preceded by a presence flag: 0 for null, 1 for a value
        if (light == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(light)
        }
        if (dark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dark)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorPair> = object : Parcelable.Creator<ColorPair> {
            // Reads must match the write order exactly: light flag, light value, dark flag, dark
            // value. For example, a null light and a dark of 5 are read as 0, then 1, then 5.
            override fun createFromParcel(parcel: Parcel): ColorPair {
                val lightNotNull = parcel.readInt()
                // Any nonzero flag counts as present, though writeToParcel only ever writes 1.
                val lightValue = if (lightNotNull == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val darkNotNull = parcel.readInt()
                val darkValue = if (darkNotNull == 0) {
                    null
                } else {
                    parcel.readInt()
                }

                return ColorPair(
                    lightValue,
                    darkValue
                )
            }

            override fun newArray(size: Int): Array<ColorPair?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null string returns null without calling the parser.
         */
        private fun parseColor(colorString: String?): Int? {
            return colorString?.parseColorOrNull()
        }

        fun fromStrings(light: String?, dark: String?): ColorPair {
            return ColorPair(
                light = parseColor(light),
                dark = parseColor(dark)
            )
        }
    }
}
