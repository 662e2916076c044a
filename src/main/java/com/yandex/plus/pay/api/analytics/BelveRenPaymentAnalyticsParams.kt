/*
 * Holds client place, page and "from" strings plus free-form string parameters, created through
 * the Builder lambda in create and passed as a Parcelable. writeToParcel writes the three nullable
 * strings and then the map as a count followed by key/value pairs. createFromParcel reads them
 * back in that same order, so the two methods must change together.
 */
package com.yandex.plus.pay.api.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * clientFrom is private, so outside code cannot read it directly; it still goes into the parcel
 * and the debug string.
 */
public class BelveRenPaymentAnalyticsParams private constructor(
    public val clientPlace: String?,
    public val clientPage: String?,
    private val clientFrom: String?,
    public val clientParams: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(clientPlace)
            writeString(clientPage)
            writeString(clientFrom)

            // The map has no null marker since it is never null; an empty map writes a single 0.
            writeInt(clientParams.size)
            clientParams.forEach { (key, url) ->
                writeString(key)
                writeString(url)
            }
        }
    }

    /**
     * The field order here differs from the constructor's, since params come second.
     */
    internal fun toDebugString(): String = "BelveRenPaymentAnalyticsParams($clientPlace, $clientParams, $clientPage, $clientFrom)"

    public class Builder {

        private var clientPlace: String? = null
        private var clientPage: String? = null
        private var clientFrom: String? = null
        private val clientParams: MutableMap<String, String> = mutableMapOf()

        public fun setClientPlace(value: String?): Builder {
            clientPlace = value
            return this
        }

        public fun setClientPage(value: String?): Builder {
            clientPage = value
            return this
        }

        public fun setClientFrom(value: String?): Builder {
            clientFrom = value
            return this
        }

        /**
         * Stores value.toString(), so putParam("step", 2) keeps "2"; repeating a name keeps the
         * last value.
         */
        public fun putParam(name: String, value: Any): Builder {
            clientParams[name] = value.toString()
            return this
        }

        internal fun build(): BelveRenPaymentAnalyticsParams = BelveRenPaymentAnalyticsParams(
            clientPlace = clientPlace,
            clientPage = clientPage,
            clientFrom = clientFrom,
            clientParams = clientParams
        )
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<BelveRenPaymentAnalyticsParams> = object : Parcelable.Creator<BelveRenPaymentAnalyticsParams> {
            override fun createFromParcel(parcel: Parcel): BelveRenPaymentAnalyticsParams {
                val clientPlace: String? = parcel.readString()
                val clientPage: String? = parcel.readString()
                val clientFrom: String? = parcel.readString()

                // The count read first drives the loop. Keys and values must be non-null, which
                // holds because the writer takes them from a Map<String, String>.
                val clientParams = buildMap {
                    repeat(parcel.readInt()) {
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        put(key, value)
                    }
                }

                return BelveRenPaymentAnalyticsParams(
                    clientPlace = clientPlace,
                    clientPage = clientPage,
                    clientFrom = clientFrom,
                    clientParams = clientParams,
                )
            }

            override fun newArray(size: Int): Array<BelveRenPaymentAnalyticsParams?> = arrayOfNulls(size)
        }

        /**
         * Every Builder setter is optional; an empty lambda yields null strings and an empty map.
         */
        public fun create(builderAction: Builder.() -> Unit): BelveRenPaymentAnalyticsParams {
            val builder = Builder()
            builderAction(builder)
            return builder.build()
        }
    }
}
