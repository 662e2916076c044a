package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.network.UrlOverride
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Written from its callers (PropertiesStateHolder, the update-properties method, whose argument is a
 * Parcelable): the properties the host may change at run time; a null field leaves that property as
 * it is. The URL override travels as its map of URLs.
 */
@Parcelize
@TypeParceler<UrlOverride?, UrlOverrideParceler>
internal data class UpdateableProperties(
    val urlOverride: UrlOverride? = null,
    val locationsUrlOverride: Map<String, String?>? = null,
    val productLocation: List<String>? = null,
    val deviceGeoLocations: List<String>? = null,
    val vpnBlockerAdditionalParams: Map<String, String>? = null,
) : Parcelable

internal object UrlOverrideParceler : Parceler<UrlOverride?> {

    override fun create(parcel: Parcel): UrlOverride? {
        if (parcel.readInt() == 0) {
            return null
        }
        val size = parcel.readInt()
        val urls = LinkedHashMap<String, String>(size)
        repeat(size) { urls[parcel.readString().orEmpty()] = parcel.readString().orEmpty() }
        return UrlOverride(urls)
    }

    override fun UrlOverride?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(urls.size)
        urls.forEach { (name, url) ->
            parcel.writeString(name)
            parcel.writeString(url)
        }
    }
}
