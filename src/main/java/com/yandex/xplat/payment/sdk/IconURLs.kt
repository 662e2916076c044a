/*
 * Holds a light and a dark icon URL, decoded from a JSON object and carried across Android
 * Parcels. Both JSON keys are read with getString, not tryGetString. The parcel writes light then
 * dark, and the creator reads them back in that same order.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

class IconURLs(val light: String, val dark: String) : Parcelable {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<IconURLs> {
            return JSONFormatter.decodeJSONItem(item, IconUrlParser::parse);
        }

        private object IconUrlParser {
            fun parse(json: JSONItem): IconURLs {
                val map = json.requireMap()
                val light = map.getString("light")
                val dark = map.getString("dark")

                return IconURLs(light, dark)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<IconURLs> = IconURLsCreator();
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel. Swapping these would
        // exchange light and dark.
        parcel.writeString(light);
        parcel.writeString(dark);
    }

    class IconURLsCreator : Parcelable.Creator<IconURLs> {
        /**
         * The non-null assertion throws if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): IconURLs = IconURLs(parcel.readString()!!, parcel.readString()!!);
        override fun newArray(size: Int): Array<IconURLs?> = arrayOfNulls(size);
    }
}
